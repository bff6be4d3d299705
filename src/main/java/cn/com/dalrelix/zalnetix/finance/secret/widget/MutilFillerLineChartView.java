/*
 * Plots a fund-income series on a supplied MPAndroidChart LineChart, with optional extra series
 * drawn as filled cubic curves. The constructor styles the chart once. Each reload sorts every
 * list by income to find its value range, merges the ranges, sets the y-axis, re-sorts each list
 * by date, and builds one data set per list. The data is then installed and animated. State shared
 * between calls is the last built LineData, the axis suffix and the point flag, which are passed
 * to ChartAxisUtils.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.github.mikephil.charting.charts.BarLineChartBase.BorderPosition;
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

public class MutilFillerLineChartView implements OnChartValueSelectedListener {
	
	
	/**
	 * Passed to ChartAxisUtils, but doTableShow resets it to false before that call, so a value
	 * set through setNeedPoint does not reach the axes.
	 */
	private boolean isNeedPoint = false;
	// 参数
	static class Params {
		final MutilFillerLineChartView owner;
		/**
		 * Output values: doFundIncomeEntityAnay writes the y-axis bounds here, and they stay 0
		 * when a list has fewer than two entries.
		 */
		public float yMin, yMax;

		public Params(MutilFillerLineChartView owner, float yMin, float yMax) {
			this.owner = owner;
			this.yMin = yMin;
			this.yMax = yMax;
		}
	}

	private Context context;
	private LineData mChartData;
	LineChart chart;
	private Typeface mTf;
	private String suffix  = "";

	/**
	 * Loads the font from the app's assets before initChart, because initChart applies it to the
	 * values and both axes.
	 */
	public MutilFillerLineChartView(LineChart chart, Context context) {
		this.chart = chart;
		this.context = context;
		mTf = Typeface.createFromAsset(context.getAssets(), "fonts/" + "OpenSans-Regular.ttf");
		// 初始化
		initChart();
	}

	public void setNeedPoint(boolean isNeedPoint){
		this.isNeedPoint = isNeedPoint;
	}
	
	/**************************
	 * 初始化图表
	 **************************/

	public void initChart() {
		chart.setValueTypeface(mTf);
		chart.setNoDataText("There is no data needs to be analyzed, thank you!");
		chart.setDrawLegend(false);
		chart.setHighlightEnabled(false);
		chart.setDescription("");
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setTouchEnabled(false);
		chart.setPinchZoom(false);

		chart.setDrawGridBackground(false);// 网格线背景
		chart.setDrawVerticalGrid(false);// 垂直线
		chart.setDrawHorizontalGrid(true);// 水平线
		chart.setGridColor(context.getResources().getColor(R.color.text_ededed));
		// 数据是否显示在折点上
		chart.setDrawYValues(false);// 不显示数值
		// 选择监听
		chart.setOnChartValueSelectedListener(this);
		// 框的形状，上下边界。
		chart.setBorderPositions(new BorderPosition[] { BorderPosition.BOTTOM, BorderPosition.TOP });
		chart.setBorderColor(context.getResources().getColor(R.color.text_ededed));

		XLabels xLabels = chart.getXLabels();
		xLabels.setTextSize(10);
		xLabels.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		xLabels.setPosition(XLabelPosition.BOTTOM);
		xLabels.setTypeface(mTf);

		YLabels yLabels = chart.getYLabels();
		yLabels.setTypeface(mTf);

		// Shows at most two decimals and drops trailing zeros, so 3.456 becomes "3.46" and 2.0
		// becomes "2".
		yLabels.setFormatter(new ValueFormatter() {
			public String getFormattedValue(float value) {
				DecimalFormat mFormat = new DecimalFormat("#.##");
				return mFormat.format(value);
			}
		});
		yLabels.setLabelCount(4);
		yLabels.setTextSize(10);
		yLabels.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));

	}

	public LineData getmChartData() {
		return mChartData;
	}

	public void setmChartData(LineData mChartData) {
		this.mChartData = mChartData;
	}

	/**
	 * Sets the data first and starts the 900 ms x-animation 200 ms later from the view's message
	 * queue.
	 */
	private void reFreshChart() {
		chart.setData(mChartData);
		chart.postDelayed(new Runnable() {
			@Override
			public void run() {
				chart.animateX(900);
			}
		}, 200);
	}

	/**
	 * FundIncomeEntity 重新加载图表
	 * @param dataByDay
	 */
	public void reFundIncomeEntityFreshChart(
			List<FundIncomeEntity> dataByDay,
			List<List<FundIncomeEntity>> dataByDayExtra, 
			String label) {
		// A null list throws. An empty list clears the chart and returns before any range or data
		// changes.
		if (dataByDay == null) {
			throw new IllegalArgumentException("参数不能为空");
		}
		if (dataByDay.size() == 0) {
			chart.clear();
			return;
		}

		// The bounds start at 0 and are widened only by lists of two or more entries. An extra
		// list with fewer entries adds 0 to the min/max merge, which pulls 0 into the range.
		Params params = new Params(this, 0, 0);
		List<FundIncomeEntity> entities = doFundIncomeEntityAnay(dataByDay, params);

		if (dataByDayExtra != null) {
			for (int i = 0; i < dataByDayExtra.size(); i++) {
				List<FundIncomeEntity> itemDataByDayExtra = dataByDayExtra.get(i);
				if (dataByDayExtra.size() == 0) {
					return;
				}
				Params params1 = new Params(this, 0, 0);
				doFundIncomeEntityAnay(itemDataByDayExtra, params1);
				params.yMin = Math.min(params.yMin, params1.yMin);
				params.yMax = Math.max(params.yMax, params1.yMax);
			}

		}
		// Overrides the per-list ranges that doFundIncomeEntityAnay may already have set, so the
		// axis covers every series.
		chart.setYRange(params.yMin, params.yMax, false);
		
		doTableShow(entities, dataByDayExtra, label);

	}
	
	/**
	 * FundIncomeEntity 重新加载图表
	 * @param dataByDay
	 */
	public void reFundIncomeEntityFreshChart(
			List<FundIncomeEntity> dataByDay, 
			String label) {
		reFundIncomeEntityFreshChart(dataByDay, null, label);	
	}
	
	// 分析、处理、排序数据
	private List<FundIncomeEntity> doFundIncomeEntityAnay(
			List<FundIncomeEntity> dataList ,
			Params params ) {

		// Both sorts work in place, so the caller's lists end up in date order.
		if (dataList != null && dataList.size() >= 2) {
			
			Collections.sort(dataList, new FundIncomeComparator());

			// The first element is read as the maximum and the last as the minimum, so this
			// depends on FundIncomeComparator ordering by income from high to low.
			float yMax = dataList.get(0).fundDayIncome;

			float yMin = dataList.get(dataList.size() - 1).fundDayIncome;

			// Padding is one eighth of the spread and is computed before the all-zero reset below.
			// With values 2..10 the padding is 1, so the lower bound is 1 and the upper bound
			// stays 10.
			float settings = Math.abs(yMax - yMin) / 8;

			// An all-zero list becomes -1..1. These have different integer parts and the padding
			// is 0, so the else branch sets -1..1.
			if( yMin == yMax && yMax == 0){
				yMin = -1 ;
				yMax = 1 ;
			}
			
			if (Float.valueOf(yMax).intValue() == Float.valueOf(yMin).intValue()) {
				// The lower bound is half the maximum's size below it, or the minimum if lower, and
				// the upper bound is 1% of its size above it: 3.2..3.8 gives 1.9..3.838.
				params.yMin = Math.min(yMin, yMax - Math.abs(yMax) / 2);
				params.yMax = yMax + Math.abs(yMax) / 100;
			} else {
				float min = yMin - settings;
				float max = yMax + settings;

				if (min == max) {
					params.yMin = min - min;
					params.yMax = yMax;
					chart.setYRange(params.yMin, params.yMax, false);
				} else {
					params.yMin = min;
					params.yMax = yMax;
					chart.setYRange(params.yMin, params.yMax, false);
				}
			}

		}
		// The list is re-sorted by date so that each entry's index matches its x position in
		// doTableShow.
		Collections.sort(dataList, new FundDateComparator());
		return dataList;
	}

	
	
	@SuppressLint("SimpleDateFormat") 
	private String doXvaluesAdd(FundIncomeEntity dated) {
		
		Calendar instance = Calendar.getInstance();
		
		// Labels show only year and month, so entries from the same month get the same label text.
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM");
		instance.setTime(dated.fundDayDate);
		String monthStr = sf.format(dated.fundDayDate);
		
		
		
		return monthStr;
	}

	
	private void doTableShow(List<FundIncomeEntity> mIncomeEntity,
			List<List<FundIncomeEntity>> mIncomeEntityExtra,String label) {
		mIncomeEntity.size();
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		// Y值
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// X值
		ArrayList<String> xVals = new ArrayList<String>();

		// X labels come only from the main list. Extra series use their own indices, so they line
		// up with the main list by position, not by date.
		if (mIncomeEntity != null && mIncomeEntity.size() >= 1) {
			for (int i = 0; i < mIncomeEntity.size(); i++) {
				FundIncomeEntity dated = mIncomeEntity.get(i);
				yVals1.add(new Entry(dated.fundDayIncome, i));
				xVals.add(doXvaluesAdd(dated));
			}
		}
		if (mIncomeEntityExtra != null) {
			for (int i = 0; i < mIncomeEntityExtra.size(); i++) {
				
				// Only the first three extra series get their own fill colour and alpha. Later
				// ones keep the orange line from initCommonLineDataSet and are not filled.
				LineDataSet sets = getEntryByData( mIncomeEntityExtra.get(i), label);
				initCommonLineDataSet(sets);
				// 立方体形式
				sets.setDrawCubic(true);
				// 不显示点
				sets.setDrawCircles(false);
				if (i == 0) {
					sets.setDrawFilled(true);
					sets.setFillColor(Color.rgb(237, 109, 76));
					sets.setColor(Color.rgb(237, 109, 76));
					sets.setFillAlpha(255);
				}

				if (i == 1) {
					sets.setDrawFilled(true);
					sets.setFillColor(Color.rgb(42, 147, 201));
					sets.setColor(Color.rgb(42, 147, 201));
					sets.setFillAlpha(216);
				}
				if (i == 2) {
					sets.setDrawFilled(true);
					sets.setFillColor(Color.rgb(48, 96, 170));
					sets.setColor(Color.rgb(48, 96, 170));
					sets.setFillAlpha(178);
				}
				dataSets.add(sets);
				
			}
		}
		// The main series is an unfilled straight line and is added after all the extra sets.
		LineDataSet set1 = new LineDataSet(yVals1, label);
		initCommonLineDataSet(set1);
		// 立方体形式
		set1.setDrawCubic(false);
		// 不填充
		set1.setDrawFilled(false);
		// 线的宽度
		set1.setLineWidth(1.0f);
		// 线颜色设置
		set1.setColor(Color.parseColor("#c9a7ca"));
		// 添加DataSet
		dataSets.add(set1);

		// If building the data or the axes throws, the error is only printed, reFreshChart is
		// skipped, and the chart keeps what it showed before.
		try {
			mChartData = new LineData(xVals, dataSets);
			isNeedPoint = false;
			ChartAxisUtils.setupAxes(chart, mIncomeEntity, false, suffix, isNeedPoint);
			chart.setStartAtZero(false);
			reFreshChart();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	private LineDataSet getEntryByData(List<FundIncomeEntity> mIncomeEntity, String label) {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		if (mIncomeEntity != null && mIncomeEntity.size() >= 1) {
			for (int i = 0; i < mIncomeEntity.size(); i++) {
				FundIncomeEntity dated = mIncomeEntity.get(i);
				yVals1.add(new Entry(dated.fundDayIncome, i));
			}
		}
		LineDataSet lineDataSet = new LineDataSet(yVals1, label);
		return lineDataSet;
	}

	/**
	 * Base style for every set: a 1px orange line with no circles and no fill. Callers override
	 * colour and fill afterwards.
	 */
	private void initCommonLineDataSet(LineDataSet set1) {
		set1.setLineWidth(1.0f);
		set1.setCircleSize(0f);
		set1.setColor(Color.parseColor("#ff700d"));
		set1.setCircleColor(Color.parseColor("#ff700d"));
		// 不显示点
		set1.setDrawCircles(false);
		// 不填充
		set1.setDrawFilled(false);
	}

	@Override
	public void onValueSelected(Entry e, int dataSetIndex) {

	}

	@Override
	public void onNothingSelected() {

	}

	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	
}
