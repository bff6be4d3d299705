/*
 * Fetches banner entries without requiring login, as it extends AbstractUnLoginNetRecevier. The
 * caller passes a BeanRequest of CommonSender, whose encoded form becomes the query of the
 * CommonInfo/GetBanner URI handed to netDo with a negative request code.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.JinKuAgency.entity.GroupBannerInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class AssetGroupBannerDataNetReceiver extends AbstractUnLoginNetRecevier implements Serializable {

	private static final long serialVersionUID = 1771506128578009053L;

	public List<GroupBannerInfoEntity> datas;

	/**
	 * Negative, unlike the positive codes of most sibling receivers; it must stay distinct from
	 * any other code the same listener handles.
	 */
	public static final transient int requestGetGroupBannerInfo = -5201314;

	public void netGetGroupBannerInfo(Context context, BeanRequest<CommonSender> input, NetResopnseListener listener) {
		netDo(requestGetGroupBannerInfo, context, NetUtil.createUri("https", "www.service-host.example/app/webapi", -1,
				"/api/CommonInfo/GetBanner", input.toEncodeRequest(), null), listener, false);
	}
}
