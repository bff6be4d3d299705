package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FundIncomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The wealth prediction chart: the success rate as a ring (FinaceSuccessView), the annual return
 * and volatility, and the wealth curves (best, median, worst) over the months of the plan.
 */
public class TreasureChartFrameLayout extends FrameLayout {

	static final int[] CURVE_COLORS = { Color.rgb(230, 92, 60), Color.rgb(41, 121, 255), Color.rgb(76, 175, 80) };

	final FinaceSuccessView successView;
	final TextView summaryView;
	final CurvesView curvesView;

	public TreasureChartFrameLayout(Context context) {
		this(context, null);
	}

	public TreasureChartFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		successView = new FinaceSuccessView(context, null);
		column.addView(successView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * density)));
		summaryView = new TextView(context);
		summaryView.setTextColor(Color.rgb(102, 102, 102));
		column.addView(summaryView);
		curvesView = new CurvesView(context);
		column.addView(curvesView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (160 * density)));
		addView(column);
	}

	/** Moves the ring to the success rate (percent) over animTimes milliseconds. */
	public void setProgress(int progress, int animTimes) {
		successView.setProgress(progress, animTimes);
	}

	/** The waiting animation, called from a worker thread. */
	public void setProgressInThread(int progress) {
		successView.setProgressInThread(progress);
	}

	public void initNoDataProgress(String text, int time) {
		successView.initNoDataProgress(text, time);
	}

	/** 年化收益 and 年化波动, both as fractions. */
	public void setShouyiHuoBoDong(Float annualMean, Float annualVolatility) {
		summaryView.setText("年化收益：" + percent(annualMean) + "    年化波动：" + percent(annualVolatility));
	}

	static String percent(Float value) {
		return value == null ? "--" : String.format("%.2f%%", value * 100);
	}

	/** Draws each series of curves against the x axis entries. */
	public void reFundIncomeEntityFreshChart(List<FundIncomeEntity> xaxis, List<List<FundIncomeEntity>> curves, String title) {
		curvesView.title = title;
		curvesView.curves = curves == null ? new ArrayList<List<FundIncomeEntity>>() : curves;
		curvesView.invalidate();
	}

	static class CurvesView extends View {
		String title;
		List<List<FundIncomeEntity>> curves = new ArrayList<List<FundIncomeEntity>>();
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		CurvesView(Context context) {
			super(context);
			paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
			paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			float top = paint.getTextSize() * 1.5f, width = getWidth(), height = getHeight() - top;
			if (title != null) {
				paint.setColor(Color.rgb(51, 51, 51));
				canvas.drawText(title, 0, paint.getTextSize(), paint);
			}
			float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
			int points = 0;
			for (List<FundIncomeEntity> curve : curves) {
				points = Math.max(points, curve.size());
				for (FundIncomeEntity e : curve) {
					min = Math.min(min, e.fundDayIncome);
					max = Math.max(max, e.fundDayIncome);
				}
			}
			if (points < 2 || height <= 0)
				return;
			float range = max > min ? max - min : 1;
			for (int c = 0; c < curves.size(); c++) {
				List<FundIncomeEntity> curve = curves.get(c);
				paint.setColor(CURVE_COLORS[c % CURVE_COLORS.length]);
				for (int i = 1; i < curve.size(); i++) {
					canvas.drawLine(width * (i - 1) / (points - 1), top + height * (max - curve.get(i - 1).fundDayIncome) / range,
							width * i / (points - 1), top + height * (max - curve.get(i).fundDayIncome) / range, paint);
				}
			}
		}
	}
}
