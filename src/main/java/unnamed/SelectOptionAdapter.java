/*
 * Generic adapter for selectable items, each rendered through the item's toString. It implements
 * SelectOptionViewStatus with three looks for a row. Selected gives a blue background and white
 * text. Not-selected gives a white background and light grey text, unless noSelectMode is 1, in
 * which case it looks like normal. Normal gives a white background and dark grey text; getView
 * always draws rows this way, and other code switches a row's look by calling the state methods on
 * its view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.widget.view.SelectOptionView.SelectOptionViewStatus;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.Arrays;
import java.util.List;

public class SelectOptionAdapter<T> extends BaseAdapter implements SelectOptionViewStatus {

	private Context context;

	List<T> items;

	/**
	 * When null, as after either constructor, rows use item_advisor_target_list.
	 */
	Integer layoutId;
	/**
	 * Only the value 1 changes behaviour: a not-selected row then looks the same as a normal row.
	 */
	Integer noSelectMode;

	public SelectOptionAdapter(Context context, T[] items, int noSelectMode) {
		super();
		this.context = context;
		// Arrays.asList gives a fixed-size list backed by the array, so later writes to the array
		// show up in the adapter.
		this.items = Arrays.asList(items);
		this.noSelectMode = noSelectMode;
	}

	public SelectOptionAdapter(Context context, List<T> items, int noSelectMode) {
		super();
		this.context = context;
		this.items = items;
		this.noSelectMode = noSelectMode;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			if (layoutId != null)
				convertView = LayoutInflater.from(context).inflate(layoutId, null);
			else
				convertView = LayoutInflater.from(context).inflate(R.layout.item_advisor_target_list, null);
		}

		setSelectViewNormal(position, convertView);

		return convertView;
	}

	@Override
	public T getItem(int position) {
		// Returns null when items is null or the position is past the end.
		return items != null && items.size() > position ? items.get(position) : null;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public void setSelectViewChange(int position, View convertView) {
		FrameLayout layvalue = (FrameLayout) ViewHolder.findCachedView(convertView, R.id.valueLayout);
		TextView tvvalue = (TextView) ViewHolder.findCachedView(convertView, R.id.value);
		layvalue.setVisibility(View.VISIBLE);
		layvalue.setBackgroundColor(Color.parseColor("#175bb8"));
		tvvalue.setTextColor(context.getResources().getColor(R.color.white));
		// Both the background and the text colour change together so that the selected row stands
		// out.
		tvvalue.setText(getItem(position).toString());
	}

	@Override
	public void setNoSelectViewChange(int position, View convertView) {
		// With any mode other than 1, the row is greyed out rather than drawn as normal.
		if (noSelectMode != null && noSelectMode == 1) {
			setSelectViewNormal(position, convertView);
		} else {
			FrameLayout layvalue = (FrameLayout) ViewHolder.findCachedView(convertView, R.id.valueLayout);
			TextView tvvalue = (TextView) ViewHolder.findCachedView(convertView, R.id.value);
			layvalue.setVisibility(View.VISIBLE);
			layvalue.setBackgroundColor(Color.WHITE);
			tvvalue.setTextColor(Color.parseColor("#cbcbcb"));
			tvvalue.setText(getItem(position).toString());
		}
	}

	@Override
	public void setSelectViewNormal(int position, View convertView) {
		FrameLayout layvalue = (FrameLayout) ViewHolder.findCachedView(convertView, R.id.valueLayout);
		TextView tvvalue = (TextView) ViewHolder.findCachedView(convertView, R.id.value);
		layvalue.setVisibility(View.VISIBLE);
		layvalue.setBackgroundColor(Color.WHITE);
		tvvalue.setTextColor(Color.parseColor("#555555"));
		tvvalue.setText(getItem(position).toString());

	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
