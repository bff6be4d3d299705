package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.net.URI;
import java.util.List;

import unnamed.NetUtil;

/**
 * 理财师发布的理财产品, a page at a time.
 */
public class GetReleaseProductByPageNetRecevier extends AbstractLoginedNetRecevier implements Serializable {

	public static final transient int requestCode = 2128;

	public List<CreatedProductEntity> datas;

	public void netDo(Context context, CommonSender sender, NetResopnseListener listener) {
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = RootApplication.getFingerPrint();
		URI uri = NetUtil.createUri("http", "api.finance.example/webapi", -1, "/api/ProductManager/GetReleaseProductByPage", request.toEncodeRequest(), null);
		netDo(requestCode, context, uri, listener, false);
	}

	public static class CreatedProductEntity implements Serializable {
		public String id;
		public String productName;
		public String productType;
		public String riskProfile;
		public String investmentThreshold;
		public String returnRate;
		public String period;
		public String branch;
		public String description;
		public String images;
		public int status;
		public String reason;
		public String shareUrl;
		public String updatedDate;

		public String getId() {
			return id;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getProductType() {
			return productType;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public String getRiskProfile() {
			return riskProfile;
		}

		public void setRiskProfile(String riskProfile) {
			this.riskProfile = riskProfile;
		}

		public String getInvestmentThreshold() {
			return investmentThreshold;
		}

		public void setInvestmentThreshold(String investmentThreshold) {
			this.investmentThreshold = investmentThreshold;
		}

		public String getReturnRate() {
			return returnRate;
		}

		public void setReturnRate(String returnRate) {
			this.returnRate = returnRate;
		}

		public String getPeriod() {
			return period;
		}

		public void setPeriod(String period) {
			this.period = period;
		}

		public String getBranch() {
			return branch;
		}

		public void setBranch(String branch) {
			this.branch = branch;
		}

		public String getDescription() {
			return description;
		}

		public void setDescription(String description) {
			this.description = description;
		}

		public String getImages() {
			return images;
		}

		public void setImages(String images) {
			this.images = images;
		}

		public int getStatus() {
			return status;
		}

		public String getReason() {
			return reason;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public String getUpdatedDate() {
			return updatedDate;
		}
	}
}
