/*
 * Shows and handles one customer-group row in the system-message list, either a new-customer group
 * or a reservation group. bindView sets the icon and unread badge, then fills the name and
 * content. On the financial-planner platform it does this through ClientViewBinder with a
 * callback; on other platforms it uses the conversation's own fields. A tap opens
 * FuctionsFinanceSecretTopControlActivity with the group type. A long-press opens the delete
 * dialog, which deletes the group's messages on the server and locally and then removes the row.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

public class CustomerItem extends BaseNotificationItem implements NetResultListener {

	Activity activity;
	AdapterProvider<NotReadSystemMsgConversation> host;
	NotReadSystemMsgConversation conversation;
	View itemView;
	ViewGroup parent;
	int position;
	int viewType;

	public CustomerItem(Activity activity, int position, View itemView2, ViewGroup parent, int viewType,
		NotReadSystemMsgConversation conversation, AdapterProvider<NotReadSystemMsgConversation> host) {
        this.activity = activity;
        this.position = position;
        this.itemView = itemView2;
        this.parent = parent;
        this.viewType = viewType;
		this.conversation = conversation;
		this.host = host;
	}

	@Override
	public View createView() {
		// attachToRoot is false: the list attaches the inflated row itself.
		return LayoutInflater.from(activity).inflate(R.layout.item_customer_action, parent, false);
	}

	@Override
	public void bindView(View itemView2) {
		final ImageView im = (ImageView) ViewHolder.findCachedView(itemView2, R.id.img_tx);
		final TextView num = (TextView) ViewHolder.findCachedView(itemView2, R.id.num);
		final TextView textName = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_name);
		TextView textTime = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_time);
		final TextView textcontant = (TextView) ViewHolder.findCachedView(itemView2, R.id.text_contant);

		// Groups other than these two types keep whatever icon the recycled view already showed.
		if (conversation.type == MessageConversionGroupType.CustomerAdd.getType()) {
			im.setImageResource(R.drawable.item_customer_action_head);
		} else if (conversation.type == MessageConversionGroupType.CustomerReversion.getType()) {
			im.setImageResource(R.drawable.item_customer_action_head_yuyue);
		}
		// The badge shows the unread count as text, for example 3 becomes "3"; zero hides it and
		// clears the text.
		if (conversation.notReadCount != 0) {
			num.setVisibility(View.VISIBLE);
			num.setText(conversation.notReadCount + "");
		} else {
			num.setVisibility(View.INVISIBLE);
			num.setText("");
		}

		//金融理财师role进行属性另外操作
		if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
			// Expects a control model and a current user on this platform; if either is null, this
			// line throws.
			final Long userId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
			if (conversation.lastSysMessage != null) {
				// The callback compares the view ids it receives with these two views to decide
				// which one to fill.
				View[] viewId = { textName, textcontant };
				LoadOptions loadOptions = ClientViewBinder.newDefaultLoadOptions();

				EventCallback eventCallback = new EventCallback() {
					@Override
					public boolean onEvent(Object... objects) {
						// Only "ShowFoundDatas" events are handled: objects[1] holds the target
						// view's id and objects[2] the customer that was found.
						if ((objects[0] + "").equals("ShowFoundDatas") && objects.length >= 2) {
							Integer id = Integer.valueOf(objects[1] + "");
							ClientCustomerEntity entity = (ClientCustomerEntity) objects[2];
							// The listed push types get fixed labels; any other type shows the
							// customer's full name.
							if (id.intValue() == textName.getId()) {
								PushType pushType = PushType.getPushType(conversation.lastSysMessage.messageType);
								switch (pushType) {
								case CustomerReversion:
									ViewHelper.setTextOrEmpty(textName, "新预约");
									break;
								case CustomerAgree:
									ViewHelper.setTextOrEmpty(textName, "新客户");
									break;
								case CustomerAddByZhuDong:
									ViewHelper.setTextOrEmpty(textName, "新客户");
									break;
								case CustomerAddByConsult:
									ViewHelper.setTextOrEmpty(textName, "新客户");
									break;
								case CustomerAddByReversion:
									ViewHelper.setTextOrEmpty(textName, "新客户");
									break;
								default:
									ViewHelper.setTextOrEmpty(textName, entity.fullName);
									break;
								}
								textName.setVisibility(View.VISIBLE);
							}
							if (id.intValue() == textcontant.getId()) {
								// The customer's name is written into the shared message, so
								// getMessageText builds the content with that name.
								conversation.lastSysMessage.sendUserName = entity.fullName;
								String text = SystemMsgManager.getInstance().getMessageText(conversation.lastSysMessage);
								ViewHelper.setTextOrEmpty(textcontant, text);
							}
						}
						return false;
					}

				};
				ClientViewBinder.bindViews(this.activity, conversation, userId, loadOptions, eventCallback, viewId);
			}
		} else {
			// Other platforms show the group's typeName and the last message's text, or empty text
			// when there is no message.
			ViewHelper.setTextOrEmpty(textName, conversation.typeName);
			if (conversation.lastSysMessage != null) {
				ViewHelper.setTextOrEmpty(textcontant,
					SystemMsgManager.getInstance().getMessageText(conversation.lastSysMessage));
			} else {
				ViewHelper.setTextOrEmpty(textcontant, "");
			}
		}

		if (conversation.lastSysMessage != null) {
			ViewHelper.setTextOrEmpty(textTime, DateFormatter.formatRelativeDate(conversation.lastSysMessage.createTime));
		} else {
			ViewHelper.setTextOrEmpty(textTime, "");
		}
	}

	@Override
	public void onNetResult(Object... objects) {

	}

	@Override
	public void onDataChanged() {
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
			|| FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
			return;
		}
		Intent intent = new Intent(activity, FuctionsFinanceSecretTopControlActivity.class);
		// The conversation's group type goes along in the Nessary_Params extra.
		intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3131);
		Bundle bundle = new Bundle();
		bundle.putInt("Nessary_Params", conversation.type);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	@Override
	public void onItemUpdated(final List<?> list, final int position, final long id) {

		if (activity instanceof Activity) {
			DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {

				@Override
				public void onResultSelect(boolean confirm) {
					final UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel()
						.getCurrentUser();
					// The server delete type is 1 for the new-customer group and 2 for the
					// reservation group; any other group sends -1.
					int type = -1;
					if (conversation.type == MessageConversionGroupType.CustomerAdd.getType()) {
						type = 1;
					} else if (conversation.type == MessageConversionGroupType.CustomerReversion.getType()) {
						type = 2;
					}
					deleteAllMessages(activity, type, new NetResopnseImplListener() {

						@Override
						public <T> void onResponse(int state, String message, T t) {

							// Only this group's messages are deleted locally. id is the position,
							// so list.remove drops the row at that index.
							for (NotReadSystemMsgEntity sysMessage : conversation.sysMessages) {
								SystemMsgManager.getInstance().deleteEntity(sysMessage);
							}
							list.remove((int) id);
							// The refresh also updates the empty-state view through
							// ConversationAdapter.notifyDataSetChanged.
							host.getAdapter().notifyDataSetChanged();
						}
					});
				}
			}, "删除该消息");
		}
	}
}
