/*
 * Abstract base for the conversation list screen: it inflates the list layout, adds a hidden
 * connection-error banner and a non-selectable header item, registers an EMClient connection
 * listener and then calls the initData hook that subclasses fill in. Connection callbacks send
 * message 0 or 1 to a Handler, which shows or hides the banner on the handler's thread. Disconnect
 * codes 207 and 803 instead set isConflict and leave the banner unchanged. The listener is removed
 * again in onDestroy.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

/**
 * 显示对话列表的UIFragment
 */
public abstract class EasemoConversationListUIFragment extends FinanceSecretFragment implements View.OnClickListener{
	protected ListView conversationListView;//对话列表的ListView
	private TextView errorText;//错误信息显示
	protected FrameLayout fl_error_item;
    /**
     * Set by the connection listener for disconnect codes 207 and 803 and never cleared here;
     * subclasses read it to skip refreshing.
     */
    protected boolean isConflict;//是否从服务器下线
    protected FrameLayout noticeView;//放置咨询投诉入口视图
    protected InputMethodManager inputMethodManager;//系统管理
    
    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.ease_conversation_message, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
        //对话列表
        conversationListView = (ListView) view.findViewById(R.id.conversationListView);
        //错误显示条目
        fl_error_item = (FrameLayout)view.findViewById(R.id.fl_error_item);
        
        //初始化错误视图并注册连接监听
        initErrorViews();
        registerConnectionListener();
        
        //加载数据
        initData();
	}
	
	/**添加错误提示view及咨询投诉入口view*/
	protected void initErrorViews(){
		View errorView = View.inflate(getActivity(), R.layout.ease_conversation_message_error, null);
		errorText = (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
		fl_error_item.addView(errorView);
		// The banner starts hidden until the listener reports a disconnect.
		fl_error_item.setVisibility(View.GONE);
		//先加条目
		View noticeItem = View.inflate(getActivity(), R.layout.layouyt_part_person_message, null);
		noticeView = (FrameLayout) noticeItem;
		// Added before initData sets the adapter; on older platform versions ListView accepts
		// header views only before setAdapter. The false argument makes the header not selectable.
		conversationListView.addHeaderView(noticeItem, null, false);
		
	}

	/**加载数据，由子类重写*/
	protected void initData() {
	}
	                
	protected EMConnectionListener connectionListener = new EMConnectionListener() {
		@Override
		public void onDisconnected(int error) {
			//这两种断开原因视为冲突，不显示错误提示
			if (error == 207 || error == 803) {
				isConflict = true;
			} else {
				handler.sendEmptyMessage(0);
			}
		}
		@Override
		public void onConnected() {
			handler.sendEmptyMessage(1);
		}
	};
	/**
	 * Created with no looper argument, so it is bound to the looper of the thread that constructs
	 * the fragment, and the banner changes on that thread whatever thread calls the listener.
	 */
	protected Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				showErrorView();
				break;
			case 1:
				hideErrorView();
				break;
			default:
				break;
			}
		};
	};
    
	public void registerConnectionListener() {
		EMClient.getInstance().addConnectionListener(connectionListener);
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onDestroy() {
		EMClient.getInstance().removeConnectionListener(connectionListener);
		super.onDestroy();
	}
	
	
	/**
	 * 隐藏错误布局，
	 */
	protected void hideErrorView() {
		fl_error_item.setVisibility(View.GONE);
	}

	/**
	 * 显示网络错误
	 */
	protected void showErrorView() {
		fl_error_item.setVisibility(View.VISIBLE);
		// Picks between two messages: one when NetUtils reports a network, the other when there is
		// none.
		if (NetUtils.hasNetwork(getActivity()))
			errorText.setText(R.string.can_not_connect_chat_server_connection);
		else
			errorText.setText(R.string.the_current_network);
	}

}
