package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Work schedule: the calendar's "+" adds an entry for the chosen day. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
	}

	/** A time and a work item are required; then the entry is added on the server. */
	@Test
	public void addScheduleEntry() throws Exception {
		Calendar day = new Calendar();
		day.setYear(2026);
		day.setMonth(12);
		day.setDay(16);
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AddScheduleActivity.class).putExtra("EXTRA_KEY_SERIALIZABLE", day));
		page.findViewById(R.id.tvSave).performClick();
		assertEquals("请选择时间！", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.tvTime).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.datepicker_sure).performClick();
		assertFalse(((TextView) page.findViewById(R.id.tvTime)).getText().toString().isEmpty());
		page.findViewById(R.id.tvSave).performClick();
		assertEquals("请输入工作事项！！", ShadowToast.getTextOfLatestToast());

		((EditText) page.findViewById(R.id.etContents)).setText("拜访客户，讲解养老规划");
		page.findViewById(R.id.tvSave).performClick();
		idle(2);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
}
