/*
 * Wraps one chat conversation as a list row. createView inflates the row layout, and bindView
 * fills it from the conversation's last message, its unread count and the contact cached for its
 * id, picking avatars by the current platform. onDataChanged acts as the row's click handler: it
 * saves the contact through SaveContactTask and opens the chat screen only once that request
 * responds. onItemUpdated asks for confirmation, then deletes the conversation and refreshes the
 * adapter passed to the constructor.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.Date;
import java.util.List;

public class ConversationItem extends BaseNotificationItem {
	/**
	 * 上下文
	 */
	Activity activity;

	int index;

	View itemView;

	/**
	 * 父视图
	 */
	ViewGroup parent;

	int mode;

	/**
	 * 展示消息
	 */
	EMConversation conversation;
	
	/**
	 * adapter提供者
	 */
	AdapterProvider<EMConversation> adapter;

	public ConversationItem(Activity activity, int index, View itemView,
			ViewGroup parent, int mode, EMConversation conversation,
			AdapterProvider<EMConversation> adapter) {
		super();
		this.activity = activity;
		this.index = index;
		this.itemView = itemView;
		this.parent = parent;
		this.mode = mode;
		this.conversation = conversation;
		this.adapter = adapter;
	}

	@Override
	public View createView() {
		// Passing false keeps the inflated row detached so the list can attach it, while parent
		// still supplies the layout params.
		return LayoutInflater.from(activity).inflate(
				R.layout.ease_conversation_message_normal, parent, false);
	}

	@Override
	public void bindView(final View convertView) {
		
		TextView name = ViewHolder.findCachedView(convertView, R.id.name);
		TextView unreadLabel = ViewHolder.findCachedView(convertView, R.id.message);
		ImageView avatar = ViewHolder.findCachedView(convertView, R.id.avatar);
		TextView time = ViewHolder.findCachedView(convertView, R.id.time);
		TextView unreadMsgView = ViewHolder.findCachedView(convertView, R.id.num);
		
		//用户id  如果是群聊  就是群聊id  公众号 就是公众号id
		String hxId = conversation.conversationId();
		
		// lastMessage is read below for its time and sender without a null check, so the
		// conversation is expected to hold at least one message.
		EMMessage lastMessage = conversation.getLastMessage();
		ViewHelper.setTextOrEmpty(unreadLabel, MessageTextFormatter.getDigest(lastMessage,activity));

		
		// Counts above 99 are capped for display, e.g. 150 unread shows as 99; zero hides the
		// badge, but its text is still set to 0 below.
		int unreadCount = conversation.getUnreadMsgCount();
        if (unreadCount == 0) {
            unreadMsgView.setVisibility(View.INVISIBLE);
        } else {
            unreadMsgView.setVisibility(View.VISIBLE);
            if (unreadCount >= 99) {
            	unreadCount = 99;
            }
        }
		
        //当前平台
        CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        
        ViewHelper.setTextOrEmpty(unreadMsgView, "" + unreadCount);
        ViewHelper.setTextOrEmpty(time, DateFormatter.formatRelativeDate(new Date(lastMessage.getMsgTime())));
        // The returned user is used without a null check, so getUser must return an object for
        // every id; its contact may still be null.
        EaseUser user = EasemobManager.getInstance().getChatHelper().getUser(hxId);
        
        // Sets the platform default avatar first, so a recycled row shows that default rather than
        // a previous conversation's picture when no later branch replaces it.
        if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
        	avatar.setImageResource(R.drawable.ui2_pic_client_circle);
        }else{
        	avatar.setImageResource(R.drawable.ui2_pic_user_circle);
        }
        
        //没有用户信息  且最后一条消息是对方发来的  就从该消息中取用户信息
        if (user.getContact() == null && hxId.equals(lastMessage.getFrom())) {
        	// The missing contact is filled from the last message only when the peer sent it,
        	// meaning the sender equals the conversation id; it stays on the user object for later
        	// binds.
        	user.setContact(user.buildContact(lastMessage));
        }
        
        //仍然没有用户信息
        //就显示默认名称和头像
        if(user.getContact() == null){
        	ViewHelper.setTextOrEmpty(name, "投资者");
        	
	        if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
	        	avatar.setImageResource(R.drawable.ui2_pic_client_circle);
	        }else{
	        	avatar.setImageResource(R.drawable.ui2_pic_user_circle);
	        }
        }else{
        	//有用户信息
        	if(user.getContact().userName != null && !"".equals(user.getContact().userName)){
            	// A null or empty userName falls back to the same default name.
            	ViewHelper.setTextOrEmpty(name, user.getContact().userName);
            }else{
            	ViewHelper.setTextOrEmpty(name, "投资者");
            }
        	
        	//显示头像
        	if(currentPlatform == CurrentPlatformModel.FinancialPlanner){
        		// On the planner platform, ClientViewBinder binds both name and avatar using the
        		// current user's id and may overwrite the name set above; otherwise only the
        		// avatar is loaded from the contact's picture URL.
        		LoadOptions options = ClientViewBinder.newDefaultLoadOptions();
        		Long currentUserId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
    			ClientViewBinder.bindNameAndHeadDefault(activity, user.getContact(), currentUserId, name, avatar, R.drawable.ui2_pic_client_circle, options);
        	}else{
        		ImageDisplayUtils.displayImageFromUrl(user.getContact().userPic,avatar, R.drawable.ui2_pic_user_circle);
        	}
        }
		
	}
	
	/**
	 * item点击事件
	 * 点击跳转聊天界面
	 */
	@Override
	public void onDataChanged() {
		// A null id shows the offline notice instead of opening a chat, and a missing current user
		// opens the login screen.
		String conversation_id = conversation.conversationId();
		if(conversation_id != null){
			
			JoleControlModel joleControlModel = FinanceSecretApplication.getmApplication().getJoleControlModel();
			if(joleControlModel.getCurrentUser() != null){
	        	 new SaveContactTask(activity, joleControlModel.getCurrentUser().easemobId, conversation_id, 
	        			 new NetResopnseImplListener(){
							@Override
							public <T> void onResponse(int tag,String requestURL, T data) { 
								super.onResponse(tag,requestURL, data);
								// The chat screen opens only from the response callback, after the
								// super handler, with the conversation id as the userId extra.
								activity.startActivity(new Intent(activity, EasemoChatActivity.class).putExtra("userId", conversation_id));
							}
							
						}).run();
			}else{
				activity.startActivity(new Intent(activity,LoginByVerifyCodeActivity.class));
			}
		}else{
			new ToastView(activity, "理财师暂不在线，您可以先预约！").show();
		}
		
	}

	@Override
	public void onItemUpdated(List<?> items, int pos, long id) {
		if(activity instanceof Activity){
			//提示框
			DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
				
				@Override
				public void onResultSelect(boolean is) {
					// Deletes the conversation through the chat client, then removes the entry at
					// index id from items and notifies the adapter; items must be the list behind
					// that adapter for the row to disappear.
					EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
					items.remove(Long.valueOf(id).intValue());
					adapter.getAdapter().notifyDataSetChanged();
				}
			}, "删除该消息");
		}
	}
}
