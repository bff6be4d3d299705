/*
 * Handles the start screen's messages. What 1 shows the advertisement, passes 5 to updateCountdown
 * and starts mTimer, or moves on when there is no ad image. What 2 moves on through host. Other
 * codes, and all messages while host is null, are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.start.FinanceSecretStartActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class StartPageHandler extends Handler {

	/**
	 * activity supplies the ad data and views; host receives the countdown and the next-page call.
	 */
	final FinanceSecretStartActivity activity;
	FinanceSecretStartActivity host;

	public StartPageHandler(FinanceSecretStartActivity activity, FinanceSecretStartActivity host) {
		this.activity = activity;
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		if (host == null)
			return;
		switch (msg.what) {
		case 1:
			if (FinanceSecretStartActivity.getAppActivityEntity(activity) == null
					|| TextUtils.isEmpty(FinanceSecretStartActivity.getAppActivityEntity(activity).getImageUrl())) {
				//没有广告
				activity.goNext();
				break;
			}
			final String imageUrl = FinanceSecretStartActivity.getAppActivityEntity(activity)
					.getImageUrl();
			ImageDisplayUtils.displayImageOrPlaceholder(imageUrl, FinanceSecretStartActivity.getAdvertisement(activity),
					R.drawable.fuction_start_default_bg);

			if(!TextUtils.isEmpty(FinanceSecretStartActivity.getAppActivityEntity(activity).getLinkUrl())){
				// The ad is clickable only when a link URL exists, and OpenH5Listener opens that
				// link.
				FinanceSecretStartActivity.getAdvertisement(activity).setOnClickListener(new OpenH5Listener(this));
			}

			int countdowntime = 5;
			host.updateCountdown(countdowntime);
			activity.vSkip.setVisibility(View.VISIBLE);
			activity.mTimer.start();
			break;
		case 2:
			host.goNext();
			break;
		}
	}

}
