/*
 * Shows a filter screen for funds with four option grids, each fed by a string array from
 * MdlPdtSearchConditionsMap and mounted in one of the layoutContent frames. onViewCreated reads
 * the fund type and any earlier choices from the fragment arguments. It then calls getTargetView
 * once per grid, which builds the grid, preselects entries and records it in indexData under a
 * string key. Tapping profile_ok walks indexData and hands the selected positions back to the host
 * activity as the "chooseResult" extra, while profole_return closes the activity without setting a
 * result.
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
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSearchConditionsMap;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtSelectOptionView;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter.MdlPdtMainOverAllChooseAdapter;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.ViewInjector2;

public class MdlPdtMainOverAllFundChooseFragment extends FinanceSecretFragment implements OnClickListener {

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
	MdlPdtMFType mfType;
	
	@InV(name="layoutText1")TextView layoutText1;
	@InV(name="layoutText2")TextView layoutText2;
	@InV(name="layoutText3")TextView layoutText3;
	@InV(name="layoutText4")TextView layoutText4;

	String titleText;
	/**
	 * Maps each grid's key, such as "MF基金种类", to its option view; doClickView reads the current
	 * selections from here.
	 */
	HashMap<String, MdlPdtSelectOptionView> indexData = new HashMap<String, MdlPdtSelectOptionView>();
	/**
	 * Earlier choices passed in, or null when none; getTargetView uses them to preselect grid
	 * entries.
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
		// Only an MdlPdtMFType selects fund mode; with any other value mfType stays null, no title
		// is set and no grids are built.
		if (readySerializableExtr instanceof MdlPdtMFType) {
			mfType = (MdlPdtMFType) readySerializableExtr;
			titleText = "基金筛选";
		}

		profole_return.setOnClickListener(this);
		profile_ok.setOnClickListener(this);
		
		if(titleText!=null) title.setText(titleText);

		if (mfType != null) {
			getTargetView("MF基金种类", MdlPdtSearchConditionsMap.chooseFundType, layoutContent1);
			layoutText1.setText("基金种类");
			
			getTargetView("MF基金评级", MdlPdtSearchConditionsMap.chooseStarType, layoutContent2);
			layoutText2.setText("基金评级");
			
			getTargetView("MF近一年收益", MdlPdtSearchConditionsMap.chooseOneYearEaringType, layoutContent3);
			MdlPdtInitHelper.initFundRateName(layoutText3, mfType);
			
			getTargetView("MF波动率", MdlPdtSearchConditionsMap.choosefluctuationType, layoutContent4);
			layoutText4.setText("波动率");
			
			// For these four fund types the fund type row is hidden, but its grid stays in
			// indexData, so the type default preselected by getTargetView is still returned on
			// confirm.
			if (mfType == MdlPdtMFType.CurrencyFund || mfType == MdlPdtMFType.HybridFund || mfType == MdlPdtMFType.StockFund || mfType == MdlPdtMFType.BondFund) {
				layout1.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
	}

	/**
	 * Builds one option grid for viewType and returns its root view. The last setCorgeInit call
	 * wins, so the initial selection is, in rising priority, position 0, the type default for the
	 * four listed fund types, then any earlier choice from resultData.
	 */
	private View getTargetView(String viewType, String[] Adaperdata, FrameLayout layoutContent) {

		final MdlPdtSelectOptionView optionView;

		if (viewType.equals("MF基金种类")) {
			optionView = new MdlPdtSelectOptionView(attachActivity, Adaperdata.length, 3);
			optionView.setShouldComplement(true);
			optionView.setCorgeInit(new int[] { 0 });
			// Position 0 acts as an exclusive entry: tapping it empties the selection map, and
			// tapping any other entry removes key 0 from it.
			optionView.setClickListener(new OnClickListener() {
				int emptyViewKey = 0;

				@Override
				public void onClick(View view) {
					// The tapped position is read from the view tag stored under
					// R.string.select_View_key_colloect.
					int positionTemp = (Integer) view.getTag(R.string.select_View_key_colloect);
					final HashMap<Integer, View> selectView = optionView.getSelectView();
					if (positionTemp == emptyViewKey) {// 点击空
						selectView.clear();
					} else {
						selectView.remove(emptyViewKey);
					}
				}
			});
		} else {
			optionView = new MdlPdtSelectOptionView(attachActivity, 1, 3);
			optionView.setShouldComplement(true);
			optionView.setCorgeInit(new int[] { 0 });
		}
		optionView.setIsEnableChangeLastSelectPosition(0);
		if (viewType.equals("MF基金种类")) {
			
			if((mfType == MdlPdtMFType.CurrencyFund || mfType == MdlPdtMFType.HybridFund || mfType == MdlPdtMFType.StockFund || mfType == MdlPdtMFType.BondFund)) {
				optionView.setCorgeInit(new int[] {MdlPdtSearchConditionsMap.getDefaultType(MdlPdtSearchConditionsMap.fundType, mfType.getDescrible())});	// 默认设值
			}
		}
		if (resultData != null) {
			Object[] objReturnData= resultData.get(viewType);
			// Each stored value is converted through its string form, so any value whose text is
			// an integer works; for example a stored {2, 5} becomes the initial selection int[]{2,
			// 5}.
			if(objReturnData.length>=1) {
				List<Integer> list = new ArrayList<Integer>();
				for(int i = 0;i < objReturnData.length;i++){
					Integer tempInt = Integer.valueOf(resultData.get(viewType)[i] + "");
					if (tempInt != null){
						list.add(tempInt);
					}
				}
				int[] chooseInitData = new int[list.size()];
				for (int i = 0; i < list.size(); i++) {
					chooseInitData[i] = list.get(i).intValue();
				}
				optionView.setCorgeInit(chooseInitData);
			}
		}
		MdlPdtMainOverAllChooseAdapter adapter = new MdlPdtMainOverAllChooseAdapter(attachActivity, Adaperdata);
		optionView.setBaseAdapter(adapter);

		// The real view is attached to its frame before initSelectView applies the initial
		// selection to it.
		View realView = optionView.loadRealView();
		layoutContent.addView(realView);
		optionView.initSelectView(adapter);
		indexData.put(viewType, optionView);
		return realView;
	}

	/**
	 * Collects one entry per grid: its key mapped to the selected positions, or {0} when nothing
	 * is selected. With positions 2 and 5 chosen in the fund type grid, the result holds "MF基金种类"
	 * mapped to {2, 5}, in HashMap key order, which is unspecified.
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
			// The caller receives RESULT_OK and the map under "chooseResult" before the activity
			// closes.
			attachActivity.setResult(Activity.RESULT_OK, intent);
			attachActivity.finish();
		}
	}

	@Override
	public void onClick(View view) {
		Integer viewId = view.getId();
		if (viewId == R.id.profole_return) {
			attachActivity.finish();
		} else if (viewId == R.id.profile_ok) {
			doClickView(viewId);
		}
	}
}
