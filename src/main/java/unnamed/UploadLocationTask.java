/*
 * Uploads the logged-in user's location when run() executes. It sends nothing when no user is
 * logged in or when either coordinate on the application object is null. Otherwise it sends the
 * user id, registration type label, city, province, address string and both coordinates with the
 * device fingerprint. Both response callbacks are empty, so neither success nor failure has any
 * effect here.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

public class UploadLocationTask extends NetResopnseImplListener implements
		Runnable {

	@Override
	public void run() {
		uploadUserLocation();
	}

	private void uploadUserLocation() {
		FinanceSecretApplication app = FinanceSecretApplication
				.getmApplication();
		JoleControlModel mJoleControlModel = app.getJoleControlModel();
		if (mJoleControlModel.getCurrentUser() == null) {
			return;
		}
		// Only the coordinates gate the upload. City, province and address are read from the
		// application as they are and may be null.
		if (app.currentLatitude != null && app.currentLongitude != null) {
			String city = app.city;
			String province = app.province;
			String addrStr = app.addrStr;
			Long userId = mJoleControlModel.getCurrentUser().getId();
			String userType = ViewHelper.getRegisterTypeLabel();
			CommonSender sender = new CommonSender();
			sender.put("userId", userId);
			sender.put("userType", userType);
			sender.put("city", city);
			sender.put("province", province);
			sender.put("addrStr", addrStr);
			sender.put("currentLatitude", app.currentLatitude);
			sender.put("currentLongitude", app.currentLongitude);
			String code = RootApplication.getFingerPrint();
			BeanLoginedRequest request = new BeanLoginedRequest<>(sender);
			request.code = code;
			EmptyCommonLoginedNetRecevier n = new EmptyCommonLoginedNetRecevier();
			// The application object is passed as the context, so the task holds no activity
			// reference.
			n.netUpLoadUserLocations(app, request, this);
		}
	}

	/**
	 * Overriding with an empty body drops the reply instead of passing it to the superclass
	 * handling.
	 */
	@Override
	public <T> void onResponse(int method, String description, T t) {
	}

	@Override
	public void onErrorResponse(int returnCode, String responseAsString,
			VolleyError error) {
	}

}
