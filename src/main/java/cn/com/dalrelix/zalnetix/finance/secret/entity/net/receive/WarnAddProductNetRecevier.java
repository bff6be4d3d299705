package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.EncodeRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 可加入预警的自选产品, a page at a time.
 */
public class WarnAddProductNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestGetProductInfo = 1113;

	public List<ProductInfoEntity> datas;

	public void netGetProductInfo(Context context, EncodeRequest request, NetResopnseListener listener) {
		URI uri = NetUtil.createUri("http", "www.advisor.example/portal/webapi", -1, "/api/Warning/WarnAddProduct", request.toEncodeRequest(), null);
		netDo(requestGetProductInfo, context, uri, listener, false);
	}
}
