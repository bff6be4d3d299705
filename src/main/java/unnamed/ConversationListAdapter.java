/*
 * Feeds the SDK's conversation list to a list view. Row views come from a ConversationViewFactory
 * created in the constructor. getView passes position, recycled view, view type and the
 * conversation to the factory. A tap reaches the factory only while EasemobManager reports a
 * login. Otherwise a toast says the planner is offline and offers booking.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemoConversationType;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.hyphenate.chat.EMConversation;

import java.util.List;

public class ConversationListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    protected List<EMConversation> conversations;
	protected Activity activity;
    protected ConversationViewFactory viewFactory;

    public ConversationListAdapter(Activity activity,  List<EMConversation> conversations) {
        this.conversations = conversations;
        this.activity = activity;
        // The factory gets the activity but is not given this adapter here, so its getAdapter
        // stays null until setAdapter is called elsewhere.
        this.viewFactory = new ConversationViewFactory(activity);
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public Object getItem(int position) {
        return getConversation(position);
    }
    
    public EMConversation getConversation(int index) {
    	return conversations.get(index);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per enum constant, as ListView's recycling needs getItemViewType to stay
        // below this count.
        return EasemoConversationType.values().length;
    }

    @Override
    public int getItemViewType(int position){
        // The type is fixed, so the switch always returns the NormalConversation number for every
        // position.
        EasemoConversationType type = EasemoConversationType.NormalConversation;
        switch (type) {
            case NormalConversation:
                return EasemoConversationType.NormalConversation.getNumber();
            default:
                break;
        }
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The view type computed here is the one the factory maps back to an enum constant.
        return viewFactory.getView(position, convertView, parent, getItemViewType(position), conversations.get(position));
    }

    /**
     * Replaces the list without notifying. The caller must call notifyDataSetChanged to redraw.
     */
    public void setConversations(List<EMConversation> conversations) {
        this.conversations = conversations;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,final long id) {
        // The id passed on is the one from getItemId, which here equals the position.
        if(EasemobManager.isLoggedIn()){
        	viewFactory.onItemClick(position, id);
        }else {
        	new ToastView(activity, "理财师暂不在线，您可以先预约！").show();
        }
    }
}
