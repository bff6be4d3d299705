/*
 * Builds the pages of a question-by-question review for a BookLayout, one page per
 * ClientReviewsQuestionEntity plus one blank page at the end. Each question page is inflated once,
 * kept in viewCache under its index, and refilled on every getView call. Filling a page sets a
 * Chinese question-number label, an "n/total" pagination, the title, and up to six option rows
 * lettered A to F. Each visible row gets a QuestionOptionTouchListener that is handed this
 * adapter, the question, the chosen selector, both indexes and every row of the page. Rows beyond
 * the question's selector count are hidden.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FinaceReviewsView.FinaceReviewsViewOperationObject;
import cn.com.dalrelix.zalnetix.finance.secret.widget.book.BookLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.book.IAdapter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinaceReviewsAdapter implements IAdapter {

    Context context;
    FinaceReviewsViewOperationObject operation;
    List<ClientReviewsQuestionEntity> questions;
    BookLayout bookLayout;
    /**
     * Keyed by page index, so later getView calls for the same index return the same View object,
     * refilled with text and with fresh touch listeners.
     */
    private Map<Integer, View> viewCache = new HashMap<Integer, View>();

    @Override
    public Object getItem(int position) {
        return getQuestion(position);
    }

    public FinaceReviewsAdapter(Context context, FinaceReviewsViewOperationObject operation, List<ClientReviewsQuestionEntity> questions, BookLayout bookLayout) {
        super();
        this.context = context;
        this.operation = operation;
        this.questions = questions;
        this.bookLayout = bookLayout;
    }

    @Override
    public int getCount() {
        // The extra slot is the blank trailing page; for example, 5 questions give a count of 6,
        // with positions 0 to 4 being questions and position 5 blank.
        return questions.size() + 1;
    }

    /**
     * Valid only for 0 to questions.size() - 1; the trailing blank page has no question behind it.
     */
    public ClientReviewsQuestionEntity getQuestion(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int index) {

        // The blank page is created anew on each call and is not cached.
        if (index == questions.size())
            return new View(context);

        ViewGroup root = (ViewGroup) viewCache.get(index);

        if (root == null) {
            root = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews_test, null, false);
            viewCache.put(index, root);
        }

        TextView question_number = (TextView) ViewHolder.findCachedView(root, R.id.text_number);
        TextView question_pagination = (TextView) ViewHolder.findCachedView(root, R.id.text_pagination);
        TextView question_title = (TextView) ViewHolder.findCachedView(root, R.id.text_title);

        LinearLayout options_A = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_A);
        LinearLayout options_B = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_B);
        LinearLayout options_C = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_C);
        LinearLayout options_D = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_D);
        LinearLayout options_E = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_E);
        LinearLayout options_F = (LinearLayout) ViewHolder.findCachedView(root, R.id.text_layout_F);

        TextView awser_A = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_A);
        TextView awser_B = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_B);
        TextView awser_C = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_C);
        TextView awser_D = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_D);
        TextView awser_E = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_E);
        TextView awser_F = (TextView) ViewHolder.findCachedView(root, R.id.text_answer_F);

        TextView number_A = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_A);
        TextView number_B = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_B);
        TextView number_C = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_C);
        TextView number_D = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_D);
        TextView number_E = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_E);
        TextView number_F = (TextView) ViewHolder.findCachedView(root, R.id.text_percentage_F);

        RelativeLayout number_layot_A = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_A_layout);
        RelativeLayout number_layot_B = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_B_layout);
        RelativeLayout number_layot_C = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_C_layout);
        RelativeLayout number_layot_D = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_D_layout);
        RelativeLayout number_layot_E = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_E_layout);
        RelativeLayout number_layot_F = (RelativeLayout) ViewHolder.findCachedView(root, R.id.text_percentage_F_layout);

        // Each row holds, in order, the option container, the answer text, the letter view and the
        // percentage layout; index 2 receives the letter and index 3 is passed to the touch
        // listener.
        View[][] views = new View[6][3];
        views[0] = new View[]{options_A, awser_A, number_A, number_layot_A};
        views[1] = new View[]{options_B, awser_B, number_B, number_layot_B};
        views[2] = new View[]{options_C, awser_C, number_C, number_layot_C};
        views[3] = new View[]{options_D, awser_D, number_D, number_layot_D};
        views[4] = new View[]{options_E, awser_E, number_E, number_layot_E};
        views[5] = new View[]{options_F, awser_F, number_F, number_layot_F};

        // The page number is one-based, so index 0 shows "第一题" and pagination "1/N".
        final int tager = index + 1;

        setQuestionNumberText(question_number, tager);

        question_pagination.setText(tager + "/" + questions.size());
        // The title is the question's ID, a dot, then the question text.
        ViewHelper.setTextOrEmpty(question_title, questions.get(index).questionsID + "." + questions.get(index).questions);

        List<ClientReviewsQuestionSelectorEntity> selectors = questions.get(index).selectors;

        if (selectors != null && selectors.size() > 0) {

            int size = selectors.size();

            // At most six rows exist, so any selector past the sixth is not shown.
            for (int i = 0; i < size && i <= 5; i++) {
                final View[] view = views[i];
                initSelectorView(i, (TextView) view[2], (TextView) view[1], selectors);
                // The listener gets the whole views array so that it can act on sibling rows as
                // well; setting a new one replaces the listener left from an earlier call on this
                // cached page.
                view[0].setOnTouchListener(new QuestionOptionTouchListener(this, questions.get(index), selectors.get(i), i, index, view[0], views, view[3]));
            }

            // Hides the unused rows; with 3 selectors, rows 3 to 5 (D to F) become GONE.
            if (views.length > selectors.size()) {
                int tSize = selectors.size();

                for (int i = tSize; i < views.length && i <= 5; i++) {
                    views[i][0].setVisibility(View.GONE);
                }
            }
        } else {

            // A null or empty selector list hides all six rows.
            for (int i = 0; i < views.length && i <= 5; i++) {
                views[i][0].setVisibility(View.GONE);
            }
        }

        return root;
    }

    /**
     * Puts the letter for this position into tvbutton and the selector's describle into tvcontent;
     * position must be below selectors.size().
     */
    public void initSelectorView(int position, TextView tvbutton, TextView tvcontent, List<ClientReviewsQuestionSelectorEntity> selectors) {
        setOptionLetter(tvbutton, position);
        tvcontent.setText(selectors.get(position).describle);
    }

    /**
     * 设置答案的单字
     */
    private void setOptionLetter(TextView view, int posinx) {

        // Positions 0 to 6 map to A to G; any other value leaves the existing text unchanged.
        switch (posinx) {
            case 0:
                view.setText("A");
                break;
            case 1:
                view.setText("B");
                break;
            case 2:
                view.setText("C");
                break;
            case 3:
                view.setText("D");
                break;
            case 4:
                view.setText("E");
                break;
            case 5:
                view.setText("F");
                break;
            case 6:
                view.setText("G");
                break;
            default:
                break;
        }
    }

    /**
     * Numbers 1 to 10 use fixed Chinese numerals; larger numbers fall back to digits, so 12
     * becomes "第12题".
     */
    private void setQuestionNumberText(TextView view, int postion) {

        switch (postion) {
            case 1:
                view.setText("第一题");
                break;
            case 2:
                view.setText("第二题");
                break;
            case 3:
                view.setText("第三题");
                break;
            case 4:
                view.setText("第四题");
                break;
            case 5:
                view.setText("第五题");
                break;
            case 6:
                view.setText("第六题");
                break;
            case 7:
                view.setText("第七题");
                break;
            case 8:
                view.setText("第八题");
                break;
            case 9:
                view.setText("第九题");
                break;
            case 10:
                view.setText("第十题");
                break;
            default:
                view.setText("第" + postion + "题");
                break;
        }
    }

}
