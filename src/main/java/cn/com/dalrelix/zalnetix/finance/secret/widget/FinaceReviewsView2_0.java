/*
 * Builds a list-based variant of the question page that works with the same host interface as
 * FinaceReviewsView. initRootCard inflates and injects the layout once, then initView writes a
 * numbered title, the page counter and an ordinal question label, and binds the selectors to the
 * list through ReviewOptionAdapter. Tapping an item stores the answer at this page's index in the
 * host's list. It then submits at once on the last page or moves the host pager forward otherwise,
 * with no delay.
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
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.ControlScrollViewPager;

import java.util.List;

import unnamed.ReviewOptionAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinaceReviewsView2_0 implements View.OnClickListener{

	@InV(name="text_title")
	TextView text_title;
	
	@InV(name="text_number")
	TextView text_number;
	
	@InV(name="text_pagination")
	TextView text_pagination;
	
	@InV(name="listview")
	CustomListView listview;
	
	private View rootViews;
	private ViewGroup rootView;
	
	Context context;
	
	int position;
	
	ClientReviewsQuestionEntity currentEntity;
	
	FinaceReviewsView.FinaceReviewsViewOperationObject operationObject;
	
	List<ClientReviewsQuestionEntity> datas;
	
	public FinaceReviewsView2_0(FinaceReviewsView.FinaceReviewsViewOperationObject operationObject, List<ClientReviewsQuestionEntity> datas, ClientReviewsQuestionEntity entity, int position,Context context) {
		this.operationObject = operationObject;
		this.datas = datas;
		this.position = position;
		this.context = context;
		this.currentEntity = entity;
	}
	
	public ViewGroup initRootCard() {
		if (rootView != null)
			return rootView;

		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews_2_0, null, false);
		
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);

		initView();
		return rootView;
	}
	
	/**
	 * Each call that reaches the inflate inflates a new view, and injection rebinds the annotated
	 * fields to that newest view before initView fills it.
	 */
	public View initRoot() {
		if (rootViews != null)
			return rootView;

		View views = LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews_2_0, null, false);
		
		ViewInjector2.getInstance().inject(this, views, R.id.class);

		initView();
		return views;
	}
	
	public void initView() {
		
		// The zero prefix depends on the position, not on the id. For example, id 3 on the third
		// page gives "03." plus the question, and from the tenth page on, the id is used as is.
		if ((position +1) < 10) {
			StringBuilder number = new StringBuilder().append("0").append(currentEntity.questionsID).append(".").append(currentEntity.questions);
			ViewHelper.setTextOrEmpty(text_title, String.valueOf(number));
		} else {
			String text = currentEntity.questionsID + "." + currentEntity.questions;
			ViewHelper.setTextOrEmpty(text_title, text);
		}
		List<ClientReviewsQuestionSelectorEntity> selectors = currentEntity.selectors;
		// With no selectors the method returns before the counter, the label and the list are set
		// up, so the page has no click listener.
		if (selectors == null || selectors.size() < 1)
			return;
		text_pagination.setText((position + 1) +"/"+datas.size()+"");
		setQuestionNumber(text_number, position+1);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				isSelect = true;
				// The listener's position parameter shadows the field. The item index picks the
				// selector, while FinaceReviewsView2_0.this.position picks the answer slot and the
				// page to leave.
				ClientReviewsQuestionSelectorEntity entity = currentEntity.selectors.get(position);
				// The answer list must already hold a slot for this page's index, since List.set
				// does not grow it.
				operationObject.getCurrentAnswerEntity().set(FinaceReviewsView2_0.this.position, new ClientReviewsAnswersEntity(currentEntity.questionsID, entity.label));
				if (!isSelect) {
					new ToastView(context, context.getResources().getString(R.string.fragment_fengxianpingce_select_answer)).show();
					return;
				}
				if (FinaceReviewsView2_0.this.position == datas.size()-1) {
					operationObject.commitAnswer();
				} else {
					// Scrolling is turned on only for the programmatic page change and off again
					// afterwards, so the user cannot swipe between pages.
					ControlScrollViewPager controlScrollViewPager = (ControlScrollViewPager) operationObject.getViewPagerControl(FinaceReviewsView2_0.this.position+1, false);
					controlScrollViewPager.setScrollable(true);
					operationObject.getViewPagerControl(FinaceReviewsView2_0.this.position+1, false).setCurrentItem(FinaceReviewsView2_0.this.position+1);
					controlScrollViewPager = (ControlScrollViewPager) operationObject.getViewPagerControl(FinaceReviewsView2_0.this.position+1, true);
					controlScrollViewPager.setScrollable(false);
				}
			}
			
		});
		ReviewOptionAdapter adapter = new ReviewOptionAdapter(context,selectors);
		listview.setAdapter(adapter);
	}
	
	/**
	 * Ordinal labels exist only for pages 1 to 10. For any other index the view keeps its inflated
	 * text.
	 */
	private void setQuestionNumber(TextView questionNumber, int index) {
		
		switch (index) {
		case 1:
			questionNumber.setText("第一题");
			break;
		case 2:
			questionNumber.setText("第二题");
			break;
		case 3:
			questionNumber.setText("第三题");
			break;
		case 4:
			questionNumber.setText("第四题");
			break;
		case 5:
			questionNumber.setText("第五题");
			break;
		case 6:
			questionNumber.setText("第六题");
			break;
		case 7:
			questionNumber.setText("第七题");
			break;
		case 8:
			questionNumber.setText("第八题");
			break;
		case 9:
			questionNumber.setText("第九题");
			break;
		case 10:
			questionNumber.setText("第十题");
			break;
		}
	}

	@Override
	public void onClick(View view) {
		
		view.getId();
	}
	boolean isSelect = false;
}
