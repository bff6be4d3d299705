package cn.com.dalrelix.zalnetix.finance.secret;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTipControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.UI2_HomeWebViewActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.MakitIndexEntity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home page of a logged-in advisor and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class FinanceHomeJobsTest {
	static final String INDEX = "cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX";

	@Before
	public void logIn() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
	}

	private Activity home() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(0);
		idle(3);
		return tabs;
	}

	private static Intent top(int index) {
		return new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretTopControlActivity.class).putExtra(INDEX, index);
	}

	/** A banner from CommonInfo/GetBanner opens its link in the home web view. */
	@Test
	public void bannerOpensItsLink() throws Exception {
		Activity home = home();
		ViewPager pager = home.findViewById(R.id.banner_contaner).findViewById(R.id.banner_viewpager);
		assertEquals(3, pager.getAdapter().getCount());
		pager.getChildAt(0).performClick();
		Intent web = nextStarted(2);
		assertEquals(UI2_HomeWebViewActivity.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("UI2_HomeWebViewActivity_NESSARY_PARAMS").endsWith(".html"));
	}

	/** The news block groups News/GetHomeNews by category; "more" lists a category's news (News/GetNewsList). */
	@Test
	public void newsMoreListsTheNewsOfACategory() throws Exception {
		Activity home = home();
		assertNotNull(withText(home, "宏观"));
		home.findViewById(R.id.vNewsMore).performClick();
		Intent more = nextStarted(2);
		assertEquals(3140, more.getIntExtra(INDEX, 0));
		Activity news = open(more);
		idle(2);
		assertNotNull(withText(news, "央行公开市场操作维持流动性合理充裕"));
		withText(news, "基金").performClick();
		idle(2);
		assertNotNull(withText(news, "公募基金规模创历史新高"));
	}

	/** The best-advisor ranking (BestAdvisors/GetBestAdvisors) lists the advisors who signed up. */
	@Test
	public void bestAdvisorsListed() throws Exception {
		Activity best = open(top(1119));
		idle(2);
		assertTrue(((ListView) best.findViewById(R.id.layout_ptoducts_listview)).getAdapter().getCount() > 0);
	}

	/** An index from the market block shows its history (IndexList/GetIndexHistory). */
	@Test
	public void indexShowsItsHistory() throws Exception {
		MakitIndexEntity index = new MakitIndexEntity();
		index.code = "000001";
		index.name = "上证指数";
		Activity info = open(top(1122).putExtra("INDEXT_CODE", index));
		idle(2);
		assertNotNull(withText(info, "上证指数"));
		assertEquals(View.GONE, info.findViewById(R.id.layout_NONE).getVisibility());
	}

	/** The company articles list (CompanyArticles/GetCompanyArticleList). */
	@Test
	public void articlesListed() throws Exception {
		Activity articles = open(top(1121));
		idle(2);
		assertNotNull(withText(articles, "家庭保险怎么买"));
	}

	/** The first-use tip closes its host when tapped. */
	@Test
	public void tipClosesWhenTapped() throws Exception {
		Activity tip = open(new Intent(RuntimeEnvironment.getApplication(), FuctionsFinanceSecretTipControlActivity.class).putExtra(INDEX, 3137));
		withText(tip, "我知道了").performClick();
		assertTrue(tip.isFinishing());
	}
}
