/*
 * Draws a trend line chart for one market index passed in the fragment arguments. When no entity
 * is given, it shows the empty view and makes no request. Otherwise it requests the index history
 * by the entity's code. onResponse feeds the returned points into the chart, and the empty view is
 * shown when no points come back or the request fails.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexTendEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.MakitIndexTrendRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.IndexLineChartView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import unnamed.ViewInjector2;

public class IndexInfoFragment extends FinanceSecretFragment implements View.OnClickListener {

    /**
     * Argument key under which the caller must store a MakitIndexEntity; the arguments bundle
     * itself must be present or onViewCreated fails.
     */
    public static final String INDEXT_CODE = "INDEXT_CODE";
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "layout_line_chart")
    LineChart layout_line_chart;
    @InV(name = "name")
    TextView name;
    @InV(name = "layout_NONE")
    LinearLayout layout_NONE;

    private MakitIndexEntity entity;
    IndexLineChartView chartView;

    Dialog dialog;

    public IndexInfoFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_index_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // initView runs before the argument is read so the back button works and chartView exists
        // before any response can arrive.
        initView();
        // A missing key yields null, handled below; a value of another type fails the cast.
        entity = (MakitIndexEntity) getArguments().get(INDEXT_CODE);
        if(entity==null){
            layout_NONE.setVisibility(View.VISIBLE);
            return;
        }
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_index));
        name.setText(entity.getName());
        loadIndexHistory();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
        }
    }

    /**
     * Requires entity to be non-null; only called after that check in onViewCreated.
     */
    private void loadIndexHistory() {
        CommonSender sender = new CommonSender();
        sender.put("code", entity.code);
        String code = RootApplication.getFingerPrint();
        BeanRequest beanRequest = new BeanRequest(sender);
        beanRequest.code = code;
        MakitIndexTrendRecevier netReceiver = new MakitIndexTrendRecevier();
        netReceiver.netGetIndexHistory(rootActivity, beanRequest, this);
    }

    @Override
    public <T> void onResponse(int code, String message, T response) {
        if (code == MakitIndexTrendRecevier.requestGetIndexHistory && response instanceof MakitIndexTrendRecevier) {
            MakitIndexTrendRecevier receiver = (MakitIndexTrendRecevier) response;
            // At least one point replaces the chart contents and hides the empty view; an empty or
            // null list only shows the empty view.
            if (receiver.datas != null && receiver.datas.size() >= 1) {
                List<MakitIndexTendEntity> entities = receiver.datas;
                chartView.reFundIncomeEntityFreshChart(entities, "指数信息");
                layout_NONE.setVisibility(View.GONE);
            } else {
                layout_NONE.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int code, int subcode, String message, T response) {
        super.onResponseCheckFailed(code, subcode, message, response);
        // A rejected reply to the history request leaves the chart untouched and shows the empty
        // view.
        if (code == MakitIndexTrendRecevier.requestGetIndexHistory) {
            layout_NONE.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onErrorResponse(int code, String message, VolleyError volleyError) {
        super.onErrorResponse(code, message, volleyError);
        // A network failure on the history request is handled the same way as a rejected reply.
        if (code == MakitIndexTrendRecevier.requestGetIndexHistory) {
            layout_NONE.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * chartView is built here because onResponse draws into it.
     */
    private void initView() {
        profole_return.setOnClickListener(this);
        chartView=new IndexLineChartView(layout_line_chart,"指数走势图",rootActivity);
    }
}
