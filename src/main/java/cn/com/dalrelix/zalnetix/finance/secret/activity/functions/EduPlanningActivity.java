/*
 * Collects inputs for an education-cost calculation: the child's age, a yearly cost for each of
 * five stages, existing reserves, expected rate of return and planned yearly saving. It then
 * submits them and opens PlanningDetailActivity with the server's result. mStepItems is shared
 * state: item i pairs with ruler child i of vEduSelectedList, StepView selection flags drive ruler
 * visibility, and the age hides leading stages. initListeners needs the views found in initView,
 * and afterInit's prefill needs the rulers that initData adds. Submitting validates the form,
 * shows a non-cancelable animation dialog, sends the request and acts on the reply after a 2000 ms
 * delay.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CalculateEducationPlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectAgeDialog;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.PlanningMoneyInput;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.StepView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.WidgetRulerInput;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.FrameAnimation;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogFactory;
import unnamed.EduPlanEntity;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

public class EduPlanningActivity extends CommonFinanceSecretActivity implements View.OnClickListener, PlanningMoneyInput.OnInputChangedListener, StepView.OnSelectedChangeListener {
    private static final String TAG = "EduPlanningActivity";
    public static final String PARAMS_KEY_DETAIL_ENTITY = "PARAMS_KEY_DETAIL_ENTITY";
    public static final String PARAMS_KEY_CLIENT_ID = "PARAMS_KEY_CLIENT_ID";
    public static final String PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
    /**
     * Filled with five items in initData. Index i must match ruler child i of vEduSelectedList and
     * entry i of stageCostList, because onSelected, hideErrorView and submitCalculation all pair
     * them by position.
     */
    private List<StepView.StepItem> mStepItems = new ArrayList<>();


    /**
     * Request model created in afterInit; onInputChanged and the age dialog write its fields, and
     * submitCalculation reads them to build the request.
     */
    EduPlanEntity mEduPageEntity;
    TextView tvAge;
    private TextView tvConfirm;
    private LinearLayout vEduSelectedList;
    private StepView stepView;
    private PlanningMoneyInput vEduTotalReserves;
    private PlanningMoneyInput vRateOfReturn;
    private PlanningMoneyInput vEduReservesOneYear;
    private View vStepViewParent;
    private String[] eduNameList = new String[]{
            "\u5E7C\u513F\u56ED",
            "\u5C0F\u5B66",
            "\u521D\u4E2D",
            "\u9AD8\u4E2D",
            "\u5927\u5B66"
    };
    private String[] eduStillHaveYearList = new String[]{
            "3",
            "6",
            "3",
            "3",
            "4"
    };
    /**
     * Set only when the intent carries a detail entity of this type and no client id;
     * hideErrorView prefills the form from it.
     */
    private GetPlanDetailEduNetRecevier.EduPlanDetailEntity mEduPlanDetailEntity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edu_planning);

        showTitle("\u6559\u80B2\u9700\u6C42\u6D4B\u7B97");
    }

    @Override
    public void initView() {
        tvAge = findViewById(R.id.tvAge);
        tvConfirm = findViewById(R.id.tvConfirm);
        vEduSelectedList = findViewById(R.id.vEduSelectedList);
        stepView = findViewById(R.id.stepView);
        vEduTotalReserves = findViewById(R.id.vEduTotalReserves);
        vRateOfReturn = findViewById(R.id.vRateOfReturn);
        vEduReservesOneYear = findViewById(R.id.vEduReservesOneYear);
        vStepViewParent = findViewById(R.id.vStepViewParent);

        stepView.setOnSelectedChangeListener(this);
    }

    @Override
    public void initListeners() {
        tvConfirm.setOnClickListener(this);
        tvAge.setOnClickListener(this);

        vEduTotalReserves.setOnInputChangedListener(this);
        vEduReservesOneYear.setOnInputChangedListener(this);
        vRateOfReturn.setOnInputChangedListener(this);
    }

    @Override
    public void initData() {

        // The five items share the same settings and differ only in id and label. Their order must
        // match the five-entry masks from buildAgeStageMask and the stage list indices used in
        // hideErrorView.
        StepView.StepItem item1 = new StepView.StepItem("100", "\u5E7C\u513F\u56ED", 0, 10, 10000, 0.1f, 0, "\u4E07", "\u5143");
        StepView.StepItem item2 = new StepView.StepItem("101", "\u5C0F\u5B66", 0, 10, 10000, 0.1f, 0, "\u4E07", "\u5143");
        StepView.StepItem item3 = new StepView.StepItem("102", "\u521D\u4E2D", 0, 10, 10000, 0.1f, 0, "\u4E07", "\u5143");
        StepView.StepItem item4 = new StepView.StepItem("103", "\u9AD8\u4E2D", 0, 10, 10000, 0.1f, 0, "\u4E07", "\u5143");
        StepView.StepItem item5 = new StepView.StepItem("104", "\u5927\u5B66", 0, 10, 10000, 0.1f, 0, "\u4E07", "\u5143");
        mStepItems.add(item1);
        mStepItems.add(item2);
        mStepItems.add(item3);
        mStepItems.add(item4);
        mStepItems.add(item5);

        // One ruler per stage, added in item order and hidden until its stage is selected; each
        // ruler is given its StepItem through setData.
        for (StepView.StepItem stepItem : mStepItems) {
            WidgetRulerInput widgetRuler = new WidgetRulerInput(this);
            widgetRuler.config(stepItem.unitLimit, stepItem.unit, Color.parseColor("#ff700d"));
            widgetRuler.setRange(stepItem.min, stepItem.max);
            widgetRuler.setData(stepItem);
            widgetRuler.setDrawUnit(true);
            widgetRuler.setDrawResultWithUnit(false);
            widgetRuler.setVisibility(View.GONE);
            vEduSelectedList.addView(widgetRuler);
        }

        // StepView starts with all five items; updateStepVisibility later replaces this with the
        // age-filtered subset.
        stepView.setStepItems(mStepItems);

        vEduTotalReserves.tips("\u73B0\u6709\u6559\u80B2\u50A8\u5907\u91D1<small>(\u4E07\u5143)</small>").hint("\u8BF7\u8F93\u5165\u73B0\u6709\u6559\u80B2\u50A8\u5907\u91D1");
        vRateOfReturn.tips("\u9884\u671F\u6536\u76CA\u7387<small>(%)</small>").hint("\u8BF7\u8F93\u5165\u9884\u671F\u6536\u76CA\u7387");
        vEduReservesOneYear.tips("\u8BA1\u5212\u6BCF\u5E74\u6559\u80B2\u50A8\u84C4<small>(\u4E07\u5143)</small>").hint("\u8BF7\u8F93\u5165\u8BA1\u5212\u6BCF\u5E74\u6559\u80B2\u50A8\u84C4");
    }

    /**
     * Reads the selected flags from mStepItems rather than the passed list. After an age filter
     * that list is a subset whose positions no longer match the ruler children.
     */
    @Override
    public void onSelected(List<StepView.StepItem> stepItems) {
        for (int i = 0; i < mStepItems.size(); i++) {
            boolean selected = mStepItems.get(i).selected;
            vEduSelectedList.getChildAt(i).setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterInit() {
        String clientId = getIntent().getStringExtra(PARAMS_KEY_CLIENT_ID);
        Serializable detailEntity = getIntent().getSerializableExtra(PARAMS_KEY_DETAIL_ENTITY);

        mEduPageEntity = new EduPlanEntity(this);
        // Edit mode needs both an empty client id and a detail entity of the expected type. Any
        // other combination, including an empty id with no entity, starts a new plan whose
        // clientId may be null or empty.
        if (TextUtils.isEmpty(clientId) && detailEntity instanceof GetPlanDetailEduNetRecevier.EduPlanDetailEntity) {
            mEduPlanDetailEntity = (GetPlanDetailEduNetRecevier.EduPlanDetailEntity) detailEntity;
            hideErrorView();
        } else {
            mEduPageEntity.clientId = clientId;
            // The chained assignment zeroes all three amounts in one statement.
            mEduPageEntity.existEducationStore = mEduPageEntity.rateOfReturn = mEduPageEntity.educationStoreOfYear = 0;

            initRefreshView();
            hideEmptyView();
        }
    }

    /**
     * Gives stageCostList one "0" per stage so a new plan has a list; submitCalculation clears and
     * refills it before sending.
     */
    private void initRefreshView() {
        mEduPageEntity.stageCostList = new ArrayList<>();
        mEduPageEntity.stageCostList.addAll(Arrays.asList(new String[]{"0", "0", "0", "0", "0"}));
    }

    /**
     * Copies the detail into mEduPageEntity and onto the form: the age label and stage filter, the
     * three amount inputs, then each stage's ruler position.
     */
    private void hideErrorView() {
        mEduPageEntity.loadDetail(mEduPlanDetailEntity);

        ViewUtils.setTextValue(tvAge, (CharSequence) ("" + mEduPageEntity.schoolerAge));//kids age
        updateStepVisibility(mEduPageEntity.schoolerAge);

        vEduTotalReserves.input("" + mEduPageEntity.existEducationStore);//existEducationStore
        vEduReservesOneYear.input("" + mEduPageEntity.educationStoreOfYear);//educationStoreOfYear
        vRateOfReturn.input("" + mEduPageEntity.rateOfReturn);//rateOfReturn

        List<GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean.EducationStageListBean> educationStageList = mEduPlanDetailEntity.getEducationPlanData().getEducationStageList();
        // Assumes the server's stage list follows the same stage order as mStepItems and has at
        // most five entries, since i indexes both the rulers and the items.
        for (int i = 0; i < educationStageList.size(); i++) {
            GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean.EducationStageListBean educationStageListBean = educationStageList.get(i);
            WidgetRulerInput ruler = (WidgetRulerInput) vEduSelectedList.getChildAt(i);
            float cost = (float) educationStageListBean.getLearnYearExpend();
            // A stage counts as selected only when its stored yearly cost is positive; for
            // example, a cost of 0 leaves that stage unselected.
            mStepItems.get(i).selected = cost > 0;
            ruler.scrollTo(cost);
        }
    }

    private void hideEmptyView() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tvConfirm) {
            // Checks run in order and stop at the first failure: an age must be chosen, the stage
            // list must exist, every selected stage needs a positive yearly cost, and at least one
            // stage must be selected.
            if (mEduPageEntity.schoolerAge <= 0) {
                toast(rootActivity, "\u8BF7\u9009\u62E9\u5B69\u5B50\u5E74\u9F84");
                return;
            }

            if (mStepItems == null || mStepItems.size() == 0) {
                toast(rootActivity, "\u8BF7\u9009\u62E9\u6559\u80B2\u9636\u6BB5");
                return;
            }

            // Stays true only if no stage is selected. For example, stages one and three selected
            // with costs 2.0 and 0 stop at stage three with a toast that includes its tips text.
            boolean isEmpty = true;
            for (int i1 = 0; i1 < mStepItems.size(); i1++) {
                StepView.StepItem stepItem = mStepItems.get(i1);
                if (stepItem.selected) {
                    if (stepItem.currentValue <= 0) {
                        toast(rootActivity, "\u8BF7\u8F93\u5165" + stepItem.tips + "\u6BCF\u5E74\u8D39\u7528");
                        return;
                    } else {
                        isEmpty = false;
                    }
                }
            }
            if (isEmpty) {
                toast(rootActivity, "\u8BF7\u9009\u62E9\u6559\u80b2\u9636\u6BB5");
                return;
            }

            submitCalculation();
        } else if (i == R.id.tvAge) {
            showAgeDialog();

        }
    }

    /**
     * Reads every drawable id from gif_calculate_plan_frame into an int array, using -1 for an
     * entry with no resource, and recycles the TypedArray before returning.
     */
    private int[] hideContentView() {
        TypedArray ta = getResources().obtainTypedArray(R.array.gif_calculate_plan_frame);
        int len = ta.length();
        int[] resId = new int[len];
        for (int i = 0; i < len; i++) {
            resId[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resId;
    }

    /**
     * Called only when the dialog is first built, so a single FrameAnimation is started on the
     * dialog's iv image for the life of the activity.
     */
    private void playFrameAnimation(View contentView) {
        ImageView iv = contentView.findViewById(R.id.iv);

        // \u83B7\u5F97\u52A8\u753B\u8FC7\u7A0B\u4E2D\u56FE\u7247\u6BCF\u5E27\u7684\u66F4\u6362\u65F6\u95F4\u6570\u7EC4
        int duration[] = new int[] {200, 160, 80, 90, 90, 130, 130, 160};
        // \u83B7\u5F97\u52A8\u753B\u8FC7\u7A0B\u4E2D\u56FE\u7247\u7684\u6570\u7EC4
        int[] imgId = hideContentView();

        // \u5B9E\u4F8B\u5316FrameAnimation\u5BF9\u8C61
        new FrameAnimation(iv, imgId, duration, true);
    }

    /**
     * Loading dialog built on the first submit and reused on later submits; openDetailDelayed
     * cancels it.
     */
    Dialog mDialog;
    private void submitCalculation() {
        // Disabled to block a second submit while the request is running. Only the error path
        // turns it back on, because on success the activity finishes.
        tvConfirm.setEnabled(false);

        // Rebuilds one entry per stage in order, with "0" for unselected stages. For example, only
        // the second stage selected at 1.5 gives ["0", "1.5", "0", "0", "0"].
        mEduPageEntity.stageCostList.clear();
        for (int i = 0; i < mStepItems.size(); i++) {
            StepView.StepItem stepItem = mStepItems.get(i);
            if (stepItem.selected) {
                float cost = stepItem.currentValue;
                mEduPageEntity.stageCostList.add(String.valueOf(cost));
            } else {
                mEduPageEntity.stageCostList.add("0");
            }
        }

        if (mDialog == null) {
            View contentView = View.inflate(rootActivity, R.layout.layout_dialog_fullscreen_gif_calculate_plan, null);

            mDialog = DialogFactory.createFullScreenDialog(rootActivity, contentView, R.style.showFullDialogStyle);
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            playFrameAnimation(contentView);
        }
        mDialog.show();

        CommonSender sender = CommonSenderFactory.createCommonSender();
        // An empty plan id is sent as "0".
        sender.setParam("educationPlanId", TextUtils.isEmpty(mEduPageEntity.educationPlanId) ? "0" : mEduPageEntity.educationPlanId);
        // The client id is sent only when the register type label matches the USER type's
        // description.
        if (ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible()) {
            sender.setParam("clientId", mEduPageEntity.clientId);
        }
        sender.setParam("schoolerAge", mEduPageEntity.schoolerAge);
        sender.setParam("existEducationStore", mEduPageEntity.existEducationStore);
        sender.setParam("averageInvestIncreaseRate", mEduPageEntity.rateOfReturn);
        sender.setParam("educationStoreOfYear", mEduPageEntity.educationStoreOfYear);
        sender.setParam("stageCostList", mEduPageEntity.stageCostList);

        new CalculateEducationPlanNetRecevier().netDo(rootActivity, sender, new NetResopnseImplListener() {
            @Override
            public <T> void onResponse(int position, String url, T entity) {
                super.onResponse(position, url, entity);
                CalculateEducationPlanNetRecevier cRes = (CalculateEducationPlanNetRecevier) entity;
                // Copies the submitted stage costs onto the response data, so the detail screen
                // receives them along with the calculated plan.
                cRes.datas.getEducationPlanData().setStageCostList(mEduPageEntity.stageCostList);

                // Posts the pager update before the delayed navigation, so other screens can
                // refresh while the dialog is still showing.
                postRootEvent(new UpdateFinancePlanPagerRootEvent());
                openDetailDelayed(cRes.datas);
            }

            @Override
            public void onErrorResponse(int position, String url, VolleyError e) {
                // Passing null means the delayed runnable only closes the dialog and opens no
                // screen.
                super.onErrorResponse(position, url, e);
                tvConfirm.setEnabled(true);
                openDetailDelayed(null);
            }
        });
    }

    /**
     * Runs 2000 ms later on the main looper. A non-null result opens the detail screen and
     * finishes this one. The dialog is then cancelled only if the activity is neither finishing
     * nor destroyed and the dialog is showing, so after a successful finish() the cancel is
     * skipped.
     */
    private void openDetailDelayed(final Serializable calculateRes) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (calculateRes != null) {
                    // Reuses this activity's own intent, so extras such as the client id are
                    // carried to PlanningDetailActivity alongside PARAM_ENTITY.
                    startActivity(getIntent().setClass(rootActivity, PlanningDetailActivity.class)
                            .putExtra("PARAM_ENTITY", calculateRes));
                    EduPlanningActivity.this.finish();
                }
                if (!EduPlanningActivity.this.isFinishing() && !EduPlanningActivity.this.isDestroyed()
                        && mDialog.isShowing()) {
                    mDialog.cancel();
                }
            }
        }, 2000);
    }


    /**
     * Ignores the requested animations and always passes 0, 0, turning off every transition
     * requested through this method.
     */
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(0, 0);
    }


    /**
     * The picker offers 1 to 21 and starts at the current label, or 6 when the label is empty; the
     * label must hold a plain integer for parseInt. A pick updates the label, the entity's age and
     * the stage filter.
     */
    private void showAgeDialog() {
        SelectAgeDialog ageDialog = new SelectAgeDialog(rootActivity, new DialogResultListener() {
            @Override
            public void onResultSelect(View view, String data) {
                tvAge.setText(data);
                int age = Integer.parseInt(data);
                mEduPageEntity.schoolerAge = age;
                updateStepVisibility(age);
                tvAge.setTextSize(17);
            }
        });
        String cur = tvAge.getText().toString();
        ageDialog.show(1, 21, Integer.parseInt(TextUtils.isEmpty(cur) ? "6" : cur));
    }

    /**
     * Marks each stage hidden from the age mask, gives StepView only the visible stages and shows
     * the step section. For example, age 13 gives {true, true, false, false, false}, so StepView
     * gets the last three stages.
     */
    private void updateStepVisibility(int schoolerAge) {
        List<StepView.StepItem> stepItems = new ArrayList<>();
        boolean[] isHide = buildAgeStageMask(schoolerAge);
        for (int i = 0; i < mStepItems.size(); i++) {
            StepView.StepItem stepItem = mStepItems.get(i);
            stepItem.hide = isHide[i];
            if (!stepItem.hide) {
                stepItems.add(stepItem);
            }
        }
        stepView.setStepItems(stepItems);
        vStepViewParent.setVisibility(View.VISIBLE);
    }

    /**
     * The thresholds 6, 12, 15, 18 and 22 each hide one more leading stage: below 6 nothing is
     * hidden and 22 or more hides all five. Every branch returns five entries, matching
     * mStepItems.
     */
    private boolean[] buildAgeStageMask(int schoolerAge) {
        boolean[] truthTable = null;

        if (schoolerAge >= 22) {
            truthTable = new boolean[]{true, true, true, true, true};
        } else if (schoolerAge >= 18) {
            truthTable = new boolean[]{true, true, true, true, false};
        } else if (schoolerAge >= 15) {
            truthTable = new boolean[]{true, true, true, false, false};
        } else if (schoolerAge >= 12) {
            truthTable = new boolean[]{true, true, false, false, false};
        } else if (schoolerAge >= 6) {
            truthTable = new boolean[]{true, false, false, false, false};
        } else {
            truthTable = new boolean[]{false, false, false, false, false};
        }

        return truthTable;
    }

    /**
     * Routes the value to an entity field by comparing the sending view with each input. Any other
     * view changes no field but is still logged.
     */
    @Override
    public void onInputChanged(View view, float values) {
        if (view == vEduTotalReserves) {
            mEduPageEntity.existEducationStore = values;
        } else if (view == vRateOfReturn) {
            mEduPageEntity.rateOfReturn = values;
        } else if (view == vEduReservesOneYear) {
            mEduPageEntity.educationStoreOfYear = values;
        }

        Log.e(TAG, "onInputChanged() called with: view = [" + view + "], values = [" + values + "]");
    }
}
