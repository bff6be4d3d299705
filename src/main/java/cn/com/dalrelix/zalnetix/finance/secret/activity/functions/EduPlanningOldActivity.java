/*
 * An Android screen for entering an education-savings calculation: the student's age, existing
 * reserves, growth rate, yearly contribution, and a yearly cost for each of five school stages.
 * afterInit either fills the form from a plan detail passed in the intent or starts a blank form
 * for a client; both paths add one row per stage to vTable. All seek bars write into the shared
 * mEduPageEntity. Confirm shows a full-screen animated dialog and posts the entity's fields to the
 * server. Success and failure both go through showResultDelayed, which waits two seconds, then
 * opens the detail screen or just closes the dialog.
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
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateFinancePlanPagerRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CalculateEducationPlanNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailEduNetRecevier.EduPlanDetailEntity.EducationPlanDataBean.EducationStageListBean;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.SelectAgeDialog;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.FrameAnimation;

import com.android.volley.VolleyError;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DialogFactory;
import unnamed.EduPlanPageEntity;
import unnamed.ViewHelper;
import unnamed.ViewUtils;

public class EduPlanningOldActivity extends CommonFinanceSecretActivity implements View.OnClickListener {

	/**
	 * updateTableRows reads child i+1 for stage i, so stage rows are expected to start at index 1,
	 * after whatever the layout already places first.
	 */
	private LinearLayout vTable;
	// 客户ID
	public final static String PARAMS_KEY_CLIENT_ID = "PARAMS_KEY_CLIENT_ID";
	// 客户Entity
	public final static String PARAMS_KEY_CLIENT_ENTITY = "PARAMS_KEY_CLIENT_ENTITY";
	//规划Entity
	public final static String PARAMS_KEY_DETAIL_ENTITY = "PARAMS_KEY_DETAIL_ENTITY";

	/**
	 * Row labels for a blank form; their order matches the stageCostList slots and the arrays from
	 * getStageYearsByAge.
	 */
	private String[] eduNameList = { "幼儿园", "小学", "初中", "高中", "大学" };
	private String[] eduStillHaveYearList = { "3", "6", "3", "3", "4" };
	private GetPlanDetailEduNetRecevier.EduPlanDetailEntity mEduPlanDetailEntity;
	TextView tvAge, tvReservesHave, tvRate, tvReservesEdu;
	/**
	 * Shared state: every seek bar listener and the age dialog write into it, and submitCalculate
	 * reads it. It is created in afterInit.
	 */
	EduPlanPageEntity mEduPageEntity;
	private SeekBar sbReservesHave, sbRate, sbReservesEdu;
	private TextView tvConfirm;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edu_planning_old);
		showTitle("教育需求测算");
	}

	@Override
	public void initView() {
		tvConfirm = (TextView) findViewById(R.id.tvConfirm);
		sbReservesEdu = (SeekBar) findViewById(R.id.sbReservesEdu);
		tvReservesEdu = (TextView) findViewById(R.id.tvReservesEdu);
		sbRate = (SeekBar) findViewById(R.id.sbRate);
		tvRate = (TextView) findViewById(R.id.tvRate);
		sbReservesHave = (SeekBar) findViewById(R.id.sbReservesHave);
		tvReservesHave = (TextView) findViewById(R.id.tvReservesHave);

		tvAge = (TextView) findViewById(R.id.tvAge);
		vTable = (LinearLayout) findViewById(R.id.vTable);
	}

	@Override
	public void initListeners() {
		tvConfirm.setOnClickListener(this);
		tvAge.setOnClickListener(this);
		// One listener serves all three bars and dispatches on the view id. Progress is stored as
		// a whole number, unlike the stage bars, which count tenths.
		SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				int id = seekBar.getId();
				if (id == R.id.sbReservesHave) {
					tvReservesHave.setText(String.valueOf(progress));
					mEduPageEntity.existEducationStore = progress;
				} else if (id == R.id.sbRate) {
					tvRate.setText(String.valueOf(progress));
					mEduPageEntity.averageInvestIncreaseRate = progress;
				} else if (id == R.id.sbReservesEdu) {
					tvReservesEdu.setText(String.valueOf(progress));
					mEduPageEntity.educationStoreOfYear = progress;
				}

			}
		};

		sbReservesHave.setOnSeekBarChangeListener(seekBarListener);
		sbRate.setOnSeekBarChangeListener(seekBarListener);
		sbReservesEdu.setOnSeekBarChangeListener(seekBarListener);

	}

	@Override
	public void afterInit() {
		String clientId = getIntent().getStringExtra(PARAMS_KEY_CLIENT_ID);

		Serializable detailEntity = getIntent().getSerializableExtra(PARAMS_KEY_DETAIL_ENTITY);
		mEduPageEntity = new EduPlanPageEntity(this);
		// The existing-plan branch runs only when there is no client id and a detail entity is
		// present. Any other combination gets a blank form for the given client id.
		if (TextUtils.isEmpty(clientId) && detailEntity != null) {
			mEduPlanDetailEntity = (GetPlanDetailEduNetRecevier.EduPlanDetailEntity) detailEntity;
			hideErrorView();
		} else {
			mEduPageEntity.clientId = clientId;
			mEduPageEntity.existEducationStore = 0;
			mEduPageEntity.averageInvestIncreaseRate = 0;
			mEduPageEntity.educationStoreOfYear = 0;
			// Must run before hideEmptyView, which reads schoolerAge, and whose listeners write
			// into stageCostList.
			initRefreshView();
			hideEmptyView();
		}
	}

	private void initRefreshView() {
		mEduPageEntity.stageCostList = new ArrayList<String>();
		// One "0" slot per stage, so the stage listeners' set(index, ...) has an entry to replace.
		// A shorter list would throw IndexOutOfBoundsException.
		mEduPageEntity.stageCostList.addAll(Arrays.asList("0", "0", "0", "0", "0"));
		// The starting age comes from tvAge's current text. Text that is not numeric would throw
		// NumberFormatException.
		mEduPageEntity.schoolerAge = Integer.parseInt(tvAge.getText().toString());
	}

	private void hideEmptyView() {
		for (int i = 0; i < eduNameList.length; i++) {
			// A final copy of i, so each row's listener writes its own stageCostList slot.
			final int index = i;
			View vTableRow = View.inflate(rootActivity, R.layout.view_table_row_edu, null);
			TextView tvEarn = (TextView) vTableRow.findViewById(R.id.tvEarn);
			TextView tvEarnYears = (TextView) vTableRow.findViewById(R.id.tvEarnYears);
			final TextView tvEduSpend = (TextView) vTableRow.findViewById(R.id.tvEduSpend);
			SeekBar sbEduSpend = (SeekBar) vTableRow.findViewById(R.id.sbEduSpend);
			vTable.addView(vTableRow);

			sbEduSpend.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					DecimalFormat df = new DecimalFormat("#0.0");
					// The bar counts tenths of a unit. Progress 25 gives "2.5", and "#0.0" keeps
					// the leading zero, so 3 gives "0.3".
					String format = df.format(progress / 10f);
					tvEduSpend.setText(format);
					mEduPageEntity.stageCostList.set(index, format);
				}
			});
			ViewUtils.setText(tvEarn, eduNameList[i]);
			// For example, age 8 gives {0, 4, 3, 3, 4}, so the kindergarten row reads 0 years and
			// the primary row reads 4.
			ViewUtils.setText(tvEarnYears, String.format("(剩余%d年)", getStageYearsByAge(mEduPageEntity.schoolerAge)[i]));
			// A stage with no years left hides its bar and shows "--". Its cost slot keeps "0".
			if (getStageYearsByAge(mEduPageEntity.schoolerAge)[i] == 0) {
				sbEduSpend.setVisibility(View.GONE);
				ViewUtils.setText(tvEduSpend, "--");
			} else {
				ViewUtils.setText(tvEduSpend, "0.0");
				sbEduSpend.setProgress(0);
			}
		}
	}

	/**
	 * Fills the form from a saved plan. The rows come from the server's stage list, whose length
	 * is not fixed here, but updateTableRows later expects five rows.
	 */
	private void hideErrorView() {
		// 相关数据
		mEduPageEntity.fillFromDetail(mEduPlanDetailEntity);
		EducationPlanDataBean educationPlanData = mEduPlanDetailEntity.getEducationPlanData();

		// Setting tvAge matters because the age dialog later parses its text as the starting
		// value.
		ViewUtils.setText(tvAge, educationPlanData.getSchoolerAge() + "");
		List<EducationStageListBean> educationStageList = educationPlanData.getEducationStageList();

		// 加载数据
		for (int i = 0; i < educationStageList.size(); i++) {
			final int index = i;
			EducationStageListBean educationStageListBean = educationStageList.get(i);
			View vTableRow = View.inflate(rootActivity, R.layout.view_table_row_edu, null);
			TextView tvEarn = (TextView) vTableRow.findViewById(R.id.tvEarn);
			TextView tvEarnYears = (TextView) vTableRow.findViewById(R.id.tvEarnYears);
			final TextView tvEduSpend = (TextView) vTableRow.findViewById(R.id.tvEduSpend);
			SeekBar sbEduSpend = (SeekBar) vTableRow.findViewById(R.id.sbEduSpend);
			vTable.addView(vTableRow);

			sbEduSpend.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					DecimalFormat df = new DecimalFormat("#0.0");
					String format = df.format(progress / 10f);
					tvEduSpend.setText(format);
					mEduPageEntity.stageCostList.set(index, format);
				}
			});

			ViewUtils.setText(tvEarn, educationStageListBean.getLearnPhase());
			ViewUtils.setText(tvEarnYears, String.format("(剩余%d年)", educationStageListBean.getLearnYear()));
			if (educationStageListBean.getLearnYear() == 0) {
				sbEduSpend.setVisibility(View.GONE);
				ViewUtils.setText(tvEduSpend, "--");
			} else {
				// A stored cost of 2.5 becomes progress 25, and the cast truncates any further
				// digits. The change fires the row listener, which writes the value back into
				// stageCostList at this index. So the list filled by fillFromDetail needs a slot
				// for every row.
				sbEduSpend.setProgress((int) (educationStageListBean.getLearnYearExpend() * 10.0));
			}
		}
		// 教育储备
		sbReservesHave.setProgress((int) educationPlanData.getExistEducationStore());
		// 增长率
		sbRate.setProgress((int) educationPlanData.getAverageInvestIncreaseRate());
		// 每年投入
		sbReservesEdu.setProgress((int) educationPlanData.getEducationStoreOfYear());
	}

	@Override
	public void initData() {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.tvAge) {// 选择年龄
			showAgeDialog();
		} else if (id == R.id.tvConfirm) {
			// Disabled to block repeat submissions. It is re-enabled only on a network error,
			// because success finishes the activity.
			tvConfirm.setEnabled(false);
			submitCalculate();
		}
	}

	Dialog mDialog;

	/**
	 * Collects the frame drawable ids from a typed array, with -1 for any entry that is not a
	 * resource. The array must be recycled after reading.
	 */
	private int[] hideContentView() {
		TypedArray ta = getResources().obtainTypedArray(R.array.gif_calculate_plan_frame);
		int length = ta.length();
		int[] idArray = new int[length];
		for (int i = 0; i < length; i++) {
			idArray[i] = ta.getResourceId(i, -1);
		}
		ta.recycle();
		return idArray;
	}
	private void startFrameAnimation(View v) {
		// 开头加速（时间短，帧率高），中间正常，末尾减速（时间长，帧率低）
		int[] durations = { 200, 160, 80, 90, 90, 130, 130, 160 };
		ImageView frameAnimationIv = (ImageView) v.findViewById(R.id.iv);
		new FrameAnimation(frameAnimationIv, hideContentView(), durations, true);
	}

	/**
	 * @precondition 点击提交时
	 * @postcondition 显示梦想计算中动画
	 */
	private void submitCalculate() {
		// The dialog and its animation are built once and reused on later submissions.
		if (mDialog == null) {
			
			View rootView = View.inflate(rootActivity, R.layout.layout_dialog_fullscreen_gif_calculate_plan, null);
			mDialog = DialogFactory.createFullScreenDialog(rootActivity, rootView, R.style.showFullDialogStyle);
			mDialog.setCancelable(false); // 取消后退键返回空白
			mDialog.setCanceledOnTouchOutside(false); // 禁止外部点击
			
			startFrameAnimation(rootView);
		}
		mDialog.show();
		
		CommonSender simpleSender = CommonSenderFactory.createCommonSender();
		// A plan without an id is sent as "0".
		simpleSender.setParam("educationPlanId", TextUtils.isEmpty(mEduPageEntity.educationPlanId) ? "0" : mEduPageEntity.educationPlanId);
		// clientId is added only when the register type label matches USER's description.
		if (ViewHelper.getRegisterTypeLabel() == RegisterType.USER.getDescrible())
			simpleSender.setParam("clientId", mEduPageEntity.clientId);
		simpleSender.setParam("schoolerAge", mEduPageEntity.schoolerAge);
		simpleSender.setParam("existEducationStore", mEduPageEntity.existEducationStore);
		simpleSender.setParam("averageInvestIncreaseRate", mEduPageEntity.averageInvestIncreaseRate);
		simpleSender.setParam("educationStoreOfYear", mEduPageEntity.educationStoreOfYear);
		// The list holds one string per stage, formatted in tenths, as written by the row
		// listeners.
		simpleSender.setParam("stageCostList", mEduPageEntity.stageCostList);
		new CalculateEducationPlanNetRecevier().netDo(rootActivity, simpleSender, new NetResopnseImplListener() {
			@Override
			public <T> void onResponse(int statusCode, String tag, T object) {
				super.onResponse(statusCode, tag, object);

				CalculateEducationPlanNetRecevier netReceiver = (CalculateEducationPlanNetRecevier) object;
				// The response's stage costs are replaced with the locally entered list, so the
				// result screen shows the values chosen here.
				netReceiver.datas.getEducationPlanData().setStageCostList(mEduPageEntity.stageCostList);
				if (!isPlannerLogin()) {
					postRootEvent(new UpdateFinancePlanPagerRootEvent());
				}
				showResultDelayed(netReceiver.datas);
			};

			@Override
			public void onErrorResponse(int statusCode, String tag, VolleyError error) {
				super.onErrorResponse(statusCode, tag, error);
				// The button is re-enabled at once. Passing null means that after the delay the
				// dialog is only closed, and no screen is opened.
				tvConfirm.setEnabled(true);
				showResultDelayed(null);
			}

		});
	}

	/**
	 * Posts to the main looper with a 2000 ms delay, so the calculating animation stays up for two
	 * seconds after the response.
	 */
	private void showResultDelayed(final Serializable serializable) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (serializable != null) {
					// Reuses this activity's intent, with its client and detail extras, retargeted
					// to PlanningDetailActivity, and adds the result as PARAM_ENTITY.
					startActivity(getIntent().setClass(rootActivity, PlanningDetailActivity.class)
							.putExtra("PARAM_ENTITY", serializable));
					finish();
				}
				// On success finish() has just run, so isFinishing is true and the dialog is not
				// cancelled here. Only the error path cancels it. mDialog must already exist,
				// which submitCalculate guarantees.
				if (!EduPlanningOldActivity.this.isFinishing() && !EduPlanningOldActivity.this.isDestroyed() && mDialog.isShowing())
					mDialog.cancel();
			}
		}, 2000);
	}

	@Override
	public void overridePendingTransition(int enterAnim, int exitAnim) {
		// Whatever animations are passed, screen transitions into or out of this activity use
		// none.
		super.overridePendingTransition(0, 0);
	}

	// 选择学生年龄
	private void showAgeDialog() {
		SelectAgeDialog selectAgeDialog = new SelectAgeDialog(rootActivity, new DialogResultListener() {
			@Override
			public void onResultSelect(View v, String result) {
				tvAge.setText(result);
				int age = Integer.parseInt(result);
				mEduPageEntity.schoolerAge = age;
				// Recomputes the remaining years per stage and resets every stage cost.
				updateTableForAge(age);
			}
		});
		// Offers ages 1 to 21, starting from the age currently shown.
		selectAgeDialog.show(1, 21, Integer.parseInt(tvAge.getText().toString()));
	}

	// 更新表格
	private void updateTableForAge(int age) {
		int[] years = getStageYearsByAge(age);
		updateTableRows(years);
	}

	// 按年龄计算各阶段剩余年数
	private int[] getStageYearsByAge(int age) {
		int i = 6 - age;
		if (i >= 3)
			return new int[] { 3, 6, 3, 3, 4 };
		else if (i > 0)
			return new int[] { i, 6, 3, 3, 4 };

		i = 12 - age;
		if (i >= 6)
			return new int[] { 0, 6, 3, 3, 4 };
		else if (i > 0)
			return new int[] { 0, i, 3, 3, 4 };

		i = 15 - age;
		if (i >= 3)
			return new int[] { 0, 0, 3, 3, 4 };
		else if (i > 0)
			return new int[] { 0, 0, i, 3, 4 };

		i = 18 - age;
		if (i >= 3)
			return new int[] { 0, 0, 0, 3, 4 };
		else if (i > 0)
			return new int[] { 0, 0, 0, i, 4 };

		i = 22 - age;
		if (i >= 4)
			return new int[] { 0, 0, 0, 0, 4 };
		else if (i > 0)
			return new int[] { 0, 0, 0, 0, i };

		return new int[] { 0, 0, 0, 0, 0 };
	}

	/**
	 * Walks the five rows that hideEmptyView or hideErrorView added after vTable's first child. A
	 * saved plan with fewer stage rows would leave getChildAt returning null.
	 */
	private void updateTableRows(int[] years) {
		for (int i = 0; i < years.length; i++) {
			LinearLayout vTableRow = (LinearLayout) vTable.getChildAt(i + 1);
			TextView tvEarnYears = (TextView) vTableRow.findViewById(R.id.tvEarnYears);
			TextView tvEarn = (TextView) vTableRow.findViewById(R.id.tvEarn);
			TextView tvEduSpend = (TextView) vTableRow.findViewById(R.id.tvEduSpend);
			SeekBar sbEduSpend = (SeekBar) vTableRow.findViewById(R.id.sbEduSpend);
			String strEarnYear = String.format("(剩余%d年)", years[i]);
			ViewUtils.setText(tvEarnYears, strEarnYear);
			ViewUtils.setText(tvEarnYears, strEarnYear);
			// The reset fires the row listener only if progress was nonzero. The listener then
			// writes "0.0" into the text and the cost slot, including for rows about to be hidden.
			sbEduSpend.setProgress(0);
			if (years[i] == 0) {
				sbEduSpend.setVisibility(View.GONE);
				ViewUtils.setText(tvEduSpend, "--");
			} else if (sbEduSpend.getVisibility() == View.GONE) {
				sbEduSpend.setVisibility(View.VISIBLE);
				ViewUtils.setText(tvEduSpend, "0.0");
			}
		}
	}
}
