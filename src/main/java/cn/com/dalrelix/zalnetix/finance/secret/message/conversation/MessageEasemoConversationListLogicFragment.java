/*
 * Fills the base fragment's list with chat conversations and keeps it current. The base calls
 * initData once its views are bound. initData creates a ChatMessageReceiver that reports back
 * through onNetResult, loads the conversations, and wires a ConversationAdapter that also handles
 * item clicks and long clicks. The list reloads on resume while visible, when the fragment is
 * unhidden without an account conflict, on a MessageNoReadInfoRootEvent, and on each incoming
 * EMMessage. The receiver's listener is attached to the chat manager in onResume and detached in
 * onStop.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message.conversation;

import android.annotation.SuppressLint;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.event.ClientNeedFreshFromNetRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageNoReadInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessageReceiver;
import unnamed.ConversationAdapter;
import unnamed.ConversationEntry;
import unnamed.ConversationUpdateListener2;
import unnamed.EasemobManager;
import unnamed.MessageListUtils;

/**展示消息列表的根布局界面
 */
public class MessageEasemoConversationListLogicFragment extends MessageEasemoConversationListUIFragment implements NetResultListener,ConversationUpdateListener2 {

    ChatMessageReceiver eMMessageController;
    ConversationAdapter adapterConversation;
    /**
     * Replaced in initData by the list returned from MessageListUtils, which the adapter then
     * receives; later refreshes refill that list in place.
     */
    List<ConversationEntry> dataConversation = new ArrayList<ConversationEntry>();
    /**
     * Starts false, so onResume reloads until onHiddenChanged reports the fragment hidden.
     */
    protected boolean hidden;
    
    @Override
    protected void initData() {
    	/**注册接收消息的监听**/
	    eMMessageController = new ChatMessageReceiver(rootActivity,this);
	
	    //获取 conversation会话列表数据
	    dataConversation = MessageListUtils.getAllConversations();
	    initAdapter();
    }

    @SuppressLint("NewApi")
	public void initAdapter(){
        adapterConversation=new ConversationAdapter(rootActivity,dataConversation);
        conversationListView.setAdapter(adapterConversation);
        conversationListView.setOnItemClickListener(adapterConversation);
        conversationListView.setOnItemLongClickListener(adapterConversation);
        // Registers this fragment as the adapter's change listener, which is the route to
        // updateNullInfoVisibility.
        adapterConversation.setChangeListener(this);
    }

    public void refreshConversations(){
    	// Clears and refills the same list, hands it to the adapter, and shows the empty-state
    	// layout when no conversation remains. initAdapter must have run first.
    	dataConversation.clear();
        dataConversation.addAll(MessageListUtils.getAllConversations());
        adapterConversation.setItems(dataConversation);
        if(dataConversation.size()==0){
        	layout_null_info.setVisibility(View.VISIBLE);
        }else{
        	layout_null_info.setVisibility(View.GONE);
        }
        adapterConversation.notifyDataSetChanged();
    }


    @Override
    public void onEventMainThread(RootEvent message2) {
    	/***接收根通知 **/
    	super.onEventMainThread(message2);
    	if (message2 instanceof MessageNoReadInfoRootEvent) {
			refreshConversations();
		}
    }
    
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	this.hidden=hidden;
        // Skipped after a 207 or 803 disconnect, which the base records in isConflict.
        if(!hidden&&!isConflict){
        	refreshConversations();
        }
    }

    @Override
	public void onResume() {
		super.onResume();
		//判断当前frgment是否显示在界面上,执行不同的加载数据的流程
		if(!hidden){
			refreshConversations();
		}
		// Added here and removed in onStop, so the listener receives messages only between resume
		// and stop.
		EasemobManager.getInstance().addActivity(this.getActivity());
		
		EMClient.getInstance().chatManager().addMessageListener(eMMessageController.messageListener);
    	
	}

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(eMMessageController.messageListener);
        EasemobManager.getInstance().removeActivity(this.getActivity());
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	if (eMMessageController!=null) {
    		try {
    			// Any exception from stopping the receiver is swallowed so that destruction
    			// carries on.
    			eMMessageController.stop();
			} catch (Exception e) {}
    	}
    }



    private void refreshOnUiThread() {
    	// Posts the reload to the UI thread because it touches views. Posting is skipped once the
    	// fragment has no activity or is detached.
    	if (getActivity()!=null&&!this.isDetached()) {
    		getActivity().runOnUiThread(new Runnable() {
    			@Override
    			public void run() {
    				refreshConversations();
    			}
    		});
		}
    }
    
    /**新消息提醒，刷新消息界面*/
	@Override
	public void onNetResult(Object... params) {
		// Only an EMMessage as the first argument triggers a reload; other results are ignored.
		if (params!=null&&params.length>=1&&params[0] instanceof EMMessage) {
			//收到新消息
			refreshOnUiThread();
		}
	}
	
	@Override
	public void onClick(final View v) {
		int id=v.getId();
		if(id==R.id.profole_return){ //更新用户数据
			// For a financial planner, asks the app to refetch client data before closing; the
			// base handler only finishes the activity.
			if(platformModle==CurrentPlatformModel.FinancialPlanner){
				RootApplication.getRootApplication().sendRootEvent(new ClientNeedFreshFromNetRootEvent());
			}
			rootActivity.finish();
	    }
	}
	
	@Override
	public void updateNullInfoVisibility() {
		// A null adapter counts as non-empty, so the empty layout stays hidden before initAdapter
		// has run.
		if (adapterConversation!=null&&adapterConversation.getCount()==0) {
			layout_null_info.setVisibility(View.VISIBLE);
		}else {
			layout_null_info.setVisibility(View.GONE);
		}
	}
}
