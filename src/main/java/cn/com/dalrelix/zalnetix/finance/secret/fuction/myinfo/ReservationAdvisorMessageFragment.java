/*
 * Lets the user pick options from two fixed lists of labels and returns the choice to the calling
 * activity. The caller passes previously chosen index arrays as arguments, and initSelectViews
 * builds one SelectOptionView per list, puts it into its container and restores those indices. On
 * confirm, submitSelection reads each view's selection map and asks buildSelectionText for a
 * joined sentence. It puts that text and the two index arrays into the result Intent under the
 * public keys, then finishes rootActivity. The return button finishes the activity without setting
 * a result.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.SelectOptionAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class ReservationAdvisorMessageFragment extends FinanceSecretFragment implements OnClickListener{

	
	
	/**
	 * Result extra holding the joined selection text; it is an empty string when nothing was
	 * selected.
	 */
	public static final String Option_result = "ReservationAdvisorMessageFragment_Option_result";
	/**
	 * Key for the int array of chosen indices into targets; initSelectViews reads the same literal
	 * key from its arguments, so an earlier result array can be passed back in to preselect
	 * options.
	 */
	public static final String Option_result_targets = "ReservationAdvisorMessageFragment_Option_result_targets";
	/**
	 * Same as Option_result_targets, but for indices into targetslove.
	 */
	public static final String Option_result_targetslove = "ReservationAdvisorMessageFragment_Option_result_targetslove";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reservation_advisor_message, container, false);
	}
	
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The @InV fields below are not assigned anywhere else in this class, so this call has to
		// run before initSelectViews uses them.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		initSelectViews();
	}
	
	@InV(name = "title")
	TextView title;
	@InV(name = "layout1")
	FrameLayout layout1;
	@InV(name = "layout2")
	FrameLayout layout2;
	@InV(name = "profole_return", on = true)
	LinearLayout profole_return;
	@InV(name = "profile_ok", on = true)
	TextView profile_ok;
	
	SelectOptionView targetView;
	SelectOptionView layout2View;
	SelectOptionAdapter layout2BaseAdapter;
	SelectOptionAdapter targeBaseAdapter;
	/**
	 * Positions in these arrays are the keys of the selection maps, and buildSelectionText indexes
	 * the arrays with those keys, so reordering entries changes which label a stored index means.
	 */
	String targets[] = {"购车", "购房", "度假", "教育", "财务自由", "退休", "婚礼", "其他" };
	String targetslove[] = {"股票", "债券", "基金", "银行理财", "保险", "贵金属", "房地产", "期货", "外汇","P2P", "艺术品", "其他" };
	private void initSelectViews(){
		String str = RootApplication.getRootApplication().getResources().getString(R.string.fragment_advisor_versition_message);
		title.setText(str);
		profile_ok.setText("确定");
		
		// getArguments() must be non-null here; either array may be absent, and then the matching
		// view starts with nothing restored.
		int[] targetInit = (int[]) getArguments().getSerializable("ReservationAdvisorMessageFragment_Option_result_targets");
		int[] targetsloveInit = (int[]) getArguments().getSerializable("ReservationAdvisorMessageFragment_Option_result_targetslove");
		
		targetView = new SelectOptionView(rootActivity, 1, 2);
		targeBaseAdapter = new SelectOptionAdapter(rootActivity, targets, 1) ;
		targetView.setBaseAdapter(targeBaseAdapter);
		targetView.setCorgeInit(targetInit);
		View v = targetView.loadRealView();
		layout1.addView(v);
		if(targetInit != null ){
			targetView.initSelectView(targeBaseAdapter);
		}
		
		layout2View = new SelectOptionView(rootActivity, 2, 3);
		layout2BaseAdapter = new SelectOptionAdapter(rootActivity, targetslove, 2) ;
		layout2View.setBaseAdapter(layout2BaseAdapter);
		layout2View.setCorgeInit(targetsloveInit);
		View v2 = layout2View.loadRealView();
		layout2.addView(v2);
		if(targetsloveInit != null ){
			layout2View.initSelectView(layout2BaseAdapter);
		}
	}

	@Override
	public void onClick(View v) {
		ViewHelper.disableForMillis(v, 1000);
		int i = v.getId();
		if(i == R.id.profole_return){
			getActivity().finish();
		}
		if(i == R.id.profile_ok){
			submitSelection();
		}
	}
	
	private void submitSelection(){
		HashMap<Integer, View> selectTargets = targetView.getSelectView();
		HashMap<Integer, View> selectTargetloves = layout2View.getSelectView();
		// A null map from either view is treated like an empty selection: the caller gets
		// RESULT_OK with empty text and no index arrays.
		if(selectTargetloves == null || selectTargets == null){
			Intent intent = new Intent();
			intent.putExtra(Option_result, "");
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
			return ;
		}
		
		int care = selectTargetloves.size();
		int ship = selectTargets.size();
		
		// Zero items across both lists gives the same empty-text result as the null case.
		if(care + ship <= 0){
			Intent intent = new Intent();
			intent.putExtra(Option_result, "");
			rootActivity.setResult(Activity.RESULT_OK, intent);
			rootActivity.finish();
			return;
		}
		
		String content = buildSelectionText();
		// buildSelectionText returns null only when both parts are empty; this branch finishes
		// without calling setResult.
		if(content == null){
			rootActivity.finish();
			return ;
		}
		
		Intent intent = new Intent();
		intent.putExtra(Option_result, content);

		// targets
		if (selectTargets != null && ship >= 1) {
			// Index order follows the HashMap key iteration, not the order of taps, so selections
			// 5 and 0 may be written as {0, 5}.
			List<Integer> arrayList = new ArrayList<Integer>();
			for (Integer integer : selectTargets.keySet()) {
				arrayList.add(integer);
			}
			int is[] = new int[arrayList.size()];
			for (int i = 0; i < arrayList.size(); i++) {
				is[i] = arrayList.get(i).intValue();
			}
			intent.putExtra(Option_result_targets, is);
		}

		// targetlove
		if (selectTargetloves != null && care >= 1) {
			List<Integer> arrayList = new ArrayList<Integer>();
			for (Integer integer : selectTargetloves.keySet()) {
				arrayList.add(integer);
			}
			int is[] = new int[arrayList.size()];
			for (int i = 0; i < arrayList.size(); i++) {
				is[i] = arrayList.get(i).intValue();
			}
			intent.putExtra(Option_result_targetslove, is);
		}
		
		rootActivity.setResult(Activity.RESULT_OK, intent);
		rootActivity.finish();
	}
	
	/**
	 * Joins each list's labels with 和, prefixes each part with its resource label plus 是：, and
	 * joins the two parts with ，. Example: target keys 0 and 2 give 购车和度假 after the prefix. Each
	 * key must be a valid index into its array, and both maps must be non-null, which
	 * submitSelection checks first.
	 */
	private String buildSelectionText(){
		HashMap<Integer, View> selectTargets = targetView.getSelectView();
		HashMap<Integer, View> selectTargetloves = layout2View.getSelectView();
		
		String lovesText = "" ,targetsText = "";
		if (selectTargetloves.size() > 0) {
			for (Integer integer : selectTargetloves.keySet()) {
				lovesText += targetslove[integer] + "和";
			}
			// Drops the one trailing joiner the loop leaves behind.
			lovesText = stripSuffix(lovesText, "和");
		}
		if (selectTargets.size() > 0) {
			for (Integer integer : selectTargets.keySet()) {
				targetsText += targets[integer] + "和";
			}
			targetsText = stripSuffix(targetsText, "和");
		}
		if(!targetsText.equals("")){
			String tar = RootApplication.getRootApplication().getResources().getString(R.string.fragment_advisor_target);
			targetsText = tar + "是：" + targetsText;
		}
		if(!lovesText.equals("")){
			String love = RootApplication.getRootApplication().getResources().getString(R.string.fragment_advisor_love);
			lovesText = love + "是：" + lovesText;
		}
		// The targets part comes first when both parts exist.
		if(!targetsText.equals("") && !lovesText.equals("")){
			return targetsText + "，" + lovesText;
		}
		if(!targetsText.equals("")){
			return targetsText;
		}
		if(!lovesText.equals("")){
			return lovesText;
		}
		return null;
	}
	
    /**
     * Removes one trailing occurrence of suffix, so 购车和度假和 becomes 购车和度假; a string without the
     * suffix comes back unchanged.
     */
    private String stripSuffix(String source, String suffix) {  
        if (source.endsWith(suffix)) {  
            return source.substring(0, source.length() - suffix.length());  
        }  
        return source;  
    }  
}
