/*
 * Collects a person's gender, age, spouse and child status, yearly family income, spending and
 * debt, and three coverage amounts, then submits them for an insurance calculation. afterInit
 * creates mPageBean, the shared form state. It then either sets defaults for a client id taken
 * from the intent, or, when there is no client id but a detail entity is passed, fills the form
 * from that entity. Listeners copy each input into mPageBean. On confirm, hideErrorView adjusts
 * the values, shows a non-cancelable animation dialog and sends the request. jumpToDetail then,
 * after a delay, opens the detail screen or just closes the dialog.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PageEntity.CreateInsurancePageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CalculateInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectAgeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.PlanningMoneyInput;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.WidgetRulerInput;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.FrameAnimation;

import java.io.Serializable;

import unnamed.DialogFactory;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

import com.android.volley.VolleyError;

/**
 * 保险规划测评
 */
public class InsurancePlanningActivity extends CommonFinanceSecretActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PlanningMoneyInput.OnInputChangedListener {

    /**
     * Form state sent on submit; every value is a string, with "1"/"0" used as the flags for
     * marital status and kids.
     */
    CreateInsurancePageEntity mPageBean;
    private ViewGroup vFamilyParent;
    private TextView tvConfirm, tvAge;
    private RadioGroup rgGender;
    private RadioButton rbFemale, rbMale;
    /**
     * Only one of these two is visible at a time, chosen by the gender listener; both share this
     * activity's onCheckedChanged.
     */
    CheckBox cbHusband, cbWife;
    private CheckBox cbChild;

    private WidgetRulerInput vCoverageIllness;
    private WidgetRulerInput vCoverageAccident;
    private WidgetRulerInput vCoverageLife;
    private View vCoverageLifeTips;
    private PlanningMoneyInput vFamilyIncome;
    private PlanningMoneyInput vFamilySpend;
    private PlanningMoneyInput vFamilyLiabilities;

    /**
     * Gender codes stored in mPageBean and compared against the gender of a loaded detail entity.
     */
    public static final String TYPE_GENDER_MALE = "1", TYPE_GENDER_FEMALE = "0";

    /**
     * Opens the age picker over 0 to 65, starting at the age shown in tvAge or at 30 when it is
     * empty; the chosen age goes through applyAge.
     */
    private void initRefreshView() {
        SelectAgeDialog selectAgeDialog = new SelectAgeDialog(rootActivity, new DialogResultListener() {
            @Override
            public void onResultSelect(View view, String age) {
                applyAge(age);
            }
        });
        String tempAge1 = tvAge.getText().toString();
        int beginH = 0, toH = 65, currentH = Integer.parseInt(TextUtils.isEmpty(tempAge1) ? "30" : tempAge1);
        selectAgeDialog.show(beginH, toH, currentH);
    }

    /**
     * Age 18 is the cut-off: "18" shows the family, life-cover and money views and sets every
     * ruler to 0–200, while "17" hides them and narrows every ruler to 0–50.
     */
    private void applyAge(String age) {
        tvAge.setText(age);
        mPageBean.setAge(age);
        int age_i = 0;
        try {
            age_i = Integer.parseInt(age);
        } catch (Exception e) {}
        if (age_i >= 18) {
            ViewUtils.setVisibility(vFamilyParent, View.VISIBLE);
            ViewUtils.setVisibility(vCoverageLife, View.VISIBLE);
            ViewUtils.setVisibility(vCoverageLifeTips, View.VISIBLE);
            ViewUtils.setVisibility(vFamilyIncome, View.VISIBLE);
            ViewUtils.setVisibility(vFamilySpend, View.VISIBLE);
            ViewUtils.setVisibility(vFamilyLiabilities, View.VISIBLE);
            vCoverageAccident.setRange(0, 200);
            vCoverageIllness.setRange(0, 200);
            vCoverageLife.setRange(0, 200);
        }else {
            ViewUtils.setVisibility(vFamilyParent, View.GONE);
            ViewUtils.setVisibility(vCoverageLife, View.GONE);
            ViewUtils.setVisibility(vCoverageLifeTips, View.GONE);
            ViewUtils.setVisibility(vFamilyIncome, View.GONE);
            ViewUtils.setVisibility(vFamilySpend, View.GONE);
            ViewUtils.setVisibility(vFamilyLiabilities, View.GONE);
            vCoverageAccident.setRange(0, 50);
            vCoverageIllness.setRange(0, 50);
            // The life ruler's range is reset even though the ruler is hidden in this branch.
            vCoverageLife.setRange(0, 50);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_planning);

        showTitle("保险需求测算");
    }

    @Override
    public void initView() {

        vCoverageIllness = (WidgetRulerInput) findViewById(R.id.vCoverageIllness);
        vCoverageAccident = (WidgetRulerInput) findViewById(R.id.vCoverageAccident);
        vCoverageLife = (WidgetRulerInput) findViewById(R.id.vCoverageLife);
        vFamilyLiabilities = (PlanningMoneyInput) findViewById(R.id.vFamilyLiabilities);
        vFamilySpend = (PlanningMoneyInput) findViewById(R.id.vFamilySpend);
        vFamilyIncome = (PlanningMoneyInput) findViewById(R.id.vFamilyIncome);
        vFamilyParent = (ViewGroup) findViewById(R.id.vFamilyParent);
        vCoverageLifeTips = findViewById(R.id.vCoverageLifeTips);
        cbHusband = (CheckBox) findViewById(R.id.cbHusband);
        cbWife = (CheckBox) findViewById(R.id.cbWife);
        cbChild = (CheckBox) findViewById(R.id.cbChild);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvAge = (TextView) findViewById(R.id.tvAge);
        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        rbMale = (RadioButton) findViewById(R.id.rbMale);
    }

    @Override
    public void initData() {

        // Amounts are entered in units of 万 (ten thousand yuan), matching the "万" unit drawn on
        // the rulers below.
        vFamilyIncome.tips("家庭年收入(万元)").hint("请输入家庭年收入");
        vFamilySpend.tips("家庭年支出(万元)").hint("请输入家庭年支出");
        vFamilyLiabilities.tips("负债总额(万元)").hint("请输入负债总额");
        // Each ruler draws its unit "万" and uses the same highlight colour; the value shown
        // includes the unit.
        vCoverageLife.config(1f, "万", Color.parseColor("#ff700d"));
        vCoverageIllness.config(1f, "万", Color.parseColor("#ff700d"));
        vCoverageAccident.config(1f, "万", Color.parseColor("#ff700d"));
        vCoverageLife.setDrawUnit(true);
        vCoverageIllness.setDrawUnit(true);
        vCoverageAccident.setDrawUnit(true);
        vCoverageLife.setDrawResultWithUnit(true);
        vCoverageIllness.setDrawResultWithUnit(true);
        vCoverageAccident.setDrawResultWithUnit(true);
    }

    /**
     * Intent extra keys: afterInit reads the client id and detail entity under
     * PARAMS_KEY_CLIENT_ID and PARAMS_KEY_DETAIL_ENTITY.
     */
    public static final String PARAMS_KEY_CLIENT_ID = "PARAMS_KEY_CLIENT_ID", PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
    public static String PARAMS_KEY_DETAIL_ENTITY = "PARAMS_KEY_DETAIL_ENTITY";
    /**
     * Plan loaded from the intent when an existing plan is being re-evaluated; null for a new
     * plan.
     */
    private GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity mInsurancePlanDetailEntity;
    @Override
    public void afterInit() {

        String clientId = getIntent().getStringExtra(PARAMS_KEY_CLIENT_ID);
        Serializable entity = getIntent().getSerializableExtra(PARAMS_KEY_DETAIL_ENTITY);

        // mPageBean is created here, and every listener writes into it, so no input may reach a
        // listener before this runs.
        mPageBean = new CreateInsurancePageEntity();
        // Sets the default age of 30 and the matching adult layout before either branch runs.
        applyAge("30");
        // Edit mode needs both an empty client id and an entity; any other mix starts a new plan
        // with the defaults below.
        if(TextUtils.isEmpty(clientId)&&null!=entity) {
            mInsurancePlanDetailEntity = (GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity)entity;
            hideEmptyView();
        }else {
            mPageBean.setClientId(clientId);
            mPageBean.setGender(TYPE_GENDER_MALE);
            // tvAge holds "30" here, set by applyAge just above.
            mPageBean.setAge(tvAge.getText().toString());
            mPageBean.setFamilyIncome("0");
            mPageBean.setAnnualExpenditure("0");
            mPageBean.setTotalLiabilities("0");
            mPageBean.setHasKids("0");
        }
    }

    /**
     * Copies the loaded plan into mPageBean and then pushes its values into the views.
     */
    private void hideEmptyView(){
        mPageBean.withInsurancePlanDetailEntity(mInsurancePlanDetailEntity);
        // Any gender other than "0" selects the male button.
        rgGender.check(TextUtils.equals(mInsurancePlanDetailEntity.getGender(),TYPE_GENDER_FEMALE)?R.id.rbFemale:R.id.rbMale);
        applyAge(mInsurancePlanDetailEntity.getAge());
        // A marital flag of "1" checks both spouse boxes, but only while cbChild is visible; the
        // gender listener shows just one of the two.
        cbHusband.setChecked(cbChild.getVisibility() == View.VISIBLE && TextUtils.equals(mPageBean.getMaritalStatus(), "1"));
        cbWife.setChecked(cbChild.getVisibility() == View.VISIBLE && TextUtils.equals(mPageBean.getMaritalStatus(), "1"));
        cbChild.setChecked(TextUtils.equals(mPageBean.getHasKids(), "1"));

        vFamilyIncome.input(mPageBean.getFamilyIncome());
        vFamilySpend.input(mPageBean.getAnnualExpenditure());
        vFamilyLiabilities.input(mPageBean.getTotalLiabilities());

        // The plan's amount strings must parse as floats, since Float.parseFloat throws otherwise.
        vCoverageLife.scrollTo(Float.parseFloat(mPageBean.getLifeInsuranceAmount()));
        vCoverageAccident.scrollTo(Float.parseFloat(mPageBean.getAccidentInsuranceAmount()));
        vCoverageIllness.scrollTo(Float.parseFloat(mPageBean.getCriticalIllnessInsuranceAmount()));
    }

    @Override
    public void initListeners() {

        tvConfirm.setOnClickListener(this);
        tvAge.setOnClickListener(this);
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Male shows the wife box and female shows the husband box, so the visible box
                // always names the opposite-gender spouse.
                boolean isMale = checkedId == R.id.rbMale;
                if(isMale) {
                    mPageBean.setGender(TYPE_GENDER_MALE);
                    cbHusband.setVisibility(View.GONE);
                    cbWife.setVisibility(View.VISIBLE);
                }
                else if(checkedId == R.id.rbFemale) {
                    mPageBean.setGender(TYPE_GENDER_FEMALE);
                    cbWife.setVisibility(View.GONE);
                    cbHusband.setVisibility(View.VISIBLE);                }
            }
        });
        cbHusband.setOnCheckedChangeListener(this);
        cbWife.setOnCheckedChangeListener(this);
        cbChild.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the kids flag as "1" or "0".
                mPageBean.setHasKids(isChecked?"1":"0");

            }
        });

        // All three money inputs are handled in onInputChanged, which tells them apart by view
        // identity.
        vFamilyIncome.setOnInputChangedListener(this);
        vFamilySpend.setOnInputChangedListener(this);
        vFamilyLiabilities.setOnInputChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm submits the form; tapping the age opens the age picker.
        int id = v.getId();
        if (id == R.id.tvConfirm) {
            hideErrorView();
        } else if (id == R.id.tvAge) {
            initRefreshView();
        }
    }

    /**
     * Submit path: adjusts mPageBean to match what is visible, shows the calculating dialog and
     * sends the request.
     */
    private void hideErrorView(){
        // A hidden family section (age under 18) forces marital status and kids to "0".
        if(vFamilyParent.getVisibility() != View.VISIBLE) {
            mPageBean.setMaritalStatus("0");
            mPageBean.setHasKids("0");
        } else {
            // Marital status is worked out again from gender plus the visible spouse box. The
            // value left by onCheckedChanged is replaced: a male with only the hidden husband box
            // checked is sent "0".
            boolean isParent = false;
            if (rbMale.isChecked() && cbWife.isChecked()) isParent = true;
            else if (rbFemale.isChecked() && cbHusband.isChecked()) isParent = true;
            mPageBean.setMaritalStatus(isParent ? "1" : "0");
        }
        // The age comes from mPageBean, which applyAge keeps in step with tvAge.
        int age = Integer.parseInt(mPageBean.getAge());
        // Minors always send zero income, spending and debt, whatever was typed before the age
        // changed.
        if(age<18){
            mPageBean.setFamilyIncome("0");
            mPageBean.setAnnualExpenditure("0");
            mPageBean.setTotalLiabilities("0");
        }

        // A hidden life ruler sends "0"; accident and illness always send their ruler values.
        if(vCoverageLife.getVisibility() != View.VISIBLE)
            mPageBean.setLifeInsuranceAmount("0");
        else
            mPageBean.setLifeInsuranceAmount(vCoverageLife.getResult()+"");
        mPageBean.setAccidentInsuranceAmount(vCoverageAccident.getResult()+"");
        mPageBean.setCriticalIllnessInsuranceAmount(vCoverageIllness.getResult()+"");

        // The dialog and its animation are built once and reused on later submits; it cannot be
        // dismissed, so the user waits for jumpToDetail.
        if(null == mDialog) {
            View v = View.inflate(rootActivity, R.layout.layout_dialog_fullscreen_gif_calculate_plan, null);
            mDialog = DialogFactory.createFullScreenDialog(rootActivity,v, R.style.showFullDialogStyle);
            mDialog.setCancelable(false);// 点击强制等待动画停止
            mDialog.setCanceledOnTouchOutside(false);// 点击空白处不会关闭dialog
            showCalculateAnimation(v);
        }
        mDialog.show();

        // 提交数据
        CommonSender commonSender = CommonSenderFactory.createCommonSender();
        // A plan with no id is sent with id "0".
        String id = TextUtils.isEmpty(mPageBean.getId())?"0":mPageBean.getId();
        commonSender.setParam("id", id);
        // clientId is added only when the register type label matches the USER type's description.
        if(ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible())
            commonSender.setParam("clientId", mPageBean.getClientId());
        commonSender.setParam("gender", mPageBean.getGender());
        commonSender.setParam("age", mPageBean.getAge());
        commonSender.setParam("familyIncome", mPageBean.getFamilyIncome());
        commonSender.setParam("annualExpenditure", mPageBean.getAnnualExpenditure());
        commonSender.setParam("totalLiabilities", mPageBean.getTotalLiabilities());
        commonSender.setParam("maritalStatus", mPageBean.getMaritalStatus());
        commonSender.setParam("hasKids", mPageBean.getHasKids());
        commonSender.setParam("lifeInsuranceAmount", mPageBean.getLifeInsuranceAmount());
        commonSender.setParam("accidentInsuranceAmount", mPageBean.getAccidentInsuranceAmount());
        commonSender.setParam("criticalIllnessInsuranceAmount", mPageBean.getCriticalIllnessInsuranceAmount());

        (new CalculateInsuranceNetRecevier())
                .netDo(rootActivity, commonSender, new NetResopnseImplListener() {
                    @Override
                    public <T> void onResponse(int requestCode, String url, T response) {
                        super.onResponse(requestCode, url, response);
                        // The response is cast to the calculation receiver, whose datas holds the
                        // computed plan that is passed to the detail screen.
                        GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity entity = ((CalculateInsuranceNetRecevier) response).datas;

                        // 跳转详情页
                        setResult(Activity.RESULT_OK);//通知列表刷新
                        postRootEvent(new UpdateFinancePlanPagerRootEvent());

                        jumpToDetail(entity);
                    }

                    @Override
                    public void onErrorResponse(int requestCode, String url, VolleyError volleyError) {
                        super.onErrorResponse(requestCode, url, volleyError);

                        // On failure a null result makes jumpToDetail only close the dialog, so
                        // the user stays on the form.
                        jumpToDetail(null);
                    }
                });
    }

    /**
     * Full-screen calculating dialog, created lazily by hideErrorView and closed by jumpToDetail.
     */
    Dialog mDialog;

    private void showCalculateAnimation(View v) {
        ImageView imageView = (ImageView) v.findViewById(R.id.iv);
        // Per-frame durations in milliseconds for the eight listed steps, used with the frame ids
        // from getCalculateFrameIds.
        int[] intervals={200, 160, 80, 90, 90, 130, 130, 160};
        new FrameAnimation(imageView, getCalculateFrameIds(), intervals, true);
    }

    /**
     * Resolves each entry of the frame array to a drawable id; an entry without a resource gives
     * -1. The TypedArray is recycled after being read.
     */
    private int[] getCalculateFrameIds(){
        TypedArray array = getResources().obtainTypedArray(R.array.gif_calculate_plan_frame);
        int[] reses = new int[array.length()];
        for(int i=0;i<reses.length;i++)
            reses[i] = array.getResourceId(i, -1);
        array.recycle();
        return reses;
    }

    /**
     * Waits 2000 ms on the main thread so the animation can play before leaving or closing the
     * dialog.
     */
    private void jumpToDetail(final Serializable result){
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if(null!=result){
                    // Reuses this activity's own intent, keeping its extras, retargets it to
                    // PlanningDetailActivity and adds the result under "PARAM_ENTITY".
                    startActivity(getIntent().setClass(rootActivity, PlanningDetailActivity.class).putExtra(
                            "PARAM_ENTITY", result));
                    finish();
                }
                // After finish() isFinishing is true, so on success the dialog is left to go away
                // with the activity; it is cancelled here only on failure, while the activity is
                // alive.
                if(!isFinishing() && !isDestroyed() && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        }, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from a screen this activity started also closes this form.
        if(resultCode== Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Shared by both spouse boxes, so the last toggle decides the stored flag until hideErrorView
     * works it out again on submit.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        mPageBean.setMaritalStatus(isChecked?"1":"0");
    }

    @Override
    public void onInputChanged(View v, float number) {
        // Stores the number as a float string, so typing 12 stores "12.0".
        if(v==vFamilyIncome) mPageBean.setFamilyIncome(number+"");
        else if(v==vFamilySpend) mPageBean.setAnnualExpenditure(number+"");
        else if(v==vFamilyLiabilities) mPageBean.setTotalLiabilities(number+"");
    }
}
