/*
 * Collects retirement-planning inputs (gender, age and five amount or rate fields) into a
 * LivePageData model and submits them for calculation. afterInit either seeds the model with
 * defaults or fills the form from a plan detail passed in the intent. After that, the radio group,
 * the age dialog and the input callbacks keep the model in step with the form. Tapping confirm
 * disables the button, shows a full-screen animated dialog and sends the request. Whether it
 * succeeds or fails, a handler waits two seconds, then opens PlanningDetailActivity with the
 * result or just closes the dialog. initData, afterInit and initListeners dereference the view
 * fields, so they need initView to have run first.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CalculateRetirementPlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailLiveNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectAgeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.PlanningMoneyInput;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.FrameAnimation;

import com.android.volley.VolleyError;

import java.io.Serializable;

import unnamed.DialogFactory;
import unnamed.LivePageData;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

/**
 * 养老需求测算
 */
public class LivePlanningActivity extends CommonFinanceSecretActivity implements View.OnClickListener, PlanningMoneyInput.OnInputChangedListener {

    /**
     * Keys for intent extras; afterInit reads the client id and detail entity ones.
     */
    public static final String PARAMS_KEY_CLIENT_ID = "PARAMS_KEY_CLIENT_ID";
    public static final String PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
    public static final String PARAMS_KEY_DETAIL_ENTITY = "PARAMS_KEY_DETAIL_ENTITY";

    private PlanningMoneyInput vPensionInHand;
    private PlanningMoneyInput vPensionTotal;
    private PlanningMoneyInput vRateOfReturn;
    private PlanningMoneyInput vIncomeAfterRetirement;
    private PlanningMoneyInput vPensionExpected;
    private TextView tvConfirm;
    TextView tvAge;
    private RadioGroup rgGender;
    private RadioButton rbFemale;
    private RadioButton rbMale;
    Dialog mDialog;
    /**
     * Model shared by every listener and by the request builder; it is created in afterInit, so
     * callbacks that write to it need afterInit to have run.
     */
    LivePageData mLivePageEntity;
    /**
     * Set only when afterInit receives a detail entity through the intent.
     */
    private GetPlanDetailLiveNetRecevier.LivePlanDetailEntity mLivePlanDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_planning);
        showTitle("养老需求测算");
    }

    @Override
    public void initView() {
        vPensionInHand = (PlanningMoneyInput) findViewById(R.id.vPensionInHand);
        vPensionTotal = (PlanningMoneyInput) findViewById(R.id.vPensionTotal);
        vRateOfReturn = (PlanningMoneyInput) findViewById(R.id.vRateOfReturn);
        vIncomeAfterRetirement = (PlanningMoneyInput) findViewById(R.id.vIncomeAfterRetirement);
        vPensionExpected = (PlanningMoneyInput) findViewById(R.id.vPensionExpected);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);
        tvAge = (TextView) findViewById(R.id.tvAge);
        rgGender = (RadioGroup) findViewById(R.id.rgGender);
        rbFemale = (RadioButton) findViewById(R.id.rbFemale);
        rbMale = (RadioButton) findViewById(R.id.rbMale);
    }

    @Override
    public void initData() {
        vPensionInHand.tips("现有养老准备金(万元)").hint("请输入现有养老准备金");
        vPensionTotal.tips("计划每年养老储蓄(万元)").hint("请输入计划每年养老储蓄");
        vRateOfReturn.tips("预期收益率(%)").hint("请输入预期收益率");
        vIncomeAfterRetirement.tips("退休后预计每年收入(万元)").hint("请输入退休后预计每年收入");
        vPensionExpected.tips("退休后预计每年花费(万元)").hint("请输入退休后预计每年花费");
    }

    @Override
    public void afterInit() {
        super.afterInit();
        String clientId = getIntent().getStringExtra(PARAMS_KEY_CLIENT_ID);
        Object entityObject = getIntent().getSerializableExtra(PARAMS_KEY_DETAIL_ENTITY);
        mLivePageEntity = new LivePageData(this);
        // The defaults branch runs whenever a client id is present, even if a detail entity was
        // also passed. The saved plan is used only when the id is empty and the extra is a
        // LivePlanDetailEntity.
        if (!TextUtils.isEmpty(clientId) || !(entityObject instanceof GetPlanDetailLiveNetRecevier.LivePlanDetailEntity)) {
            mLivePageEntity.clientId = clientId;
            mLivePageEntity.male = true;
            // A blank age field is parsed as 0; the text must be digits, as written by the age
            // dialog, or parseInt throws.
            String inputAge = tvAge.getText().toString();
            if (TextUtils.isEmpty(inputAge)) inputAge = "0";
            mLivePageEntity.age = Integer.parseInt(inputAge);
            mLivePageEntity.existingReserve = 0;
            mLivePageEntity.annualDepositBeforeRetired = 0;
            mLivePageEntity.rateOfReturn = 0;
            mLivePageEntity.annualDepositAfterRetired = 0;
            mLivePageEntity.annualCost = 0;
        } else {
            mLivePlanDetailEntity = (GetPlanDetailLiveNetRecevier.LivePlanDetailEntity) entityObject;
            initRefreshView();
        }
    }

    private void initRefreshView() {
        // loadFrom copies the saved plan into the model, then the form is filled from the model so
        // both agree. Each amount is turned into text by concatenation, so 12.5 becomes "12.5".
        mLivePageEntity.loadFrom(mLivePlanDetailEntity);
        rgGender.check(mLivePageEntity.male ? R.id.rbMale : R.id.rbFemale);
        ViewUtils.setText(tvAge, (CharSequence) String.valueOf(mLivePageEntity.age));
        vPensionInHand.input(mLivePageEntity.existingReserve + "");
        vPensionTotal.input(mLivePageEntity.annualDepositBeforeRetired + "");
        vRateOfReturn.input(mLivePageEntity.rateOfReturn + "");
        vIncomeAfterRetirement.input(mLivePageEntity.annualDepositAfterRetired + "");
        vPensionExpected.input(mLivePageEntity.annualCost + "");
    }

    @Override
    public void initListeners() {
        tvConfirm.setOnClickListener(this);
        tvAge.setOnClickListener(this);
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // male is true only while the male button is the checked one.
                mLivePageEntity.male = checkedId == R.id.rbMale;
            }
        });
        vPensionInHand.setOnInputChangedListener(this);
        vPensionExpected.setOnInputChangedListener(this);
        vIncomeAfterRetirement.setOnInputChangedListener(this);
        vRateOfReturn.setOnInputChangedListener(this);
        vPensionTotal.setOnInputChangedListener(this);
    }

    /**
     * Re-enables confirm once a request has ended, undoing the disable done in onClick.
     */
    final void hideEmptyView() {
        tvConfirm.setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tvConfirm) {
            // 计算养老需求测算
            tvConfirm.setEnabled(false);// 避免重复点击，请求结束后重新启用
            // Shows the progress dialog and sends the calculation request.
            hideContentView();
        } else if (vId == R.id.tvAge) {
            showAgeDialog();
        }
    }

    private int[] getFrameResourceIds() {
        // Reads the frame drawable ids from an array resource; an entry with no resource yields
        // -1. recycle must follow, since TypedArray instances are pooled.
        TypedArray typedArray = getResources().obtainTypedArray(R.array.gif_calculate_plan_frame);
        int length = typedArray.length();
        int[] resIds = new int[length];
        for (int i = 0; i < length; ++i) {
            resIds[i] = typedArray.getResourceId(i, -1);
        }
        typedArray.recycle();
        return resIds;
    }

    private void startFrameAnimation(View view) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv);
        int[] frameIds = getFrameResourceIds();
        // Eight per-frame durations, summing to 200+160+80+90+90+130+130+160 = 1040.
        int[] frameDurations = new int[]{200, 160, 80, 90, 90, 130, 130, 160};

        new FrameAnimation(imageView, frameIds, frameDurations, true);
    }

    private void hideContentView() {
        // The dialog is built once and reused on later confirms. It is not cancelable, so the user
        // cannot dismiss it while the request is running.
        if (mDialog == null) {
            View mContentView = View.inflate(rootActivity, R.layout.layout_dialog_fullscreen_gif_calculate_plan, null);
            mDialog = DialogFactory.createFullScreenDialog(rootActivity, mContentView, R.style.showFullDialogStyle);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);
            startFrameAnimation(mContentView);
        }
        mDialog.show();

        CommonSender sender = CommonSenderFactory.createCommonSender();
        // An empty plan id is sent as "0".
        sender.setParam("retirementPlanId", TextUtils.isEmpty(mLivePageEntity.retirementPlanId) ? "0" : mLivePageEntity.retirementPlanId);
        // The client id is sent only when the register type label matches the USER one.
        if (ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible()) {
            sender.setParam("clientId", mLivePageEntity.clientId);
        }
        // Gender is sent as a boolean, true meaning male.
        sender.setParam("gender", mLivePageEntity.male);
        sender.setParam("age", mLivePageEntity.age);
        // Amounts are sent only when strictly positive, so a zero or negative value is left out of
        // the request entirely.
        if (mLivePageEntity.existingReserve > 0)
            sender.setParam("existingReserve", mLivePageEntity.existingReserve);
        if (mLivePageEntity.annualDepositBeforeRetired > 0)
            sender.setParam("annualDepositBeforeRetired", mLivePageEntity.annualDepositBeforeRetired);
        if (mLivePageEntity.annualDepositAfterRetired > 0)
            sender.setParam("annualDepositAfterRetired", mLivePageEntity.annualDepositAfterRetired);
        if (mLivePageEntity.annualCost > 0)
            sender.setParam("annualCost", mLivePageEntity.annualCost);
        new CalculateRetirementPlanNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {

            @Override
            public <T> void onResponse(int request, String pag, T t) {
                super.onResponse(request, pag, t);
                // The listener's payload is the receiver itself, which carries the parsed result
                // in datas.
                CalculateRetirementPlanNetRecevier netReceiver = (CalculateRetirementPlanNetRecevier) t;
                // 通知理财规划页刷新
                postRootEvent(new UpdateFinancePlanPagerRootEvent());
                // The calculated plan goes to the delayed opener; confirm is re-enabled right
                // away, while the dialog stays up until the delay ends.
                openDetailDelayed(netReceiver.datas);
                hideEmptyView();
            }

            @Override
            public void onErrorResponse(int request, String pag, VolleyError volleyError) {
                super.onErrorResponse(request, pag, volleyError);
                // With null, the delayed task only closes the dialog, leaving the user on the form
                // to retry.
                openDetailDelayed(null);
                hideEmptyView();
            }
        });
    }

    private void openDetailDelayed(final Serializable serializable) {
        // Posting to the main looper runs the task on the UI thread; the 2000 delay keeps the
        // animation visible for at least that long after the reply.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (serializable != null) {
                    // Reusing this activity's intent carries its extras, such as the client id,
                    // into the detail screen; the result is added under "PARAM_ENTITY".
                    startActivity(getIntent().setClass(rootActivity, PlanningDetailActivity.class).putExtra("PARAM_ENTITY", serializable));
                    finish();
                }
                // The dialog is cancelled only if the activity is still alive; after the finish()
                // above, isFinishing is true, so this check skips.
                if (!isFinishing() && !isDestroyed() && mDialog.isShowing())
                    mDialog.cancel();
            }
        }, 2000);
    }

    private void showAgeDialog() {
        SelectAgeDialog selectAgeDialog = new SelectAgeDialog(rootActivity, new DialogResultListener() {
            @Override
            public void onResultSelect(View view, String value) {
                // The selected value must be a whole number, because it is parsed into the model's
                // age.
                tvAge.setText(value);
                mLivePageEntity.age = Integer.parseInt(value);
            }
        });
        String inputAge = tvAge.getText().toString();
        if (TextUtils.isEmpty(inputAge)) inputAge = "0";
        // A blank age field is passed to the dialog as 0, next to the fixed arguments 0 and 60.
        selectAgeDialog.show(0, 60, Integer.parseInt(inputAge));
    }

    @Override
    public void onInputChanged(View view, float value) {
        // The five inputs share this callback. The source view is matched by reference, and each
        // one writes a single model field.
        if (view == vPensionInHand)
            mLivePageEntity.existingReserve = value;
        else if (view == vRateOfReturn)
            mLivePageEntity.rateOfReturn = value;
        else if (view == vPensionTotal)
            mLivePageEntity.annualDepositBeforeRetired = value;
        else if (view == vIncomeAfterRetirement)
            mLivePageEntity.annualDepositAfterRetired = value;
        else if (view == vPensionExpected)
            mLivePageEntity.annualCost = value;
    }
}
