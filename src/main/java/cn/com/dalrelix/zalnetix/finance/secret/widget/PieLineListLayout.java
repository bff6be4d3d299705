/*
 * Combines a title, a pie driven by PieInnerChart and a list that mirrors the chart's legend, so
 * each slice gets a row with its colour, name and percentage. initPieView must be called before
 * any refresh, since chartView stays null until then. A refresh first applies the title and
 * centre-text settings and then hands the data to PieInnerChart. After that it reads the chart's
 * legend and entries back to build LegendDatasBean rows and a fresh adapter. The show flags and
 * centerText are read only at refresh or row-binding time, so their setters take effect on the
 * next refresh.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinaceBaseDataEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.CustomListView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.utils.Legend;
import com.github.mikephil.charting.utils.ValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;

public class PieLineListLayout extends FrameLayout {

	PieChart chart;

	TextView chartTitle;

	CustomListView content;

	PieInnerChart chartView;

	Context context;

	public String centerText = null;

	boolean showAllTotal  = true;
	
	boolean showChartTitle = true;
	
	
	boolean showDescrible = true;
	
	
	boolean showPrecentValue = false;
	
	boolean showValue = false;
	/**
	 * Whole-number grouping format for amounts and the total: 1234567.8 becomes "1,234,568".
	 */
	DecimalFormat allForamt = null;
	
	
	public PieLineListLayout(Context context) {
		super(context);
		init(context);
		allForamt = new DecimalFormat("#,###,###,###");
	}

	public PieLineListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
		allForamt = new DecimalFormat("#,###,###,###");
	}

	public PieLineListLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
		allForamt = new DecimalFormat("#,###,###,###");

	}

	private void init(Context context) {
		this.context = context;
		// The layout is inflated without a parent, then added at full width with wrap-content
		// height.
		LinearLayout listPie = (LinearLayout) inflate(context, R.layout.layout_part_pie_view,
				null);
		chartTitle = (TextView) listPie.findViewById(R.id.chartTitle);
		chart = (PieChart) listPie.findViewById(R.id.chart);
		content = (CustomListView) listPie.findViewById(R.id.content);
		LayoutParams params = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(listPie, params);

	}

	public void initPieView(String listname, String label) {
		chartView = new PieInnerChart(chart, label, context);
		if (listname != null) {
			chartTitle.setText(listname);
		}
	}

	/**
	 * Order matters: the inner chart must hold its new data before the legend and list are rebuilt
	 * from it.
	 */
	public void reFinaceBaseDataEntityFreshChart(List<FinaceBaseDataEntity> datas, String label) {
		refreshChartInfo();
		chartView.reFinaceBaseDataEntityFreshChart(datas, label);
		reFreshLayoutLegendForm();
	}
	
	
	private void refreshChartInfo(){
		if(showChartTitle){
			chartTitle.setVisibility(View.VISIBLE);
		}else{
			chartTitle.setVisibility(View.GONE);
		}
		
		// A null centerText leaves the chart's current centre text; when showAllTotal is on, the
		// total written later replaces it anyway.
		if(centerText!=null){
			chart.setCenterText(centerText);
		}
		
		
	}

	/**
	 * 根据图例生成列表数据
	 */
	private void reFreshLayoutLegendForm() {
		Legend legend = chart.getLegend();
		// Legend colours and labels are read right after prepareLegend so that they match the data
		// just set.
		chart.prepareLegend();
		
		// 颜色
		int[] legendlist = legend.getColors();
		// 标签
		String[] labellists = legend.getLegendLabels();
		ValueFormatter labelValueFormat = chart.getValueFormatter();

		// 填充数据
		PieData mDat = chart.getData();
		// Only the first data set is read; PieInnerChart builds exactly one.
		ArrayList<Entry> values = mDat.getDataSets().get(0).getYVals();
		
		
		String scan = context.getResources().getString(R.string.app_unit_base_yuan);

		ArrayList<LegendDatasBean> listF = new ArrayList<LegendDatasBean>();
		for (int index = 0; index < values.size(); index++) {
			LegendDatasBean legendBean = new LegendDatasBean();
			Entry ent = values.get(index);
			legendBean.idLong = "" + index;
			// Legend colours and labels are indexed in step with the entries, one per slice.
			legendBean.color = legendlist[index];
			legendBean.describle = labellists[index];
			float snglevalu = ent.getVal();

			// getPercentOfTotal gives the value's share of the y-value sum times 100; for values 1
			// and 2, the first becomes "33.3%". Math.abs turns a negative share positive.
			String labred = labelValueFormat.getFormattedValue(Math.abs(chart.getPercentOfTotal(snglevalu))) + "%";
			// Amount in whole units followed by the unit string resource, e.g. 1500.2 becomes
			// "1,500" plus that unit.
			String vt = allForamt.format(snglevalu)  + scan;
			legendBean.value = vt;
			legendBean.precentValue = labred;

			
			listF.add(legendBean);
		}
		
		// On by default, so the total replaces any centerText applied earlier; for values 1234.6
		// and 100 the centre reads "总计" over "1,335".
		if(showAllTotal){
			float sums = mDat.getYValueSum();
			chart.setCenterText("总计\n" + allForamt.format(sums) );
		}

		refreshAdapter(listF);
	}

	private void refreshAdapter(ArrayList<LegendDatasBean> listF) {
		
		// A new adapter per refresh also starts with an empty row cache.
		LegendDatasBeanListAdapt mAdapter = new  LegendDatasBeanListAdapt(context, listF);
		content.setAdapter(mAdapter);
	}

	public PieChart getChart() {
		return chart;
	}

	public void setUsePercentValues(boolean boolean1) {
		chart.setUsePercentValues(boolean1);
	}

	public String getCenterText() {
		return centerText;
	}

	public void setCenterText(String centerText) {
		this.centerText = centerText;
	}

	public boolean isShowAllTotal() {
		return showAllTotal;
	}

	public void setShowAllTotal(boolean showAllTotal) {
		this.showAllTotal = showAllTotal;
	}

	public boolean isShowChartTitle() {
		return showChartTitle;
	}

	public void setShowChartTitle(boolean showChartTitle) {
		this.showChartTitle = showChartTitle;
	}
	
	public boolean isShowDescrible() {
		return showDescrible;
	}

	public void setShowDescrible(boolean showDescrible) {
		this.showDescrible = showDescrible;
	}

	public boolean isShowPrecentValue() {
		return showPrecentValue;
	}

	public void setShowPrecentValue(boolean showPrecentValue) {
		this.showPrecentValue = showPrecentValue;
	}

	public boolean isShowValue() {
		return showValue;
	}

	public void setShowValue(boolean showValue) {
		this.showValue = showValue;
	}

	/**
	 * One list row: the slice index as a string id, the slice colour, its name, the formatted
	 * percentage and the formatted amount.
	 */
	public static class LegendDatasBean {

		String idLong;

		int color;
		
		String describle;
		
		String precentValue;
		
		String value;
		
		
	}

	/**
	 * Inner (non-static) class, so getView can read the layout's showDescrible and
	 * showPrecentValue flags.
	 */
	public class LegendDatasBeanListAdapt extends BaseAdapter {
		
		private List<LegendDatasBean> lists ;

		private Context context;

		public LegendDatasBeanListAdapt(Context context, ArrayList lists) {
			super();
			this.context = context;
			this.lists = lists;
		}

		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 按 idLong 缓存的列表项视图
		private HashMap<String, View> viewCache = new HashMap<String, View>();
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// convertView is ignored: each position's view is inflated once and kept in viewCache
			// under its idLong, so a row always gets back its own view instead of one recycled
			// from another position.
			View chachedView = viewCache.get(lists.get(position).idLong);
			if (chachedView == null){
				chachedView = LayoutInflater.from(context).inflate(R.layout.layout_part_pie_list_cell,
						parent, false);
				viewCache.put(lists.get(position).idLong, chachedView);
			}
			LegendDatasBean dt = lists.get(position);

			
			ImageView id_color = ViewHolder.findCachedView(chachedView, R.id.id_color);
			
			TextView id_describle1 = ViewHolder.findCachedView(chachedView, R.id.id_describle);
			TextView id_value1 = ViewHolder.findCachedView(chachedView, R.id.id_precentValue);
			id_color.setImageDrawable(new ColorDrawable(dt.color));
			ViewHelper.setTextOrEmpty(id_describle1, dt.describle);
			ViewHelper.setTextOrEmpty(id_value1, dt.precentValue);
			
			if(showDescrible){
				id_describle1.setVisibility(View.VISIBLE);
			}else{
				id_describle1.setVisibility(View.GONE);
			}
			
			// showPrecentValue is false by default, so the percentage column stays hidden unless
			// it is switched on.
			if(showPrecentValue){
				id_value1.setVisibility(View.VISIBLE);
			}else{
				id_value1.setVisibility(View.GONE);
			}
			
			return chachedView;
		}
		

	}
	
}
