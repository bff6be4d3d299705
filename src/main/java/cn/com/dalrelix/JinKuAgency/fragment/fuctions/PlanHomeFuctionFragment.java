/*
 * Shows the four function tiles of the plan home page with two alert badge icons, driven by an
 * alert check against the server. On view creation both badges are hidden. For a logged-in role,
 * requestAlertCheck sends the user's id and register type, and onResponse shows the schedule badge
 * for an appointment alert and the product badge for an account or product alert. Reservation,
 * warning-read and home-refresh events, and a CustomerReversion push, repeat the check 100 ms
 * later. Tiles open pages in GroupFinanceSecretTopControlActivity, or the login screen when nobody
 * is logged in.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.entity.AdvisorCheckAlertEntity;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeReservationRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.event.ChangeWarningReadRootEvent;
import cn.com.dalrelix.JinKuAgency.entity.net.receive.AdvisorCheckAlertNetRecevier;
import cn.com.dalrelix.JinKuAgency.fuction.profile.FuctionWarnShowFragment;
import cn.com.dalrelix.JinKuAgency.fuction.push.PushTypeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 方案首页-功能
 */
public class PlanHomeFuctionFragment extends GroupFinanceSecretFragment implements
        View.OnClickListener {

    /**
     * Each tile marked on = true is one of the ids onClick dispatches. All fields stay null until
     * ViewInjector2 runs in onViewCreated.
     */
    @InV(id = R.id.layout_calc, on = true)
    FrameLayout layout_calc;
    @InV(id = R.id.layout_product, on = true)
    FrameLayout layout_product;
    @InV(id = R.id.layout_schedule, on = true)
    FrameLayout layout_schedule;
    @InV(id = R.id.layout_property, on = true)
    FrameLayout layout_property;

    /**
     * Badge icons that onResponse shows, hideAlertIcons hides, and openSchedulePage hides for the
     * schedule one.
     */
    @InV(id = R.id.img_product)
    ImageView img_product;
    @InV(id = R.id.img_schdule)
    ImageView img_schdule;

    /**
     * Returns false for the base class's login hook. Login state is checked per action instead, in
     * loadData, onEventMainThread and onClick.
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
        // attachToRoot is false because the fragment framework adds the returned view to its
        // container.
        View root_view = inflater.inflate(2131428050, container, false);
        return root_view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must precede loadData, which touches img_product and img_schdule straight
        // away.
        ViewInjector2.getInstance().inject(this, view);
        loadData();
    }

    /**
     * Badges start hidden, and the alert check is sent only when a role model exists and is not
     * UNLOGIN.
     */
    private void loadData() {
        hideAlertIcons();
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {

        } else {
            requestAlertCheck();
        }
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);

        if (event != null) {
            // Reservation, warning-read and home-refresh events refresh the badges, but only for a
            // logged-in role.
            if (event instanceof ChangeReservationRootEvent || event instanceof UpdateHomePagerRootEvent || event instanceof ChangeWarningReadRootEvent) {
                //角色判断
                if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {

                } else {
                    // The check runs 100 ms later, through a runnable posted on layout_property.
                    ViewHelper.postDelayedSafely(layout_property, new Runnable() {
                        @Override
                        public void run() {
                            requestAlertCheck();
                        }
                    }, 100);
                }
            } else if (event instanceof PushTypeRootEvent) {
                PushTypeRootEvent pushTypeRootEvent = (PushTypeRootEvent) event;
                // A push triggers the check only when its type is CustomerReversion; other push
                // types are ignored.
                if (pushTypeRootEvent.pushType == PushType.CustomerReversion) {
                    //角色判断
                    if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {

                    } else {
                        ViewHelper.postDelayedSafely(layout_property, new Runnable() {
                            @Override
                            public void run() {
                                requestAlertCheck();
                            }
                        }, 100);
                    }
                }
            }
        }
    }

    /**
     * Sends the user's id, plus the register type label from ViewHelper as userType, signed with
     * the device fingerprint; the reply arrives in onResponse. With no current user no request is
     * sent.
     */
    final void requestAlertCheck() {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        Long userId = userModel.getId();
        String type = ViewHelper.getRegisterTypeLabel();
        CommonSender sender = new CommonSender();
        sender.setParam("userId", userId);
        sender.setParam("userType", type);
        String finger = RootApplication.getFingerPrint();
        BeanLoginedRequest req = new BeanLoginedRequest(sender);
        req.code = finger;
        new AdvisorCheckAlertNetRecevier().netGetAdvisorCheckAlert(rootActivity, req, this);
    }

    /**
     * Record which alert lit img_product in the last reply; openProductPage reads
     * img_product_product.
     */
    boolean img_product_accout = false;
    boolean img_product_product = false;

    @Override
    public <T> void onResponse(int type, String url, T response) {
        super.onResponse(type, url, response);
        if (response instanceof AdvisorCheckAlertNetRecevier && type == AdvisorCheckAlertNetRecevier.requestGetAdvisorCheckAlert) {
            AdvisorCheckAlertNetRecevier recevier = (AdvisorCheckAlertNetRecevier) response;
            // A reply with null datas leaves badges and flags as they were.
            if (recevier.datas != null) {
                AdvisorCheckAlertEntity entity = recevier.datas;

                // The schedule badge is only ever turned on here. A later reply without the alert
                // leaves it showing until hideAlertIcons or openSchedulePage hides it.
                if (entity.appointmentAlert != null && "Y".equalsIgnoreCase(entity.appointmentAlert)) {
                    img_schdule.setVisibility(View.VISIBLE);
                }
                // The product badge and both flags are reset on every reply, then set again by
                // either alert, compared without case. For example, accountAlert y with
                // productAlert N shows the badge, with img_product_accout true and
                // img_product_product false.
                img_product.setVisibility(View.INVISIBLE);
                img_product_accout = false;
                img_product_product = false;
                if (entity.accountAlert != null && "Y".equalsIgnoreCase(entity.accountAlert)) {
                    img_product.setVisibility(View.VISIBLE);
                    img_product_accout = true;
                }
                if (entity.productAlert != null && "Y".equalsIgnoreCase(entity.productAlert)) {
                    img_product.setVisibility(View.VISIBLE);
                    img_product_product = true;
                }
            }
        }

    }

    private void hideAlertIcons() {
        img_product.setVisibility(View.INVISIBLE);
        img_schdule.setVisibility(View.INVISIBLE);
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

        // Any tap while logged out, or with no role model, opens the login screen instead of the
        // tile's page.
        int id = view.getId();

        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == Jole.UNLOGIN) {
            Intent intent = new Intent(rootActivity, LoginByVerifyCodeActivity.class);
            startActivity(intent);
        } else {
            switch (id) {
                case R.id.layout_calc:
                    openCalcPage();
                    break;
                case R.id.layout_product:
                    openProductPage();
                    break;
                case R.id.layout_schedule:
                    openSchedulePage();
                    break;
                case R.id.layout_property:
                    openPropertyPage();
                    break;

            }
        }
    }

    /**
     * Opens index value 29. The other tiles use 23 for products, 25 for schedule and 24 for
     * property.
     */
    private void openCalcPage() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 29);
        rootActivity.startActivity(intent);
    }

    private void openProductPage() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 23);
        // Passes whether the product alert was set in the last reply, so a reply with only the
        // account alert passes false.
        intent.putExtra(FuctionWarnShowFragment.shouldShowProductWarnRed, img_product_product);
        rootActivity.startActivity(intent);
    }

    private void openSchedulePage() {
        // Hides the schedule badge on opening. It comes back only when a later check returns Y for
        // appointmentAlert.
        img_schdule.setVisibility(View.INVISIBLE);
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 25);
        rootActivity.startActivity(intent);
    }

    private void openPropertyPage() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 24);
        rootActivity.startActivity(intent);
    }

}
