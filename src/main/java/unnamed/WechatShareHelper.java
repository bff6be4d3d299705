package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.ByteArrayOutputStream;

import cn.com.dalrelix.zalnetix.sdk.widget.toast.ToastView;

/**
 * Shares a web page to WeChat: scene 1 a chat, scene 2 the moments timeline. The thumbnail is a
 * drawable or an image loaded from a URL.
 */
public class WechatShareHelper {

	private static final int THUMB_SIZE = 100;

	public static void share(int scene, Activity activity, IWXAPI api, String url, String title,
			String description, int thumbResId) {
		if (!installed(activity, api))
			return;
		send(scene, api, url, title, description, BitmapFactory.decodeResource(activity.getResources(), thumbResId));
	}

	public static void share(final int scene, Activity activity, final IWXAPI api, final String url,
			final String title, final String description, String thumbUrl) {
		if (!installed(activity, api))
			return;
		ImageLoader.getInstance().loadImage(thumbUrl, new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				send(scene, api, url, title, description, null);
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				send(scene, api, url, title, description, loadedImage);
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		});
	}

	/** Tells the person when WeChat is not installed (the share may run off the main thread). */
	static boolean installed(final Activity activity, IWXAPI api) {
		if (api.isWXAppInstalled())
			return true;
		activity.runOnUiThread(() -> new ToastView(activity, "未检测到微信客户端").show());
		return false;
	}

	static void send(int scene, IWXAPI api, String url, String title, String description, Bitmap thumb) {
		WXWebpageObject page = new WXWebpageObject();
		page.webpageUrl = url;
		WXMediaMessage message = new WXMediaMessage(page);
		message.title = title;
		message.description = description;
		if (thumb != null) {
			Bitmap scaled = Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			scaled.compress(Bitmap.CompressFormat.JPEG, 85, bytes);
			message.thumbData = bytes.toByteArray();
		}
		SendMessageToWX.Req request = new SendMessageToWX.Req();
		request.transaction = "webpage" + System.currentTimeMillis();
		request.message = message;
		request.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		api.sendReq(request);
	}
}
