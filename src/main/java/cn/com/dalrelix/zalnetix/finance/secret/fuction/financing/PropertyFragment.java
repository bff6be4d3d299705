/*
 * Edits five asset amounts (deposit, own home, financial assets, other property and other assets)
 * for a wealth examination and draws them as a pie chart. Each field has an *_old string that
 * holds its last committed text: isCanceled and onPass commit non-empty trimmed values into these
 * strings, and hasInputChanged compares the live fields against them. updateChart parses the
 * fields, commits the baselines and redraws the chart. onPass writes the parsed amounts into the
 * examination entity as whole numbers. onFail copies positive amounts from the entity back into
 * the fields and marks the form as initialised, which isExamining reports. initViews has to run
 * after view binding in onViewCreated, because it registers this fragment as text and focus
 * listener on the bound fields.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceExaminationEntity;
import cn.com.dalrelix.zalnetix.finance.secret.widget.CustomEdit;
import cn.com.dalrelix.zalnetix.finance.secret.widget.PieChartLayout;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.ArrayList;
import java.util.List;

import unnamed.CommonUtils;
import unnamed.ExaminationCallback;
import unnamed.ViewInjector2;

public class PropertyFragment extends FinaceControlFragment implements View.OnClickListener, ExaminationCallback {

	@InV(name = "underline_text_property_deposit")
	CustomEdit underline_text_property_deposit;

	@InV(name = "underline_text_property_home")
	CustomEdit underline_text_property_home;

	@InV(name = "underline_text_property_finace")
	CustomEdit underline_text_property_finace;

	@InV(name = "underline_text_property_other_tenement")
	CustomEdit underline_text_property_other_tenement;

	@InV(name = "underline_text_property_other_property")
	CustomEdit underline_text_property_other_property;

	@InV(name = "fragment_property_chart")
	LinearLayout fragment_property_chart;

	@InV(name = "chartLayout")
	PieChartLayout chartLayout;

	RootEvent event = null;

	/**
	 * Committed baselines for the five fields, starting empty. hasInputChanged compares live text
	 * with them, and isCanceled and onPass overwrite them only with non-empty trimmed text.
	 */
	String underline_text_property_deposit_old = "";

	String underline_text_property_home_old = "";

	String underline_text_property_finace_old = "";

	String underline_text_property_other_tenement_old = "";

	String underline_text_property_other_property_old = "";

	/**
	 * Becomes true only in onFail and is never reset; isExamining returns it.
	 */
	private boolean isInit = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile_property, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	private void initViews() {
		// Paint.setFlags replaces the whole flag set, so each field's paint ends up holding only
		// the underline flag.
		underline_text_property_home.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_property_deposit.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_property_finace.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_property_other_property.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_property_other_tenement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		// The fragment itself acts as text watcher for the fields, so typed changes reach
		// onTextChanged and afterTextChanged, which both defer to FinaceControlFragment.
		underline_text_property_other_tenement.addTextChangedListener(this);
		underline_text_property_home.addTextChangedListener(this);
		underline_text_property_deposit.addTextChangedListener(this);
		underline_text_property_finace.addTextChangedListener(this);
		underline_text_property_other_property.addTextChangedListener(this);
		underline_text_property_other_tenement.addTextChangedListener(this);

		// Focus changes on the fields also come to this fragment, through the focus callback it
		// inherits.
		underline_text_property_other_tenement.setOnFocusChangeListener(this);
		underline_text_property_home.setOnFocusChangeListener(this);
		underline_text_property_deposit.setOnFocusChangeListener(this);
		underline_text_property_finace.setOnFocusChangeListener(this);
		underline_text_property_other_property.setOnFocusChangeListener(this);
		underline_text_property_other_tenement.setOnFocusChangeListener(this);

		// Sets the chart title and the label 个人资产, which updateChart passes again on each redraw.
		chartLayout.initPieView("资产分布图", "个人资产");
	}

	/**
	 * Commits each field's current trimmed text as its new baseline. An empty field keeps its
	 * previous baseline: if deposit held '500' and is then cleared, the baseline stays '500', so
	 * hasInputChanged keeps reporting a change.
	 */
	public void isCanceled() {
		String underline_text_property_deposit_now = underline_text_property_deposit.getText().toString().trim();
		String underline_text_property_home_now = underline_text_property_home.getText().toString().trim();
		String underline_text_property_finace_now = underline_text_property_finace.getText().toString().trim();
		String underline_text_property_other_tenement_now = underline_text_property_other_tenement.getText().toString()
				.trim();
		String underline_text_property_other_property_now = underline_text_property_other_property.getText().toString()
				.trim();

		if (CommonUtils.isNotEmpty(underline_text_property_deposit_now)) {
			underline_text_property_deposit_old = underline_text_property_deposit_now;
		}

		if (CommonUtils.isNotEmpty(underline_text_property_home_now)) {
			underline_text_property_home_old = underline_text_property_home_now;
		}

		if (CommonUtils.isNotEmpty(underline_text_property_finace_now)) {
			underline_text_property_finace_old = underline_text_property_finace_now;
		}

		if (CommonUtils.isNotEmpty(underline_text_property_other_tenement_now)) {
			underline_text_property_other_tenement_old = underline_text_property_other_tenement_now;
		}

		if (CommonUtils.isNotEmpty(underline_text_property_other_property_now)) {
			underline_text_property_other_property_old = underline_text_property_other_property_now;
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	@Override
	public void afterTextChanged(Editable s) {
		super.afterTextChanged(s);
	}

	/**
	 * Checks the fields in the order deposit, home, financial, other_tenement, other_property, and
	 * stops at the first difference. Live text is compared untrimmed against trimmed baselines, so
	 * '1,000 ' with a trailing space differs from a baseline of '1,000'.
	 */
	@Override
	public boolean hasInputChanged() {
		if (!underline_text_property_deposit_old.equals(underline_text_property_deposit.getText().toString()))
			return true;
		if (!underline_text_property_home_old.equals(underline_text_property_home.getText().toString()))
			return true;
		if (!underline_text_property_finace_old.equals(underline_text_property_finace.getText().toString()))
			return true;
		if (!underline_text_property_other_tenement_old.equals(underline_text_property_other_tenement.getText()
				.toString()))
			return true;
		if (!underline_text_property_other_property_old.equals(underline_text_property_other_property.getText()
				.toString()))
			return true;
		return false;
	}

	@Override
	public void updateChart() {

		// Reads all five fields and parses each non-empty one after removing commas, so '1,200.5'
		// becomes 1200.5 and an empty field becomes 0. Double.parseDouble throws
		// NumberFormatException on text that is still not a number after the commas are removed.
		String underline_text_property_deposit_now = underline_text_property_deposit.getText().toString().trim();
		String underline_text_property_home_now = underline_text_property_home.getText().toString().trim();
		String underline_text_property_finace_now = underline_text_property_finace.getText().toString().trim();
		String underline_text_property_other_tenement_now = underline_text_property_other_tenement.getText().toString()
				.trim();
		String underline_text_property_other_property_now = underline_text_property_other_property.getText().toString()
				.trim();

		double criticalIllnessFence = 0;

		if (CommonUtils.isNotEmpty(underline_text_property_deposit_now)) {
			criticalIllnessFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_deposit_now));
		}

		double jobLossFence = 0;

		if (CommonUtils.isNotEmpty(underline_text_property_home_now)) {
			jobLossFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_home_now));
		}

		double handCashFence = 0;

		if (CommonUtils.isNotEmpty(underline_text_property_finace_now)) {
			handCashFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_finace_now));
		}

		double accidentFence = 0;

		if (CommonUtils.isNotEmpty(underline_text_property_other_tenement_now)) {
			accidentFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_other_tenement_now));
		}

		double otherAmountDebtFence = 0;

		if (CommonUtils.isNotEmpty(underline_text_property_other_property_now)) {
			otherAmountDebtFence = Double
					.parseDouble(CommonUtils.removeCommas(underline_text_property_other_property_now));
		}

		// This runs after parsing, so a field that fails to parse throws before any baseline is
		// committed.
		isCanceled();

		List<FinaceBaseDataEntity> liabilityEntitieList = new ArrayList<FinaceBaseDataEntity>();
		// Each value is passed as the string of its Float form. Precision drops to float, and
		// large amounts use exponent notation: 12345678 becomes '1.2345678E7'.
		FinaceBaseDataEntity entity1 = new FinaceBaseDataEntity("存款", "" + new Float(criticalIllnessFence));
		liabilityEntitieList.add(entity1);

		FinaceBaseDataEntity entity2 = new FinaceBaseDataEntity("自住房产", "" + new Float(jobLossFence));
		liabilityEntitieList.add(entity2);

		FinaceBaseDataEntity entity3 = new FinaceBaseDataEntity("金融资产", "" + new Float(handCashFence));
		liabilityEntitieList.add(entity3);

		FinaceBaseDataEntity entity4 = new FinaceBaseDataEntity("其他物业", "" + new Float(accidentFence));
		liabilityEntitieList.add(entity4);

		FinaceBaseDataEntity entity5 = new FinaceBaseDataEntity("其他资产", "" + new Float(otherAmountDebtFence));
		liabilityEntitieList.add(entity5);

		if (liabilityEntitieList.size() == 0)
			return;

		chartLayout.reFinaceBaseDataEntityFreshChart(liabilityEntitieList, "个人资产");
	}

	/**
	 * Writes the parsed amounts into the entity only when the host is WealthExamActivity;
	 * otherwise the entity is left untouched. Each non-empty field becomes its new baseline as
	 * soon as it is parsed, so a parse failure on a later field leaves the earlier baselines
	 * already updated.
	 */
	@Override
	public void onPass(FinaceExaminationEntity mFinaceExaminationEntity) {
		if (rootActivity != null && rootActivity instanceof WealthExamActivity) {
			String underline_text_property_deposit_now = underline_text_property_deposit.getText().toString().trim();
			String underline_text_property_home_now = underline_text_property_home.getText().toString().trim();
			String underline_text_property_finace_now = underline_text_property_finace.getText().toString().trim();
			String underline_text_property_other_tenement_now = underline_text_property_other_tenement.getText()
					.toString().trim();
			String underline_text_property_other_property_now = underline_text_property_other_property.getText()
					.toString().trim();

			double criticalIllnessFence = 0;

			if (CommonUtils.isNotEmpty(underline_text_property_deposit_now)) {
				criticalIllnessFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_deposit_now));
				underline_text_property_deposit_old = underline_text_property_deposit_now;
			}

			double jobLossFence = 0;

			if (CommonUtils.isNotEmpty(underline_text_property_home_now)) {
				jobLossFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_home_now));
				underline_text_property_home_old = underline_text_property_home_now;
			}

			double handCashFence = 0;

			if (CommonUtils.isNotEmpty(underline_text_property_finace_now)) {
				handCashFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_finace_now));
				underline_text_property_finace_old = underline_text_property_finace_now;
			}

			double accidentFence = 0;

			if (CommonUtils.isNotEmpty(underline_text_property_other_tenement_now)) {
				accidentFence = Double.parseDouble(CommonUtils.removeCommas(underline_text_property_other_tenement_now));
				underline_text_property_other_tenement_old = underline_text_property_other_tenement_now;
			}

			double otherAmountDebtFence = 0;

			if (CommonUtils.isNotEmpty(underline_text_property_other_property_now)) {
				otherAmountDebtFence = Double
						.parseDouble(CommonUtils.removeCommas(underline_text_property_other_property_now));
				underline_text_property_other_property_old = underline_text_property_other_property_now;
			}

			// The casts truncate toward zero, so 1200.9 becomes 1200, and amounts above
			// Integer.MAX_VALUE clamp to that value. Mapping: deposit to Dpt, home to Sop, finace
			// to Fna, other_tenement to Ppt, other_property to Oas.
			mFinaceExaminationEntity.setDptAssets((int) criticalIllnessFence);
			mFinaceExaminationEntity.setSopAssets((int) jobLossFence);
			mFinaceExaminationEntity.setFnaAssets((int) handCashFence);
			mFinaceExaminationEntity.setPptAssets((int) accidentFence);
			mFinaceExaminationEntity.setOasAssets((int) otherAmountDebtFence);
		}
	}

	/**
	 * Restores the fields from the entity and writes only amounts above zero. A zero or negative
	 * amount leaves that field's current text, and setText here also fires the text watchers
	 * registered in initViews. The form counts as initialised afterwards even when nothing was
	 * written.
	 */
	@Override
	public void onFail(FinaceExaminationEntity mFinaceExaminationEntity) {
		if (mFinaceExaminationEntity.getDptAssets() > 0) {
			underline_text_property_deposit.setText(mFinaceExaminationEntity.getDptAssets() + "");
		}

		if (mFinaceExaminationEntity.getSopAssets() > 0) {
			underline_text_property_home.setText(mFinaceExaminationEntity.getSopAssets() + "");
		}

		if (mFinaceExaminationEntity.getFnaAssets() > 0) {
			underline_text_property_finace.setText(mFinaceExaminationEntity.getFnaAssets() + "");
		}

		if (mFinaceExaminationEntity.getPptAssets() > 0) {
			underline_text_property_other_tenement.setText(mFinaceExaminationEntity.getPptAssets() + "");
		}

		if (mFinaceExaminationEntity.getOasAssets() > 0) {
			underline_text_property_other_property.setText(mFinaceExaminationEntity.getOasAssets() + "");
		}
		isInit = true;
	}

	/**
	 * Returns false until onFail has run once.
	 */
	@Override
	public boolean isExamining() {
		return isInit;
	}

}
