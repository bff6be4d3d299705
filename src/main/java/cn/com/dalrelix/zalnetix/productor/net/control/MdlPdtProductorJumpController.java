/*
 * Opens the detail page for one product: it builds a request from the current user and the
 * product's id and type, chooses a product-specific detail receiver by type, and later starts the
 * matching detail fragment. The controller passes itself as the listener to every receiver, so a
 * response comes back through onResponse. There it is matched to its handler by a request-type
 * constant plus an instanceof test on the receiver. Fund products are routed one or two levels
 * further by the "subType" and "secondSubType" entries of the entity's ext map. Network errors end
 * in onErrorResponse, which may show a toast.
 */
package cn.com.dalrelix.zalnetix.productor.net.control;

import android.content.Context;
import android.os.Bundle;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.MdlPdtGoToPage;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSecondFIType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSecondMMType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBOECommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBankFinancingInfoEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFICommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFundsExtraProductEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtPFCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTRCommonEntity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtBOEFinancingProductsInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtBankFinancingBankProductsInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtCommonFundsProductInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtCurrencyFundsProductInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtFIFinancingProductsInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtPFFinancingProductsInfoFragment;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt.MdlPdtTRFinancingProductsInfoFragment;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtBOEFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtBankFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtCurrencyFundDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtFIFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtFundStockDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtPFFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtTRFinancingDetailProductorNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import com.android.volley.VolleyError;

import unnamed.ViewHelper;

/**
 * goToPage must be called to start the flow; each call issues a new request with a fresh receiver,
 * and any response that arrives navigates using rootActivity.
 */
public class MdlPdtProductorJumpController extends NetResopnseImplListener implements MdlPdtGoToPage{

	/** 上下文对象 **/
	Context rootActivity;
	
	/**
	 * The product to open. Its id and type go into the request; its type and ext map choose which
	 * receiver is used. The response handlers declare a local named entity that hides this field.
	 */
	MdlPdtCommonEntityInerface entity;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public MdlPdtProductorJumpController (Context context,MdlPdtCommonEntityInerface entity) {
		this.rootActivity = context;
		this.entity = entity;
	}
	
	
	
	
	@Override
	public void goToPage(){
		// Stays -1 when the application has no current user.
		Long userId = -1L;
		JoleControlModel jole = FinanceSecretApplication
				.getmApplication().getJoleControlModel();
		UserModel current = jole.getCurrentUser();
		if(current != null){
			userId = current.getId();
		}
		
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		// userId is sent only when the login state is not UNLOGIN. A logged-out caller sends just
		// userType, id and type. If the state is logged in but getCurrentUser returned null, the
		// -1 default is sent.
		if(jole.jole != JoleControlModel.Jole.UNLOGIN)
			sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("id", entity.getId());
		sender.put("type", entity.getType());
		String finger = RootApplication.getFingerPrint();
		BeanRequest<CommonSender> bean = new BeanRequest<CommonSender>(sender);
		// The application fingerprint rides on the request wrapper's code field, not inside the
		// sender parameters.
		bean.code = finger;
		
		doAction(bean);	
			
	}
	
	

	/**
	 * 获取相应类型的产品，根据类型不同，去执行不同的操作
	 * @param bean
	 */
	private void doAction(BeanRequest<CommonSender> bean) {
		// Any type other than the six listed cases hits default and does nothing: no request is
		// sent and no page opens.
		MdlPdtType type = MdlPdtType.getMdlPdtType(entity.getType());
		switch(type){
		case BP:
			doBankFinancing(bean);
			break;
			
		case FI:
			doFIFinancing(bean);
			break;
			
		case BOE:
			doBOEFinancing(bean);
			break;
			
		case PF:
			doPFFinancing(bean);
			break;
			
		case TR:
			doTRFinancing(bean);
			break;
			
		case MF:
			doMF(bean);
			break;
		default:
			break;
		}			
	}




	/**
	 * 收益权转让网络请求
	 * @param bean
	 */
	private void doBOEFinancing(BeanRequest<CommonSender> bean) {
		MdlpdtBOEFinancingDetailProductorNetRecevier recevier = new MdlpdtBOEFinancingDetailProductorNetRecevier();
		// The controller is passed as the listener, so the result arrives in onResponse, which
		// calls doBOEFinancingResponse.
		recevier.GetProductBOEDetailInfo(rootActivity, bean, this);
	}
	
	private void doBOEFinancingResponse( MdlpdtBOEFinancingDetailProductorNetRecevier recevier){
		//收益权转让逻辑处理
		MdlPdtBOECommonEntity entity = recevier.datas;
		// Every detail fragment except the currency-fund one receives its data as a Serializable
		// under the key "datas".
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtBOEFinancingProductsInfoFragment.class,bundle);
	}

	/**
	 * 固定收益产品网络请求
	 * @param bean 
	 */
	private void doFIFinancing(BeanRequest<CommonSender> bean) {
		MdlpdtFIFinancingDetailProductorNetRecevier recevier = new MdlpdtFIFinancingDetailProductorNetRecevier();
		recevier.GetProductFIDetailInfo(rootActivity, bean, this);
	}
	
	private void doFIFinancingResponse( MdlpdtFIFinancingDetailProductorNetRecevier recevier){
		//固定收益产品逻辑处理
		MdlPdtFICommonEntity entity = recevier.datas;
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtFIFinancingProductsInfoFragment.class,bundle);
	}
	
	
	/**
	 * 信托计划产品网络请求
	 * @param bean
	 */
	private void doTRFinancing(BeanRequest<CommonSender> bean) {
		MdlpdtTRFinancingDetailProductorNetRecevier recevier = new MdlpdtTRFinancingDetailProductorNetRecevier();
		recevier.GetProductTRDetailInfo(rootActivity, bean, this);
	}
	
	private void doTRFinancingResponse( MdlpdtTRFinancingDetailProductorNetRecevier recevier){
		//信托产品逻辑处理
		MdlPdtTRCommonEntity entity = recevier.datas;
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtTRFinancingProductsInfoFragment.class ,bundle);
	}
	/**
	 * 私募产品网络请求
	 * @param bean
	 */
	private void doPFFinancing(BeanRequest<CommonSender> bean) {
		MdlpdtPFFinancingDetailProductorNetRecevier recevier = new MdlpdtPFFinancingDetailProductorNetRecevier();
		recevier.GetProductPFDetailInfo(rootActivity, bean, this);
	}
	
	private void doPFFinancingResponse( MdlpdtPFFinancingDetailProductorNetRecevier recevier){
		//私募产品逻辑处理
		MdlPdtPFCommonEntity entity = recevier.datas;
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtPFFinancingProductsInfoFragment.class ,bundle);
	}
	
	/**
	 * 银行理财产品网络请求
	 * @param bean
	 */
	private void doBankFinancing(BeanRequest<CommonSender> bean) {
		MdlpdtBankFinancingDetailProductorNetRecevier recevier = new MdlpdtBankFinancingDetailProductorNetRecevier();
		recevier.GetProductDetailInfo(rootActivity, bean, this);
	}
	
	private void doBankFinancingResponse( MdlpdtBankFinancingDetailProductorNetRecevier recevier){
		//银行理财产品逻辑处理
		MdlPdtBankFinancingInfoEntity entity = recevier.datas;
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtBankFinancingBankProductsInfoFragment.class,bundle);
	}
	
	
	/**
	 * 基金超过2级的类型跳转
	 * @param bean
	 */
	private void doMF(BeanRequest<CommonSender> bean) {
		// With no ext map, or no "subType" entry, subType is null.
		String subType = entity.getExt() == null?null:entity.getExt().get("subType");		
		// A null or empty subType is replaced by StockFund's own subType before lookup. For
		// example, an empty string resolves to StockFund, which falls to default and sends the
		// common-fund request.
		MdlPdtMFType type = MdlPdtMFType.getMdlPdtMFType(subType==null||"".equals(subType)?MdlPdtMFType.StockFund.getSubType():subType);
		// A subType the lookup does not recognise also falls back to StockFund, so every unmatched
		// fund ends in doCommonFund.
		type = type == null?MdlPdtMFType.StockFund:type;
		
		// Only CurrencyFund and BondFund get a second level of routing. Every other fund type
		// takes the common-fund request directly.
		switch(type){
		case CurrencyFund:
			doCurrencyCase(bean);
			break;
			
		case BondFund:
			doBondFund(bean);
			break;
			
		default:
			doCommonFund(bean);
			break;
		}					
	}	
	
	/**
	 * 货币型基金
	 * @param bean
	 */
	private void doCurrencyCase(BeanRequest<CommonSender> bean) {
		String secondSubType = entity.getExt() == null?null:entity.getExt().get("secondSubType");
		// A missing or empty secondSubType defaults to CurrencyMM. Unlike doMF, there is no
		// fallback here if the lookup fails for an unknown value.
		MdlPdtSecondMMType type = MdlPdtSecondMMType.getMdlPdtSecondMMType((secondSubType==null||"".equals(secondSubType))?MdlPdtSecondMMType.CurrencyMM.getSubType():secondSubType);
		
		// Only the CurrencyFund second type goes to the common-fund page. CurrencyMM and every
		// other second type go to the currency-fund request.
		switch(type){
		case CurrencyFund:
			doCommonFund(bean);
			break;
		default:
			doCurrencyFund(bean);
			break;
		}
	}

	/**
	 * 债券型基金
	 * @param bean
	 */
	private void doBondFund(BeanRequest<CommonSender> bean) {
		String secondSubType = entity.getExt() == null?null:entity.getExt().get("secondSubType");
		// A missing or empty secondSubType defaults to BondFI, which falls to default and uses the
		// common-fund request.
		MdlPdtSecondFIType type = MdlPdtSecondFIType.getMdlPdtSecondFIType((secondSubType==null||"".equals(secondSubType))?MdlPdtSecondFIType.BondFI.getSubType():secondSubType);
		
		switch(type){
		// ShortBondFI is the one bond type that is shown with the currency-fund request and page.
		case ShortBondFI:
			doCurrencyFund(bean);
			break;
		default:
			doCommonFund(bean);
			break;
		}
	}	

	private void doCurrencyFund(BeanRequest<CommonSender> bean) {
		//货币型基金网络请求
		MdlpdtCurrencyFundDetailProductorNetRecevier recevier = new MdlpdtCurrencyFundDetailProductorNetRecevier();
		recevier.GetProductDetailInfo(rootActivity, bean, this);
	}
	
	private void doCurrencyFundResponse(MdlpdtCurrencyFundDetailProductorNetRecevier recevier){
		//货币型基金逻辑处理
		MdlPdtStartActivityHelper.startFragment(recevier.datas, rootActivity, null, MdlPdtCurrencyFundsProductInfoFragment.class);
	}
	
	private void doCommonFund(BeanRequest<CommonSender> bean) {
		//一般基金网络请求
		MdlpdtFundStockDetailProductorNetRecevier recevier = new MdlpdtFundStockDetailProductorNetRecevier();
		recevier.GetProductDetailInfo(rootActivity, bean, this);

	}
	
	private void doCommonFundResponse(MdlpdtFundStockDetailProductorNetRecevier recevier){
		//一般基金逻辑处理
		MdlPdtFundsExtraProductEntity entity = recevier.datas;
		Bundle bundle = new Bundle();
		bundle.putSerializable("datas", entity);
		MdlPdtStartActivityHelper.startFragment(rootActivity, null, MdlPdtCommonFundsProductInfoFragment.class, bundle);
	}
	
	@Override
	public <T> void onResponse(int requestType, String requestFlag, T data) {
		// The base listener handles the response first; the branches below only add navigation.
		super.onResponse(requestType, requestFlag, data);
		// Each branch needs both the constant and the receiver class to match. Three receivers
		// expose a constant named GetProductDetailInfo, so the instanceof test is what separates
		// the fund, currency-fund and bank responses. A response that matches no branch is
		// ignored.
		if (requestType == MdlpdtFundStockDetailProductorNetRecevier.GetProductDetailInfo && data instanceof MdlpdtFundStockDetailProductorNetRecevier){
			doCommonFundResponse((MdlpdtFundStockDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtCurrencyFundDetailProductorNetRecevier.GetProductDetailInfo && data instanceof MdlpdtCurrencyFundDetailProductorNetRecevier){
			doCurrencyFundResponse((MdlpdtCurrencyFundDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtBankFinancingDetailProductorNetRecevier.GetProductDetailInfo && data instanceof MdlpdtBankFinancingDetailProductorNetRecevier){
			doBankFinancingResponse((MdlpdtBankFinancingDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtPFFinancingDetailProductorNetRecevier.GetProductPFDetailInfo && data instanceof MdlpdtPFFinancingDetailProductorNetRecevier){
			doPFFinancingResponse((MdlpdtPFFinancingDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtTRFinancingDetailProductorNetRecevier.GetProductTRDetailInfo && data instanceof MdlpdtTRFinancingDetailProductorNetRecevier){
			doTRFinancingResponse((MdlpdtTRFinancingDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtFIFinancingDetailProductorNetRecevier.GetProductFIDetailInfo && data instanceof MdlpdtFIFinancingDetailProductorNetRecevier){
			doFIFinancingResponse((MdlpdtFIFinancingDetailProductorNetRecevier) data);
		}
		if (requestType == MdlpdtBOEFinancingDetailProductorNetRecevier.GetProductBOEDetailInfo && data instanceof MdlpdtBOEFinancingDetailProductorNetRecevier){
			doBOEFinancingResponse((MdlpdtBOEFinancingDetailProductorNetRecevier) data);
		}
		
	}
	
	
	@Override
	public void onErrorResponse(int requestType, String requestFlag,
			VolleyError result) {
		// The base listener sees the error first. When rootActivity is not a
		// FinanceSecretFragmentActivity, no toast is shown and the failure is silent here.
		super.onErrorResponse(requestType, requestFlag, result);
		if( rootActivity instanceof FinanceSecretFragmentActivity)
			((FinanceSecretFragmentActivity)rootActivity).toast(rootActivity, "网络访问异常，请稍候再试！");
	}
	
}
