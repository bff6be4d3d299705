package cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.BooleanSupplier;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceTalkDraftEntity;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;

import jp.wasabeef.richeditor.RichEditor;

import static cn.com.dalrelix.JinKuAgency.AppDriver.clickRow;
import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;
import static cn.com.dalrelix.JinKuAgency.AppDriver.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * "理财说" posts: the advisor's list of published posts and its search, posts under review or refused,
 * local drafts, writing a post with a title, tags and text, and reading one with likes
 * and comments.
 */
@RunWith(RobolectricTestRunner.class)
public class FinanceTalkJobsTest {

	@Before
	public void setUp() throws Exception {
		AppDriver.app();
		AppDriver.login(AppDriver.newMobile());
		idle(2);
		AppDriver.forgetStarted();
	}

	/** A post needs a title, a tag (picked on the tag page) and text; then it is submitted for review. */
	@Test
	public void writePost() throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.etTitle)).setText("养老规划要趁早");
		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("至少选择一个标签！", ShadowToast.getTextOfLatestToast());

		pickFirstTag(page);
		assertNotNull(withText(page.findViewById(R.id.vTagsParent), "资产配置"));
		page.findViewById(R.id.profile_ok).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) page.findViewById(R.id.etContents)).setText("三十岁开始每月定投，六十岁时的养老金缺口会小很多。");
		page.findViewById(R.id.profile_ok).performClick();
		until(page::isFinishing);
		assertEquals("提交成功，等待后台审核", ShadowToast.getTextOfLatestToast());
	}

	/** A picture picked from the phone's gallery is uploaded and put in the text by its server address. */
	@Test
	public void insertPicture() throws Exception {
		File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
		assertTrue(dcim.isDirectory() || dcim.mkdirs());
		try (FileOutputStream out = new FileOutputStream(new File(dcim, "chart.png"))) {
			Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Activity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		editor.findViewById(R.id.ivImage).performClick();
		Intent pick = nextStarted(2);
		Activity picker = open(pick);
		RecyclerView grid = picker.findViewById(R.id.picture_recycler);
		grid.findViewHolderForAdapterPosition(0).itemView.performClick();
		picker.findViewById(R.id.id_ll_ok).performClick();
		until(picker::isFinishing);
		shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
		until(() -> ((RichEditor) editor.findViewById(R.id.etContents)).getHtml().contains("<img src=\"http"));
	}

	/** The list shows the advisor's published posts; typing a word searches them; a tap opens the post. */
	@Test
	public void browseAndSearchPosts() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		post("教育金怎么存", "孩子出生就开始准备。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		talk.findViewById(R.id.profile_ok).performClick();
		assertEquals(AddFinanceTalkActivity.class.getName(), nextStarted(2).getComponent().getClassName());
		until(() -> rows(talk).size() == 2);
		assertTrue(rows(talk).toString(), rows(talk).toString().contains("养老规划要趁早"));

		((EditText) talk.findViewById(R.id.etSearch)).setText("教育金");
		until(() -> rows(talk).size() == 1);
		assertTrue(rows(talk).get(0).contains("教育金怎么存"));
		clickRow(talk.getWindow().getDecorView(), "教育金怎么存");
		Intent preview = nextStarted(2);
		assertEquals(PreviewFinanceTalkActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("教育金怎么存", ((GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean)
				preview.getSerializableExtra("EXTRA_KEY_SERIALIZABLE")).getTitle());
	}

	/** A post's swipe menu pins it first or deletes it, on the server as well. */
	@Test
	public void pinAndDeletePosts() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		post("教育金怎么存", "孩子出生就开始准备。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		until(() -> rows(talk).size() == 2);
		String last = rows(talk).get(1).contains("养老规划要趁早") ? "养老规划要趁早" : "教育金怎么存";
		String other = last.equals("养老规划要趁早") ? "教育金怎么存" : "养老规划要趁早";
		AppDriver.row(talk.getWindow().getDecorView(), last).findViewById(R.id.vMenuLeft).performClick();
		until(() -> rows(talk).get(0).contains(last));
		AppDriver.row(talk.getWindow().getDecorView(), other).findViewById(R.id.vDelete).performClick();
		until(() -> rows(talk).size() == 1);

		Activity again = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		until(() -> rows(again).size() == 1);
		assertTrue(rows(again).get(0).contains(last));
	}

	/** Opened for a planner, the list shows that planner's published posts only, without tabs or the add menu, and searches within them. */
	@Test
	public void browseAPlannersPosts() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		post("保本的理财", "稳赚。");
		long planner = me();
		AppDriver.login(AppDriver.newMobile());
		until(() -> me() != planner);
		post("教育金怎么存", "孩子出生就开始准备。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class)
				.putExtra("EXTRA_KEY_STRING", String.valueOf(planner)));
		assertEquals("理财说", ((TextView) talk.findViewById(R.id.title)).getText().toString());
		assertFalse(talk.findViewById(R.id.rg).isShown());
		assertFalse(talk.findViewById(R.id.profile_ok).isShown());
		until(() -> rows(talk).size() == 1);
		assertTrue(rows(talk).get(0).contains("养老规划要趁早"));
		((EditText) talk.findViewById(R.id.etSearch)).setText("教育金");
		until(() -> rows(talk).isEmpty());
	}

	/** A refused post is kept out of the published list and shown with its reason under review; edited, it is published. */
	@Test
	public void refusedPostIsEditedAndPublished() throws Exception {
		post("保本高收益的秘密", "稳赚不赔。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		talk.findViewById(R.id.rbFinanceTalkListOtherStatus).performClick();
		until(() -> rows(talk).size() == 1);
		assertTrue(rows(talk).get(0), rows(talk).get(0).contains("未通过") && rows(talk).get(0).contains("拒绝理由：含有承诺收益的内容"));
		clickRow(talk.getWindow().getDecorView(), "保本高收益的秘密");
		Activity edit = open(nextStarted(2));
		until(() -> withText(edit.findViewById(R.id.vTagsParent), "资产配置") != null);
		((EditText) edit.findViewById(R.id.etTitle)).setText("长期投资的秘密");
		((EditText) edit.findViewById(R.id.etContents)).setText("分散配置，长期持有。");
		edit.findViewById(R.id.profile_ok).performClick();
		until(edit::isFinishing);

		until(() -> rows(talk).isEmpty());
		talk.findViewById(R.id.rbFinanceTalkList).performClick();
		until(() -> rows(talk).size() == 1);
		assertTrue(rows(talk).get(0).contains("长期投资的秘密"));
	}

	/** The review tab's swipe menu deletes a refused post on the server. */
	@Test
	public void deleteRefusedPost() throws Exception {
		post("保本高收益的秘密", "稳赚不赔。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		talk.findViewById(R.id.rbFinanceTalkListOtherStatus).performClick();
		until(() -> rows(talk).size() == 1);
		AppDriver.row(talk.getWindow().getDecorView(), "保本高收益的秘密").findViewById(R.id.vDelete).performClick();
		until(() -> rows(talk).isEmpty());
	}

	/** Leaving the editor saves a draft on request; the drafts tab opens it again, and submitting it drops it. */
	@Test
	public void saveAndSubmitDraft() throws Exception {
		Activity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		((EditText) editor.findViewById(R.id.etTitle)).setText("家庭资产配置");
		((EditText) editor.findViewById(R.id.etContents)).setText("先留足半年的生活费。");
		editor.onBackPressed();
		choose("保存");
		assertTrue(editor.isFinishing());

		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		talk.findViewById(R.id.rbFinanceTalkDraft).performClick();
		idle(1);
		clickRow(talk.getWindow().getDecorView(), "家庭资产配置");
		Intent intent = nextStarted(2);
		assertTrue(intent.getSerializableExtra("EXTRA_KEY_SERIALIZABLE") instanceof FinanceTalkDraftEntity);
		Activity draft = open(intent);
		assertEquals("先留足半年的生活费。", ((EditText) draft.findViewById(R.id.etContents)).getText().toString().trim());
		pickFirstTag(draft);
		draft.findViewById(R.id.profile_ok).performClick();
		until(draft::isFinishing);
		until(() -> rows(talk).isEmpty());
	}

	/** A draft's swipe menu deletes it from the phone; leaving without a title, or with "不保存", stores none. */
	@Test
	public void deleteDraftAndLeaveWithoutSaving() throws Exception {
		Activity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		((EditText) editor.findViewById(R.id.etTitle)).setText("家庭资产配置");
		editor.onBackPressed();
		choose("保存");
		Activity other = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		((EditText) other.findViewById(R.id.etTitle)).setText("不留的草稿");
		other.onBackPressed();
		choose("不保存");
		assertTrue(other.isFinishing());
		Activity untitled = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		untitled.onBackPressed();
		assertTrue(untitled.isFinishing());

		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		talk.findViewById(R.id.rbFinanceTalkDraft).performClick();
		idle(1);
		assertEquals(1, rows(talk).size());
		AppDriver.row(talk.getWindow().getDecorView(), "家庭资产配置").findViewById(R.id.vDelete).performClick();
		assertTrue(rows(talk).isEmpty());
		Activity again = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		again.findViewById(R.id.rbFinanceTalkDraft).performClick();
		idle(1);
		assertTrue(rows(again).isEmpty());
	}

	/** A post opened from the list can be liked and unliked, commented on, and a comment answered. */
	@Test
	public void likeAndCommentOnPost() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		until(() -> rows(talk).size() == 1);
		clickRow(talk.getWindow().getDecorView(), "养老规划要趁早");
		Activity page = open(nextStarted(2));
		CheckBox like = page.findViewById(R.id.cbLike);
		until(() -> "0".contentEquals(like.getText()));
		like.performClick();
		until(() -> "1".contentEquals(like.getText()));

		page.findViewById(R.id.vComment).performClick();
		assertFalse(like.isShown());
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText("   ");
		dialog.findViewById(R.id.dialog_comment_bt).performClick();
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
		comment("说得好，收藏了。");
		assertTrue(like.isShown());
		until(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tvComment)).getText()));
		View row = AppDriver.row(page.getWindow().getDecorView(), "说得好，收藏了。");
		String name = ((TextView) row.findViewById(R.id.tvName)).getText().toString();
		row.findViewById(R.id.tvReply).performClick();
		assertEquals("回复 " + name + " 的评论:", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_comment_et)).getHint().toString());
		comment("谢谢支持");
		until(() -> "2".contentEquals(((TextView) page.findViewById(R.id.tvComment)).getText()));
		ViewGroup answers = AppDriver.row(page.getWindow().getDecorView(), "说得好，收藏了。").findViewById(R.id.commentsView);
		assertEquals(name + " 回复 " + name + "：谢谢支持", ((TextView) answers.getChildAt(0)).getText().toString());
		answers.getChildAt(0).performClick();
		comment("不客气");
		until(() -> "3".contentEquals(((TextView) page.findViewById(R.id.tvComment)).getText()));

		like.performClick();
		until(() -> "0".contentEquals(like.getText()));
		assertFalse(like.isChecked());
	}

	/** From an advisor's page (opened from an H5 page): its "理财说" section lists the advisor's published posts; a tap opens one, "更多" all of them. */
	@Test
	public void postsOnAnAdvisorsPage() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		post("保本的理财", "稳赚。");
		CommonH5Activity h5 = (CommonH5Activity) open(new Intent(RuntimeEnvironment.getApplication(), CommonH5Activity.class)
				.putExtra("EXTRA_KEY_SERIALIZABLE", new H5Bean("", "理财师", "http://www.finance-app.example/advisor.html")));
		h5.detail(String.valueOf(me()));
		Activity advisor = open(nextStarted(4));
		until(() -> withText(advisor, "养老规划要趁早") != null);
		assertNull(withText(advisor, "保本的理财"));
		((View) withText(advisor, "养老规划要趁早").getParent()).performClick();
		Intent preview = nextStarted(2);
		assertEquals(PreviewFinanceTalkActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("养老规划要趁早", ((GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean)
				preview.getSerializableExtra("EXTRA_KEY_SERIALIZABLE")).getTitle());

		// its "更多" lists all the advisor's published posts
		withText(advisor.findViewById(R.id.vFinanceTalk), "更多").performClick();
		Intent more = nextStarted(2);
		assertEquals(String.valueOf(me()), more.getStringExtra("EXTRA_KEY_STRING"));
		Activity talk = open(more);
		until(() -> rows(talk).size() == 1);
		assertTrue(rows(talk).get(0).contains("养老规划要趁早"));
	}

	/** Logged out, a reader still sees a post and its comments, but a like is taken back and "回复" leads to the login screen. */
	@Test
	public void readPostLoggedOut() throws Exception {
		post("养老规划要趁早", "三十岁开始每月定投。");
		Activity talk = open(new Intent(RuntimeEnvironment.getApplication(), FinanceTalkActivity.class));
		until(() -> rows(talk).size() == 1);
		clickRow(talk.getWindow().getDecorView(), "养老规划要趁早");
		Intent preview = nextStarted(2);
		open(preview).findViewById(R.id.vComment).performClick();
		comment("说得好，收藏了。");
		open(AppDriver.top(4)).findViewById(R.id.layout_exit).performClick();
		until(() -> !AppDriver.loggedIn());

		Activity page = open(preview);
		CheckBox like = page.findViewById(R.id.cbLike);
		until(() -> "1".contentEquals(((TextView) page.findViewById(R.id.tvComment)).getText()));
		like.performClick();
		idle(1);
		assertFalse(like.isChecked());
		assertEquals("0", like.getText().toString());
		AppDriver.forgetStarted();
		AppDriver.row(page.getWindow().getDecorView(), "说得好，收藏了。").findViewById(R.id.tvReply).performClick();
		assertEquals(LoginByVerifyCodeActivity.class.getName(), nextStarted(2).getComponent().getClassName());
	}

	/** The editor's preview needs a title and text, and shows them with no like or comment bar. */
	@Test
	public void previewWhileWriting() throws Exception {
		Activity editor = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		editor.findViewById(R.id.tvPreview).performClick();
		assertEquals("请输入标题！", ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.etTitle)).setText("养老规划要趁早");
		editor.findViewById(R.id.tvPreview).performClick();
		assertEquals("请输入内容！", ShadowToast.getTextOfLatestToast());
		((EditText) editor.findViewById(R.id.etContents)).setText("三十岁开始每月定投。");
		editor.findViewById(R.id.tvPreview).performClick();
		Activity preview = open(nextStarted(2));
		assertEquals("预览", ((TextView) preview.findViewById(R.id.title)).getText().toString());
		assertNotNull(withText(preview, "养老规划要趁早"));
		assertFalse(preview.findViewById(R.id.cbLike).isShown());
		assertFalse(preview.findViewById(R.id.vComment).isShown());
	}

	/** Writes a post on the editor, with the first tag. */
	private static void post(String title, String text) throws Exception {
		Activity page = open(new Intent(RuntimeEnvironment.getApplication(), AddFinanceTalkActivity.class));
		((EditText) page.findViewById(R.id.etTitle)).setText(title);
		((EditText) page.findViewById(R.id.etContents)).setText(text);
		pickFirstTag(page);
		page.findViewById(R.id.profile_ok).performClick();
		until(page::isFinishing);
		AppDriver.forgetStarted();
	}

	private static void pickFirstTag(Activity page) throws Exception {
		page.findViewById(R.id.vAddTagsParent).performClick();
		Intent tagsIntent = nextStarted(2);
		assertEquals(AddFinanceTalkTagsActivity.class.getName(), tagsIntent.getComponent().getClassName());
		Activity tags = open(tagsIntent);
		RecyclerView list = tags.findViewById(R.id.rv);
		list.findViewHolderForAdapterPosition(0).itemView.performClick();
		tags.findViewById(R.id.profile_ok).performClick();
		assertTrue(tags.isFinishing());
		shadowOf(page).receiveResult(tagsIntent, Activity.RESULT_OK, shadowOf(tags).getResultIntent());
	}

	/** Taps a row of the dialog the app shows last. */
	private static void choose(String item) {
		((View) withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item).getParent()).performClick();
	}

	private static void comment(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.dialog_comment_et)).setText(text);
		ShadowToast.reset();
		dialog.findViewById(R.id.dialog_comment_bt).performClick();
		until(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	private static long me() {
		return FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser().getId();
	}

	private static List<String> rows(Activity page) {
		return AppDriver.rows(page.getWindow().getDecorView());
	}

	/** Waits up to 30 s for what the server's reply shows. */
	private static void until(BooleanSupplier shown) {
		for (int i = 0; i < 150 && !shown.getAsBoolean(); i++) {
			idle(0.2);
		}
		assertTrue(shown.getAsBoolean());
	}
}
