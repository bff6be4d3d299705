package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of title tabs. Setting the titles selects the first; a tap or
 * scrollToNext selects a tab and reports its position, title and view.
 */
public class HorizontalScrollTabView extends HorizontalScrollView {

	public interface OnTabSelectedListener {
		void onSelected(int position, String title, View view);
	}

	static final int SELECTED_COLOR = Color.rgb(230, 92, 60);
	static final int NORMAL_COLOR = Color.rgb(102, 102, 102);

	final LinearLayout tabs;
	ArrayList<String> titles = new ArrayList<String>();
	int selected = -1;
	OnTabSelectedListener listener;

	public HorizontalScrollTabView(Context context) {
		this(context, null);
	}

	public HorizontalScrollTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		tabs = new LinearLayout(context);
		addView(tabs);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		this.listener = listener;
	}

	public ArrayList<String> getTitles() {
		return titles;
	}

	public void setTitles(List<String> titles) {
		this.titles = titles == null ? new ArrayList<String>() : new ArrayList<String>(titles);
		tabs.removeAllViews();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < this.titles.size(); i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(this.titles.get(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, pad / 2, pad, pad / 2);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					select(position);
				}
			});
			tabs.addView(tab);
		}
		selected = -1;
		if (!this.titles.isEmpty())
			select(0);
	}

	/** Selects the tab after the current one, wrapping to the first. */
	public void scrollToNext() {
		if (!titles.isEmpty())
			select((selected + 1) % titles.size());
	}

	void select(int position) {
		selected = position;
		for (int i = 0; i < tabs.getChildCount(); i++)
			((TextView) tabs.getChildAt(i)).setTextColor(i == position ? SELECTED_COLOR : NORMAL_COLOR);
		final View tab = tabs.getChildAt(position);
		smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
		if (listener != null)
			listener.onSelected(position, titles.get(position), tab);
	}
}
