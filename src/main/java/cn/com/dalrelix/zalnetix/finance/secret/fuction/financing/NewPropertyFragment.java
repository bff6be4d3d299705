/*
 * Displays an examination's personal assets as a list plus a pie chart and copies them between
 * that list and a FinaceExaminationEntity. onViewCreated injects the annotated views and then
 * wires the adapter and the add button. onFinish and onRetry rebuild lprotertyListist from the
 * entity's financial types whose category is "AssetType" and redraw the chart. onStart pushes the
 * list's values back into the matching types and into five per-asset int fields of the entity. The
 * add button sends a synced entity to WealthExamInputNumberActivity with "Current_item" set to 0.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialTypeNetRecevier.FinancialType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExaminationController;
import unnamed.ViewInjector;
import unnamed.WealthExamItemAdapter;

public class NewPropertyFragment extends FinaceControlFragment implements OnClickListener, ExaminationController {
    /**
     * Holds the most recent non-null entity given to buildPropertyList.
     */
    private FinaceExaminationEntity mFinaceExaminationEntity;
    /**
     * Cleared and refilled in place, never reassigned, so the adapter and the chart keep working
     * on the same instance.
     */
    List<FinaceBaseDataEntity> lprotertyListist = new ArrayList<FinaceBaseDataEntity>();
    private WealthExamItemAdapter adapt;
    @InV(name = "layout_property_list")
    CustomListView layout_property_list;
    // 图
    @InV(name = "chartLayout")
    PieChartLayout chartLayout;
    // first
    @InV(name = "view_1")
    View view_1;
    @InV(name = "btn_add")
    Button btn_add;

    /**
     * Set in onFinish after the first build, and returned by isCanceled.
     */
    private boolean isInit = false;
    private List<String> listStrings = new ArrayList<String>();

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
        // Must run before initPropertyView, which dereferences the injected views.
        ViewInjector.getInstance().inject(this, view, R.id.class);
        initPropertyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initPropertyView() {
        // first
        // 个人资产图
        view_1.setVisibility(View.VISIBLE);
        chartLayout.setShowChartTitle(false);
        chartLayout.initPieView("资产分布图", "个人资产");
        // 个人资产列表点击事件
        adapt = new WealthExamItemAdapter(rootActivity, lprotertyListist, 0);
        layout_property_list.setAdapter(adapt);
        layout_property_list.setOnItemClickListener(adapt);
        btn_add.setOnClickListener(this);
    }

    @Override
    public void onStart(FinaceExaminationEntity entity) {
        List<FinancialType> lFinancialTypes = entity.getFinancialTypes();
        for (FinaceBaseDataEntity finaceBaseDataEntity : lprotertyListist) {
            for (FinancialType assetType2 : lFinancialTypes) {
                if (TextUtils.equals(finaceBaseDataEntity.type, assetType2.getTypeCode())) {
                    assetType2.setValue(finaceBaseDataEntity.value.toString());
                }
            }
            // Five asset codes map to dedicated int fields via intValue; other codes update only
            // the financial-type list.
            switch (finaceBaseDataEntity.type) {
                case "dptAssets":
                    entity.setDptAssets(finaceBaseDataEntity.getBigValue().intValue());
                    break;
                case "sopAssets":
                    entity.setSopAssets(finaceBaseDataEntity.getBigValue().intValue());
                    break;
                case "pptAssets":
                    entity.setPptAssets(finaceBaseDataEntity.getBigValue().intValue());
                    break;
                case "fnaAssets":
                    entity.setFnaAssets(finaceBaseDataEntity.getBigValue().intValue());
                    break;
                case "oasAssets":
                    entity.setOasAssets(finaceBaseDataEntity.getBigValue().intValue());
                    break;
            }

        }

    }

    @Override
    public void onRetry(FinaceExaminationEntity entity) {
        // No placeholder is added here, so a null entity or one without AssetType types leaves the
        // list empty.
        lprotertyListist.clear();
        buildPropertyList(entity);
        adapt.notifyDataSetChanged();

    }

    @Override
    public void onFinish(FinaceExaminationEntity entity) {
        buildPropertyList(entity);
        adapt.notifyDataSetChanged();
        isInit = true;
    }

    /**
     * Example: types [dptAssets/AssetType, slrIncome/IncomeType, pptAssets/AssetType] give two
     * entries, savings and tenement icons, in that order; a null entity returns early, leaving the
     * list, chart and stored entity unchanged.
     */
    public void buildPropertyList(FinaceExaminationEntity entity) {
        if (entity == null) {
            return;
        }
        this.mFinaceExaminationEntity = entity;
        lprotertyListist.clear();

        for (FinancialType assetType : entity.getFinancialTypes()) {
            if (TextUtils.equals(assetType.getCategory(), "AssetType")) {
                String typeName = assetType.getTypeName();
                String value = assetType.getValue();
                // The savings icon is the default for any code not in the switch.
                int finaceId = R.drawable.fragment_property_savings_red;
                String typeCode = assetType.getTypeCode();
                switch (typeCode) {
                    case "dptAssets":
                        finaceId = R.drawable.fragment_property_savings_red;
                        break;
                    case "sopAssets":
                        finaceId = R.drawable.fragment_property_house_red;
                        break;
                    case "pptAssets":
                        finaceId = R.drawable.fragment_property_tenement_red;
                        break;
                    case "fnaAssets":
                        finaceId = R.drawable.fragment_property_finance_red;
                        break;
                    case "oasAssets":
                        finaceId = R.drawable.fragment_property_property_red;
                        break;
                }
                FinaceBaseDataEntity finaceBaseDataEntity = new FinaceBaseDataEntity(typeName, typeCode, value, finaceId);
                lprotertyListist.add(finaceBaseDataEntity);
            }

        }
        refreshPropertyChart();

    }

    private void refreshPropertyChart() {
        // The add button's visibility is not tied to the list size here.
        chartLayout.reFinaceBaseDataEntityFreshChart(lprotertyListist, "个人资产");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_add) {
            Intent intent = new Intent(getActivity(), WealthExamInputNumberActivity.class);
            Bundle bundle = new Bundle();
            // The host activity must be a WealthExamNewActivity for this cast; its syncAndGetInfo
            // supplies the entity sent to the input screen.
            FinaceExaminationEntity entity = ((WealthExamNewActivity) getActivity()).syncAndGetInfo();
            bundle.putSerializable("WealthExamInputNumberActivity", entity);
            bundle.putInt("Current_item", 0);
            intent.putExtras(bundle);
            // Launched through the activity, so request code 1 is delivered to the activity's
            // onActivityResult.
            getActivity().startActivityForResult(intent, 1);

        }
    }

    @Override
    public boolean isCanceled() {
        return isInit;
    }

    @Override
    public void reset() {
        // Redraws the chart from the current list without rebuilding it.
        refreshPropertyChart();
    }

    @Override
    public void updateChart() {
    }

    @Override
    public boolean hasInputChanged() {
        return false;
    }
}
