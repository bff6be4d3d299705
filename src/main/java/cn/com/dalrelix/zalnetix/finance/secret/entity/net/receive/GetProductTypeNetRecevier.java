package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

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
 * 产品类型 (advisor skills).
 */
public class GetProductTypeNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2122;

	public List<ProductTypeEntity> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "api.finance.example/webapi", -1, "/api/ProductManager/GetProductType", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class ProductTypeEntity implements Serializable {
		public String productType;
		public String productTypeName;

		public String getProductType() {
			return productType;
		}

		public String getProductTypeName() {
			return productTypeName;
		}
	}
}
