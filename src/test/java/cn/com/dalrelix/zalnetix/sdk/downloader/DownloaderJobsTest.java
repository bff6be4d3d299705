package cn.com.dalrelix.zalnetix.sdk.downloader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.com.dalrelix.JinKuAgency.AppDriver;
import cn.com.dalrelix.JinKuAgency.activity.GroupFinanceSecretTabActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.APKUpdateNetRecevier;
import unnamed.ApkUpdater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The download service as the APK update uses it: the file fetched, checked by its MD5, each step broadcast, and the APK offered for install. */
@RunWith(RobolectricTestRunner.class)
public class DownloaderJobsTest {
	private final List<String> heard = new ArrayList<>();

	@Before
	public void start() {
		AppDriver.app();
		RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				heard.add(intent.getIntExtra(DownloaderService.STATUS, -1) + " " + intent.getLongExtra(DownloaderService.CURRENTSIZE, -1) + "/" + intent.getLongExtra(DownloaderService.TOTALSIZE, -1) + " " + intent.getStringExtra(DownloaderService.DOWNLOADER_SAVE_PATH) + " " + intent.getStringExtra(DownloaderService.DOWNLOADER_ERROR_INFO));
			}
		}, new IntentFilter(DownloaderService.getActionBroadcast()));
	}

	private static final String URL = "http://www.update-server.example/webapi/app/latest.apk";

	static String md5(String url) throws Exception {
		MessageDigest md = MessageDigest.getInstance("MD5");
		try (InputStream in = new URL(url).openStream()) {
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0; ) md.update(b, 0, n);
		}
		StringBuilder s = new StringBuilder();
		for (byte x : md.digest()) s.append(String.format("%02x", x));
		return s.toString();
	}

	/** Starts the APK update's download as the update check does, and runs the service it starts. */
	private void download(String md5) throws Exception {
		APKUpdateNetRecevier.APKUpdateRecever update = new APKUpdateNetRecevier.APKUpdateRecever();
		update.apkUrl = URL;
		update.apkName = "latest.apk";
		update.versionNo = 200;
		update.apkMd5 = md5;
		ApkUpdater.startDownload(update);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(DownloaderService.class, service).create().handleIntent();
		for (int i = 0; i < 50 && (heard.isEmpty() || heard.get(heard.size() - 1).startsWith("1 ")); i++) {
			AppDriver.idle(0.2);
		}
	}

	@Test
	public void theUpdateDownloadsTheApkChecksItsMd5AndBroadcastsProgressThenTheSavedFile() throws Exception {
		String md5 = md5(URL);
		AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), GroupFinanceSecretTabActivity.class));
		AppDriver.forgetStarted();
		download(md5);
		assertEquals(2, heard.size());
		assertTrue(heard.get(0), heard.get(0).matches("1 (\\d+)/\\1 null null"));
		String path = heard.get(1).split(" ")[2];
		assertTrue(heard.get(1), heard.get(1).startsWith("2 -1/-1 ") && path.endsWith("latest.apk"));
		assertEquals(md5, md5(new File(path).toURI().toString()));
		// the tab screen offers the downloaded APK for install, through the app's FileProvider
		Intent install = AppDriver.nextStarted(2);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("cn.com.dalrelix.JinKuAgency.provider", install.getData().getAuthority());
	}

	@Test
	public void aFileThatFailsTheMd5CheckIsReportedAndRemoved() throws Exception {
		download("00000000000000000000000000000000");
		String last = heard.get(heard.size() - 1);
		assertTrue(last, last.startsWith("3 ") && last.endsWith(" 下载文件校验不正确，请重新下载"));
		assertFalse(new File(last.split(" ")[2]).exists());
	}

	/** A stop asked for while the download runs is taken at once, before the download reports its end, and the download then ends. */
	@Test
	public void aStopDuringTheDownloadIsTakenAtOnce() throws Exception {
		APKUpdateNetRecevier.APKUpdateRecever update = new APKUpdateNetRecevier.APKUpdateRecever();
		update.apkUrl = URL;
		update.apkName = "latest.apk";
		update.versionNo = 200;
		update.apkMd5 = md5(URL);
		ApkUpdater.startDownload(update);
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildIntentService(DownloaderService.class, start).create().handleIntent();
		MainDownLoader loader = DownloaderService.loaderCorge.get(URL).get();
		for (int i = 0; i < 200 && loader.getState() != Thread.State.TIMED_WAITING; i++) {
			Thread.sleep(50); // until the loader watches its segments
		}
		Robolectric.buildIntentService(DownloaderService.class, new Intent(start).setAction(DownloaderService.getStopActionDownloader())).create().handleIntent();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			assertFalse(sent.getIntExtra(DownloaderService.STATUS, -1) == DownloaderService.STATUS_COMPLETED); // no end reported yet
		}
		for (int i = 0; i < 100 && loader.isAlive(); i++) {
			Thread.sleep(100);
		}
		assertFalse(loader.isAlive());
	}

	/** A finished download longer than its expected size is cut back to that size, its first bytes kept. */
	@Test
	public void aDownloadLongerThanItsExpectedSizeIsTrimmedToIt() throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "long.apk");
		byte[] all = new byte[20000];
		for (int i = 0; i < all.length; i++) all[i] = (byte) i;
		Files.write(file.toPath(), all);
		MainDownLoader loader = new MainDownLoader(new MainDownLoadFileInfo(null, URL, file.getParent(), "long.apk", 12345L, 1, "", 200f), null);
		Method copy = MainDownLoader.class.getDeclaredMethod("copyFileToBuffer", String.class, Long.class);
		copy.setAccessible(true);
		assertEquals(true, copy.invoke(loader, file.getPath(), 12345L));
		assertTrue(Arrays.equals(Arrays.copyOf(all, 12345), Files.readAllBytes(file.toPath())));
	}
}
