/*
 * Shows monthly income entries as a list plus a pie chart and copies them between that list and a
 * FinaceExaminationEntity. onViewCreated injects the annotated views and then wires the adapter,
 * long-press deletion and the add button. onFinish and onRetry refill incomelist from the entity's
 * financial types whose category is "IncomeType". onStart writes the list's values back into those
 * types and into the entity's salary and other-income fields. The adapter, the chart and the add
 * button's visibility all read the same list, so edits are followed by notifyDataSetChanged and,
 * through refreshIncomeChart, a chart update.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier.FinancialType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLayout;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.ExaminationController;
import unnamed.ViewInjector;
import unnamed.WealthExamItemAdapter;

public class NewIncomFragment extends FinaceControlFragment implements OnClickListener, ExaminationController {
    /**
     * Only cleared and refilled, never reassigned, so the instance handed to the adapter and the
     * chart in initIncomeView stays the one being edited.
     */
    List<FinaceBaseDataEntity> incomelist = new ArrayList<FinaceBaseDataEntity>();
    WealthExamItemAdapter adapt;
    @InV(name = "layout_property_list")
    CustomListView layout_property_list;
    // 图
    @InV(name = "chartLayout")
    PieChartLayout chartLayout;
    @InV(name = "view_3")
    View view_3;
    @InV(name = "btn_add")
    Button btn_add;
    /**
     * Becomes true in onFinish once the list has been built, and isCanceled returns it.
     */
    private boolean isInit = false;
    List<String> listStrings = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_profile_property, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initIncomeView, which dereferences view_3, chartLayout,
        // layout_property_list and btn_add.
        ViewInjector.getInstance().inject(this, view, R.id.class);
        initIncomeView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initIncomeView() {
        view_3.setVisibility(View.VISIBLE);
        chartLayout.setShowChartTitle(false);
        chartLayout.initPieView("月收入分布图", "月收入");
        // Passes the same 2 that onClick puts under "Current_item".
        adapt = new WealthExamItemAdapter(rootActivity, incomelist, 2);
        layout_property_list.setAdapter(adapt);
        layout_property_list.setOnItemClickListener(adapt);
        layout_property_list.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                DialogHelper.showDeleteDialog(rootActivity, R.style.dialog_theme, new DialogResultListener() {
                    @Override
                    public void onResultSelect(boolean flag) {
                        // The name is read before remove(position), because afterwards that index
                        // holds the next entry or is out of range.
                        listStrings.add(incomelist.get(position).getName());
                        incomelist.remove(position);
                        adapt.notifyDataSetChanged();
                        // Besides redrawing, this shows the add button again once fewer than two
                        // entries remain.
                        refreshIncomeChart();
                    }
                }, "删除该项");

                // Returning true consumes the long press.
                return true;
            }
        });
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onStart(FinaceExaminationEntity entity) {
        List<FinancialType> lFinancialTypes = entity.getFinancialTypes();
        for (FinaceBaseDataEntity finaceBaseDataEntity : incomelist) {
            for (FinancialType incomeType2 : lFinancialTypes) {
                if (TextUtils.equals(finaceBaseDataEntity.type, incomeType2.getTypeCode())) {
                    incomeType2.setValue(finaceBaseDataEntity.value.toString());
                }
            }
            // Only the two known codes are copied into dedicated int fields via intValue; any
            // other code reaches the entity only through its financial-type list.
            switch (finaceBaseDataEntity.type) {
                case "slrIncome":
                    entity.setSlrIncome(finaceBaseDataEntity.getBigValue().intValue());
                    break;
                case "oicIncome":
                    entity.setOicIncome(finaceBaseDataEntity.getBigValue().intValue());
                    break;
            }
        }

    }

    @Override
    public void onFinish(FinaceExaminationEntity entity) {
        // The list is rebuilt before the adapter is notified, so the redraw sees the new entries.
        buildIncomeList(entity);
        adapt.notifyDataSetChanged();
        isInit = true;
    }

    /**
     * A null entity leaves the list and chart as they were. For example, types
     * [slrIncome/IncomeType, dptAssets/AssetType, oicIncome/IncomeType] yield two entries, with
     * the pay icon and the other-income icon, in that order.
     */
    private void buildIncomeList(FinaceExaminationEntity entity) {
        if (entity == null) {
            return;
        }
        incomelist.clear();
        List<FinancialType> lFinancialTypes = new ArrayList<FinancialType>();
        for (FinancialType lFinancialType : entity.getFinancialTypes()) {
            if (TextUtils.equals(lFinancialType.getCategory(), "IncomeType")) {
                lFinancialTypes.add(lFinancialType);
                String typeName = lFinancialType.getTypeName();
                String value = lFinancialType.getValue();
                // The pay icon is the default, so any code other than oicIncome shows it.
                int finaceId = R.drawable.fragment_income_pay_red;
                String typeCode = lFinancialType.getTypeCode();
                switch (typeCode) {
                    case "slrIncome":
                        finaceId = R.drawable.fragment_income_pay_red;
                        break;
                    case "oicIncome":
                        finaceId = R.drawable.fragment_income_orther_red;
                        break;
                }
                FinaceBaseDataEntity lFinaceBaseDataEntity = new FinaceBaseDataEntity(typeName, typeCode, value, finaceId);
                incomelist.add(lFinaceBaseDataEntity);
            }
        }

        refreshIncomeChart();
    }

    /**
     * Example: with one entry the add button is VISIBLE, and with two or more it is GONE.
     */
    final void refreshIncomeChart() {
        chartLayout.reFinaceBaseDataEntityFreshChart(incomelist, "每月收入");
        if (incomelist.size() >= 2) {
            btn_add.setVisibility(View.GONE);
        } else {
            btn_add.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(getActivity(), WealthExamInputNumberActivity.class);
            Bundle bundle = new Bundle();
            // The cast requires the host activity to be a WealthExamNewActivity; syncAndGetInfo
            // supplies the entity that is sent along.
            FinaceExaminationEntity entity = ((WealthExamNewActivity) getActivity()).syncAndGetInfo();
            bundle.putSerializable("WealthExamInputNumberActivity", entity);
            bundle.putInt("Current_item", 2);
            intent.putExtras(bundle);
            // Started through the activity, so the result with request code 1 goes to the
            // activity's onActivityResult, not this fragment's.
            getActivity().startActivityForResult(intent, 1);
        }

    }

    @Override
    public boolean isCanceled() {
        return isInit;
    }

    @Override
    public void reset() {
        // Redraws from the current list without rebuilding it from any entity.
        refreshIncomeChart();
    }

    @Override
    public void onRetry(FinaceExaminationEntity entity) {
        incomelist.clear();
        buildIncomeList(entity);
        // When the entity is null or has no IncomeType types, a single placeholder entry "薪资" with
        // "0" is added so the list is never empty.
        if (incomelist.size() <= 0) {
            incomelist.add(new FinaceBaseDataEntity("薪资", "0", R.drawable.fragment_income_pay_red));
        }
        adapt.notifyDataSetChanged();
    }

    @Override
    public void updateChart() {

    }

    @Override
    public boolean hasInputChanged() {
        return false;
    }

}
