/*
 * Sends the request held in the request field to the server and, once a response arrives, copies
 * its non-empty profile parameters onto the logged-in user before saving that user.
 * updateCachedUser writes the current user to the main database and sends an
 * UpdateUserInfoRootEvent; it does nothing when no one is logged in, there is no current user, or
 * the user has no id.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.UpdateUserInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

/**
 * 同步用户信息，并更新当前登录情况下的本地用户信息数据库
 *
 */
public class UserInfoUpdater implements Runnable{
	/**
	 * Must be set before run, because both the call and the response handler read it.
	 */
	BeanLoginedRequest<CommonSender> request;

	@Override
	public void run() {
		EmptyCommonLoginedNetRecevier receiver = new EmptyCommonLoginedNetRecevier();
		receiver.netGetUpdateCommonInfo(RootApplication.getRootApplication(), request, new NetResopnseImplListener() {

			@Override
			public <T> void onResponse(int code, String msg, T data) {
				// The response code, message and data are not read; values come from the
				// parameters that were sent.
				JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
				if (model == null || model.jole == JoleControlModel.Jole.UNLOGIN) {
					return;
				}else{
					UserModel usermodel = model.getCurrentUser();
					if(usermodel == null){
						return;
					}
					// Each field is copied only when its parameter is present and not an empty
					// string, e.g. a blank title keeps the stored title; concatenating "" turns
					// the value into a String.
					if (request.getParam().get("fullName") != null && !"".equals(request.getParam().get("fullName"))) {
						usermodel.fullName = request.getParam().get("fullName") + "";// 设置用户姓名
					}
					if (request.getParam().get("gender") != null && !"".equals(request.getParam().get("gender"))) {
						usermodel.gender = request.getParam().get("gender") + "";// 设置用户姓别
					}
					if (request.getParam().get("title") != null && !"".equals(request.getParam().get("title"))) {
						usermodel.title = request.getParam().get("title") + "";// 设置用户职位
					}
					if (request.getParam().get("yearIncome") != null && !"".equals(request.getParam().get("yearIncome"))) {
						usermodel.yearIncome = request.getParam().get("yearIncome") + "";
					}
					updateCachedUser();
				}
			}
			
		});
	}
	
	
	public static void updateCachedUser() {
		JoleControlModel model = FinanceSecretApplication.getmApplication().getJoleControlModel();
		
		if (model == null || model.jole == JoleControlModel.Jole.UNLOGIN) {
			return;
		}else{
			UserModel usermodel = model.getCurrentUser();
			if(usermodel == null){
				return;
			}
			if (usermodel.id != null) {
				FinanceSecretApplication.updateUserModel(usermodel, FinanceSecretApplication.getMainSqlService().openConnect());
				FinanceSecretApplication.getMainSqlService().closeConnect();
				// The event is tagged with this class's simple name, and the connection is closed
				// before it is sent.
				FinanceSecretApplication.getmApplication().sendRootEvent(new UpdateUserInfoRootEvent(UserInfoUpdater.class.getSimpleName()));
			}
		}
	}

}
