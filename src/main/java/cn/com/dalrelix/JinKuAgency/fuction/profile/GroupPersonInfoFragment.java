/*
 * Shows the logged-in user's profile: head image, name, gender, masked phone number, office
 * address, agency and sub-branch, introduction, position, skills, signature, certificate and
 * business card. Each row opens an editor screen, a dialog or a network call. initViews reads
 * three sources: the application's current UserModel, a planner entity from the local database,
 * and the verified-state entity from the fragment arguments. It also fetches product types from
 * the network. Edit results come back through onActivityResult by request code, and network
 * replies come through onResponse and inline listeners. Those handlers update the shared user,
 * persist it and send UpdateUserInfoRootEvent, which onEventMainThread handles by refilling the
 * views and reapplying the verification rules.
 */
package cn.com.dalrelix.JinKuAgency.fuction.profile;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.ChangeJobActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.activity.UploadBusinessCardActivity;
import cn.com.dalrelix.JinKuAgency.entity.FinancialPlannerEntity;
import cn.com.dalrelix.JinKuAgency.entity.helper.CredentialsType;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetUserVerfiedStateEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SubBankEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateHeadProtraitRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetProductTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetSubBankListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.PictureUrlNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveGoodAtNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.UploadBusinessCardNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.GroupRegisterOfficeAddressActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.PersonFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.adapt.SelectHotBankAdapter;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectOrignalPictureDialogInFragment;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;
import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import unnamed.BitmapScaler;
import unnamed.BitmapLoader;
import unnamed.ImageShotStorage;
import unnamed.ImageDisplayUtils;
import unnamed.NetUtil;
import unnamed.PlannerDbHelper;
import unnamed.UserInfoUpdater;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * The fragment is its own click listener and its own network response listener, so onClick and
 * onResponse each dispatch on view id or request code across every row and request here.
 */
public class GroupPersonInfoFragment extends FinanceSecretFragment implements View.OnClickListener {
    /**
     * Shows the head image: the server copy loaded in fillUserInfo, or the scaled local bitmap set
     * right after an upload is sent.
     */
    @InV(name = "userLoginUri")
    ImageView userLoginUri;
    @InV(name = "layout_userinfo_person_name", on = true)
 RelativeLayout layout_userinfo_person_name;
    @InV(name = "text_userinfo_person_name")
 TextView text_userinfo_person_name;

    @InV(name = "layout_userinfo_person_job", on = true)
 View layout_userinfo_person_job;
    private static final int PERMISSIONS_REQUEST_STORAGE = 101;
    @InV(name = "text_userinfo_person_job")
 TextView text_userinfo_person_job;
    @InV(name = "layout_userinfo_person_sex")
 RelativeLayout layout_userinfo_person_sex;
    @InV(name = "text_userinfo_person_sex")
 TextView text_userinfo_person_sex;
    @InV(name = "layout_userinfo_person_officeaddress", on = true)
 RelativeLayout layout_userinfo_person_officeaddress;
    @InV(name = "text_userinfo_person_officeaddress")
 TextView text_userinfo_person_officeaddress;
    @InV(name = "layout_userinfo_person_officeorigin", on = true)
 RelativeLayout layout_userinfo_person_officeorigin;
    @InV(name = "text_userinfo_person_officeorigin")
 TextView text_userinfo_person_officeorigin;
    @InV(name = "layout_userinfo_person_client", on = true)
 RelativeLayout layout_userinfo_person_client;
    @InV(name = "text_userinfo_person_client")
 TextView text_userinfo_person_client;
    @InV(name = "layout_userinfo_person_introduction", on = true)
 RelativeLayout layout_userinfo_person_introduction;
    @InV(name = "text_userinfo_person_introduction")
 TextView text_userinfo_person_introduction;

    @InV(name = "text_userinfo_person_certificate")
 TextView text_userinfo_person_certificate;

    @InV(name = "layout_userinfo_person_head_portrait")
 RelativeLayout layout_userinfo_person_head_portrait;
	
	private String[] permission = {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
	};

    @InV(id = R.id.personalSignatureLayout,on = true)
    RelativeLayout personalSignatureLayout;
    @InV(id = R.id.personalSignatureText)
    TextView personalSignatureText;
    /**
     * Starts empty and is written only when the signature editor returns non-empty text.
     */
    String personalSignatureResult = "";

    /**
     * These request codes go to startActivityForResult and are matched in the switch in
     * onActivityResult. They must stay distinct from each other and from 1, 2 and 3001, which that
     * switch uses for the head picture flow.
     */
    public static final int PersonFragment_bank_request = 1002;
    public static final int PersonFragment_city_request = 1001;
    public static final int subbank_request = 1004;

    /**
     * Used for the personal signature editor; its result carries the new text under
     * PersonalSignatureFragment_Result.
     */
    public static final int PersonFragment_note_request = 1003;

    /**
     * Used for the certificate chooser; its result carries the uploaded picture URL.
     */
    public static final int PersonFragment_credentials_request = 1041;

    public static final int GroupRegisterComplementActivity_subbank_request = 1005;

    /**
     * Used for the business card upload screen, whose result carries a local image path under
     * "url".
     */
    public static final int PERSONFRAGMENT_UPLOAD_BUSINESS_CARD = 1006;

    @InV(name = "applyCertification")
    Button applyCertification;
    
    @InV(name = "applyCertificationLayout")
    LinearLayout applyCertificationLayout;
    
    @InV(name = "userinfo_person_nameGo")
    View userinfo_person_nameGo;
    
    @InV(name = "userinfo_person_officeoriginGo")
    View userinfo_person_officeoriginGo;

    @InV(name = "text_userinfo_person_name_error")	TextView text_userinfo_person_name_error;

    @InV(name = "text_userinfo_person_officeaddress_error")
    TextView text_userinfo_person_officeaddress_error;

    @InV(name = "text_userinfo_person_officeorigin_error")
    TextView text_userinfo_person_officeorigin_error;

    @InV(name = "text_userinfo_person_introduction_error")
    TextView text_userinfo_person_introduction_error;

    @InV(name = "text_userinfo_person_head_error")
    TextView text_userinfo_person_head_error;

    @InV(name = "text_userinfo_person_certificate_error")
    TextView text_userinfo_person_certificate_error;

    @InV(id = R.id.layout_userinfo_person_certificate, on = true)
    RelativeLayout credentialsLayout;

    @InV(name = "vAddBusinessCard", on = true)
    RelativeLayout vAddBusinessCard;

    @InV(name = "text_userinfo_person_business_card")
    TextView text_userinfo_person_business_card;

    @InV(name = "text_userinfo_person_business_card_error")
    TextView text_userinfo_person_business_card_error;

    @InV(name = "text_userinfo_person_skill")
    TextView text_userinfo_person_skill;
    
    @InV(name = "layout_userinfo_person_introduction_line")
    View layout_userinfo_person_introduction_line;
    
    @InV(name = "layout_userinfo_person_business_card_line")
    View layout_userinfo_person_business_card_line;
    
    @InV(name = "layout_userinfo_person_officeaddress_line")
    View layout_userinfo_person_officeaddress_line;
    
    @InV(name = "layout_userinfo_person_officeorigin_line")
    View layout_userinfo_person_officeorigin_line;

    @InV(name = "layout_userinfo_person_skill", on = true)
    View layout_userinfo_person_skill;

    /**
     * The user whose profile is shown. initViews sets it from the application's control model, and
     * it is reassigned on every UpdateUserInfoRootEvent. fillUserInfo, updateVerifyState and
     * showGoodAtNames read it.
     */
    UserModel currentModel ;

    /**
     * Planner data read from the local database in initViews. It is null when nobody is logged in
     * or the user has no id. The signature and certificate results update it in place.
     */
    FinancialPlannerEntity mFinancialPlannerEntity ;

    /**
     * Taken from the "user" argument. It drives the VIP layout, the business card row and hint,
     * and the certificate error text.
     */
    GetUserVerfiedStateEntity mUserVerfiedStateEntity ;

    /**
     * Created the first time the picture dialog is shown and reused afterwards, so
     * onPermissionsGranted can forward to the same instance.
     */
    private SelectOrignalPictureDialogInFragment mPictureDialogInFragment ;

    /**
     * Filled by loadProductTypes. showGoodAtNames uses it to turn goodAt ids into names, and
     * showGoodAtDialog uses it to build its choices.
     */
    ArrayList<GetProductTypeNetRecevier.ProductTypeEntity> mProductTypeEntities = new ArrayList<>() ;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.activity_group_userinfo, container, false) ;
        return view;
    }

    /**
     * Key under which the picture dialog stores the captured photo. showPictureDialog replaces it
     * with a fresh UUID on each opening, and result case 1 passes it to getCorgePath to find that
     * photo again.
     */
    public String originalLabel = PersonFragment.class.getCanonicalName() ;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Injection must run before initViews, because initViews uses the injected fields straight
        // away.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        initViews();
    }
    
    
    /**
     * Fills the screen once the views exist. It shows the always-visible rows, applies the
     * verified-state arguments, stores the current user, loads planner data, starts the product
     * type request, and then fills the fields and applies the verification locks.
     */
    private void initViews(){

        // Without a current user, nothing below runs: the rows keep their inflated visibility and
        // no listeners are attached.
        UserModel joleCurrentModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (null == joleCurrentModel) {
            return;
        }

        // Makes the introduction, office address and office origin rows visible, together with
        // their divider lines.
        layout_userinfo_person_introduction.setVisibility(View.VISIBLE);
        layout_userinfo_person_introduction_line.setVisibility(View.VISIBLE);
        layout_userinfo_person_officeaddress.setVisibility(View.VISIBLE);
        layout_userinfo_person_officeaddress_line.setVisibility(View.VISIBLE);
        layout_userinfo_person_officeorigin.setVisibility(View.VISIBLE);
        layout_userinfo_person_officeorigin_line.setVisibility(View.VISIBLE);


        // Only these two rows get listeners here; the name and office origin rows get theirs in
        // updateVerifyState.
        layout_userinfo_person_head_portrait.setOnClickListener(this) ;
        layout_userinfo_person_sex.setOnClickListener(this) ;

        // The fragment reads a Bundle from getArguments. A missing "user" entry makes the entity
        // null, which skips the block below and blanks the certificate error later.
        mUserVerfiedStateEntity = (GetUserVerfiedStateEntity) getArguments().getSerializable("user");

        if (null != mUserVerfiedStateEntity) {
            // A VIP user sees the apply-certification layout. Otherwise, when isVerfied is the
            // string "2" and a business card description exists, the business card row appears
            // with that description shown as its error.
            if (mUserVerfiedStateEntity.isIsVip()) {
                getView().findViewById(R.id.applyCertificationLayout).setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", mUserVerfiedStateEntity.isVerfied)){
                if (!TextUtils.isEmpty(mUserVerfiedStateEntity.getBusinessCardDescription())) {
                    vAddBusinessCard.setVisibility(View.VISIBLE);
                    text_userinfo_person_business_card_error.setVisibility(View.VISIBLE);
                    text_userinfo_person_business_card_error.setText(mUserVerfiedStateEntity.getBusinessCardDescription());
                }
            }
        }

        // currentModel has to be set before the calls below, because fillUserInfo,
        // updateVerifyState and the product type callback all read it.
        this.currentModel = joleCurrentModel;

        mFinancialPlannerEntity = loadPlannerEntity();

        // The reply is asynchronous. Its callback fills the skill text, and fillUserInfo draws the
        // names itself only once the types are already loaded.
        loadProductTypes();

        fillUserInfo();

        updateVerifyState();
    }

    /**
     * Applies the review state in currentModel.isVerfied. Value 2 shows the apply button and the
     * reviewer's comments as row errors. Value 1 locks the name and agency rows, and isRealName
     * alone locks the name row. For example, isVerfied 1 disables both rows and hides both arrows,
     * while isVerfied 2 with isRealName false keeps both editable and shows the comments.
     */
    private void updateVerifyState() {

        // A null state leaves the rows in whatever enabled state they had before.
        if (currentModel == null || currentModel.isVerfied == null) {
            return;
        }



        // Rows are re-enabled first because this method runs again after every user update.
        // Without that, a lock from an earlier state 1 would stay on after the state changes.
        layout_userinfo_person_name.setEnabled(true);
        layout_userinfo_person_officeorigin.setEnabled(true);
        layout_userinfo_person_officeorigin.setOnClickListener(this) ;
        layout_userinfo_person_name.setOnClickListener(this) ;
        userinfo_person_officeoriginGo.setVisibility(View.VISIBLE);
        userinfo_person_nameGo.setVisibility(View.VISIBLE);
        
        // State 2 shows the apply button. For each field, a non-empty reviewer description becomes
        // visible error text; otherwise the error is cleared.
        if(currentModel.isVerfied.intValue()==2){
        	applyCertification.setOnClickListener(this) ;
        	applyCertification.setVisibility(View.VISIBLE);

            if(currentModel.fullNameDescription!=null && !"".equals(currentModel.fullNameDescription)){
                showError(text_userinfo_person_name_error, currentModel.fullNameDescription);
            }else{
                hideError(text_userinfo_person_name_error,currentModel.fullNameDescription);
            }

            if(currentModel.officeAddressDescription!=null && !"".equals(currentModel.officeAddressDescription)){
                showError(text_userinfo_person_officeaddress_error, currentModel.officeAddressDescription);
            }else{
                hideError(text_userinfo_person_officeaddress_error, currentModel.officeAddressDescription);
            }

            // The office origin error is written twice. The agency description goes in first, and
            // when hasSubBranch is true the sub-branch description replaces it. For example,
            // agencyDescription "x" with hasSubBranch true and an empty subBranchDescription ends
            // with the error hidden.
            if(currentModel.agencyDescription!=null && !"".equals(currentModel.agencyDescription)){
                showError(text_userinfo_person_officeorigin_error, currentModel.agencyDescription);
            }else{
                hideError(text_userinfo_person_officeorigin_error, currentModel.agencyDescription);
            }

            if(currentModel.introductionDescription!=null && !"".equals(currentModel.introductionDescription)){
                showError(text_userinfo_person_introduction_error, currentModel.introductionDescription);
            }else{
                hideError(text_userinfo_person_introduction_error, currentModel.introductionDescription);
            }

            if(currentModel.hasSubBranch!=null && currentModel.hasSubBranch){
                if(currentModel.subBranchDescription!=null && !"".equals(currentModel.subBranchDescription)){
                    showError(text_userinfo_person_officeorigin_error,currentModel.subBranchDescription);
                }else{
                    hideError(text_userinfo_person_officeorigin_error,currentModel.subBranchDescription);
                }
            }

            if(currentModel.userPicDescription!=null && !"".equals(currentModel.userPicDescription)){
                showError(text_userinfo_person_head_error, currentModel.userPicDescription);
            }else{
                hideError(text_userinfo_person_head_error,currentModel.userPicDescription);
            }

            // The certificate comment comes from the verified-state argument, not from the user
            // model.
            if(mUserVerfiedStateEntity!=null && mUserVerfiedStateEntity.credentialsDescription!=null && !"".equals(mUserVerfiedStateEntity.credentialsDescription)){
                showError(text_userinfo_person_certificate_error, mUserVerfiedStateEntity.credentialsDescription);
            }else{
                hideError(text_userinfo_person_certificate_error, null);
            }
        }
        

        // The name is locked for state 1 or for a real-name user; hiding the arrow as INVISIBLE
        // keeps the row layout unchanged.
        if (currentModel.isVerfied.intValue() == 1 || currentModel.isRealName) {
            layout_userinfo_person_name.setEnabled(false);
            userinfo_person_nameGo.setVisibility(View.INVISIBLE);
        }

        // The agency row is locked only in state 1, so a real-name user in another state can still
        // change the agency.
        if (currentModel.isVerfied.intValue() == 1) {
            layout_userinfo_person_officeorigin.setEnabled(false);
            userinfo_person_officeoriginGo.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Shows the text view and puts the reviewer's message in it.
     */
    private void showError(TextView textView, String errorInfo) {
        textView.setVisibility(View.VISIBLE);
        textView.setText(errorInfo);
    }

    /**
     * GONE collapses the error line and clearing the text removes any earlier message; the second
     * parameter is not read.
     */
    private void hideError(TextView textView, String errorInfo) {
        textView.setVisibility(View.GONE);
        textView.setText("");
    }

    /**
     * Only UpdateUserInfoRootEvent triggers work. The fragment sends that event itself after a
     * head or business card upload, so those uploads also refresh this screen.
     */
    @Override
    public void onEventMainThread(RootEvent rootEvent) {
        super.onEventMainThread(rootEvent);

        if (rootEvent != null) {
            // The current user is read again rather than reused, so the screen shows whatever the
            // control model now holds.
            if (rootEvent instanceof UpdateUserInfoRootEvent) {
                UserModel joleCurrentModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
                if (null == joleCurrentModel) {
                    return;
                }
                this.currentModel = joleCurrentModel;
                fillUserInfo();
                updateVerifyState();
            }
        }
    }

    /**
     * Copies user fields into the views. Each field is written only when it is non-null and
     * non-empty, so an empty value leaves the text that is already on screen.
     */
    private void fillUserInfo() {

        // The instanceof test is false for null, so this also covers a missing user.
        if (!(currentModel instanceof UserModel)) {
            return;
        }

        UserModel entity = currentModel;
        String logourl = "";

        if (null != entity.headImageUrl
                && !"".equals(entity.headImageUrl)) {
            // The stored head path is appended to a fixed http host to form the image URL; with no
            // path, the image view keeps its current content.
            java.net.URI lUri = NetUtil.createUri("http", "www.advisor.example/webapi", -1, "" + entity.headImageUrl, null, null);

            logourl = lUri.toString();

            loadHeadImage(logourl);
        }

        if (null != entity.fullName && !"".equals(entity.fullName)) {
            text_userinfo_person_name.setText(entity.fullName);
        }
        
        if (null != entity.gender && !"".equals(entity.gender)) {
            text_userinfo_person_sex.setText(entity.gender);
        }

        if (null != entity.loginName && !"".equals(entity.loginName)) {
            // With the lookbehind and lookahead, only the four digits that have three digits
            // before them and four after are replaced. For example, 12345678901 becomes
            // 123****8901.
            String clientnumber = entity.loginName;
            String replacement = "****";
            // mask the middle four digits of the phone number
            clientnumber = clientnumber.replaceAll("(?<=\\d{3})\\d{4}(?=\\d{4})", replacement);
            text_userinfo_person_client.setText(clientnumber);
        }

        if (null != entity.officeAddress && !"".equals(entity.officeAddress)) {
            if (entity.detailAddress == null) {
                entity.detailAddress = "";
            }
            // Only the first space-separated part of officeAddress is shown, followed by
            // detailAddress. For example, "A B" with detail "C" shows "AC". A null detailAddress
            // is set to "" on the model so the concatenation never shows the text "null".
            text_userinfo_person_officeaddress.setText(entity.officeAddress.split(" ")[0] + entity.detailAddress);
        }

        // When a sub-branch is set and named, it is appended in parentheses, such as
        // "Bank(Branch)"; otherwise only the agency name is shown.
        if (null != entity.agencyName && !"".equals(entity.agencyName)) {
            text_userinfo_person_officeorigin.setText(entity.agencyName);
            if (entity.hasSubBranch!=null && entity.hasSubBranch && entity.subBranchName!=null) {
                text_userinfo_person_officeorigin.setText(entity.agencyName + "(" + entity.subBranchName + ")");
            }
        }

        if (null != entity.introduction
                && !"".equals(entity.introduction)) {
            text_userinfo_person_introduction.setText(entity.introduction);
        }
        
        
        // An empty position leaves the job text untouched.
        if(!TextUtils.isEmpty(currentModel.position)){
        	if (TextUtils.isEmpty(currentModel.position))currentModel.position="理财师";
        	
            text_userinfo_person_job.setText(currentModel.position);
            
        }

        // The status goes into the hint, so the field's text stays empty and the upload marker
        // appears as hint text.
        if (mUserVerfiedStateEntity != null && !TextUtils.isEmpty(mUserVerfiedStateEntity.getBusinessCardUrl())) {
            text_userinfo_person_business_card.setHint("已上传");
        }

        // The certificate status comes from the planner entity, the same entity the certificate
        // chooser result updates.
        if (!TextUtils.isEmpty(mFinancialPlannerEntity.credentialsPic)) {
            text_userinfo_person_certificate.setHint("已上传");
        }

        ViewHelper.setAnyText(personalSignatureText, mFinancialPlannerEntity.personalSignature);

        // The skill names can be drawn only once product types have arrived; before that, the
        // loadProductTypes callback draws them.
        if (mProductTypeEntities!=null && mProductTypeEntities.size()>0){
            showGoodAtNames();
        }
    }

    /**
     * The image loader gets the default account drawable as its placeholder resource.
     */
    private void loadHeadImage(String url) {
        ImageDisplayUtils.displayImageOrPlaceholder(url, userLoginUri, R.mipmap.mig_account_user);
    }

    /**
     * Routes each tap by view id. Every row except the back button first passes a login check, and
     * a logged-out user is sent to the login screen instead.
     */
    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.userinfo_back){
    		finishActivity();
    	}
        // This covers both a missing control model and the UNLOGIN state; the login screen is
        // started without a result code.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN){
            startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class)) ;
            return;
        }
        // The name, introduction and secure-info rows open function pages by fixed index. The
        // agency, sub-branch, signature, certificate and business card rows start screens whose
        // results come back to onActivityResult.
        if (v.getId()==R.id.layout_userinfo_person_name){
            openFunctionPage1113() ;
        }else if (v.getId()==R.id.layout_userinfo_person_certificate){
            openCertificateChooser() ;
        }else if (v.getId() == R.id.layout_userinfo_person_head_portrait) {
            showPictureDialog();
        } else if (v.getId() == R.id.layout_userinfo_person_officeaddress) {
            openOfficeAddress();
        } else if (v.getId() == R.id.layout_userinfo_person_officeorigin) {
            openBankSelect();
        } else if (v.getId() == R.id.layout_userinfo_person_client) {
            openSecureInfoPage();
        } else if (v.getId() == R.id.applyCertification) {
            submitUserAuth() ;
        }else if(v.getId()==R.id.layout_userinfo_person_introduction){
            openFunctionPage1112() ;
        } else if(v.getId()==R.id.layout_userinfo_person_officeorigin_branch){
            openSubBranchSelect();
        }else if (v.getId() == R.id.vAddBusinessCard) {
            openUploadBusinessCard();
        } else if(v.getId() == R.id.layout_userinfo_person_skill){
            showGoodAtDialog();
        } else if(v.getId() == R.id.layout_userinfo_person_job){
            openChangeJob();
        } else if(v.getId() == R.id.personalSignatureLayout){
            openSignatureEditor();
        }
    }

    /**
     * Opens the host activity at fragment index 58 with the current signature, or "" when it is
     * null, as the initial text. The edited text returns under PersonFragment_note_request.
     */
    private void openSignatureEditor() {
        Intent groupRegisterComplementIntent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        groupRegisterComplementIntent
                .putExtra(
                        "cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
                        58);

        Bundle nessaryBundle = new Bundle();
        nessaryBundle
                .putString(
                        "PersonalSignatureFragment_init_Optional",
                        (mFinancialPlannerEntity.personalSignature == null ? "" : mFinancialPlannerEntity.personalSignature));
        groupRegisterComplementIntent.putExtras(nessaryBundle);
        startActivityForResult(groupRegisterComplementIntent, PersonFragment_note_request);
    }

    /**
     * Passes the whole planner entity to the chooser. On return, only the picture URL extra is
     * applied.
     */
    private void openCertificateChooser() {
        Intent groupRegisterComplementIntent = new Intent(rootActivity, GroupFinanceSecretChoosePicActivity.class);
        groupRegisterComplementIntent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
                30);

        Bundle nessaryBundle = new Bundle();
        nessaryBundle.putSerializable(
                "UpdatePlannerCertificateFragment_init_Optional",
                mFinancialPlannerEntity);
        groupRegisterComplementIntent.putExtras(nessaryBundle);
        startActivityForResult(groupRegisterComplementIntent,
                PersonFragment_credentials_request);
    }

    /**
     * Returns null when nobody is logged in or the user has no id. Otherwise it reads the planner
     * through a connection from the main SQL service and closes that connection right after the
     * read.
     */
    private FinancialPlannerEntity loadPlannerEntity() {

        FinancialPlannerEntity plannerEntity = null;

        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

        if (null == jole || jole.jole == JoleControlModel.Jole.UNLOGIN) {
            return null;
        }

        UserModel model = jole.getCurrentUser();

        if (null == model || null == model.id) {
            return null;
        }

        plannerEntity = PlannerDbHelper.loadPlanner(FinanceSecretApplication.getMainSqlService().openConnect());

        FinanceSecretApplication.getMainSqlService().closeConnect();

        return plannerEntity;
    }

    /**
     * Passes the current position as EXTRA_KEY_STRING. No request code is used, so
     * onActivityResult has no case for this screen.
     */
    private void openChangeJob(){
        startActivity(new Intent(rootActivity, ChangeJobActivity.class).putExtra("EXTRA_KEY_STRING",currentModel.position));
    }

    /**
     * Builds one dialog item per product type, with the item id set to the product type code, and
     * saves the chosen ids as one comma-separated string.
     */
    private void showGoodAtDialog(){
        List<MutilSelectItemsDialog.Item> data = new ArrayList<MutilSelectItemsDialog.Item>();
        for (GetProductTypeNetRecevier.ProductTypeEntity entity : mProductTypeEntities) {
            MutilSelectItemsDialog.Item item = new MutilSelectItemsDialog.Item(entity.getProductTypeName(),true);
            item.id = entity.getProductType();
            data.add(item);
        }
        MutilSelectItemsDialog dialog = new MutilSelectItemsDialog(rootActivity, data, 3,new MutilSelectItemsDialog.OnSelectedListener() {
            @Override
            public void onSelected(List<MutilSelectItemsDialog.Item> items) {
                StringBuilder builder = new StringBuilder();
                for (MutilSelectItemsDialog.Item item : items) {
                    builder.append(item.id);
                    builder.append(",");
                }
                // The last character, a trailing comma, is dropped. For example, chosen ids 1 and
                // 4 give "1,4".
                String goodAtIds = builder.substring(0, builder.length() - 1);
                saveGoodAt(goodAtIds);
            }
        });
        dialog.show();
    }

    /**
     * Sends the comma-separated ids to the server. Only after a successful reply are they stored
     * on currentModel and the cached user refreshed.
     */
    private void saveGoodAt(final String goodAt) {
        CommonSender sender = CommonSenderFactory.createCommonSender();
        sender.setParam("goodAt", goodAt);
        new SaveGoodAtNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String resultCode, T result) {
                super.onResponse(requestCode, resultCode, result);
                // The local model changes only in the success callback; a failed request leaves
                // goodAt unchanged.
                if (currentModel != null) {
                    currentModel.goodAt = goodAt;
                    UserInfoUpdater.updateCachedUser();
                }
            }
        });
    }

    /**
     * Passes the current business card URL to the upload screen; the chosen image path comes back
     * under PERSONFRAGMENT_UPLOAD_BUSINESS_CARD.
     */
    private void openUploadBusinessCard() {
        Intent intent = new Intent(rootActivity, UploadBusinessCardActivity.class);
        intent.putExtra("url", mUserVerfiedStateEntity.getBusinessCardUrl());
        startActivityForResult(intent, PERSONFRAGMENT_UPLOAD_BUSINESS_CARD);
    }

    /**
     * Opens the sub-branch picker for the user's current agency, which is passed as
     * parentBranchID. Without an agency id, the method does nothing.
     */
    private void openSubBranchSelect() {

		if (currentModel.agencyId==null){
			return;
		}
		
		Intent groupRegisterComplementIntent = new Intent(
				rootActivity, GroupFinanceSecretTopControlActivity.class);
		groupRegisterComplementIntent
				.putExtra(
						"cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX",
						61);
		groupRegisterComplementIntent.putExtra("parentBranchID",
                currentModel.agencyId);
		startActivityForResult(groupRegisterComplementIntent, GroupRegisterComplementActivity_subbank_request);
	}

    /**
     * Sends the user's profile fields for review as a logined request. The reply is handled in
     * onResponse under requestAuthenticateUser, which marks the user as under review and closes
     * the activity.
     */
    private void submitUserAuth() {

        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (null == user) {
            return;
        }

        String userType = ViewHelper.getRegisterTypeLabel();

        CommonSender param = new CommonSender();
        param.setParam("id", user.getId());
        param.setParam("userType", userType);

        param.setParam("fullName", user.fullName);

        param.setParam("gender", user.gender);

        param.setParam("officeAddress", user.officeAddress);

        param.setParam("officeLongitude", user.officeLongitude);

        param.setParam("officeLatitude", user.officeLatitude);

        param.setParam("agencyId", user.agencyId);

        param.setParam("agencyName", user.agencyName);

        param.setParam("introduction", user.introduction);

        // Sub-branch fields are sent only when hasSubBranch is true; otherwise the server receives
        // just the agency.
        if (null != user.hasSubBranch && user.hasSubBranch) {
            param.setParam("subBranchID", user.subBranchID);
            param.setParam("subBranchName", user.subBranchName);
        }

        // Each logined request built in this fragment carries the device fingerprint in its code
        // field.
        String lCode = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> lLoginedRequest = new BeanLoginedRequest<CommonSender>(param);
        lLoginedRequest.code = lCode;

        new EmptyCommonLoginedNetRecevier().netAuthenticateUser(rootActivity,
                lLoginedRequest, this);
    }

    /**
     * Opens the secure-info page at index 3134; no result comes back.
     */
    private void openSecureInfoPage() {


        Intent groupRegisterComplementIntent = new Intent(
                rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        groupRegisterComplementIntent
                .putExtra(
                        "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                        3134);
        startActivity(groupRegisterComplementIntent);
    }

    /**
     * Opens the office address editor with the isComeFromPersonFragment flag set; no result code
     * is used.
     */
    private void openOfficeAddress() {

        Intent corgeIntent = new Intent(rootActivity, GroupRegisterOfficeAddressActivity.class);

        corgeIntent.putExtra("isComeFromPersonFragment", true);
        startActivity(corgeIntent);
    }

    /**
     * Opens the bank picker at index 109; handleAgencyResult handles the chosen agency.
     */
    private void openBankSelect() {

        Intent corgeIntent = new Intent(rootActivity,FuctionsFinanceSecretTopControlActivity.class);

        corgeIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 109);

        startActivityForResult(corgeIntent, PersonFragment_bank_request);
    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Shrinks the chosen head image and uploads it as a multipart request: an encoded request
     * string plus a PNG part. The reply handler in onResponse stores the returned URL on the user.
     */
    private void uploadHeadPortrait(final Bitmap bitmap) {

        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

        if (null == jole.getCurrentUser()) {
            return;
        }

        String userType = ViewHelper.getRegisterTypeLabel();

        // The bitmap is scaled with the value 160, the same argument the business card path uses
        // as a width.
        Bitmap scaledBitmap = BitmapScaler.scale(bitmap, 160);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 60 does not change the encoded bytes.
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 60, bos);
        byte[] imgByte = bos.toByteArray();

        String lCode = RootApplication.getFingerPrint();

        CommonSender param = new CommonSender();
        param.setParam("id", currentModel.id);
        param.setParam("userType", userType);

        BeanLoginedRequest<CommonSender> lLoginedRequest = new BeanLoginedRequest<CommonSender>(param);
        lLoginedRequest.code = lCode;

        String jsonStr = null;
        try {
            // The logined request is URL-encoded as UTF-8 for the "param" form field. UTF-8 is
            // always available in Java, so the catch branch does not run in practice.
            jsonStr = URLEncoder.encode(lLoginedRequest.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogFactory.getLog(getClass()).error(e.getMessage(), e);
        }

        // The form fields and the binary part travel as two separate maps; the image goes under
        // "image_byte" as image/png.
        HashMap<String, String> paramStrs = new HashMap<String, String>();
        paramStrs.put("param", jsonStr);

        HashMap<String, UploadTypeStreamMatchs> binarys = new HashMap<String, UploadTypeStreamMatchs>();
        binarys.put("image_byte", new UploadTypeStreamMatchs("image/png", "headProrait.png", imgByte));

        new PictureUrlNetRecevier().netGetUploadUserImage(rootActivity, lLoginedRequest, this, binarys, paramStrs);

        // The preview appears at once, before the server replies; onResponse later swaps in the
        // stored URL through the refresh event.
        userLoginUri.setImageBitmap(scaledBitmap);
    }

    /**
     * Handles replies that arrive with this fragment as listener, matched on both request code and
     * response type: head upload, user authentication, agency save and sub-bank list.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onResponse(int requestCode, String resultCode,
                               T responseData) {
        super.onResponse(requestCode, resultCode, responseData);

        // The returned URL is stored on the user and the reviewer's head-picture comment is
        // cleared, so the head error hides on the next refresh.
        if (PictureUrlNetRecevier.requestGetUploadUserImage==requestCode && responseData instanceof PictureUrlNetRecevier) {
            PictureUrlNetRecevier recevier = (PictureUrlNetRecevier) responseData;

            JoleControlModel jole = FinanceSecretApplication.getmApplication()
                    .getJoleControlModel();

            if (null == jole.getCurrentUser()) {
                return;
            }

            UserModel user = jole.getCurrentUser();

            user.headImageUrl = recevier.datas.imageUrl;
            user.userPicDescription = null;

            // The user is saved to the local database before the events go out, so listeners that
            // reload from storage see the new URL.
            saveUserModel();

            // The head event is tagged with PersonFragment's simple name. The following
            // UpdateUserInfoRootEvent makes onEventMainThread refill this screen.
            FinanceSecretApplication.getmApplication()
                    .sendRootEvent(
                            new UpdateHeadProtraitRootEvent(PersonFragment.class.getSimpleName(),
                                    recevier.datas.imageUrl));

            FinanceSecretApplication.getmApplication()
                    .sendRootEvent(
                            new UpdateUserInfoRootEvent(getClass().getCanonicalName()));

        } else if (EmptyCommonLoginedNetRecevier.requestAuthenticateUser == requestCode && responseData instanceof EmptyCommonLoginedNetRecevier) {
            // After a successful review submission, isVerfied is set to 0 and the cache refreshed.
            // updateVerifyState locks rows only for 1, so state 0 leaves the name and agency
            // editable.
            JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

            if (null == jole || jole.jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }

            UserModel user = jole.getCurrentUser();

            if (null == user) {
                return;
            }

            user.isVerfied = 0;

            UserInfoUpdater.updateCachedUser();

            // The user is told by toast that the data went to review, and the host activity is
            // closed.
            toast(rootActivity, "你的资料已提交审核，在48小时内系统会以短信的方式通知您");

            rootActivity.finish();
        } else if (EmptyCommonLoginedNetRecevier.requestSaveAdvisorAgency == requestCode && responseData instanceof EmptyCommonLoginedNetRecevier) {
            // On a successful agency save, the values saved in senderEntityCorge by saveAgency are
            // copied onto the user, and then the field is cleared.
            JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();

            if (null == jole || jole.jole == JoleControlModel.Jole.UNLOGIN) {
                return;
            }

            try {
                UserModel user = jole.getCurrentUser();

                if (null == user) {
                    return;
                }

                // The presence of the hasSubBranch key picks the branch: saveAgency puts it only
                // when a sub-branch id was given. Both branches clear the agency and sub-branch
                // review comments.
                if (senderEntityCorge!=null){
                    user.agencyId = ((Long) senderEntityCorge.get("agencyId"));
                    user.agencyName = ((String) senderEntityCorge.get("agencyName"));

                    if (senderEntityCorge.get("hasSubBranch")!=null){
                        user.hasSubBranch = true;
                        user.subBranchID = ((Long) senderEntityCorge.get("subBranchID"));
                        user.subBranchName = ((String) senderEntityCorge.get("subBranchName"));
                        user.subBranchDescription = null;
                        user.agencyDescription = null;
                    }else{
                        user.hasSubBranch = false;
                        user.subBranchID = null;
                        user.subBranchName = null;
                        user.subBranchDescription = null;
                        user.agencyDescription = null;
                    }
                    senderEntityCorge = null;

                    UserInfoUpdater.updateCachedUser();
                }
            }catch (Exception e){
            }
        }else if (GetSubBankListRecevier.requestCode == requestCode && responseData instanceof GetSubBankListRecevier){
            // Copies the returned sub-branches, possibly none, and opens the sub-branch picker at
            // index 3139. The reply to that picker comes back as subbank_request.
            GetSubBankListRecevier recevier = (GetSubBankListRecevier) responseData ;
            ArrayList<SubBankEntity> parentBranchEntity = new ArrayList<>();
            if (recevier.datas!=null && recevier.datas.size()>=1){
                parentBranchEntity.addAll(recevier.datas);
            }

            Intent coreintent = new Intent(rootActivity,
                    FuctionsFinanceSecretTopControlActivity.class);
            coreintent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                    3139);
            // parentBranchID comes from the first entry. With an empty list, get(0) throws, the
            // catch skips the extra, and the picker opens without it.
            try {
                coreintent.putExtra("parentBranchID", Long.valueOf(parentBranchEntity.get(0).getParentBranchID()).intValue());
            }catch (Exception e){
            }
            coreintent.putExtra("parentBranchEntity", parentBranchEntity);
            startActivityForResult(coreintent, subbank_request);
        }
    }

    /**
     * Pending agency values kept between saveAgency and its reply. They are cleared on error,
     * cancel or a failed check, so a later successful reply does not apply old values.
     */
    CommonSender senderEntityCorge = null;

    /**
     * Failure paths for the agency save only drop the pending values; the user model is left as it
     * was.
     */
    @Override
    public void onErrorResponse(int requestCode, String resultCode, VolleyError error) {
        super.onErrorResponse(requestCode, resultCode, error);
        if (EmptyCommonLoginedNetRecevier.requestSaveAdvisorAgency==requestCode){
            senderEntityCorge = null;
        }
    }

    @Override
    public void onCancelResponse(int requestCode, String resultCode) {
        super.onCancelResponse(requestCode, resultCode);
        if (EmptyCommonLoginedNetRecevier.requestSaveAdvisorAgency==requestCode){
            senderEntityCorge = null;
        }
    }

    @Override
    public <T> void onResponseCheckFailed(int requestCode, int flag, String resultCode, T responseData) {
        super.onResponseCheckFailed(requestCode, flag, resultCode, responseData);
        if (EmptyCommonLoginedNetRecevier.requestSaveAdvisorAgency==requestCode){
            senderEntityCorge = null;
        }
    }

    /**
     * Writes the current user to the main database through a connection opened for this call and
     * closed after it. It does nothing when nobody is logged in or the user has no id.
     */
    private void saveUserModel() {
        JoleControlModel jole = FinanceSecretApplication.getmApplication()
                .getJoleControlModel();
        if (null == jole || jole.jole == JoleControlModel.Jole.UNLOGIN) {
            return;
        }
        UserModel model = jole.getCurrentUser();
        if (null == model || null == model.id) {
            return;
        }
        UserModel usermodel = model;
        // The same instance held by the control model is what gets written.
        FinanceSecretApplication.updateUserModel(usermodel, FinanceSecretApplication.getMainSqlService().openConnect());
        FinanceSecretApplication.getMainSqlService().closeConnect();
    }

    /**
     * The introduction row opens the page at index 1112, without a result code.
     */
    private void openFunctionPage1112() {
        Intent corgeIntent = new Intent(rootActivity,
                FuctionsFinanceSecretTopControlActivity.class);

        corgeIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                1112);
        startActivity(corgeIntent);
    }

    /**
     * The name row opens the page at index 1113, without a result code.
     */
    private void openFunctionPage1113() {
    	
        Intent corgeIntent = new Intent(rootActivity,
                FuctionsFinanceSecretTopControlActivity.class);

        corgeIntent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                1113);
        startActivity(corgeIntent);
    }

    /**
     * Shows the head-picture dialog, creating it once and afterwards only giving it the new label.
     */
    private void showPictureDialog() {

        // A new label for each opening means result case 1 looks up the photo stored under this
        // opening's key.
        originalLabel = UUID.randomUUID().toString() ;

        if (null == mPictureDialogInFragment) {
            mPictureDialogInFragment = new SelectOrignalPictureDialogInFragment(this ,originalLabel);
        }else{
            mPictureDialogInFragment.setOriginalLabel(originalLabel);
        }
        mPictureDialogInFragment.show();
    }

    /**
     * Closes the host activity that holds this fragment.
     */
    private void finishActivity() {
        rootActivity.finish();
    }

    /**
     * Drives the head picture pipeline and the editor results. A gallery Uri (case 2) or a camera
     * photo (case 1) goes to the cropper. The cropper returns a file path as 3001, which is loaded
     * and uploaded. Results that are not RESULT_OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == rootActivity.RESULT_OK) {
            switch (requestCode) {
                // The picked image Uri is read from the result intent; an intent without data
                // shows the picture-not-found toast.
                case 2:
                    if (null != data) {
                        Uri uri = data.getData();
                        if (null != uri) {
                            openPictureCrop(null, uri);
                        }
                    } else {
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.string_toast_picture_cant_find));
                    }
                    break;
                // The camera photo is found by originalLabel and copied to local storage as
                // headProtait.data. The cropper then opens it by path, and any failure shows the
                // picture-not-found toast.
                case 1: {
                    try {
                        Uri uri = SelectOrignalPictureDialogInFragment.getCorgePath(originalLabel) ;
                        if(null == uri){
                            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.string_toast_picture_cant_find));
                            return;
                        }
                        // The stream is read through the content resolver, so content Uris work as
                        // well as file Uris.
                        InputStream inputStream = rootActivity.getContentResolver().openInputStream(uri);
                        String corgepath = ImageShotStorage.saveImageStream(inputStream, "headProtait.data");
                        if (null != corgepath)
                            openPictureCrop(corgepath, null);
                    } catch (Exception e) {
                        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.string_toast_picture_cant_find));
                    }
                }
                break;
                case 3001:
                        try {
                            String data1 = data.getExtras().getString(
                                    "data");
                            File file = new File(data1);
                            if (file.isFile()) {
                                Bitmap headbitmap = BitmapLoader.loadBitmap(
                                        rootActivity, "file://"
                                                + file.getAbsolutePath());
                                uploadHeadPortrait(headbitmap);
                            }
                        } catch (Exception e) {
                            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.string_toast_picture_cant_find));
                        }
                        break;
                // The picked agency is handled by handleAgencyResult; any exception there shows an
                // agency-change failure toast.
                case PersonFragment_bank_request:

                    try {
                        handleAgencyResult(data);
                    } catch (Exception e) {
                        toast(rootActivity, "修改机构失败");
                    }

                    break;
                // The text "null" is treated like a missing value. Only non-empty text updates the
                // view, the stored result and the planner entity, so returning an empty signature
                // leaves the old one shown.
                case PersonFragment_note_request:
                    if (null != data) {
                        String note = data
                                .getStringExtra("PersonalSignatureFragment_Result");

                        if (null == note || note.equals("null")) {
                            note = "";
                        }

                        if (null != note && !"".equals(note)) {
                            personalSignatureText.setText(note);
                            personalSignatureResult = note;
                            mFinancialPlannerEntity.personalSignature = note;
                        }
                    }
                    break;
                case subbank_request:
                    try {
                        handleSubBankResult(data);
                    } catch (Exception e) {
                        toast(rootActivity, "修改营业部失败");
                    }
                    break;
                // Only a non-empty picture URL changes anything: it sets the uploaded hint and the
                // planner's credentialsPic.
                case PersonFragment_credentials_request:
                    if (null != data){
                        CredentialsType creType = (CredentialsType) data.getSerializableExtra("UpdatePlannerCertificateFragment_result_type") ;
                        String result_picurl = data.getStringExtra("UpdatePlannerCertificateFragment_result_picurl");
                        if (null != result_picurl && !"".equals(result_picurl)){
                            text_userinfo_person_certificate.setHint("已上传");
                            mFinancialPlannerEntity.credentialsPic = result_picurl;
                        }
                    }
                    break;
                // The card image width is capped at 320 and smaller images keep their width. For
                // example, 1000 becomes 320 and 200 stays 200. An image that fails to load goes on
                // as null, which uploadBusinessCard reports with a toast.
                case PERSONFRAGMENT_UPLOAD_BUSINESS_CARD:
                    String path = data.getStringExtra("url");
                    Bitmap uploadBitmap = BitmapLoader.loadBitmap(rootActivity, path);
                    if (uploadBitmap == null) {
                        uploadBusinessCard(null);
                        break;
                    }
                    final int imagewidth = uploadBitmap.getWidth();
                    int newWidth;
                    if (imagewidth > 320) {
                        newWidth = 320;
                    } else {
                        newWidth = imagewidth;
                    }
                    uploadBusinessCard(BitmapScaler.scale(uploadBitmap, newWidth));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the scaled business card. On a reply with a URL, it stores the URL in the
     * verified-state entity, broadcasts a user refresh and marks the row as uploaded. Network
     * errors and failed checks show a centered retry toast.
     */
    private void uploadBusinessCard(Bitmap bitmap) {
        if (bitmap == null) {
            toast(rootActivity, "上传图片失败，请稍后重试");
            return;
        }

        JoleControlModel jole = FinanceSecretApplication.getmApplication().getJoleControlModel();
        if (null == jole.getCurrentUser()) {
            return;
        }

        new UploadBusinessCardNetRecevier().netUpload(rootActivity, CommonSenderFactory.createCommonSender(), bitmap, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String resultCode, T responseData) {
                super.onResponse(requestCode, resultCode, responseData);
                UploadBusinessCardNetRecevier recevier = (UploadBusinessCardNetRecevier) responseData;
                UploadBusinessCardNetRecevier.BusinessCard businessCard = recevier.datas;
                // A reply without a URL changes nothing on screen.
                if (businessCard != null && !TextUtils.isEmpty(businessCard.businessCardUrl)) {
                    mUserVerfiedStateEntity.setBusinessCardUrl(businessCard.businessCardUrl);
                    getRootApplication().sendRootEvent(new UpdateUserInfoRootEvent(GroupPersonInfoFragment.class.getCanonicalName()));
                    text_userinfo_person_business_card.setHint("已上传");
                    // INVISIBLE hides the error text but keeps its space in the layout.
                    text_userinfo_person_business_card_error.setVisibility(View.INVISIBLE);
                }
            }

            // Both failure callbacks give the same centered toast and leave the row unchanged.
            @Override
            public void onErrorResponse(int requestCode, String resultCode, VolleyError error) {
                super.onErrorResponse(requestCode, resultCode, error);
                toast(rootActivity, "上传失败，请重试", Gravity.CENTER);
            }

            @Override
            public <T> void onResponseCheckFailed(int requestCode, int flag, String resultCode, T responseData) {
                super.onResponseCheckFailed(requestCode, flag, resultCode, responseData);
                toast(rootActivity, "上传失败，请重试", Gravity.CENTER);
            }
        });
    }

    /**
     * Turns a chosen sub-branch into an agency save. The parent agency is looked up through
     * SelectHotBankAdapter by parentBranchID converted to int, and nothing is saved when that
     * lookup finds no agency.
     */
    private void handleSubBankResult(Intent data){

        if (null != data) {
            SubBankEntity subBankEntity = (SubBankEntity) data
                    .getSerializableExtra("RESUELT_INFO_SubBank");

            if (null == subBankEntity || "".equals(subBankEntity)) {
                return;
            }


            // Long.valueOf parses the id, and intValue narrows it for the lookup.
            AgencyInfoEntity agencyInfoEntity = SelectHotBankAdapter.selectAgencyInfoEntity(Long.valueOf(subBankEntity.parentBranchID).intValue());

            if (agencyInfoEntity == null){
                return;
            }

            saveAgency(agencyInfoEntity.getAgencyId(), agencyInfoEntity.getAgencyName(), Long.valueOf(subBankEntity.subBranchID),subBankEntity.subBranchName);
        }
    }

    /**
     * When the picked agency has sub-branches, the sub-branch picker opens and its result returns
     * as subbank_request, which goes on to handleSubBankResult. Otherwise the agency is saved with
     * no sub-branch.
     */
    private void handleAgencyResult(Intent data){

        if (null != data) {


            AgencyInfoEntity agencyInfoEntity = (AgencyInfoEntity) data.getSerializableExtra("Select_SelectBankFragment_Result");

            if (agencyInfoEntity== null){
                return;
            }else{
                // clickSelect is set only on this route into the sub-branch picker.
                if (agencyInfoEntity.hasSubBranch != null && agencyInfoEntity.hasSubBranch){
                    Intent coreintent = new Intent(rootActivity,FuctionsFinanceSecretTopControlActivity.class);
                    coreintent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
                            3139);
                    coreintent.putExtra("parentBranchID", agencyInfoEntity.getAgencyId());
                    coreintent.putExtra("clickSelect",true);
                    startActivityForResult(coreintent, subbank_request);
                    return;
                }else{
                    // Passing null sub-branch values makes saveAgency send only the agency id and
                    // name.
                    saveAgency(agencyInfoEntity.getAgencyId(), agencyInfoEntity.getAgencyName(),null,null);
                }
            }
        }
    }

    /**
     * Builds two senders. param is sent to the server. sender is kept in senderEntityCorge and
     * applied to the user when the save succeeds.
     */
    private void saveAgency(Long agencyId,String agencyName,Long subBranchID,String subBranchName){
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();

        if (null == user) {
            return;
        }

        CommonSender param = new CommonSender();
        param.setParam("id", user.getId());

        // With a sub-branch, the server's agencyId is the sub-branch id. For example, agency 7
        // with sub-branch 42 sends agencyId 42 and hasSubBranch true, while the local copy keeps
        // agencyId 7 and subBranchID 42.
        if (subBranchID != null){
            param.setParam("hasSubBranch", true);
            param.setParam("agencyId", subBranchID);
        }else{
            param.setParam("agencyId",agencyId);
            // Without an agency id, the name goes out as otherBranch instead of agencyName.
            if (agencyId == null){
                param.setParam("otherBranch", agencyName);
            }else{
                param.setParam("agencyName", agencyName);
            }
        }

        // The local copy sets hasSubBranch only when a sub-branch id exists; onResponse uses that
        // key to choose how to update the user.
        CommonSender sender = new CommonSender();
        sender.setParam("agencyId",agencyId);
        sender.setParam("agencyName",agencyName);

        if (subBranchID!=null){
            sender.setParam("hasSubBranch",true);
        }
        sender.setParam("subBranchID",subBranchID);
        sender.setParam("subBranchName",subBranchName);

        String lCode = RootApplication.getFingerPrint();

        BeanLoginedRequest<CommonSender> lLoginedRequest = new BeanLoginedRequest<CommonSender>(
                param);
        lLoginedRequest.code = lCode;

        EmptyCommonLoginedNetRecevier recevier = new EmptyCommonLoginedNetRecevier();
        recevier.netSaveAdvisorAgency(rootActivity, lLoginedRequest, this);

        // The pending values are stored here, and the agency branch of onResponse reads them when
        // the reply arrives.
        senderEntityCorge = sender;
    }

    /**
     * Opens the cropper at index 3132 with either a file path or a Uri; the path wins when both
     * are given. The cropped result returns as 3001.
     */
    private void openPictureCrop(String path, Uri uri) {
        Intent coreintent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);

        coreintent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3132);

        // The two inputs use different extra keys, Nessary_params for a path and
        // Nessary_params_Uri for a Uri.
        if (null != path) {
            coreintent.putExtra("Nessary_params", path);
        } else if (null != uri) {
            coreintent.putExtra("Nessary_params_Uri", uri);
        }

        startActivityForResult(coreintent, 3001);
    }


    /**
     * Fetches the product type list, replaces the local copy, and draws the skill names for the
     * current goodAt.
     */
    private void loadProductTypes() {
        new GetProductTypeNetRecevier().netDo(rootActivity, new CommonSender(), new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int requestCode, String resultCode, T responseData) {
                super.onResponse(requestCode, resultCode, responseData);
                GetProductTypeNetRecevier recevier = (GetProductTypeNetRecevier) responseData;
                List<GetProductTypeNetRecevier.ProductTypeEntity> list = recevier.datas;
                // The list is cleared before refilling, so a second reply does not duplicate
                // entries.
                mProductTypeEntities.clear();
                mProductTypeEntities.addAll(list);
                showGoodAtNames();
            }
        });
    }

    /**
     * Turns currentModel.goodAt, a comma-separated id string, into display names and writes them
     * to the skill row. A null goodAt leaves the row as it is.
     */
    final void showGoodAtNames() {

        String goodAt = currentModel.goodAt;

        StringBuilder goodAtName = new StringBuilder();

        if (null != goodAt) {
            // A comma decides between list matching and single-id matching.
            boolean mulitple = goodAt.contains(",");

            if (mulitple) {

                List<String> mulitpleList = Arrays.asList(goodAt.split(","));

                for (GetProductTypeNetRecevier.ProductTypeEntity entity : mProductTypeEntities) {

                    boolean contain = mulitpleList.contains(entity.getProductType());

                    if (contain) {
                        goodAtName.append(entity.getProductTypeName()).append("、");
                    }

                }
                // Names follow the product type order and are joined with "、", with the trailing
                // one removed. For example, goodAt "1,3" with types 1=A, 2=B, 3=C shows "A、C".
                ViewUtils.setText(text_userinfo_person_skill, goodAtName.length() > 0 ? goodAtName.substring(0, goodAtName.length() - 1) : goodAtName.toString());

            } else {
                // A single id is compared as exact text. For example, "2" shows "B", and an id
                // matching no type shows empty text.
                for (int i = 0; i < mProductTypeEntities.size(); i++) {
                    GetProductTypeNetRecevier.ProductTypeEntity entity = mProductTypeEntities.get(i);
                    boolean equalsType = TextUtils.equals(goodAt, entity.getProductType());
                    if (equalsType) {
                        goodAtName.append(entity.getProductTypeName());
                    }
                }
                ViewUtils.setText(text_userinfo_person_skill, goodAtName.toString());
            }
        }
    }

    /**
     * Only delegates to the superclass; no picture action runs.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
    }

    /**
     * Forwards a permission grant to the picture dialog: the camera request code starts takePhoto,
     * and the album request code starts choosePhoto.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Before the dialog has been created, a grant does nothing.
        if (null != mPictureDialogInFragment) {

            // The photo action runs only if every permission the dialog asked for was granted.
            if(requestCode == SelectOrignalPictureDialogInFragment.REQUEST_CODE_PERMISSION_CAMERA && perms.size() == mPictureDialogInFragment.permission_camera.length){
                mPictureDialogInFragment.takePhoto();
            } else if(requestCode == SelectOrignalPictureDialogInFragment.REQUEST_CODE_PERMISSION_ALBUM && perms.size() == mPictureDialogInFragment.permission_album.length){
                mPictureDialogInFragment.choosePhoto();
            }
        }
    }
}
