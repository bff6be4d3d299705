package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;

import unnamed.NetUtil;

/**
 * 启动页活动: the start page's activity image and its link; asked for before login too.
 */
public class GetAppActivityNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2107;

	public AppActivityEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "www.service.example/webapi", -1, "/api/CommonInfo/GetAppActivity", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class AppActivityEntity implements Serializable {
		public String imageUrl;
		public String linkUrl;
		public String title;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getTitle() {
			return title;
		}
	}
}
