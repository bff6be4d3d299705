package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractLoginedNetRecevier;

import java.io.Serializable;
import java.util.List;

/**
 * 理财师发布的保险产品, a page at a time.
 */
public class GetProductManagerByPageNetRecevier extends AbstractLoginedNetRecevier implements Serializable {


	public List<CreatedProductEntity> datas;



	public static class CreatedProductEntity implements Serializable {
		public String id;
		public String productId;
		public String productName;
		public String productType;
		public String productTypeDes;
		public String productStatus;
		public String productStatusDes;
		public List<String> introduceImgs;
		public String updatedDate;

		public String getId() {
			return id;
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductType() {
			return productType;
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

		public List<String> getIntroduceImgs() {
			return introduceImgs;
		}

		public String getUpdatedDate() {
			return updatedDate;
		}
	}
}
