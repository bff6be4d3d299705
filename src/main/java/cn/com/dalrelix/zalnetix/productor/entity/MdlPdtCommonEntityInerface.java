package cn.com.dalrelix.zalnetix.productor.entity;

import java.util.Map;

/**
 * 产品列表项的公共数据：id、类型、扩展字段（subType、secondSubType 等）、展示字段和收藏、产品库状态
 */
public interface MdlPdtCommonEntityInerface {

	public String getId();

	public String getType();

	public String getTypeName();

	public String getProductName();

	public String getSedolNumberOrTerm();

	public String getRate();

	public String getRateName();

	public int getProductSource();

	public String getProductUrl();

	public Map<String, String> getExt();

	public void setExt(Map<String, String> ext);

	public Boolean getIsCollectionProduct();

	public void setIsCollectionProduct(Boolean isCollectionProduct);

	public Boolean getIsLibilityProduct();

	public void setIsLibilityProduct(Boolean isLibilityProduct);

	public void setRecommendReason(String recommendReason);
}
