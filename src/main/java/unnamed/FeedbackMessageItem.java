/*
 * Builds and handles one list row for appointment-reply, feedback and customer-unagree system
 * messages. bindView sets the unread marker from isMarked. On the financial-planner platform it
 * shows the message text at once, then lets ClientViewBinder's callback refill the name, content
 * and avatar from the customer found; on other platforms it fills them from the message. A tap in
 * onDataChanged needs a logged-in role. For an unread message it first sends a read request and
 * marks the local store read. It then routes by type: to the personal center through
 * openPersonalControl, to the feedback list, or to an info dialog. onNetResult and onItemUpdated
 * save the read flag and run the confirm-then-delete flow.
 */
package unnamed;

import android.app.Activity;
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
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import java.util.List;

public class FeedbackMessageItem extends BaseNotificationItem implements NetResultListener {
    Activity activity;
    int viewType;
    View itemView;
    ViewGroup parentView;
    int position;
    NotReadSystemMsgEntity message;
    AdapterProvider<NotReadSystemMsgEntity> adapter;

    public FeedbackMessageItem(Activity activity, int viewType, View convertView, ViewGroup parent,int position,NotReadSystemMsgEntity message, AdapterProvider<NotReadSystemMsgEntity> adapter) {
        this.activity = activity;
        this.viewType = viewType;
        this.itemView = convertView;
        this.parentView = parent;
        this.position = position;
        this.message = message;
        this.adapter = adapter;
    }
    @Override
    public View createView() {
        // Inflates with attachToRoot false so the list attaches the row itself, while parentView
        // supplies the layout params.
        return LayoutInflater.from(activity).inflate(R.layout.item_order_notifiacation, parentView, false);
    }

    @Override
    public void bindView(View view) {

        CircleImageView avartar = ViewHolder.findCachedView(view, R.id.img_tx);
        ImageView warn = ViewHolder.findCachedView(view, R.id.img_warn);
        TextView name = ViewHolder.findCachedView(view, R.id.text_name);
        TextView time = ViewHolder.findCachedView(view, R.id.text_time);
        TextView conttent = ViewHolder.findCachedView(view, R.id.text_contant);
        // The warning icon shows only for an explicit false, and a null isMarked hides it.
        // INVISIBLE keeps the layout from shifting.
        if (message.isMarked != null && message.isMarked == false) {
            warn.setVisibility(View.VISIBLE);
        } else {
            warn.setVisibility(View.INVISIBLE);
        }
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
            // The content is filled at once here, so the row has text even if the callback never
            // reports the content view.
            ViewHelper.setTextOrEmpty(conttent, SystemMsgManager.getInstance().getMessageText(message));
            // The current user's id keys the client lookup. Options come from newLoadOptions, and
            // the three views are resolved through the callback below.
            Long id = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
            View[] views = new View[]{
                    name,
                    conttent,
                    avartar,
            };
            LoadOptions defaultLoadOptions = ClientViewBinder.newLoadOptions();
            EventCallback eventCallback = new EventCallback() {
                @Override
                public boolean onEvent(Object... objs) {
                    // Only "ShowFoundDatas" events are handled: objs[1] is the target view's id
                    // and objs[2] the found customer, and each view is checked on its own.
                    if (("" + objs[0]).equals("ShowFoundDatas")) {
                        if (objs.length >= 2) {
                            Integer viewId = Integer.valueOf("" + objs[1]);
                            ClientCustomerEntity entity = (ClientCustomerEntity) (objs[2]);
                            if (viewId == name.getId()) {
                                ViewHelper.setTextOrEmpty(name, entity.fullName);
                                name.setVisibility(View.VISIBLE);
                            }
                            if (viewId == conttent.getId()) {
                                // The sender name is replaced before getMessageText runs again, so
                                // any text it derives from that name now uses the customer's full
                                // name.
                                message.sendUserName = entity.fullName;
                                String messageText = SystemMsgManager.getInstance().getMessageText(message);
                                ViewHelper.setTextOrEmpty(conttent, messageText);
                            }
                            if (viewId == avartar.getId()) {
                                ImageDisplayUtils.displayImageFromUrl(entity.clientPicUrl, avartar, R.drawable.ui2_pic_client_circle);
                                avartar.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    return false;
                }
            };
            ClientViewBinder.bindViews(activity, message, id, defaultLoadOptions, eventCallback, views);
        } else {
            // Off the planner platform the name comes from the message, and the body from
            // SystemMsgManager's text for it.
            loadSenderAvatar(avartar, message);
            ViewHelper.setTextOrEmpty(name, message.sendUserName);
            String messageText = SystemMsgManager.getInstance().getMessageText(message);
            ViewHelper.setTextOrEmpty(conttent, messageText);
        }
        // The time is set on both branches, relative to now.
        ViewHelper.setTextOrEmpty(time, DateFormatter.formatRelativeDate(message.createTime));
    }


    @Override
    public void onDataChanged() {
        // A missing role model or an UNLOGIN role sends the user to the verification-code login
        // screen instead.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
            // Read marking runs before routing for every type: the server request answers in
            // onNetResult. The local store is marked at once, by the whole Feedback type for
            // feedback messages and by this message id otherwise.
            if (!message.isMarked) {
                String messageId = message.messageId;
                new MessageReadListener(activity, messageId).readMessage(this);

                if (message.messageType.equals(PushType.Feedback.getType())) {
                    SystemMsgManager.getInstance().markReadByMessageType(message.messageType);
                } else {
                    SystemMsgManager.getInstance().markReadByMessageId(messageId);
                }
            }
            // Both advisor appointment replies open the personal center. Feedback opens the
            // feedback list, and unagree messages show a dialog; any other type only gets the read
            // marking above.
            if (message.messageType.equals(PushType.AdvisorRefuseAppointment.getType())
                    || message.messageType.equals(PushType.AdvisorAccessAppointment.getType())) {
                // 打开个人中心
                openPersonalControl();
            } else if (message.messageType.equals(PushType.Feedback.getType())) {
                // 打开反馈列表界面
                activity.startActivity(new Intent(activity, FeedbakListActivity.class));
            }else if(message.messageType.equals(PushType.CustomerUnAgree.getType())){
                // The dialog shows the message's type name as title and its content as body.
                DialogHelper.showInfoDialog(message.getMessageTypeName(),message.getMessageContent(),activity);
                if (!message.isMarked) {
                    new MessageReadListener(activity, message.messageId).readMessage(this);
                }
            }
        } else {
            activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
        }
    }

    /**
     * 通过反射进入个人中心，并传入要显示的页面索引
     */
    private void openPersonalControl() {
        // If the class cannot be loaded by name, the trace is printed and nothing opens.
        try {
            Class<?> clazz = Class.forName("cn.com.dalrelix.JinKuPersonal.activity.PersonFinanceSecretTopControlActivity");
            Intent intent = new Intent(activity, clazz);
            // The index is passed under the full string key shown.
            intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 112);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetResult(Object... objs) {
        // Runs when a read request answers. It flips the flag once, saves the entity and redraws,
        // so the warning icon hides on the next bind.
        if (!message.isMarked) {
            message.isMarked = true;
            SystemMsgManager.getInstance().updateEntity(message);
            adapter.getAdapter().notifyDataSetChanged();
        }
    }


    @Override
    public void onItemUpdated(final List<?> datas, final int updatePosition, final long id) {
        if (activity instanceof Activity) {
            DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
                @Override
                public void onResultSelect(boolean result) {
                    // After the confirmation dialog reports, the server delete runs. Its response
                    // removes the entity from SystemMsgManager and the list entry, then redraws.
                    deleteMessage(activity, message.messageId, new NetResopnseImplListener() {
                        @Override
                        public <T> void onResponse(int code, String info, T obj) {
                            SystemMsgManager.getInstance().deleteEntity(message);
                            // The id argument, narrowed to int, is the index removed from datas.
                            datas.remove(Long.valueOf(id).intValue());
                            adapter.getAdapter().notifyDataSetChanged();
                        }
                    });
                }
            }, "删除该消息");
        }
    }
}
