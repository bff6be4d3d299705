/*
 * Builds the card for one question of a multiple-choice review questionnaire: a title, an
 * "n/total" page label, a question-number label and a list of options. Choosing an option records
 * an answer at this question's position in the answer list shared through operationObject. It then
 * either submits all answers, when this is the last question, or asks operationObject to move to
 * the next page. Fields marked @InV are filled by ViewInjector2 from the inflated layout, so
 * initView must only run after injection.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

import unnamed.ReviewOptionAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class BookFinaceReviewsView2_0 implements android.view.View.OnClickListener {

	Context context;
	boolean isSelect = false;
	/**
	 * Zero-based index of this question within datas; it drives the page label, the number label
	 * and the answer slot.
	 */
	int  position = 0;
	ClientReviewsQuestionEntity currentEntity;
	List<ClientReviewsQuestionEntity> datas;
	FinaceReviewsView.FinaceReviewsViewOperationObject operationObject;

	@InV(name = "listview")
	CustomListView listview;
	@InV(name = "text_number")
	TextView text_number;
	@InV(name = "text_title")
	TextView text_title;
	@InV(name = "text_pagination")
	TextView text_pagination;
	private ViewGroup rootView;
	private View rootViews;
	
	
	public BookFinaceReviewsView2_0(FinaceReviewsView.FinaceReviewsViewOperationObject operationObject, List<ClientReviewsQuestionEntity> datas, ClientReviewsQuestionEntity currentEntity, int position, Context context) {
		super();
		this.operationObject = operationObject;
		this.datas = datas;
		this.position = position;
		this.context = context;
		this.currentEntity = currentEntity;
	}

	/**
	 * Inflates the card once and caches it, so repeated calls return the same view group and
	 * initView runs only on the first call.
	 */
	public ViewGroup initRootCard(){
		if(rootView != null)
			return rootView;
		
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews_2_0, null, false);
		// Injection has to come before initView, which reads the annotated views.
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);
		
		initView();
		
		return rootView;
	}
	
	public View initRoot() {
		if(rootViews != null)
			return rootView;
		
		View view = LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews_2_0, null, false);
		rootViews = rootViews;
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		initView();
		
		return view;
	}

	public void initView() {
		
		// The zero padding is chosen by position but the text uses questionsID; for example,
		// position 2 with questionsID 3 gives "03." followed by the question.
		if (position + 1 < 10) {
			ViewHelper.setTextOrEmpty(text_title, "0" + currentEntity.questionsID + "." + currentEntity.questions);
		}else {
			ViewHelper.setTextOrEmpty(text_title, currentEntity.questionsID + "." + currentEntity.questions);
		}

		 /*
         * 选项数据为空时不再继续，防止crash
         */

		final List<ClientReviewsQuestionSelectorEntity> selectors = currentEntity.selectors;
		// With no options, the title is still shown but the page label, the number label, the
		// click handler and the adapter are all left unset.
		if (selectors == null || selectors.size() < 1) {
			return;
		}
		// For position 4 of 12 questions this reads "5/12".
		text_pagination.setText((position + 1) + "/" + datas.size());
		setQuestionNumber(text_number, (position + 1));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
				isSelect = true;
	            ClientReviewsQuestionSelectorEntity selector = currentEntity.selectors.get(p);
				
				// Uses set, so the answer list must already hold an entry at position; a repeated
				// tap overwrites the earlier answer.
				operationObject.getCurrentAnswerEntity().set(position, new ClientReviewsAnswersEntity(currentEntity.questionsID, selector.label));

	            if (!isSelect) {
	                new ToastView(context, context.getResources().getString(R.string.fragment_fengxianpingce_select_answer)).show();
	            } else {
	                // The last question (position equal to datas.size() - 1) submits; any other
	                // question moves to page position + 1.
	                if (position == datas.size() - 1) {
	                    operationObject.commitAnswer();
	                } else {
	                	operationObject.getViewPagerControl(position + 1, false);
					}
	            }
			}
		});
		
		
		ReviewOptionAdapter	adapter = new ReviewOptionAdapter(context, selectors );
		listview.setAdapter(adapter);
	}

    //设置第几题
    private void setQuestionNumber(TextView textView, int index) {
        // Maps 1 to 10 to Chinese ordinal labels such as "第一题"; any other index leaves the text
        // view unchanged.
        switch (index) {
            case 1:
                textView.setText("第一题");
                break;
            case 2:
                textView.setText("第二题");
                break;
            case 3:
                textView.setText("第三题");
                break;
            case 4:
                textView.setText("第四题");
                break;
            case 5:
                textView.setText("第五题");
                break;
            case 6:
                textView.setText("第六题");
                break;
            case 7:
                textView.setText("第七题");
                break;
            case 8:
                textView.setText("第八题");
                break;
            case 9:
                textView.setText("第九题");
                break;
            case 10:
                textView.setText("第十题");
                break;
        }
    }


	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		}
	}
}
