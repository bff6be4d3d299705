/*
 * Fills a Bundle with share parameters and hands it to the Tencent SDK, one method sharing to QQ
 * and one to Qzone; the outcome goes to the given IUiListener.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

public class QqShareHelper
{
	public static void shareToQQ(Activity activity, Tencent tencent,
			IUiListener listener, String title, String summary,
			String targetUrl, String imageUrl, String appName)
	{
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		params.putString("imageLocalUrl", imageUrl);
		params.putString("appName", appName);
		tencent.shareToQQ(activity, params, listener);
	}

	public static void shareToQzone(Activity activity, Tencent tencent,
			IUiListener listener, String title, String summary,
			String targetUrl, ArrayList<String> imageUrls, String appName)
	{
		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", title);
		params.putString("summary", summary);
		params.putString("targetUrl", targetUrl);
		// The image list key is added only when there is at least one image; a null or empty list
		// leaves it out.
		if (imageUrls != null && imageUrls.size() > 0)
		{
			params.putStringArrayList("imageUrl", imageUrls);
		}
		params.putInt("cflag", 1);
		params.putString("appName", appName);
		tencent.shareToQzone(activity, params, listener);
	}
}
