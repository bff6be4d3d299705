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
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start command (see README): runs the app under Robolectric as Android starts it, the manifest's
 * Application, then the launcher activity, and follows the screens the app opens itself: the consent dialog,
 * the start screen, the guide on a first run and the tab screen. Each screen reached is printed (activity,
 * fragments, visible texts) and saved as a PNG under target/screens/. The backend stand-in runs meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	private final File dir = new File("target/screens");
	private int count;

	@Test
	public void run() throws Exception {
		BackendServer.start();
		dir.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		System.out.println("Application: " + app.getClass().getName());
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		while (intent != null) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			idle(2);
			show(activity);
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				show("dialog", dialog.getWindow().getDecorView());
				View confirm = dialog.findViewById(cn.com.dalrelix.zalnetix.sdk.R.id.vConfirm);
				if (confirm != null) {
					confirm.performClick();
				}
			}
			ViewPager pager = activity.findViewById(cn.com.dalrelix.zalnetix.sdk.R.id.viewpage);
			if (pager != null && pager.getAdapter() != null) {
				for (int i = 1; i < pager.getAdapter().getCount(); i++) {
					pager.setCurrentItem(i, false);
					idle(1);
					show(activity);
				}
				View start = find(pager, cn.com.dalrelix.zalnetix.sdk.R.id.opView);
				if (start != null) {
					start.performClick();
				}
			}
			if (activity instanceof GroupFinanceSecretTabActivity) {
				for (int tab = 1; tab < 4; tab++) {
					((GroupFinanceSecretTabActivity) activity).selectTab(tab);
					idle(3);
					show(activity);
				}
				break;
			}
			intent = next(app, 15);
		}
	}

	private Intent next(Application app, int seconds) {
		for (int i = 0; i < seconds * 5; i++) {
			Intent intent = shadowOf(app).getNextStartedActivity();
			if (intent != null) {
				return intent;
			}
			idle(0.2);
		}
		return null;
	}

	/** Runs the main looper while the app's network threads answer. */
	private static void idle(double seconds) {
		for (int i = 0; i < seconds * 10; i++) {
			ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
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
		StringBuilder texts = new StringBuilder();
		texts(root, texts);
		System.out.println("   texts:" + texts);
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

	private static void texts(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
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
