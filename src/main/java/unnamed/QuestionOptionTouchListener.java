/*
 * Turns touches on one answer option of a paged questionnaire into a selection. ACTION_DOWN
 * highlights this option, resets the other rows among the first six, redraws the book view and
 * sets pendingClick. A later UP or CANCEL runs handleTouchUp once and clears the flag.
 * handleTouchUp either clears all highlights, when the release falls outside the option's height,
 * or stores the answer for pageIndex and then moves to the next page or, on the last page, commits
 * after 500 ms. Every touch is consumed, and touches that arrive while the book layout is
 * animating are ignored.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 题目选项点击事件处理类
 */
class QuestionOptionTouchListener implements View.OnTouchListener {

    ClientReviewsQuestionEntity question;
    private ClientReviewsQuestionSelectorEntity selector;
    private int pageIndex;
    View optionView;
    /**
     * Each row array holds the row background view at index 0 and its circle view at index 3, as
     * the loops below index them.
     */
    private View[][] optionRows;
    View circleView;
    /**
     * The release Y is compared against this height: 0 to optionHeight counts as inside.
     */
    int optionHeight = 0;

    // 在onTouch被调用两次的时候标志位，防止重复触发点击Event
    private boolean pendingClick = false;
    private int optionIndex;

    /**
     * Measures optionView with unspecified specs so optionHeight holds its natural height even
     * before layout. ACTION_DOWN replaces it with the laid-out height, which handleTouchUp
     * compares the release Y against.
     */
    public QuestionOptionTouchListener(FinaceReviewsAdapter adapter,
            ClientReviewsQuestionEntity question,
            ClientReviewsQuestionSelectorEntity selector,
            int optionIndex, int pageIndex, View optionView,View[][] optionRows,View circleView) {
        this.adapter = adapter;
        this.question = question;
        this.selector = selector;
        this.optionIndex = optionIndex;
        this.pageIndex = pageIndex;
        this.optionView = optionView;
        this.optionRows = optionRows;
        this.circleView = circleView;
        // 计算高度
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        optionView.measure(w, h);
        optionHeight = optionView.getMeasuredHeight();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes the event, so a press during the page animation never sets
        // pendingClick.
        if (adapter.bookLayout.isBookIsInAnimation()) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // An UP with no armed press, for example after a DOWN swallowed during animation,
                // does nothing.
                if (pendingClick) {
                    handleTouchUp(event);
                    pendingClick = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // The laid-out height of the touched view replaces the height measured in the
                // constructor.
                optionHeight = v.getHeight();
                // 设置点击背景,之前选过的要处理掉
                try {
                    optionView.setBackgroundColor(adapter.context.getResources().getColor(R.color.text_acd9f1));
                    for (int i = 0; i < optionRows.length; i++) {
                        View[] pView = optionRows[i];
                        // Rows from index 6 on keep whatever background they had.
                        if(i <=5) { //只处理前六个选项
                            if(pView[0]!=optionView){
                                pView[0].setBackgroundColor(adapter.context.getResources().getColor(R.color.text_d9effb));
                                pView[3].setBackgroundResource(R.drawable.fragment_474544_circle);
                            } else {
                                pView[0].setBackgroundColor(adapter.context.getResources().getColor(R.color.text_acd9f1));
                                pView[3].setBackgroundResource(R.drawable.fragment_474544_circle_press);
                            }
                        }
                    }
                } catch (Exception e) {
                }
                // 更新界面
                try {
                    // pendingClick is set only if the redraw succeeds; if update throws, the
                    // following UP is ignored.
                    adapter.bookLayout.getmBookView().update();
                    pendingClick = true;
                } catch (Exception e) {
                }
                break;

            // CANCEL takes the same path as UP, so the Y check in handleTouchUp decides whether it
            // counts as a selection.
            case MotionEvent.ACTION_CANCEL:
                if (pendingClick) {
                    handleTouchUp(event);
                    pendingClick = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void handleTouchUp(final MotionEvent event) {
        // 拖动到区域外，取消拖动事件
        if ((event.getY() < 0 || event.getY() > optionHeight)) {
            // Every row among the first six goes back to the unselected look; nothing is stored
            // and the page stays put.
            for (int i = 0; i < optionRows.length; i++) {
                View[] pView = optionRows[i];
                if(i <=5) { //只处理前六个选项
                    pView[0].setBackgroundColor(adapter.context.getResources().getColor(R.color.text_d9effb));
                    pView[3].setBackgroundResource(R.drawable.fragment_474544_circle);
                }
            }
            try {
                adapter.bookLayout.getmBookView().update();
            } catch (Exception e) {
            }
            return;
        }
        // The pressed look stays for 500 ms before this option's background and circle are reset.
        optionView.postDelayed(new Runnable() {
            @Override
            public void run() {
                optionView.setBackgroundColor(adapter.context.getResources().getColor(R.color.text_d9effb));
                circleView.setBackgroundResource(R.drawable.fragment_474544_circle);
            }
        }, 500);
        // 存储选项值
        adapter.operation.getCurrentAnswerEntity().set(
                pageIndex,
                new ClientReviewsAnswersEntity(
                        question.questionsID,selector.label));
        // The answer has just been put at pageIndex; e.g. with 10 questions, pageIndex 9 is the
        // last page and commits, while 0 to 8 move on to the next page.
        if (pageIndex == adapter.questions.size() - 1) { // 最后一页
            // 提交答案
            optionView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Commits 500 ms later, in step with the highlight reset above.
                    adapter.operation.commitAnswer();
                }
            }, 500);
        } else {
            // 跳转到下一页
            adapter.operation.getViewPagerControl(pageIndex + 1, false);
        }

    }

    /**
     * Supplies the context, book layout, question list and the operation object that stores
     * answers and changes pages.
     */
    final FinaceReviewsAdapter adapter;
}
