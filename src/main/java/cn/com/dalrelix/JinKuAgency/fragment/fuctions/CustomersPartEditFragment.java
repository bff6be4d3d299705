/*
 * Edit screen for one customer record passed in the fragment arguments. It fills the labels from
 * that record, then lets each row change one field. Text rows open an edit screen for a result,
 * the occupation row opens a picker, and the other rows open dialogs whose listeners call
 * updateFieldAndSave or saveCustomerInfo. Both write into the shared info object and push it
 * through ClientCustomerManager with this fragment as callback, and onResponse then applies the
 * pending field, value and label. Option lists for the choice dialogs are preloaded into four
 * cached fields, and leaving the screen returns info to the calling activity.
 */
package cn.com.dalrelix.JinKuAgency.fragment.fuctions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretContranst.Operation;
import cn.com.dalrelix.JinKuAgency.GroupFinanceSecretFragment;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTopControlActivity;
import cn.com.dalrelix.JinKuAgency.fragment.fuctions.CustomersPartSingleFragment.EditEntity;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.OccupationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ClientCustomerNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListByTypeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.MutilSelectItemsDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectCityDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectMaritalDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectSexDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectTimeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SingleItemSelectDialog;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.ClientCustomerManager;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 客户资料修改查看页
 */
public class CustomersPartEditFragment extends GroupFinanceSecretFragment implements View.OnClickListener {

    /**
     * Views are bound by ViewInjector2.injectViews in onCreateView; rows pair a clickable layout,
     * a value TextView and an arrow ImageView whose visibility initView sets.
     */
    @InV(id = R.id.layout_info_mailingAddress, on = true)
    protected RelativeLayout layout_info_mailingAddress;
    @InV(id = R.id.layout_info_mailingAddress_go)
    protected ImageView layout_info_mailingAddress_go;
    @InV(id = R.id.mailingAddress)
    protected TextView mailingAddress;

    @InV(id = R.id.layout_userinfo_person_sex, on = true)
    RelativeLayout layout_userinfo_person_sex;
    @InV(id = R.id.layout_info_EconomicCome, on = true)
    protected RelativeLayout layout_info_EconomicCome;
    @InV(id = R.id.layout_info_WorkDetail, on = true)
    protected RelativeLayout layout_info_WorkDetail;
    @InV(id = R.id.layout_info_ProductsOfInterest, on = true)
    protected RelativeLayout layout_info_ProductsOfInterest;
    @InV(id = R.id.layout_info_PersonalExperience, on = true)
    protected RelativeLayout layout_info_PersonalExperience;
    @InV(id = R.id.layout_info_EMail, on = true)
    protected RelativeLayout layout_info_EMail;
    @InV(id = R.id.layout_info_placeOfBirth, on = true)
    protected RelativeLayout layout_info_placeOfBirth;

    @InV(id = R.id.layout_userinfo_person_yearIncome, on = true)
    RelativeLayout layout_userinfo_person_yearIncome;
    @InV(id = R.id.profole_return, on = true)
    protected LinearLayout profole_return;

    @InV(id = R.id.text_userinfo_person_sex)
    TextView text_userinfo_person_sex;
    @InV(id = R.id.text_userinfo_person_sex_go)
    ImageView text_userinfo_person_sex_go;

    @InV(id = R.id.layout_info_birthday_common, on = true)
    RelativeLayout layout_info_birthday_common;
    @InV(id = R.id.layout_info_homePhone, on = true)
    protected RelativeLayout layout_info_homePhone;
    @InV(id = R.id.layout_info_homePhone_go)
    protected ImageView layout_info_homePhone_go;

    @InV(id = R.id.layout_info_maritalStatus, on = true)
    protected RelativeLayout layout_info_maritalStatus;
    @InV(id = R.id.layout_info_maritalStatus_go)
    protected ImageView layout_info_maritalStatus_go;
    @InV(id = R.id.maritalStatus)
    protected TextView maritalStatus;// 婚姻状况


    @InV(id = R.id.layout_userinfo_person_name, on = true)
    RelativeLayout layout_userinfo_person_name;
    @InV(id = R.id.text_userinfo_person_name)
    TextView text_userinfo_person_name;
    @InV(id = R.id.text_userinfo_person_name_go)
    ImageView text_userinfo_person_name_go;

    /**
     * Together with post_tag below, shows info.title: for a comma-separated title the first part
     * goes to the tag and the second part goes here.
     */
    @InV(id = R.id.text_userinfo_person_post)
    TextView text_userinfo_person_post;
    @InV(id = R.id.text_userinfo_person_post_tag)
    TextView text_userinfo_person_post_tag;
    @InV(id = R.id.layout_userinfo_person_post, on = true)
    RelativeLayout layout_userinfo_person_post;
    @InV(id = R.id.text_userinfo_person_post_go)
    ImageView text_userinfo_person_post_go;

    @InV(id = R.id.text_userinfo_person_mobile)
    TextView text_userinfo_person_mobile;
    @InV(id = R.id.text_userinfo_person_mobile_go)
    ImageView text_userinfo_person_mobile_go;
    @InV(id = R.id.layout_userinfo_person_mobile, on = true)
    RelativeLayout layout_userinfo_person_mobile;
    @InV(id = R.id.mobilePhone)
    protected TextView mobilePhone;


    @InV(id = R.id.text_userinfo_person_referenceAssets)
    TextView text_userinfo_person_referenceAssets;
    @InV(id = R.id.text_userinfo_person_referenceAssets_go)
    protected ImageView text_userinfo_person_referenceAssets_go;
    @InV(id = R.id.layout_userinfo_person_referenceAssets, on = true)
    protected RelativeLayout layout_userinfo_person_referenceAssets;

    @InV(id = R.id.text_userinfo_person_riskPreference)
    TextView text_userinfo_person_riskPreference;
    @InV(id = R.id.text_userinfo_person_riskPreference_go)
    protected ImageView text_userinfo_person_riskPreference_go;

    @InV(id = R.id.text_userinfo_person_yearIncome)
    TextView text_userinfo_person_yearIncome;
    @InV(id = R.id.text_userinfo_person_yearIncome_go)
    ImageView text_userinfo_person_yearIncome_go;

    @InV(id = R.id.layout_userinfo_person_riskPreference, on = true)
    protected RelativeLayout layout_userinfo_person_riskPreference;


    // nessary information
    // 基本信息
    @InV(id = R.id.age_common)
    protected TextView age_common;
    @InV(id = R.id.age_common_go)
    protected ImageView age_common_go;

    @InV(id = R.id.iDCard)
    protected TextView iDCard;
    @InV(id = R.id.layout_info_iDCard, on = true)
    protected RelativeLayout layout_info_iDCard;
    @InV(id = R.id.layout_info_iDCard_go)
    protected ImageView layout_info_iDCard_go;

    @InV(id = R.id.placeOfBirth)
    protected TextView placeOfBirth;// 出生地
    @InV(id = R.id.layout_info_placeOfBirth_go)
    protected ImageView layout_info_placeOfBirth_go;

    @InV(id = R.id.homePhone)
    protected TextView homePhone;// 住宅电话
    @InV(id = R.id.eMail)
    protected TextView eMail;//电子邮件
    @InV(id = R.id.layout_info_EMail_go)
    protected ImageView layout_info_EMail_go;

    //经济来源
    @InV(id = R.id.economicCome)
    protected TextView economicCome;
    @InV(id = R.id.layout_info_EconomicCome_go)
    protected ImageView layout_info_EconomicCome_go;

    //个人经历
    @InV(id = R.id.personalExperience)
    protected TextView personalExperience;
    @InV(id = R.id.layout_info_PersonalExperience_go)
    protected ImageView layout_info_PersonalExperience_go;

    //感兴趣的投资品种
    @InV(id = R.id.productsOfInterest)
    protected TextView productsOfInterest;
    @InV(id = R.id.layout_info_ProductsOfInterest_go)
    protected ImageView layout_info_ProductsOfInterest_go;

    //工作详情
    @InV(id = R.id.workDetail)
    protected TextView workDetail;
    @InV(id = R.id.layout_info_WorkDetail_go)
    protected ImageView layout_info_WorkDetail_go;

    @InV(id = R.id.title)
    protected TextView title;

    /**
     * The record being edited. It is taken from the arguments, changed in place by every edit
     * path, pushed whole to the server on each save and handed back to the caller as
     * customerEntity.
     */
    ClientCustomerEntity info;

    /**
     * Option lists filled by OptionListListener, one per option type; each stays null until its
     * request is answered, and the dialogs read whatever is cached at the time.
     */
    List<GetOptionListRecevier.Option> mYearIncomeItems;
    List<GetOptionListRecevier.Option> mRiskProfileItems; // 风险偏好
    List<GetOptionListRecevier.Option> mReferenceAssetsItems; // 家庭可投资资产
    List<GetOptionListRecevier.Option> mInvestPreferenceItems;
    /**
     * Argument key under which the caller must put the ClientCustomerEntity; onViewCreated throws
     * without it.
     */
    public static final String ITEM_PRAMAS = "CustomersPartEditFragment_OPeration";

    /**
     * Extras key the occupation picker uses for its OccupationEntity result, read in
     * onActivityResult for request code 2.
     */
    public static final String RESUELT_INFO_PROFESSION = "RESUELT_INFO_PROFESSION";


    @Override
    public boolean shouldCheckLogin() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Inflates the fragment's layout; the views must be injected here, before onViewCreated
        // and initView read any of the fields.
        View view = inflater.inflate(2131427780, parent, false);

        ViewInjector2.getInstance().injectViews(this, view);
        return view;
    }

    /**
     * Order matters: listeners are injected after super, the entity is read from the arguments,
     * and only then initView runs, because initView and fillCustomerInfo read info.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().injectListeners(this, view, true);

        // Read from the arguments under ITEM_PRAMAS and cast; a value of another type fails the
        // cast.
        ClientCustomerEntity os = (ClientCustomerEntity) getArguments().get(ITEM_PRAMAS);

        // A missing entity throws IllegalAccessError here, before initView reads info.
        if (os == null) {
            throw new IllegalAccessError("此处不可接近，ClientCustomerEntity类型不能为空");
        } else {
            info = os;
        }
        initView();
    }

    /**
     * Enables the rows, wires their clicks to onClick, sets the arrow icons, fills the labels from
     * info and starts loading the four option lists.
     */
    private void initView() {
        title.setText("编辑客户信息");
        // The return row leads to returnResult through onClick.
        profole_return.setEnabled(true);
        profole_return.setOnClickListener(this);

        layout_userinfo_person_sex.setEnabled(true);
        layout_userinfo_person_name.setEnabled(true);
        layout_userinfo_person_mobile.setEnabled(true);

        layout_userinfo_person_post.setEnabled(true);
        layout_userinfo_person_yearIncome.setEnabled(true);

        layout_info_birthday_common.setEnabled(true);
        layout_info_iDCard.setEnabled(true);
        layout_info_placeOfBirth.setEnabled(true);
        layout_info_maritalStatus.setEnabled(true);
        layout_info_homePhone.setEnabled(true);
        layout_info_mailingAddress.setEnabled(true);
        layout_info_EMail.setEnabled(true);
        layout_info_PersonalExperience.setEnabled(true);
        layout_info_ProductsOfInterest.setEnabled(true);
        layout_info_WorkDetail.setEnabled(true);
        layout_info_EconomicCome.setEnabled(true);
        layout_userinfo_person_referenceAssets.setEnabled(true);
        layout_userinfo_person_riskPreference.setEnabled(true);

        layout_userinfo_person_sex.setOnClickListener(this);
        layout_userinfo_person_name.setOnClickListener(this);
        // 注册之后手机号不可更改
        // 是否被注册 Y/N
        if (info.isRegistered != null && info.isRegistered.equals("Y")) {
            // Disabled and given no click listener, so a registered customer's mobile row never
            // reaches the edit screen; fillCustomerInfo disables it again.
            layout_userinfo_person_mobile.setEnabled(false);
        } else {
            layout_userinfo_person_mobile.setOnClickListener(this);
        }

        layout_userinfo_person_referenceAssets.setOnClickListener(this);
        layout_userinfo_person_riskPreference.setOnClickListener(this);

        layout_userinfo_person_post.setOnClickListener(this);
        layout_userinfo_person_yearIncome.setOnClickListener(this);
        layout_info_birthday_common.setOnClickListener(this);
        layout_info_iDCard.setOnClickListener(this);
        layout_info_placeOfBirth.setOnClickListener(this);
        layout_info_maritalStatus.setOnClickListener(this);
        layout_info_homePhone.setOnClickListener(this);
        layout_info_mailingAddress.setOnClickListener(this);
        layout_info_EMail.setOnClickListener(this);
        layout_info_PersonalExperience.setOnClickListener(this);
        layout_info_ProductsOfInterest.setOnClickListener(this);
        layout_info_WorkDetail.setOnClickListener(this);
        layout_info_EconomicCome.setOnClickListener(this);

        // INVISIBLE hides an arrow but keeps its space in the layout, unlike GONE.
        text_userinfo_person_name_go.setVisibility(View.VISIBLE);
        text_userinfo_person_sex_go.setVisibility(View.INVISIBLE);

        age_common_go.setVisibility(View.INVISIBLE);
        text_userinfo_person_post_go.setVisibility(View.VISIBLE);
        text_userinfo_person_mobile_go.setVisibility(View.VISIBLE);
        text_userinfo_person_yearIncome_go.setVisibility(View.INVISIBLE);

        layout_info_iDCard_go.setVisibility(View.VISIBLE);
        layout_info_placeOfBirth_go.setVisibility(View.INVISIBLE);
        layout_info_maritalStatus_go.setVisibility(View.INVISIBLE);
        layout_info_homePhone_go.setVisibility(View.VISIBLE);
        layout_info_mailingAddress_go.setVisibility(View.VISIBLE);
        layout_info_EMail_go.setVisibility(View.VISIBLE);
        layout_info_PersonalExperience_go.setVisibility(View.VISIBLE);
        layout_info_ProductsOfInterest_go.setVisibility(View.VISIBLE);
        layout_info_WorkDetail_go.setVisibility(View.VISIBLE);
        layout_info_EconomicCome_go.setVisibility(View.VISIBLE);

        text_userinfo_person_referenceAssets_go.setVisibility(View.INVISIBLE);
        text_userinfo_person_riskPreference_go.setVisibility(View.INVISIBLE);

        // The labels are filled before the lists load; the lists are needed only once a choice row
        // is tapped.
        fillCustomerInfo();

        // Preloads pass showAfter false, so their answers only fill the cached lists; each
        // listener writes just the list for its own type.
        loadOptionList(GetOptionListRecevier.TYPE_YEAR_INCOME, false);
        loadOptionList(GetOptionListRecevier.TYPE_RISK_PROFILE, false);
        loadOptionList(GetOptionListRecevier.TYPE_REFERENCE_ASSETS, false);
        loadOptionList(GetOptionListRecevier.TYPE_Invest_Preference, false);
    }

    /**
     * Writes each stored field of info into its label after resetting the hints.
     */
    private void fillCustomerInfo() {

        ViewHelper.setHintText(text_userinfo_person_name, "");
        ViewHelper.setHintText(text_userinfo_person_sex, "");
        ViewHelper.setHintText(text_userinfo_person_post, "");
        ViewHelper.setHintText(text_userinfo_person_mobile, "");
        ViewHelper.setHintText(text_userinfo_person_yearIncome, "");

        // 基本信息
        ViewHelper.setHintText(age_common, "");
        ViewHelper.setHintText(iDCard, "");
        ViewHelper.setHintText(placeOfBirth, ""); //出生地
        ViewHelper.setHintText(maritalStatus, ""); //婚姻状况
        ViewHelper.setHintText(homePhone, ""); //住宅电话
        ViewHelper.setHintText(mailingAddress, ""); //通讯地址
        ViewHelper.setHintText(eMail, ""); //电子邮件
        ViewHelper.setHintText(personalExperience, ""); //个人经历
        ViewHelper.setHintText(productsOfInterest, ""); //感兴趣的投资品种
        ViewHelper.setHintText(workDetail, ""); //工作详情
        ViewHelper.setHintText(economicCome, ""); //经济来源

        ViewHelper.setTextOrEmpty(text_userinfo_person_name, info.fullName);
        ViewHelper.setTextOrEmpty(text_userinfo_person_sex, info.gender);

        // title holds an optional parent part and the occupation name, comma-separated:
        // Finance,Analyst shows tag Finance and post Analyst, while Analyst alone hides the tag.
        // An empty title leaves both views untouched.
        if (CommonUtils.isNotEmpty(info.title)) {
            // String.split drops trailing empty parts, so Finance, yields one part and shows
            // Finance on post.
            String[] tm = info.title.split(",");
            if (tm.length > 1) {
                text_userinfo_person_post_tag.setText(tm[0]);
                text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
                ViewHelper.setTextOrEmpty(text_userinfo_person_post, tm[1]);
            } else {
                ViewHelper.setTextOrEmpty(text_userinfo_person_post, tm[0]);
                text_userinfo_person_post_tag.setVisibility(View.GONE);
            }
        }

        ViewHelper.setTextOrEmpty(text_userinfo_person_mobile, info.mobile);
        ViewHelper.setTextOrEmpty(text_userinfo_person_yearIncome, info.yearIncome);

        ViewHelper.setDateText(age_common, info.birthday);
        ViewHelper.setTextOrEmpty(iDCard, info.citizenID);
        ViewHelper.setTextOrEmpty(placeOfBirth, info.birthplace);
        ViewHelper.setTextOrEmpty(maritalStatus, info.maritalStatus);
        ViewHelper.setTextOrEmpty(homePhone, info.homePhone);
        ViewHelper.setTextOrEmpty(mailingAddress, info.correspondenceAddress);
        ViewHelper.setTextOrEmpty(eMail, info.email);
        ViewHelper.setTextOrEmpty(personalExperience, info.biography);
        ViewHelper.setTextOrEmpty(productsOfInterest, info.productInterest);
        ViewHelper.setTextOrEmpty(workDetail, info.workDetails);
        ViewHelper.setTextOrEmpty(economicCome, info.wealthSource);

        // Repeats initView's check so the mobile row stays disabled whenever the labels are
        // refilled.
        if (info.isRegistered != null && info.isRegistered.equals("Y")) {
            layout_userinfo_person_mobile.setEnabled(false);
        }
        ViewHelper.setTextOrEmpty(text_userinfo_person_referenceAssets, info.referenceAssets); // 家庭可投资资产
        ViewHelper.setTextOrEmpty(text_userinfo_person_riskPreference, info.riskProfileName); // 风险偏好
    }


    /**
     * Dispatches on the clicked view's id. Free-text rows build an EditEntity whose feild names a
     * public ClientCustomerEntity field, with values holding the current value and hintValues the
     * placeholder, and then open the edit screen. Choice rows open a dialog or load their list
     * first.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.profole_return) {
            returnResult();
        } else if (v.getId() == R.id.layout_userinfo_person_name) {

            EditEntity entity = new EditEntity();
            entity.title = "姓名";
            entity.feild = "fullName";
            entity.values = info.fullName;
            entity.hintValues = "";
            // startEditActivity remembers this label in selectview so the returned value is shown
            // on it.
            startEditActivity(entity, text_userinfo_person_name);
        } else if (v.getId() == R.id.layout_userinfo_person_mobile) {

            EditEntity entity = new EditEntity();
            entity.title = "手机号";
            entity.feild = "mobile";
            entity.values = info.mobile;
            entity.hintValues = "11位手机号";
            startEditActivity(entity, text_userinfo_person_mobile);
        } else if (v.getId() == R.id.layout_userinfo_person_post) {//职业信息
            // Occupation uses its own picker; its result comes back under request code 2 and is
            // saved as title.
            startOccupationSelect();
        } else if (v.getId() == R.id.layout_info_iDCard) {
            EditEntity entity = new EditEntity();
            entity.title = "身份证号";
            entity.feild = "citizenID";
            entity.values = info.citizenID;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, iDCard);
        } else if (v.getId() == R.id.layout_info_homePhone) {
            EditEntity entity = new EditEntity();
            entity.title = "住宅电话";
            entity.feild = "homePhone";
            entity.values = info.homePhone;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, homePhone);

        } else if (v.getId() == R.id.layout_info_mailingAddress) {
            EditEntity entity = new EditEntity();
            entity.title = "通讯地址";
            entity.feild = "correspondenceAddress";
            entity.values = info.correspondenceAddress;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, mailingAddress);
        } else if (v.getId() == R.id.layout_info_EMail) {
            EditEntity entity = new EditEntity();
            entity.title = "电子邮件";
            entity.feild = "email";
            entity.values = info.email;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, eMail);
        } else if (v.getId() == R.id.layout_info_PersonalExperience) {
            EditEntity entity = new EditEntity();
            entity.title = "个人经历";
            entity.feild = "biography";
            entity.values = info.biography;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, personalExperience);
        } else if (v.getId() == R.id.layout_info_ProductsOfInterest) {
            // No reload here: when the preload left mInvestPreferenceItems null or empty,
            // showInvestPreferenceDialog returns and the tap does nothing.
            showInvestPreferenceDialog();
        } else if (v.getId() == R.id.layout_info_WorkDetail) {
            EditEntity entity = new EditEntity();
            entity.title = "工作详情";
            entity.feild = "workDetails";
            entity.values = info.workDetails;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, workDetail);
        } else if (v.getId() == R.id.layout_info_EconomicCome) {
            EditEntity entity = new EditEntity();
            entity.title = "经济来源";
            entity.feild = "wealthSource";
            entity.values = info.wealthSource;
            entity.hintValues = "请输入" + entity.title;
            startEditActivity(entity, economicCome);
        } else if (v.getId() == R.id.layout_info_placeOfBirth) {
            showCityDialog();
        } else if (v.getId() == R.id.layout_info_maritalStatus) {
            showMaritalDialog();
        } else if (v.getId() == R.id.layout_info_birthday_common) {
            // The birthday picker also gets age_common; the chosen value is saved by
            // BirthdaySelectListener and shown after the update response.
            SelectTimeDialog.ShowSelectTime(rootActivity, age_common, new CustomersPartEditFragment$BirthdaySelectListener(this));
        } else if (v.getId() == R.id.layout_userinfo_person_sex) {
            showSexDialog();
        } else if (v.getId() == R.id.layout_userinfo_person_yearIncome) {
            // Like products, year income relies on the preload; an empty or missing list makes the
            // tap do nothing.
            showYearIncomeDialog();
        } else if (v.getId() == R.id.layout_userinfo_person_referenceAssets) {
            // An empty cache triggers a fetch with showAfter true, so the dialog opens when the
            // list arrives instead of now. OptionListListener stores the list only if this type
            // string equals its GetOptionListRecevier constant.
            if (mReferenceAssetsItems == null || mReferenceAssetsItems.size() == 0) {
                loadOptionList(GetOptionListByTypeNetRecevier.TYPE_REFERENCE_ASSETS, true);
            } else {
                showReferenceAssetsDialog();
            }

        } else if (v.getId() == R.id.layout_userinfo_person_riskPreference) {
            // Same fetch-or-show rule as reference assets, applied to the risk profile list.
            if (mRiskProfileItems == null || mRiskProfileItems.size() == 0) {
                loadOptionList(GetOptionListByTypeNetRecevier.TYPE_RISK_PROFILE, true);
            } else {
                showRiskProfileDialog();
            }
        }

    }

    /**
     * Sends typeName as the only request parameter; the listener keeps type and showAfter so the
     * response lands in the right list and opens its dialog when asked.
     */
    private void loadOptionList(String type, boolean showAfter) {
        CommonSender sender = new CommonSender();
        sender.setParam("typeName", type);
        new GetOptionListRecevier().netDo(rootActivity, sender, new CustomersPartEditFragment$OptionListListener(this, type, showAfter));
    }

    /**
     * Opens a single-choice dialog over the current mRiskProfileItems; the picked option is
     * applied by RiskProfileSelectListener.
     */
    final void showRiskProfileDialog() {
        SingleItemSelectDialog<GetOptionListRecevier.Option> dialog = new SingleItemSelectDialog<GetOptionListRecevier.Option>(
                rootActivity, mRiskProfileItems, new CustomersPartEditFragment$RiskProfileSelectListener(this));
        dialog.show();
    }

    /**
     * Same as the risk dialog, over mReferenceAssetsItems, applied by
     * ReferenceAssetsSelectListener.
     */
    final void showReferenceAssetsDialog() {
        SingleItemSelectDialog<GetOptionListRecevier.Option> dialog = new SingleItemSelectDialog<GetOptionListRecevier.Option>(
                rootActivity, mReferenceAssetsItems, new CustomersPartEditFragment$ReferenceAssetsSelectListener(this));
        dialog.show();
    }

    /**
     * Returns without a dialog while the list is null or empty.
     */
    final void showYearIncomeDialog() {
        if (mYearIncomeItems == null || mYearIncomeItems.size() == 0) {
            return;
        }

        SingleItemSelectDialog<GetOptionListRecevier.Option> dialog = new SingleItemSelectDialog<GetOptionListRecevier.Option>(
                rootActivity, mYearIncomeItems, new CustomersPartEditFragment$YearIncomeSelectListener(this));
        dialog.show();
    }

    /**
     * Offers every cached option for multi-selection, with each item created already checked; with
     * four options the dialog receives four checked items and initialSelections 4.
     */
    final void showInvestPreferenceDialog() {
        if (mInvestPreferenceItems == null || mInvestPreferenceItems.size() == 0) {
            return;
        }

        List<MutilSelectItemsDialog.Item> items = new ArrayList<>();
        for (GetOptionListRecevier.Option op : mInvestPreferenceItems) {
            items.add(new MutilSelectItemsDialog.Item(op.text, true));
        }
        int initialSelections = items.size();
        MutilSelectItemsDialog dialog = new MutilSelectItemsDialog(rootActivity, items, initialSelections,
                new CustomersPartEditFragment$ProductInterestSelectListener(this));
        dialog.show();
    }

    /**
     * Pushes the whole info without recording a pending field, so callers must update their own
     * labels; does nothing when there is no current user.
     */
    final void saveCustomerInfo() {
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }
        ClientCustomerManager.getInstance().pushClient(rootActivity, user.id, info, this, true);
    }

    /**
     * Opens the occupation picker inside GroupFinanceSecretTopControlActivity through its fragment
     * index; onActivityResult expects request code 2 and result code 2.
     */
    private void startOccupationSelect() {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 47);
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the single-field edit screen for request code 1, passing Operation.VIEW, the whole
     * info and the entity. selectview is set before launching because onActivityResult writes the
     * returned value into it.
     */
    private void startEditActivity(EditEntity entity, TextView selectview) {
        Intent intent = new Intent(rootActivity, GroupFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_INDEX", 42);
        Bundle params = new Bundle();
        params.putSerializable("cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretContranst.FRAGMENT_PARAMS",
                Operation.VIEW);
        params.putSerializable(CustomersPartSingleFragment.nessary_params, info);
        params.putSerializable(CustomersPartSingleFragment.nessary_params_entity, entity);
        intent.putExtras(params);
        this.selectview = selectview;
        startActivityForResult(intent, 1);
    }

    /**
     * Returns the edited info as customerEntity with RESULT_OK and closes the host activity;
     * onBackPressed does the same.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("customerEntity", info);
        rootActivity.setResult(Activity.RESULT_OK, intent);
        rootActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 选择性别对话框
     */
    private void showSexDialog() {

        // The chosen sex is saved by SexSelectListener, which skips empty choices.
        SelectSexDialog dialog = new SelectSexDialog(rootActivity, new CustomersPartEditFragment$SexSelectListener(this));
        dialog.show();
    }

    /**
     * 出生地
     */
    private void showCityDialog() {

        // The chosen city is saved as birthplace by BirthplaceSelectListener.
        SelectCityDialog dialog = new SelectCityDialog(rootActivity, new CustomersPartEditFragment$BirthplaceSelectListener(this));
        dialog.show();
    }

    /**
     * 选择婚姻状况对话框
     */
    private void showMaritalDialog() {

        // The chosen status is saved as maritalStatus by MaritalSelectListener.
        SelectMaritalDialog dialog = new SelectMaritalDialog(rootActivity, new CustomersPartEditFragment$MaritalSelectListener(this));
        dialog.show();
    }

    /**
     * 设置属性值
     */
    private void setFieldValue(TextView selectview, String feild, String value) {
        // Writes one field of info. A birthday is parsed from yyyy-MM-dd into a Date, for example
        // 1990-05-01. Any other name must be a public field that accepts a String, and it is set
        // by reflection.
        try {
            if (feild.equals("birthday")) {
                // An empty birthday skips parsing but is still recorded as pending, so the
                // response sets age_common to empty text.
                if (!"".equals(value)) {
                    info.setBirthday(parseBirthday(value));
                }
            } else {

                Field mFeild = info.getClass().getField(feild);
                mFeild.setAccessible(true);
                // A null value is stored as the text null, while the pending value stays null and
                // the response leaves the label alone.
                mFeild.set(info, value + "");
            }
            // Recorded last so that a failed write leaves no pending edit; the update response
            // then changes no label, though updateFieldAndSave still pushes info.
            this.selectview = selectview;
            this.value = value;
            this.feild = feild;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            // A ParseException from parseBirthday ends up here and is only printed.
            ex.printStackTrace();
        }

    }

    /**
     * 修改启动保存功能
     */
    final void updateFieldAndSave(TextView selectview, String feild, String value) {
        // Does nothing, not even the local write, when there is no current user. Otherwise the
        // field is written and recorded as pending, and then the whole info is pushed with this
        // fragment as callback. The label changes only in handleNetResult.
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }
        setFieldValue(selectview, feild, value);
        ClientCustomerManager.getInstance().pushClient(rootActivity, user.id, info, this, true);
    }

    /**
     * Holds one pending edit between updateFieldAndSave and its update response; selectview is
     * also set by startEditActivity for the edit-screen result, so both paths share it.
     * handleNetResult clears all three.
     */
    private String feild;// 需要修改的属性
    private String value;
    private TextView selectview;// 需要更改的标签

    /**
     * Only the update-client response is handled; other request types are ignored.
     */
    @Override
    public <T> void onResponse(int requesType, String responeCode, T response) {
        switch (requesType) {
            case ClientCustomerNetRecevier.requestGetUpdateClientInfo:
                handleNetResult(requesType, responeCode, response);

                break;
        }
    }

    private <T> void handleNetResult(int requesType, String responeCode, T response) {

        // The response must be a ClientCustomerNetRecevier for the update request; anything else
        // keeps the pending edit.
        if (response instanceof ClientCustomerNetRecevier && requesType == ClientCustomerNetRecevier.requestGetUpdateClientInfo) {

            // The label changes only when all three pending fields are set, so saveCustomerInfo
            // calls and failed writes change nothing here.
            if (feild != null && selectview != null && value != null) {

                // title is split as in fillCustomerInfo but rewrites the post views, not
                // selectview. For example, ,Analyst splits into an empty part and Analyst, so post
                // shows Analyst and the tag is hidden. With three or more parts only info.title
                // changes.
                if (feild.equals("title")) {
                    info.title = value;
                    String[] tm = value.split(",");

                    if (tm.length == 1)
                        ViewHelper.setTextOrEmpty(text_userinfo_person_post, tm[0]);
                    if (tm.length == 1) {
                        text_userinfo_person_post_tag.setVisibility(View.GONE);
                    }

                    if (tm.length == 2) {
                        ViewHelper.setTextOrEmpty(text_userinfo_person_post, tm[1]);
                        if (CommonUtils.isNotEmpty(tm[0])) {
                            text_userinfo_person_post_tag.setText(tm[0]);
                            text_userinfo_person_post_tag.setVisibility(View.VISIBLE);
                        } else
                            text_userinfo_person_post_tag.setVisibility(View.GONE);
                    }
                } else
                    selectview.setText(value);
            }
            // Cleared after each matching response, even when no label changed, so a later
            // response never reapplies it.
            selectview = null;
            value = null;
            feild = null;
        }
    }

    /**
     * Request 1 with RESULT_OK is the edit screen's answer: updateValues is shown on selectview
     * and written into the field named by updateFeild through reflection. This branch calls no
     * save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data != null) {// 单项修改编辑

            // The returned value is applied only while selectview is set.
            if (selectview != null) {
                ViewHelper.setTextOrEmpty(selectview, data.getStringExtra("updateValues"));
                try {
                    Field field = info.getClass().getField(data.getStringExtra("updateFeild"));
                    field.setAccessible(true);
                    field.set(info, data.getStringExtra("updateValues") + "");
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

        } else if (resultCode == 2 && requestCode == 2 && data != null) {// 职业修改界面
            // Reached when the occupation picker answers request 2 with result code 2.
            Bundle extras = data.getExtras();
            if (extras != null) {
                OccupationEntity profession = (OccupationEntity) extras.get(RESUELT_INFO_PROFESSION);
                String title;
                // A non-empty parent gives parent,child, so Finance and Analyst give
                // Finance,Analyst; otherwise only the child name is used.
                if (CommonUtils.isNotEmpty(profession.parentOccupationName))
                    title = profession.parentOccupationName + "," + profession.childOccupationName;
                else
                    title = profession.childOccupationName;

                // Saved as title; handleNetResult writes title into the post views, so the label
                // passed here only has to be non-null.
                updateFieldAndSave(maritalStatus, "title", title);
            }

        }
    }

    /**
     * Back returns info as customerEntity with RESULT_OK and finishes the activity, like
     * returnResult; returning true marks the press as handled.
     */
    @Override
    public boolean onBackPressed() {

        Intent intent = new Intent();
        intent.putExtra("customerEntity", info);
        rootActivity.setResult(Activity.RESULT_OK, intent);
        rootActivity.finish();

        return true;
    }

    /**
     * Parses the yyyy-MM-dd form, so 1990-05-01 gives that day at midnight in the default time
     * zone; unparseable text throws ParseException, which setFieldValue catches.
     */
    public static Date parseBirthday(String birthday) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.parse(birthday);
    }
}
