package cn.com.dalrelix.zalnetix.finance.secret.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A dark drop-down menu of PopItems, one row each with its icon; a tap reports the row's position
 * and item.
 */
public class PopupMenu extends PopupWindow {

	public interface OnItemClickListener {
		void OnClick(int position, PopItem item);
	}

	OnItemClickListener listener;

	/** style: the number of items the menu is made for; the rows follow the list. */
	public PopupMenu(Context context, final List<PopItem> items, int style) {
		super(context);
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < items.size(); i++) {
			final int position = i;
			final PopItem item = items.get(i);
			TextView row = new TextView(context);
			row.setText(item.title);
			row.setTextColor(item.textColor | 0xFF000000);
			row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
			row.setCompoundDrawablePadding(pad / 2);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(pad, pad, pad * 2, pad);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.OnClick(position, item);
				}
			});
			list.addView(row);
		}
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundDrawable(new ColorDrawable(Color.argb(230, 51, 51, 51)));
		setFocusable(true);
		setOutsideTouchable(true);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}
}
