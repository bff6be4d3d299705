package cn.com.dalrelix.zalnetix.productor.entity;

import java.io.Serializable;
import java.util.Map;

import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairInterface;

/**
 * 产品的公用数据模型，列表标题以 id 和产品名称参与断行修整
 */
public class MdlPdtCommonEntity implements MdlPdtCommonEntityInerface, TextLineRepairInterface<String>, Serializable {

	private static final long serialVersionUID = 1L;
	public String id;						// 产品id
	public String type;						// 产品类型
	public String typeName;					// 产品类型名称
	public String productName;				// 产品名称
	public String sedolNumberOrTerm;		// 产品代码或投资期限
	public String rate;						// 收益率
	public String rateName;					// 收益率名称
	public int productSource;				// 产品来源，2为网页产品
	public String productUrl;				// 网页产品的地址
	public Map ext;							// 扩展字段（原样保存，可为 Map<String, String> 或 Map<String, Object>）
	public Boolean isCollectionProduct;		// 是否已收藏
	public Boolean isLibilityProduct;		// 是否在产品库中
	public String recommendReason;			// 推荐理由
	public boolean showCheck;				// 是否显示选择框
	public boolean checkFlag;				// 是否已选择
	public boolean showEditReason;			// 是否显示推荐理由编辑

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getProductName() {
		return productName;
	}

	public String getSedolNumberOrTerm() {
		return sedolNumberOrTerm;
	}

	public String getRate() {
		return rate;
	}

	public String getRateName() {
		return rateName;
	}

	public int getProductSource() {
		return productSource;
	}

	public String getProductUrl() {
		return productUrl;
	}

	@SuppressWarnings("unchecked")
	public Map<String, String> getExt() {
		return ext;
	}

	public void setExt(Map<String, String> ext) {
		this.ext = ext;
	}

	public Boolean getIsCollectionProduct() {
		return isCollectionProduct;
	}

	public void setIsCollectionProduct(Boolean isCollectionProduct) {
		this.isCollectionProduct = isCollectionProduct;
	}

	public Boolean getIsLibilityProduct() {
		return isLibilityProduct;
	}

	public void setIsLibilityProduct(Boolean isLibilityProduct) {
		this.isLibilityProduct = isLibilityProduct;
	}

	public String getRecommendReason() {
		return recommendReason;
	}

	public void setRecommendReason(String recommendReason) {
		this.recommendReason = recommendReason;
	}

	public String getOnlyKeyValue() {
		return id;
	}

	public String getDescribleValue() {
		return productName;
	}
}
