/*
 * Shows the stored system messages of one group, chosen by the Nessary_Params argument, which must
 * hold a nonzero group id such as 1000. initData, called by the base after the views are bound,
 * loads that group's messages, builds a SystemMsgAdapter and sets the title. The list reloads on
 * the same triggers as the conversation list: resume while visible, unhide without a conflict, a
 * MessageNoReadInfoRootEvent, or an incoming EMMessage. The receiver's listener is attached
 * between onResume and onStop.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message.conversation;

import android.annotation.SuppressLint;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageNoReadInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import unnamed.ChatMessageReceiver;
import unnamed.EasemobManager;
import unnamed.MessageListUtils;
import unnamed.SystemMsgAdapter;

/**系统消息列表，获取系统消息的的数据并且展示到ui上
 */
public class MessageSystemListLogicFragment extends MessageEasemoConversationListUIFragment implements NetResultListener {

	/**
	 * Argument key for the group id; its value is compared with MessageConversionGroupType ids.
	 */
	public static final String Nessary_Params="Nessary_Params";
    ChatMessageReceiver eMMessageController;
    /**适配listview的适配器*/
    SystemMsgAdapter adapterConversation;
    
    /**等待填充的数据*/
    List<NotReadSystemMsgEntity> dataConversation = new ArrayList<NotReadSystemMsgEntity>();
    protected boolean hidden;
    /**
     * Zero until initData copies the argument; every refresh queries by this value.
     */
    int type=0;
    
    @Override
    protected void initData() {
    	// A missing argument reads as 0 and throws IllegalAccessError, so the fragment needs a
    	// non-null arguments bundle that holds this key.
    	int exraParam = getArguments().getInt(Nessary_Params, 0);
    	if (exraParam==0) {
			throw new IllegalAccessError();
		}else {
			type=exraParam;
		}
    	/**注册接收消息的监听**/
	    eMMessageController = new ChatMessageReceiver(rootActivity,this);
	    
	    //获取系统消息数据
	    dataConversation = MessageListUtils.getSysMessagesByType(exraParam);
	    //初始化适配器的数据
	    initAdapter();
    }

    @SuppressLint("NewApi")
	public void initAdapter(){
        adapterConversation=new SystemMsgAdapter(rootActivity,dataConversation);
        conversationListView.setAdapter(adapterConversation);
        conversationListView.setOnItemClickListener(adapterConversation);
        conversationListView.setOnItemLongClickListener(adapterConversation);
        
        // Example: type 1000 sets 新预约, while BecomeOwner (1001) and any unmatched id keep the base
        // title 消息中心.
        if(type==MessageConversionGroupType.CustomerAdd.getType()){
        	title.setText("新客户");
        }else if(type==MessageConversionGroupType.CustomerReversion.getType()){
        	title.setText("新预约");
        }else if(type==MessageConversionGroupType.SystemNotices.getType()){
        	title.setText(MessageConversionGroupType.SystemNotices.getDescrible());
        }
    }

    public void refreshConversations(){
    	// Refills the list in place and resets the adapter's messages; unlike the conversation
    	// list, this does not toggle the empty-state layout.
    	dataConversation.clear();
        dataConversation.addAll(MessageListUtils.getSysMessagesByType(type));
        adapterConversation.setMessages(dataConversation);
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
		EasemobManager.getInstance().addActivity(this.getActivity());
		
		// Added here and removed in onStop, pairing the listener with the visible lifetime.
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
    			eMMessageController.stop();
    			// Cleared only when stop returns normally; an exception leaves the reference set.
    			eMMessageController=null;
			} catch (Exception e) {}
    	}
    }



    private void refreshOnUiThread() {
    	// Skipped once the activity is gone or the fragment is detached, because the reload
    	// touches views.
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
		// Only a first argument that is an EMMessage causes a reload.
		if (params!=null&&params.length>=1&&params[0] instanceof EMMessage) {
			//收到新消息
			refreshOnUiThread();
		}
	}
}
