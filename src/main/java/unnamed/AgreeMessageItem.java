/*
 * Builds and handles one list row for a customer-agree system message, and reacts to taps and
 * delete requests on it. bindView fills a shared row layout. It first sets an unread marker from
 * isMarked. On the financial-planner platform it passes the name, content and avatar views to
 * ClientViewBinder and fills each one from the customer entity its callback reports; on other
 * platforms it fills them straight from the message. A tap in onDataChanged needs a logged-in
 * role: it opens the customer-pool page for the sender by reflection, then asks the server to mark
 * the message read. That reply arrives in onNetResult, which saves the read flag and redraws the
 * adapter. onItemUpdated asks for confirmation, then deletes the message on the server, in
 * SystemMsgManager and in the list.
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
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResultListener;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

import java.lang.reflect.Method;
import java.util.List;

public class AgreeMessageItem extends BaseNotificationItem implements NetResultListener {
    Activity activity;
    int viewType;
    View itemView;
    ViewGroup parentView;
    int position;
    NotReadSystemMsgEntity message;
    AdapterProvider<NotReadSystemMsgEntity> adapter;

    public AgreeMessageItem(Activity activity, int viewType, View convertView, ViewGroup parent,int position,NotReadSystemMsgEntity message, AdapterProvider<NotReadSystemMsgEntity> adapter) {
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
        // still supplies the layout params.
        return LayoutInflater.from(activity).inflate(R.layout.item_order_notifiacation, parentView, false);
    }

    @Override
    public void bindView(View view) {

        CircleImageView avartar = ViewHolder.findCachedView(view, R.id.img_tx);
        ImageView warn = ViewHolder.findCachedView(view, R.id.img_warn);
        TextView name = ViewHolder.findCachedView(view, R.id.text_name);
        TextView time = ViewHolder.findCachedView(view, R.id.text_time);
        TextView conttent = ViewHolder.findCachedView(view, R.id.text_contant);
        // The warning icon shows only when isMarked is explicitly false, and a null isMarked hides
        // it like a read message. INVISIBLE keeps the icon's space, so the row does not shift when
        // it toggles.
        if (message.isMarked != null && message.isMarked == false) {
            warn.setVisibility(View.VISIBLE);
        } else {
            warn.setVisibility(View.INVISIBLE);
        }
        // On the planner platform the three views are not filled from message fields.
        // ClientViewBinder gets them with the current user's id, and the callback below fills
        // whichever view each event names.
        if (FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner) {
            Long id = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
            View[] views = new View[]{
                    name,
                    conttent,
                    avartar,
            };
            LoadOptions defaultLoadOptions = ClientViewBinder.newDefaultLoadOptions();
            EventCallback eventCallback = new EventCallback() {
                @Override
                public boolean onEvent(Object... objs) {
                    // Only "ShowFoundDatas" events are handled: objs[1] is the id of the view to
                    // fill and objs[2] the found customer. Each id is compared on its own, so one
                    // event updates only the view it names.
                    if (("" + objs[0]).equals("ShowFoundDatas")) {
                        if (objs.length >= 2) {
                            Integer viewId = Integer.valueOf("" + objs[1]);
                            ClientCustomerEntity entity = (ClientCustomerEntity) (objs[2]);
                            if (viewId == name.getId()) {
                                ViewHelper.setTextOrEmpty(name, entity.fullName);
                                name.setVisibility(View.VISIBLE);
                            }
                            if (viewId == conttent.getId()) {
                                // The customer's full name is stored into the message before the
                                // content is shown, so code that reads the same entity later sees
                                // the resolved name.
                                message.sendUserName = entity.fullName;
                                ViewHelper.setTextOrEmpty(conttent, message.messageContent);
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
            // Off the planner platform the sender name comes from the message, and the body comes
            // from SystemMsgManager's text for it rather than from messageContent.
            loadSenderAvatar(avartar, message);
            ViewHelper.setTextOrEmpty(name, message.sendUserName);
            String messageText = SystemMsgManager.getInstance().getMessageText(message);
            ViewHelper.setTextOrEmpty(conttent, messageText);
         }
        // The time is set on both branches, from createTime formatted relative to now.
        ViewHelper.setTextOrEmpty(time, DateFormatter.formatRelativeDate(message.createTime));
    }


    @Override
    public void onDataChanged() {
        // Any tap needs a role model whose role is not UNLOGIN; otherwise the verification-code
        // login screen opens instead.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {
            if (message.messageType.equals(PushType.CustomerAgree.getType())) {
                // Only customer-agree messages with a sender id navigate; every other type, or a
                // null sendUserId, leaves the tap with no effect.
                if (message.sendUserId == null)
                    return;

                // 通过反射打开客户池页面
                try {
                    // The page class is looked up by name at run time, and goToPage is invoked
                    // statically (null receiver) with the context, the sender id and true. If
                    // lookup or invoke throws, the trace is printed and the read request is
                    // skipped, because it comes after the invoke.
                    Class<?> clazz = Class.forName("cn.com.dalrelix.JinKuAgency.invoke.GoCustomerPoolControl");
                    Method method = clazz.getMethod("goToPage", Context.class, Long.class, Boolean.class);
                    method.invoke(null, activity, message.sendUserId.longValue(),true);
                    if (!message.isMarked) {
                        new MessageReadListener(activity, message.messageId).readMessage(this);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            } 
        } else {
            activity.startActivity(new Intent(activity, LoginByVerifyCodeActivity.class));
        }
    }

    @Override
    public void onNetResult(Object... objs) {
        // Runs when the read request answers. It flips the flag once, saves the entity, and
        // redraws the list so the warning icon hides on the next bind.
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
                    // then drops the entity from SystemMsgManager and the list entry before
                    // redrawing.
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
