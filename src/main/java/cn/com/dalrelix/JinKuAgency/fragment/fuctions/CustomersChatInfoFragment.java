/*
 * Shows one client's profile, passed in the arguments, and offers a single action button. initData
 * reads the ClientCustomerEntity and the isMyClient flag, then bindProfile fills the name, the
 * head image and the optional fields, hiding rows and separators for missing values. For one's own
 * client the button starts a chat through SaveContactTask. Otherwise a verified user sends a
 * become-owner push request, while an unverified user is asked to get verified, which may first
 * fetch the verification state. The listener classes share entity and mUserVerfiedStateEntity with
 * this fragment and call back into requestVerifyState and openAuthorActivity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.fuction.login.AdvisorAuthorActivity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetUserVerfiedStateNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import unnamed.EasemobManager;
import unnamed.SaveContactTask;
import unnamed.ImageDisplayUtils;
import unnamed.DialogHelper;
import unnamed.CommonUtils;
import unnamed.ClientViewBinder;
import unnamed.LoadOptions;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 开始对话
 *
 */
public class CustomersChatInfoFragment extends GroupFinanceSecretFragment implements
        OnClickListener {
    @InV(id = R.id.text_userinfo_person_post)
    TextView text_userinfo_person_post;
    @InV(id = R.id.text_userinfo_person_post_tag)
    TextView text_userinfo_person_post_tag;
    @InV(id = R.id.headUri)
    CircleImageView headUri;
    @InV(id = R.id.text_name)
    TextView text_name;
    @InV(id = R.id.text_sex)
    TextView text_sex;
    @InV(id = R.id.text_age)
    TextView text_age;
    @InV(id = R.id.text_eare)
    TextView text_eare;
    @InV(id = R.id.text_invest)
    TextView text_invest;
    @InV(id = R.id.text_income)
    TextView text_income;
    @InV(id = R.id.text_property)
    TextView text_property;

    @InV(id = R.id.layout_work)
    LinearLayout layout_work;

    /**
     * These separators are hidden along with missing rows and again by the extra rules at the end
     * of bindProfile.
     */
    @InV(id = R.id.view_work)
    View view_work;
    @InV(id = R.id.view_phone)
    View view_phone;
    @InV(id = R.id.view_property)
    View view_property;
    @InV(id = R.id.layout_phone)
    LinearLayout layout_phone;

    @InV(id = R.id.layout_property)
    LinearLayout layout_property;
    @InV(id = R.id.layout_income)
    LinearLayout layout_income;

    @InV(id = R.id.profole_return, on = true)
    LinearLayout profole_return;

    /**
     * The single action button. Its label becomes 开始对话 (start conversation) for one's own client.
     * It is greyed out and disabled once a become-owner request is sent.
     */
    @InV(id = R.id.creat, on = true)
    Button creat;

    @InV(id = R.id.title)
    TextView title;


    /**
     * Set from the Nessary_Params argument in initData and read later by the click handlers and
     * SaveContactListener.
     */
    ClientCustomerEntity entity;
    /**
     * The entity under Nessary_Params must be Serializable; the Options_Params_IsMyClient boolean
     * is optional and defaults to false.
     */
    public final static String Nessary_Params = "CustomersChatInfoFragment_Nessary_Params";
    public final static String Options_Params_IsMyClient = "CustomersChatInfoFragment_Options_Params_IsMyClient";
    /**
     * Starts as false, so the state is still defined when initData returns early without an
     * entity.
     */
    Boolean isMyClient = false;

    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chat_requestpage, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view);
        initData();
    }

    private void initData() {
        title.setText(getResources().getString(R.string.fragment_709_title));

        // The argument is read only while entity is null, so an entity already held by this
        // instance is kept when the view is created again.
        if (entity == null) {
            entity = (ClientCustomerEntity) getArguments().getSerializable(Nessary_Params);
        }
        // Without an entity, the flag is not read and bindProfile is skipped, leaving the layout's
        // default texts and button label.
        if (null == entity) {
            return;
        }

        isMyClient = getArguments().getBoolean(Options_Params_IsMyClient, false);

        bindProfile();
    }

    private void bindProfile() {
        try {
            headUri.setVisibility(View.VISIBLE);

            // On the FinancialPlanner platform, the name and head go through ClientViewBinder with
            // the current user's id and cache-allowing, silent, non-forced options. Every other
            // platform loads clientPicUrl directly.
            if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
                LoadOptions options = new LoadOptions();
                options.forceNetwork = false;
                options.silentLoad = true;
                options.allowCache = true;
                Long myUserId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
                ClientViewBinder.bindNameAndHeadDefault(rootActivity, entity, myUserId, text_name, headUri, R.drawable.bg_head_icon_default, options);
            } else {
                ImageDisplayUtils.displayImageFromUrl(entity.clientPicUrl, headUri, R.drawable.bg_head_icon_default);
            }
            // text_name is written again from fullName after the platform branch.
            ViewHelper.setTextOrEmpty(text_name, entity.fullName);
            // Sex, age and city each hide only their own text view when empty; they have no
            // separate separator.
            if (CommonUtils.isNotEmpty(entity.gender)) {

                ViewHelper.setTextOrEmpty(text_sex, entity.gender);
            } else {
                text_sex.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(entity.age)) {
                ViewHelper.setTextOrEmpty(text_age, entity.age);
            } else {
                text_age.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(entity.currentCity)) {
                ViewHelper.setTextOrEmpty(text_eare, entity.currentCity);
            } else {
                text_eare.setVisibility(View.GONE);
            }

            // title holds up to two comma-separated parts; with two or more, the first goes to the
            // tag and the second to the post, and the rest are ignored. For example, "A,B,C" shows
            // tag A and post B, while "A" hides the tag and shows post A.
            if (CommonUtils.isNotEmpty(entity.title)) {
                String[] temp_postStrings = entity.title.split(",");

                if (temp_postStrings.length > 1) {
                    text_userinfo_person_post_tag.setText(temp_postStrings[0]);
                    text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
                    ViewHelper.setTextOrEmpty(text_userinfo_person_post, temp_postStrings[1]);
                } else {
                    ViewHelper.setTextOrEmpty(text_userinfo_person_post, temp_postStrings[0]);
                    text_userinfo_person_post_tag.setVisibility(View.GONE);
                }
            } else {
                layout_work.setVisibility(View.GONE);
                view_work.setVisibility(View.GONE);
            }
            // An empty productInterest hides layout_phone together with view_phone.
            if (CommonUtils.isNotEmpty(entity.productInterest)) {
                ViewHelper.setTextOrEmpty(text_invest, entity.productInterest);
            } else {
                view_phone.setVisibility(View.GONE);
                layout_phone.setVisibility(View.GONE);
            }
            // An empty yearIncome hides layout_income and also view_phone, so view_phone is gone
            // when either value is empty.
            if (CommonUtils.isNotEmpty(entity.yearIncome)) {
                ViewHelper.setTextOrEmpty(text_income, entity.yearIncome);
            } else {
                layout_income.setVisibility(View.GONE);
                view_phone.setVisibility(View.GONE);
            }
            if (CommonUtils.isNotEmpty(entity.referenceAssets)) {
                // The exact text "0万" (zero in units of ten thousand) is handled like a missing
                // value and hides the property row and its separator. Any other non-empty text is
                // shown.
                if ("0万".equals(entity.referenceAssets)) {
                    layout_property.setVisibility(View.GONE);
                    view_property.setVisibility(View.GONE);
                } else {
                    ViewHelper.setTextOrEmpty(text_property, entity.referenceAssets);
                }

            } else {
                layout_property.setVisibility(View.GONE);
                view_property.setVisibility(View.GONE);
            }

            // After the rows are set, a separator is hidden when no row follows it. For example, a
            // title with referenceAssets, productInterest and yearIncome all empty hides
            // view_work.
            if (CommonUtils.isNotEmpty(entity.title)
                    && !CommonUtils.isNotEmpty(entity.referenceAssets)
                    && !CommonUtils.isNotEmpty(entity.productInterest)
                    && !CommonUtils.isNotEmpty(entity.yearIncome)) {
                view_work.setVisibility(View.GONE);
            }
            // The same rule for view_property: assets are present, but neither interest nor income
            // is.
            if (CommonUtils.isNotEmpty(entity.referenceAssets)
                    && !CommonUtils.isNotEmpty(entity.productInterest)
                    && !CommonUtils.isNotEmpty(entity.yearIncome)) {
                view_property.setVisibility(View.GONE);
            }
            // And for view_phone: interest is present without income.
            if (CommonUtils.isNotEmpty(entity.productInterest) && !CommonUtils.isNotEmpty(entity.yearIncome)) {
                view_phone.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }

        // This runs outside the try, so the label changes even if binding threw part way through.
        if (isMyClient) {
            creat.setText("开始对话");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.profole_return:
                getActivity().finish();
                break;
            case R.id.creat:
                // Own client: chat directly. Otherwise a logged-in role is required, and a null
                // joleControlModel or UNLOGIN makes the tap do nothing.
                if (isMyClient) {
                    startChat();

                } else {
                    FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
                    JoleControlModel joleControlModel = application.getJoleControlModel();

                    if (joleControlModel != null && joleControlModel.jole != JoleControlModel.Jole.UNLOGIN) {
                        // Only an isVerfied value of 1 sends the request; any other value shows
                        // the verify hint dialog instead.
                        if (FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().isVerfied == 1) {
                            // The button is disabled before sending and is not re-enabled anywhere
                            // in this class. It stays disabled even when sendBecomeOwnerRequest
                            // returns early.
                            creat.setTextColor(application.getResources().getColor(R.color.button_text_gray_color));
                            creat.setEnabled(false);
                            sendBecomeOwnerRequest(joleControlModel, entity);

                        } else {

                            // The dialog's buttons read 去认证 (go verify) and 取消 (cancel); the
                            // choice goes to VerifyHintResultListener.
                            DialogHelper.showHintDialog(rootActivity, 2131689905, "您尚未进行理财师认证，请前往认证",
                                    new CustomersChatInfoFragment$VerifyHintResultListener(this), "去认证", "取消");
                        }
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Cached verification state; null means it has not been fetched, which makes
     * VerifyHintResultListener call requestVerifyState before openAuthorActivity.
     */
    GetUserVerfiedStateEntity mUserVerfiedStateEntity;

    /**
     * Fetches the current user's verification state. The reply goes to VerifyStateListener, which
     * stores it and then calls openAuthorActivity.
     */
    final void requestVerifyState() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        String loginAgentType = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        if (user == null) {
            return;
        }
        // The user's id, register type label and stored login name and password are added with
        // put, not setParam.
        sender.put("userId", user.id);
        sender.put("userType", loginAgentType);

        sender.put("loginName", user.getLoginName());
        sender.put("loginPassword", user.getLoginPassword());

        GetUserVerfiedStateNetRecevier mGetUserVerfiedStateNetRecevier = new GetUserVerfiedStateNetRecevier();
        // Unlike the other requests here, the sender goes straight to netDo, without a
        // BeanLoginedRequest or a fingerprint code.
        mGetUserVerfiedStateNetRecevier.netDo(rootActivity, sender, new CustomersChatInfoFragment$VerifyStateListener(this));
    }

    /**
     * Passes mUserVerfiedStateEntity under EXTRA_KEY_SERIALIZABLE; callers either check it first
     * or have just set it.
     */
    final void openAuthorActivity() {
        startActivity(new Intent(rootActivity, AdvisorAuthorActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", mUserVerfiedStateEntity));
    }

    /**
     * Needs a current user and a logged-in Easemob session; without the session, a toast says the
     * planner is not online. SaveContactTask gets both easemobIds, and its listener opens the
     * chat.
     */
    private void startChat() {
        FinanceSecretApplication application = FinanceSecretApplication.getmApplication();
        JoleControlModel joleControlModel = application.getJoleControlModel();
        if (joleControlModel.getCurrentUser() == null) {
            return;
        }

        if (EasemobManager.isLoggedIn()) {
            new SaveContactTask(rootActivity, joleControlModel.getCurrentUser().easemobId, entity.easemobId,
                    new CustomersChatInfoFragment$SaveContactListener(this)).run();
        } else {
            toast(rootActivity, "理财师暂不在线，您可以先预约！");
        }
    }

    /**
     * Builds the push payload. The sender is the current user, the receiver is the client's id
     * with the CLIENT type, and the type is PushType.BecomeOwner. Returns silently if the user,
     * the client or the client id is null.
     */
    private void sendBecomeOwnerRequest(JoleControlModel joleControlModel, ClientCustomerEntity manageClientPO) {
        UserModel user = joleControlModel.getCurrentUser();
        if (null == user || null == manageClientPO || null == manageClientPO.id) {
            return;
        }

        // Falls back to loginName only when fullName is null; an empty fullName is still used.
        String userName = user.fullName == null ? user.loginName : user.fullName;
        String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();

        sender.setParam("userId", user.id);
        // Appending "" turns each value into a String, so a null value is sent as the text "null".
        sender.setParam("userType", userType + "");
        sender.setParam("userName", userName + "");

        sender.setParam("reseiveUserId", manageClientPO.id + "");

        sender.setParam("reseiveUserType", RegisterType.CLIENT.getDescrible() + "");

        sender.setParam("type", PushType.BecomeOwner.getType() + "");

        final String token = RootApplication.getFingerPrint();
        BeanLoginedRequest request = new BeanLoginedRequest(sender);
        // The fingerprint goes into the request's code field, as in the mobile search.
        request.code = token;
        EmptyCommonLoginedNetRecevier receiver = new EmptyCommonLoginedNetRecevier();
        // The reply goes to BecomeOwnerRequestListener, which shows the sent toast whatever the
        // result code.
        receiver.netGetGeneralPushMessage(rootActivity, request, new CustomersChatInfoFragment$BecomeOwnerRequestListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
