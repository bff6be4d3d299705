/*
 * Handles the monthly-expense step of a wealth examination. Seven CustomEdit amount fields feed a
 * pie chart and an examination entity. updateChart parses each field, treating a blank field as 0
 * and stripping commas first, records the non-blank texts as baselines, and redraws seven labelled
 * slices. hasInputChanged compares the live text with those baselines. onFail pre-fills the fields
 * from an entity and sets isInit. Only after that, and only inside WealthExamActivity, does onPass
 * write the amounts back into the entity as ints. This fragment is the text and focus listener for
 * every field, and the shared behaviour comes from FinaceControlFragment.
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

import unnamed.ExaminationCallback;
import unnamed.CommonUtils;
import unnamed.ViewInjector2;

public class CostFragment extends FinaceControlFragment implements View.OnClickListener, ExaminationCallback
{	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_profile_cost, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before initEditViews, which dereferences every injected field.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initEditViews();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@InV(name = "chartLayout") 
	PieChartLayout chartLayout;
	@InV(name="underline_text_daily_spending")
	CustomEdit underline_text_daily_spending;
	@InV(name="underline_text_regular_savings")
	CustomEdit underline_text_regular_savings;
	@InV(name="underline_text_home_mortgage")
	CustomEdit underline_text_home_mortgage;
	@InV(name="underline_text_cost_rent")
	CustomEdit underline_text_cost_rent;
	@InV(name="underline_text_cost_life_insurance")
	CustomEdit underline_text_cost_life_insurance;
	@InV(name="underline_text_cost_borrowing")
	CustomEdit underline_text_cost_borrowing;
	@InV(name="underline_text_cost_orth_cost")
	CustomEdit underline_text_cost_orth_cost;
	
	RootEvent event = null;
	/**
	 * Baselines for hasInputChanged; they start as "" and are only overwritten with non-blank
	 * trimmed text, so clearing a field never resets its baseline.
	 */
	String  underline_text_daily_spending_old = "";
	String  underline_text_regular_savings_old = "";
	String  underline_text_home_mortgage_old = "";
	String  underline_text_cost_rent_old = "";
	String  underline_text_cost_life_insurance_old = "";
	String  underline_text_cost_borrowing_old = "";
	String  underline_text_cost_orth_cost_old = "";
	
	private void initEditViews()
	{	
		// Draws each amount field underlined.
		underline_text_daily_spending.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_regular_savings.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_home_mortgage.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_cost_rent.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_cost_life_insurance.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_cost_borrowing.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		underline_text_cost_orth_cost.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		
		// All seven fields report text edits and focus changes to this fragment; onTextChanged
		// just defers to the base class.
		underline_text_daily_spending.addTextChangedListener(this); 	 
		underline_text_regular_savings.addTextChangedListener(this); 	 
		underline_text_home_mortgage.addTextChangedListener(this); 	 
		underline_text_cost_rent.addTextChangedListener(this); 	 
		underline_text_cost_life_insurance.addTextChangedListener(this); 	 
		underline_text_cost_borrowing.addTextChangedListener(this); 	 
		underline_text_cost_orth_cost.addTextChangedListener(this); 	 
		
		underline_text_daily_spending.setOnFocusChangeListener(this);
		underline_text_regular_savings.setOnFocusChangeListener(this);
		underline_text_home_mortgage.setOnFocusChangeListener(this);
		underline_text_cost_rent.setOnFocusChangeListener(this);
		underline_text_cost_life_insurance.setOnFocusChangeListener(this);
		underline_text_cost_borrowing.setOnFocusChangeListener(this);
		underline_text_cost_orth_cost.setOnFocusChangeListener(this); 	 
		
		
		// The chart is set up once here with its title and label; updateChart later only refreshes
		// the data.
		chartLayout.initPieView("月支出布图", "月开支花费");
		
	}
	
	@Override
	public void updateChart()
	{
		// Each field is handled the same way: trim, blank gives 0.0, otherwise remove commas and
		// parse, so "1,250.5" gives 1250.5. Text that still isn't a number throws
		// NumberFormatException.
		String daily_spending_old = underline_text_daily_spending.getText().toString().trim();
		double daily_spending = CommonUtils.isNotEmpty(daily_spending_old) ? Double.parseDouble(CommonUtils.removeCommas(daily_spending_old)) : 0.0;
		String regular_savings_old = underline_text_regular_savings.getText().toString().trim();
		double regular_savings = CommonUtils.isNotEmpty(regular_savings_old) ? Double.parseDouble(CommonUtils.removeCommas(regular_savings_old)) : 0.0;
		String home_mortgage_old = underline_text_home_mortgage.getText().toString().trim();
		double home_mortgage = CommonUtils.isNotEmpty(home_mortgage_old) ? Double.parseDouble(CommonUtils.removeCommas(home_mortgage_old)) : 0.0;
		String cost_rent_old = underline_text_cost_rent.getText().toString().trim();
		double cost_rent = CommonUtils.isNotEmpty(cost_rent_old) ? Double.parseDouble(CommonUtils.removeCommas(cost_rent_old)) : 0.0;
		String cost_life_insurance_old = underline_text_cost_life_insurance.getText().toString().trim();
		double cost_life_insurance = CommonUtils.isNotEmpty(cost_life_insurance_old) ? Double.parseDouble(CommonUtils.removeCommas(cost_life_insurance_old)) : 0.0;
		String cost_borrowing_old = underline_text_cost_borrowing.getText().toString().trim();
		double cost_borrowing = CommonUtils.isNotEmpty(cost_borrowing_old) ? Double.parseDouble(CommonUtils.removeCommas(cost_borrowing_old)) : 0.0;
		String cost_orth_cost_old = underline_text_cost_orth_cost.getText().toString().trim();
		double cost_orth_cost = CommonUtils.isNotEmpty(cost_orth_cost_old) ? Double.parseDouble(CommonUtils.removeCommas(cost_orth_cost_old)) : 0.0;

		// Baselines are updated before the chart, so a later hasInputChanged sees the just-charted
		// text as unchanged.
		isCanceled();
		List<FinaceBaseDataEntity> list = new ArrayList<FinaceBaseDataEntity>();
		// Values pass through float and string, so 1250.5 becomes "1250.5" and an empty field
		// "0.0"; all seven slices are always added in this order, zeros included.
		list.add(new FinaceBaseDataEntity("日常开支", ""+Double.valueOf(daily_spending).floatValue()));
		list.add(new FinaceBaseDataEntity("定期储蓄", ""+Double.valueOf(regular_savings).floatValue()));
		list.add(new FinaceBaseDataEntity("房屋按揭", ""+Double.valueOf(home_mortgage).floatValue()));
		list.add(new FinaceBaseDataEntity("租金", ""+Double.valueOf(cost_rent).floatValue()));
		list.add(new FinaceBaseDataEntity("保险费用", ""+Double.valueOf(cost_life_insurance).floatValue()));
		list.add(new FinaceBaseDataEntity("其他偿还借款", ""+Double.valueOf(cost_borrowing).floatValue()));
		list.add(new FinaceBaseDataEntity("其他费用", ""+Double.valueOf(cost_orth_cost).floatValue()));
		if(list.size() == 0)
		{
			return;
		}
		
		chartLayout.reFinaceBaseDataEntityFreshChart(list, "月开支费用"); 
	}
	
	/**
	 * Copies each field's trimmed text into its baseline, skipping blank fields, which keep their
	 * previous baseline.
	 */
	public void isCanceled()
	{
		String  s = underline_text_daily_spending.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s))
		{
			underline_text_daily_spending_old  = s;
		}
		
		String  s1 = underline_text_regular_savings.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s1))
		{
			underline_text_regular_savings_old  = s1;
		}
		
		String  s2 = underline_text_home_mortgage.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s2))
		{
			underline_text_home_mortgage_old  = s2;
		}
		
		String  s3 = underline_text_cost_rent.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s3))
		{
			underline_text_cost_rent_old  = s3;
		}
		
		String  s4 = underline_text_cost_life_insurance.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s4))
		{
			underline_text_cost_life_insurance_old  = s4;
		}
		
		String  s5 = underline_text_cost_borrowing.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s5))
		{
			underline_text_cost_borrowing_old  = s5;
		}
		
		String  s6 = underline_text_cost_orth_cost.getText().toString().trim();
		if(CommonUtils.isNotEmpty(s6))
		{
			underline_text_cost_orth_cost_old  = s6;
		}		
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onClick(View v) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
	}
	
	/**
	 * Returns true at the first field whose untrimmed text differs from its baseline. An empty
	 * field against a "" baseline counts as unchanged; an empty field after a baseline of "300",
	 * or "300 " with a trailing space, counts as changed.
	 */
	@Override
	public boolean hasInputChanged()
	{
		if(!underline_text_daily_spending_old.equals(underline_text_daily_spending.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_regular_savings_old.equals(underline_text_regular_savings.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_home_mortgage_old.equals(underline_text_home_mortgage.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_cost_rent_old.equals(underline_text_cost_rent.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_cost_life_insurance_old.equals(underline_text_cost_life_insurance.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_cost_borrowing_old.equals(underline_text_cost_borrowing.getText().toString()))
		{
			return true;
		}
		
		if(!underline_text_cost_orth_cost_old.equals(underline_text_cost_orth_cost.getText().toString()))
		{
			return true;
		}
		
		return false;
	}

	@Override
	public void onPass(FinaceExaminationEntity f) 
	{
		// The entity is written only when the host is a WealthExamActivity and onFail has already
		// pre-filled the fields; otherwise f is left untouched.
		if(rootActivity != null && rootActivity instanceof WealthExamActivity && isInit)
		{
			double daily_spending_old = 0;
			String  underline_text_daily_spending_old_1 = underline_text_daily_spending.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_daily_spending_old_1))
			{
				// Parsing as in updateChart, except that the baseline is also updated for each
				// non-blank field.
				daily_spending_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_daily_spending_old_1));
  			    underline_text_daily_spending_old  = underline_text_daily_spending_old_1;
  			    
			}
			
			double regular_savings_old = 0;
			String  underline_text_regular_savings_old_1 = underline_text_regular_savings.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_regular_savings_old_1))
			{
				regular_savings_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_regular_savings_old_1));
				underline_text_regular_savings_old  = underline_text_regular_savings_old_1;
			}
			
			double home_mortgage_old = 0;
			String  underline_text_home_mortgage_old_1 = underline_text_home_mortgage.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_home_mortgage_old_1))
			{
				home_mortgage_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_home_mortgage_old_1));
				underline_text_home_mortgage_old  = underline_text_home_mortgage_old_1;
			}
			
			double cost_rent_old = 0;
			String  underline_text_cost_rent_old_1 = underline_text_cost_rent.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_cost_rent_old_1))
			{
				cost_rent_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_cost_rent_old_1));
				underline_text_cost_rent_old  = underline_text_cost_rent_old_1;
			}
			
			double cost_life_insurance_old = 0;
			String  underline_text_cost_life_insurance_old_1 = underline_text_cost_life_insurance.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_cost_life_insurance_old_1))
			{
				cost_life_insurance_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_cost_life_insurance_old_1));
				underline_text_cost_life_insurance_old  = underline_text_cost_life_insurance_old_1;
			}
			
			double cost_borrowing_old = 0;
			String  underline_text_cost_borrowing_old_1 = underline_text_cost_borrowing.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_cost_borrowing_old_1))
			{
				cost_borrowing_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_cost_borrowing_old_1));
				underline_text_cost_borrowing_old  = underline_text_cost_borrowing_old_1;
			}
			
			double cost_orth_cost_old = 0;
			String  underline_text_cost_orth_cost_old_1 = underline_text_cost_orth_cost.getText().toString().trim();
			if(CommonUtils.isNotEmpty(underline_text_cost_orth_cost_old_1))
			{
				cost_orth_cost_old =  Double.parseDouble(CommonUtils.removeCommas(underline_text_cost_orth_cost_old_1));
				underline_text_cost_orth_cost_old  = underline_text_cost_orth_cost_old_1;
			}
			
			// The (int) casts drop the fraction toward zero, so 1250.9 is stored as 1250, and
			// amounts above Integer.MAX_VALUE are stored as Integer.MAX_VALUE.
			f.setHepExpense((int)daily_spending_old);
			f.setResExpense((int)regular_savings_old);
			f.setMpmExpense((int)home_mortgage_old);
			f.setRexExpense((int)cost_rent_old);
			f.setLieExpense((int)cost_life_insurance_old);
			f.setOlrExpense((int)cost_borrowing_old);
			f.setOexExpense((int)cost_orth_cost_old);
		}
	}

	@Override
	public void onFail(FinaceExaminationEntity f) 
	{
		// Only positive stored amounts are written back; a null or 0 amount leaves that field's
		// current text as it is. Each setText also fires this fragment's text listener.
		if(f.getHepExpense() != null && f.getHepExpense() > 0)
		{
			underline_text_daily_spending.setText("" + f.getHepExpense());
		}
		if(f.getResExpense() != null && f.getResExpense() > 0)
		{
			underline_text_regular_savings.setText("" + f.getResExpense());
		}
		if(f.getMpmExpense() != null && f.getMpmExpense() > 0)
		{
			underline_text_home_mortgage.setText("" + f.getMpmExpense());
		}
		if(f.getRexExpense() != null && f.getRexExpense() > 0)
		{
			underline_text_cost_rent.setText("" + f.getRexExpense());
		}
		if(f.getLieExpense() != null && f.getLieExpense() > 0)
		{
			underline_text_cost_life_insurance.setText("" + f.getLieExpense());
		}
		if(f.getOlrExpense() != null && f.getOlrExpense() > 0)
		{
			underline_text_cost_borrowing.setText("" + f.getOlrExpense());
		}
		if(f.getOexExpense() != null && f.getOexExpense() > 0)
		{
			underline_text_cost_orth_cost.setText("" + f.getOexExpense());
		}
		// From here on, onPass writes to the entity and isExamining reports true; nothing in this
		// class sets it back to false.
		isInit = true;
	}
	
	/**
	 * False until onFail runs; it gates onPass and is the result of isExamining.
	 */
	private boolean isInit = false;
	
	@Override
	public boolean isExamining()
	{
		return isInit;
	}
}
