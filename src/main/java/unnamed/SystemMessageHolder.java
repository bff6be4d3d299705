/*
 * Draws one system-message row and handles taps and long presses on it. bindView sets an unread
 * marker, title, preview, avatar and relative time; on the FinancialPlanner platform
 * ClientViewBinder's callback later fills the sender's name and avatar. A tap on an unread message
 * sends a read request with this holder as listener and marks the local copy read. It then opens
 * the feedback list or, for CancelAdvisor, a page whose class is loaded by reflection. onNetResult
 * sets isMarked, saves the entity and refreshes the list. A long press deletes the message on the
 * server, then locally.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.NotReadSystemMsgEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.PushType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.FeedbakListActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.lang.reflect.Method;
import java.util.List;

public class SystemMessageHolder extends BaseNotificationItem implements NetResultListener {
    View convertView;
    Activity activity;
    int position;
    int itemType;
    /**
     * The same entity object the adapter's list holds; this holder writes isMarked and
     * sendUserName into it.
     */
    NotReadSystemMsgEntity message;

    ViewGroup parent;
    AdapterProvider<NotReadSystemMsgEntity> listener;

    public SystemMessageHolder(Activity activity, final int position, View convertView, ViewGroup parent,
                               int itemType, NotReadSystemMsgEntity message,
                               AdapterProvider<NotReadSystemMsgEntity> listener) {
        this.activity = activity;
        this.position = position;
        this.convertView = convertView;
        this.parent = parent;
        this.itemType = itemType;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Uses a layout separate from the grouped conversation row.
        return inflater.inflate(R.layout.item_system_notice_mesage, parent, false);
    }


    @Override
    public void bindView(View convertView) {
        final ImageView img_tx = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_tx);
        ImageView img_warn = (ImageView) ViewHolder.findCachedView(convertView, R.id.img_warn);// 是否已读

        TextView text_time = (TextView) ViewHolder.findCachedView(convertView, R.id.text_time);
        final TextView text_name = (TextView) ViewHolder.findCachedView(convertView, R.id.text_name);// 名称
        // The fixed title is set first on every bind; on the planner path the callback may replace
        // it with the sender's name.
        text_name.setText("系统消息");
        final TextView text_contant = (TextView) ViewHolder.findCachedView(convertView, R.id.text_contant);

        // A null isMarked counts as read, so the marker shows only for an explicit false.
        if (message.isMarked == null || message.isMarked) {
            img_warn.setVisibility(View.INVISIBLE);
        } else {
            img_warn.setVisibility(View.VISIBLE);
        }
        if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){
            ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(message));
            Long userId = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
            View[] controles = new View[]{text_name, text_contant, img_tx};
            // Options are built field by field here, not through ClientViewBinder.newLoadOptions.
            LoadOptions options = new LoadOptions();
            options.forceNetwork = false;// 不需强制执行
            options.silentLoad = true;// 不需要调用动画
            options.allowCache = false;// 不需要调用缓存

            EventCallback callback = new EventCallback() {
                @Override
                public boolean onEvent(Object... objects) {
                    if (("" + objects[0]).equals("ShowFoundDatas") && objects.length >= 2) {
                        Integer viewId = Integer.valueOf("" + objects[1]);
                        ClientCustomerEntity customer = (ClientCustomerEntity)objects[2];
                        // The preview switches to the raw messageContent instead of the text built
                        // by getMessageText.
                        if(viewId.intValue() == text_contant.getId()){
                            ViewHelper.setTextOrEmpty(text_contant, message.messageContent);
                        }
                        if(viewId.intValue() == text_name.getId()){
                            // The sender's name is stored on the entity as well as shown as the
                            // title.
                            message.sendUserName = customer.fullName;
                            ViewHelper.setTextOrEmpty(text_name, message.sendUserName);
                        }
                        if(viewId.intValue() == img_tx.getId()) {
                            // The customer's picture URL is loaded into the avatar, with the
                            // circular client drawable as the default image.
                            ImageDisplayUtils.displayImageFromUrl(customer.clientPicUrl, img_tx, R.drawable.ui2_pic_client_circle);
                            img_tx.setVisibility(View.VISIBLE);
                        }
                    }
                    return false;
                }
            };
            ClientViewBinder.bindViews(activity, message, userId, options, callback, controles);
        }else{
            // Other platforms keep the fixed title and fill the avatar through loadSenderAvatar.
            loadSenderAvatar(img_tx, message);
            ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(message));
        }


        ViewHelper.setTextOrEmpty(text_time, DateFormatter.formatRelativeDate(message.createTime));

    }


    @Override
    public void onDataChanged() {
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            activity
                    .startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
            return ;
        }
        /**
         * 进入详情页面
         */
        if (!message.isMarked) {
            String id = message.messageId;
            new MessageReadListener(activity, id).readMessage(this);
            if (message.messageType.equals(PushType.Feedback.getType())) {// 反馈消息按类型标记已读
                SystemMsgManager.getInstance().markReadByMessageType(message.messageType);
            }else{
                // Any other message type marks only this message id.
                SystemMsgManager.getInstance().markReadByMessageId(id);
            }
        }

        if (message.messageType.equals(PushType.Feedback.getType())) {// 点击了进入投诉建议列表页面
            activity.startActivity(new Intent(activity, FeedbakListActivity.class));
            return;
        }

        // 顾问撤销解约消息
        if(message.messageType.equals(PushType.CancelAdvisor.getType())){
            // Without a sender id no page opens, though the read marking above has already run.
            if(message.sendUserId == null){
                return;
            }
            try {
                // The class is found by name at run time and goToPage is called statically (null
                // receiver) with a Context, a Long and the entity; longValue() is boxed back to a
                // Long. Any failure, such as a missing class or method, or an exception thrown by
                // the page, is printed and swallowed.
                Class<?> s = Class.forName("cn.com.dalrelix.JinKuAgency.invoke.GoCustomerCancelAdvisorControl");
                Method method = s.getMethod("goToPage", Context.class, Long.class, NotReadSystemMsgEntity.class);
                method.invoke(null, activity, message.sendUserId.longValue(), message);
                // If the earlier request's callback has not yet set isMarked, a second read
                // request is sent here.
                if (!message.isMarked) {
                    new MessageReadListener(activity, message.messageId).readMessage(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNetResult(Object... obj) {
        if (!message.isMarked) {
            message.isMarked = true;
            SystemMsgManager.getInstance().updateEntity(message);
            listener.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onItemUpdated(final List<?> messages, final int position, final long id) {
        if (activity instanceof Activity) {
            DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
                @Override
                public void onResultSelect(boolean hasSelected) {
                    deleteMessage(activity, message.messageId, new NetResopnseImplListener() {
                        @Override
                        public <T> void onResponse(int serialId, String operate, T data) {
                            SystemMsgManager.getInstance().deleteEntity(message);
                            messages.remove(Long.valueOf(id).intValue());
                            listener.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }, "删除该消息");
        }
    }


}
