/*
 * Lists an advisor's investment portfolios in a ListView backed by a PortfolioAdapter. The
 * fragment arguments supply a user id and, optionally, a ready-made list. When no list is given,
 * it asks the server for one, with this fragment as the listener. The network callbacks filter by
 * request code, append rows to the list the adapter shares, and show the empty page when there are
 * no rows or the request fails. The return button closes the host activity, and other clicks send
 * users who are not logged in to the verify-code login screen.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestmentPortfolioEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestmentPorfoliopNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.PortfolioAdapter;
import unnamed.ViewInjector2;

public class FuctionInvestmentPortfolioFragment extends FinanceSecretFragment implements
        View.OnClickListener {

    /**
     * Argument key for the user id, read as a long (0 when absent) and sent as userId in the rank
     * request.
     */
    public static final String PANAMS_ID = "PANAMS_ID";
    /**
     * Argument key for a preloaded list: null starts a network load, an empty list shows the empty
     * page, and a non-empty list is shown as is.
     */
    public static final String PANAMS_list = "PANAMS_list";
    public static final String PANAMS_type = "PANAMS_type";

    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "layout_ptoducts_listview")
    ListView layout_ptoducts_listview;
    /**
     * The adapter is built over this exact list instance, so rows are only ever appended to it and
     * are never replaced with a new list.
     */
    List<InvestmentPortfolioEntity> datas = new ArrayList<InvestmentPortfolioEntity>();
    private PortfolioAdapter adapt;
    @InV(name = "error_item")
    FrameLayout error_item;
    @InV(name = "layout_null_pager")
    RelativeLayout layout_null_pager;
    /**
     * Holds 0 until onViewCreated reads the arguments, and loadPortfolioRank runs only after that.
     */
    private Long urerIdLong = 0L;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_accation_product, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before initViews, because initViews dereferences the injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        initViews();
        // getArguments() is assumed non-null, so the fragment must be created with an arguments
        // Bundle.
        urerIdLong = getArguments().getLong(PANAMS_ID, 0);
        // Raw cast: the elements are assumed to be InvestmentPortfolioEntity, since they are added
        // to the typed datas list without a check.
        List list = (List) getArguments().get(PANAMS_list);
        if (list != null && list.size() > 0) {
            datas.addAll(list);
            layout_null_pager.setVisibility(View.GONE);
        } else {
            // Null means the caller supplied no list, so it is fetched; an empty list means the
            // caller already knows there is nothing to show.
            if (list == null)
                loadPortfolioRank();
            else
                layout_null_pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.activity_plan_invest));
        profole_return.setOnClickListener(this);

        layout_ptoducts_listview.setDivider(null);
        // The adapter keeps a reference to datas, so later addAll calls become visible after
        // notifyDataSetChanged.
        adapt = new PortfolioAdapter(rootActivity, datas, false);
        // Blocking descendant focus lets row taps reach the adapter, which also serves as the item
        // click listener.
        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapt);
        layout_ptoducts_listview.setOnItemClickListener(adapt);

        setErrorContrainerView(new ErrorContrainerView(error_item, adapt, rootActivity, this));
    }

    /**
     * 请求投资组
     */
    private synchronized void loadPortfolioRank() {

        // Queries by the user id from the arguments with userType fixed to advisor; the device
        // fingerprint goes in the request code field.
        CommonSender sender = new CommonSender();
        sender.setParam("userId", urerIdLong);
        sender.setParam("userType", "advisor");

        String fp = RootApplication.getFingerPrint();
        BeanRequest req = new BeanRequest(sender);
        req.code = fp;

        GetInvestmentPorfoliopNetRecevier recevier = new GetInvestmentPorfoliopNetRecevier();
        // The result comes back through onResponse, onResponseCheckFailed or onErrorResponse with
        // GetInvestmentPorfoliopNetRecevier.requestCode as the action.
        recevier.netIndividualModelPortfolioRank(rootActivity, req, this, true);
    }

    @Override
    public void onErrorResponse(int action, String url,
                                VolleyError error) {
        super.onErrorResponse(action, url, error);
        // The base callbacks are shared by all requests, so only the rank request's action is
        // handled here.
        if (action == GetInvestmentPorfoliopNetRecevier.requestCode) {

            layout_null_pager.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int action, int respCode, String errorMsg, T entity) {
        super.onResponseCheckFailed(action, respCode, errorMsg, entity);
        if (action == GetInvestmentPorfoliopNetRecevier.requestCode) {
            if (entity instanceof GetInvestmentPorfoliopNetRecevier) {
                layout_null_pager.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public <T> void onResponse(int action, String url, T entity) {
        super.onResponse(action, url, entity);
        if (action == GetInvestmentPorfoliopNetRecevier.requestCode) {
            if (entity instanceof GetInvestmentPorfoliopNetRecevier) {
                GetInvestmentPorfoliopNetRecevier recevier = (GetInvestmentPorfoliopNetRecevier) entity;
                layout_null_pager.setVisibility(View.GONE);
                // At least one row is required; a null or empty datas puts the empty page back
                // after it was hidden above.
                if (recevier.datas != null && recevier.datas.size() >= 1) {
                    datas.addAll(recevier.datas);
                    adapt.notifyDataSetChanged();
                } else {
                    layout_null_pager.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The return button only closes the activity and skips the login check below.
        if (v.getId() == R.id.profole_return) {

            rootActivity.finish();
            return;
        }

        // A missing control model counts as not logged in; a logged-in user's click does nothing
        // here.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            Intent intentLoginByVerfyCode = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
            startActivity(intentLoginByVerfyCode);
            return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onErrorRefresh() {
        // Reissues the rank request before the base class handles its own refresh.
        loadPortfolioRank();
        super.onErrorRefresh();
    }
}
