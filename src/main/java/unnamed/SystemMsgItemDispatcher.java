/*
 * Builds the row view for each system message by choosing a holder class from its PushType. Each
 * holder is created on every getView, stored by position, and inflates a view when no recycled one
 * is given, then binds it. Clicks and long presses find the holder stored under the row id and
 * call its onDataChanged or onItemUpdated. A type with no matching case gets a blank View and no
 * stored holder.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;

import java.util.HashMap;
import java.util.List;

/**
 * Silences the lint hint to use SparseArray for the Integer-keyed map below.
 */
@SuppressLint("UseSparseArrays")
public class SystemMsgItemDispatcher implements AdapterProvider<NotReadSystemMsgEntity> {

	BaseAdapter adapter;
	
	Activity activity;
	
    /**
     * Each rebuild of a row stores a new holder in place of the old one, so the holder bound most
     * recently at a position answers its clicks.
     */
    HashMap<Integer, ConversationUpdateListener> holders = new HashMap<Integer, ConversationUpdateListener>();

	public SystemMsgItemDispatcher(Activity activity) {
		super();
		this.activity = activity;
	}

	public View createItemView(int position, View convertView, ViewGroup parent,
			int itemType, NotReadSystemMsgEntity conversation) {
		// The holder class is chosen from messageType; the adapter's itemType is only passed on to
		// the holder.
		PushType conversationGroupType = PushType.getPushType(conversation.messageType);
		switch (conversationGroupType) {
			case BecomeOwner:
				CustomerApplyNotificationItem item = new CustomerApplyNotificationItem(activity, position, convertView,
						parent, itemType, conversation, this);
				holders.put(position, item);
				// The adapter keeps a separate recycling pool per PushType, so a non-null
				// convertView comes from a row of the same type and the same layout.
				if (convertView == null) {
					convertView = item.createView();
					item.bindView(convertView);
				} else {
					item.bindView(convertView);
				}
				break;
			case CustomerAgree:
				AgreeMessageItem agree = new AgreeMessageItem(activity, position, convertView,
						parent, itemType, conversation, this);
				holders.put(position, agree);
				if (convertView == null) {
					convertView = agree.createView();
					agree.bindView(convertView);
				} else {
					agree.bindView(convertView);
				}
				break;
			case CustomerUnAgree:
			// These three types share one holder class but keep separate recycling pools, since
			// their ordinals differ.
			case AdvisorAccessAppointment:
			case AdvisorRefuseAppointment:
				FeedbackMessageItem notification = new FeedbackMessageItem(activity, position, convertView,
						parent, itemType, conversation, this);
				holders.put(position, notification);
				if (convertView == null) {
					convertView = notification.createView();
					notification.bindView(convertView);
				} else {
					notification.bindView(convertView);
				}
				break;
			case CustomerReversion:// 顾问回复
				ReversionMessageItem reversion = new ReversionMessageItem(activity, position, convertView,
						parent, itemType, conversation, this);
				holders.put(position, reversion);
				if (convertView == null) {
					convertView = reversion.createView();
					reversion.bindView(convertView);
				} else {
					reversion.bindView(convertView);
				}
				break;
			case CustomerAddByZhuDong :// 添加客户
			case CustomerAddByConsult:
			case CustomerAddByReversion :
				OrderNotificationItem newOrder = new OrderNotificationItem(activity, position, convertView, parent, itemType, conversation, this);
				holders.put(position, newOrder);
				if (convertView == null) {
					convertView = newOrder.createView();
					newOrder.bindView(convertView);
				} else {
					newOrder.bindView(convertView);
				}
				break;
			case CancelAdvisor:// 顾问撤销解约消息
			case Feedback : // 反馈消息
				SystemMessageHolder feedback = new SystemMessageHolder(activity, position, convertView, parent,
						itemType, conversation, this);
				holders.put(position, feedback);
				if (convertView == null) {
					convertView = feedback.createView();
					feedback.bindView(convertView);
				} else {
					feedback.bindView(convertView);
				}
				break;
	
			// A blank View is returned at once, so no holder is stored for this position.
			default:
				View view = new View(activity);
				return view;
				
		}
		return convertView;
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

    public void handleLongClick(List<?> messages, int position, long id) {
        // An id of -1 is ignored; any other id is narrowed to an int key, so id 4 finds the holder
        // bound at position 4.
        if (id == -1) return;
        if (holders.containsKey(Long.valueOf(id).intValue())) {
        	holders.get(Long.valueOf(id).intValue()).onItemUpdated(messages, position, id);
        }
    }

    public void handleClick(int position, long id) {
        // Clicks follow the same lookup, so a position with no stored holder does nothing.
        if (id == -1) return;
        if (holders.containsKey(Long.valueOf(id).intValue())) {
        	holders.get(Long.valueOf(id).intValue()).onDataChanged();
        }
    }

}
