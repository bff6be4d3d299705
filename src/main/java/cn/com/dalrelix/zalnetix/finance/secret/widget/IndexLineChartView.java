package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexTendEntity;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;

/**
 * The index history chart: each closing price is drawn as a point of a LineChartView.
 */
public class IndexLineChartView {

	final LineChartView chartView;

	public IndexLineChartView(LineChart chart, String label, Context context) {
		chartView = new LineChartView(chart, label, context);
	}

	public void reFundIncomeEntityFreshChart(List<MakitIndexTendEntity> data, String label) {
		List<FundIncomeEntity> points = new ArrayList<FundIncomeEntity>();
		for (MakitIndexTendEntity t : data) {
			FundIncomeEntity point = new FundIncomeEntity();
			point.fundDayDate = t.priceDate;
			point.fundDayIncome = t.close == null ? 0f : t.close;
			points.add(point);
		}
		chartView.reFundIncomeEntityFreshChart(points, label);
	}
}
