/*
 * Draws one grouped system-message row and handles taps on it: the group's icon, an unread badge,
 * a title, a preview of the last message and the time of that message. A tap opens a detail screen
 * once a logged-in role exists. A long press asks for confirmation, deletes every message of the
 * group on the server and then locally. On the FinancialPlanner platform the title and preview are
 * filled later by ClientViewBinder's callback. Each value is captured at construction, and
 * bindView may run on a recycled row.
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
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.message.MessageConversionGroupType;
import cn.com.dalrelix.zalnetix.finance.secret.message.NotReadSystemMsgConversation;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.List;

/**
 * 系统通知Item
 */
public class NoticeConversationHolder extends BaseNotificationItem implements NetResultListener {
    View convertView;
    Activity activity;
    int position;
    int itemType;
    /**
     * Supplies the type, unread count, last message and message list; bindView writes the sender
     * name into its last message, and the delete callback walks its sysMessages.
     */
    NotReadSystemMsgConversation conversation;

    ViewGroup parent;
    /**
     * Gives access to the adapter that is refreshed after the group is deleted.
     */
    AdapterProvider<NotReadSystemMsgConversation> listener;

    public NoticeConversationHolder(Activity activity, final int position, View convertView, ViewGroup parent, int itemType,
                                    NotReadSystemMsgConversation conversation, AdapterProvider<NotReadSystemMsgConversation> listener) {

        super();
        this.activity = activity;
        this.position = position;
        this.convertView = convertView;
        this.parent = parent;
        this.itemType = itemType;
        this.conversation = conversation;
        this.listener = listener;
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        return inflater.inflate(R.layout.item_system_notice, parent, false);
    }

    @Override
    public void bindView(View convertView) {
        ImageView img_tx = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_tx);
        TextView num = (TextView) ViewHolder.findCachedView(convertView, R.id.num);
        final TextView text_name = (TextView) ViewHolder.findCachedView(convertView, R.id.text_name);
        TextView text_time = (TextView) ViewHolder.findCachedView(convertView, R.id.text_time);

        final TextView text_contant = (TextView) ViewHolder.findCachedView(convertView, R.id.text_contant);
        // Only SystemNotices sets an icon; for any other type the ImageView keeps whatever the
        // layout or the recycled row already showed.
        if (conversation.type == MessageConversionGroupType.SystemNotices.getType()) {
            img_tx.setImageResource(R.drawable.system_notices);
        }
        // A count of 5 shows "5"; zero hides the badge with INVISIBLE so it still takes its space,
        // and clears the text so a recycled row shows no old count.
        if (conversation.notReadCount != 0) {
            num.setVisibility(View.VISIBLE);
            num.setText("" + conversation.notReadCount);
        } else {
            num.setVisibility(View.INVISIBLE);
            num.setText("");
        }

        // On this platform the preview is shown at once from the last message, and the binder may
        // later replace both title and preview through the callback below.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
            Long userId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
            if (conversation.lastSysMessage != null) {
                ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(conversation.lastSysMessage));
                // The binder reports back per view id, and the callback matches these ids to
                // decide which view to update.
                View[] controles = new View[]{text_name, text_contant};
                LoadOptions options = ClientViewBinder.newLoadOptions();
                EventCallback callback = new EventCallback() {
                    @Override
                    public boolean onEvent(Object... objects) {
                        // A "ShowFoundDatas" event carries the target view id in objects[1] and
                        // the found customer in objects[2]; each event updates only the view whose
                        // id matches.
                        if (("" + objects[0]).equals("ShowFoundDatas") && objects.length >= 2) {
                            Integer viewId = Integer.valueOf("" + objects[1]);
                            ClientCustomerEntity customer = (ClientCustomerEntity)objects[2];
                            // The title becomes a fixed label, whatever customer was found.
                            if(viewId.intValue() == text_name.getId()){
                                ViewHelper.setTextOrEmpty(text_name, "系统通知");
                                text_name.setVisibility(View.VISIBLE);
                            }
                            if(viewId.intValue() == text_contant.getId()){
                                // Writing the name into the shared message entity lets
                                // getMessageText render the preview again with the sender's name.
                                conversation.lastSysMessage.sendUserName = customer.fullName;
                                String message = SystemMsgManager.getInstance().getMessageText(conversation.lastSysMessage);
                                ViewHelper.setTextOrEmpty(text_contant, message);
                            }
                        }
                        return false;
                    }
                };
                ClientViewBinder.bindViews(activity, conversation, userId, options, callback, controles);
            }else{
                // With no last message the preview is cleared, so a recycled row shows no old
                // text.
                ViewHelper.setTextOrEmpty(text_contant, "");
            }
        }else{
            // Other platforms take the title straight from the conversation's typeName.
            ViewHelper.setTextOrEmpty(text_name, conversation.typeName);
            if (conversation.lastSysMessage != null) {
                ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(conversation.lastSysMessage));
            }else{
                ViewHelper.setTextOrEmpty(text_contant, "");
            }
        }

        // Relative time comes from the last message's createTime, and is cleared when the group
        // has none.
        if (conversation.lastSysMessage != null) {
            ViewHelper.setTextOrEmpty(text_time, DateFormatter.formatRelativeDate(conversation.lastSysMessage.createTime));
        }else{
            ViewHelper.setTextOrEmpty(text_time, "");
        }


    }

    @Override
    public void onDataChanged() {
        // With no role model, or an UNLOGIN role, only the login screen is opened and no detail
        // screen follows.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            activity
                    .startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
            return;
        }

        /**
         * 进入详情页面
         */
        Intent intent = new Intent(activity, FuctionsFinanceSecretTopControlActivity.class);
        // A fixed fragment index is sent under this key, and the group type goes in a separate
        // bundle under Nessary_Params.
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3131);
        Bundle bundle = new Bundle();
        bundle.putInt("Nessary_Params", conversation.type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public void onItemUpdated(final List<?> messages, final int position, final long id) {
        if (activity instanceof Activity) {
            DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
                @Override
                public void onResultSelect(boolean hasSelected) {
                    // The user is read once, before the request.
                    final UserModel user = FinanceSecretApplication
                            .getmApplication().getJoleControlModel().getCurrentUser();
                    // CustomerAdd maps to 1, CustomerReversion to 2 and SystemNotices to 3; any
                    // other type sends -1.
                    int type = -1;
                    if(conversation.type == MessageConversionGroupType.CustomerAdd.getType()){
                        type = 1;
                    }else if(conversation.type == MessageConversionGroupType.CustomerReversion.getType()){
                        type = 2;
                    }else if(conversation.type == MessageConversionGroupType.SystemNotices.getType()){
                        type = 3;
                    }
                    deleteAllMessages(activity, type, new NetResopnseImplListener() {
                        @Override
                        public <T> void onResponse(int serialId, String operate, T data) {
                            // This group's local messages are dropped before the row is
                            // removed and the list refreshed.
                            for (NotReadSystemMsgEntity sysMessage : conversation.sysMessages) {
                                SystemMsgManager.getInstance().deleteEntity(sysMessage);
                            }
                            // id is narrowed to a primitive int, so List.remove(int) removes the
                            // element at that index rather than an element equal to it.
                            messages.remove(Long.valueOf(id).intValue());
                            listener.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }, "删除该消息");
        }
    }

    @Override
    public void onNetResult(Object... objects) {

    }
}
