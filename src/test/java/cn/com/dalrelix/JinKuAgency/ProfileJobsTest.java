package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretChoosePicActivity;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.JinKuAgency.fuction.profile.GroupPersonFragment;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.profile.GroupRegisterOfficeAddressActivity;
import cn.com.dalrelix.zalnetix.finance.secret.location.BaiduSingleLocationService;
import com.baidu.location.LocationClient;

import java.lang.reflect.Field;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.login;
import static cn.com.dalrelix.JinKuAgency.AppDriver.newMobile;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** The Me tab and the advisor's own profile: the head card, the profile page, the signature. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
	private String mobile;

	@Before
	public void start() throws Exception {
		AppDriver.app();
		mobile = newMobile();
		login(mobile);
		while (nextStarted(0.2) != null) {
		}
	}

	/** The profile page as the Me tab's head card opens it. */
	static FragmentActivity profile() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		tabs.findViewById(R.id.click_FrameLayout).performClick();
		Intent head = nextStarted(2);
		assertEquals(GroupFinanceSecretChoosePicActivity.class.getName(), head.getComponent().getClassName());
		assertEquals(5, head.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		FragmentActivity page = (FragmentActivity) open(head);
		idle(1);
		return page;
	}

	@Test
	public void theMeTabShowsTheAdvisorAndItsHeadOpensTheProfile() throws Exception {
		GroupFinanceSecretTabActivity tabs = (GroupFinanceSecretTabActivity) open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		tabs.selectTab(3);
		idle(2);
		String name = "用户" + mobile.substring(7);
		assertEquals(name, ((TextView) tabs.findViewById(R.id.userLoginDescrible)).getText().toString());

		assertTrue(!"提现记录不存在".equals(ShadowToast.getTextOfLatestToast())); // no withdrawal yet is no error

		FragmentActivity page = profile();
		assertTrue(AppDriver.visible(page) instanceof GroupPersonFragment);
		assertEquals(name, ((TextView) page.findViewById(R.id.text_userinfo_person_name)).getText().toString());

		// the institution row: an agency with sub-branches is saved with the sub-branch picked, and kept when the Me tab refreshes
		chooseAgency(page, "招商银行");
		Intent branches = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals(3139, branches.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity branchList = open(branches);
		for (int i = 0; i < 150 && !AppDriver.rows(branchList.getWindow().getDecorView()).toString().contains("北京分行"); i++) {
			idle(0.2);
		}
		AppDriver.clickRow(branchList.getWindow().getDecorView(), "北京分行");
		shadowOf(page).receiveResult(branches, Activity.RESULT_OK, shadowOf(branchList).getResultIntent());
		idle(2);
		FragmentActivity again = profile();
		assertEquals("招商银行(北京分行)", ((TextView) again.findViewById(R.id.text_userinfo_person_officeorigin)).getText().toString());

		// a new advisor has not applied yet: the apply button sends the profile for review
		AppDriver.withText(again, "申请认证").performClick();
		idle(2);
		assertEquals("你的资料已提交审核，在48小时内系统会以短信的方式通知您", ShadowToast.getTextOfLatestToast());
		assertTrue(again.isFinishing());
		AppDriver.forgetStarted();
		int[] opens = {1112, 3134};
		String[] rows = {"性别", "个人简介"};
		for (int i = 0; i < rows.length; i++) {
			((android.view.View) AppDriver.withText(page, rows[i]).getParent()).performClick();
			assertEquals(rows[i], opens[i], nextStarted(2).getIntExtra(AppDriver.FINANCE_INDEX, -1));
		}
	}

	/** The agency screen: a sub-branch picked under one agency is cleared when another agency with sub-branches is picked, so it is not saved under it. */
	@Test
	public void aNewAgencyAsksForItsOwnSubBranch() throws Exception {
		Activity screen = open(AppDriver.ftop(1114));
		chooseAgency(screen, "招商银行");
		screen.findViewById(R.id.layout_userinfo_person_officeorigin_sub).performClick();
		Intent branches = null;
		for (int i = 0; i < 150 && branches == null; i++) {
			idle(0.2);
			org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
			branches = started == null ? null : started.intent;
		}
		assertEquals(3139, branches.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity branchList = open(branches);
		AppDriver.clickRow(branchList.getWindow().getDecorView(), "北京分行");
		branchList.findViewById(R.id.profile_ok).performClick();
		shadowOf(screen).receiveResult(branches, Activity.RESULT_OK, shadowOf(branchList).getResultIntent());
		assertEquals("北京分行", ((TextView) screen.findViewById(R.id.text_userinfo_person_officeorigin_sub)).getText().toString());

		chooseAgency(screen, "工商银行");
		assertEquals("", ((TextView) screen.findViewById(R.id.text_userinfo_person_officeorigin_sub)).getText().toString());
		cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		Long agency = user.agencyId;
		Long branch = user.subBranchID;
		screen.findViewById(R.id.profile_ok).performClick();
		assertEquals("请选择营业部", ShadowToast.getTextOfLatestToast());
		idle(2);
		assertTrue(!screen.isFinishing());
		assertEquals(agency, user.agencyId);
		assertEquals(branch, user.subBranchID);
	}

	/** Taps the agency row of the agency screen and picks the agency named in the picker it opens. */
	private static void chooseAgency(Activity screen, String name) throws Exception {
		screen.findViewById(R.id.layout_userinfo_person_officeorigin).performClick();
		Intent banks = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(109, banks.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity bankList = open(banks);
		pick(bankList, bankList.findViewById(R.id.stickyList), name);
		shadowOf(screen).receiveResult(banks, Activity.RESULT_OK, shadowOf(bankList).getResultIntent());
	}

	@Test
	public void aSignatureIsRequiredThenSavedAndShownOnTheProfile() throws Exception {
		FragmentActivity page = profile();
		page.findViewById(R.id.personalSignatureLayout).performClick();
		Intent edit = nextStarted(2);
		assertEquals(58, edit.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity signature = open(edit);
		signature.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入个性签名", ShadowToast.getTextOfLatestToast());
		String words = "专注养老规划" + mobile.substring(9);
		AppDriver.withText(signature, "请输入内容").setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三");
		assertEquals("0", ((TextView) signature.findViewById(R.id.text_number)).getText().toString());
		((TextView) signature.findViewById(R.id.content)).setText(words);
		signature.findViewById(R.id.profile_ok).performClick();
		idle(2);
		assertTrue(signature.isFinishing());

		FragmentActivity again = profile();
		assertEquals(words, ((TextView) again.findViewById(R.id.personalSignatureText)).getText().toString());
	}

	@Test
	public void aHeadPortraitFromTheAlbumIsCroppedAndUploaded() throws Exception {
		java.io.File png = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "album.png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
		FragmentActivity page = profile();
		String before = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().headImageUrl;
		page.findViewById(R.id.layout_userinfo_person_head_portrait).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choosePhotoLayout).performClick();
		Intent album = nextStarted(2);
		assertEquals(Intent.ACTION_PICK, album.getAction());
		shadowOf(page).receiveResult(album, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));

		Intent crop = nextStarted(2);
		assertEquals(3132, crop.getIntExtra(AppDriver.FINANCE_INDEX, -1));
		Activity clip = open(crop);
		idle(1);
		clip.findViewById(R.id.done).performClick();
		for (int i = 0; i < 20 && !clip.isFinishing(); i++) {
			idle(0.5);
		}
		assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
		shadowOf(page).receiveResult(crop, Activity.RESULT_OK, shadowOf(clip).getResultIntent());
		String url = before;
		for (int i = 0; i < 60 && (url == null || url.equals(before)); i++) {
			idle(0.5);
			url = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().headImageUrl;
		}
		assertNotNull(url);
		assertTrue(url.startsWith("http") && !url.equals(before));
	}

	/** The office address row: the first location fix lists the places near it; one picked, with its detail, is saved once the fix's city is one the app lists, else the city is asked for. */
	@Test
	public void anOfficeAddressNearTheLocationFixIsSaved() throws Exception {
		System.setProperty("baidu.location.latitude", "39.915");
		System.setProperty("baidu.location.longitude", "116.418");
		System.setProperty("baidu.location.city", "拉萨");
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		Activity map = pickPlace();
		assertEquals("请选择城市和办公地址", ShadowToast.getTextOfLatestToast());
		assertTrue(!map.isFinishing());
		System.setProperty("baidu.location.city", "北京");
		map = pickPlace();
		for (int i = 0; i < 50 && !map.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(map.isFinishing());
		assertEquals("招商银行北京分行5层501室 北京市中心路10号", FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().officeAddress);
	}

	/** Leaving the office address map ends its periodic location fixes. */
	@Test
	public void leavingTheOfficeAddressMapEndsItsFixes() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
		ActivityController<GroupRegisterOfficeAddressActivity> left = Robolectric.buildActivity(GroupRegisterOfficeAddressActivity.class).setup();
		Field service = GroupRegisterOfficeAddressActivity.class.getDeclaredField("locationService");
		Field client = BaiduSingleLocationService.class.getDeclaredField("client");
		service.setAccessible(true);
		client.setAccessible(true);
		LocationClient fixes = (LocationClient) client.get(service.get(left.get()));
		assertTrue(fixes.isStarted());
		left.pause().stop().destroy();
		assertFalse(fixes.isStarted());
	}

	/** Opens the office address map from the profile, picks the place 招商银行北京分行 near the fix and confirms it with its detail. */
	private static Activity pickPlace() throws Exception {
		profile().findViewById(R.id.layout_userinfo_person_officeaddress).performClick();
		Activity map = open(nextStarted(2));
		android.widget.ListView places = map.findViewById(R.id.resultList);
		for (int i = 0; i < 50 && (places.getAdapter() == null || places.getAdapter().isEmpty()); i++) {
			idle(0.2);
		}
		AppDriver.clickRow(map.getWindow().getDecorView(), "招商银行北京分行");
		android.app.Dialog detail = ShadowDialog.getLatestDialog();
		((TextView) detail.findViewById(R.id.etContents)).setText("5层501室");
		detail.findViewById(R.id.tvConfirm).performClick();
		idle(1);
		return map;
	}

	/** The profile's "more" page, opened from the profile, once the advisor's details came from the server. */
	static Activity morePage() throws Exception {
		profile().findViewById(R.id.layout_userinfo_moreLayout).performClick();
		Intent more = nextStarted(2);
		assertEquals(9, more.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		return open(more);
	}

	/** Taps a row of the more page until its picker opens (the page answers no tap before the details came), and picks a name there. */
	private static void edit(Activity page, int row, int index, String name) throws Exception {
		Intent picker = null;
		for (int i = 0; i < 150 && picker == null; i++) {
			page.findViewById(row).performClick();
			idle(0.2);
			org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
			picker = started == null ? null : started.intent;
		}
		assertEquals(index, picker.getIntExtra(AppDriver.FRAGMENT_INDEX, -1));
		Activity list = open(picker);
		pick(list, list.findViewById(R.id.stickyList), name);
		shadowOf(page).receiveResult(picker, Activity.RESULT_OK, shadowOf(list).getResultIntent());
	}

	/** Taps the row of a city or institution picker that names the one wanted, once the list has it. */
	private static void pick(Activity list, android.widget.AdapterView<?> rows, String name) {
		for (int t = 0; t < 150 && !list.isFinishing(); t++) {
			idle(0.2); // the picker fills its list from the server when the app's start could not
			for (int i = 0; i < rows.getAdapter().getCount() && !list.isFinishing(); i++) {
				Object item = rows.getAdapter().getItem(i);
				if (name.equals(item instanceof cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity
						? ((cn.com.dalrelix.zalnetix.finance.secret.entity.CityInfoEntity) item).cityName
						: item instanceof cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity
						? ((cn.com.dalrelix.zalnetix.finance.secret.entity.AgencyInfoEntity) item).agencyName : null)) {
					rows.performItemClick(null, i, rows.getAdapter().getItemId(i));
				}
			}
		}
	}

	@Test
	public void theMorePageSavesTheCityAndInstitutionPicked() throws Exception {
		Activity page = morePage();
		assertTrue(!page.findViewById(R.id.profile_ok).isShown());
		edit(page, R.id.city_layout, 6, "南京");
		// the city picker's search finds a city by its pinyin and by its initials
		Activity search = open(new Intent(RuntimeEnvironment.getApplication(), cn.com.dalrelix.zalnetix.finance.secret.widget.fragment.SearchFragmentControlActivity.class)
				.putExtra("DatasRefreshFragment_OPeration", cn.com.dalrelix.zalnetix.finance.secret.control.SearchType.City));
		for (String key : new String[] {"su", "nj"}) {
			((TextView) search.findViewById(R.id.searchEdit)).setText(key);
			String city = key.equals("su") ? "苏州" : "南京";
			for (int i = 0; i < 50 && !AppDriver.rows(search.getWindow().getDecorView()).contains(city); i++) {
				idle(0.2);
			}
			assertTrue(key + " " + AppDriver.rows(search.getWindow().getDecorView()), AppDriver.rows(search.getWindow().getDecorView()).contains(city));
		}
		edit(page, R.id.organization_layout, 7, "招商银行");
		assertEquals("南京", ((TextView) page.findViewById(R.id.city_text)).getText().toString());
		page.findViewById(R.id.profile_ok).performClick();
		for (int i = 0; i < 150 && !page.isFinishing(); i++) {
			idle(0.2);
		}
		assertTrue(page.isFinishing());

		Activity again = morePage();
		TextView city = again.findViewById(R.id.city_text);
		for (int i = 0; i < 150 && !"南京".contentEquals(city.getText()); i++) {
			idle(0.2);
		}
		assertEquals("南京", city.getText().toString());
		assertEquals("招商银行", ((TextView) again.findViewById(R.id.organization_text)).getText().toString());
		assertEquals("", ((TextView) again.findViewById(R.id.personal_signature_text)).getText().toString());
	}

	/** After a refused review an advisor without a business card is told on the profile that one is needed; the row opens its upload. */
	@Test
	public void aRefusedAdvisorWithoutACardIsAskedToUploadOne() throws Exception {
		FragmentActivity page = profile();
		assertTrue(!page.findViewById(R.id.vAddBusinessCard).isShown());
		page.findViewById(R.id.applyCertification).performClick(); // a new advisor gave no institution or office: refused
		idle(2);
		FragmentActivity again = profile();
		assertTrue(again.findViewById(R.id.vAddBusinessCard).isShown());
		assertEquals("请上传名片", ((TextView) again.findViewById(R.id.text_userinfo_person_business_card_error)).getText().toString());
		again.findViewById(R.id.vAddBusinessCard).performClick();
		assertEquals(cn.com.dalrelix.JinKuAgency.activity.UploadBusinessCardActivity.class.getName(),
				shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}
}
