package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretInputControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.top;
import static org.junit.Assert.assertEquals;

/** Planner investment templates (L1): the five risk templates with their state from the server, each opening its editor. */
@RunWith(RobolectricTestRunner.class)
public class TemplateJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
	}

	/** L1: a new advisor's templates are all not yet made; tapping the balanced one opens the template editor for that risk. */
	@Test
	public void templatesOpenTheirEditor() throws Exception {
		Activity page = open(top(34));
		assertEquals("0", ((TextView) page.findViewById(R.id.investTemplateState3)).getText().toString());
		page.findViewById(R.id.investTemplate3).performClick();
		Intent editor = nextStarted(2);
		assertEquals(FuctionsFinanceSecretInputControlActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(3112, editor.getIntExtra(AppDriver.FINANCE_INDEX, 0));
		assertEquals(RiskProfileType.BLC, editor.getSerializableExtra("AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS"));
		open(editor);
	}
}
