package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;

/** Advisors (K1): an H5 page's "detail" button opens an advisor's profile with what the server holds of that advisor. */
@RunWith(RobolectricTestRunner.class)
public class AdvisorJobsTest {

	@Before
	public void setUp() {
		AppDriver.app();
	}

	/** K1: the profile (3#1123) shows the advisor's name as the server keeps it. */
	@Test
	public void advisorProfileFromAnH5Page() throws Exception {
		String other = AppDriver.newMobile();
		AppDriver.login(other);
		String otherId = String.valueOf(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().id);
		idle(2);
		AppDriver.forgetStarted();

		CommonH5Activity page = (CommonH5Activity) open(new Intent(RuntimeEnvironment.getApplication(), CommonH5Activity.class)
				.putExtra("EXTRA_KEY_SERIALIZABLE", new H5Bean("", "理财师", "http://www.finance-app.example/advisor.html")));
		page.detail(otherId); // what the page's script calls
		Intent profile = nextStarted(4);
		assertEquals(FuctionsFinanceSecretThirdControlActivity.class.getName(), profile.getComponent().getClassName());
		assertEquals(1123, profile.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		Activity screen = open(profile);
		assertEquals("用户" + other.substring(7), ((TextView) screen.findViewById(R.id.txt_contant_name)).getText().toString());
	}
}
