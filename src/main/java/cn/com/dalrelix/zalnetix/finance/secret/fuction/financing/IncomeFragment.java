/*
 * Collects monthly salary and other income in two underlined inputs and draws them as a two-slice
 * pie chart. Text and focus events from both inputs go to handlers from FinaceControlFragment.
 * updateChart parses both fields, treating empty text as zero, redraws the chart and records the
 * current text as a baseline, which hasInputChanged compares against. As an ExaminationCallback,
 * onFail restores saved values and marks the fragment initialized. Only after that does onPass,
 * when hosted by WealthExamActivity, write the parsed amounts back into the entity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class IncomeFragment extends FinaceControlFragment implements
		View.OnClickListener,ExaminationCallback {

	/**
	 * Filled by the ViewInjector2.inject call in onViewCreated; null before it.
	 */
	@InV(name = "underline_text_incom_pay")
	CustomEdit underline_text_incom_pay;

	@InV(name = "underline_text_incom_other_input")
	CustomEdit underline_text_incom_other_input;

	@InV(name = "chartLayout")
	PieChartLayout chartLayout;

	RootEvent event = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_profile_incom, container, false);
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		
		initViews();
	}

	private void initViews() {
		// Paint.setFlags replaces the paint's whole flag set with the underline flag rather than
		// adding to it.
		underline_text_incom_pay.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		underline_text_incom_other_input.getPaint().setFlags(
				Paint.UNDERLINE_TEXT_FLAG);
		
		// This fragment is registered as both text watcher and focus listener; the handling comes
		// from FinaceControlFragment.
		underline_text_incom_pay.addTextChangedListener(this);
		underline_text_incom_other_input.addTextChangedListener(this);
		
		underline_text_incom_pay.setOnFocusChangeListener(this);
		underline_text_incom_other_input.setOnFocusChangeListener(this);
		
		chartLayout.initPieView("收入分布图","个人月收入");
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}

	/**
	 * Baselines for hasInputChanged. They start empty, so any entered text counts as a change
	 * until a baseline is recorded.
	 */
	String underline_text_incom_pay_old = "";
	String underline_text_incom_other_input_old = "";

	/**
	 * Compares the raw field text with the trimmed baselines. A baseline of "500" and a field of
	 * "500 " is therefore reported as a change.
	 */
	@Override
	public boolean hasInputChanged() {
		if(!underline_text_incom_pay_old.equals(underline_text_incom_pay.getText().toString())){
			return true;
		}
		if(!underline_text_incom_other_input_old.equals(underline_text_incom_other_input.getText().toString())){
			return true;
		}
		return false;
	}

	/**
	 * Copies each trimmed, non-empty field into its baseline. A cleared field keeps its old
	 * baseline, so it goes on reading as changed.
	 */
	public void isCanceled(){
		String salaryStr = underline_text_incom_pay.getText().toString().trim();
		String otherStr = underline_text_incom_other_input.getText().toString().trim();
		
		if(CommonUtils.isNotEmpty(salaryStr))
			underline_text_incom_pay_old = salaryStr ;
		if(CommonUtils.isNotEmpty(otherStr))
			underline_text_incom_other_input_old = otherStr;
	}
	
	/**
	 * Empty fields count as 0. Other text goes through CommonUtils.removeCommas and
	 * Double.parseDouble, which throws NumberFormatException on text it cannot parse. Each amount
	 * is passed to the chart as a float string, so "800" becomes "800.0".
	 */
	@Override
	public void updateChart() {
		String salaryStr = underline_text_incom_pay.getText().toString().trim();
		String otherStr = underline_text_incom_other_input.getText().toString().trim();
		
		double salary = 0;
		double other = 0;
		
		if(CommonUtils.isNotEmpty(salaryStr))
			salary = Double.parseDouble(CommonUtils.removeCommas(salaryStr));
		if(CommonUtils.isNotEmpty(otherStr))
			other = Double.parseDouble(CommonUtils.removeCommas(otherStr));
		
		// Records the parsed text as the new baseline.
		isCanceled();
		
		List<FinaceBaseDataEntity> models = new ArrayList<FinaceBaseDataEntity>();
		models.add(new FinaceBaseDataEntity("薪资",Double.valueOf(salary).floatValue()+""));
		models.add(new FinaceBaseDataEntity("其他收入",Double.valueOf(other).floatValue()+""));
		
		if(models.size()==0)
			return;
		
		chartLayout.reFinaceBaseDataEntityFreshChart(models, "个人月收入");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Does nothing unless the host is a WealthExamActivity and onFail has set isInit. Amounts are
	 * truncated to int, so 1234.9 is stored as 1234, and the fields' text becomes the new
	 * baselines.
	 */
	@Override
	public void onPass(FinaceExaminationEntity entity) {
		if(rootActivity == null)
			return;
		if(!(rootActivity instanceof WealthExamActivity))
			return;
		if(isInit){
			String salaryStr = underline_text_incom_pay.getText().toString().trim();
			String otherStr = underline_text_incom_other_input.getText().toString().trim();
			
			double salary = 0;
			double other = 0;

			if(CommonUtils.isNotEmpty(salaryStr)){
				salary = Double.parseDouble(CommonUtils.removeCommas(salaryStr));
				underline_text_incom_pay_old = salaryStr;
			}
			if(CommonUtils.isNotEmpty(otherStr)){
				other = Double.parseDouble(CommonUtils.removeCommas(otherStr));
				underline_text_incom_other_input_old = otherStr;
			}
			
			entity.setSlrIncome(Double.valueOf(salary).intValue());
			entity.setOicIncome(Double.valueOf(other).intValue());
		}
	}

	/**
	 * Only positive saved amounts are written back, so zero or negative values leave the fields
	 * untouched. isInit is set even when the entity is null.
	 */
	@Override
	public void onFail(FinaceExaminationEntity entity) {
		if (entity!=null) {
			if (entity.getSlrIncome() > 0) {
				underline_text_incom_pay.setText(entity.getSlrIncome()+"");
			}
			if(entity.getOicIncome() > 0){
				underline_text_incom_other_input.setText(entity.getOicIncome()+"");
			}
		}
		isInit = true;
	}

	/**
	 * Set only by onFail. It gates onPass and is the value isExamining returns.
	 */
	private boolean isInit = false;
	 
	@Override
	public boolean isExamining() {
		return isInit;
	}
}
