/*
 * Serializable row of per-product analysis figures with a Long id: product id, name and type,
 * trading market, start and end market values, change, return, market value, start and end prices
 * and quantity. The SQLiteLinkTable annotation links it to the named DAO class. Three constructors
 * build empty, id-only and fully populated instances, and every field is public as well as having
 * a getter and setter.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity;

import de.greenrobot.dao.table.SQLiteLinkTable;

import java.io.Serializable;

@SQLiteLinkTable(dao = "cn.com.dalrelix.zalnetix.finance.secret.dao.HypotheticalAnalysiEntityDao")
public class HypotheticalAnalysiEntity  implements Serializable {
	
	 
	 
	/**
	 * Boxed Long, so it stays null until a constructor or setter assigns it.
	 */
	public Long id;
	/**
	 * 产品ID
	 */
	public String   ProductID;
	
	
	  /**
	    * 前端产品名称
	    */
	 public  String   ProductName;
	     

	    /**
	     * 产品种类名称
	     */
	 public  String    ProductTypeName;
	     

	    /**
	     * 产品种类代码
	     */
	public  String   ProductTypeCode;
	     

	    
	    /**
	     * 交易市场代码
	     */
	public  String   MarketCode;
	     

	    /**
	     * 交易市场名称
	     */
	public  String   MarketName;
	     

	    /**
	     * 开始市值
	     */
	public  Double   StartValue;
	     

	    /**
	     * 期末市值
	     */
	public  Double   EndValue;
	     

	    /**
	     * 变动
	     */
	public  Double    Change;
	     

	    /**
	     * 回报率
	     */
	public  Double     Return;
	     

	    /**
	     * 市值
	     */
	public  Double     MarketValue;
	     

	    /**
	     * 开始价格
	     */
	public  Double    StartPrice;
	     

	    /**
	     * 期末价格
	     */
	public  Double    EndPrice;
	     

	    /**
	     * 持有仓位
	     */
	public  Double    Quantity;
	     
	
	
	
	
	
	
	


	 
	/**
	 * Leaves every field null, for filling afterwards through setters or the public fields.
	 */
	public HypotheticalAnalysiEntity() {
	}

	/**
	 * Sets only the id; all the figures stay null.
	 */
	public HypotheticalAnalysiEntity(Long id) {
		this.id = id;
	}

	/**
	 * Arguments follow field declaration order, from id to Quantity. Many neighbouring parameters
	 * share the type String or Double, so a swapped pair compiles and silently stores values in
	 * the wrong fields.
	 */
	public HypotheticalAnalysiEntity(Long id, String   ProductID,	  		
			  String   ProductName,
			  String    ProductTypeName,
			 String   ProductTypeCode,
			  String   MarketCode,
			  String   MarketName,
			  Double   StartValue,
			  Double   EndValue,
			  Double    Change,
			  Double     Return,
			  Double     MarketValue,
			  Double    StartPrice,
			  Double    EndPrice,
			  Double    Quantity) {
		
		this.id = id;
		this.ProductID = ProductID;
		this.ProductName=ProductName;
		this.ProductTypeName=ProductTypeName;
		this.ProductTypeCode=ProductTypeCode;
		this.MarketCode=MarketCode;	
		this.MarketName=MarketName;
		this.StartValue=StartValue;
		this.EndValue=EndValue;
		this.Change=Change;
		this.Return=Return;
		this.MarketValue=MarketValue;
		this.StartPrice=StartPrice;
		this.EndPrice=EndPrice;
		this.Quantity=Quantity;
		 
	}

	/**
	 * Getters read capitalised fields, for example getProductID reads ProductID. JavaBeans
	 * introspection takes property names from the accessor names, giving productID, not from the
	 * fields.
	 */
	public Long getId() {
		return id;
	}


	public void setId(Long id) {
		this.id = id;
	}


	public String getProductID() {
		return ProductID;
	}


	public void setProductID(String productID) {
		ProductID = productID;
	}


	public String getProductName() {
		return ProductName;
	}


	public void setProductName(String productName) {
		ProductName = productName;
	}


	public String getProductTypeName() {
		return ProductTypeName;
	}


	public void setProductTypeName(String productTypeName) {
		ProductTypeName = productTypeName;
	}


	public String getProductTypeCode() {
		return ProductTypeCode;
	}


	public void setProductTypeCode(String productTypeCode) {
		ProductTypeCode = productTypeCode;
	}


	public String getMarketCode() {
		return MarketCode;
	}


	public void setMarketCode(String marketCode) {
		MarketCode = marketCode;
	}


	public String getMarketName() {
		return MarketName;
	}


	public void setMarketName(String marketName) {
		MarketName = marketName;
	}


	/**
	 * Returns the boxed value as stored, which may be null. Unboxing a null into double arithmetic
	 * throws NullPointerException, and this holds for every Double getter here.
	 */
	public Double getStartValue() {
		return StartValue;
	}


	public void setStartValue(Double startValue) {
		StartValue = startValue;
	}


	public Double getEndValue() {
		return EndValue;
	}


	public void setEndValue(Double endValue) {
		EndValue = endValue;
	}


	public Double getChange() {
		return Change;
	}


	public void setChange(Double change) {
		Change = change;
	}


	public Double getReturn() {
		return Return;
	}


	/**
	 * The parameter is named return1 because return is a reserved word. The field itself can be
	 * named Return because identifiers are case-sensitive.
	 */
	public void setReturn(Double return1) {
		Return = return1;
	}


	public Double getMarketValue() {
		return MarketValue;
	}


	public void setMarketValue(Double marketValue) {
		MarketValue = marketValue;
	}


	public Double getStartPrice() {
		return StartPrice;
	}


	public void setStartPrice(Double startPrice) {
		StartPrice = startPrice;
	}


	public Double getEndPrice() {
		return EndPrice;
	}


	public void setEndPrice(Double endPrice) {
		EndPrice = endPrice;
	}


	public Double getQuantity() {
		return Quantity;
	}


	public void setQuantity(Double quantity) {
		Quantity = quantity;
	}
	 
	 
	
}
