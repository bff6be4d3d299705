/*
 * Shows a risk assessment result with a model asset allocation: a profile icon, a pie chart of
 * allocation percentages, and a collapsible list of each asset's annualized return and volatility.
 * onViewCreated reads the entity and client id under FinaceReviewsResultFragment's keys and runs
 * setupViews. That method sets the confirm button by the isFromChat argument and, when
 * modelAllocation is present, builds the chart and the list and schedules a click on the toggle
 * arrow. The confirm button either returns the arguments to the caller as the activity result or
 * opens the control activity. A ClearHirstoryPageRootEvent finishes the root activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsAllocationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientReviewsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieRadioChartLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.PieLegendAdapter;
import unnamed.PieLegendItem;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class FinaceReviewsResultThreeFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "title")
    TextView title;

    @InV(name = "profile_ok")
    TextView profile_ok;

    @InV(name = "anniu_xiala", on = true)
    ImageView anniu_xiala;

    @InV(name = "contrLines")
    View contrLines;

    @InV(name = "pieRadioChartLayout")
    PieRadioChartLayout pieRadioChartLayout;

    @InV(name = "bodonglayout")
    FrameLayout bodonglayout;

    @InV(name = "bodongList")
    CustomListView bodongList;

    @InV(name = "num1")
    TextView num1;

    @InV(name = "num2")
    TextView num2;

    @InV(name = "img_icon")
    ImageView img_icon;

    @InV(name = "scrollView")
    ScrollView scrollView;

    private Long clientId = null;

    private ClientReviewsEntity clientReviewsEntity = null;

    /**
     * Boolean argument key; when it is true, the confirm button sends the result back instead of
     * opening the reset screen.
     */
    public static String PARAMS_KEY_IS_FROM_CHAT = "PARAMS_KEY_IS_FROM_CHAT";

    /**
     * Read once in setupViews and checked again in onClick to choose between returnResult and
     * openControlActivity.
     */
    private boolean isFromChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.ui2_fengxianpingce_resullt, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Arguments use the keys declared in FinaceReviewsResultFragment, so callers build the
        // bundle the same way for both fragments; a missing entity makes the check below throw.
        clientReviewsEntity = (ClientReviewsEntity) getArguments().getSerializable(FinaceReviewsResultFragment.NESSARY_PARAMS);
        clientId = getArguments().getLong(FinaceReviewsResultFragment.NESSARY_PARAMS_ClientId);
        if (clientReviewsEntity == null) {
            throw new IllegalAccessError("clientReviewsEntity 不能为空！");
        }
        if (clientId == null) {
            throw new IllegalAccessError("clientId 不能为空！");
        }
        setupViews(view);
    }

    private void setupViews(View view) {
        title.setText("风险评测结果");
        profole_return.setOnClickListener(this);
        // getBoolean yields false when the key is absent, so the default path is the reset label
        // and openControlActivity.
        isFromChat = getArguments().getBoolean(PARAMS_KEY_IS_FROM_CHAT);
        if(isFromChat){
            profile_ok.setText("发送");
        }else{
            profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fengxianpingce_reset));
        }
        profile_ok.setOnClickListener(this);
        showRiskIcon();

        // A null modelAllocation skips the chart, the list and the delayed toggle entirely,
        // leaving those views as the layout defines them.
        if (clientReviewsEntity.modelAllocation != null) {
            // After 200 ms the toggle handler runs as if the arrow had been tapped, flipping the
            // list from its layout visibility; any exception it throws is caught and dropped.
            profile_ok.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        FinaceReviewsResultThreeFragment.this.onClick(anniu_xiala);
                    } catch (Exception e) {
                    }
                }
            }, 200);
            setupPieChart();
            showAllocationList();
        }
    }

    // 显示配比数据
    private void showAllocationList() {
        // An empty allocation list hides the whole list block, and num1 and num2 then keep their
        // layout text.
        if (clientReviewsEntity.modelAllocation.size() > 0) {
            List<PieLegendItem> dataList = new ArrayList<PieLegendItem>();

            // The first row is a header with key -1, a fixed grey color, an empty label and the
            // two column titles in value1 and value2.
            PieLegendItem first = new PieLegendItem();
            first.key = "-1";
            first.color = Color.rgb(0x66, 0x66, 0x66);
            first.label = "";
            first.value2 = "年化波动率(%)";
            first.value1 = "年化收益率(%)";
            dataList.add(first);

            // 数据的解析
            for (int i = 0; i < clientReviewsEntity.modelAllocation.size(); i++) {
                PieLegendItem pieLegendItem = new PieLegendItem();
                pieLegendItem.key = "" + i;
                // Colors cycle through alternateChartColors by entry index; with a palette of
                // four, entry 5 takes color 1.
                pieLegendItem.color = FuctionsFinanceSecretContranst.alternateChartColors[i % FuctionsFinanceSecretContranst.alternateChartColors.length];

                ClientReviewsAllocationEntity data = clientReviewsEntity.modelAllocation.get(i);
                pieLegendItem.label = data.assetTypeName;
                // Ratios are scaled to percent before formatting, so an annVol of 0.125 becomes
                // 12.5 and is then rendered by CommonUtils.format.
                pieLegendItem.value2 = "" + CommonUtils.format(Double.valueOf(data.annVol * 100.0F));
                pieLegendItem.value1 = "" + CommonUtils.format(Double.valueOf(data.annMeanRet * 100.0F));

                // The last allocation entry is not added as a row; its return and volatility go to
                // num1 and num2 with a percent sign instead, so three entries give a header plus
                // two rows. A failure while setting those texts is ignored.
                if (i == clientReviewsEntity.modelAllocation.size() - 1) {
                    try {
                        ViewHelper.setTextOrEmpty(num1, (CommonUtils.format(Double.valueOf(data.annMeanRet * 100.0F)) + "%"));
                        ViewHelper.setTextOrEmpty(num2, (CommonUtils.format(Double.valueOf(data.annVol * 100.0F)) + "%"));
                    } catch (Exception e) {
                        // 解析错误
                    }
                    continue;
                }
                dataList.add(pieLegendItem);
            }
            // rootActivity serves as the adapter's context.
            PieLegendAdapter pieLegendAdapter = new PieLegendAdapter(rootActivity, dataList);
            bodongList.setAdapter(pieLegendAdapter);
        } else {
            bodonglayout.setVisibility(View.GONE);
        }
    }

    private void setupPieChart() {
        // The chart gets its title before any data, even when it is then hidden because the list
        // is empty.
        pieRadioChartLayout.initPieView("配置比例");
        if (clientReviewsEntity.modelAllocation.size() > 0) {
            List<FinaceBaseDataEntity> finaceBaseDataEntities_current = new ArrayList<FinaceBaseDataEntity>();
            for (int i = 0; i < clientReviewsEntity.modelAllocation.size(); i++) {
                ClientReviewsAllocationEntity data = clientReviewsEntity.modelAllocation.get(i);
                // Entries whose assetType is TT are left out of the pie, while the list above
                // still shows every entry but the last; each slice carries assetAllocPer as a
                // BigDecimal.
                if (!data.assetType.equals("TT")) {
                    FinaceBaseDataEntity currentRong = new FinaceBaseDataEntity(data.assetTypeName, BigDecimal.valueOf(data.assetAllocPer));
                    finaceBaseDataEntities_current.add(currentRong);
                }
            }
            pieRadioChartLayout.setTwoPoint(true);
            pieRadioChartLayout.reFinaceBaseDataEntityFreshChart(finaceBaseDataEntities_current, "配置比例");
        } else {
            pieRadioChartLayout.setVisibility(View.GONE);
        }
    }

    private void showRiskIcon() {
        if (clientReviewsEntity != null) {
            String riskProfile = clientReviewsEntity.riskProfile;
            setRiskIcon(riskProfile, img_icon);
        }
    }

    /**
     * Maps the five profile codes to their selected-state icons; a null or unknown code leaves the
     * image as the layout set it.
     */
    private void setRiskIcon(String riskProfile, ImageView img_icon) {
        if (RiskProfileType.PRS.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.icon_investment_type_conservative_selected);
        } else if (RiskProfileType.CSV.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.icon_investment_type_stable_selected);
        } else if (RiskProfileType.BLC.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.icon_investment_type_balance_selected);
        } else if (RiskProfileType.GRW.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.icon_investment_type_enterprising_selected);
        } else if (RiskProfileType.AGS.getType().equals(riskProfile)) {
            img_icon.setImageResource(R.drawable.icon_investment_type_radical_selected);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
        } else if (id == R.id.profile_ok) {
            // In chat mode the button returns the result; otherwise it opens the reset screen.
            if(isFromChat){
                returnResult();
            }else {
                openControlActivity();
            }
        } else if (id == R.id.anniu_xiala) {
            toggleBodongList();
        }
    }

    private void returnResult(){
        // The result intent carries this fragment's own arguments, so the caller gets back the
        // entity, the client id and the chat flag under the keys it used.
        rootActivity.setResult(Activity.RESULT_OK, new Intent().putExtras(getArguments()));
        rootActivity.finish();
    }

    // 折叠/展开波动列表
    private void toggleBodongList() {
        // Collapsing hides the list and its divider and shows the expand arrow; expanding does the
        // reverse and then scrolls.
        if (bodongList.getVisibility() == View.VISIBLE) {
            bodongList.setVisibility(View.GONE);
            contrLines.setVisibility(View.GONE);
            anniu_xiala.setImageResource(R.drawable.anniu_xiala);
        } else {
            bodongList.setVisibility(View.VISIBLE);
            anniu_xiala.setImageResource(R.drawable.anniu_shouqi);
            contrLines.setVisibility(View.VISIBLE);
            // The scroll waits 200 ms, giving the list time to be laid out before its measured
            // height is read. It then moves down by that height plus 100, for example 600 for a
            // list 500 high.
            bodongList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollView.smoothScrollBy(0, bodongList.getMeasuredHeight() + 100);
                }
            }, 200);
        }
    }

    private void openControlActivity() {
        if (clientReviewsEntity != null) {
            Intent intent = new Intent(getActivity(), FuctionsFinanceSecretTopControlActivity.class);
            // Opens the control activity at fragment index 3128 with the entity and id under the
            // FinaceReviewsFragment keys; unlike the other two result fragments, this one does not
            // finish the root activity here.
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3128);
            Bundle bundle = new Bundle();
            bundle.putSerializable("FinaceReviewsFragment_NESSARY_PARAMS", clientReviewsEntity);
            bundle.putLong("FinaceReviewsFragment_NESSARY_PARAMS_ClientId", clientId);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);
        // A ClearHirstoryPageRootEvent closes this page's root activity; other events reach only
        // the base handler.
        if (event instanceof ClearHirstoryPageRootEvent) {
            rootActivity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
