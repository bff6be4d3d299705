/*
 * Drives an MPAndroidChart line chart that plots HypotheticalAnalysisDetails as one filled line of
 * MarketValue against YearMonth labels. The constructor loads a font and applies fixed styling
 * once. Each call to reHypotheticalAnalysisDetailsFreshChart sorts the list by value to pick a
 * padded Y range, then re-sorts it into plotting order. It then builds a fresh LineData and hands
 * it to the chart with a delayed animation. The suffix, isNeedPoint and yMaxLargeZero fields are
 * read during that call, so they must be set before it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HypotheticalAnalysisDetails;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChartAxisUtils;
import unnamed.MarketValueComparator;
import unnamed.SerialNumberComparator;

public class LineChartFillerView implements OnChartValueSelectedListener {

	LineChart chart;
	
	private LineData mChartData;
	private Typeface mTf;
	private String label;
	private Context context;
	private String suffix = "";
	/**
	 * When true, a padded range whose top is above zero has its bottom raised to zero, so the axis
	 * does not dip below zero for positive data.
	 */
	private boolean yMaxLargeZero = false;
	/**
	 * Passed on to ChartAxisUtils.setupAxes in doTableShow, so a change only shows after the next
	 * refresh.
	 */
	private boolean isNeedPoint  = false;

	
	public void setNeedPoint(boolean isNeedPoint) {
		this.isNeedPoint = isNeedPoint;
	}

	public LineChartFillerView(LineChart chart ,String label,Context context){
		this.chart = chart;
		this.label = label;
		this.context = context;
		
		// The same typeface is applied to values, X labels and Y labels in initChart, so it must
		// be loaded before that call.
		mTf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
		
		initChart();
		
	}
	
	/**
	 * With touch, drag, scale and highlight all switched off, the selection callbacks registered
	 * here have no user input to react to.
	 */
	public void initChart() {

		chart.setValueTypeface(mTf);

		chart.setNoDataText("There is no data needs to be analyzed, thank you!");
		
		chart.setDrawLegend(false);

		// disable the highlicht
		chart.setHighlightEnabled(false);

		// no description text
		chart.setDescription("");
		
		chart.setDrawGridBackground(false);
		chart.setGridColor(context.getResources().getColor(R.color.text_ededed));

		// disable touch gestures
		chart.setDragEnabled(false);
		chart.setScaleEnabled(false);
		chart.setTouchEnabled(false);
		
		// 不显示Y数值
		chart.setDrawYValues(false);

		chart.setOnChartValueSelectedListener(this);

		// The left edge gets no border; only the right, bottom and top edges are drawn.
		chart.setBorderPositions(new BarLineChartBase.BorderPosition[] { BarLineChartBase.BorderPosition.RIGHT,
				BarLineChartBase.BorderPosition.BOTTOM, BarLineChartBase.BorderPosition.TOP });

		chart.setBorderColor(context.getResources().getColor(R.color.text_ededed));

		// 填充区域格式
		chart.setFillFormatter(new LineChartFillerEaringFillFormatter());
		
		XLabels xx = chart.getXLabels();
		xx.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
		xx.setPosition(XLabelPosition.BOTTOM);
		xx.setAvoidFirstLastClipping(true);
		xx.setTypeface(mTf);
		xx.setAdjustXLabels(true);

		YLabels yy = chart.getYLabels();
		yy.setTypeface(mTf);
		yy.setFormatter(new ValueFormatter() {

			@Override
			public String getFormattedValue(float value) {
				// Y labels are rounded to whole numbers, so a label value of 12.6 shows as 13; a
				// new DecimalFormat is built for every label.
				DecimalFormat decimalFormat = new DecimalFormat("#");

				return decimalFormat.format(value); // format 返回的是字符串
			}
		});

		yy.setTextColor(context.getResources().getColor(R.color.ui2_text_999999));
	}
	public void onNothingSelected() {
		
	}

	public LineData getmChartData() {
		return mChartData;
	}

	/**
	 * Only stores the reference; nothing is redrawn, and the next refresh replaces it with newly
	 * built data.
	 */
	public void setmChartData(LineData mChartData) {
		this.mChartData = mChartData;
	}

	/**
	 * The data is set at once, but the X-axis animation starts 500 ms later and runs for 900 ms.
	 */
	private void reFreshChart(){
		chart.setData(mChartData);
		
		chart.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				chart.animateX(900);
			}
		}, 500);
		
	}

	public void onValueSelected(Entry entry, int dataSetIndex) {}
	
	
	/**
	 * A null list throws IllegalArgumentException and an empty list clears the chart. A one-item
	 * list is still sorted, but the chart is left as it was because doTableShow returns early.
	 */
	public void reHypotheticalAnalysisDetailsFreshChart(List<HypotheticalAnalysisDetails> data,String label){
		if(data == null){
			throw new IllegalArgumentException("参数不能为空");
		}
		
		// Collections.sort works on the caller's list in place, so the caller sees it in
		// serial-number order afterwards.
		data = doHypotheticalAnalysisDetailsAnay(data);
		
		if(data.size() == 0){
			chart.clear();
			return ;
		}
		
		doTableShow(data, label);
	}
	
	/**
	 * 进行数据处理
	 */
	private List<HypotheticalAnalysisDetails> doHypotheticalAnalysisDetailsAnay(List<HypotheticalAnalysisDetails> data){
		//排序--确定最大值最小值
		if(data != null && data.size() >= 2){
			// After this sort, the first element is used as the top of the range and the last as
			// the bottom, so the comparator's order decides which is which.
			Collections.sort(data,new MarketValueComparator());
			
			float maxValue = data.get(0).MarketValue;
			float minValue = data.get(data.size() - 1).MarketValue;

			
			// Each side is padded by a quarter of the spread. For example, values 2 to 10 give len
			// 2 and a range of 0 to 12.
			float len = Math.abs(maxValue - minValue);
			
			len = len/4;
			
			// All-zero data would give a zero-height range, so it is widened to -1..1. Here len is
			// 0, so the padding below leaves that range unchanged.
			if(minValue == maxValue && maxValue == 0){
				minValue = -1;
				maxValue = 1;
			}
			
			minValue = minValue - len;
			maxValue = maxValue + len;
			
			// Reached when the first and last values are equal and non-zero, since len is then 0.
			// For example, all values of 5 become a range of 0 to 10.
			if(minValue == maxValue){
				// This is the same doubling as the other branch: maxValue becomes twice the value
				// and minValue becomes 0 before the range is set.
				if(yMaxLargeZero){
					maxValue += maxValue;
					minValue -= minValue;
					
					if(maxValue > 0){
						if(minValue < 0){
							minValue = 0;
						}
						chart.setYRange(minValue,maxValue,false);
					}else {
						chart.setYRange(minValue,maxValue,false);
					}
				}else {
					//正常处理
					maxValue = maxValue + maxValue;
					minValue = minValue - minValue;
					
					chart.setYRange(minValue,maxValue,false);
				}
			}else {
				
				// Example: values 1 and -3 give len 1 and a padded range of -4 to 2. With
				// yMaxLargeZero set, the bottom is raised to 0, giving 0 to 2.
				if(yMaxLargeZero && maxValue > 0){
					if(minValue < 0){
						minValue = 0;
					}
					chart.setYRange(minValue,maxValue,false);
				}else {
					chart.setYRange(minValue,maxValue,false);
				}
			}
		}
		
		// Re-sorts into drawing order after the range work. This also runs for lists with fewer
		// than two items, which set no range.
		Collections.sort(data,new SerialNumberComparator());
		
		return data;
	}
	
	@SuppressLint("SimpleDateFormat")
	private String doXvaluesAdd(HypotheticalAnalysisDetails t){
		// The X label is YearMonth with every slash swapped for a dash; a null YearMonth throws
		// NullPointerException here.
		return t.YearMonth.replace("/", "-");
	}
	
	/**
	 * 值填充
	 */
	private void doTableShow(List<HypotheticalAnalysisDetails> data,String label){
		// One point cannot form a line, so a single item leaves whatever the chart already showed.
		if(data.size() == 1){
			return ;
		}

		ArrayList<Entry> originalNetUnitValue = new ArrayList<Entry>(); // 源数据

		ArrayList<String> xValues = new ArrayList<String>();
		
		if (data != null && data.size() >= 1) {
			for (int i = 0; i < data.size(); i++) {
				HypotheticalAnalysisDetails t = data.get(i);
				// The list index is the X position, so entry i lines up with label i in xValues
				// and the serial-number order is the drawing order.
				originalNetUnitValue.add(new Entry(t.MarketValue, i));

				// 设置x轴标识
				xValues.add(doXvaluesAdd(t));
			}
		}
		

		// create a dataset
		 LineDataSet ldsAA = new LineDataSet(originalNetUnitValue, label);
		 ldsAA.setLineWidth(0.5f);
		 ldsAA.setColor(context.getResources().getColor(R.color.back_2882f0));
		 ldsAA.setHighLightColor(context.getResources().getColor(R.color.back_2882f0));
		 ldsAA.setDrawCircles(false);
		 // The area under the line uses the fill formatter set in initChart, tinted light blue at
		 // roughly half opacity (125 of 255).
		 ldsAA.setDrawFilled(true);
		 ldsAA.setFillColor(Color.rgb(203, 221, 246));
		 ldsAA.setFillAlpha(125);
		 
		ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
		dataSets.add(ldsAA);
		
		mChartData = new LineData(xValues, dataSets);
		
		// Axis setup runs before the data reaches the chart, and this is where suffix and
		// isNeedPoint take effect.
		ChartAxisUtils.setupAxes(chart, data, false,suffix , isNeedPoint);
		
		reFreshChart();
	}
	
	public void setSuffix(String suffix) {
		this.suffix = suffix;
	}

	
	
	public void setYMaxLargeZero(boolean yMaxLargeZero) {
		this.yMaxLargeZero = yMaxLargeZero;
	}

}
