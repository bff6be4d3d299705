/*
 * Renders a left-side text chat row that shows the entity's content and reports isSelfMessage as
 * false; plain taps do nothing. A long press opens a selection dialog whose items are built from
 * this row. The chosen label decides the action: copy puts the content on the clipboard and shows
 * a toast, and delete removes the message from the conversation and refreshes the chat list.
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

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.TextLeftEasemoChatView$MenuLabels;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.conversation.EasemobConversionTextEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMMessage;

import java.lang.reflect.Type;

public class ChatRowTextLeft extends BaseChatRow {

	@InV(name = "text_content")
	TextView textContent;
	
	protected Gson gson;
	protected Type type;
	
	ConversionMessage item;
	
	public ChatRowTextLeft(Activity activity, final int position, View view,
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
		setLayoutId(R.layout.ease_chat_row_text_left);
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
	    // The menu items are built from this row, and the listener below reacts to whichever label
	    // the dialog reports.
	    TextLeftEasemoChatView$MenuLabels dialogItems = new TextLeftEasemoChatView$MenuLabels(this);
	    DialogResultListener l = new DialogResultListener(){
          @Override
          public void onResultSelect(String result) {
          	super.onResultSelect(result);
          	// Labels are matched by exact text with TextUtils.equals, which also accepts a null
          	// result; any label other than the two handled ones is ignored.
          	if(TextUtils.equals("复制", result)){
          		String message = item.entity.content;
          		// Any exception from the clipboard steps is caught, printed, and reported with a
          		// failure toast instead of escaping the listener.
          		try{
  	    			ClipboardManager cm =(ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
  	    			// The clip gets a null label and carries the content as plain text.
  	    			ClipData str = ClipData.newPlainText(null, message);
  	                cm.setPrimaryClip(str);
  	                
  	                Toast.makeText(activity, "消息已复制", Toast.LENGTH_SHORT).show();
  	    		}catch (Exception e) {
  	    			e.printStackTrace();
  	    			Toast.makeText(activity, "复制失败", Toast.LENGTH_SHORT).show();
  	    		}
          	}else if(TextUtils.equals("删除", result)){
          		// The message is first removed from the conversation by its id, and only then does
          		// refresh run, so the list no longer shows the removed row.
          		chatAdapter.getChatAdapter().getConversation().removeMessage(item.message.getMsgId());
          		chatAdapter.getChatAdapter().refresh();
          	}
          }
      };
	    DialogHelper.showSelectItemDialog(activity, R.style.dialog_theme, dialogItems, l);
		// Returning true marks the long press as consumed, so the view does not also treat it as a
		// normal click.
		return true;
	}

	@Override
	public void bindMessage(EMMessage message) {
		super.bindMessage(message);
	}

	@Override
	public boolean isSelfMessage() {
		return false;
	}
}
