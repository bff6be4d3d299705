/*
 * Builds the chat input bar: it inflates its layout, wires up the buttons, the edit field and the
 * hold-to-talk area, and passes user actions to one RecordButtonListener. The bar switches between
 * a text mode, with the edit field and voice button shown, and a voice mode, with the hold-to-talk
 * area and keyboard button shown, through showTextInputMode and showVoiceMode. While the user
 * types, a text watcher swaps the menu button for the send button whenever the field is not empty.
 * Clicks and touches reach the caller only through the listener, so setChatControlMenuListener has
 * to be called before the bar does anything on click.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.input.main;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.KeyboardUtils;
import unnamed.RecordButtonListener;
import unnamed.ViewInjector2;

public class ChatControlMenu extends RelativeLayout  implements View.OnClickListener {

	@InV(name = "rl_bottom")
	LinearLayout bottomLayout;

	@InV(name = "btn_set_mode_voice")
	Button voiceModeButton; //语音输入
	@InV(name = "btn_set_mode_keyboard")
	Button keyboardModeButton; //键盘输入
	@InV(name = "et_sendmessage_layout")
    FrameLayout sendMessageLayout; //发送消息布局
	@InV(name = "et_sendmessage")
	EditText sendMessageEdit;  //发送消息输入框
	@InV(name = "btn_press_to_speak")
	LinearLayout pressToSpeakLayout; //语音输入布局
	@InV(name = "btn_more")
	Button moreButton; //菜单
	@InV(name = "btn_press_to_speak_text")
	TextView pressToSpeakText; 
	@InV(name = "btn_send")
	Button sendButton; // 发送按钮

	private Context context;
	/**
	 * Holds the same object as context, cast in initView; it is used only to hide the soft
	 * keyboard.
	 */
	protected Activity activity;
	/**
	 * Null until setChatControlMenuListener is called; while null, clicks are ignored and touches
	 * on the talk area are not consumed.
	 */
	protected RecordButtonListener listener = null;
	protected InputMethodManager inputMethodManager;

	public ChatControlMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context, attrs);
	}

    public ChatControlMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatControlMenu(Context context) {
        super(context);
        initView(context, null);
    }

    private void initView(Context context, AttributeSet attrs){
    	this.context = context;
    	// The context must be an Activity, or this cast throws ClassCastException when the view is
    	// built.
    	activity = (Activity) context ;
    	LayoutInflater.from(context).inflate(R.layout.easemob_chat_control_menu, this);
    	// Injection runs after the inflate and before any annotated field is used; every listener
    	// registration that follows dereferences those fields.
    	ViewInjector2.getInstance().inject(this, this, R.id.class);
    	inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    	keyboardModeButton.setOnClickListener(this);
    	voiceModeButton.setOnClickListener(this);
    	sendButton.setOnClickListener(this);
    	moreButton.setOnClickListener(this);
    	sendMessageEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text shows send and hides the menu button, and clearing the field
				// flips them back, as the send click does. Example: typing "a" shows send, and
				// deleting it shows the menu button again.
				if(!TextUtils.isEmpty(s)){
					moreButton.setVisibility(View.GONE);
					sendButton.setVisibility(View.VISIBLE);
				} else{
					moreButton.setVisibility(View.VISIBLE);
					sendButton.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
    	
    	pressToSpeakLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Only the label changes here; any recording is left to the listener.
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					pressToSpeakText.setText(getResources().getString(R.string.button_pushtotalk_end));
					break;
				case MotionEvent.ACTION_UP:
					pressToSpeakText.setText(getResources().getString(R.string.button_pushtotalk));
					break;
					default:break;
				}
				// The listener's return value decides whether this touch stream is consumed;
				// returning false on ACTION_DOWN means the view gets no later events of that
				// gesture, including the ACTION_UP that restores the label.
				if(listener!=null){
					return listener.onRecordTouch(v, event);
				}
				return false;
			}
		});
    }
    
    public void setChatControlMenuListener(RecordButtonListener l){
    	this.listener = l;
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // With no listener even the mode changes below are skipped, so the bar stays as it is.
        if(listener==null){
        	return ;
        }
        if (id == R.id.btn_send) {// 点击发送按钮
            // The text is read before the field is cleared, because setText("") also fires the
            // watcher and hides the send button.
            String s = sendMessageEdit.getText().toString();
            sendMessageEdit.setText("");
            showTextInputMode();
            // The listener gets both the captured text and the now empty field.
            listener.onSendMessage(s, sendMessageEdit);
        } else if (id == R.id.btn_more) {
        	// Moving focus onto the frame layout takes it away from the edit field before the
        	// keyboard is hidden.
        	setSendMessageFocusable(true);
        	KeyboardUtils.hideKeyboardForView(sendMessageEdit, activity);
        	showTextInputMode();
        	listener.onRecordCancel(moreButton);
        }else if(v.getId() == R.id.btn_set_mode_voice){
        	setSendMessageFocusable(true);
        	hideKeyboard();
            // This branch does not call showVoiceMode itself.
            listener.onRecordEnd(voiceModeButton);
        }else if(v.getId() == R.id.btn_set_mode_keyboard){
    		// The frame layout gives up focusability first so that requestFocus can land on the
    		// edit field, and showSoftInput then opens the keyboard for that field.
    		sendMessageLayout.setFocusable(false);
    		sendMessageLayout.setFocusableInTouchMode(false);
    		sendMessageEdit.setFocusable(true);
    		sendMessageEdit.setFocusableInTouchMode(true);
    		sendMessageEdit.requestFocus();
    		showTextInputMode();
    		sendMessageEdit.requestFocus();
    		InputMethodManager imm=(InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.showSoftInput(sendMessageEdit, 0);
        	listener.onRecordStart(keyboardModeButton);
        } 
    }
    
    /**
     * With true the frame layout takes focus from the edit field; with false it only stops being
     * focusable and focus is not moved.
     */
    public void setSendMessageFocusable(boolean flag){
    	sendMessageLayout.setFocusable(flag);
    	sendMessageLayout.setFocusableInTouchMode(flag);
    	if(flag){
    		sendMessageLayout.requestFocus();
    	}
    }
    
    /**
     * Text mode shows the edit field and voice button and hides the hold-to-talk area and keyboard
     * button; the menu button shows and send hides whatever the field holds.
     */
    public void showTextInputMode(){
    	bottomLayout.setVisibility(View.VISIBLE);;
    	voiceModeButton.setVisibility(View.VISIBLE);
    	keyboardModeButton.setVisibility(View.GONE);
    	sendMessageEdit.setVisibility(View.VISIBLE);
    	pressToSpeakLayout.setVisibility(View.GONE);
    	moreButton.setVisibility(View.VISIBLE);
    	sendButton.setVisibility(View.GONE);
    }
    
    /**
     * Voice mode mirrors showTextInputMode: the hold-to-talk area and keyboard button are visible,
     * and the edit field and voice button are gone.
     */
    public void showVoiceMode(){
    	bottomLayout.setVisibility(View.VISIBLE);
    	voiceModeButton.setVisibility(View.GONE);
    	keyboardModeButton.setVisibility(View.VISIBLE);
    	sendMessageEdit.setVisibility(View.GONE);
    	pressToSpeakLayout.setVisibility(View.VISIBLE);
    	moreButton.setVisibility(View.VISIBLE);
    	sendButton.setVisibility(View.GONE);
    }
    
    public EditText getEt_sendmessage(){
    	return sendMessageEdit;
    }
    
    public void hideKeyboard(){
    	KeyboardUtils.hideKeyboardForView(sendMessageEdit, activity);
    }
}
