/*
 * Base for the message list screens. It inflates the conversation layout, binds the title, return
 * button, list, empty-state and error views, and then calls the initData hook so that subclasses
 * load data only after the views exist. A chat connection listener is registered on view creation
 * and removed in onDestroy. It relays connects and disconnects through a Handler that hides or
 * shows an error bar, and flags account conflicts in isConflict for subclasses to check. The
 * return button finishes the host activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.message.conversation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.util.NetUtils;

/**展示消息列表的根布局界面
 */
public abstract class MessageEasemoConversationListUIFragment extends FinanceSecretFragment implements View.OnClickListener {
    
	/**
	 * Set when a 207 or 803 disconnect arrives and never cleared in this class; subclasses skip
	 * their unhide refresh while it is true.
	 */
	protected boolean isConflict;

	protected InputMethodManager inputMethodManager;

	/** 会话列表 */
	protected ListView conversationListView;
	protected FrameLayout fl_error_item;

	private TextView errorText;
	TextView title;
	LinearLayout profole_return;
	@InV(name="layout_null_info")
	RelativeLayout layout_null_info;
	@InV(name="error_item")
	FrameLayout error_item;
	@Override
	public void onActivityCreated(final Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		inputMethodManager=(InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	return inflater.inflate(R.layout.fragment_message_conversation, container, false);
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		conversationListView=(ListView) view.findViewById(R.id.conversationListView);
		fl_error_item=(FrameLayout) view.findViewById(R.id.fl_error_item);
		title=(TextView) view.findViewById(R.id.title);
		// Default title; subclasses may overwrite it in initData, which runs later in this method.
		title.setText("消息中心");
		profole_return = (LinearLayout) view.findViewById(R.id.profole_return);
		layout_null_info=(RelativeLayout) view.findViewById(R.id.layout_null_info);
		profole_return.setOnClickListener(this);
		
		// The error view must exist before the listener is registered, since a disconnect leads to
		// showErrorItem, which writes errorText.
		initErrorView();
	    registerConnectionListener();
	    
	    initData();
	}
	
	protected void initData(){}
	
    /**
     * 初始化用户错误网络的提示View
     */
    protected void initErrorView(){
    	// Inflated without a parent, then added to fl_error_item, which stays hidden until a
    	// disconnect shows it.
    	View errorView = View.inflate(getActivity(), R.layout.ease_conversation_message_error, null);
    	errorText= (TextView) errorView.findViewById(R.id.tv_connect_errormsg);
    	fl_error_item.addView(errorView);
        fl_error_item.setVisibility(View.GONE);
    }

    /**
     * 获取与服务期连接状态的监听器
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(final int error) {
            // 207 与 803 视为账号冲突，其余显示链接错误
            if (error != 207 && error != 803) {
                // Callbacks go through the handler instead of touching views directly; what 0
                // shows the error bar.
                handler.sendEmptyMessage(0);
            } else {
                isConflict = true;
            }
        }

        @Override
        public void onConnected() {
            // what 1 hides the error bar.
            handler.sendEmptyMessage(1);

        }
    };

    /**
     * 注册链接服务器状态的监听器
     */
    protected void registerConnectionListener() {
        EMClient.getInstance().addConnectionListener(connectionListener);
    }


    @Override
    public void onDestroy() {
        // Unregistered here to balance the registration made in onViewCreated.
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * handleMessage runs on that thread.
     */
    protected Handler handler = new Handler() {

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
            case 0://链接服务器错误
                showErrorItem(); // 显示服务器链接错误
                break;
            case 1://链接服务器正常
                hideErrorItem(); // 隐藏服务器错误
                break;
            default:
                break;
            }
        }
    };

    /**
     * 隐藏服务器链接异常提示
     */
    protected void hideErrorItem() {
    	fl_error_item.setVisibility(View.GONE);
	}

    /**
     * 显示服务器链接异常提示
     */
    protected void showErrorItem() {
    	fl_error_item.setVisibility(View.VISIBLE);
        // With a network present, the text points to the chat server connection; without one, it
        // reports the current network state.
        if (NetUtils.hasNetwork(getActivity())) {
            errorText.setText(R.string.can_not_connect_chat_server_connection);
        } else {
            errorText.setText(R.string.the_current_network);
        }
	}
	
	
	@Override
	public void onClick(final View v) {
		int id=v.getId();
		if(id==R.id.profole_return){
			// Subclasses may override this; the conversation list fragment sends a refresh event
			// before finishing.
			rootActivity.finish();
	    }
	}
}
