/*
 * Shows three client cards on the plan home page (the latest client, the best client and the worst
 * client, the last two with their return1W value) and routes taps to client detail or client list
 * screens. After view injection the fragment asks for the cached summary and then the server's,
 * passing itself as callback. Each non-null summary reaching onResponse is stored in entity and
 * drawn by bindEntity. Client-change and home-refresh events repeat the request 300 ms later when
 * a user is logged in. Tapping a card fetches that client's details by id, and the detail reply
 * opens a view screen in GroupFinanceSecretTopControlActivity; other taps open list or profile
 * pages.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.DifClientEntity;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.DifClientEntityNetRecevier;
import cn.com.dalrelix.JinKuAgency.fragment.CustomersFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchClientType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerDetailNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.TipsOperationDialogActivity;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import java.text.DecimalFormat;

import unnamed.ClientViewBinder;
import unnamed.ImageDisplayUtils;
import unnamed.LoadOptions;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 方案首页-客户管理
 */
public class PlanHomeClientFragment extends GroupFinanceSecretFragment implements
        View.OnClickListener {

    /**
     * Latest DifClientEntity taken from onResponse, whether cached or live. It is null until the
     * first non-null reply, which is why onClick checks it before reading any sub-client. A client
     * detail reply never replaces it.
     */
    DifClientEntity entity;


    //========================
    @InV(id = R.id.laterCustomerAllLayout, on = true)
    RelativeLayout laterCustomerAllLayout;
    @InV(id = R.id.laterCustomerHead)
    CircleImageView laterCustomerHead;
    @InV(id = R.id.laterCustomerdesc)
    TextView laterCustomerdesc;
    @InV(id = R.id.laterCustomer_time)
    TextView laterCustomer_time;
    @InV(id = R.id.laterCustomer_phone_number)
    TextView laterCustomer_phone_number;
    @InV(id = R.id.laterCustomerLayout, on = true)
    RelativeLayout laterCustomerLayout;
    /**
     * Placeholder shown when there is no latest client; tapping it leads to openCustomerPage.
     */
    @InV(id = R.id.laterCustomerAllLayout_NONE, on = true)
    LinearLayout laterCustomerAllLayout_NONE;
    //========================


    //========================
    @InV(id = R.id.lastCustomerHead)
    CircleImageView lastCustomerHead;
    /**
     * Worst-client card, filled from entity.worstClient: lastCustomer1 gets the name,
     * lastCustomer2 the return1W percentage and lastCustomer3 a fixed resource string.
     */
    @InV(id = R.id.lastCustomerAllLayout, on = true)
    RelativeLayout lastCustomerAllLayout;
    @InV(id = R.id.lastCustomer1)
    TextView lastCustomer1;
    @InV(id = R.id.lastCustomer2)
    TextView lastCustomer2;
    @InV(id = R.id.lastCustomer3)
    TextView lastCustomer3;
    @InV(id = R.id.lastCustomerLayout, on = true)
    RelativeLayout lastCustomerLayout;
    //========================


    //========================
    @InV(id = R.id.bestCustomerHead)
    CircleImageView bestCustomerHead;
    /**
     * Best-client card, filled from entity.bestClient the same way as the worst-client card.
     */
    @InV(id = R.id.bestCustomerAllLayout, on = true)
    RelativeLayout bestCustomerAllLayout;
    @InV(id = R.id.bestCustomer1)
    TextView bestCustomer1;
    @InV(id = R.id.bestCustomer2)
    TextView bestCustomer2;
    @InV(id = R.id.bestCustomer3)
    TextView bestCustomer3;
    @InV(id = R.id.bestCustomerLayout, on = true)
    RelativeLayout bestCustomerLayout;

    /**
     * Single placeholder shared by the best and worst cards. bindEntity writes it twice, and the
     * worst-client step has the final say.
     */
    @InV(id = R.id.CustomerLayout_NONE)
    LinearLayout CustomerLayout_NONE;
    //========================


    DecimalFormat format = new DecimalFormat("##0.00");

    /**
     * Returns false for the base class's login hook. The role check this page needs is made in
     * onEventMainThread, and requestClientInfo returns early when there is no current user.
     */
    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View root_view = inflater.inflate(2131428049, container, false);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before loadData, since any reply that reaches bindEntity writes
        // straight into the injected views.
        ViewInjector2.getInstance().inject(this, view);
        loadData();
    }

    /**
     * Reads the cached client summary first so the cards can fill at once, then asks the server.
     * Both calls pass this fragment as the callback, so whichever reply is handled later
     * overwrites entity and the cards.
     */
    private void loadData() {
        loadCachedInfo();
        requestClientInfo();
    }

    private void loadCachedInfo() {
        new DifClientEntityNetRecevier().netGetDifClientInfoInCache(rootActivity, this);
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);

        // Only the three client or home-page events trigger a reload, and only when a role model
        // exists and is not UNLOGIN; otherwise nothing happens.
        if (event != null) {
            if (event instanceof ClientHasChangeRootEvent || event instanceof UpdateHomePagerRootEvent || event instanceof ClientOneHasChangeRootEvent) {
                //角色判断
                if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {

                } else {
                    // The reload runs 300 ms later, through a runnable posted on
                    // laterCustomerLayout, rather than inside the event callback.
                    ViewHelper.postDelayedSafely(laterCustomerLayout, new Runnable() {
                        @Override
                        public void run() {
                            requestClientInfo();
                        }
                    }, 300);
                }
            }
        }
    }

    /**
     * Sends the client summary request for the current user. The sender carries userId, the
     * BeanLoginedRequest carries the device fingerprint in code, and the reply comes back to
     * onResponse as a DifClientEntityNetRecevier. With no current user no request is sent. The
     * method is synchronized on the fragment instance.
     */
    final synchronized void requestClientInfo() {

        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        String finger = RootApplication.getFingerPrint();
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userModel.id);
        BeanLoginedRequest req = new BeanLoginedRequest(sender);
        req.code = finger;
        new DifClientEntityNetRecevier().netGetDifClientInfo(rootActivity, req, this);
    }

    /**
     * Handles two replies: the client summary, which is stored and bound, and a client detail,
     * which opens the detail screen. Both the type and the instanceof check must match. A reply
     * whose datas is null is ignored, so the cards keep what they showed before.
     */
    @Override
    public <T> void onResponse(int type, String url, T response) {
        super.onResponse(type, url, response);
        if (type == DifClientEntityNetRecevier.requestGetDifClientInfo && response instanceof DifClientEntityNetRecevier) {
            DifClientEntityNetRecevier recevier = (DifClientEntityNetRecevier) response;
            if (recevier.datas != null) {
                entity = recevier.datas;
                bindEntity(entity);
            }
        } else if (type == ClientCustomerDetailNetRecevier.requestGetClientDetailsInfo && response instanceof ClientCustomerDetailNetRecevier) {
            ClientCustomerDetailNetRecevier recevier = (ClientCustomerDetailNetRecevier) response;
            if (recevier.datas != null) {
                // This local entity is a ClientCustomerEntity and shadows the entity field, which
                // stays unchanged.
                ClientCustomerEntity entity = recevier.datas;
                {
                    // Opens the host activity with index value 39. Operation.VIEW goes in as the
                    // fragment parameter and the fetched client under the
                    // CustomersPartEditFragment_OPeration key.
                    Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
                    intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 39);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS", Operation.VIEW);
                    bundle.putSerializable("CustomersPartEditFragment_OPeration", entity);
                    intent.putExtras(bundle);
                    rootActivity.startActivity(intent);
                }
            }
        }
    }

    /**
     * Fills the three cards from one DifClientEntity and toggles the placeholders as it goes. For
     * each present client, the planner platform binds name and head through ClientViewBinder,
     * using the current user's id as advisor; other platforms load clientPicUrl and fullName
     * directly. A missing client shows its placeholder and leaves that card's old text in place.
     */
    private void bindEntity(DifClientEntity entity) {

        if (entity.latestClient != null) {
            laterCustomerAllLayout_NONE.setVisibility(View.GONE);
            DifClientEntity.DifClientSubEntity neddBindEntity = entity.latestClient;
            if (platformModle == CurrentPlatformModel.FinancialPlanner) {
                LoadOptions ops = ClientViewBinder.newLoadOptions();
                Long advisorId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                ClientViewBinder.bindNameAndHeadDefault(rootActivity, neddBindEntity, advisorId, laterCustomerdesc, laterCustomerHead, R.drawable.ui2_pic_client_circle, ops);
            } else {
                ImageDisplayUtils.displayImageFromUrl(neddBindEntity.clientPicUrl, laterCustomerHead, R.drawable.ui2_pic_client_circle);
                // The "" + prefix turns a null field into the literal text null rather than
                // passing null to setTextOrEmpty; the same holds for mobile and accessedDate
                // below.
                ViewHelper.setTextOrEmpty(laterCustomerdesc, "" + neddBindEntity.fullName);
            }

            ViewHelper.setTextOrEmpty(laterCustomer_phone_number, "" + neddBindEntity.mobile);
            ViewHelper.setTextOrEmpty(laterCustomer_time, "" + neddBindEntity.accessedDate);
        } else {
            laterCustomerAllLayout_NONE.setVisibility(View.VISIBLE);
        }


        if (entity.bestClient != null) {
            CustomerLayout_NONE.setVisibility(View.GONE);
            DifClientEntity.DifClientSubEntity neddBindEntity = entity.bestClient;
            if (platformModle == CurrentPlatformModel.FinancialPlanner) {
                LoadOptions ops = ClientViewBinder.newLoadOptions();
                Long advisorId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                ClientViewBinder.bindNameAndHeadDefault(rootActivity, neddBindEntity, advisorId, bestCustomer1, bestCustomerHead, R.drawable.ui2_pic_client_circle, ops);
            } else {
                ImageDisplayUtils.displayImageFromUrl(neddBindEntity.clientPicUrl, bestCustomerHead, R.drawable.ui2_pic_client_circle);
                ViewHelper.setTextOrEmpty(bestCustomer1, "" + neddBindEntity.fullName);
            }

            // Negative returns get one color; zero or positive returns get the other. For example,
            // return1W of -2.5 takes the first color and shows -2.5%, while 0 falls into the
            // second branch and shows 0%.
            if (neddBindEntity.return1W < 0) {
                bestCustomer2.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099946));
            } else if (neddBindEntity.return1W >= 0) {
                bestCustomer2.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099905));
            }

            ViewHelper.setTextOrEmpty(bestCustomer2, "" + neddBindEntity.return1W + "%");
            // The third line is always the same resource string, whatever the client.
            ViewHelper.setTextOrEmpty(bestCustomer3, "" + RootApplication.getRootApplication().getResources().getString(2131624730));
        } else {
            CustomerLayout_NONE.setVisibility(View.VISIBLE);
        }


        // This block runs after the best-client block and writes the same CustomerLayout_NONE, so
        // its outcome wins. With a best client but no worst client the placeholder ends VISIBLE;
        // with only a worst client it ends GONE.
        if (entity.worstClient != null) {
            CustomerLayout_NONE.setVisibility(View.GONE);
            DifClientEntity.DifClientSubEntity neddBindEntity = entity.worstClient;
            if (platformModle == CurrentPlatformModel.FinancialPlanner) {
                LoadOptions ops = ClientViewBinder.newLoadOptions();
                Long advisorId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                ClientViewBinder.bindNameAndHeadDefault(rootActivity, neddBindEntity, advisorId, lastCustomer1, lastCustomerHead, R.drawable.ui2_pic_client_circle, ops);
            } else {
                ImageDisplayUtils.displayImageFromUrl(neddBindEntity.clientPicUrl, lastCustomerHead, R.drawable.ui2_pic_client_circle);
                ViewHelper.setTextOrEmpty(lastCustomer1, "" + neddBindEntity.fullName);
            }

            if (neddBindEntity.return1W < 0) {
                lastCustomer2.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099946));
            } else if (neddBindEntity.return1W >= 0) {
                lastCustomer2.setTextColor(RootApplication.getRootApplication().getResources().getColor(2131099905));
            }

            ViewHelper.setTextOrEmpty(lastCustomer2, "" + neddBindEntity.return1W + "%");
            ViewHelper.setTextOrEmpty(lastCustomer3, "" + RootApplication.getRootApplication().getResources().getString(2131624730));
        } else {
            CustomerLayout_NONE.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Card taps go through a detail request. The smaller more-layouts open list pages filtered
        // by a SearchClientType, and the no-latest-client placeholder opens the customer page.
        switch (view.getId()) {

            case R.id.laterCustomerAllLayout://最近更新客户
                // Nothing happens until a summary has been bound and the chosen client exists.
                // After that, the detail reply opens the view screen from onResponse.
                if (entity == null) {

                } else if (entity.latestClient == null) {

                } else {
                    //开始请求客户详情信息
                    requestClientDetail(entity.latestClient.clientId);
                }
                break;


            case R.id.lastCustomerAllLayout://最差客户
                if (entity == null) {

                } else if (entity.worstClient == null) {

                } else {
                    //开始请求客户详情信息
                    requestClientDetail(entity.worstClient.clientId);
                }
                break;


            case R.id.bestCustomerAllLayout://最佳客户
                if (entity == null) {

                } else if (entity.bestClient == null) {

                } else {
                    //开始请求客户详情信息
                    requestClientDetail(entity.bestClient.clientId);
                }
                break;


            // Only this list uses openLaterCustomers and index value 32; the best and worst lists
            // go through openCustomers and index value 18.
            case R.id.laterCustomerLayout://最近更新客户更多
                openLaterCustomers(SearchClientType.clientTypeJinQi);
                break;

            case R.id.lastCustomerLayout:
                openCustomers(SearchClientType.clientTypeZuiCha);
                break;

            case R.id.bestCustomerLayout:
                openCustomers(SearchClientType.clientTypeZuiJia);
                break;

            case R.id.laterCustomerAllLayout_NONE:
                openCustomerPage();
                break;


        }
    }

    /**
     * Passes the list type in the extras bundle under CustomersShowLaterFragment.NESSARY_PRAMAS.
     */
    private void openLaterCustomers(SearchClientType type) {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 32);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CustomersShowLaterFragment.NESSARY_PRAMAS, type);
        intent.putExtras(bundle);
        rootActivity.startActivity(intent);
    }


    /**
     * With no current user nothing happens. If CustomersFragment.isProfileComplete accepts the
     * user, it opens index value 50. Otherwise it sets the please-finish-info text through
     * TipsOperationDialogActivity's static setter, then starts that activity for a result with
     * request code 1.
     */
    private void openCustomerPage() {
        final UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        if (CustomersFragment.isProfileComplete(userModel)) {
            Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
            intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 50);
            rootActivity.startActivity(intent);
        } else {
            TipsOperationDialogActivity.setShowText(RootApplication.getRootApplication().getResources().getString(R.string.please_finish_use_info));
            Intent intent = new Intent(rootActivity, TipsOperationDialogActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 is acted on. The request code is not checked, so any result of 200
        // delivered to this fragment opens index value 5.
        if (resultCode == 200) {
            openIndexPage();
        }
    }

    private void openIndexPage() {
        Intent intent = new Intent(getActivity(), GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 5);
        getActivity().startActivity(intent);
    }


    /**
     * Opens the client list at index value 18, with the type under
     * CustomersShowFragment.NESSARY_PRAMAS.
     */
    private void openCustomers(SearchClientType type) {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 18);
        Bundle bundle = new Bundle();
        bundle.putSerializable(CustomersShowFragment.NESSARY_PRAMAS, type);
        intent.putExtras(bundle);
        rootActivity.startActivity(intent);
    }

    /**
     * Asks for one client's details using its clientId and the current user's id, signed with the
     * fingerprint as in requestClientInfo. The reply opens the view screen from onResponse. With
     * no current user it returns without a request.
     */
    private void requestClientDetail(int defClientId) {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        CommonSender sender = new CommonSender();
        sender.setParam("clientId", defClientId);
        sender.setParam("userId", userModel.id);
        String fp = RootApplication.getFingerPrint();
        BeanLoginedRequest req = new BeanLoginedRequest(sender);
        req.code = fp;
        new ClientCustomerDetailNetRecevier().netGetClientDetailsInfo(rootActivity, req, this);
    }

}
