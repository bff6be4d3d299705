/*
 * Creates conversation row views and keeps each row as a listener keyed by position. This lets
 * taps and updates be routed to the row last drawn there. Each getView call builds a new
 * ConversationItem, stores it, and binds it to a new or recycled view. onItemClick and
 * notifyItemUpdated turn the id into an int and notify only the listener stored under that key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemoConversationType;

import com.hyphenate.chat.EMConversation;

import java.util.HashMap;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class ConversationViewFactory implements AdapterProvider<EMConversation>{

	Activity activity;
	/**
	 * A later getView for the same position replaces the earlier entry, so only the last row built
	 * there is notified.
	 */
	HashMap<Integer, ConversationUpdateListener> listeners = new HashMap<Integer, ConversationUpdateListener>();

	public ConversationViewFactory(Activity activity) {
		this.activity = activity;
	}

	public View getView(int position, View convertView, ViewGroup parent, int viewType, EMConversation data){
		EasemoConversationType type = EasemoConversationType.getEasemoConversationType(viewType);
		switch (type) {
		case NormalConversation:
			ConversationItem item = new ConversationItem(activity, position, convertView, parent, viewType, data, this);
			listeners.put(position, item);
			// A new view is created only when none is recycled. Both paths then bind the item's
			// data.
			if (convertView == null){
				convertView = item.createView();
				item.bindView(convertView);
			} else {
				item.bindView(convertView);
			}
			return convertView;
		default:
			break;
		}
		// Any other view type gets an empty placeholder view.
		return new View(activity);
	}

	public void onItemClick(int position,long id) {
		// An id of -1 is ignored.
		if(id == -1){
			return;
		}

		// The id is narrowed to int so the lookup matches the Integer keys put by getView.
		if(listeners.containsKey(Long.valueOf(id).intValue())){
			//通知UI刷新一下
			listeners.get(Long.valueOf(id).intValue()).onDataChanged();
		}
	}

	/**
	 * Stays null until setAdapter is called. getAdapter returns it as is.
	 */
	BaseAdapter adapter;

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

	public void notifyItemUpdated(List<?> items, int position, long id){
		if(id == -1){
			return;
		}

		if(listeners.containsKey(Long.valueOf(id).intValue())){
			//通知UI刷新一下
			listeners.get(Long.valueOf(id).intValue()).onItemUpdated(items, position, id);
		}
	}

}
