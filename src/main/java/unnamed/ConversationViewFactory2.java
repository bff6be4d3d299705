/*
 * Builds the view for each system-message group row, choosing the holder class from the group
 * type. It remembers the latest holder for each position, so a later tap or long-press reaches the
 * handler that bound that row. It also acts as the holders' AdapterProvider and returns the
 * adapter that ConversationAdapter registered.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;

import java.util.HashMap;
import java.util.List;

/**
 * Suppresses the lint hint to use SparseArray for the Integer-keyed HashMap below.
 */
@SuppressLint("UseSparseArrays")
public class ConversationViewFactory2 implements AdapterProvider<NotReadSystemMsgConversation> {
	/**
	 * Keyed by row position. An entry is replaced when that position is bound again and is not
	 * removed otherwise.
	 */
	HashMap<Integer, ConversationUpdateListener> holders = new HashMap<Integer, ConversationUpdateListener>();
	Activity activity;
	BaseAdapter adapter;

	public ConversationViewFactory2(Activity activity) {
        this.activity = activity;
    }

	public View getView(int position, View convertView, ViewGroup parent, int viewType, NotReadSystemMsgConversation conversation) {
		View convertView2 = convertView;
		MessageConversionGroupType conversionGroupType = MessageConversionGroupType.getGroupType(conversation.type);
		switch (conversionGroupType) {
		case CustomerAdd:
			final CustomerItem holder;
			// A new holder is built on every call; a recycled convertView is only rebound, not
			// inflated again.
			holder = new CustomerItem(activity, position, convertView2, parent, viewType, conversation, this);
			holders.put(position, holder);
			if (convertView2 == null) {
				convertView2 = holder.createView();
				holder.bindView(convertView2);
			} else {
				holder.bindView(convertView2);
			}
			break;
		case CustomerReversion:
			final CustomerItem holder1;
			holder1 = new CustomerItem(activity, position, convertView2, parent, viewType, conversation, this);
			holders.put(position, holder1);
			if (convertView2 == null) {
				convertView2 = holder1.createView();
				holder1.bindView(convertView2);
			} else {
				holder1.bindView(convertView2);
			}
			break;
		case BecomeOwner:
			final BecomeOwnerItem holder2;
			holder2 = new BecomeOwnerItem(activity, position, convertView2, parent, viewType, conversation, this);
			holders.put(position, holder2);
			if (convertView2 == null) {
				convertView2 = holder2.createView();
				holder2.bindView(convertView2);
			} else {
				holder2.bindView(convertView2);
			}
			break;
		case SystemNotices:
			final NoticeConversationHolder holder3;
			holder3 = new NoticeConversationHolder(activity, position, convertView2, parent, viewType, conversation,
				this);
			holders.put(position, holder3);
			if (convertView2 == null) {
				convertView2 = holder3.createView();
				holder3.bindView(convertView2);
			} else {
				holder3.bindView(convertView2);
			}
			break;
		// Other group types get a blank view, and no holder is stored for them.
		default:
			return new View(activity);
		}
		return convertView2;
	}

	public void onItemClick(int position, long id) {
		// -1 is AdapterView's invalid row id; other ids equal the position, for example row 2
		// reaches the holder stored for position 2.
		if (id == -1) {
			return;
		}
		if (holders.containsKey(((int) id))) {
			holders.get(((int) id)).onDataChanged();
		}
	}

	public void setAdapter(BaseAdapter baseAdapter) {
		this.adapter = baseAdapter;
	}

	@Override
	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * The whole list is passed on, so the holder can remove its own row after a delete.
	 */
	public void onItemLongClick(List<?> items, int position, long id) {
		if (id == -1) {
			return;
		}
		if (holders.containsKey(((int) id))) {
			holders.get(((int) id)).onItemUpdated(items, position, id);
		}
	}

}
