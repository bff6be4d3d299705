/*
 * Drives an MPAndroidChart line chart that plots FundIncomeEntity records as one unfilled line of
 * fundDayIncome against full dates. Construction loads a font and applies fixed styling.
 * reFundIncomeEntityFreshChart then sorts the list by income to pick a padded Y range and re-sorts
 * it by date for drawing. It builds new LineData and gives it to the chart with a short delayed
 * animation. Suffix and point settings must be set before that call to affect its axes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ValueFormatter;
import com.github.mikephil.charting.utils.XLabels;
import com.github.mikephil.charting.utils.XLabels.XLabelPosition;
import com.github.mikephil.charting.utils.YLabels;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import unnamed.ChartAxisUtils;
import unnamed.FundDateComparator;
import unnamed.FundIncomeComparator;

public class LineChartView implements OnChartValueSelectedListener {

	LineChart chart;
	
	private LineData mChartData;
	private Typeface mTf;
	private String label;
	private Context context;
	private String suffix = "";
	/**
	 * Handed to ChartAxisUtils.setupAxes on each refresh, so a change shows only after the next
	 * one.
	 */
	private boolean isNeedPoint  = false;

	public LineChartView(LineChart chart ,String label,Context context){
		this.chart = chart;
		this.label = label;
		this.context = context;
		
		mTf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
		
		initChart();
		
	}
	
	public void setNeedPoint(boolean isNeedPoint) {
		this.isNeedPoint = isNeedPoint;
	}
	
	public void initChart() {

		chart.setValueTypeface(mTf);

		chart.setNoDataText("There is no data needs to be analyzed, thank you!");
		
		chart.setDrawLegend(false);

		// disable the highlicht
		chart.setHighlightEnabled(false);

		// no description text
		chart.setDescription("");

		// disable touch gestures
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setTouchEnabled(false);

		chart.setDrawGridBackground(false);
		chart.setGridColor(context.getResources().getColor(R.color.text_ededed));
		// 不显示Y数值
		chart.setDrawYValues(false);

		chart.setOnChartValueSelectedListener(this);

		chart.setBorderPositions(new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.RIGHT,
				BarLineChartBase.BorderPosition.BOTTOM, BarLineChartBase.BorderPosition.TOP });

		chart.setBorderColor(context.getResources().getColor(R.color.text_ededed));
		
		XLabels xx = chart.getXLabels();
		xx.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		xx.setPosition(XLabelPosition.BOTTOM);
		xx.setTypeface(mTf);

		YLabels yy = chart.getYLabels();
		yy.setTypeface(mTf);
		yy.setFormatter(new ValueFormatter() {
			
			@Override
			public String getFormattedValue(float value) {
				// Y labels keep at most two decimals and drop trailing zeros, so 3.14159 shows as
				// 3.14 and 2.50 shows as 2.5.
				DecimalFormat decimalFormat=new DecimalFormat("#.##");
				return decimalFormat.format(value); //format 返回的是字符串
			}
		});

		// Asks for five Y labels spread over the range chosen in doFundIncomeEntityAnay.
		yy.setLabelCount(5);
		
		yy.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
	}
	public void onNothingSelected() {
		
	}

	public LineData getmChartData() {
		return mChartData;
	}

	public void setmChartData(LineData mChartData) {
		this.mChartData = mChartData;
	}

	/**
	 * The data is set at once and the 900 ms X-axis animation starts 200 ms later.
	 */
	private void reFreshChart(){
		chart.setData(mChartData);
		chart.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				chart.animateX(900);
			}
		}, 200);
	}

	public void onValueSelected(Entry entry, int dataSetIndex) {}
	
	
	/**
	 * A null list throws IllegalArgumentException and an empty list clears the chart. A one-item
	 * list is sorted but leaves the chart unchanged, because doTableShow returns early.
	 */
	public void reFundIncomeEntityFreshChart(List<FundIncomeEntity> data,String label){
		if(data == null){
			throw new IllegalArgumentException("参数不能为空");
		}
		
		data = doFundIncomeEntityAnay(data);
		
		if(data.size() == 0){
			chart.clear();
			return ;
		}
		
		doTableShow(data, label);
	}
	
	/**
	 * 进行数据处理
	 */
	private List<FundIncomeEntity> doFundIncomeEntityAnay(List<FundIncomeEntity> data){
		//排序--确定最大值最小值
		if(data != null && data.size() >= 2){
			// After this sort, index 0 is used as the range top and the last index as the bottom,
			// so the comparator's order decides which is which.
			Collections.sort(data,new FundIncomeComparator());
			
			float maxValue = data.get(0).fundDayIncome;
			float minValue = data.get(data.size() - 1).fundDayIncome;
			
			// Each side is padded by a quarter of the spread. For example, incomes -1 to 3 give
			// len 1 and a range of -2 to 4.
			float len = Math.abs(maxValue - minValue);
			
			len = len/4;
			
			// All-zero incomes would give a zero-height range, so it becomes -1..1. Here len is 0,
			// so the padding leaves it as is.
			if(minValue == maxValue && maxValue == 0){
				minValue = -1;
				maxValue = 1;
			}
			
			minValue = minValue - len;
			maxValue = maxValue + len;
			
			// Reached when the first and last incomes are equal and non-zero. For example, both
			// 0.8 give a range of 0 to 1.6.
			if(minValue == maxValue){
				//正常处理
				maxValue = maxValue + maxValue;
				minValue = minValue - minValue;
				chart.setYRange(minValue,maxValue,false);
			}else {
				chart.setYRange(minValue,maxValue,false);
			}
		}
		
		// Date order is the drawing order, and the sort works in place, so the caller's list ends
		// up in date order too.
		Collections.sort(data,new FundDateComparator());
		
		return data;
	}
	
	@SuppressLint("SimpleDateFormat")
	private String doXvaluesAdd(FundIncomeEntity t){
		// The label is fundDayDate formatted as yyyy-MM-dd; a null date throws
		// NullPointerException at calEnd.setTime before any formatting.
		Calendar cal = Calendar.getInstance();
		Calendar calEnd = Calendar.getInstance();
		SimpleDateFormat showFormat = new SimpleDateFormat("MM-dd");
		SimpleDateFormat formatLong = new SimpleDateFormat("yyyy-MM-dd");
		
		calEnd.setTime(t.fundDayDate);
		
		return formatLong.format(t.fundDayDate);
	}
	
	/**
	 * 值填充
	 */
	private void doTableShow(List<FundIncomeEntity> data,String label){
		// One point cannot form a line, so a single item leaves the chart's previous contents in
		// place.
		if(data.size() == 1){
			return ;
		}

		ArrayList<Entry> originalNetUnitValue = new ArrayList<Entry>(); // 源数据

		ArrayList<String> xValues = new ArrayList<String>();
		
		if (data != null && data.size() >= 1) {
			for (int i = 0; i < data.size(); i++) {
				FundIncomeEntity t = data.get(i);
				// The list index is the X position, so entry i matches label i in xValues.
				originalNetUnitValue.add(new Entry(t.fundDayIncome, i));

				// 设置x轴标识
				xValues.add(doXvaluesAdd(t));
			}
		}
		

		// create a dataset
		 LineDataSet ldsAA = new LineDataSet(originalNetUnitValue, label);
		 ldsAA.setLineWidth(1f);
		 ldsAA.setCircleSize(0f);
		 ldsAA.setColor(context.getResources().getColor(R.color.ui2_ed6d4a));
		 ldsAA.setCircleColor(context.getResources().getColor(R.color.ui2_ed6d4a));
		 ldsAA.setDrawCircles(false);
		 // The result is a plain line with no point markers and no fill beneath it.
		 ldsAA.setDrawFilled(false);
		 
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(ldsAA);
		
		mChartData = new LineData(xValues, dataSets);
		
		// Axes are set up before the data reaches the chart, and suffix and isNeedPoint are
		// applied here.
		ChartAxisUtils.setupAxes(chart, data, false,suffix ,isNeedPoint);

		reFreshChart();
	}
	
	/**
	 * Read only by the next refresh; a chart already drawn keeps its old suffix.
	 */
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}
}
