/*
 * Adapts a list of system-message entities for an AdapterView and passes row building and clicks
 * on to a SystemMsgItemDispatcher. The dispatcher is created in the constructor and given this
 * adapter back, so its holders can refresh the list. View types are PushType ordinals, and a null
 * entry or the Null type gets an empty View with no click handling. Because item ids equal
 * positions, the dispatcher can find a row's holder from the click id.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsgAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	/**
	 * Holders remove entries from this same list when they delete a row.
	 */
	protected List<NotReadSystemMsgEntity> messages;

	protected Activity activity;

	protected SystemMsgItemDispatcher dispatcher;

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	public SystemMsgAdapter(Activity activity,
			List<NotReadSystemMsgEntity> messages) {
		this.activity = activity;
		this.messages = messages;
		this.dispatcher = new SystemMsgItemDispatcher(activity);
		// The dispatcher hands this adapter to each holder, which calls notifyDataSetChanged after
		// reads and deletions.
		this.dispatcher.setAdapter(this);
	}

	@Override
	public int getCount() {
		return this.messages.size();
	}

	public NotReadSystemMsgEntity getMessage(int position) {
		return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position; the dispatcher stores holders by position and looks them up by
		// this id, so the two must stay equal.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Android requires every getItemViewType result to be below this count: one type per
		// PushType.
		return PushType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		// Each PushType has its own recycling pool, so a row is recycled only for a row of the same
		// type; a missing message counts as Null.
		NotReadSystemMsgEntity message = messages.get(position);
		return message == null ? PushType.Null.ordinal() : PushType.getPushType(message.messageType).ordinal();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 根据每个item的数据类型获得item view类型，进行不同的view初始化
		int itemType = getItemViewType(position);
		// Null rows get a new blank View each time and are never passed to the dispatcher.
		if(itemType != PushType.Null.ordinal() && messages.get(position) != null){
			return dispatcher.createItemView(position, convertView, parent, itemType, messages.get(position));
		}
		return new View(activity);
	}

	/**
	 * The list is only swapped; the caller must call notifyDataSetChanged for it to show.
	 */
	public void setMessages(List<NotReadSystemMsgEntity> messages) {
		this.messages = messages;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (getItemViewType(position) != PushType.Null.ordinal()) {
			dispatcher.handleClick(position, id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (getItemViewType(position) != PushType.Null.ordinal()) {
			dispatcher.handleLongClick(messages, position, id);
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

}
