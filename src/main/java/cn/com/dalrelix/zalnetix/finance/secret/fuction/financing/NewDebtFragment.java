/*
 * Shows personal liabilities as an editable list with a pie chart, and copies the edited figures
 * back into a FinaceExaminationEntity. loadLiabilityList fills debtlist from the entity's
 * financial types whose category is "LiabilityType". The adapter, the chart and the long-click
 * delete handler all share that one list, and every change to it ends in refreshChart.
 * refreshChart also hides the add button once two or more entries exist. onStart writes each entry
 * back into the matching financial types and, for olnLiability and omlLiability, into the entity's
 * int setters.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.ExaminationController;
import unnamed.ViewInjector2;
import unnamed.WealthExamItemAdapter;

public class NewDebtFragment extends FinaceControlFragment implements View.OnClickListener, ExaminationController {

    @InV(name = "btn_add")
    Button btn_add;

    @InV(name = "layout_property_list")
    CustomListView layout_property_list;

    @InV(name = "chartLayout")
    PieChartLayout chartLayout;

    @InV(name = "view_2")
    View view_2;
    //银行存款
    String underline_text_property_deposit_old = "";

    //房产
    String underline_text_property_home_old = "";

    //理财产品
    String underline_text_property_finace_old = "";

    //其他物业
    String underline_text_property_other_tenement_old = "";

    //其他资产
    String underline_text_property_other_property_old = "";

    /**
     * Shared by reference with the adapter and the chart, so it is cleared and refilled in place.
     */
    List<FinaceBaseDataEntity> debtlist = new ArrayList<>();

    WealthExamItemAdapter adapt;

    /**
     * Set to true by onFinish and reported by isCanceled.
     */
    private boolean isInit = false;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_profile_property, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @InV-annotated fields from this view, which must happen before setupViews uses
        // them.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setupViews() {
      view_2.setVisibility(View.VISIBLE);
      chartLayout.setShowChartTitle(false);
      chartLayout.initPieView("债务分布图", "个人债务");
        //创建adapter
        adapt = new WealthExamItemAdapter(rootActivity, debtlist, 1);
        //设置adapter
        layout_property_list.setAdapter(adapt);
        // The adapter is built with the value 1, the same value onClick sends as Current_item, and
        // it also handles plain item taps.
        layout_property_list.setOnItemClickListener(adapt);
        layout_property_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long idx) {
            	// Inside the dialog callback, the entry at the captured position is recorded in
            	// listStrings, removed, and then the adapter and chart are refreshed.
            	DialogHelper.showDeleteDialog(rootActivity, R.style.dialog_theme, new DialogResultListener() {
					@Override
					public void onResultSelect(boolean result) {
						listStrings.add(debtlist.get(position).getName());
						debtlist.remove(position);
						adapt.notifyDataSetChanged();
						refreshChart();
					}
				}, "删除该项");
                // Returning true consumes the long press, so no item click follows it.
                return true;
            }
        });
        btn_add.setOnClickListener(this);
    }

	/**
	 * Names of entries deleted by long press, appended in the order they were deleted.
	 */
	List<String> listStrings = new ArrayList<String>();
	/**
	 * Each entry's value string overwrites every financial type with the same code, and for the
	 * two codes in the switch the int setter receives getBigValue().intValue().
	 */
	@Override
	public void onStart(FinaceExaminationEntity data) {
		List<GetFinancialTypeNetRecevier.FinancialType> financialTypes = data.getFinancialTypes();
		for (FinaceBaseDataEntity baseDataEntity : debtlist) {
			for (GetFinancialTypeNetRecevier.FinancialType financialType : financialTypes) {
				if(TextUtils.equals(baseDataEntity.type, financialType.getTypeCode()))
					financialType.setValue(baseDataEntity.value.toString());
			}
			switch (baseDataEntity.type){
				case "olnLiability":
					data.setOlnLiability(baseDataEntity.getBigValue().intValue());
					break;
				case "omlLiability":
					data.setOmlLiability(baseDataEntity.getBigValue().intValue());
					break;
			}
		}
	}

	@Override
	public void onFinish(FinaceExaminationEntity data) {
		// A null entity makes loadLiabilityList return before touching debtlist, but isInit is
		// still set to true afterwards.
		loadLiabilityList(data);
		adapt.notifyDataSetChanged();
		isInit = true;
	}

    private void loadLiabilityList(FinaceExaminationEntity data) {
		// Returns before clearing, so a null entity keeps the current entries.
		if(null == data)
			return;
		debtlist.clear();
		List<GetFinancialTypeNetRecevier.FinancialType> tmpList = new ArrayList<>();
		List<GetFinancialTypeNetRecevier.FinancialType> financialTypes = data.getFinancialTypes();
		for (GetFinancialTypeNetRecevier.FinancialType financialType : financialTypes) {
			if(TextUtils.equals(financialType.getCategory(), "LiabilityType")){
				tmpList.add(financialType);
				String title = financialType.getTypeName();
				String money = financialType.getValue();
				// Default drawable for any liability code that has no case below.
				int colorId = R.drawable.fragment_debt_loanoutstanding_green;
				String code = financialType.getTypeCode();
				switch (code){
					case "omlLiability":
						colorId = R.drawable.fragment_debt_loanoutstanding_green;
						break;
					case "olnLiability":
						colorId = R.drawable.fragment_debt_orther_loans_green;
						break;
				}
				debtlist.add(new FinaceBaseDataEntity(title, code, money, colorId));
		}
	}
		refreshChart();
    }

    final void refreshChart() {
        chartLayout.reFinaceBaseDataEntityFreshChart(debtlist, "个人负债");
        // With two or more entries the add button is hidden. For example, deleting one of two
        // entries leaves a size of 1, which shows the button again.
        if (debtlist.size() >= 2) {
            btn_add.setVisibility(View.GONE);
        }else {
            btn_add.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // The host must be a WealthExamNewActivity for the cast to succeed, and the activity-level
        // startActivityForResult sends the result to that activity.
        if (v.getId() == R.id.btn_add) {
                Intent intent = new Intent(getActivity(), WealthExamInputNumberActivity.class);
                Bundle bundle =new Bundle();
                bundle.putSerializable("WealthExamInputNumberActivity", ((WealthExamNewActivity)getActivity()).syncAndGetInfo());
				bundle.putInt("Current_item", 1);
				intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1);
        }
    }
	@Override
	public void updateChart() {

	}

	/**
	 * Returns isInit, which is true once onFinish has run.
	 */
	@Override
	public boolean isCanceled() {
		return isInit;
	}

	@Override
	public void reset() {
		refreshChart();
	}

	@Override
	public void onRetry(FinaceExaminationEntity data) {
		// The list is cleared before loading, so a null entity here empties it, and no placeholder
		// entry is added when it stays empty.
		debtlist.clear();
		loadLiabilityList(data);
		adapt.notifyDataSetChanged();
	}

	@Override
	public boolean hasInputChanged() {
		return false;
	}
}
