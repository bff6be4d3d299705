/*
 * Wraps a PieChart in a fixed, non-interactive donut setup and feeds it lists of
 * FinaceBaseDataEntity. The constructor loads the font and runs initChart, which configures the
 * view and installs an empty data set. Each later refresh drops zero values and folds long lists
 * into at most 100 slices. It then rebuilds mChartData with cycling colours, sets it on the chart
 * and animates. mChartData is the state shared between building and drawing, so doTableData must
 * run before reFreshChart.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Typeface;

import cn.com.dalrelix.zalnetix.finance.secret.FuctionsFinanceSecretContranst;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend.LegendPosition;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieInnerChart {

	// 图表
	private PieChart chart;

	private String label;

	private Typeface mTf;

	private Context context;
	
	public int[] colorsArray = null;
	
	public PieInnerChart(PieChart chart, String label, Context context) {
		super();
		this.chart = chart;
		this.label = label;
		this.context = context;
		// The font must exist at this path in the app's assets; it is applied to values, centre
		// text and description.
		mTf = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
		initChart();
	}

	/**
	 * 初始化控件
	 */
	public void initChart() {
		chart.setValueTypeface(mTf);
		chart.setNoDataText(" ");
		chart.setHoleColorTransparent(true);
		chart.setHoleRadius(45);
		chart.setTransparentCircleRadius(45);
		chart.setDrawHoleEnabled(true);
		chart.setDrawCenterText(true);
		chart.setTouchEnabled(false);

		// 设置饼状图中间圆点的文字标签
		chart.setCenterText(label);
		chart.setCenterTextSize(34f);
		chart.setCenterText("");

		chart.setCenterTextTypeface(mTf);
		chart.setCenterTextSize(12);

		// Formats to at most one decimal, e.g. 12.345 becomes "12.3" and 25.0 becomes "25";
		// PieLineListLayout reuses this formatter for its percentage column.
		chart.setValueFormatter(new ValueFormatter() {
			@Override
			public String getFormattedValue(float value) {

				DecimalFormat format = new DecimalFormat("#.#");
				String sReturn = format.format(value);

				return sReturn;
			}

		});

		chart.setDescription("");
		chart.setDescriptionTextSize(12);
		chart.setDescriptionTypeface(mTf);

		chart.setDrawMarkerViews(true);

		chart.setDrawYValues(false);
		chart.setDrawXValues(false);
		chart.setDrawLegend(true);
		chart.setUsePercentValues(true);
		chart.setRotationEnabled(false);

		chart.setRotationAngle(270);

		// Installs an empty data set so the chart holds data from the start; since the no-data
		// text is a single space, nothing visible is drawn.
		doTableData(new ArrayList<FinaceBaseDataEntity>(), label);
		chart.setData(mChartData);

		chart.getLegend().setPosition(LegendPosition.NONE);

		chart.setOnTouchListener(null);

		chart.setEnabled(false);

		chart.invalidate();
	}

	/**
	 * 图表数据
	 */
	private PieData mChartData;

	public PieData getmChartData() {
		return mChartData;
	}

	public void setmChartData(PieData mChartData) {
		this.mChartData = mChartData;
	}

	/**
	 * 刷新
	 */
	private void reFreshChart() {
		chart.setData(mChartData);
		chart.getLegend().setPosition(LegendPosition.NONE);
		chart.animateXY(900, 900);
	}

	/**
	 * Null input is rejected; an empty or all-zero list still replaces the chart data with a set
	 * that has no slices, rather than keeping the previous data.
	 */
	public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> datas, String label) {
		if (datas == null) {
			throw new IllegalArgumentException("参数不能为空");
		}
		List<FinaceBaseDataEntity> lists = doFinaceBaseDataEntityAnay(datas);

		if (lists.size() == 0) {
			doTableData(new ArrayList<FinaceBaseDataEntity>(), label);
			reFreshChart();
		} else {
			doTableData(lists, label);
			reFreshChart();
		}

	}

	/**
	 * 排除0数据；超过100项时，第100项起合并为“其他”
	 */
	private List<FinaceBaseDataEntity> doFinaceBaseDataEntityAnay(List<FinaceBaseDataEntity> list) {
		List<FinaceBaseDataEntity> lists = new ArrayList<FinaceBaseDataEntity>();

		// 排除0数据
		for (int index = 0; index < list.size(); index++) {
			FinaceBaseDataEntity dt = list.get(index);
			BigDecimal value = dt.value;
			// compareTo ignores scale, so a value such as 0.00 is dropped as well as 0.
			if (value.compareTo(new BigDecimal(0)) != 0) {
				lists.add(dt);
			}
		}

		//合并项
		List<FinaceBaseDataEntity> denfs = new ArrayList<FinaceBaseDataEntity>();
		
		
		
		// With 150 non-zero items, indices 0 to 98 are kept as they are and index 99 starts
		// summing items 99 to 149 into one "其他" entry, giving 100 slices; with exactly 100 items
		// the list is returned unchanged.
		if (lists.size() > 100) {
		
			FinaceBaseDataEntity combineData = new FinaceBaseDataEntity("其他", new BigDecimal(0));
			
			
			for (int index = 0; index < lists.size(); index++) {
				
				FinaceBaseDataEntity d = lists.get(index);
				if (index < 99) {
					denfs.add(d);
				} else {
					for (int jj = index; jj < lists.size(); jj++) {
						FinaceBaseDataEntity d0 = lists.get(jj);
						combineData.value = combineData.value.add(d0.value);

					}
					denfs.add(combineData);
					break;
				}
			}
			return denfs;
		} else {
			// 数据不超过100项
			return lists;
		}

	}

	/**
	 * 填充数据
	 */
	private void doTableData(List<FinaceBaseDataEntity> list, String label) {
		try {

			ArrayList<Integer> cs = new ArrayList<Integer>();
			ArrayList<Entry> yVals1 = new ArrayList<Entry>();
			ArrayList<String> xVals = new ArrayList<String>();

			if (list != null) {
				if (list.size() >= 1) {

					for (int index = 0; index < list.size(); index++) {
						FinaceBaseDataEntity dt = list.get(index);

						// The x index is the list position, which pairs each entry with its name
						// at the same position in xVals.
						yVals1.add(new Entry(dt.value.floatValue(), index));
						xVals.add(dt.name);

					}
				}
			}

			PieDataSet dataSet = new PieDataSet(yVals1, "");
			for (int index = 0; index < yVals1.size(); index++) {
				// Colours cycle by index: with 3 colours, slice 4 gets colour 1. A colorsArray set
				// after construction only takes effect from the next refresh.
				if (colorsArray != null) {
					cs.add(colorsArray[index%colorsArray.length]);
				} else {//设置默认的颜色
					cs.add(FuctionsFinanceSecretContranst.primaryChartColors[index%FuctionsFinanceSecretContranst.primaryChartColors.length]);
				}
			}

			dataSet.setColors(cs);
			dataSet.setSliceSpace(0f);

			mChartData = new PieData(xVals, dataSet);
		} catch (Exception e) {
			// On any exception mChartData keeps its previous value.
			e.printStackTrace();
		}

	}

	public void setColorsArray(int[] colorsArray) {
		this.colorsArray = colorsArray;
	}

	



}
