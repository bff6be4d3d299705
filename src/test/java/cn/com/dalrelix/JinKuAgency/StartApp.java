package cn.com.dalrelix.JinKuAgency;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;

import static cn.com.dalrelix.JinKuAgency.AppDriver.idle;
import static cn.com.dalrelix.JinKuAgency.AppDriver.nextStarted;
import static cn.com.dalrelix.JinKuAgency.AppDriver.open;

/**
 * The app's start command (see README): runs the app under Robolectric as Android starts it, the manifest's
 * Application, then the launcher activity, and follows the screens the app opens itself: the consent dialog,
 * the start screen, the guide on a first run and the tab screen with each tab. Then it logs in by verification
 * code as a new advisor (mobile from -Dstart.mobile, else a new one) and shows the tabs again.
 * Each screen reached is printed (activity, fragments, visible texts) and saved as a PNG under target/screens/.
 * The backend stand-in runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private final File dir = new File("target/screens");
	private int count;

	@Test
	public void run() throws Exception {
		Application app = AppDriver.app();
		dir.mkdirs();
		System.out.println("Application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		GroupFinanceSecretTabActivity tabs = null;
		while (intent != null && tabs == null) {
			Activity activity = open(intent);
			show(activity);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				show("dialog", dialog.getWindow().getDecorView());
				View confirm = dialog.findViewById(R.id.vConfirm);
				if (confirm != null) {
					confirm.performClick();
				}
			}
			ViewPager pager = activity.findViewById(R.id.viewpage);
			if (pager != null && pager.getAdapter() != null) {
				for (int i = 1; i < pager.getAdapter().getCount(); i++) {
					pager.setCurrentItem(i, false);
					idle(1);
					show(activity);
				}
				View start = find(pager, R.id.opView);
				if (start != null) {
					start.performClick();
				}
			}
			if (activity instanceof GroupFinanceSecretTabActivity) {
				tabs = (GroupFinanceSecretTabActivity) activity;
			} else {
				intent = nextStarted(15);
			}
		}
		showTabs(tabs);

		String mobile = System.getProperty("start.mobile", AppDriver.newMobile());
		System.out.println("== Logging in by verification code as " + mobile);
		AppDriver.login(mobile);
		System.out.println("   logged in: " + AppDriver.loggedIn());
		idle(3);
		showTabs(tabs);
	}

	private void showTabs(GroupFinanceSecretTabActivity tabs) throws Exception {
		for (int tab = 0; tab < 4; tab++) {
			tabs.selectTab(tab);
			idle(3);
			show(tabs);
		}
	}

	private void show(Activity activity) throws Exception {
		StringBuilder fragments = new StringBuilder();
		if (activity instanceof FragmentActivity) {
			for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
				if (fragment.isVisible()) {
					fragments.append(' ').append(fragment.getClass().getSimpleName());
				}
			}
		}
		System.out.println("== Screen: " + activity.getClass().getName() + "  fragments:" + fragments);
		show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
	}

	private void show(String name, View root) throws Exception {
		List<String> texts = new ArrayList<>();
		AppDriver.texts(root, texts);
		System.out.println("   texts: " + texts);
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File(dir, String.format("%02d-%s.png", ++count, name));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screenshot: " + file);
	}

	private static View find(ViewGroup group, int id) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i).findViewById(id);
			if (view != null && view.isShown()) {
				return view;
			}
		}
		return null;
	}
}
