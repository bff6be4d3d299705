/*
 * Fetches a product's detail from the server and then opens that product's page. The product type
 * string picks the request: fund details for the type that maps to ProductType.MF, bank-product
 * details for any other type. The controller passes itself as the network listener, so each reply
 * comes back to onResponse. onResponse matches the request code and result class, then builds an
 * MdlPdtCommonEntity and hands it to MdlPdtProductorJumpController. Pages open only when the
 * context given at construction is an Activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.AssetType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.BankProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.ProductInfoNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtMFType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;

import java.util.HashMap;

import unnamed.ViewHelper;

public class ProductorJumpController extends NetResopnseImplListener{
	/**
	 * Used both to send the requests and, when it is an Activity, to open the result page; any
	 * other context still sends the request but never navigates.
	 */
	Context context;
	public ProductorJumpController(Context context){
		this.context = context;
	}
	/**
	 * 跳转到产品详情页
	 * @param dataType
	 * @param id
	 */
	public void jumpToProductDetail(String dataType, String id){
		// Sent as userId when getCurrentUser returns null, meaning no user is logged in.
		Long useId = (long) -1;
		UserModel userModel = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(userModel!=null)
			useId = userModel.getId();
		
		ViewHelper.getRegisterTypeLabel();
		// Any type that does not map to MF, including an unrecognised one, takes the bank-product
		// branch, where the same id is sent as bankId.
		if (ProductType.getProductType(dataType) == ProductType.MF) {// 公募基金
			CommonSender params = new CommonSender();
			String RegisterType =  cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType.CLIENT.getDescrible();
			params.put("fundId", id);
			params.put("userId", useId);
			params.put("userType", RegisterType);
			String code = RootApplication.getFingerPrint();
			// The fingerprint travels in request.code on the request object rather than in the
			// params map.
			BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(params);
			request.code = code;
			// Passing this as the listener is what routes the reply into onResponse below.
			new ProductInfoNetRecevier().netGetFundDetailInfo(context,
					request, this);
		} else {
			CommonSender params = new CommonSender();
			String RegisterType =  cn.com.dalrelix.zalnetix.finance.secret.entity.RegisterType.CLIENT.getDescrible();
			params.put("bankId", id);
			params.put("userId", useId);
			params.put("userType",RegisterType);// 注册类型
			
			
			String code = RootApplication.getFingerPrint();
			BeanRequest<CommonSender> request = new BeanRequest<CommonSender>(params);
			request.code = code;
			new BankProductInfoNetRecevier().netGetBankProductDetailInfo(context, request, this);
		}
	}
	
    @SuppressWarnings("unchecked")
	@Override
    public <T> void onResponse(int requestCode, String msg, T result) {
    	// The base listener handles the response first, and the dispatch below runs afterwards.
    	super.onResponse(requestCode, msg, result);
    	// Both the request code and the result class must match; a matching code carrying some
    	// other result type is ignored.
    	if (requestCode == ProductInfoNetRecevier.requestGetFundDetailInfo && result instanceof ProductInfoNetRecevier) { // 获取基金详情
    		ProductInfoNetRecevier dataNetRecevier = ((ProductInfoNetRecevier) result);
    		// With no detail data, nothing is opened.
    		if(null == dataNetRecevier.datas) {
    			return;
    		}
    		jumpToProductPage(dataNetRecevier.datas);
    	} else if (requestCode == BankProductInfoNetRecevier.requestGetBankProductDetailInfo && result instanceof BankProductInfoNetRecevier) { // 获取银行理财详情
    		BankProductInfoNetRecevier dataNetRecevier = ((BankProductInfoNetRecevier) result);
    		if(null == dataNetRecevier.datas) {
    			return;
    		}
    		// Bank products carry only the id taken from awbBankProductId and the BP type, with no
    		// ext map.
    		MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
    		entity.id = dataNetRecevier.datas.awbBankProductId;
    		entity.type = MdlPdtType.BP.getDescrible();
    		if(context instanceof Activity)
    			new MdlPdtProductorJumpController((Activity)context, entity).goToPage();
    	}
    }
    
    /**
     * Opens a fund page for fetched fund detail, returning early and opening nothing when
     * assetType is null.
     */
    private void jumpToProductPage(ProductInfoEntity productInfoModel){
    	if (null == productInfoModel.assetType) {
			return;
		}
		
		Intent intent = new Intent(context, FuctionsFinanceSecretThirdControlActivity.class);
		// Both branches send the MF type with awbFundID, and only a money-market asset type adds
		// an ext map holding the currency-fund subType.
		if (AssetType.getProductType(productInfoModel.assetType) == AssetType.MM) {// 如果是货币型基金
			MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
			entity.id = productInfoModel.awbFundID;
			entity.type = MdlPdtType.MF.getDescrible();
			entity.ext = new HashMap<String,String>();
			entity.ext.put("subType", MdlPdtMFType.CurrencyFund.getSubType());//货币基金
			if(context instanceof Activity)
				new MdlPdtProductorJumpController((Activity)context, entity).goToPage();
		} else { // 普通公募基金详情页
			MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
			entity.id = productInfoModel.awbFundID;
			entity.type = MdlPdtType.MF.getDescrible();
			// Without an Activity context, no page opens here, as in the other branch.
			if(context instanceof Activity)
				new MdlPdtProductorJumpController((Activity)context, entity).goToPage();
		}
    }
}
