package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 资讯列表 by category, a page at a time.
 */
public class GetNewsListNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2115;

	public List<HomePersonEntity_UI2.NewsBean> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("https", "www.service.example/jinku/webapi", -1, "/api/News/GetNewsList", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}
}
