/*
 * A frame layout holding a pie chart with a hole and a list of legend rows built from the chart's
 * own legend. initPieView must run first, because it creates chartView and sets the touch, hole
 * and center-text options. Each reFinaceBaseDataEntityFreshChart call sums the entities into the
 * center text and hands the list to chartView. It then rebuilds the legend rows from the chart's
 * first data set and installs a fresh adapter. The showDescrible and showPrecentValue flags are
 * read by that adapter whenever it binds a row.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieChartLeftLabelLayout extends FrameLayout{

	Context context;
	
	PieChart chart;
	/**
	 * The refresh path sends this to the chart only when it is non-null.
	 */
	public String centerText = null;//中间的文字
	
	PieInnerChart chartView;
	
	boolean showDescrible = true;
	boolean showPrecentValue = true;

	CustomListView content;
	
	public PieChartLeftLabelLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		// Grouped whole-number format for legend amounts; 1234567.0 gives 1,234,567.
		allForamt = new DecimalFormat("#,###,###,###"); 
	}
	
	public PieChartLeftLabelLayout(Context context) {
		super(context);
		init(context);
		allForamt = new DecimalFormat("#,###,###,###");
	}
	
	public PieChartLeftLabelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        allForamt = new DecimalFormat("#,###,###,###");
    }
	
	/**
	 * Inflates the chart-and-list layout without a parent, keeps the chart and list views, and
	 * adds the root at full width with wrapped height.
	 */
	private void init(Context context){
		this.context = context;
    	LinearLayout root = (LinearLayout) inflate(context, R.layout.layout_part_pie_right_view_reverse, null);
    	chart = (PieChart) root.findViewById(R.id.chart);
    	content = (CustomListView) root.findViewById(R.id.content);
    	
    	addView(root,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
	}
	
	
	/**
	 * Must be called before any refresh, since chartView is only created here. Touch is disabled,
	 * and the hole and transparent circle both use radius 62.
	 */
	public void initPieView(String centerText){
		chartView = new PieInnerChart(chart, centerText, context);
		chart.setCenterText(centerText);
		
		chart.setTouchEnabled(false);
		chart.setHoleRadius(62);
        chart.setTransparentCircleRadius(62);
        chart.setDrawHoleEnabled(true);
        
        chart.setCenterTextSize(14);
        
	}
	
	/**
	 * Sums each entity's big value into the center text and restyles the hole to radius 80 with no
	 * transparent circle. It then passes the list and text to chartView and rebuilds the legend
	 * rows. A null list or a null big value throws NullPointerException.
	 */
	public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> mList,String describle){
		
		double mount = 0d;
		for (FinaceBaseDataEntity mBaseDataBean : mList) {
			mount += mBaseDataBean.getBigValue().doubleValue();
		}
		// Local format that shadows the field: at least three integer digits and no fraction. A
		// sum of 1234567.6 gives 1,234,568; an empty list gives 000, followed by a blank line and
		// describle.
		DecimalFormat allForamt = new DecimalFormat("#,###,000");
		StringBuffer allValueBuffer = new StringBuffer();
		allValueBuffer.append(allForamt.format(mount)).append("\n\n").append(describle);
		
		centerText = allValueBuffer.toString();
		refreshChartInfo();
		chart.setHoleRadius(80);
        chart.setTransparentCircleRadius(0);
        chart.setDrawHoleEnabled(true);

        chart.setCenterTextSize(14);
        
		// The legend is rebuilt only after this call, so it reads the data and legend the chart
		// holds once chartView has the list.
		chartView.reFinaceBaseDataEntityFreshChart(mList,centerText);
		
		reFreshLayoutLegendForm(centerText);
	}
	
	private void refreshChartInfo(){
		if (centerText != null) {
			chart.setCenterText(centerText);
		}
	}
	
	/**
	 * Turns the chart legend into beans, one per entry of the first data set. Each bean takes the
	 * legend color and label at the same index. It gets the entry value formatted with allForamt
	 * plus the app_unit_base_yuan string, and its share of the total as formatter text plus a
	 * percent sign. The legend's color and label arrays must be at least as long as the entry
	 * list, or indexing throws.
	 */
	private void reFreshLayoutLegendForm(String centerText) {
		Legend mLegend = chart.getLegend();
		
		// Runs before the colors and labels are read so they match the current chart data.
		chart.prepareLegend();
        
		int[] colors = mLegend.getColors();
		String[] describles = mLegend.getLegendLabels();

		ValueFormatter formatter = chart.getValueFormatter();
		ArrayList<Entry> mList = chart.getData().getDataSets().get(0).getYVals();//只展示一组
		
		String unit = context.getResources().getString(R.string.app_unit_base_yuan);
		ArrayList<PieChartLeftLabelLayout$LegendDatasBean> mSecondLListDatas = new ArrayList<PieChartLeftLabelLayout$LegendDatasBean>();
		for (int index = 0; index < mList.size(); index++) {
			
			PieChartLeftLabelLayout$LegendDatasBean currentItem = new PieChartLeftLabelLayout$LegendDatasBean();
			// The index string is the adapter's cache key, so each position gets its own row view.
			currentItem.idLong = "" + index;
			//color
			currentItem.color = colors[index];
			//content
			currentItem.describle = describles[index];
			//value
			float value = mList.get(index).getVal();
			// The entry's share of the chart total: with entries 30 and 70, the first gives 30.
			// Math.abs drops the minus sign from a negative share.
			float percentValue = chart.getPercentOfTotal(value);
			String percent = formatter.getFormattedValue(Math.abs(percentValue)) + "%";
			currentItem.value = allForamt.format(value) + unit;
			//precentValue
			currentItem.precentValue = percent;
			
			mSecondLListDatas.add(currentItem);
		}
		
		if (centerText != null) {
			chart.setCenterText(centerText);
		}
		
		refreshAdapter(mSecondLListDatas);
	}

	/**
	 * A new adapter per refresh resets its row cache and widest-label width.
	 */
	private void refreshAdapter(ArrayList<PieChartLeftLabelLayout$LegendDatasBean> mSecondLListDatas) {
		PieChartLeftLabelLayout$LegendDatasBeanListAdapt adapt = new PieChartLeftLabelLayout$LegendDatasBeanListAdapt(this, context, mSecondLListDatas);
		
		content.setAdapter(adapt);
	}
	
	/**
	 * Set by every constructor after init; it is used only for legend amounts.
	 */
	DecimalFormat allForamt ;
	
	public void setUsePercentValues(boolean usePercentValues){
		chart.setUsePercentValues(usePercentValues);
	}

	public String getCenterText() {
		return centerText;
	}

	public void setCenterText(String centerText) {
		// Only stores the text; it reaches the chart on the next refresh, which also replaces it
		// with its own sum text.
		this.centerText = centerText;
	}

	/**
	 * @return the showDescrible
	 */
	public boolean isShowDescrible() {
		return showDescrible;
	}

	/**
	 * @param showDescrible the showDescrible to set
	 */
	public void setShowDescrible(boolean showDescrible) {
		// The adapter reads this on each row bind, so a change shows after rows are bound again.
		this.showDescrible = showDescrible;
	}

	/**
	 * @return the showPrecentValue
	 */
	public boolean isShowPrecentValue() {
		return showPrecentValue;
	}

	/**
	 * @param showPrecentValue the showPrecentValue to set
	 */
	public void setShowPrecentValue(boolean showPrecentValue) {
		// Read by the adapter on each bind to show or hide the color swatch.
		this.showPrecentValue = showPrecentValue;
	}

}
