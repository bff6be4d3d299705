/*
 * Groups asset allocation rows and pairwise correlation rows into one Serializable object. The two
 * nested static classes hold the row fields and have no accessors, so callers use their public
 * fields directly.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 资产与相关性分析
 */
public class AssetAndCorrelationEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists stay null until set, and the setters store the list reference as given.
	 */
	public List<AssetAllocation> assetAllocation;
	public List<Correlation> correlation;

	public List<AssetAllocation> getAssetAllocation() {
		return assetAllocation;
	}

	public void setAssetAllocation(List<AssetAllocation> assetAllocation) {
		this.assetAllocation = assetAllocation;
	}

	public List<Correlation> getCorrelation() {
		return correlation;
	}

	public void setCorrelation(List<Correlation> correlation) {
		this.correlation = correlation;
	}

	/**
	 * 版本id
	 * 
	 * @return
	 */
	public static long getSerialversionuid() {
		// Returns the outer class's version constant, which is 1.
		return serialVersionUID;
	}

	/**
	 * 描述:资产配置
	 */
	public static class AssetAllocation implements Serializable {
		private static final long serialVersionUID = 1L;
		
		public String assetType;
		public String assetTypeName;
		/**
		 * The Float fields are boxed, so each may be null.
		 */
		public Float assetAllocPer;
		public Float annMeanRet;
		public Float annVol;
		public String riskProfile;
		public String riskProfileName;
	}

	/**
	 * 描述:相关性分析
	 */
	public static class Correlation implements Serializable {
		private static final long serialVersionUID = 1L;
		/**
		 * at1 and at2 are the two String keys of one pair, with correl as its Float value. Null is
		 * allowed for each.
		 */
		public String at1;
		public String at2;
		public Float correl;
	}
	
	

}
