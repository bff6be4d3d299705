package cn.com.dalrelix.zalnetix.finance.secret.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;

/**
 * 指标解读: the six indicators of the wealth exam report in a scroll view; a tap closes it. The
 * scroll view and a drag thumb (CustomFrameLayout) keep each other in step through this dialog.
 */
public class WealthExamDialog extends Dialog {

	static final int[] INDICATORS = { R.string.fragment_finance_report_property_debts, R.string.fragment_finance_report_debt_income,
			R.string.fragment_finance_report_flow_fund, R.string.fragment_finance_report_cost_rate,
			R.string.fragment_finance_report_savings_rate, R.string.fragment_finance_report_invest_property };

	final CustomScrollView scrollView;
	int thumbTop;

	public WealthExamDialog(Context context, int theme) {
		super(context, theme);
		scrollView = new CustomScrollView(context, null);
		scrollView.setActivity(this);
		scrollView.setBackgroundColor(Color.WHITE);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		list.setPadding(pad, pad, pad, pad);
		TextView title = new TextView(context);
		title.setText("指标解读");
		title.setTextColor(Color.rgb(51, 51, 51));
		title.setTextSize(18);
		list.addView(title);
		for (int i = 0; i < INDICATORS.length; i++) {
			TextView item = new TextView(context);
			item.setText((i + 1) + ". " + context.getString(INDICATORS[i]));
			item.setTextColor(Color.rgb(102, 102, 102));
			item.setPadding(0, pad / 2, 0, 0);
			list.addView(item);
		}
		list.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		scrollView.addView(list);
		setContentView(scrollView);
	}

	/** The scroll view moved to t: the thumb follows. */
	public void scrollViewUpdadeThumb(int t) {
		thumbTop = t;
	}

	/** The thumb was dragged by dy: the content follows. */
	public void thumbUpdateScrollView(int dy) {
		scrollView.scrollBy(0, dy);
	}

	/** While the thumb leads, the scroll view does not report back. */
	public void setScrollLeader(boolean thumbLead) {
		scrollView.setLeader(thumbLead);
	}
}
