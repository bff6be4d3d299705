/*
 * Shows a filter screen for bank wealth products with four option grids: product term, expected
 * yield, principal protection and minimum purchase. onViewCreated reads the product type and any
 * earlier choices from the fragment arguments. Only for MdlPdtType.BP does it build each grid
 * through getTargetView, which records the grid in indexData. Tapping profile_ok returns the
 * selected positions of every grid to the host activity as the "chooseResult" extra, while
 * profole_return closes the activity without setting a result.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.choose;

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
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSearchConditionsMap;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSelectOptionView;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainOverAllChooseAdapter;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Set;

import unnamed.ViewInjector2;

public class MdlPdtMainOverBankChooseFragment extends FinanceSecretFragment implements OnClickListener {

	public static String ChoosePagerParamsType = "choosePagerParamsType";
	public static String ShowType = "ShowType";
	
	@InV(name="profole_return")protected LinearLayout profole_return;

	@InV(name="title")protected TextView title;

	@InV(name="profile_ok")protected TextView profile_ok;
	
	@InV(name="layout1")LinearLayout layout1;
	@InV(name="layout2")LinearLayout layout2;
	@InV(name="layout3")LinearLayout layout3;
	@InV(name="layout4")LinearLayout layout4;
	
	@InV(name="layoutContent1")FrameLayout layoutContent1;
	@InV(name="layoutContent2")FrameLayout layoutContent2;
	@InV(name="layoutContent3")FrameLayout layoutContent3;
	@InV(name="layoutContent4")FrameLayout layoutContent4;
	MdlPdtType bpType;
	
	@InV(name="layoutText1")TextView layoutText1;
	@InV(name="layoutText2")TextView layoutText2;
	@InV(name="layoutText3")TextView layoutText3;
	@InV(name="layoutText4")TextView layoutText4;


	String titleText;
	/**
	 * Maps each grid key, such as "BP产品期限", to its option view; doClickView reads the selections
	 * from here.
	 */
	HashMap<String, MdlPdtSelectOptionView> indexData = new HashMap<String, MdlPdtSelectOptionView>();
	/**
	 * Earlier choices, or null when none; only the first position in each stored array is used to
	 * preselect a grid.
	 */
	HashMap<String, Object[]> resultData = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mdl_pdt_mainlayout_main_choose, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		Serializable readySerializableExtr = getArguments().getSerializable(ShowType);
		Serializable SerializerData = getArguments().getSerializable(ChoosePagerParamsType);
		if (SerializerData == null) {
			resultData = null;
		} else {
			resultData = (HashMap<String, Object[]>) SerializerData;
		}
		if (readySerializableExtr instanceof MdlPdtType) {
			bpType = (MdlPdtType) readySerializableExtr;
			titleText = "银行理财筛选";
		}

		// Any type other than BP, including a missing one, returns here before the click listeners
		// are set, so neither button responds and no grid is built.
		if (bpType != MdlPdtType.BP)
			return;

		profole_return.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		
		if(titleText!=null) title.setText(titleText);

		if (bpType != null) {
			if (bpType == MdlPdtType.BP) {// 理财产品

				getTargetView("BP产品期限", MdlPdtSearchConditionsMap.chooseProductTermType, layoutContent1);
				layoutText1.setText("产品期限");
				
				getTargetView("BP预期收益率", MdlPdtSearchConditionsMap.chooseBankRateType, layoutContent2);
				layoutText2.setText("预期收益率");
				
				getTargetView("BP保本性质", MdlPdtSearchConditionsMap.chooseBreakevenType, layoutContent3);
				layoutText3.setText("保本性质");
				
				getTargetView("BP起购金额", MdlPdtSearchConditionsMap.chooseInvestmentThresholdType, layoutContent4);
				layoutText4.setText("起购金额");
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Preselects position 0, or, when earlier choices exist, the first stored position for
	 * viewType, converted through its string form; for example a stored {3} preselects position 3.
	 * With resultData set, it needs an entry for each key it is asked about.
	 */
	private View getTargetView(String viewType, String[] Adaperdata, FrameLayout layoutContent) {

		MdlPdtSelectOptionView optionView = new MdlPdtSelectOptionView(attachActivity, 1, 3);
		optionView.setShouldComplement(true);
		optionView.setCorgeInit(new int[] { 0 }); // 默认设值
		if (resultData != null) {
			Integer tempInt = Integer.valueOf(resultData.get(viewType)[0] + "");
			if (tempInt != null)
				optionView.setCorgeInit(new int[] { tempInt });
		}
		optionView.setIsEnableChangeLastSelectPosition(0);

		MdlPdtMainOverAllChooseAdapter adapter = new MdlPdtMainOverAllChooseAdapter(attachActivity, Adaperdata);
		optionView.setBaseAdapter(adapter);

		// The view is added to its frame before initSelectView applies the initial selection.
		View realView = optionView.loadRealView();
		layoutContent.addView(realView);
		optionView.initSelectView(adapter);
		indexData.put(viewType, optionView);
		return realView;
	}

	/**
	 * Builds a map from each grid key to its selected positions, with {0} when a grid has nothing
	 * selected. It then sets RESULT_OK with the map under "chooseResult" and finishes the
	 * activity. Key order follows the HashMap and is unspecified.
	 */
	private void doClickView(Integer viewId) {
		if (viewId == R.id.profile_ok) {
			HashMap<String, Object[]> result = new HashMap<String, Object[]>();
			for (String key : indexData.keySet()) {
				MdlPdtSelectOptionView optionView = indexData.get(key);
				HashMap<Integer, View> selectV = optionView.getSelectView();
				Integer[] selectIds = new Integer[] { 0 };// 默认为0
				if (selectV != null && selectV.size() > 0) {
					Set<Integer> keys = selectV.keySet();
					selectIds = keys.toArray(new Integer[keys.size()]);
				}
				result.put(key, selectIds);
			}
			Intent intent = new Intent();
			intent.putExtra("chooseResult", result);
			attachActivity.setResult(Activity.RESULT_OK, intent);
			attachActivity.finish();
		}
	}

	@Override
	public void onClick(View view) {
		Integer viewId = view.getId();
		// Back closes the activity without calling setResult, so the caller gets whatever result
		// was set before, by default a cancelled one.
		if (viewId == R.id.profole_return) {
			attachActivity.finish();
		} else if (viewId == R.id.profile_ok) {
			doClickView(viewId);
		}
	}
}
