/*
 * Builds a read-only card that shows one already answered review question. The constructor only
 * stores the parent, the question, its position and the context. initRootCard inflates the layout
 * once, fills the annotated fields, then calls initView. initView writes the question id and text,
 * and the text of the selector whose label matches the stored answer.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsQuestionSelectorEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinaceLayoutPartReviewsView {

	private ClientReviewsQuestionEntity currentEntity;
	
	@InV(name="questionDesc")
	private TextView questionDesc;
	
	@InV(name="answerText")
	TextView answerText;
	
	private Context context;
	
	int position;
	
	private ViewGroup rootView;
	
	private ViewGroup linearLayout;
	
	public FinaceLayoutPartReviewsView(ViewGroup linearLayout, ClientReviewsQuestionEntity entity, int position,Context context) {
		this.position = position;
		this.context = context;
		this.linearLayout = linearLayout;
		this.currentEntity = entity;
	}
	
	public ViewGroup initRootCard() {
		if (rootView != null)
			return rootView;

		// The parent is passed with attachToRoot false, so layout params come from the parent but
		// the view is not added; the caller adds it.
		rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.adapter_finace_part_reviews, linearLayout, false);
		
		// Injection has to run before initView, because questionDesc and answerText are assigned
		// only by the injector.
		ViewInjector2.getInstance().inject(this, rootView, R.id.class);

		initView();
		return rootView;
	}
	
	public void initView() {
		
		String text = currentEntity.questionsID + "：" + currentEntity.questions;
		ViewHelper.setTextOrEmpty(questionDesc, text);
		List<ClientReviewsQuestionSelectorEntity> selectors = currentEntity.selectors;
		// Null selectors skip the loop, and if no label matches, answerText keeps its inflated
		// text; if several labels match, the last one wins.
		for (int i = 0; selectors != null && i < selectors.size(); i++) {
			ClientReviewsQuestionSelectorEntity entity = selectors.get(i);
			// The label is joined to an empty string so it can be compared with the answer string
			// whatever its type.
			if(currentEntity.answer != null && currentEntity.answer.equals(""+ entity.label)){//添加答案
				ViewHelper.setTextOrEmpty(answerText, entity.describle);
			}
		}
	}
	
	/**
	 * Parses "1" to "7" into "A" to "G"; for example "3" gives "C". Text that cannot be parsed
	 * leaves temp at 0 and gives "NAN", as does any number outside 1 to 7.
	 */
	private String getNumber(String number) {
		
		int temp = 0;
		try{
			temp = Integer.valueOf(number);
		}catch(Exception e){
			
		}
		switch (temp) {
		case 1:
			return "A";
		case 2:
			return "B";
		case 3:
			return "C";
		case 4:
			return "D";
		case 5:
			return "E";
		case 6:
			return "F";
		case 7:
			return "G";
		default:
			return "NAN";
		}
	}
}
