package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Cells of the home page's week strip: the day's label, marked with a dot while it has
 * appointments that were not looked at yet.
 */
public class WeekDayAdapter extends BaseAdapter {

	private final Context context;
	private final List<WeekDay> days;

	public WeekDayAdapter(Context context, List<WeekDay> days) {
		this.context = context;
		this.days = days;
	}

	@Override
	public int getCount() {
		return days == null ? 0 : days.size();
	}

	@Override
	public Object getItem(int position) {
		return getDay(position);
	}

	public WeekDay getDay(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WeekDay day = getDay(position);
		TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		cell.setGravity(Gravity.CENTER);
		int padding = DensityUtil2.dipToPx(context, 6);
		cell.setPadding(0, padding, 0, padding);
		cell.setText(day.label);
		boolean unseen = day.hasAppointment
				&& !"trop".equals(PreferenceStore.getInstance(context).getString(day.key, ""));
		cell.setTextColor(day.hasAppointment ? Color.rgb(0xF5, 0x6C, 0x2D) : Color.rgb(0x66, 0x66, 0x66));
		if (unseen) {
			GradientDrawable dot = new GradientDrawable();
			dot.setShape(GradientDrawable.OVAL);
			dot.setColor(Color.RED);
			int size = DensityUtil2.dipToPx(context, 6);
			dot.setSize(size, size);
			cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, dot);
		} else {
			cell.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		return cell;
	}
}
