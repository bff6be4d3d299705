package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "理财说" posts (M4): writing a post with a title, tags and text, sent to the server for review. */
@RunWith(RobolectricTestRunner.class)
public class FinanceTalkJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
	}

	/** M4: a post needs a title, a tag (picked on the tag page) and text; then it is submitted for review. */
	@Test
	public void writePost() throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.etTitle)).setText("养老规划要趁早");
		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("至少选择一个标签！", ShadowToast.getTextOfLatestToast());

		page.findViewById(R.id.vAddTagsParent).performClick();
		Intent tagsIntent = nextStarted(2);
		assertEquals(AddFinanceTalkTagsActivity.class.getName(), tagsIntent.getComponent().getClassName());
		Activity tags = open(tagsIntent);
		RecyclerView list = tags.findViewById(R.id.rv);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		tags.findViewById(R.id.profile_ok).performClick();
		assertTrue(tags.isFinishing());
		shadowOf(page).receiveResult(tagsIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.etContents)).setText("三十岁开始每月定投，六十岁时的养老金缺口会小很多。");
		page.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertEquals("提交成功，等待后台审核", ShadowToast.getTextOfLatestToast());
		assertTrue(page.isFinishing());
	}
}
