/*
 * Lets a logged-in user open a share dialog in one of two variants: a customer-facing share or an
 * adviser-facing share. Tapping layout_user or layout_client first sets isUser, then opens the
 * dialog. The dialog helper is built on the first tap and reused after that. It receives the
 * WeChat and QQ handles made in onCreate, plus this fragment as its ShareContentProvider. The
 * doProcessing callbacks read isUser each time they are called, so the title, text and link they
 * return match the entry that was tapped last.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretApplication;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import unnamed.ApiIdProvider;
import unnamed.ShareContentProvider;
import unnamed.ShareDialogHelper;
import unnamed.ViewInjector2;

public class GroupNewFindFriendFragment extends GroupFinanceSecretFragment
        implements View.OnClickListener, ShareContentProvider{
    /**
     * Views are bound by ViewInjector2 in onViewCreated, so they are null until then.
     */
    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    @InV(id = R.id.title)
    TextView title;


    @InV(id = R.id.layout_client, on = true)
    RelativeLayout layout_client;

    @InV(id = R.id.layout_user, on = true)
    RelativeLayout layout_user;

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    /**
     * WeChat and QQ handles, created in onCreate and passed to the dialog helper, so they must
     * exist before the first tap.
     */
    private IWXAPI api;
    private Tencent mTencent;

    private ShareDialogHelper shareControl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The share handles, made from the application's ids as GroupFindFriendFragment makes them.
        ApiIdProvider ids = (ApiIdProvider) GroupFinanceSecretApplication.getmApplication();
        api = WXAPIFactory.createWXAPI(getActivity(), ids.getWxApiId());
        mTencent = Tencent.createInstance(ids.getQQApiId(), getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.group_finance_secret_findfriend, container, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
    }

    /**
     * Selects the share variant: true for the layout_user entry, false for layout_client. It
     * defaults to false and is always set in onClick before the dialog is shown.
     */
    private boolean isUser;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.layout_user) {
            isUser = true;
            showShareControl();
        } else if (viewId == R.id.layout_client) {
            isUser = false;
            showShareControl();
        } else if (viewId == R.id.profole_return) {
            getActivity().finish();
        }
    }

    private void showShareControl() {
        // Built once per fragment instance, so api and mTencent are captured at that moment and
        // are not re-read.
        if (shareControl == null){
            shareControl = new ShareDialogHelper(rootActivity, this, api, mTencent, false);
        }
        // The second argument is 1 for the user variant and 0 for the client variant; the first
        // argument is the same in both.
        if (isUser){
            shareControl.showShareDialogAt(1, 1);
        }else{
            shareControl.showShareDialogAt(1, 0);
        }
    }

    @Override
    public String doProcessingThumbURL() {
        // Both branches return an empty string, so neither variant supplies a thumbnail URL.
        if (isUser){
            return "";
        }
        return "";
    }

    @Override
    public String doProcessingShareURL() {
        if (isUser) {
            return "http://share.example/user";
        }
        return "http://share.example/adviser";
    }

    @Override
    public String doProcessingShareContent() {
        // The user variant takes the customer strings and the client variant takes the adviser
        // strings. The same split applies to the title below.
        if (isUser) {
            return RootApplication.getRootApplication().getResources().getString(R.string.customer_find_share_content);
        }
        return RootApplication.getRootApplication().getResources().getString(R.string.adviser_find_share_content);
    }

    @Override
    public String doProcessingShareTitle() {
        if (isUser) {
            return RootApplication.getRootApplication().getResources().getString(R.string.share_download_app_customer);
        }
        return RootApplication.getRootApplication().getResources().getString(R.string.share_download_app_advisor);
    }
}
