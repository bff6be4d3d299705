/*
 * Lets a user publish a new finance demand or edit an existing one: pick a finance type,
 * optionally attach a plan, write a description and choose a coin reward, then submit. initData
 * reads an optional entity from the intent to choose between edit and new mode, then starts two
 * network requests whose answers arrive in onResponse. The option list labels the type buttons,
 * and the coin balance gates the reward buttons. The chosen type lives in
 * mCurrentChoocedFinanceType and the chosen reward in the tag of vCoinsParent, and
 * releaseFinancialNeeds reads both when sending. A chosen plan arrives either as an activity
 * result or as a ChoiceFinancePlanRootEvent, and both routes end in showSelectedPlan.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.GetCurrentCoinsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChoiceFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.FinanceDemandStatusChangedRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetCurrentCoinsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier.EduPlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsDetailRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinancialNeedsListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier.LivePlanningEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetOptionListRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ReleaseFinancialNeedsRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.widget.TextWatcherImpl;

import java.io.Serializable;
import java.util.List;

import unnamed.ViewUtils;

public class CreateFinanceDemandActivity extends CommonFinanceSecretActivity implements OnClickListener{

	/**
	 * Set when the intent carries a detail entity; its description, type and coins prefill the
	 * form, and its id turns the submission into an edit.
	 */
	private GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity mDemandDetailEntity;
	/**
	 * Set when the intent carries a list entity; it is used like mDemandDetailEntity but is
	 * checked second when the id is chosen, and it also brings a review failure reason.
	 */
	private GetFinancialNeedsListRecevier.FinanceDemandEntity mFinanceDemandEntity;
	private EditText etFinanceDemand;
	ViewGroup vFinanceTypeParent;
	/**
	 * Server options, matched by position to the children of vFinanceTypeParent, so
	 * selectFinanceType reads entry i for child i.
	 */
	private List<GetOptionListRecevier.Option> mFinanceTypeEntities;
	private View vAddFinancePlan;
	private ViewGroup vAddPlanRoot, vFinancePlanListParent;
	/**
	 * These three arrays are indexed by option.type, the position of the chosen type button, and
	 * each holds four entries for positions 0 to 3.
	 */
	final private int[] planTypeImages = new int[] { R.drawable.icon_plan_type_invest, R.drawable.icon_plan_type_edu,
			R.drawable.icon_plan_type_live, R.drawable.icon_plan_type_insurance };
	final private String[] planItemBackgroundColor = new String[] { "#eff6ff", "#fff6f1", "#fdf7e7", "#ecfcf5" };
	final private String[] planTypeTitles = new String[] { "投资规划", "教育规划", "养老规划", "保险规划" };
	private TextView tvAddPlanTitleTips, vSubmit, tvCoinsTips;
	ViewGroup vCoinsParent;
	/**
	 * Reward amounts matched by position to the children of vCoinsParent; the last entry is 0,
	 * which is the amount the low-balance fallback in onResponse lands on when there are four
	 * children.
	 */
	final private int[] coinsList = new int[] { 20, 50, 100, 0 };
	private View vCoinsTips;
	private ImageView ivPlanType;
	private TextView tvPlanName, tvPlanCreateTime;
	/**
	 * Null until the option list has loaded and one button is selected; onClick ignores every
	 * click while it is null.
	 */
	private GetOptionListRecevier.Option mCurrentChoocedFinanceType;
	private View vReason;
	private TextView tvReason;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_create_finance_demand);
	}

	@Override
	public void initView() {
		vReason = findViewById(R.id.vReason);
		tvReason = findViewById(R.id.tvReason);
		etFinanceDemand = findViewById(R.id.etFinanceDemand);

		vFinanceTypeParent = findViewById(R.id.vFinanceTypeParent);

		vAddFinancePlan = findViewById(R.id.vAddFinancePlan);
		vAddPlanRoot = findViewById(R.id.vAddPlanRoot);
		vFinancePlanListParent = findViewById(R.id.vFinancePlanListParent);
		tvAddPlanTitleTips = findViewById(R.id.tvAddPlanTitleTips);

		tvCoinsTips = findViewById(R.id.tvCoinsTips);
		vCoinsParent = findViewById(R.id.vCoinsParent);

		vCoinsTips = findViewById(R.id.vCoinsTips);
		vSubmit = findViewById(R.id.vSubmit);

		ivPlanType = findViewById(R.id.ivPlanType);
		tvPlanName = findViewById(R.id.tvPlanName);
		tvPlanCreateTime = findViewById(R.id.tvPlanCreateTime);
	}

	@Override
	public void initData() {
		// The class of the extra sets the mode: a detail entity or a list entity means edit, and
		// anything else, including no extra, means a new demand.
		Serializable serializableExtra = getIntent().getSerializableExtra("EXTRA_KEY_SERIALIZABLE");
		if (serializableExtra instanceof GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity) {
			mDemandDetailEntity = (GetFinancialNeedsDetailRecevier.FinanceDemandDetailEntity) serializableExtra;
			showTitle("编辑需求");
			ViewUtils.setText(etFinanceDemand, mDemandDetailEntity.description);
			// Runs once here because the prefilled text has not passed through the text watcher.
			initRefreshView();
		} else if(serializableExtra instanceof GetFinancialNeedsListRecevier.FinanceDemandEntity){
			mFinanceDemandEntity = (GetFinancialNeedsListRecevier.FinanceDemandEntity) serializableExtra;			
			showTitle("编辑需求");
			ViewUtils.setText(etFinanceDemand, mFinanceDemandEntity.description);
			ViewUtils.setVisibility(vReason, View.VISIBLE);
			// Only the label is coloured; the failure reason is appended after it as part of the
			// same HTML string.
			Spanned fromHtml = Html.fromHtml("<font color=\"#ed6d4a\">审核失败原因：</font>" + mFinanceDemandEntity.reason);
			tvReason.setText(fromHtml);
			vSubmit.setText("重新提交");
			initRefreshView();
		} else {
			showTitle("发布需求");
		}

		// Both answers come back later through onResponse; until the coins answer arrives,
		// tvCoinsTips has no tag and selectCoins ignores taps.
		loadFinanceTypes();
		loadCurrentCoins();
	}

	@Override
	public void initListeners() {
		vAddFinancePlan.setOnClickListener(this);
		vSubmit.setOnClickListener(this);

		// Runs after every edit, so submit is enabled only while the description is non-empty.
		etFinanceDemand.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				super.afterTextChanged(s);
				initRefreshView();
			}
		});

		// Listeners go on the children already in the layout; showFinanceTypes only relabels these
		// children and adds none.
		for (int i = 0; i < vFinanceTypeParent.getChildCount(); i++) {
			vFinanceTypeParent.getChildAt(i).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectFinanceType(v, vFinanceTypeParent);
				}
			});
		}

		for (int i = 0; i < vCoinsParent.getChildCount(); i++) {
			vCoinsParent.getChildAt(i).setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectCoins(v, vCoinsParent);
				}
			});
		}
	}

	final void initRefreshView() {
		boolean enabled = !TextUtils.isEmpty(etFinanceDemand.getText());
		vSubmit.setEnabled(enabled);
	}

	/**
	 * The receiver reports back to this activity, and onResponse picks the branch by receiver
	 * class.
	 */
	private void loadCurrentCoins() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		GetCurrentCoinsRecevier getCurrentCoinsRecevier = new GetCurrentCoinsRecevier();
		getCurrentCoinsRecevier.netDo(rootActivity, commonSender, this);
	}

	private void loadFinanceTypes() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();
		// typeName selects which option list the server returns.
		commonSender.setParam("typeName", "FinancialNeedsType");
		GetOptionListRecevier getOptionListRecevier = new GetOptionListRecevier();
		getOptionListRecevier.netDo(rootActivity, commonSender, this);
	}

	private void releaseFinancialNeeds() {
		CommonSender commonSender = CommonSenderFactory.createCommonSender();

		// An id is sent only in edit mode, and the detail entity wins over the list entity;
		// without an id the request is a new release.
		if (mDemandDetailEntity != null && !TextUtils.isEmpty(mDemandDetailEntity.id)) {
			commonSender.setParam("id", mDemandDetailEntity.id);
		} else if(mFinanceDemandEntity != null && !TextUtils.isEmpty(mFinanceDemandEntity.id)){
			commonSender.setParam("id", mFinanceDemandEntity.id);
		}

		// Non-null here, because onClick returns before submit while no type is selected.
		commonSender.setParam("type", mCurrentChoocedFinanceType.code);
		// A plan id exists only after showSelectedPlan; selectFinanceType clears it, so changing
		// the type drops the attached plan.
		if (!TextUtils.isEmpty(mCurrentChoocedFinanceType.choocePlanId)) {
			commonSender.setParam("planId", mCurrentChoocedFinanceType.choocePlanId);
		}

		commonSender.setParam("description", etFinanceDemand.getText().toString());
		// The tag holds the coin amount that selectCoins stored, not a button index; it is null if
		// no reward was ever selected.
		commonSender.setParam("coins", vCoinsParent.getTag());
		ReleaseFinancialNeedsRecevier releaseFinancialNeedsRecevier = new ReleaseFinancialNeedsRecevier();
		releaseFinancialNeedsRecevier.netDo(rootActivity, commonSender, this);
	}

	@Override
	public <T> void onResponse(int id, String result, T json) {
		super.onResponse(id, result, json);
		if (json instanceof GetCurrentCoinsRecevier) {
			GetCurrentCoinsEntity datas = ((GetCurrentCoinsRecevier) json).datas;
			ViewUtils.setText(tvCoinsTips, "你当前持有" + datas.currentCoins + "金币");
			// The balance stored as a tag is what selectCoins compares rewards against.
			tvCoinsTips.setTag(datas.currentCoins);

			// Example: a stored reward of 50 with a balance of 30 matches index 1, then 50 > 30
			// moves the choice to the last child, amount 0. With no stored match, index 0 (20
			// coins) is tried first.
			int choocedNum = 0;
			if (mDemandDetailEntity != null) {
				for (int i = 0; i < coinsList.length; i++) {
					if (mDemandDetailEntity.coins == coinsList[i]) {
						choocedNum = i;
					}
				}
			}
			if (mFinanceDemandEntity != null){
				for (int i = 0; i < coinsList.length; i++) {
					if (mFinanceDemandEntity.coins == coinsList[i]) {
						choocedNum = i;
					}
				}				
			}
			// not enough coins for the stored reward: fall back to the last option
			if(coinsList[choocedNum] > datas.currentCoins){
				choocedNum = vCoinsParent.getChildCount() - 1;
			}
			// selectCoins checks the balance again; the fallback passes because the last amount is
			// 0.
			selectCoins(vCoinsParent.getChildAt(choocedNum), vCoinsParent);
		} else if (json instanceof GetOptionListRecevier) {
			mFinanceTypeEntities = ((GetOptionListRecevier) json).datas;
			showFinanceTypes(mFinanceTypeEntities, vFinanceTypeParent);
		} else if (json instanceof ReleaseFinancialNeedsRecevier) {
			toast(rootActivity, "提交成功，请等待审核");
			postRootEvent(new FinanceDemandStatusChangedRootEvent());
			finish();
		}
	}

	/**
	 * If the server returns fewer options than there are buttons, nothing is labelled or selected
	 * and mCurrentChoocedFinanceType stays null.
	 */
	private void showFinanceTypes(List<GetOptionListRecevier.Option> entities, ViewGroup vFinanceTypeParent2) {
		if (entities.size() < vFinanceTypeParent2.getChildCount()) {
			return;
		}

		// Defaults to the first button; in edit mode the button whose option code equals the
		// stored type wins, and a later match overrides an earlier one.
		int choocedNum = 0;
		for (int i = 0; i < vFinanceTypeParent2.getChildCount(); i++) {
			CheckedTextView childAt = (CheckedTextView) vFinanceTypeParent2.getChildAt(i);
			GetOptionListRecevier.Option option = entities.get(i);
			childAt.setText(option.text);

			if (mDemandDetailEntity != null) {
				if (mDemandDetailEntity.type.equals(option.code)) {
					choocedNum = i;
				}
			}

			if (mFinanceDemandEntity != null) {
				if (mFinanceDemandEntity.type.equals(option.code)) {
					choocedNum = i;
				}
			}
		}

		selectFinanceType(vFinanceTypeParent2.getChildAt(choocedNum), vFinanceTypeParent2);
	}

	/**
	 * A tap is ignored until the balance is known, and an amount above the balance shows a toast
	 * and keeps the previous selection. Example: with a balance of 60, tapping 100 shows the
	 * toast, while tapping 50 highlights that button and tags vCoinsParent with 50.
	 */
	private void selectCoins(View v, ViewGroup vCoinsParent2) {

		Object tag = tvCoinsTips.getTag();
		if (tag == null) {
			return;
		} else {
			if ((Integer) tag < coinsList[vCoinsParent2.indexOfChild(v)]) {
				toast(rootActivity, "当前持有金币不足");
				return;
			}
		}

		for (int i = 0; i < vCoinsParent2.getChildCount(); i++) {
			View childAt = vCoinsParent2.getChildAt(i);
			if (childAt == v) {
				childAt.setBackgroundResource(R.drawable.shape_solid_stroke_round_fff5dc);
				// The amount goes on the vCoinsParent field; every shown caller passes that same
				// view as the parameter.
				vCoinsParent.setTag(coinsList[i]);
			} else {
				childAt.setBackgroundResource(R.drawable.shape_solid_round_fff5dc);
			}
		}
	}

	/**
	 * Checks only the tapped button and records its option. It also clears every option's plan id
	 * and hides the plan row, so any type tap, even on the current type, drops the attached plan.
	 */
	final void selectFinanceType(View v, ViewGroup vFinanceTypeParent2) {
		for (int i = 0; i < vFinanceTypeParent2.getChildCount(); i++) {
			CheckedTextView childAt = (CheckedTextView) vFinanceTypeParent2.getChildAt(i);
			boolean selected = (v == childAt);
			childAt.setChecked(selected);
			GetOptionListRecevier.Option option = mFinanceTypeEntities.get(i);
			option.choocePlanId = "";
			vFinancePlanListParent.getChildAt(0).setVisibility(View.GONE);
			// Only a newly chosen type retitles the add row. Index 3 keeps the current title.
			if (selected && !option.checked && i != 3) {
				tvAddPlanTitleTips.setText("添加" + planTypeTitles[i]);
			}
			option.checked = selected;
			if (selected) {
				// The button position becomes the type, which later indexes the style arrays and
				// serves as both the planning type and the request code for plan selection.
				option.type = i;
				mCurrentChoocedFinanceType = option;
			}
		}

	}

	@Override
	public void onClick(final View v) {
		if (needLogin()) {
			startActivity(new Intent(rootActivity, LoginByVerifyCodeActivity.class));
			return;
		}

		// Clicks do nothing until the option list has produced a selection.
		if (mCurrentChoocedFinanceType == null) {
			return;
		}

		int id = v.getId();
		if (id == R.id.vAddFinancePlan) {
			// Position 0 opens plan creation without waiting for a result; other positions open a
			// selection screen for that type and wait for a result with the same number as request
			// code.
			if (mCurrentChoocedFinanceType.type == 0) {
				startPlanCreation();
			} else {
				startPlanSelection(mCurrentChoocedFinanceType.type, mCurrentChoocedFinanceType.type);
			}
		} else if (id == R.id.vSubmit) {
			submit();
		}

	}

	private void startPlanSelection(int type, int requestCode) {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		// The target activity reads this index to decide which screen to show; selection and
		// creation use different values.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3142);
		intent.putExtra("planning_type", type);
		startActivityForResult(intent, requestCode);
	}

	private void startPlanCreation() {
		Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3148);
		intent.putExtra("EXTRA_KEY_BOOLEAN", true);
		startActivity(intent);
	}

	private void submit() {
		releaseFinancialNeeds();
	}

	@Override
	public void onEventMainThread(RootEvent event) {
		super.onEventMainThread(event);
		// The plan picked through the event bus is shown like an activity result, with the numeric
		// proposalId turned into a string id.
		if (event instanceof ChoiceFinancePlanRootEvent) {
			PlanningInfoEntity planningInfoEntity = ((ChoiceFinancePlanRootEvent) event).planningInfoEntity;
			showSelectedPlan(planningInfoEntity.proposalId + "", planningInfoEntity.planName,
					planningInfoEntity.createdDate);
		}
	}

	/**
	 * Stores the plan id on the current option so the next submit sends it as planId, then shows
	 * the plan row styled by type position. Example: type 1 gives background #fff6f1 and the edu
	 * icon.
	 */
	private void showSelectedPlan(String choocePlanId, String planName, String createdDate) {
		mCurrentChoocedFinanceType.choocePlanId = choocePlanId;

		View childAt = vFinancePlanListParent.getChildAt(0);
		childAt.setVisibility(View.VISIBLE);

		childAt.setBackgroundColor(Color.parseColor(planItemBackgroundColor[mCurrentChoocedFinanceType.type]));
		ivPlanType.setImageResource(planTypeImages[mCurrentChoocedFinanceType.type]);

		ViewUtils.setText(tvPlanName, planName);
		ViewUtils.setText(tvPlanCreateTime, createdDate);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Any OK result is handled, whatever its request code. Only edu and live entities supply
		// an id; any other PlanningCommonEntity keeps an empty id, which releaseFinancialNeeds
		// then leaves out.
		if (resultCode == RESULT_OK) {
			Serializable serializableExtra = data.getSerializableExtra("PARAM_SELECTED_ENTITY");
			if (serializableExtra == null) {
				return;
			}
			if (serializableExtra instanceof PlanningCommonEntity) {
				PlanningCommonEntity planningCommonEntity = (PlanningCommonEntity) serializableExtra;
				String choocePlanId = "";
				if (planningCommonEntity instanceof EduPlanningEntity) {
					choocePlanId = ((EduPlanningEntity) planningCommonEntity).getEducationPlanId();
				} else if (planningCommonEntity instanceof LivePlanningEntity) {
					choocePlanId = ((LivePlanningEntity) planningCommonEntity).getRetirementPlanId();
				}

				showSelectedPlan(choocePlanId, planningCommonEntity.planName, planningCommonEntity.updatedDate);
			}
		}
	}

}
