/*
 * Chat input bar that inflates its own layout once XML inflation finishes, places a
 * ChatControlMenu in the primary container and registers itself as listener of that menu and of
 * the ExtendMenuLayout, forwarding text sends, menu picks and record touches to a
 * ChatInputListener. It keeps the soft keyboard and the extend menu from showing together.
 * Keyboard visibility is inferred from the pixel gap between the input field's bottom and the
 * window bottom recorded on first focus. A pre-draw listener on the input field hides or shows the
 * extend menu as the keyboard state changes.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input;

import android.Manifest;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.main.ChatControlMenu;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu.ChatMenuType;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.input.menu.ExtendMenuLayout;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.lang.reflect.Field;

import unnamed.ChatInputListener;
import unnamed.ChatMenuListener;
import unnamed.KeyboardUtils;
import unnamed.PermissionHelper;
import unnamed.RecordButtonListener;

public class EaseChatInputMenu extends LinearLayout implements RecordButtonListener, ChatMenuListener {
    public static String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO};
	/**
	 * Minimum gap in pixels between the input field's bottom and the window bottom that counts as
	 * an open keyboard.
	 */
	private final int keyboardThreshold = 180;//键盘打开时显示视图的基本高度
	  protected LayoutInflater inflater; 
	  
    private Rect visibleRect = new Rect();//布置所用的矩形区域
    boolean pendingExtendMenuShow;//是否向扩展视图的打开提交了申请
    /**
     * Window bottom recorded the first time the window gains focus; while it is still 0 every
     * computed gap is negative, so the keyboard counts as closed.
     */
    private int bottomEdge;//底边界
    private ChatInputListener chatInputMenuListener;//聊天Menu的监听器
    private Context context;
    //加载主Menu
    protected FrameLayout primaryMenuContainer;
    protected ChatControlMenu primaryMenu;
    //加载扩展Menu
    protected FrameLayout extendMenuContainer;
    protected ExtendMenuLayout extendMenu;
    
    private boolean menuInitialized;//主“通用”扩展menu是否初始化
    
    public EaseChatInputMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        setContext(context, attrs);
    }

    @Override
    public boolean onRecordTouch(View v, MotionEvent event) {
        // Returns false when no listener is set, leaving the touch unhandled.
        return chatInputMenuListener != null && chatInputMenuListener.onTouch(v, event);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context, attrs);
    }

    public EaseChatInputMenu(Context context) {
        super(context);
        setContext(context, null);
    }

    private void setContext(Context context, AttributeSet attrs) {
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.easemob_chat_input_menu, this);
        // Runs after the inflater is set because setupMenus inflates the primary menu with it, and
        // setupMenus must come before registerPreDrawListener, which reads that menu's input
        // field.
        initView();
    }
    
    private void initView() {
    	//加载主menu视图容器
        primaryMenuContainer = (FrameLayout) findViewById(R.id.primary_menu_container);
        //加载扩展menu视图容器
        extendMenuContainer = (FrameLayout) findViewById(R.id.extend_menu_container);
        extendMenu = (ExtendMenuLayout) findViewById(R.id.extend_menu);
        //配置主Menu及其监听器，extendMenu及其监听器
        setupMenus();
        //设置观察器
        registerPreDrawListener();
    }

    private void registerPreDrawListener() {
        // Returning false cancels this frame's draw. While an extend-menu show is pending and the
        // keyboard is still up, frames are skipped and the check repeats; once the keyboard is
        // gone the menu is shown and the flag cleared. An extend menu visible alongside the
        // keyboard is hidden.
        primaryMenu.getEt_sendmessage().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				if (pendingExtendMenuShow) {
					if (isKeyboardVisible()) {
						return false;
					}
					showExtendMenu();
					pendingExtendMenuShow = false;
					return false;
				} else if (isExtendMenuVisible() && isKeyboardVisible()) {
					hideExtendMenu();
					return false;
				}
				return true;
			}
		});
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && bottomEdge <= 0) {//更新底边界
            getRootView().getGlobalVisibleRect(visibleRect);
            bottomEdge = visibleRect.bottom;
        }
    }

    /**
     * With the extend menu visible its height is added to the threshold. Example: bottom edge 1920
     * and input bottom 1000 give a gap of 920, a keyboard when the menu is hidden, but not with an
     * 800-pixel menu shown, since 920 is not above 980.
     */
    final boolean isKeyboardVisible() {
    	//extend和Keyboard不共存
        return (getDistanceFromInputToBottom() > keyboardThreshold && !isExtendMenuVisible())
        		||(getDistanceFromInputToBottom() > keyboardThreshold + extendMenuContainer.getHeight() && isExtendMenuVisible());
    }

    /**获取输入框到屏幕底边的距离*/
    private int getDistanceFromInputToBottom() {
        return bottomEdge - getInputBottom();
    }

    private int getInputBottom() {
        primaryMenu.getEt_sendmessage().getGlobalVisibleRect(visibleRect);
        return visibleRect.bottom;
    }

    final boolean isExtendMenuVisible() {
        return (extendMenuContainer.getVisibility() == View.VISIBLE);
    }

    final void hideExtendMenu() {
        if(extendMenuContainer.getVisibility()!=View.GONE){
        	extendMenuContainer.setVisibility(View.GONE);
        }
    }

    final void showExtendMenu() {
    	if(extendMenuContainer.getVisibility()!=View.VISIBLE){
    		extendMenuContainer.setVisibility(View.VISIBLE);
    	}
    }

    private void setupMenus() {
        // Guard so the primary menu is added to its container and the listeners are set only once.
        if(menuInitialized){
        	return ;
        }
        //添加主menu以及相关监听器
        if(primaryMenu==null){
        	primaryMenu = (ChatControlMenu) inflater.inflate(R.layout.easemob_chat_primary_menu, null); 
        }
        primaryMenuContainer.addView(primaryMenu);
        primaryMenu.setChatControlMenuListener(this);
        //配置扩展Menu及监听器
        extendMenu.setExtendMenuListener(this);
        menuInitialized = true;
    }

    public void hideEditTextKeyboard() {
    	KeyboardUtils.hideKeyboardForView(primaryMenu.getEt_sendmessage(), context);
    }
    public void showKeyboard(View view) {
        // Focus comes first because the input method is shown for the focused view.
        view.requestFocus();
    	InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	inputMethodManager.showSoftInput(view, 0);
    }

	public void hideKeyboard(View view) {
    	InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}


    public void collapseExtendMenu() {
        extendMenuContainer.setVisibility(GONE);
    }

    public void setChatInputMenuListener(ChatInputListener listener) {
        chatInputMenuListener = listener;
    }
    
    //-----------------------------------MenuLayout的事件-------------------------------------------------------//
   
	@Override
	public void onMenuItemClick(ChatMenuType chatMenuType) {
		hideExtendMenu();
		if(chatInputMenuListener!=null){
			chatInputMenuListener.onMenuItemSelected(chatMenuType);
		}
	}
	//-----------------------------------RecordButton的事件-------------------------------------------------------//
	@Override
	public void onRecordStart(Button recordButton) {
	}
    @Override
    public void onRecordEnd(Button recordButton) {
    	//未获取录音权限时，先请求权限
    	if (!PermissionHelper.hasPermissions(context, requiredPermissions)) {
    		// Reads the declared field chatFragment from the context's own class by reflection and
    		// requests the permission on that object with code 1201; if the field is missing or
    		// unreadable, the request goes to the context instead. Either way the method returns,
    		// so voice mode is not entered on this call.
    		Class<? extends Context> contextClass = context.getClass();
    		try {
    			Field field = contextClass.getDeclaredField("chatFragment");
    			field.setAccessible(true);
    			Object object = field.get(context);
        		PermissionHelper.requestPermissions(object,"",1201, requiredPermissions);
    		} catch (Exception e) {
    			e.printStackTrace();
    			PermissionHelper.requestPermissions(context,"",1201, requiredPermissions);
    		}
    		return ;
    	}
    	
    	primaryMenu.showVoiceMode();
        showKeyboard(primaryMenu.getEt_sendmessage());
        hideExtendMenu();
    }

    @Override
    public void onRecordCancel(Button recordButton) {
        EditText editText = primaryMenu.getEt_sendmessage();
        // A visible extend menu gives way to the keyboard, which the pre-draw listener then hides
        // it for; an open keyboard is closed with the extend menu queued for the pre-draw
        // listener; with neither showing, the extend menu opens at once.
        if (isExtendMenuVisible()) {
            showKeyboard(editText);
        } else if (isKeyboardVisible()) {
            pendingExtendMenuShow = true;
            hideKeyboard(editText);
        } else {
            showExtendMenu();
        }
    }
    
    /** 发送文字信息*/
    @Override
    public void onSendMessage(String content,EditText editText) {
    	if(chatInputMenuListener!=null){
			chatInputMenuListener.onSendText(content);
		}
    }

	public FrameLayout getChatExtendMenuContainer() {
		return extendMenuContainer;
	}
	public ExtendMenuLayout getChatExtendMenu() {
		return extendMenu;
	}
    public ChatControlMenu getChatPrimaryMenu() {
		return primaryMenu;
	}
}
