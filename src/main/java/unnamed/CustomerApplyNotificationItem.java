/*
 * Row for a customer-application system message. bindView fills avatar, name, text, time, region,
 * agree state and star rating from the entity. The agree button sends an agree request,
 * onDataChanged loads advisor detail for BecomeOwner messages, and onItemUpdated asks for
 * confirmation before deleting the message. Network results come back to onNetResult, which marks
 * the entity read, saves it through SystemMsgManager and refreshes the adapter obtained from
 * adapterHolder.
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
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import java.util.List;

public class CustomerApplyNotificationItem extends BaseNotificationItem implements View.OnClickListener, NetResultListener {

	int position;
	View itemView;
	ViewGroup parent;
	int kind;
	NotReadSystemMsgEntity entity;
	AdapterProvider<NotReadSystemMsgEntity> adapterHolder;
	Activity activity;

	public CustomerApplyNotificationItem(Activity activity, int position, View itemView, ViewGroup parent, int kind, NotReadSystemMsgEntity entity, AdapterProvider<NotReadSystemMsgEntity> adapterHolder) {
		this.activity = activity;
		this.position = position;
		this.itemView = itemView;
		this.parent = parent;
		this.kind = kind;
		this.entity = entity;
		this.adapterHolder = adapterHolder;
	}

	@Override
	public View createView() {
		return LayoutInflater.from(activity).inflate(R.layout.item_add_custorm_notifiacation, parent, false);
	}

	@Override
	public void bindView(View view) {
		CircleImageView img_tx = (CircleImageView) ViewHolder.findCachedView(view, R.id.img_tx);
		ImageView img_warn = (ImageView) ViewHolder.findCachedView(view, R.id.img_warn);
		TextView text_name = (TextView) ViewHolder.findCachedView(view, R.id.text_name);
		TextView text_time = (TextView) ViewHolder.findCachedView(view, R.id.text_time);
		TextView text_contant = (TextView) ViewHolder.findCachedView(view, R.id.text_contant);

		// The unread marker shows only when isMarked is explicitly false; null counts as read.
		if (entity.isMarked != null && !entity.isMarked) {
			img_warn.setVisibility(View.VISIBLE);
		} else {
			img_warn.setVisibility(View.INVISIBLE);
		}

		loadSenderAvatar(img_tx, entity);
		

		ViewHelper.setTextOrEmpty(text_name, entity.sendUserName);

		ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(entity));
		ViewHelper.setTextOrEmpty(text_time, DateFormatter.formatRelativeDate(entity.createTime));

		TextView text_eare = (TextView) ViewHolder.findCachedView(view, R.id.text_eare);
		// Region text is the city alone, the agency alone, or both joined by two spaces. For
		// example, city "A" with a null agency gives "A". When both are null, setTextOrEmpty is
		// called with null.
		if (entity.cityName == null) {
			ViewHelper.setTextOrEmpty(text_eare, entity.agencyName);
		}
		if (entity.agencyName == null) {
			ViewHelper.setTextOrEmpty(text_eare, entity.cityName);
		}
		if (entity.cityName != null && entity.agencyName != null) {
			ViewHelper.setTextOrEmpty(text_eare, entity.cityName + "  " + entity.agencyName);
		}

		Button btn_agree = (Button) ViewHolder.findCachedView(view, R.id.btn_agree);
		TextView text_already = (TextView) ViewHolder.findCachedView(view, R.id.text_already);
		// isAgree: 0 = pending, 1 = agreed, 2 = refused
		if (entity.isAgree != null) {
			if (entity.isAgree == 0) {
				btn_agree.setVisibility(View.VISIBLE);
				text_already.setVisibility(View.INVISIBLE);
				// A click listener is attached only while the request is pending, so answered rows
				// cannot resend.
				btn_agree.setOnClickListener(this);
			} else if (entity.isAgree == 1) {
				btn_agree.setVisibility(View.INVISIBLE);
				text_already.setVisibility(View.VISIBLE);
				text_already.setText("已同意");
			} else if (entity.isAgree == 2) {
				btn_agree.setVisibility(View.INVISIBLE);
				text_already.setVisibility(View.VISIBLE);
				text_already.setText("已拒绝");
			}
		} else {
			// A null isAgree hides both the button and the status text.
			btn_agree.setVisibility(View.INVISIBLE);
			text_already.setVisibility(View.INVISIBLE);
		}

		RatingBar mRatingBar = (RatingBar) ViewHolder.findCachedView(view, R.id.ratingBar);
		if (entity.starLevel != null) {
			// Zero or null stars hide the bar; any other level goes straight into setProgress.
			if (entity.starLevel == 0) {
				mRatingBar.setVisibility(View.INVISIBLE);
			} else {
				mRatingBar.setVisibility(View.VISIBLE);
				mRatingBar.setProgress(entity.starLevel);
			}
		} else {
			mRatingBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onDataChanged() {
		// A missing control model or the UNLOGIN state sends the user to the verify-code login
		// screen instead.
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}
		// Only BecomeOwner messages are handled; every other type falls through and does nothing.
		if (entity.messageType.equals(PushType.BecomeOwner.getType())) {
			try {
				// relatedId is parsed as a Long. A non-numeric value throws, the empty catch
				// swallows it, and nothing opens.
				AdvisorDetailLoader loader = new AdvisorDetailLoader(activity, Long.valueOf(entity.relatedId));
				// The message is attached to the loader only while it is still pending.
				if (entity.isAgree != null && entity.isAgree.intValue() == 0) {
					loader.setSysMessage(entity);
				}
				loader.start();
				// A read request goes out only for unread messages; its result comes back to
				// onNetResult.
				if (!entity.isMarked) {
					new MessageReadListener(activity, entity.messageId).readMessage(this);
				}
			} catch (Exception e) {
			}
			return;
		}
	}

	@Override
	public void onClick(View v) {
		ViewHelper.disableBriefly(v);
		UserModel um = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (um == null) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}

		if (v.getId() == R.id.btn_agree) {
			try {
				// Sends the current user's id and relatedId; the result is reported to this
				// object's onNetResult.
				new AdvisorAddNotifier(activity, um.getId(), Long.valueOf(entity.relatedId), 3, this).start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			return;
		}
	}

	@Override
	public void onNetResult(Object... params) {
		// A single param equal to MessageReadListener's canonical name is a read confirmation; it
		// is applied only once, while the entity is still unread.
		if (params.length == 1 && ("" + params[0]).equals(MessageReadListener.class.getCanonicalName()) && !entity.isMarked) {
			entity.isMarked = true;
			SystemMsgManager.getInstance().updateEntity(entity);
			adapterHolder.getAdapter().notifyDataSetChanged();
		}
		
		// A pair of "onResponse" and "905" marks the request as agreed and read, reports the read
		// to the server, saves the entity and redraws.
		if (params.length == 2 
				&& ("" + params[0]).equals("onResponse")
				&& ("" + params[1]).equals("905")) {
			entity.isAgree = 1;
			entity.isMarked = true;
			new MessageReadListener(activity, entity.messageId).readMessage(this);
			SystemMsgManager.getInstance().updateEntity(entity);
			adapterHolder.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onItemUpdated(final List<?> list, final int position, final long id) {
		// activity is typed as Activity, so this check only rules out null.
		if(activity instanceof Activity){
			DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
				@Override
				public void onResultSelect(boolean isConfirm) {
					CustomerApplyNotificationItem.this.deleteMessage(activity, entity.messageId, new NetResopnseImplListener() {
						@Override
						public <T> void onResponse(int shouldShowErrorMsg, String errorMsg, T data) {
							SystemMsgManager.getInstance().deleteEntity(entity);
							// id is cast to Long and then to int, and List.remove(int) removes by
							// index, so id must equal the row's list position.
							list.remove(((Long)id).intValue());
							adapterHolder.getAdapter().notifyDataSetChanged();
						}
					});
				}
			},"删除该消息");
		}
	}
}
