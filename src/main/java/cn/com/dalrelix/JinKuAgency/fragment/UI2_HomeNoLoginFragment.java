/*
 * Home screen for a visitor who has not logged in. After the layout is inflated, the fields are
 * injected, a home-data request is sent with this fragment as callback, and the header is set up.
 * A successful response fills several containers, each by swapping in a child fragment that
 * receives its data as a serializable argument, and may open an activity popup and a registration
 * ad dialog; flags in the shared app config decide whether those two dialogs appear. Quick-entry
 * clicks open other screens or the login page, and change events start a new request when a role
 * is set that is not UNLOGIN.
 */
package cn.com.dalrelix.JinKuAgency.fragment;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.FindNewCutomerBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GroupHomePersonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHomePagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GroupHomePersonEntityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientOneHasChangeRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.AdvTipsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomePageNeedsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomeBannerFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.UI2_HomePageNewsFragment;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.membership.MembershipTaskListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetAppActivityNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;

import unnamed.HomeAdapter;
import unnamed.ViewInjector2;
import unnamed.ImageLoader;

public class UI2_HomeNoLoginFragment extends GroupFinanceSecretFragment implements View.OnClickListener {
    /**
     * Fields marked with InV are filled by ViewInjector2.inject in onViewCreated, so they are
     * still null before that call.
     */
    @InV(id = R.id.title)
    TextView title;

    @InV(id = R.id.login_login, on = true)
    Button login_login;

    @InV(id = R.id.iv_message, on = true)
    View ivMessage;

    @InV(id = R.id.personDatas)
    LinearLayout personDatas;

    @InV(id = R.id.go2Logins)
    LinearLayout go2Logins;
    @InV(id = R.id.tv_total_assets, on = true)
    TextView tvTotalAssets;
    @InV(id = R.id.tv_total_coins, on = true)
    TextView tvTotalCoins;
    @InV(id = R.id.tv_total_clients, on = true)
    TextView tvTotalClients;
    @InV(id = R.id.tv_finance_planning, on = true)
    TextView tvFinancePlanning;
    @InV(id = R.id.v_find_client, on = true)
    View vFindCLient;
    @InV(id = R.id.v_dingzhi, on = true)
    View vDingzhi;
    @InV(id = R.id.v_products, on = true)
    View vProducts;
    @InV(id = R.id.v_gold, on =true)
    View vGold;
    @InV(id = R.id.weeks)
    LinearLayout weeks;
    HomeAdapter adapt;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_no_login_fragment_ui2, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come before initViews, which dereferences title, personDatas, go2Logins
        // and the four figure views.
        ViewInjector2.getInstance().inject(this,view);
        requestHomeData();
        initViews();
    }

    /**
     * Wraps a fresh common sender in a BeanRequest, stamps it with the device fingerprint as its
     * code, and asks the receiver to load the advisor home data, passing this fragment as the
     * callback; the result is handled in onResponse.
     */
    private void requestHomeData() {
        GroupHomePersonEntityNetRecevier adviseHomePageExNetRecevier;
        BeanRequest<CommonSender> adviseHomePageExNetSender;
        CommonSender sender = CommonSenderFactory.createCommonSender();
        String code = RootApplication.getFingerPrint();

        adviseHomePageExNetRecevier = new GroupHomePersonEntityNetRecevier();
        adviseHomePageExNetSender = new BeanRequest<CommonSender>(sender);
        adviseHomePageExNetSender.code = code;

        adviseHomePageExNetRecevier.netGetAdvisorHomeData(rootActivity,adviseHomePageExNetSender,this);
    }
    @Override
    public <T> void onResponse(int status, String key, T results) {
        super.onResponse(status, key, results);
        // Only a result of this receiver type with status 101 is handled here; any other result
        // goes only to the base class. A response without datas returns before any part of the
        // screen changes.
        if (results instanceof GroupHomePersonEntityNetRecevier && status == 101) {
            GroupHomePersonEntityNetRecevier adviseHomePageNetRecevier = (GroupHomePersonEntityNetRecevier) results;
            if(adviseHomePageNetRecevier.datas == null){
                return;
            }
            GroupHomePersonEntity homePageSplash = adviseHomePageNetRecevier.datas;

            // The config flag defaults to false, so the popup appears only once that key has been
            // set to true. Only the first entry of appActivity is used: its image is loaded as a
            // bitmap into an ActivityImageTarget, which opens the dialog when loading succeeds.
            if ((boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_ACTIVITY", false)) {// 显示活动弹框
                ArrayList<GetAppActivityNetRecevier.AppActivityEntity> activityEntities = homePageSplash.appActivity;
                if (activityEntities != null && activityEntities.size() > 0) {
                    final GetAppActivityNetRecevier.AppActivityEntity activityEntity = activityEntities.get(0);
                    ImageLoader.with(rootActivity)
                            .load(activityEntity.getImageUrl())
                            .asBitmap()
                            .into(new UI2_HomeNoLoginFragment$ActivityImageTarget(this, activityEntity));
                }
            }
            // showHomeAdDialog checks its own IS_SHOW_HOME_AD flag, so showRegister alone does not
            // guarantee the ad appears.
            if (homePageSplash.showRegister) {
                showHomeAdDialog();
            }
            //显示广告条
            showBanner(homePageSplash.banner);
            // Unlike the banner, which is handed over even when null, each remaining section is
            // shown only when its data is present and, for lists, not empty. If a section is
            // skipped, its container keeps whatever it held before.
            if (homePageSplash.dataCount != null) {//显示大咖数据
                showDataCount(homePageSplash.dataCount);
            }
            if (homePageSplash.needs != null && !homePageSplash.needs.isEmpty()) {//显示用户需求
                showNeeds(homePageSplash.needs);
            }
            if (homePageSplash.clients != null && !homePageSplash.clients.isEmpty()) {//显示拓展客户
                showClients(homePageSplash.clients);
            }
            if (homePageSplash.news != null && homePageSplash.news.size() > 0){//显示头条资讯
                showNews(homePageSplash.news);
            }
        }
    }

    /**
     * Each show method follows the same pattern: build a new child fragment, put its data under
     * "EXTRA_KEY_SERIALIZABLE", and replace whatever fills a fixed container. Because replace is
     * used, a second response swaps in fresh fragments instead of stacking them.
     */
    private void showNeeds(ArrayList<GetFinancialNeedsListRecevier.FinanceDemandEntity> needs) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        HomePageNeedsFragment fragment = new HomePageNeedsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",needs);
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.contentFragment_layout_ui2,fragment);
        // commitAllowingStateLoss avoids the IllegalStateException that commit throws when the
        // response arrives after the state has been saved; the cost is that this transaction may
        // be lost if the state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showNews(ArrayList<HomePersonEntity_UI2.NewsBean> newsList) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        UI2_HomePageNewsFragment fragment = new UI2_HomePageNewsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",newsList);
        fragment.setArguments(bundle);
        // News goes into go2NewsPage.
        fragmentTransaction.replace(R.id.go2NewsPage,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showBanner(ArrayList<BannerInfoEntity> banners) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        UI2_HomeBannerFragment fragment = new UI2_HomeBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",banners);
        fragment.setArguments(bundle);
        // The banner list, which may be null, goes into go2BannerPage.
        fragmentTransaction.replace(R.id.go2BannerPage,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showDataCount(GroupHomePersonEntity.DataCountEntity dataCount) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        AdvTipsFragment fragment = new AdvTipsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",dataCount);
        fragment.setArguments(bundle);
        // The data-count object goes into go2AdvPage.
        fragmentTransaction.replace(R.id.go2AdvPage,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showClients(ArrayList<GroupHomePersonEntity.NewClientsEntity> clients) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FindNewCutomerBannerFragment fragment = new FindNewCutomerBannerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_KEY_SERIALIZABLE",clients);
        fragment.setArguments(bundle);
        // The new-client list goes into go2FindPage.
        fragmentTransaction.replace(R.id.go2FindPage,fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; a clicked view whose id has no case here does nothing.
        switch (v.getId()) {
            case R.id.v_find_client://拓展
                openFindClientPage();
                break;
            case R.id.v_dingzhi:
                ((GroupFinanceSecretTabActivity) rootActivity).selectTab(2);
                break;
            case R.id.iv_message:
                // The message icon leads straight to login on this screen.
                openLogin();
                break;
            case R.id.v_products:
                openProductsPage();
                break;
            case R.id.v_gold:
                // needLogin comes from the base fragment; when it returns true, the login page
                // opens instead, and return skips the membership page.
                if (needLogin()) {
                    openLogin();
                    return;
                }
                startActivity(new Intent(rootActivity, MembershipTaskListActivity.class));
                break;
        }
    }

    /**
     * Opens the top-control activity with 69 under the FRAGMENT_INDEX extra key.
     */
    private void openProductsPage() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 69);
        rootActivity.startActivity(intent);
    }

    /**
     * Same as openProductsPage, but passes 55 under the FRAGMENT_INDEX key.
     */
    private void openFindClientPage() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 55);

        rootActivity.startActivity(intent);
    }

    @Override
    public boolean shouldCheckLogin() {
        return false;
    }

    private void openLogin() {
        startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the title to app_name from the application's resources, hides personDatas and
     * go2Logins, and sets the four figure labels to 20; setTextSize with a single float uses
     * scaled-pixel units.
     */
    private void initViews(){
        Resources res = RootApplication.getRootApplication().getResources();
        title.setText(res.getString(R.string.app_name));
        personDatas.setVisibility(View.GONE);
        go2Logins.setVisibility(View.GONE);

        tvTotalAssets.setTextSize(20);
        tvTotalClients.setTextSize(20);
        tvTotalCoins.setTextSize(20);
        tvFinancePlanning.setTextSize(20);
    }
    @Override
    public void onEventMainThread(RootEvent event) {
        // Null events and any other event type are ignored. A refresh is skipped while the role
        // model is null or UNLOGIN; otherwise requestHomeData runs again, and its response
        // replaces the child fragments and may show the dialogs again.
        if (event != null) {
            if (event instanceof ClientHasChangeRootEvent || event instanceof UpdateHomePagerRootEvent || event instanceof ClientOneHasChangeRootEvent) {
                if(FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                        || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN){
                    return;
                }
                requestHomeData();
            }
        }
    }

    private void showHomeAdDialog() {
        try {
            // The flag defaults to true, so the ad keeps appearing until a close click stores
            // false through AdCloseListener.
            boolean show = (boolean) FinanceSecretApplication.mApplication.getConfig().get("IS_SHOW_HOME_AD", true);

            if (!show)
                return;

            // Because the dialog cannot be cancelled, only the two views given the listener below
            // can close it.
            AlertDialog dialog = new AlertDialog.Builder(rootActivity, R.style.TransparentDialog)
                    .setView(R.layout.layout_home_ad)
                    .setCancelable(false)
                    .create();

            // show must come first, because the dialog's layout is inflated during show; before
            // that, findViewById would return null for both views.
            dialog.show();

            View.OnClickListener listener = new UI2_HomeNoLoginFragment$AdCloseListener(this, dialog);

            dialog.findViewById(R.id.iv_ad).setOnClickListener(listener);
            dialog.findViewById(R.id.dismiss).setOnClickListener(listener);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and swallowed, so the rest of onResponse still runs, though
            // the dialog may be left without close listeners.
            Log.e("", "showRewards: " + e.getMessage());
        }
    }

}
