/*
 * Lists the current user's clients of one SearchClientType, loaded ten at a time with
 * pull-to-refresh and a load-more footer. onViewCreated requires the type in the arguments, and
 * initViews then sets the title, attaches the LoadMore2View footer and the adapter, and
 * auto-refreshes after 200 ms to load the first page. Refresh sets operationType to Clear and
 * load-more sets it to ADD before loadClients is called. onResponse uses that shared flag to
 * replace or append rows in customertList and to set the footer to normal or over. Clicks open the
 * login screen instead when there is no role model or the user is logged out.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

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

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.DataOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.LoadMore2View;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ErrorContrainerView;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrClassicFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrDefaultHandler;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrFrameLayout;
import cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr.PtrHandler;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientCustomerAdapter;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class CustomersShowFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    /**
     * Argument key for the SearchClientType; onViewCreated throws IllegalAccessError when it is
     * missing.
     */
    public static String NESSARY_PRAMAS = "CustomersFuctionFragment_NESSARY_PRAMAS";

    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.list)
    ListView layout_ptoducts_listview;

    @InV(id = R.id.error_item)
    FrameLayout error_item;

    @InV(id = R.id.layout_null_info)
    RelativeLayout layout_null_info;

    @InV(id = R.id.rotate_header_list_view_frame)
    PtrClassicFrameLayout rotate_header_list_view_frame;

    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    /**
     * Created in initViews with a page size of 10; onResponse, onClick and the error callbacks use
     * it without null checks.
     */
    LoadMore2View loadMoreView;
    /**
     * 搜索客户类型
     */
    SearchClientType searchClientType;

    RootEvent event = null;

    /**
     * Backing list for the adapter: it is cleared when a refresh returns rows and extended by each
     * page.
     */
    List<ClientCustomerEntity> customertList = new ArrayList<ClientCustomerEntity>();


    private void closeFragmentActivity() {
        rootActivity.finish();
    }

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    public CustomersShowFragment() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131427737, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        Bundle bundle = getArguments();
        // A missing type throws before initViews runs, so the rest of the class can rely on
        // searchClientType being set. getArguments must also be non-null.
        Object object = bundle.get(NESSARY_PRAMAS);
        if (object == null) {
            throw new IllegalAccessError("SearchClientType 不允许为空");
        }
        searchClientType = (SearchClientType) object;
        initViews();
    }

    ClientCustomerAdapter adapter;

    @SuppressWarnings("deprecation")
    private void initViews() {
        // The two Zui types get an extra suffix string; JinQi and all other types keep the plain
        // description.
        title.setText(searchClientType.getDescrible());
        switch (searchClientType) {
            case clientTypeZuiCha:
                title.setText(searchClientType.getDescrible() + getString(R.string.fragment_customer_show_show));
                break;

            case clientTypeZuiJia:
                title.setText(searchClientType.getDescrible() + getString(R.string.fragment_customer_show_show));
                break;

            case clientTypeJinQi:
                title.setText(searchClientType.getDescrible());
                break;

            default:
                break;
        }
        operationType = DataOperationType.ADD;
        // The footer is added before setAdapter, which older Android versions require for ListView
        // footers.
        loadMoreView = new LoadMore2View(10, rootActivity, layout_ptoducts_listview, this);
        adapter = new ClientCustomerAdapter(rootActivity, customertList);
        layout_ptoducts_listview.addFooterView(loadMoreView.loadRealView());
        loadMoreView.setPtrframe(rotate_header_list_view_frame);

        layout_ptoducts_listview.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        layout_ptoducts_listview.setAdapter(adapter);
        layout_ptoducts_listview.setOnItemClickListener(adapter);

        rotate_header_list_view_frame.setLastUpdateTimeRelateObject(this);

        // 设置从左右滑动不刷新
        rotate_header_list_view_frame.disableWhenHorizontalMove(true);

        rotate_header_list_view_frame.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                // Clear makes loadClients request from startNum 0 and lets onResponse replace the
                // existing rows.
                operationType = DataOperationType.Clear;
                loadClients(searchClientType);
                // The header is stopped after 5000 ms even if no response arrives, for example
                // when loadClients returns early with no user.
                rotate_header_list_view_frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ViewHelper.stopRefresh(rotate_header_list_view_frame);
                    }
                }, 5000);
            }

            @Override
            public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

        });
        // The list starts empty, so the first page is loaded through the same refresh path 200 ms
        // after setup.
        rotate_header_list_view_frame.postDelayed(new Runnable() {
            @Override
            public void run() {
                rotate_header_list_view_frame.autoRefresh();
            }
        }, 200);
        setErrorContrainerView(new ErrorContrainerView(error_item, adapter, rootActivity, this));

    }

    /**
     * Returns without sending anything when there is no current user. startNum is the number of
     * rows already shown, so with 30 rows listed the next request asks for 10 clients starting at
     * 30. A Clear overrides startNum to 0. The request is a BeanLoginedRequest, and its reply
     * comes back to this fragment's callbacks.
     */
    public void loadClients(SearchClientType searchClientType) {
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (model == null) {
            return;
        }
        CommonSender send = new CommonSender();
        send.setParam("userId", model.id);
        send.setParam("clientType", searchClientType.getNumber());
        send.setParam("clientNum", 10);
        send.setParam("startNum", adapter.getCount());
        if (operationType == DataOperationType.Clear) {
            send.setParam("startNum", 0);
        }
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(send);
        request.code = fingerPrint;
        ClientCustomerNetRecevier netRecevier = new ClientCustomerNetRecevier();
        netRecevier.netGetAllClientsList(rootActivity, request, this);
    }

    @Override
    public void onErrorResponse(int code, String fingerPrint, VolleyError error) {
        super.onErrorResponse(code, fingerPrint, error);
        // The null-info view is shown for any failed request while the list is empty, but the
        // footer is marked failed only for the client list request.
        if (adapter.getCount() == 0) {
            layout_null_info.setVisibility(View.VISIBLE);
        }
        if (code == ClientCustomerNetRecevier.requestGetAllClientsList) {
            loadMoreView.setLoadFailed();
        }
    }

    /**
     * A response that failed its check marks the footer as failed and keeps the existing rows.
     */
    @Override
    public <T> void onResponseCheckFailed(int code, int state, String fingerPrint, T response) {
        super.onResponseCheckFailed(code, state, fingerPrint, response);
        if (code == ClientCustomerNetRecevier.requestGetAllClientsList) {
            if (response instanceof ClientCustomerNetRecevier) {
                loadMoreView.setLoadFailed();
            }
        }
    }

    @Override
    public <T> void onResponse(int code, String fingerPrint, T response) {
        super.onResponse(code, fingerPrint, response);
        if (code == ClientCustomerNetRecevier.requestGetAllClientsList) {
            if (response instanceof ClientCustomerNetRecevier) {
                // The null-info view is hidden first and shown again only when the list stays
                // empty.
                layout_null_info.setVisibility(View.GONE);
                ClientCustomerNetRecevier clientNetRecevier = (ClientCustomerNetRecevier) response;
                List<ClientCustomerEntity> models = clientNetRecevier.datas;
                // With rows, a Clear resets the flag to ADD and replaces the list. A page of 10
                // keeps load-more available, and fewer marks the end: 4 rows sets the footer to
                // over. An empty reply leaves any existing rows in place, even during a refresh.
                if (models != null && models.size() >= 1) {
                    if (operationType == DataOperationType.Clear) {
                        operationType = DataOperationType.ADD;
                        customertList.clear();
                    }
                    customertList.addAll(clientNetRecevier.datas);
                    adapter.notifyDataSetChanged();
                    if (clientNetRecevier.datas.size() >= 10) {
                        loadMoreView.setLoadNormal();
                    } else {
                        loadMoreView.setLoadOver();
                    }
                } else {
                    if (customertList.size() == 0) {
                        layout_null_info.setVisibility(View.VISIBLE);
                    }
                    loadMoreView.setLoadOver();
                }
            }
        }
    }

    /**
     * 数据操作
     */
    DataOperationType operationType;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The login check runs before any button branch, so while logged out even the return
        // button opens the login screen instead of closing.
        ViewHelper.disableBriefly(view);
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
            return;// 没有登录
        }
        if (id == R.id.btn_best_product) {
            openClientCenter();
        } else if (id == R.id.btn_nest_product) {
            openClientManage();
        } else if (id == loadMoreView.getOperationId()) {
            operationType = DataOperationType.ADD;
            loadClients(searchClientType);
        } else if (id == R.id.profole_return) { // 关闭
            closeFragmentActivity();
        }
    }

    private void openClientCenter() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        // Opens the third-control activity with 1106 in the FRAGMENT_INDEX extra; openClientManage
        // passes 1105 to the same activity.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1106);
        startActivity(intent);
    }

    private void openClientManage() {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1105);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErrorRefresh() {
        // A retry triggers pull-to-refresh, which reloads the first page with Clear.
        rotate_header_list_view_frame.autoRefresh();
        super.onErrorRefresh();
    }
}
