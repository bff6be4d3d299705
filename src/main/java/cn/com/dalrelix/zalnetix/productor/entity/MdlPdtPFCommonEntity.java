package cn.com.dalrelix.zalnetix.productor.entity;

/**
 * 私募基金的公用数据模型
 */
public class MdlPdtPFCommonEntity extends MdlPdtCommonEntity {
	
	/**
	 * Every descriptive field is a plain String, including dates and amounts, so openDate is never
	 * parsed here and investmentThreshold is never compared as a number.
	 */
	private static final long serialVersionUID = 1L;
	public String productSuperiority; 		// 产品优势
	public String riskControl;				// 风险管理
	public String investScope; 				// 投资范围
	public String managementComp; 			// 管理公司 
	public String fundManager; 				// 基金管理
	public String openDate; 				// 开放日期
	public String feeDescription;  			// 费用和杠杆说明
	public String performanceDescription; 	// 业绩说明
	/**
	 * Unlike the fields above, investmentThreshold and investmentAmount have no getter or setter
	 * in this class. They are reached only through the public fields, so code that finds
	 * properties through accessors will not see them.
	 */
	public String investmentThreshold;		// 投资门槛
	public String investmentAmount;			// 投资金额
	
	public String getProductSuperiority() {
		return productSuperiority;
	}

	/**
	 * @param productSuperiority the productSuperiority to set
	 */
	public void setProductSuperiority(String productSuperiority) {
		this.productSuperiority = productSuperiority;
	}

	/**
	 * @return the riskControl
	 */
	public String getRiskControl() {
		return riskControl;
	}

	/**
	 * @param riskControl the riskControl to set
	 */
	public void setRiskControl(String riskControl) {
		this.riskControl = riskControl;
	}

	/**
	 * @return the investScope
	 */
	public String getInvestScope() {
		return investScope;
	}

	/**
	 * @param investScope the investScope to set
	 */
	public void setInvestScope(String investScope) {
		this.investScope = investScope;
	}

	/**
	 * @return the managementComp
	 */
	public String getManagementComp() {
		return managementComp;
	}

	/**
	 * @param managementComp the managementComp to set
	 */
	public void setManagementComp(String managementComp) {
		this.managementComp = managementComp;
	}

	/**
	 * @return the fundManager
	 */
	public String getFundManager() {
		return fundManager;
	}

	/**
	 * @param fundManager the fundManager to set
	 */
	public void setFundManager(String fundManager) {
		this.fundManager = fundManager;
	}

	/**
	 * @return the openDate
	 */
	public String getOpenDate() {
		return openDate;
	}

	/**
	 * @param openDate the openDate to set
	 */
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}

	/**
	 * @return the feeDescription
	 */
	public String getFeeDescription() {
		return feeDescription;
	}

	/**
	 * @param feeDescription the feeDescription to set
	 */
	public void setFeeDescription(String feeDescription) {
		this.feeDescription = feeDescription;
	}

	/**
	 * @return the performanceDescription
	 */
	public String getPerformanceDescription() {
		return performanceDescription;
	}

	/**
	 * @param performanceDescription the performanceDescription to set
	 */
	public void setPerformanceDescription(String performanceDescription) {
		this.performanceDescription = performanceDescription;
	}

	/**
	 * Because it is static, this is not a bean property; it only exposes the constant.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
