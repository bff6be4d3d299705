/*
 * Row for customer-add system messages. On the FinancialPlanner platform, bindView passes the
 * name, content and avatar views to ClientViewBinder and fills each one from the customer handed
 * back to the callback; elsewhere it fills them from the entity, using a rule based on message
 * age. onDataChanged opens the customer pool page through reflection for three customer-add types
 * and marks the message read. onNetResult saves the read state, and onItemUpdated deletes after
 * confirmation.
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

import java.util.List;

public class OrderNotificationItem extends BaseNotificationItem implements NetResultListener {

	int position;
	View itemView;
	ViewGroup parent;
	int kind;
	NotReadSystemMsgEntity entity;
	AdapterProvider<NotReadSystemMsgEntity> adapterHolder;
	Activity activity;

	public OrderNotificationItem(Activity activity, int position, View itemView, ViewGroup parent, int kind, NotReadSystemMsgEntity entity, AdapterProvider<NotReadSystemMsgEntity> adapterHolder) {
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
		return LayoutInflater.from(activity).inflate(R.layout.item_order_notifiacation, parent, false);
	}

	@Override
	public void bindView(View view) {
		final CircleImageView img_tx = (CircleImageView) ViewHolder.findCachedView(view, R.id.img_tx);
		ImageView img_warn = (ImageView) ViewHolder.findCachedView(view, R.id.img_warn);
		final TextView text_name = (TextView) ViewHolder.findCachedView(view, R.id.text_name);
		TextView text_time = (TextView) ViewHolder.findCachedView(view, R.id.text_time);
		final TextView text_contant = (TextView) ViewHolder.findCachedView(view, R.id.text_contant);

		if (entity.isMarked != null && !entity.isMarked) {
			img_warn.setVisibility(View.VISIBLE);
		} else {
			img_warn.setVisibility(View.INVISIBLE);
		}
		
		if(FinanceSecretApplication.getmApplication().getCurrentPlatform()==CurrentPlatformModel.FinancialPlanner){
			View[] v ={ text_name,text_contant,img_tx };
			// Needs a logged-in user, because getCurrentUser() is dereferenced directly.
			Long id = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id;
			LoadOptions options = ClientViewBinder.newDefaultLoadOptions();
			EventCallback callback = new EventCallback(){
				@Override
				public boolean onEvent(Object... evt) {
					// evt[1] is the id of the view to fill, evt[2] the found customer
					if (("" + evt[0]).equals("ShowFoundDatas") && evt.length >=2) {
						// evt[1] is parsed from its string form; a non-numeric value would throw
						// inside the callback.
						Integer ref = Integer.valueOf("" + evt[1]);
						ClientCustomerEntity item = (ClientCustomerEntity)evt[2];
						
						// The Integer is unboxed against the int view id, so each view is matched
						// by value.
						if(ref == text_name.getId()){
							ViewHelper.setTextOrEmpty(text_name, item.fullName);
							text_name.setVisibility(View.VISIBLE);
						}
						if(ref == text_contant.getId()){
							// Writes the customer's name back into the shared entity before
							// showing messageContent.
							entity.sendUserName = item.fullName;
							ViewHelper.setTextOrEmpty(text_contant, entity.messageContent);
						}
						if (ref == img_tx.getId()) {
							ImageDisplayUtils.displayImageFromUrl(item.clientPicUrl, img_tx, R.drawable.ui2_pic_client_circle);
							img_tx.setVisibility(View.VISIBLE);
						}
					}
					return false;
				}
			};
			ClientViewBinder.bindViews(activity, entity, id,options,callback,v);
		}else{
			loadSenderAvatar(img_tx, entity);

			// messages older than three days show the sender's name, newer ones a "new customer" label
			if(entity.createTime!=null ){
				// Three days is 3*24*3600*1000 = 259,200,000 ms, which fits in an int. A message
				// from four days ago shows the sender name; one from a day ago shows the label.
				if(System.currentTimeMillis() - entity.createTime.getTime() > 3 * 24 * 3600 * 1000){
					ViewHelper.setTextOrEmpty(text_name, entity.sendUserName);
				}else{
					ViewHelper.setTextOrEmpty(text_name, "新客户");
				}
				
			}else{
				// With no creation time, the sender name is shown.
				ViewHelper.setTextOrEmpty(text_name, entity.sendUserName);
			}
			
			ViewHelper.setTextOrEmpty(text_contant, SystemMsgManager.getInstance().getMessageText(entity));
			
		}
		
		
		// The time is filled on both platform paths.
		ViewHelper.setTextOrEmpty(text_time, DateFormatter.formatRelativeDate(entity.createTime));
	}

	@Override
	public void onDataChanged() {
		if (FinanceSecretApplication.getmApplication().getJoleControlModel() == null || FinanceSecretApplication.getmApplication().getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
			activity.startActivity(new Intent(activity,LoginByVerifyCodeActivity.class));
			return;
		}
		
		// Only these three customer-add types open a page; other types do nothing.
		if(entity.messageType.equals(PushType.CustomerAddByZhuDong.getType())
				|| entity.messageType.equals(PushType.CustomerAddByConsult.getType())
				|| entity.messageType.equals(PushType.CustomerAddByReversion.getType())){
			
			// Without a sender id, nothing opens and the message stays unread.
			if( entity.sendUserId == null)
				return;
			try {
				// opens the customer pool page through reflection
				Class<?> cls = Class.forName("cn.com.dalrelix.JinKuAgency.invoke.GoCustomerPoolControl");
				// goToPage is static, so null is the target. If the class or method is absent at
				// runtime, the catch logs it and the read marking is skipped.
				cls.getMethod("goToPage", Context.class,Long.class,Boolean.class).invoke(null, activity,entity.sendUserId.longValue(),true);
				
				if(!entity.isMarked){
					new MessageReadListener(activity, entity.messageId).readMessage(OrderNotificationItem.this);
				}
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
	}
	
	@Override
	public void onNetResult(Object... params) {
		// Any result, whatever its params, marks the entity read; the save and redraw happen only
		// on the first call.
		if(!entity.isMarked){
			entity.isMarked = true;
			SystemMsgManager.getInstance().updateEntity(entity);
			adapterHolder.getAdapter().notifyDataSetChanged();
		}
	}

	@Override
	public void onItemUpdated(final List<?> list, final int position, final long id) {
		// activity is typed as Activity, so this only rules out null.
		if(activity instanceof Activity){
			DialogHelper.showDeleteDialog(activity, R.style.dialog_theme, new DialogResultListener() {
				@Override
				public void onResultSelect(boolean isConfirm) {
					OrderNotificationItem.this.deleteMessage(activity, entity.messageId, new NetResopnseImplListener() {
						@Override
						public <T> void onResponse(int shouldShowErrorMsg, String errorMsg, T data) {
							SystemMsgManager.getInstance().deleteEntity(entity);
							// Removes by index, so id must match the row's position in list.
							list.remove(((Long)id).intValue());
							adapterHolder.getAdapter().notifyDataSetChanged();
						}
					});
				}
			},"删除该消息");
		}
	}
}
