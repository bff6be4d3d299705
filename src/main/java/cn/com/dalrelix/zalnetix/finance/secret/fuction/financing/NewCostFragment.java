/*
 * Shows the monthly expense breakdown as an editable list with a pie chart, and copies the edited
 * figures back into a FinaceExaminationEntity. onFinish and onRetry fill constList from the
 * entity's financial types whose category is "ExpenseType", then refresh the adapter and the chart
 * from that same list. onStart later walks constList and writes each entry back into the matching
 * financial types and into the entity's per-code int setters. Because the adapter, the chart and
 * the long-click delete handler all work on constList, every change to it must be followed by
 * notifyDataSetChanged and refreshChart. setupViews, run from onViewCreated, must come before any
 * controller callback, since those callbacks use adapt and chartLayout.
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

public class NewCostFragment extends FinaceControlFragment implements View.OnClickListener, ExaminationController {

    @InV(name = "btn_add")
    Button btn_add;

    @InV(name = "layout_property_list")
    CustomListView layout_property_list;

    @InV(name = "chartLayout")
    PieChartLayout chartLayout;

    @InV(name = "view_4")
    View view_4;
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
     * Backing list shared by reference with the adapter and the chart, so it is cleared and
     * refilled in place rather than replaced.
     */
    List<FinaceBaseDataEntity> constList = new ArrayList<>();

    WealthExamItemAdapter adapt;

    /**
     * Set to true only by onFinish after it loads a non-null entity, and reported by isCanceled.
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
        // Fills the @InV-annotated fields from this view using R.id.class, which must happen
        // before setupViews uses those fields.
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
        view_4.setVisibility(View.VISIBLE);
        chartLayout.setShowChartTitle(false);
        chartLayout.initPieView("月支出分布图", "月支出");
        //创建adapter
		adapt = new WealthExamItemAdapter(rootActivity, constList, 3);
        //设置adapter
        layout_property_list.setAdapter(adapt);
        // The adapter is built with the value 3, the same value onClick sends as Current_item, and
        // it also handles plain item taps.
        layout_property_list.setOnItemClickListener(adapt);
        layout_property_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long idx) {
                // The entry is removed inside the dialog callback, using the position captured by
                // this long press, and its name is saved to listStrings before the removal.
                DialogHelper.showDeleteDialog(rootActivity, R.style.dialog_theme, new DialogResultListener() {
                    @Override
                    public void onResultSelect(boolean result) {
						listStrings.add(constList.get(position).getName());
                        constList.remove(position);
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
	 * For each entry, its value string overwrites every financial type with the same type code.
	 * For the codes listed in the switch, the entity's int setter receives
	 * getBigValue().intValue(). Financial types whose entry was deleted from constList keep the
	 * value data already holds.
	 */
	@Override
	public void onStart(FinaceExaminationEntity data) {
		List<GetFinancialTypeNetRecevier.FinancialType> financialTypes = data.getFinancialTypes();
		for (FinaceBaseDataEntity baseDataEntity : constList) {
			for (GetFinancialTypeNetRecevier.FinancialType financialType : financialTypes) {
				if(TextUtils.equals(baseDataEntity.type, financialType.getTypeCode()))
					financialType.setValue(baseDataEntity.value.toString());
			}

			switch (baseDataEntity.type){
				case "hepExpense":
					data.setHepExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "resExpense":
					data.setResExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "mpmExpense":
					data.setMpmExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "rexExpense":
					data.setRexExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "lieExpense":
					data.setLieExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "olrExpense":
					data.setOlrExpense(baseDataEntity.getBigValue().intValue());
					break;
				case "oexExpense":
					data.setOexExpense(baseDataEntity.getBigValue().intValue());
					break;
			}
		}
	}

	/**
	 * A null entity is ignored; otherwise the list is rebuilt and isInit is set, so isCanceled
	 * then returns true.
	 */
	@Override
    public void onFinish(FinaceExaminationEntity data) {
		if(null == data)
			return;
        loadExpenseList(data);
        adapt.notifyDataSetChanged();
        isInit = true;
    }

	@Override
	public boolean hasInputChanged() {
		return false;
	}

    private void loadExpenseList(FinaceExaminationEntity data){
        // Cleared first so that repeated loads replace the entries instead of appending to them.
        constList.clear();
		List<GetFinancialTypeNetRecevier.FinancialType> tmpList = new ArrayList<>();
		List<GetFinancialTypeNetRecevier.FinancialType> financialTypes = data.getFinancialTypes();
		for (GetFinancialTypeNetRecevier.FinancialType financialType : financialTypes) {
			if(TextUtils.equals(financialType.getCategory(), "ExpenseType")){
				tmpList.add(financialType);
				String title = financialType.getTypeName();
				String money = financialType.getValue();
				// Default drawable for codes that have no case below, such as resExpense.
				int colorId = R.drawable.fragment_cost_spending_green;
				String code = financialType.getTypeCode();
				switch (code){
					case "hepExpense":
						colorId = R.drawable.fragment_cost_spending_green;
						break;
					case "mpmExpense":
						colorId = R.drawable.fragment_cost_house_green;
						break;
					case "rexExpense":
						colorId = R.drawable.fragment_cost_rent_green;
						break;
					case "olrExpense":
						colorId = R.drawable.fragment_cost_borrowen_green;
						break;
					case "lieExpense":
						colorId = R.drawable.fragment_cost_orther_safy_green;
						break;
					case "oexExpense":
						colorId = R.drawable.fragment_cost_orther_cost_green;
						break;
				}
				constList.add(new FinaceBaseDataEntity(title, code, money, colorId));
			}

		}
		// Only the chart is refreshed here; each caller notifies the adapter itself.
		refreshChart();
    }

    final void refreshChart() {
        chartLayout.reFinaceBaseDataEntityFreshChart(constList, "每月支出");
    }


    @Override
    public void onClick(View v) {
        // The host must be a WealthExamNewActivity for the cast to succeed. Because the activity
        // itself calls startActivityForResult with request code 1, the result goes to the activity
        // and not to this fragment.
        if (v.getId() == R.id.btn_add) {
                Intent intent = new Intent(getActivity(), WealthExamInputNumberActivity.class);
                Bundle bundle =new Bundle();
                bundle.putSerializable("WealthExamInputNumberActivity", ((WealthExamNewActivity)getActivity()).syncAndGetInfo());
				bundle.putInt("Current_item", 3);
				intent.putExtras(bundle);
                getActivity().startActivityForResult(intent, 1);
        }
    }
	@Override
	public void updateChart() {

	}

	/**
	 * Returns isInit, which is true once onFinish has loaded data.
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
		// The list is cleared before the null check, so a null entity leaves constList empty.
		constList.clear();
		if(null == data)
			return;
		loadExpenseList(data);
		// If no "ExpenseType" entries were loaded, a single placeholder with value "0" and the
		// spending drawable keeps the list and the chart from being empty.
		if (constList.size() <= 0) {
			constList.add(new FinaceBaseDataEntity("日常开支", "0", R.drawable.fragment_cost_spending_green));
		}
		adapt.notifyDataSetChanged();
	}
}
