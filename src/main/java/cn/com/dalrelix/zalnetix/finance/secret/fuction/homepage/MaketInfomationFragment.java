/*
 * Shows one market news item in an embedded web view and lets the user share it. The item comes
 * from the arguments under FRAGMENT_INFO; without it, only the no-info view is shown. Otherwise
 * its URL is loaded, or a bundled error page when the URL is null, and for non-file URLs the host
 * becomes the back text. The share button creates ShareDialogHelper once and passes this fragment
 * as the ShareContentProvider. The dialog reads URL, title, content and thumbnail from the
 * doProcessing methods, and gets WeChat and QQ API objects built from IDs the application
 * supplies.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitInfomationEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.webview.ZalnetixWebControlView;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.net.URI;

import unnamed.ApiIdProvider;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MaketInfomationFragment extends FinanceSecretFragment implements View.OnClickListener, ShareContentProvider {

    public static final String FRAGMENT_INFO = "infomation";
    @InV(name = "profole_return")
    LinearLayout profole_return;
    @InV(name = "title")
    TextView title;
    @InV(name = "profile_image_ok")
    RelativeLayout profile_image_ok;
    @InV(name = "layout_no_info")
    RelativeLayout layout_no_info;
    @InV(name = "controlView")
    ZalnetixWebControlView controlView;
    MakitInfomationEntity entity;

    ShareDialogHelper shareControl;
    private boolean flag = false;

    String showUrl;

    public MaketInfomationFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_maketinfomation_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        entity = (MakitInfomationEntity) getArguments().get(FRAGMENT_INFO);
        // init runs before the null check so the default title and both buttons work even when
        // there is no item; a present item then overwrites the title.
        init();
        if (entity == null) {
            layout_no_info.setVisibility(View.VISIBLE);
            return;
        }
        ViewHelper.setAnyText(title, entity.getTitle());

        showUrl = entity.getUrl();
        // A null URL falls back to the bundled error page, so the web view always has something to
        // load.
        if (showUrl == null) {
            showUrl = "file:///android_asset/web/error/ErrorPage.html";
        }
        controlView.loadUrl(showUrl);
        // A malformed URL makes URI.create throw. The exception is swallowed, so the load already
        // started goes on and only the back text is left unset.
        try {
            // Local file pages, such as the fallback, have no host to show.
            if (!showUrl.startsWith("file")) {
                String host = URI.create(showUrl).getHost();
                controlView.setBackText(host);
            }
        } catch (Exception e) {
        }

    }

    private void init() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_infomations));
        profole_return.setOnClickListener(this);
        profile_image_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.profole_return) {
            getActivity().finish();
        } else if (id == R.id.profile_image_ok) {
            shareTo();
        }
    }

    private void shareTo() {
        // The helper and its QQ and WeChat API objects are built on the first tap only, then
        // reused for later taps.
        if (shareControl == null) {
            shareControl = new ShareDialogHelper(rootActivity, this, getWxApi(), getTencentApi(), false);
        }
        shareControl.showShareDialog();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before the superclass teardown, and skipped if injection never
        // set it.
        if (controlView != null) {
            controlView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public String doProcessingShareURL() {
        if (this.entity == null) {
            return null;
        }
        // Appends a share marker to the item URL, for example "…?id=5" becomes "…?id=5&share=1";
        // with no item, null is returned.
        return this.entity.getUrl() + "&share=1";
    }

    @Override
    public String doProcessingShareContent() {
        if (this.entity == null) {
            return null;
        }
        return this.entity.content;
    }

    @Override
    public String doProcessingShareTitle() {
        if (this.entity == null) {
            return null;
        }
        return this.entity.title;
    }

    @Override
    public String doProcessingThumbURL() {
        // The thumbnail depends on the current platform; any platform other than the two checked
        // yields null.
        CurrentPlatformModel temp = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        if (temp == CurrentPlatformModel.FinancialPlanner) {
            //财务策划师应用后台图标地址
            return "";
        } else if (temp == CurrentPlatformModel.FinancialRequirePerson) {
            //财务需求者应用后台图标地址
            return "";
        } else {
            return null;
        }
    }

    /**
     * Reads the QQ app ID from the application only if it implements ApiIdProvider; otherwise the
     * ID passed is null. Each call creates a new Tencent instance.
     */
    public Tencent getTencentApi() {
        FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
        String qqApiId = null;
        if (app instanceof ApiIdProvider) {
            qqApiId = ((ApiIdProvider) app).getQQApiId();
        }
        Tencent mTencent = Tencent.createInstance(qqApiId, getActivity());
        return mTencent;
    }

    /**
     * Same lookup as getTencentApi but for the WeChat ID, and it also returns a new API object on
     * each call.
     */
    public IWXAPI getWxApi() {
        FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
        String wxApiId = null;
        if (app instanceof ApiIdProvider) {
            wxApiId = ((ApiIdProvider) app).getWxApiId();
        }
        IWXAPI wxapi = WXAPIFactory.createWXAPI(getActivity(), wxApiId);
        return wxapi;
    }
}
