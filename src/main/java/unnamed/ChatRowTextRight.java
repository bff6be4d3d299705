/*
 * Renders a right-side text chat row that shows the entity's content and reports isSelfMessage as
 * true; plain taps do nothing. A long press shows a selection dialog built from this row. Picking
 * copy places the content on the clipboard with a success or failure toast, and picking delete
 * drops the message from the conversation and refreshes the chat list.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.TextRightEasemoChatView$MenuLabels;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ChatRowTextRight extends BaseChatRow {

	@InV(name = "text_content")
	TextView textContent;
	
	protected Gson gson;
	protected Type type;
	
	ConversionMessage item;
	
	public ChatRowTextRight(Activity activity, final int position, View view,
			ViewGroup parentViewGroup, int layoutId,
			final ConversionMessage message,
			ChatRowFactory chatAdapter) {
		super(activity, position, view, parentViewGroup, layoutId, message.message, chatAdapter);
		this.item = message;
		
		gson = GsonFormat.getGsonInstance();
		type = new TypeToken<BeanRequest<EasemobConversionTextEntity>>() {
		}.getType();
	}
	
	@Override
	public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_text_right);
		View view = super.inflateView();
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		return view;
	}

	@Override
	public void onRowClick() {

	}

	@Override
	public void bindContent(View view) {
		textContent = (TextView) ViewHolder.findCachedView(view, R.id.text_content);
		String text = openUserProfile();
		ViewHelper.setTextOrEmpty(textContent, text);
	}

	public String openUserProfile() {
		return item.entity.content;
	}

	/**
	 * Shows the copy / delete menu for this message.
	 */
	@Override
	public boolean onLongClick(View v) {
	    // The dialog's entries come from this row, and the listener's branches must use the same
	    // label text for an action to run.
	    TextRightEasemoChatView$MenuLabels dialogItems = new TextRightEasemoChatView$MenuLabels(this);
	    DialogResultListener l = new DialogResultListener(){
            @Override
            public void onResultSelect(String result) {
            	super.onResultSelect(result);
            	// TextUtils.equals compares the exact label text and is null-tolerant; a result
            	// matching neither label does nothing.
            	if(TextUtils.equals("复制", result)){
            		String message = item.entity.content;
            		// Clipboard failures of any kind are caught here, logged, and shown as a
            		// failure toast rather than thrown.
            		try{
            			ClipboardManager cm =(ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            			// The clip label is null and the clip text is the entity's content.
            			ClipData str = ClipData.newPlainText(null, message);
            			cm.setPrimaryClip(str);

            			Toast.makeText(activity, "消息已复制", Toast.LENGTH_SHORT).show();
            		}catch (Exception e) {
            			e.printStackTrace();
            			Toast.makeText(activity, "复制失败", Toast.LENGTH_SHORT).show();
            		}
            	}else if(TextUtils.equals("删除", result)){
            		// Removal uses the inner message's id, so it relies on item.message being the
            		// message stored in the conversation.
            		chatAdapter.getChatAdapter().getConversation().removeMessage(item.message.getMsgId());
            		// The refresh must follow the removal for the list to drop the row; without
            		// it, the deleted message would stay visible.
            		chatAdapter.getChatAdapter().refresh();
            	}
            }
        };
	    DialogHelper.showSelectItemDialog(activity, R.style.dialog_theme, dialogItems, l);
		// Returning true consumes the long press, so no click handling follows it.
		return true;
	}
	
	@Override
	public boolean isSelfMessage() {
		return true;
	}
}
