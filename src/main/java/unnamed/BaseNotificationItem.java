/*
 * Base class for notification list rows: view and update hooks that do nothing here and that
 * subclasses override, plus shared helpers to delete one message, delete all messages of a type,
 * and pick a sender avatar. Both delete helpers read the logged-in user from the application's
 * control model. When no user is set they return without sending anything, and the listener is
 * never called. Otherwise they attach the device fingerprint as the request code and hand the
 * caller's listener to the network receiver.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.user.EaseUser;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.List;

public class BaseNotificationItem implements ConversationUpdateListener {

	public BaseNotificationItem() {
	}

	public void bindView(View view) {
	}

	/**
	 * Returns null here; subclasses override this to inflate their own row layout.
	 */
	public View createView() {
		return null;
	}

	@Override
	public void onItemUpdated(List<?> dataSource, int position, long id) {

	}

	@Override
	public void onDataChanged() {

	}

	/**
	 * Only the message id goes into the request body; the login check here just decides whether a
	 * request is sent at all.
	 */
	public void deleteMessage(final Context context, String messageId, NetResopnseListener resopnseListener) {
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		CommonSender post = null;
		if (model.getCurrentUser() == null) {
			return;
		}
		post = new CommonSender();
		post.put("messageId", messageId);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(post);
		request.code = code;
		new EmptyCommonLoginedNetRecevier().netDeleteMessage(context, request, resopnseListener);
	}

	/**
	 * The type is sent as deleteType, together with the current user's id and the register type
	 * label.
	 */
	public void deleteAllMessages(final Context context, int type, NetResopnseListener resopnseListener) {
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		if (model.getCurrentUser() == null) {
			return;
		}
		CommonSender post = new CommonSender();
		post.put("userId", model.getCurrentUser().id);
		post.put("userType", ViewHelper.getRegisterTypeLabel());
		post.put("deleteType", type);
		String code = RootApplication.getFingerPrint();
		BeanLoginedRequest request = new BeanLoginedRequest(post);
		request.code = code;
		new EmptyCommonLoginedNetRecevier().netDeleteAllMessage(context, request, resopnseListener);
	}

	/**
	 * The fallback image depends on the platform: the client circle on FinancialPlanner, the user
	 * circle otherwise.
	 */
	public void loadSenderAvatar(ImageView senderAvatarView, NotReadSystemMsgEntity entity) {
		int errorImg = 0;
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			errorImg = R.drawable.ui2_pic_client_circle;
		} else {
			errorImg = R.drawable.ui2_pic_user_circle;
		}

		// With a non-empty chat id, the cached chat user's client picture wins over the message's
		// own sendUserPic; a null or empty id, or a user without a client entity, falls back to
		// sendUserPic.
		if (entity.sendEasemobId != null && !"".equals(entity.sendEasemobId)) {
			String id = entity.sendEasemobId;
			EaseUser su = EasemobManager.getInstance().getChatHelper().getUser(id);
			if (su.getClientEntity() == null) {
				ImageDisplayUtils.displayImageFromUrl(entity.sendUserPic, senderAvatarView,errorImg);
			} else {
				ImageDisplayUtils.displayImageFromUrl(su.getClientEntity().userPic, senderAvatarView,errorImg);
			}
		} else {
			ImageDisplayUtils.displayImageFromUrl(entity.sendUserPic, senderAvatarView,errorImg);
		}
	}
}
