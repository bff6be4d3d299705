/*
 * Receives chat messages from the Hyphenate SDK listener and routes each one to a
 * NetResultListener. On the financial planner platform, every message is also passed to
 * PlannerMessageHandler, except a repeat of the last handled id. Messages from senders already
 * stored locally are passed on at once. For other senders, a SaveContactTask runs on a background
 * thread, and the listener hears the message only after that task reports success. stop interrupts
 * the background thread.
 */
package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

public class ChatMessageReceiver
{
	Thread handlerThread = null;
	NetResultListener listener = null;
	/**
	 * Static, so the duplicate check is shared by all instances and remembers only the most recent
	 * id: the sequence A, B, A handles A twice.
	 */
	static String lastMessageId = "";
	public Context context = null;
	public EMMessageListener messageListener = new EMMessageListener()
	{
		@Override
		public void onMessageReceived(List<EMMessage> messages)
		{
			//收到消息
			for(EMMessage message : messages){
				if(FinanceSecretApplication.getmApplication().getCurrentPlatform()
						== CurrentPlatformModel.FinancialPlanner)
					handleMessage(message);

				// Counts locally stored users with the sender's name; one or more means the sender
				// is already known.
				int size = EaseUser.queryByUsername(message.getFrom()).size();
				 if(size >= 1) {
					 notifyListener(message);
				 }else {
					
					 dispatchMessage(message);
				 } 
			}
		}
		
		@Override
		public void onCmdMessageReceived(List<EMMessage> messages) {
			//收到透传消息
		}
		
		@Override
		public void onMessageRead(List<EMMessage> messages) {
			//收到已读回执
		}
		
		@Override
		public void onMessageDelivered(List<EMMessage> message) {
			//收到已送达回执            
		}
		
		@Override
		public void onMessageRecalled(List<EMMessage> messages) {
			//消息被撤回
		}

		@Override
		public void onMessageChanged(EMMessage message, Object change) {
			//消息状态变动
		}
	};



    public ChatMessageReceiver (Context ctx, NetResultListener listener)
	{
		this.listener = listener;
		this.context = ctx;
	}


	final void dispatchMessage(EMMessage message){
		final EMMessage m = message;

		// Only success is overridden, so if saving the contact fails the listener is never told
		// about this message.
		SaveContactTask saveContactTask = new SaveContactTask(context, m.getTo(), m.getFrom(), new NetResopnseImplListener(){
			@Override
			public <T> void onResponse(int flowId, String hint, T result) {
				notifyListener(m);
			}
		}, false);

		// 结束线程
		if (handlerThread != null)
		{
			// Only one save thread is tracked, so each unknown-sender message interrupts the
			// previous thread before replacing it.
			handlerThread.interrupt();
		}
		// 启动线程
		handlerThread = new Thread(saveContactTask);
		handlerThread.start();
	}
	
	protected void handleMessage (EMMessage message) {
		// 同一条消息只处理一次
		if(lastMessageId.equals(message.getMsgId()))
			return;
		lastMessageId = message.getMsgId();
		PlannerMessageHandler.handle(message, context);
	}

	protected void notifyListener(EMMessage message)
	{
		if (listener != null)
			listener.onNetResult(message);
	}
	
	public void stop() {
		// 结束线程
		if (handlerThread != null)
		{
			handlerThread.interrupt();
			handlerThread = null;
		}
	}

}
