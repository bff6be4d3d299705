/*
 * Builds one page of a paged single-choice questionnaire. initRootCard inflates and injects the
 * layout once, then initView sets the question text, shows or hides the previous and next arrows
 * by position, writes the page counter and adds one radio button per selector. Choosing an option
 * stores the answer at this page's index in the host's answer list. After a 300 ms delay it then
 * either submits through the host on the last page or moves the host's pager to the next page. The
 * host interface supplies the shared answer list, the submit action and the pager.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAnswersEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;
import cn.com.dalrelix.zalnetix.sdk.widget.viewpager.ControlScrollViewPager;

import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinaceReviewsView implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{

	/**
	 * Host callbacks for a page. getCurrentAnswerEntity must return a list that already has a slot
	 * for every position, because answers are stored with List.set, which throws for an index
	 * outside the list.
	 */
	public interface FinaceReviewsViewOperationObject {

		List<ClientReviewsAnswersEntity> getCurrentAnswerEntity();

		void commitAnswer();

		ViewPager getViewPagerControl(int position, boolean smoothScroll);
	}

	@InV(name="questionDesc")
	private TextView questionDesc;
	
	@InV(name="rootView")
	private ViewGroup rootView;
	
	@InV(name="radioGroup")
	private RadioGroup radioGroup;
	
	@InV(name="fragment_fengxianpingce_next")
	ImageView fragment_fengxianpingce_next;
	
	@InV(name="currentPage")
	TextView currentPage;
	
	@InV(name="fragment_fengxianpingce_up")
	ImageView fragment_fengxianpingce_up;
	
	private Context context;
	
	int position;
	
	private ClientReviewsQuestionEntity currentEntity;
	
	FinaceReviewsViewOperationObject operationObject;
	
	List<ClientReviewsQuestionEntity> datas;
	
	public FinaceReviewsView(FinaceReviewsViewOperationObject operationObject, List<ClientReviewsQuestionEntity> datas, ClientReviewsQuestionEntity entity, int position,Context context) {
		this.operationObject = operationObject;
		this.datas = datas;
		this.position = position;
		this.context = context;
		this.currentEntity = entity;
	}
	
	public ViewGroup initRootCard() {
		if (rootView != null)
			return rootView;

		// With a null parent the layout is inflated unattached, and the caller must add the
		// returned view.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_finace_reviews, null, false);
		
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);

		initView();
		return rootView;
	}
	
	public void initView() {	
		
		radioGroup.setOnCheckedChangeListener(this);
		String text = currentEntity.questionsID + "：" + currentEntity.questions;
		ViewHelper.setTextOrEmpty(questionDesc, text);
		/**
		 * 添加上一页下一页相关的图片或者是说有没有……
		 */
		if(position == 0){
			fragment_fengxianpingce_up.setVisibility(View.INVISIBLE);
			fragment_fengxianpingce_next.setVisibility(View.VISIBLE);
		}else if(position == datas.size() -1){
			fragment_fengxianpingce_next.setVisibility(View.INVISIBLE);
			fragment_fengxianpingce_up.setVisibility(View.VISIBLE);
		}else{
			fragment_fengxianpingce_next.setVisibility(View.VISIBLE);
			fragment_fengxianpingce_up.setVisibility(View.VISIBLE);
		}
		
		List<ClientReviewsQuestionSelectorEntity> selectors = currentEntity.selectors;
		// With no selectors the method returns before the page counter is written and before any
		// button is added.
		if (selectors == null || selectors.size() < 1)
			return;
		// For example, position 2 in a list of 5 shows "3/5".
		currentPage.setText((position + 1) +"/"+datas.size()+"");
		for(int index =0 ; index< selectors.size() ; index++) {
			ClientReviewsQuestionSelectorEntity entity = selectors.get(index);
			float density = context.getResources().getDisplayMetrics().density;
			RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// A 10 dp bottom margin converted to pixels; at density 3 it is 30 px.
			layoutParams.setMargins(0, 0, 0,(int) (10 * density));
			RadioButton radioButton = (RadioButton) LayoutInflater.from(context).inflate(R.layout.layout_part_finace_reviews_radio, null, false);
			// the button id is the selector index, read back in onCheckedChanged
			radioButton.setId(index);
			radioButton.setTag(""+entity.label);
			radioButton.setTextColor(context.getResources().getColor(R.color.ui2_text_333333));
			// Negative top padding lifts the text: -4 on tablets and -7 otherwise. Any screen with
			// density above 2 ends with -7, even a tablet, because the later call overrides.
			if(RootApplication.isTablet()){
				radioButton.setPadding(20, -4, 0, 0);
			}else{
				radioButton.setPadding(20, -7, 0, 0);
			}
			if(density > 2){
				radioButton.setPadding(20, -7, 0, 0);
			}
			radioButton.setTextSize(14);
			radioButton.setText(entity.label + " . " + entity.describle);
			radioGroup.addView(radioButton, layoutParams);
		}
	}

	@Override
	public void onClick(View view) {
		
		view.getId();
	}
	boolean isSelect = false;
	/**
	 * On the last page this submits. Otherwise it turns pager scrolling on, moves to the next item
	 * and turns it off again, so the page changes only here. The cast needs the host's pager to be
	 * a ControlScrollViewPager.
	 */
	Runnable next = new Runnable() {
		
		@Override
		public void run() {
			if (position == datas.size()-1) {
				operationObject.commitAnswer();
			} else {
				ControlScrollViewPager controlScrollViewPager = (ControlScrollViewPager) operationObject.getViewPagerControl(position+1, false);
				controlScrollViewPager.setScrollable(true);
				operationObject.getViewPagerControl(position+1, false).setCurrentItem(position+1);
				controlScrollViewPager = (ControlScrollViewPager) operationObject.getViewPagerControl(position+1, false);
				controlScrollViewPager.setScrollable(false);
			}
		}
	};
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		isSelect = true;
		// checkedId is the selector index set as the button id in initView, so it indexes
		// selectors directly.
		ClientReviewsQuestionSelectorEntity entity = currentEntity.selectors.get(checkedId);
		// Choosing again on the same page overwrites the same slot.
		operationObject.getCurrentAnswerEntity().set(position, new ClientReviewsAnswersEntity(currentEntity.questionsID, entity.label));
		if (!isSelect) {
			new ToastView(context, context.getResources().getString(R.string.fragment_fengxianpingce_select_answer)).show();
			return;
		}
		// Removing any pending advance before posting means several choices within 300 ms cause
		// one advance, and the latest answer is already stored by then.
		group.removeCallbacks(next);
		group.postDelayed(next, 300);
	}
}
