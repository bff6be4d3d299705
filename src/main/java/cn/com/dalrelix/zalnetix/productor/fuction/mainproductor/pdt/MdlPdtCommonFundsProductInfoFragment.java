/*
 * Shows one fund product: the entity passed under the "datas" argument names the screen, and its
 * share URL is loaded in a JavaScript-enabled web view whose pages can open further H5 screens
 * through newPage. Depending on the current platform, the screen offers either an add-to-library
 * toggle (FinancialPlanner) or a collect toggle (other platforms). Each toggle first checks for a
 * logged-in user, then sends a logged-in request carrying user id, user type label and product id,
 * and flips its icons when the reply has status 200. The int field type is the toggle state shared
 * by setup, success and error handling, and the icon setters. Sharing lazily builds a
 * ShareDialogHelper fed by this fragment's ShareContentProvider methods.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FundMannageAllInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateWorkspaceRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundMannageInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFundsExtraProductEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ForbidHorizontalScrollWebView;

import com.android.volley.VolleyError;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import unnamed.ApiIdProvider;
import unnamed.ChimoLogger;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 普通基金产品信息
 *
 */
public class MdlPdtCommonFundsProductInfoFragment extends FinanceSecretFragment implements View.OnClickListener, ShareContentProvider {

    @InV(name = "title")
    TextView title;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    @InV(name = "profile_image_ok")
    ImageView profile_image_ok;

    @InV(name = "profile_image_add_ok")
    ImageView profile_image_add_ok;

    @InV(name = "layout_ok")
    LinearLayout layout_ok;

    @InV(name = "webView")
    ForbidHorizontalScrollWebView webView;

    @InV(name = "vAddToProductLib")
    ImageView vAddToProductLib;

    @InV(name = "vCollect")
    ImageView vCollect;

    @InV(name = "vShare")
    View vShare;

    /**
     * Read from the arguments in onViewCreated; when it is null, setup stops and the layout stays
     * inflated with no listeners or content.
     */
    private MdlPdtFundsExtraProductEntity productInfoExtraEntity;

    /**
     * Toggle state: 0 means not collected, 1 collected, 3 not in the library, 4 in the library. It
     * is seeded by init and initCharDatas and flipped only after a successful response. The toasts
     * read it before the flip, so each message matches the action just performed.
     */
    private int type;

    /**
     * Created in initShare and handed to ShareDialogHelper together with mTencent.
     */
    protected IWXAPI api;

    private Tencent mTencent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mdl_pdt_fragment_commonfunds_product_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before init, because init sets listeners and visibility on the injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        // Assumes arguments exist; a missing bundle would throw here rather than reach the null
        // check below.
        productInfoExtraEntity = (MdlPdtFundsExtraProductEntity) getArguments().getSerializable("datas");

        if (productInfoExtraEntity == null) return;

        init();
        setProductInfo();
    }

    private void setProductInfo() {
        // Runs after init, so the product name replaces the fixed fund title string that init set.
        ViewHelper.setTextOrEmpty(title, productInfoExtraEntity.getProductName());

        webView.getSettings().setJavaScriptEnabled(true);
        // The page is the product's share URL with from=app and share=false appended as extra
        // query parameters.
        webView.loadUrl(productInfoExtraEntity.shareUrl + "&from=app&share=false");

        // Exposes this fragment to page scripts as the object "android"; from API 17 on, only
        // @JavascriptInterface methods such as newPage are reachable.
        webView.addJavascriptInterface(this, "android");
    }

    private void init() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_fund_title));
        profole_return.setOnClickListener(this);
        profile_image_ok.setOnClickListener(this);
        layout_ok.setOnClickListener(this);

        vAddToProductLib.setOnClickListener(this);
        vCollect.setOnClickListener(this);
        vShare.setOnClickListener(this);

        CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // Hides every toggle first; initCharDatas then shows only the one that fits the platform,
        // while layout_ok and profile_image_ok stay hidden.
        layout_ok.setVisibility(View.GONE);
        vAddToProductLib.setVisibility(View.GONE);
        vCollect.setVisibility(View.GONE);
        profile_image_ok.setVisibility(View.GONE);
        // Seeds type with the "not selected" value for the platform (3 for the library, 0 for
        // collect); initCharDatas may raise it to 4 or 1.
        if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            type = 3;
        } else {
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            type = 0;
        }
        initShare();
        initCharDatas();
    }

    private void initShare() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        String wxAppId = null, qqAppId = null;
        // If the application does not implement ApiIdProvider, both ids stay null and the SDK
        // objects are still created with null ids.
        if (application instanceof ApiIdProvider) {
            wxAppId = ((ApiIdProvider) application).getWxApiId();
            qqAppId = ((ApiIdProvider) application).getQQApiId();
        }
        api = WXAPIFactory.createWXAPI(rootActivity, wxAppId);
        mTencent = Tencent.createInstance(qqAppId, rootActivity);
    }

    private void initCharDatas() {
        CurrentPlatformModel currentPlatformModel = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        boolean isSelected;
        if (currentPlatformModel == CurrentPlatformModel.FinancialPlanner) {
            vAddToProductLib.setVisibility(View.VISIBLE);
            // Concatenating with "" turns the flag into text whatever its declared type:
            // Boolean.TRUE gives "true", "Y" matches ignoring case, and null gives "null", which
            // counts as not selected.
            isSelected = "true".equals(productInfoExtraEntity.isLibilityProduct + "") || "y".equalsIgnoreCase(productInfoExtraEntity.isLibilityProduct + "");
            if (isSelected) {
                profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
                vAddToProductLib.setImageResource(R.drawable.icon_collection_pressed);
                // Marks the product as already in the library, so the next tap's success toast
                // reads as a removal.
                type = 4;
            }
        } else {
            vCollect.setVisibility(View.VISIBLE);
            isSelected = "true".equals(productInfoExtraEntity.isCollectionProduct + "") || "y".equalsIgnoreCase(productInfoExtraEntity.isCollectionProduct + "");
            if (isSelected) {
                profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
                vCollect.setImageResource(R.drawable.icon_collection_pressed);
                // Marks the product as already collected, so the next tap's success toast reads as
                // a cancellation.
                type = 1;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Return and share are handled before the login check, so they work for guests; every
        // other click needs a current user.
        int i = v.getId();

        if (i == R.id.profole_return) {
            getActivity().finish();
            return;
        } else if (i == vShare.getId()) {
            shareTo();
            return;
        }

        // 以后的所有情况都判断是否登錄
        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null) {
            // 触发登录
            doLogin();
            return;
        }

        // The header icon and the bottom icon send the same collect request.
        if (i == R.id.profile_image_ok || i == R.id.vCollect) {
            if (productInfoExtraEntity == null) return;
            netGetColloct();
        } else if (i == R.id.layout_ok || i == R.id.vAddToProductLib) {
            if (productInfoExtraEntity == null) return;
            netGetAddToProduct();
        }
    }

    private void doLogin() {
        startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
    }

    /**
     * Builds a plain (not logged-in) BeanRequest keyed by fund manager code and fund id. Its
     * result is handled in onResponse, which opens the manager screen.
     */
    private void netGetFundMannageInfo() {
        if (productInfoExtraEntity == null) return;

        CommonSender commonSender = new CommonSender();
        commonSender.put("fundManagerCode", productInfoExtraEntity.getFundManagerCode());
        commonSender.put("fundId", productInfoExtraEntity.getId());

        // The device fingerprint travels as the request's code field, as in the other two
        // requests.
        String fingerPrint = RootApplication.getFingerPrint();
        BeanRequest<CommonSender> fundsProductInfoNetSender = new BeanRequest<CommonSender>(commonSender);
        fundsProductInfoNetSender.code = fingerPrint;

        new GetFundMannageInfoNetRecevier().netGetFundManagerInfo(rootActivity, fundsProductInfoNetSender, this);
    }

    /**
     * Sends the same payload whatever the current state; only the local type decides which toast
     * and icons follow a success.
     */
    private void netGetAddToProduct() {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        Long userId = userModel.getId();
        String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.put("userId", userId);
        commonSender.put("userType", userType);
        commonSender.put("awbProductId", productInfoExtraEntity.getId());

        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> collectProductNetSender = new BeanLoginedRequest<CommonSender>(commonSender);
        collectProductNetSender.code = fingerPrint;

        // The reply comes back to this fragment's onResponse or onErrorResponse under
        // requestAddToProductLibilary.
        new CollectProductNetRecevier().netAddToProductLibilary(rootActivity, collectProductNetSender, MdlPdtCommonFundsProductInfoFragment.this);
    }

    private void netGetColloct() {
        UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (userModel == null) return;

        Long userId = userModel.getId();
        String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.put("userId", userId);
        commonSender.put("userType", userType);
        commonSender.put("awbProductId", productInfoExtraEntity.getId());

        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> collectProductNetSender = new BeanLoginedRequest<CommonSender>(commonSender);
        collectProductNetSender.code = fingerPrint;

        // Same payload as the library request, but routed under requestGetProductCollection.
        new CollectProductNetRecevier().netGetProductCollection(rootActivity, collectProductNetSender, MdlPdtCommonFundsProductInfoFragment.this);
    }

    @Override
    public <T> void onResponse(int requestId, String message, T t) {
        super.onResponse(requestId, message, t);
        // Only status 200 changes anything; other statuses leave icons and type untouched, and
        // this code shows no toast for them.
        if (requestId == CollectProductNetRecevier.requestGetProductCollection && t instanceof CollectProductNetRecevier) {
            CollectProductNetRecevier collectProductNetRecevier = (CollectProductNetRecevier) t;
            if (collectProductNetRecevier.status == 200) {
                // Checked before setCollectImg flips the state. For example, type 0 shows "collect
                // success" and then becomes 1; type 1 shows "cancel collect success" and then
                // becomes 0.
                if (type == 0) {
                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success) );
                } else {
                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success) );
                }

                setCollectImg();
                // Tells other screens that listen for root events to refresh this product and the
                // workspace.
                RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
                RootApplication.getRootApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
            }
        } else if (requestId == CollectProductNetRecevier.requestAddToProductLibilary && t instanceof CollectProductNetRecevier) {
            CollectProductNetRecevier collectProductNetRecevier = (CollectProductNetRecevier) t;
            if (collectProductNetRecevier.status == 200) {
                // Mirrors the collect branch: type 3 shows "add success" and becomes 4; any other
                // value shows the removal message and becomes 3.
                if (type == 3) {
                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success) );
                } else {
                    toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success) );
                }

                setAddProduct();
                RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoExtraEntity.getId()));
                RootApplication.getRootApplication().sendRootEvent(new UpdateWorkspaceRootEvent());
            }
        } else if (requestId == GetFundMannageInfoNetRecevier.requestGetFundManagerInfo && t instanceof GetFundMannageInfoNetRecevier) {
            GetFundMannageInfoNetRecevier getFundMannageInfoNetRecevier = (GetFundMannageInfoNetRecevier) t;
            // Navigates only when the reply carries data; an empty reply is silently ignored.
            if (getFundMannageInfoNetRecevier.datas != null) {
                goFinancialFundMannageFragment(getActivity(), getFundMannageInfoNetRecevier.datas);
            }
        }
    }

    /**
     * Opens the shared host activity with a fragment index extra and passes the manager entity as
     * a Serializable under "FRAGMENT_params".
     */
    public void goFinancialFundMannageFragment(Context context, FundMannageAllInfoEntity fundMannageAllInfoEntity) {
        Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3127);

        Bundle bundle = new Bundle();
        bundle.putSerializable("FRAGMENT_params", fundMannageAllInfoEntity);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public void onErrorResponse(int requestId, String message, VolleyError volleyError) {
        super.onErrorResponse(requestId, message, volleyError);

        // type has not been flipped on failure, so the message names the attempted action. For
        // example, type 1 means a cancel was tried, which gives "cancel collect failed".
        if (requestId == CollectProductNetRecevier.requestGetProductCollection) {
            if (type == 0) {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial) );
            } else {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial) );
            }
        } else if (requestId == CollectProductNetRecevier.requestAddToProductLibilary) {
            if (type == 3) {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial) );
            } else {
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial) );
            }
        }
    }


    /**
     * 設置收藏圖片
     */
    private void setCollectImg() {
        // Toggles between the two collect states: 0 becomes 1 with the pressed icons, and any
        // other value becomes 0 with the normal icons.
        if (type == 0) {
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
            vCollect.setImageResource(R.drawable.icon_collection_pressed);
            type = 1;
        } else {
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            vCollect.setImageResource(R.drawable.icon_collection_normal);
            type = 0;
        }
    }

    private void setAddProduct() {
        // Toggles between the two library states: 3 becomes 4 with the pressed icons, and any
        // other value becomes 3.
        if (type == 3) {
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
            vAddToProductLib.setImageResource(R.drawable.icon_collection_pressed);
            type = 4;
        } else {
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            vAddToProductLib.setImageResource(R.drawable.icon_collection_normal);
            type = 3;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Created on the first share tap and reused for later ones, so the SDK handles it captured are
     * the ones from initShare.
     */
    protected ShareDialogHelper shareControl;

    private void shareTo() {
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, MdlPdtCommonFundsProductInfoFragment.this, api, mTencent, false);
        }
        shareControl.showShareDialogAt(1, 1);
    }

    /**
     * The callbacks below feed the share dialog from the entity's share fields; no thumbnail URL
     * is supplied.
     */
    @Override
    public String doProcessingShareURL() {
        return productInfoExtraEntity.shareUrl;
    }

    @Override
    public String doProcessingThumbURL() {
        return null;
    }

    @Override
    public String doProcessingShareContent() {
        return productInfoExtraEntity.shareDescription;
    }

    @Override
    public String doProcessingShareTitle() {
        return productInfoExtraEntity.shareTitle;
    }

    /**
     * Called from page script as android.newPage(url, title), so it may run off the main thread.
     * An empty or null url is ignored; otherwise the page opens in CommonH5Activity as an H5Bean
     * under "EXTRA_KEY_SERIALIZABLE", with an empty first field.
     */
    @JavascriptInterface
    public void newPage(String url, String title) {
        ChimoLogger.log("newPage() called with: url = [" + url + "], title = [" + title + "]", new Object[0]);
        if (TextUtils.isEmpty(url)) return;

        H5Bean h5Bean = new H5Bean("", title, url);

        startActivity(new Intent(rootActivity, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", h5Bean));
    }

    public void changeTitle(String title) {

    }

    public void more() {

    }

    public void advisory(String title) {

    }

    public void consult(String title) {

    }

    public void detail(String title) {

    }

    public String forEchart() {
        return null;
    }

    public void shareInfo(String title) {

    }

    public void saveRecommendInfo(String title, String url, String productCode) {

    }

    public void gotoProductChangeHistory(String title) {

    }

    public void gotoProductPortfolioDetail(String title) {

    }
}
