/*
 * Serializable dated row of an analysis series: a Long id, a serial number, a year-month string, a
 * market value and a monthly change ratio. The SQLiteLinkTable annotation links it to the named
 * DAO class.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.HypotheticalAnalysisDetailsDao")
public class HypotheticalAnalysisDetails implements Serializable {
	 
	
    public Long id;   
   
    /**
     * 序号
     */
 public Integer SerialNumber;
        
    /**
     * 时间
     */
 public String YearMonth;
    /**
     * 市值
     */
 public float MarketValue;
        
    /**
     * 每月变动比率
     */
 public float ChangePercent;
        
	
	
	
	

	/**
	 * The primitive float fields default to 0.0 here, so an unset value cannot be told apart from
	 * a real zero.
	 */
	public HypotheticalAnalysisDetails() {
	}

	public HypotheticalAnalysisDetails(Long id) {
		this.id = id;
	}

	

	/**
	 * Float parameters are unboxed into primitive float fields, so passing null for marketValue or
	 * changePercent throws NullPointerException. The Float setters behave the same way, and the
	 * getters never return null.
	 */
	public HypotheticalAnalysisDetails(Long id, Integer serialNumber,
			String yearMonth, Float marketValue, Float changePercent) {
		
		this.id = id;
		SerialNumber = serialNumber;
		YearMonth = yearMonth;
		MarketValue = marketValue;
		ChangePercent = changePercent;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getSerialNumber() {
		return SerialNumber;
	}

	public void setSerialNumber(Integer serialNumber) {
		SerialNumber = serialNumber;
	}

	public String getYearMonth() {
		return YearMonth;
	}

	public void setYearMonth(String yearMonth) {
		YearMonth = yearMonth;
	}

	public Float getMarketValue() {
		return MarketValue;
	}

	public void setMarketValue(Float marketValue) {
		MarketValue = marketValue;
	}

	public Float getChangePercent() {
		return ChangePercent;
	}

	public void setChangePercent(Float changePercent) {
		ChangePercent = changePercent;
	}
	
	
	 
	
	
	
	
	
	
	
	
	
	

}
