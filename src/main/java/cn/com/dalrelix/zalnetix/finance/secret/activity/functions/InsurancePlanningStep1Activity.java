/*
 * Runs step one of the insurance needs estimate: it gathers gender, age, marital status, social
 * security, children and three family amounts into a page bean and hands that bean to step two.
 * afterInit builds the bean either from a detail entity passed in the intent, refilling the
 * widgets, or from defaults. It reads views looked up in initView, so initView must run first. The
 * listener classes write user edits straight into mPageBean and the labels. An OK result from step
 * two closes this screen too.
 */
package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PageEntity.CreateInsurancePageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInsuranceNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectAgeDialog;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.io.Serializable;

/**
 * 保险规划-第一步
 *
 */

public class InsurancePlanningStep1Activity extends CommonFinanceSecretActivity implements OnClickListener {
	/** 性别相关 */
	public static final String TYPE_GENDER_FEMALE = "0";
	/**
	 * These code strings are what the page bean stores and what the detail entity is compared
	 * against.
	 */
	public static final String TYPE_GENDER_MALE = "1";
	/** 是否相关 */
	public static final String TYPE_NO = "0";
	public static final String TYPE_YES = "1";

	/**
	 * Intent extra keys: a client id starts a new plan, and a detail entity refills an existing
	 * one.
	 */
	public static String PARAMS_KEY_DETAIL_ENTITY = "PARAMS_KEY_DETAIL_ENTITY";
	public static final String PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
	public static final String PARAMS_KEY_CLIENT_ID = "PARAMS_KEY_CLIENT_ID";

	private GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity mInsurancePlanDetailEntity;
	/**
	 * Package-visible so the listener classes can write edits into it; this object is what step
	 * two receives.
	 */
	CreateInsurancePageEntity mPageBean;
	TextView tvAge;
	private SeekBar sbIncomeFamily;
	TextView tvIncomeFamily;
	private SeekBar sbSpendFamily;
	TextView tvSpendFamily;
	private SeekBar sbLiabilities;
	TextView tvLiabilities;
	private RadioGroup rgMarriage;
	private RadioButton rbMarriageYes;
	private RadioButton rbMarriageNo;
	RadioGroup rgSocial;
	private RadioButton rbSocialNo;
	private RadioButton rbSocialYes;
	RadioGroup rgChild;
	private RadioButton rbChildNo;
	private RadioButton rbChildYes;
	private TextView tvConfirm;
	private RadioGroup rgGender;
	private RadioButton rbFemale;
	private RadioButton rbMale;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_insurance_planning_step1);
		showTitle("保险需求测算");
	}

	@Override
	public void initData() {
	}

	private void initRefreshView() {
		// Opens the age picker limited to 18 to 65, starting at the label's current value;
		// Integer.parseInt throws if the label text is not a whole number.
		new SelectAgeDialog(rootActivity, new InsurancePlanningStep1Activity$AgeSelectedListener(this))
				.show(18, 65, Integer.parseInt(tvAge.getText().toString()));
	}

	@Override
	public void initView() {
		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		rgChild = (RadioGroup) findViewById(R.id.rgChild);
		rbChildNo = (RadioButton) findViewById(R.id.rbChildNo);
		rbChildYes = (RadioButton) findViewById(R.id.rbChildYes);
		rgSocial = (RadioGroup) findViewById(R.id.rgSocial);
		rbSocialNo = (RadioButton) findViewById(R.id.rbSocialNo);
		rbSocialYes = (RadioButton) findViewById(R.id.rbSocialYes);
		rgMarriage = (RadioGroup) findViewById(R.id.rgMarriage);
		rbMarriageYes = (RadioButton) findViewById(R.id.rbMarriageYes);
		rbMarriageNo = (RadioButton) findViewById(R.id.rbMarriageNo);
		sbLiabilities = (SeekBar) findViewById(R.id.sbLiabilities);
		tvLiabilities = (TextView) findViewById(R.id.tvLiabilities);
		sbSpendFamily = (SeekBar) findViewById(R.id.sbSpendFamily);
		tvSpendFamily = (TextView) findViewById(R.id.tvSpendFamily);
		sbIncomeFamily = (SeekBar) findViewById(R.id.sbIncomeFamily);
		tvIncomeFamily = (TextView) findViewById(R.id.tvIncomeFamily);
		tvAge = (TextView) findViewById(R.id.tvAge);
		rgGender = (RadioGroup) findViewById(R.id.rgGender);
		rbFemale = (RadioButton) findViewById(R.id.rbFemale);
		rbMale = (RadioButton) findViewById(R.id.rbMale);
	}

	/** 用已有的规划详情回填界面 */
	private void hideEmptyView() {
		// Hands the entity to the bean before the widgets are set; if listeners are already
		// attached, each check() below that changes a selection also runs the shared radio
		// listener, which writes the same code back.
		mPageBean.withInsurancePlanDetailEntity(mInsurancePlanDetailEntity);
		// Only an exact female code selects female, and any other value, null included, falls back
		// to male; the yes/no groups below work the same way with "no" as the match, so anything
		// else reads as yes.
		rgGender.check(TextUtils.equals(mInsurancePlanDetailEntity.getGender(), TYPE_GENDER_FEMALE) ? R.id.rbFemale : R.id.rbMale);
		tvAge.setText(mInsurancePlanDetailEntity.getAge());
		rgMarriage.check(TextUtils.equals(mInsurancePlanDetailEntity.getMaritalStatus(), TYPE_NO) ? R.id.rbMarriageNo : R.id.rbMarriageYes);
		rgSocial.check(TextUtils.equals(mInsurancePlanDetailEntity.getHasSocialSecurity(), TYPE_NO) ? R.id.rbSocialNo : R.id.rbSocialYes);
		rgChild.check(TextUtils.equals(mInsurancePlanDetailEntity.getHasKids(), TYPE_NO) ? R.id.rbChildNo : R.id.rbChildYes);
	}

	@Override
	public void initListeners() {
		tvConfirm.setOnClickListener(this);
		tvAge.setOnClickListener(this);
		InsurancePlanningStep1Activity$OptionCheckedListener listenerR = new InsurancePlanningStep1Activity$OptionCheckedListener(this);
		rgGender.setOnCheckedChangeListener(listenerR);
		rgMarriage.setOnCheckedChangeListener(listenerR);
		rgSocial.setOnCheckedChangeListener(listenerR);
		rgChild.setOnCheckedChangeListener(listenerR);
		InsurancePlanningStep1Activity$AmountSeekBarListener seekBarChangeListener = new InsurancePlanningStep1Activity$AmountSeekBarListener(this);
		sbIncomeFamily.setOnSeekBarChangeListener(seekBarChangeListener);
		sbSpendFamily.setOnSeekBarChangeListener(seekBarChangeListener);
		sbLiabilities.setOnSeekBarChangeListener(seekBarChangeListener);
	}

	@Override
	public void afterInit() {
		String clientId = getIntent().getStringExtra(PARAMS_KEY_CLIENT_ID);
		Serializable detailEntity = getIntent().getSerializableExtra(PARAMS_KEY_DETAIL_ENTITY);
		mPageBean = new CreateInsurancePageEntity();

		// An empty client id together with a detail entity means editing an existing plan; any
		// other mix, including both present, starts a new plan with the given client id, which may
		// be null.
		if (TextUtils.isEmpty(clientId) && (detailEntity != null)) {
			mInsurancePlanDetailEntity = (GetPlanDetailInsuranceNetRecevier.InsurancePlanDetailEntity) detailEntity;
			hideEmptyView();
		} else {
			mPageBean.setClientId(clientId);
			mPageBean.setGender(TYPE_GENDER_MALE);

			mPageBean.setMaritalStatus(TYPE_NO);
			mPageBean.setHasSocialSecurity(TYPE_NO);
			mPageBean.setHasKids(TYPE_NO);
			// Age is copied from the label's initial text, which initRefreshView later parses as
			// an integer.
			mPageBean.setAge(tvAge.getText().toString());
			mPageBean.setFamilyIncome("0");
			mPageBean.setAnnualExpenditure("0");
			mPageBean.setTotalLiabilities("0");
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvConfirm) {
			// Reuses this screen's own intent with its extras, retargets it to step two and adds
			// the page bean; 10086 is the request code, though onActivityResult does not check it.
			startActivityForResult(getIntent().setClass(rootActivity, InsurancePlanningStep2Activity.class).putExtra(InsurancePlanningStep2Activity.PARAMS_PAGE_BEAN_KEY, mPageBean), 10086);
		} else if (id == R.id.tvAge) {
			initRefreshView();

		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result finishes this screen as well, whatever the request code; other results
		// leave it open.
		if (resultCode == Activity.RESULT_OK)
			this.finish();
	}
}
