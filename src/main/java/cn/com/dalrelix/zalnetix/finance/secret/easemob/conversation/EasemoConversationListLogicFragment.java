/*
 * Shows the chat conversation list in the list view built by the parent fragment, using one list
 * of conversations from ConversationLoader that a ConversationListAdapter displays and also
 * handles item clicks for. The parent's onViewCreated calls initData, which creates the message
 * receiver and the adapter, so refreshes work only after that point. The list reloads on resume
 * while not hidden, when the fragment is shown again outside a conflict, and when the receiver
 * reports a message through onNetResult. The message listener and the EasemobManager activity
 * entry are added in onResume and removed in onStop.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation;

import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessageReceiver;
import unnamed.ConversationListAdapter;
import unnamed.ConversationLoader;
import unnamed.EasemobManager;

public class EasemoConversationListLogicFragment extends EasemoConversationListUIFragment implements NetResultListener{
	
	/**
	 * Last value passed to onHiddenChanged; onResume skips the reload while it is true.
	 */
	protected boolean hidden;
    ConversationListAdapter adapterConversation ;
    ChatMessageReceiver eMMessageController;//控制EMMessageListener
	//数据区
	List<EMConversation> dataConversation = new ArrayList<EMConversation>();
	
	/**初始化数据*/
	@Override
	protected void initData() {
		eMMessageController = new ChatMessageReceiver(rootActivity,this);
		
		dataConversation = ConversationLoader.loadConversations();
        //加载对话列表
        setupAdapter();
	}

	/**
	 * 建立adapterConversation
	 */
	public void setupAdapter(){
		adapterConversation = new ConversationListAdapter(rootActivity,dataConversation);
		
		conversationListView.setAdapter(adapterConversation);
		conversationListView.setOnItemClickListener(adapterConversation);
	}
	
	public void refreshConversations(){
		// The list is refilled in place rather than replaced, so the list object given to the
		// adapter in setupAdapter stays the one being updated.
		dataConversation.clear();
    	dataConversation.addAll(ConversationLoader.loadConversations());
    	//刷新对话列表
    	adapterConversation.setConversations(dataConversation);
		adapterConversation.notifyDataSetChanged();
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		//刷新会话列表
        if(!hidden&&!isConflict){
        	refreshConversations();
        }
	}
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
        	refreshConversations();
        }
		//主界面相关控制
        EasemobManager.getInstance().addActivity(getActivity());
        //注册消息监听
    	EMClient.getInstance().chatManager().addMessageListener(eMMessageController.messageListener);
    }

    @Override
    public void onStop() {
        super.onStop();
    	//从message移除
    	EMClient.getInstance().chatManager().removeMessageListener(eMMessageController.messageListener);
    	//主界面相关控制
    	EasemobManager.getInstance().removeActivity(getActivity());
    }
    
    @Override
	public void onDestroy() {
		if (eMMessageController != null) {
			try {
				eMMessageController.stop();
			} catch (Exception e) {
			}
		}
		super.onDestroy();
	}
    /**在UI线程刷新对话列表*/
    private void scheduleRefresh() {
		// Skipped once the fragment has no activity or is detached, since there is then no
		// activity to post to.
		if(getActivity() ==null||isDetached()){
			return;
		}
		getActivity().runOnUiThread(new Runnable() {
			public void run() {
				refreshConversations();
			}
		});
    	
	}
    
	/**
	 * Only a non-empty result whose first element is an EMMessage triggers a refresh; null, empty
	 * or other results are ignored.
	 */
	@Override
	public void onNetResult(Object... results) {
		//收到新消息时刷新对话列表
		if(results!=null&&results.length>=1){
			if(results[0] instanceof EMMessage){
				scheduleRefresh();
			}
		}
	}
	

}
