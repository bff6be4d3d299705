/*
 * Serializable result of a portfolio analysis: creation date, read and imported flags, total
 * profit, name, and a shared URL and id. It also holds an analysis period, per-product rows in
 * hypotheticalAnalysis, dated rows in hypotheticalAnalysisDetails, and overall start value, end
 * value, change and average return. Fields are public, and most also have accessors.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class HypotheticalAnalyAllInfoEntity implements Serializable {
	/**
	 * Fixed so that serialized instances stay readable after compatible field changes; change it
	 * only when old serialized data must be rejected.
	 */
	private static final long serialVersionUID = 7595032969552420847L;

	
	 public Date  createdDate;
	 
	 /**
	  * hasRead, hasImported and isAllFund have no getters or setters here, so they are read and
	  * written through the public fields directly.
	  */
	 public  boolean hasRead;
	 
	 public  Double   totalProfit;
	 
	 public  String  name;
	 
	 public  String sharedUrl;
	 
	 public  boolean hasImported;
	 
	 public  boolean  isAllFund;
	 
	 /**
	  * Primitive int, so an unset shared id reads as 0 rather than null.
	  */
	 public  int  sharedId;
	 
	 public  Date   StartDate;
	 
	 public  Date   EndDate;
	    
	 /**
	  * Both lists start as null, so callers must check them before iterating unless they have been
	  * set.
	  */
	 public List<HypotheticalAnalysiEntity>  hypotheticalAnalysis;
	   
	 public List<HypotheticalAnalysisDetails>  hypotheticalAnalysisDetails;
	 
	 
	 public Double  TotalStartValue;
	 
	 public Double  TotalEndValue;
	 
	 public Double   TotalChange;
	 
	 public Double   AverageReturn;
	    
	 
	 
	 
	 
	 
	 

	public Date getCreatedDate() {
		return createdDate;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	public Double getTotalProfit() {
		return totalProfit;
	}

	public void setTotalProfit(Double totalProfit) {
		this.totalProfit = totalProfit;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSharedUrl() {
		return sharedUrl;
	}

	public void setSharedUrl(String sharedUrl) {
		this.sharedUrl = sharedUrl;
	}

	public int getSharedId() {
		return sharedId;
	}

	public void setSharedId(int sharedId) {
		this.sharedId = sharedId;
	}

	public Date getStartDate() {
		return StartDate;
	}

	/**
	 * The capitalised field differs from the parameter name only in case, so the plain assignment
	 * targets the field without needing this.
	 */
	public void setStartDate(Date startDate) {
		StartDate = startDate;
	}

	public Date getEndDate() {
		return EndDate;
	}

	public void setEndDate(Date endDate) {
		EndDate = endDate;
	}

	public List<HypotheticalAnalysiEntity> getHypotheticalAnalysis() {
		return hypotheticalAnalysis;
	}

	public void setHypotheticalAnalysis(
			List<HypotheticalAnalysiEntity> hypotheticalAnalysis) {
		this.hypotheticalAnalysis = hypotheticalAnalysis;
	}

	public List<HypotheticalAnalysisDetails> getHypotheticalAnalysisDetails() {
		return hypotheticalAnalysisDetails;
	}

	public void setHypotheticalAnalysisDetails(
			List<HypotheticalAnalysisDetails> hypotheticalAnalysisDetails) {
		this.hypotheticalAnalysisDetails = hypotheticalAnalysisDetails;
	}

	public Double getTotalStartValue() {
		return TotalStartValue;
	}

	public void setTotalStartValue(Double totalStartValue) {
		TotalStartValue = totalStartValue;
	}

	public Double getTotalEndValue() {
		return TotalEndValue;
	}

	public void setTotalEndValue(Double totalEndValue) {
		TotalEndValue = totalEndValue;
	}

	public Double getTotalChange() {
		return TotalChange;
	}

	public void setTotalChange(Double totalChange) {
		TotalChange = totalChange;
	}

	public Double getAverageReturn() {
		return AverageReturn;
	}

	public void setAverageReturn(Double averageReturn) {
		AverageReturn = averageReturn;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

 
}
