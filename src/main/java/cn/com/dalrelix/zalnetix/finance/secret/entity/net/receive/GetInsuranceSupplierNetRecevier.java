/*
 * Looks up insurance suppliers. netDo wraps the CommonSender in a BeanRequest, stores
 * RootApplication.getFingerPrint() in its code field, encodes it as the query of the
 * /api/ProductManager/GetInsuranceSupplier HTTPS address, and passes it to the inherited netDo
 * with requestCode. The nested CompanySearchResultEntity is the element type of datas.
 */
package cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.AbstractUnLoginNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.io.Serializable;
import java.util.List;

import unnamed.NetUtil;

public class GetInsuranceSupplierNetRecevier extends
AbstractUnLoginNetRecevier implements Serializable{
	
	public final static transient int requestCode = 2012;


	/**
	 * Each element is a nested CompanySearchResultEntity holding a supplier id and name.
	 */
	public List<CompanySearchResultEntity> datas;


	public void netDo(Context ctx,
                      CommonSender req, NetResopnseListener listener) {
		String sedol = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(req);
		// Assigned before toEncodeRequest is called below.
		bean.code = sedol;
		netDo(requestCode, ctx, NetUtil.createUri("https",
				"www.service.example/jinku/webapi", -1,
				"/api/ProductManager/GetInsuranceSupplier", bean
						.toEncodeRequest(), null), listener, false);
	}

	/**
	 * 公司信息实体 公司id  公司名称 
	 *
	 */
	public static class CompanySearchResultEntity implements Serializable{
		private String awbSupplierID;
		private String supplierName;
		/**
		 * Kept from the constructor; it is neither static nor transient, so serializing an element
		 * also serializes this receiver.
		 */
		final GetInsuranceSupplierNetRecevier this$0;
		public CompanySearchResultEntity(GetInsuranceSupplierNetRecevier recevier) {
			this$0 = recevier;
		}
		public String getAwbSupplierID() {
			return awbSupplierID;
		}
		public void setAwbSupplierID(String awbSupplierID) {
			this.awbSupplierID = awbSupplierID;
		}
		public String getSupplierName() {
			return supplierName;
		}
		public void setSupplierName(String supplierName) {
			this.supplierName = supplierName;
		}
	
	
	
	}
}
