/*
 * Chat row for an image message marked as the user's own. Unlike the left row, bindContent prefers
 * the local file and uses the remote URL only when the local path is null, empty or the text
 * "null". Click handling matches the left row: it opens the large-image activity with a local file
 * URI or the remote path and secret, after a read ack for an unacknowledged one-to-one incoming
 * message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoShowBigImageActivity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Direct;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;

public class PictureRightRow extends BaseChatRow {

	public PictureRightRow(Activity context, int position, View initView,
			ViewGroup parentView, int index, EMMessage message,
			ChatRowFactory recyclerViewAdapter) {
		super(context, position, initView, parentView, index, message, recyclerViewAdapter);
		this.message6=message;
	}

	EMMessage message6;
	@InV(name="iv_picture")
	ImageView imageView;
	/**
	 * Assigned during bindContent; onRowClick dereferences it, so clicks assume a bind has already
	 * happened.
	 */
	private EMImageMessageBody messageBody;

	@Override
    public View inflateView() {
		setLayoutId(R.layout.ease_chat_row_picture_right);
        View v = super.inflateView();
        ViewInjector2.getInstance().inject(this, v,R.id.class);
        return v;
    }

	@Override
	public void onRowClick() {
		Intent intent = new Intent(activity, EasemoShowBigImageActivity.class);
		// A null local path never reaches new File; a stale path whose file is gone falls through
		// to the secret and remote path.
		File file = messageBody.getLocalUrl() == null ? null : new File(messageBody.getLocalUrl());
		if (file != null && file.exists()) {
			Uri uri = Uri.fromFile(file);
			intent.putExtra("uri", uri);
		} else {
			// No local file: pass the remote path and secret instead
			intent.putExtra("secret", messageBody.getSecret());
			intent.putExtra("remotepath", messageBody.getRemoteUrl());
		}
		// The message is marked acked only after ackMessageRead succeeds, so a thrown error leaves
		// it unacked for a later click, and the activity still opens.
		if (message != null && message.direct() == Direct.RECEIVE && !message.isAcked() && message.getChatType() != ChatType.GroupChat) {
			try {
				// Send a read ack to the server
				EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
				message.setAcked(true);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		activity.startActivity(intent);
	}

	@Override
	public void bindContent(View view) {
		
		imageView = (ImageView)ViewHolder.get(view, R.id.iv_picture);
		messageBody = (EMImageMessageBody) message.getBody();
		
		RootApplication root = FinanceSecretApplication.getRootApplication();
		// Nulling the loading, empty-URI and failure images means the view shows no stub in any of
		// those states.
		DisplayImageOptions.Builder opt = root.getImageOptionsBuilder()
				 .showImageOnLoading(null)
				 .showImageForEmptyUri(null)
				 .showImageOnFail(null);
		String localUrl = messageBody.getLocalUrl();
		if(localUrl!=null&&!"".equals(localUrl)&&!"null".equals(localUrl)){
			//显示本地图片
			root.getImageLoader().displayImage("file://"+localUrl, imageView, opt.build());
			return;
		}else{
			// When neither path is usable, no load is started for this bind.
			if(messageBody.getRemoteUrl()==null||"".equals(messageBody.getRemoteUrl())||"null".equals(messageBody.getRemoteUrl())){
			}else{
				//显示网络图片
				String loadUrl = messageBody.getRemoteUrl();
				root.getImageLoader().displayImage(loadUrl, imageView, opt.build());
				return;
			}
		}
		
	}

	@Override
	public boolean isSelfMessage() {
		return true;
	}
}
