/*
 * Lets the user adjust a product mix passed in through the fragment arguments. The recipe list
 * feeds a list adapter, and a pie chart of suggested asset allocation is appended below it as a
 * list footer. Tapping add opens a product chooser for a result; on return the chosen products
 * become recipe entities with zero proportion and are appended, skipping any already in the list.
 * Tapping confirm requires the proportions to sum to exactly 100, drops zero-proportion entries
 * and hands the list back as the host activity's result. The chosen-product map is kept between
 * chooser calls, so earlier picks are passed back in.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RistAssessInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartCircleCharacterLayout;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.BaseListAdapter;

public class ChangeProductsFormulaActivity extends CommonFinanceSecretFragment implements View.OnClickListener {

    //提交
    private TextView tvConfirm;
    //添加产品
    private TextView tvAddProducts;

    private ListView listView;
    //饼状图布局
    private PieChartCircleCharacterLayout chartLayout;

    private BaseListAdapter<TreasureRecipeEntity> mAdapter;

    /**
     * One list object is shared by the adapter, the confirm check and the chooser merge; it is
     * edited in place and returned as the result.
     */
    private ArrayList<TreasureRecipeEntity> mTreasureRecipeEntities;

    /**
     * Created on the first add tap, replaced by each chooser result, and sent back into the next
     * chooser call.
     */
    private HashMap<String, MdlPdtCommonEntityInerface> mHasChooseProductors;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_products_formula;
    }

    @Override
    public void initViews(View parentView) {
        tvConfirm = (TextView) parentView.findViewById(R.id.tvConfirm);
        tvAddProducts = (TextView) parentView.findViewById(R.id.tvAddProducts);
        listView = (ListView) parentView.findViewById(R.id.listView);
    }

    @Override
    public void initData() {
        showTitle("调整产品组合");
        Bundle bundle = getArguments();
        // The arguments and this list are read without null checks, so callers must always supply
        // both.
        mTreasureRecipeEntities = (ArrayList<TreasureRecipeEntity>) bundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
        // The adapter gets the same list reference, so later in-place merges and removals act on
        // the data it shows.
        mAdapter = new ChangeProductsFormulaActivity$ProductCombinationAdapter(this, rootActivity, mTreasureRecipeEntities);
        listView.setAdapter(mAdapter);

        chartLayout = new PieChartCircleCharacterLayout(rootActivity);
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        chartLayout.setLayoutParams(layoutParams);
        //初始化参数
        initChartView();

        // The second list only feeds the chart, and it must be non-null because updateChartData
        // iterates it directly.
        List<RistAssessInfoEntity> dataList = (List<RistAssessInfoEntity>) bundle.getSerializable("EXTRA_KEY_SERIALIZABLE1");
        //刷新饼状图
        updateChartData(dataList);
        // As a footer, the chart scrolls below the product rows instead of taking fixed space.
        listView.addFooterView(chartLayout);
    }

    private void initChartView() {
        //设置显示列表中的总数
        chartLayout.setShowAllTotal(false);
        //初始化饼图的名称
        chartLayout.initPieView("建议大类资产配置比例", "资产分布比例", "建议资产", "配置比例");
        //显示饼图的统计数的title描述
        chartLayout.setShowChartTitle(true);
    }

    /**
     * Each assessment entry becomes a name plus a percent string, so an allocation of 0.25 gives
     * "25.0". The last entry is always skipped, so with three entries only the first two are
     * drawn. The chart refreshes only when at least one entry remains, which means zero or one
     * entries leave it as initialized.
     */
    private void updateChartData(List<RistAssessInfoEntity> dataList) {
        List<FinaceBaseDataEntity> newDataList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            FinaceBaseDataEntity baseData = new FinaceBaseDataEntity(dataList.get(i).getAssetTypeName(), "" + Double.valueOf(dataList.get(i).getAssetAllocPer() * 100).floatValue());
            //最后一项不显示在饼图中
            if (i != dataList.size() - 1) {
                newDataList.add(baseData);
            }
        }
        //设置饼图的颜色
        chartLayout.setColors(FuctionsFinanceSecretContranst.alternateChartColors);
        chartLayout.setTwoPoint(true);
        if (newDataList.size() > 0) {
            //刷新图表
            chartLayout.reFinaceBaseDataEntityFreshChart(newDataList, "建议资产分布比例分布图");
        }
    }

    @Override
    public void initListeners() {
        tvAddProducts.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tvAddProducts) {
            this.startChooseProducts();
        } else if (viewId == R.id.tvConfirm) {
            if (mTreasureRecipeEntities != null) {
                //检查各产品投资比例是否等于100
                BigDecimal totalProportion = BigDecimal.ZERO;
                for (TreasureRecipeEntity entity : mTreasureRecipeEntities) {
                    totalProportion = totalProportion.add(BigDecimal.valueOf(entity.getProportion()));
                }
                if (totalProportion.compareTo(BigDecimal.valueOf(100)) != 0) {
                    toast(rootActivity, "各产品投资比例之和必须等于100%");
                    return;
                }

                //移除比例为空的资产
                for (int i = 0; i < mTreasureRecipeEntities.size(); ) {
                    TreasureRecipeEntity assetEntity = mTreasureRecipeEntities.get(i);
                    if (assetEntity.proportion.doubleValue() == 0) {
                        mTreasureRecipeEntities.remove(assetEntity);
                    } else {
                        i++;
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("EXTRA_KEY_SERIALIZABLE", mTreasureRecipeEntities);
                // The result is set on the hosting activity, which is then finished, so the caller
                // receives the trimmed list.
                attachActivity.setResult(Activity.RESULT_OK, intent);
                attachActivity.finish();
            }
        }
    }

    private synchronized void startChooseProducts() {
        if (mHasChooseProductors == null) {
            mHasChooseProductors = new HashMap<String, MdlPdtCommonEntityInerface>();
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("ComeFrom", MdlPdtSourceType.FinanceingPlan);
        bundle.putSerializable("NessaryHasChoose", mHasChooseProductors);
        bundle.putSerializable("EXTRA_KEY_BOOLEAN2", true);
        // onActivityResult checks only the result code, so any OK result is treated as a chooser
        // result, whatever its request code.
        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this, 1010, MdlPdtMainChooseLayoutFragment.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                // The returned map replaces the old one wholesale, so it holds the full current
                // selection rather than just new picks.
                mHasChooseProductors = (HashMap<String, MdlPdtCommonEntityInerface>) data.getSerializableExtra("chooseResult");
                //将选中的资产转换成实体类
                ArrayList<TreasureRecipeEntity> extraData = convertToRecipeEntities(mHasChooseProductors);
                //去除新选的资产和原有资产的重复部分
                extraData.removeAll(mTreasureRecipeEntities);
                //合并旧的资产列表和去除重复部分的新选资产
                mTreasureRecipeEntities.addAll(extraData);
                //更新资产列表
                mAdapter.replaceAll(mTreasureRecipeEntities);
                break;
        }
    }

    private ArrayList<TreasureRecipeEntity> convertToRecipeEntities(HashMap<String, MdlPdtCommonEntityInerface> mProductorChooseChild) {
        ArrayList<TreasureRecipeEntity> chooseResult = new ArrayList<TreasureRecipeEntity>();
        for (String key : mProductorChooseChild.keySet()) {
            TreasureRecipeEntity entity = new TreasureRecipeEntity();
            MdlPdtCommonEntityInerface product = mProductorChooseChild.get(key);
            entity.productId = product.getId();
            // Every non-digit run is stripped from the id, so "AB12C3" gives "123".
            entity.productNum = product.getId().replaceAll("[^\\d]+", "");
            entity.productName = product.getProductName();
            entity.assetType = product.getType();
            entity.assetTypeName = product.getTypeName();
            //默认投资比例和投资额为0
            entity.proportion = Double.valueOf(0);
            entity.investmentQuota = Double.valueOf(0);
            entity.investmentAmount = Double.valueOf(0);

            // A missing or unparsable ext value leaves the investment amount at 0.
            if (product.getExt() != null && product.getExt().get("investmentAmount") != null) {
                try {
                    entity.investmentAmount = Double.valueOf(product.getExt().get("investmentAmount"));
                } catch (Exception e) {
                    entity.investmentAmount = Double.valueOf(0);
                }
            }
            // monthlyAmount is assigned only when ext carries it; otherwise the entity keeps
            // whatever its own default is.
            if (product.getExt() != null && product.getExt().get("monthlyAmount") != null) {
                try {
                    entity.monthlyAmount = Double.valueOf(product.getExt().get("monthlyAmount"));
                } catch (Exception e) {
                    entity.monthlyAmount = Double.valueOf(0);
                }
            }
            chooseResult.add(entity);
        }
        return chooseResult;
    }

    /**
     * These return the live field references of the given instance, so changes made through them
     * affect this screen's state.
     */
    public static ArrayList getTreasureRecipeEntities(ChangeProductsFormulaActivity activity) {
        return activity.mTreasureRecipeEntities;
    }

    public static HashMap getHasChooseProductors(ChangeProductsFormulaActivity activity) {
        return activity.mHasChooseProductors;
    }
}
