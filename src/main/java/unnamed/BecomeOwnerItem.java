/*
 * Shows one "become owner" request row in the system-message list and handles its tap, long-press
 * and agree button. The constructor takes the conversation's last system message into lastMessage.
 * Binding, the tap and long-press handlers and the network callbacks all read or change that one
 * object. Network replies come back through onNetResult, which sets the read or agreed flags,
 * saves the entity through SystemMsgManager and redraws through the host's adapter. The host must
 * already have its adapter set before any reply or delete arrives.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import java.util.List;

public class BecomeOwnerItem extends BaseNotificationItem implements View.OnClickListener, NetResultListener {

	Activity activity;
	AdapterProvider<NotReadSystemMsgConversation> host;
	/**
	 * Same object as conversation.lastSysMessage, so flags changed here are also seen through the
	 * conversation.
	 */
	NotReadSystemMsgEntity lastMessage;
	View itemView;
	ViewGroup parent;
	int position;
	int viewType;
	NotReadSystemMsgConversation conversation;

	public BecomeOwnerItem(Activity activity, int position, View itemView2, ViewGroup parent, int viewType,
		NotReadSystemMsgConversation conversation, AdapterProvider<NotReadSystemMsgConversation> host) {
        this.activity = activity;
        this.position = position;
        this.itemView = itemView2;
        this.parent = parent;
        this.viewType = viewType;
		this.conversation = conversation;
		// The conversation is dereferenced here, so a null conversation throws at construction.
		this.lastMessage = conversation.lastSysMessage;
		this.host = host;
	}

	@Override
	public View createView() {
		// attachToRoot is false: parent only supplies layout params, and the list attaches the row
		// itself.
		View convetView = LayoutInflater.from(activity).inflate(R.layout.item_add_custorm_notifiacation, parent, false);
		return convetView;
	}

	@Override
	public void bindView(View itemView2) {

		CircleImageView im = (CircleImageView) ViewHolder.findCachedView(itemView2, R.id.img_tx);
		ImageView imaWarn = (ImageView) ViewHolder.findCachedView(itemView2, R.id.img_warn);
		TextView textName = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_name);
		TextView textTime = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_time);
		TextView text = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_contant);

		// isMarked is a Boolean; null counts as read, so the warning icon shows only when the flag
		// is explicitly false. INVISIBLE keeps the icon's space, so the row layout does not shift.
		if (lastMessage.isMarked != null && !lastMessage.isMarked) {
			imaWarn.setVisibility(View.VISIBLE);
		} else {
			imaWarn.setVisibility(View.INVISIBLE);
		}
		loadSenderAvatar(im, lastMessage);
		ViewHelper.setTextOrEmpty(textName, lastMessage.sendUserName);
		ViewHelper.setTextOrEmpty(text, SystemMsgManager.getInstance().getMessageText(lastMessage));
		ViewHelper.setTextOrEmpty(textTime, DateFormatter.formatRelativeDate(lastMessage.createTime));

		TextView textArea = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_eare);

		// The area text is the city alone, the agency alone, or both joined by two spaces; for
		// example city "A" and agency "B" give "A  B". When both are null, the first two branches
		// each pass null.
		if (lastMessage.cityName == null) {
			ViewHelper.setTextOrEmpty(textArea, lastMessage.agencyName);
		}
		if (lastMessage.agencyName == null) {
			ViewHelper.setTextOrEmpty(textArea, lastMessage.cityName);
		}
		if (lastMessage.cityName != null && lastMessage.agencyName != null) {
			ViewHelper.setTextOrEmpty(textArea, lastMessage.cityName + "  " + lastMessage.agencyName);
		}
		
		Button button = (Button) ViewHolder.findCachedView(itemView2, R.id.btn_agree);
		TextView text_already = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_already);
		// isAgree 0 means pending and shows the agree button, 1 shows the agreed label and 2 the
		// refused label. A null value hides both.
		if (lastMessage.isAgree != null) {
			if (lastMessage.isAgree == 0) {
				button.setVisibility(View.VISIBLE);
				text_already.setVisibility(View.INVISIBLE);
				button.setOnClickListener(this);
			} else if (lastMessage.isAgree == 1) {
				button.setVisibility(View.INVISIBLE);
				text_already.setVisibility(View.VISIBLE);
				text_already.setText("已同意");
			} else if (lastMessage.isAgree == 2) {
				button.setVisibility(View.INVISIBLE);
				text_already.setVisibility(View.VISIBLE);
				text_already.setText("已拒绝");
			}
		} else {
			button.setVisibility(View.INVISIBLE);
			text_already.setVisibility(View.INVISIBLE);
		}
		RatingBar r = (RatingBar) ViewHolder.findCachedView(itemView2, R.id.ratingBar);
		// A null or zero starLevel hides the bar; any other value is used directly as the bar's
		// progress.
		if (lastMessage.starLevel != null) {
			if (lastMessage.starLevel == 0) {
				r.setVisibility(View.INVISIBLE);
			} else {
				r.setVisibility(View.VISIBLE);
				r.setProgress(lastMessage.starLevel);
			}
		}else{
			r.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDataChanged() {
		// Without a control model, or while the role is UNLOGIN, a tap only opens the verify-code
		// login screen.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
			|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}
		// Only messages whose type equals the BecomeOwner push type react to a tap; others do
		// nothing.
		if (lastMessage.messageType.equals(PushType.BecomeOwner.getType())) {
			try {
				// Any exception in this block ends the tap with no visible result. This includes a
				// relatedId that is not a number.
				AdvisorDetailLoader loader = new AdvisorDetailLoader(activity, Long.valueOf((lastMessage.relatedId)));
				// the message is only handed over while the request is still pending
				if (lastMessage.isAgree != null && lastMessage.isAgree == 0) {
					loader.setSysMessage(lastMessage);
				}
				loader.start();
				if (!lastMessage.isMarked) {
					// onNetResult recognises this request's reply as a single argument equal to
					// MessageReadListener's canonical name.
					new MessageReadListener(activity, lastMessage.messageId).readMessage(this);
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onItemUpdated(final List<?> list, final int position, final long id) {
		// The dialog is shown only when activity is non-null, since instanceof is false for null.
		if (activity instanceof Activity) {
			DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
				@Override
				public void onResultSelect(boolean confirm) {
					deleteMessage(activity, lastMessage.messageId, new NetResopnseImplListener() {
						@Override
						public <T> void onResponse(int state, String message, T t) {
							SystemMsgManager.getInstance().deleteEntity(lastMessage);
							// The int cast selects List.remove(int), so the row is removed by
							// index rather than by value. This works because ConversationAdapter
							// uses the position as the item id.
							list.remove((int) id);
							host.getAdapter().notifyDataSetChanged();
						}
					});
				}
			}, "删除该消息");
		}
	}

	@Override
	public void onClick(View view) {
		ViewHelper.disableBriefly(view);
		// Here only a missing current user leads to the login screen.
		UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (model == null) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}
		if (view.getId() == R.id.btn_agree) {
			try {
				// A relatedId that is not a number throws NumberFormatException, which is printed,
				// and no request is sent.
				new AdvisorAddNotifier(activity, model.getId(), Long.valueOf((lastMessage.relatedId)), 3, this)
					.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onNetResult(Object... objects) {
		// Appending "" turns a null argument into the text "null" instead of throwing.
		if (objects.length == 1 && (objects[0] + "").equals(MessageReadListener.class.getCanonicalName())) {
			if (!lastMessage.isMarked) {
				lastMessage.isMarked = true;
				SystemMsgManager.getInstance().updateEntity(lastMessage);
				host.getAdapter().notifyDataSetChanged();
			}
		} else if (objects.length == 2 && (objects[0] + "").equals("onResponse")
			&& (objects[1] + "").equals("905")) {
			// A two-argument reply ("onResponse", "905") counts as agreed, and the message is also
			// marked read. The read request sent next triggers the first branch, but isMarked is
			// already true, so it does not redraw a second time.
			lastMessage.isAgree = 1;
			lastMessage.isMarked = true;
			new MessageReadListener(activity, lastMessage.messageId).readMessage(this);
			SystemMsgManager.getInstance().updateEntity(lastMessage);
			host.getAdapter().notifyDataSetChanged();
		}
	}
}
