/*
 * A list adapter whose rows are either chat conversations or system-message groups.
 * getItemViewType picks the kind from each ConversationEntry. getView and both click handlers then
 * hand the row to the chat factory or to ConversationViewFactory2. Both factories keep this
 * adapter, so their rows can refresh the list. Each refresh also tells an optional listener to
 * update the empty-state view.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemoConversationType;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import java.util.List;

public class ConversationAdapter extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    protected List<ConversationEntry> items;
    protected Activity activity;
    protected ConversationViewFactory easemoFactory;
    protected ConversationViewFactory2 systemFactory;
    private ConversationUpdateListener2 changeListener;

	/**
	 * The list is kept by reference, not copied. After setItems or any change to it,
	 * notifyDataSetChanged must run so the list view sees the new size.
	 */
	public ConversationAdapter(Activity activity, List<ConversationEntry> items) {
		super();
		this.items = items;
        this.activity = activity;
        this.easemoFactory = new ConversationViewFactory(activity);
        this.easemoFactory.setAdapter(this);
        this.systemFactory = new ConversationViewFactory2(activity);
        this.systemFactory.setAdapter(this);
	}

	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getConversation(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id; ConversationViewFactory2 keys its holders by this id.
		return position;
	}

	public ConversationEntry getConversation(int position) {
		return items.get(position);
	}

	@Override
	public int getViewTypeCount() {
		// The declared count covers every conversation and group type: getItemViewType returns 0
		// for a chat, 1 plus the group's ordinal for a system group, or -1.
		return EasemoConversationType.values().length + MessageConversionGroupType.values().length;
	}

	@Override
	public int getItemViewType(int position) {
		ConversationEntry conversationItem = getConversation(position);
        // An entry with both conversations set counts as a chat. -1 equals
        // AdapterView.ITEM_VIEW_TYPE_IGNORE, so such rows are never recycled.
        if (conversationItem != null && conversationItem.emConversation != null)
            return 0;
        else if (conversationItem != null && conversationItem.systemConversation != null)
            // each group its own type, so a row is recycled only for a row of the same group
            return 1 + MessageConversionGroupType.getGroupType(conversationItem.systemConversation.type).ordinal();
        else
            return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
        if (viewType > 0) {
            if (items.get(position).systemConversation != null)
                return systemFactory.getView(position, convertView, parent, viewType, items.get(position).systemConversation);
        } else if (viewType == 0) {
            if (items.get(position).emConversation != null)
                return easemoFactory.getView(position, convertView, parent, viewType, items.get(position).emConversation);
        }
		// Rows of type -1, or rows without the expected conversation, get an empty placeholder
		// view.
		return new View(activity);
	}

    public void setItems(List<ConversationEntry> items) {
        this.items = items;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		int viewType = getItemViewType(position);
		// System rows react to a tap whatever the chat state. Chat rows need a chat login, and
		// otherwise only show a toast.
		if (viewType > 0) {
			systemFactory.onItemClick(position, id);
		}else if (viewType == 0) {
			if (EasemobManager.isLoggedIn()) {
				easemoFactory.onItemClick(position, id);
			}else {
				new ToastView(activity,"理财师暂不在线，您可以先预约！").show();
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
		int viewType = getItemViewType(position);
		if (viewType > 0) {
			systemFactory.onItemLongClick(items, position, id);
		}else if (viewType == 0) {
			if (EasemobManager.isLoggedIn()) {
				easemoFactory.notifyItemUpdated(items, position, id);
			}else {
				new ToastView(activity,"理财师暂不在线，您可以先预约！").show();
			}
		}
		// Returning true consumes the long press, so no item click follows it.
		return true;
	}

    @Override
    public void notifyDataSetChanged() {
        // The superclass notifies the list observers first, then the empty-state listener updates.
        super.notifyDataSetChanged();
        if (this.changeListener != null) {
            changeListener.updateNullInfoVisibility();
        }
    }

    public void setChangeListener(ConversationUpdateListener2 listener) {
        this.changeListener = listener;
    }
}
