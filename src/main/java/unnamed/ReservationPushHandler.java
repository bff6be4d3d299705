package unnamed;

import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SecretPushMessageEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventObject;
import cn.com.dalrelix.zalnetix.finance.secret.entity.StartAppEventParams;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.push.StartAppParams;

/**
 * A client's reservation: a tap on the push opens the reservation list, through the tab screen's start
 * params, whether the app is started by the tap or already running.
 */
public class ReservationPushHandler extends DefaultPushHandler {

	@Override
	public StartAppEventObject buildStartParams(Context context, SecretPushMessageEntity messageEntity) {
		StartAppParams params = new StartAppParams();
		params.goReservationList = true;
		return params;
	}

	@Override
	public void onPushForeground(Context context, SecretPushMessageEntity messageEntity) {
		context.startActivity(new Intent(context, GroupFinanceSecretTabActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.putExtra(StartAppEventParams.instanceStartParams, buildStartParams(context, messageEntity)));
	}
}
