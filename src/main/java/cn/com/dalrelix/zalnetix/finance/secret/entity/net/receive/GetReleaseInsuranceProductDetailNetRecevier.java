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
 * 发布的保险产品详情.
 */
public class GetReleaseInsuranceProductDetailNetRecevier extends AbstractUnLoginNetRecevier implements Serializable {

	public static final transient int requestCode = 2127;

	public InsuranceProductDetailEntity datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "api.finance.example/webapi", -1, "/api/ProductManager/GetReleaseInsuranceProductDetail", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	/** A released product as the insurance rows open it on the product detail, which reads it as a created product. */
	public static class InsuranceProductDetailEntity extends GetReleaseProductByPageNetRecevier.CreatedProductEntity {
		public String productId;
		public String type;
		public String productTypeDes;
		public String productStatus;
		public String productStatusDes;
		public String productSource;
		public String productUrl;
		public List<String> introduceImgs;
		public String ext;

		public String getProductId() {
			return productId;
		}

		public String getType() {
			return type;
		}

		public String getProductTypeDes() {
			return productTypeDes;
		}

		public String getProductStatus() {
			return productStatus;
		}

		public String getProductStatusDes() {
			return productStatusDes;
		}

		public String getProductSource() {
			return productSource;
		}

		public String getProductUrl() {
			return productUrl;
		}

		public List<String> getIntroduceImgs() {
			return introduceImgs;
		}

		public String getExt() {
			return ext;
		}
	}
}
