/*
 * H5 page that labels its menu 发送 (send) and appends hideRecommendAdvisor=true to the page URL in
 * initRefreshView; each call appends the parameter again.
 */
package cn.com.dalrelix.zalnetix.finance.secret.easemob.chat;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;

import unnamed.ViewUtils;

public class SendReportPageH5Activity extends CommonH5Activity {
	@Override
	public void initRefreshView() {
        ViewUtils.setText(vMenu, (CharSequence) "发送");
		H5Bean mH5Bean = this.mH5Bean;
		mH5Bean.url=mH5Bean.url+"&hideRecommendAdvisor=true";
	}
}
