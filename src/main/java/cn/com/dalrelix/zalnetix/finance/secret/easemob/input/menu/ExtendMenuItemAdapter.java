/*
 * Feeds ChatMenuType entries to a grid, turning each one into an ExtendMenuItem and forwarding
 * clicks on it to a ChatMenuListener.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMenuListener;

public class ExtendMenuItemAdapter extends BaseAdapter {

	List<ChatMenuType> menuTypes;
	ChatMenuListener listener;
	private Context context;

	public Object getItem(int position) {
		return getMenuType(position);
	}

	/**
	 * Copies every enum constant in declaration order, so position 0 is Location and the count
	 * equals the number of constants.
	 */
	public ExtendMenuItemAdapter(Context context) {
		menuTypes = new ArrayList<ChatMenuType>();
		ChatMenuType[] values = ChatMenuType.values();
		for (int i = 0; i < values.length; i++) {
			menuTypes.add(values[i]);
		}
		this.context = context;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is and cast below, so any convertView passed in must be
		// an ExtendMenuItem.
		if (convertView == null) {
			convertView = new ExtendMenuItem(context);
		}
		ExtendMenuItem menuItem = (ExtendMenuItem) convertView;
		menuItem.setImage(getMenuType(position).image);
		menuItem.setText(getMenuType(position).name);

		// A new click listener is set on every bind so that a recycled cell reports the position
		// it now shows, not the one it was first made for.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != listener) {
					listener.onMenuItemClick(getMenuType(position));
				}
			}
		});

		return convertView;
	}

	@Override
	public int getCount() {
		return menuTypes.size();
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids because the list never changes after construction.
		return position;
	}

	public ChatMenuType getMenuType(int i) {
		return menuTypes.get(i);
	}

	public void setMenuListener(ChatMenuListener listener) {
		this.listener = listener;
	}
}
