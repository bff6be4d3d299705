/*
 * Looks up an advisor by userId over the network, then either opens the advisor detail screen or
 * starts a chat, as chosen by navTarget. Callers construct it and call start; if login is required
 * but no user is logged in, the login screen opens and no request is sent. The instance is its own
 * network listener. onResponse first stores the advisor info in detailInfo, and for CONSULT runs
 * SaveContactTask with this as listener; that task's later response opens the chat from the stored
 * detailInfo. Both responses therefore have to reach this same instance, in that order.
 */
package cn.com.dalrelix.zalnetix.finance.secret.control;

import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.EasemoChatActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel.Jole;
import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanDetailInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetPlanDetailInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo.AdvisorDetailInFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.SaveContactsNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

import com.android.volley.VolleyError;

import unnamed.EasemobManager;
import unnamed.SaveContactTask;

public class AdvisorInfoGoToControl extends NetResopnseImplListener {

	Context context;

	NavTarget navTarget;

	String userId;

	boolean loginRequired;

	/**
	 * Filled by the advisor-info response; the chat launch after the contact is saved reads
	 * easemobId from it and is skipped while it is still null.
	 */
	PlanDetailInfoEntity detailInfo = null;

	public AdvisorInfoGoToControl(Context context, String userId,
			boolean isLoginRequired, NavTarget navTarget) {

		this.context = context;
		this.userId = userId;
		this.loginRequired = isLoginRequired;
		this.navTarget = navTarget;

	}

	public void start() {
		// 拉取个人信息
		this.fetchAdvisorInfo();
	}

	private void fetchAdvisorInfo() {

		JoleControlModel control = FinanceSecretApplication.getmApplication()
				.getJoleControlModel();

		// Login is enforced only when loginRequired is set; otherwise a guest still fetches the
		// advisor info.
		if ((control.getCurrentUser() == null || control.jole == Jole.UNLOGIN) && loginRequired) {
			//打开登陆登陆记着页面
			startLoginActivity();
			return;
		} else {

			CommonSender commonSender = CommonSenderFactory
					.createCommonSender();

			// The location sent with the request comes from the logged-in user when there is one,
			// and otherwise from the application object.
			if (control.getCurrentUser() != null) {
				// 从个人信息更新当前地址
				commonSender.put("currentLongitude",
						control.getCurrentUser().currentLongitude);
				commonSender.put("currentLatitude",
						control.getCurrentUser().currentLatitude);

			} else {
				// 从APP里面更新当前地址
				FinanceSecretApplication app = FinanceSecretApplication.getmApplication();
				commonSender.put("currentLongitude",
						app.currentLongitude);
				commonSender.put("currentLatitude",
						app.currentLatitude);
			}
			commonSender.put("userId", userId);

			// The fingerprint is sent as the BeanRequest's code, not as a field of the sender.
			String code = RootApplication.getFingerPrint();

			BeanRequest<CommonSender> beanRequest = new BeanRequest(
					commonSender);
			beanRequest.code = code;

			// 从网络获取个人信息
			GetPlanDetailInfoNetRecevier getPlanDetailInfos = new GetPlanDetailInfoNetRecevier();

			getPlanDetailInfos.netGetAdvisorInfo(context, beanRequest,
					this);
		}
	}

	@Override
	public <T> void onResponse(int requestCode, String message, T obj) {

		super.onResponse(requestCode, message, obj);

		if (requestCode == GetPlanDetailInfoNetRecevier.requestGetAdvisorInfo
				&& obj instanceof GetPlanDetailInfoNetRecevier) {

			GetPlanDetailInfoNetRecevier data = (GetPlanDetailInfoNetRecevier) obj;
			if (data.datas != null) {
				this.detailInfo = data.datas;
				// Any target other than CONSULT, which here can only be DETAIL, opens the detail
				// screen.
				if (navTarget == NavTarget.CONSULT) {
					// 检查环信是否登陆，未登陆或理财师无环信账号则提示理财师不在线

					JoleControlModel control = FinanceSecretApplication.getmApplication().getJoleControlModel();

					if (EasemobManager.isLoggedIn()) {

						// The chat needs both a logged-in chat session and the advisor's chat id;
						// if either is missing, the advisor-offline toast shows instead.
						if (detailInfo.easemobId != null) {
							//创建联系人
							new SaveContactTask(context, control.getCurrentUser().easemobId, detailInfo.easemobId, this)
							.run();
						} else {
							// 提示用户环信信息异常,理财师不在线
							new ToastView(context, "理财师暂不在线，您可以先预约！")
									.show();
						}
					} else {
						// 提示用户环信信息异常,理财师不在线
						new ToastView(context, "理财师暂不在线，您可以先预约！")
								.show();
					}

				} else {
					// 进入详情
					Intent intent = new Intent(context,
							FuctionsFinanceSecretThirdControlActivity.class);

					// The extra keys are plain string literals, so any receiver must read the same
					// spellings; the advisor entity is passed whole under the params key.
					intent.putExtra(
							"cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX",
							1123);

					intent.putExtra("AdvisorDetailInFragment_NESSARY_PARAMS",
							data.datas);

					context.startActivity(intent);
				}
			}

		} else if( obj instanceof SaveContactsNetRecevier
				&& requestCode == SaveContactsNetRecevier.requestnetSaveContacts ){
			/**
			 * 跳入EasemoChatActivity
			 * */
			if(detailInfo != null){
				// Reached after SaveContactTask reports back through this listener; the chat opens
				// with the advisor's easemobId as target, and the return extra names the detail
				// fragment class.
				Intent intent = new Intent(context,
						EasemoChatActivity.class);
				//目标地址
				intent.putExtra("userId",detailInfo.easemobId);
				// 返回类名
				intent.putExtra("EasemoChatActivity_commin",
						AdvisorDetailInFragment.class.getCanonicalName());
				context.startActivity(intent);
			}
		}

	}

	@Override
	public void onErrorResponse(int requestCode, String message,
			VolleyError error) {
		super.onErrorResponse(requestCode, message, error);

		// Only this request code gets the offline toast; other failures get no handling here
		// beyond the superclass call.
		if (requestCode == 100) {

			new ToastView(context, "理财师暂不在线，您可以先预约！").show();
		}

	}

	private void startLoginActivity() {

		Intent intent = new Intent(context, LoginByVerifyCodeActivity.class);
		context.startActivity(intent);
	}

	public enum NavTarget{
		
		/**
		 * 进入详情页面
		 */
		DETAIL,
		/**进入咨询页面*/
		CONSULT;
	}

}
