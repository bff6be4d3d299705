/*
 * Shows one financing product passed in the arguments under "datas", filling the injected views
 * directly and through helper classes. Depending on the current platform it offers either a
 * collect button or an add-to-library button. The type field records that button's state. A click
 * sends a network request, and the response callbacks read type to pick the toast and, on success,
 * flip the icon and type together. Every click other than the return button requires a logged-in
 * user; otherwise the login screen opens.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeProductorInfoRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CollectProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.textview.HtmlTextView;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBOECommonEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitFinanceingHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.AlignTextView;

import com.android.volley.VolleyError;

import java.util.HashMap;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class MdlPdtBOEFinancingProductsInfoFragment  extends FinanceSecretFragment implements View.OnClickListener {

	@InV(name = "profole_return")
	 LinearLayout profole_return;
	@InV(name = "term_minInvestAmount")
	 TextView term_minInvestAmount;
	@InV(name = "right_top")
	 TextView right_top;

	@InV(name = "one")
	AlignTextView one;
	@InV(name = "two")
	AlignTextView two;
	@InV(name = "three")
	HtmlTextView three;
     
	@InV(name = "productorBackgroundLayout")
	 LinearLayout productorBackgroundLayout;
	@InV(name = "profile_image_ok")
	 ImageView profile_image_ok;

	 @InV(name = "productorBenefitsLayout")
	 LinearLayout productorBenefitsLayout;
	@InV(name = "riskMeasuresLayout")
	 LinearLayout riskMeasuresLayout;
	@InV(name = "layout_ok")
	LinearLayout layout_ok;
	
	@InV(name = "rate")
	TextView rate;
	@InV(name = "rateName")
	TextView rateName;
	@InV(name = "title")
	TextView title;
	@InV(name = "profile_image_add_ok")
	ImageView profile_image_add_ok;  
	/**
	 * Holds the state from before the toggle while a request is pending, because it changes only
	 * after a successful response. That is why the toast text chosen from it describes the action
	 * that was just taken.
	 */
	private int type = 0; // 0未收藏，1已收藏  3.添加到自己的产品库 4，已添加到自己的产品库


	private MdlPdtBOECommonEntity productInfoEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mdl_pdt_fragment_boe_financing_product_info, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before any injected field is used; the fields are bound by their names against
		// R.id.
		ViewInjector2.getInstance().inject(this, view, R.id.class);

		productInfoEntity = (MdlPdtBOECommonEntity) getArguments().getSerializable("datas");
		// Without an entity, init is skipped, so no click listeners are attached and the layout
		// stays unfilled.
		if (productInfoEntity == null)
			return ;

		init();

		initProductor(view);

	}

	private void init() {
		profole_return.setOnClickListener(this);
		profile_image_ok.setOnClickListener(this);
		layout_ok.setOnClickListener(this);
		if(productInfoEntity.getProductName() != null ){
			ViewHelper.setTextOrEmpty(title, productInfoEntity.getProductName());
		}
		CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication()
				.getCurrentPlatform();
		// This first block sets the not-yet-added or not-yet-collected defaults; the second block
		// reveals the one button that fits the platform.
		if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {//理财师平台
			profile_image_ok.setVisibility(View.GONE);
			layout_ok.setVisibility(View.GONE);
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);// 未添加的图片
			type = 3;
		} else {
			layout_ok.setVisibility(View.GONE);
			profile_image_ok.setVisibility(View.GONE);
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);// 没有收藏的图片
			type = 0;
		}
		
	  if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {//理财师平台
		  layout_ok.setVisibility(View.VISIBLE);
			// Concatenating with "" lets a null flag become "null", so it counts as not added.
			if ("true".equals(productInfoEntity.isLibilityProduct + "")) {// 已添加
				profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
				type = 4;
		    }
		} else {
			profile_image_ok.setVisibility(View.VISIBLE);
			// Same null handling as above: a missing flag leaves type at 0.
			if ("true".equals(productInfoEntity.isCollectionProduct + "")) {// 已收藏
				profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
				type = 1;
			}
		} 

	}

	private void initProductor(View view) {
		MdlPdtInitHelper.initCommonData(null, view, false, productInfoEntity);

		// Replaces any existing ext map, then puts the threshold into it just before
		// initTermMinInvestThreshold is called with this entity.
		productInfoEntity.ext = new HashMap<>();
		// 此处统一映射为最小投资额度
		productInfoEntity.ext.put("investmentThreshold", productInfoEntity.investmentThreshold);
		MdlPdtInitFinanceingHelper.initTermMinInvestThreshold(view, productInfoEntity);
		if (productInfoEntity.paymentType != null) {
			// If the helper left the field empty, the payment type is shown alone; otherwise it is
			// appended, for example "12 months" becomes "12 months   |   monthly".
			if (("" + term_minInvestAmount.getText()).equals("")) {
				ViewHelper.setTextOrEmpty(term_minInvestAmount, productInfoEntity.paymentType);
			} else {
				ViewHelper.setTextOrEmpty(term_minInvestAmount, term_minInvestAmount.getText() + "   |   " + productInfoEntity.paymentType);
			}
		}

		// 产品介绍
		ViewHelper.setTextOrEmpty(one, productInfoEntity.productDescription);
		// 风险控制
		ViewHelper.setTextOrEmpty(two, productInfoEntity.riskControl);

		// 产品背景等信息
		MdlPdtInitFinanceingHelper.initBOEProductorBackground(view, productInfoEntity);
		// setTextSize(float) takes scaled-pixel units.
		right_top.setTextSize(20);
	}

	/**
	 * Sends the same request for collecting and uncollecting; only the local type decides which
	 * toast is shown and how the icon flips. It returns silently when no user is logged in.
	 */
	private void netGetColloctInfo() {
		final UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("awbProductId", productInfoEntity.getId());
		
		final String imei = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> requestT = new BeanLoginedRequest<CommonSender>(
				sender);
		requestT.code = imei;

		CollectProductNetRecevier responseT = new CollectProductNetRecevier();
		responseT.netGetProductCollection(rootActivity, requestT, this);
	}

	@Override
	public <T> void onResponse(int id, String url, T t) {
		super.onResponse(id, url, t);
		// A status other than 200 shows no toast and leaves the icon and type unchanged.
		if (id == CollectProductNetRecevier.requestGetProductCollection
				&& t instanceof CollectProductNetRecevier) {
			if (((CollectProductNetRecevier) t).status == 200) {			
				if (type == 0) {
					toast(
							rootActivity,
							RootApplication.getRootApplication().getResources()
									.getString(R.string.fragment_colloct_success));
				} else {
					toast(
							rootActivity,
							RootApplication.getRootApplication().getResources()
									.getString(R.string.fragment_cacle_colloct_success));
				}
				// The icon is flipped after the toast, so the toast still reads the old type. A
				// root event carrying the product id is then sent to other listeners.
				setCollectImg();
				RootApplication
						.getRootApplication()
						.sendRootEvent(
								new ChangeProductorInfoRootEvent(
										productInfoEntity.getId()));
			}
		} else if (id == CollectProductNetRecevier.requestAddToProductLibilary
				&& t instanceof CollectProductNetRecevier) {
			if (((CollectProductNetRecevier) t).status == 200) {
				if (type == 3) {
					toast(
							rootActivity,
							RootApplication.getRootApplication().getResources()
									.getString(R.string.fragment_add_success));
				} else {
					toast(
							rootActivity,
							RootApplication.getRootApplication().getResources()
									.getString(R.string.fragment_cacle_add_success));
				}
				setAddProduct();
				RootApplication
						.getRootApplication()
						.sendRootEvent(
								new ChangeProductorInfoRootEvent(
										productInfoEntity.getId()));
			}
		}
	}


	/*
	 * 设置添加到产品库
	 */
	private void setAddProduct() {
		// Toggles 3 and 4; any other value goes to 3.
		if (type == 3) {
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);// 已添加的图片
			type = 4;
		} else {
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);// 未添加的图片
			type = 3;
		}
	}
	
	/*
	 * 调用添加到自己的产品库
	 */
	private void netGetAddToProduct() {
		// Same parameters and user check as netGetColloctInfo, but sent to the add-to-library
		// request.
		final UserModel userModel = FinanceSecretApplication.getmApplication()
				.getJoleControlModel().getCurrentUser();
		if (userModel == null) {
			return;
		}
		Long userId = userModel.getId();
		String userType = ViewHelper.getRegisterTypeLabel();

		CommonSender sender = new CommonSender();
		sender.put("userId", userId);
		sender.put("userType", userType);
		sender.put("awbProductId", productInfoEntity.getId());
		
		final String imei = RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> requestT = new BeanLoginedRequest<CommonSender>(
				sender);
		requestT.code = imei;

		CollectProductNetRecevier responseT = new CollectProductNetRecevier();
		responseT.netAddToProductLibilary(rootActivity, requestT, this);
	}

	/**
	 * Failures change neither the type nor the icon, so the user can click again to retry the same
	 * action.
	 */
	@Override
	public void onErrorResponse(int id, String url, VolleyError t) {
		super.onErrorResponse(id, url, t);
		if (id == CollectProductNetRecevier.requestGetProductCollection) {
			if (type == 0) {
				toast(
						rootActivity,
						RootApplication.getRootApplication().getResources()
								.getString(R.string.fragment_colloct_fial));
			} else {
				toast(
						rootActivity,
						RootApplication.getRootApplication().getResources()
								.getString(R.string.fragment_cacle_colloct_fial));
			}
		} else if (id == CollectProductNetRecevier.requestAddToProductLibilary) {

			if (type == 3) {
				toast(
						rootActivity,
						RootApplication.getRootApplication().getResources()
								.getString(R.string.fragment_add_fial));
			} else {
				toast(
						rootActivity,
						RootApplication.getRootApplication().getResources()
								.getString(R.string.fragment_cacle_add_fial));
			}
	
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
			return;
		}
		// Checked after the return button, so going back works even when no user is logged in.
		if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null){
           doLogin();
		return;
		}
		if (id == R.id.profile_image_ok) {
			// 收藏产品
			if (productInfoEntity != null) {
				netGetColloctInfo();
			}
		} else if (id == R.id.layout_ok) {
			// 加入到我的产品库
			if (productInfoEntity != null) {
				netGetAddToProduct();
			}
		}
	}
   
	/*
	 * 跳转登录页面
	 */
	private void doLogin() {
		Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
		startActivity(intent);
	}
	/*
	 * 设置收藏按钮样式
	 */
	private void setCollectImg() {
		// Toggles 0 and 1; any other value goes to 0.
		if (type == 0) {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);// 收藏的图片
			type = 1;
		} else {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);// 没有收藏的图片
			type = 0;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	
}
