/*
 * Shows a detail screen for one product, built from the serialized entity passed in the fragment
 * arguments under "datas". It fills the title and sections, and shows one toggle icon chosen by
 * the current platform: add-to-library for the financial planner, collect for everyone else. The
 * private int type holds that toggle's state (0/1 for collect, 3/4 for library) and picks both
 * which toast to show and how the icon flips. Taps need a logged-in user; each request reports
 * back through onResponse or onErrorResponse. A 200 status flips the icon and sends a
 * ChangeProductorInfoRootEvent with the product id.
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
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTRCommonEntity;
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

public class MdlPdtTRFinancingProductsInfoFragment extends FinanceSecretFragment implements View.OnClickListener{

	@InV(name = "profole_return")
	LinearLayout profole_return;
	//收藏
	@InV(name = "profile_image_ok")
	ImageView profile_image_ok;
	@InV(name = "layout_ok")
	LinearLayout layout_ok;
	@InV(name = "profile_image_add_ok")
	ImageView profile_image_add_ok;
	//右部分
	@InV (name="right_top")
	TextView right_top;
	@InV (name="rate")
	TextView rate;
	@InV(name = "rateName")
	TextView rateName;
	@InV(name="term_minInvestAmount")
	TextView term_minInvestAmount;
	//产品名称
	@InV (name="title")
	TextView title;
	//项目概要
	@InV (name="productorBackgroundText")
	TextView productorBackgroundText;
	//产品优势
	@InV (name="two")
	AlignTextView two ;
	@InV (name="productorBenefitsLayout")
	LinearLayout productorBenefitsLayout;
	//风控措施
	@InV(name="three")
	AlignTextView three;
	@InV (name="one")
	HtmlTextView one;
	@InV (name="riskMeasuresLayout")
	LinearLayout riskMeasuresLayout;
	//0为收藏，1为取消收藏
	//3为加入产品库，4为取消加入产品库
	private int  type = 0;
	//产品概要信息的数据
	private MdlPdtTRCommonEntity productInfoEntity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.mdl_pdt_fragment_otherfinancing_product_info,container, false);
		return mainView;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//注册view
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		// The arguments bundle is required here. A missing "datas" entry yields null, and the
		// early return below then leaves every click listener unset and type at 0.
		productInfoEntity =  (MdlPdtTRCommonEntity) getArguments().getSerializable("datas");
		if(productInfoEntity ==null){
			return ;
		}
		init();
		initProductor(view);
	}

	private void init() {
		profole_return.setOnClickListener(this);
		profile_image_ok.setOnClickListener(this);
		layout_ok.setOnClickListener(this);
		// With a null name the title keeps whatever text the layout gives it.
		if(productInfoEntity.getProductName() != null)
			ViewHelper.setTextOrEmpty(title, productInfoEntity.getProductName());
		//0为收藏，1为取消收藏
			CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
			// Sets the starting state as "not added" (type 3) for planners and "not collected"
			// (type 0) for others, before the saved flag on the entity is checked below.
			if(currentPlatform==CurrentPlatformModel.FinancialPlanner){
				//理财师登录去掉收藏部分
				profile_image_ok.setVisibility(View.GONE);
				layout_ok.setVisibility(View.GONE);
				profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
				type=3;
			}else {
				//默认status为假,false
				layout_ok.setVisibility(View.GONE);
				profile_image_ok.setVisibility(View.GONE);
				profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
				type = 0;
			}
			
			if(currentPlatform==CurrentPlatformModel.FinancialPlanner){
				//加入产品库
				layout_ok.setVisibility(View.VISIBLE);
				// Comparing the string form accepts any flag value that prints as "true". Anything
				// else, null included (which prints as "null"), keeps the not-added state.
				if("true".equals(""+productInfoEntity.isLibilityProduct)){
					profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
					type=4;
				}
			}else{
				//查看收藏
				profile_image_ok.setVisibility(View.VISIBLE);
				// Same rule as the library flag: only a value printing as "true" marks the product
				// as already collected, giving type 1.
				if("true".equals(""+productInfoEntity.isCollectionProduct)){
					profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
					type=1;
				 }
			}
		
	}
	private void initProductor(View view) {
		ViewHelper.setTextOrEmpty(productorBackgroundText, "项目概要");
		//初始化公共数据
		MdlPdtInitHelper.initCommonData(null,view,false, productInfoEntity);
		//添加机构投资提示
		productInfoEntity.ext = new HashMap<String, Object>();
		productInfoEntity.ext.put("investmentThreshold", productInfoEntity.investmentThreshold);
		//初始化特别数据
			MdlPdtInitFinanceingHelper.initTermMinInvestThreshold(view,productInfoEntity);
		MdlPdtInitFinanceingHelper.initTRProductorBackground(view, productInfoEntity);
		// Only null hides a section; an empty string still shows the section with blank text.
		if(productInfoEntity.productSuperiority==null)
		{
			productorBenefitsLayout.setVisibility(View.GONE);
		}
		else {
			ViewHelper.setAnyText(two,productInfoEntity.productSuperiority);
		}
		if(productInfoEntity.riskControl==null)
		{
			riskMeasuresLayout.setVisibility(View.GONE);
		}
		else{
			ViewHelper.setAnyText(three, productInfoEntity.riskControl);
		}
		// TextView.setTextSize(float) reads the value in scaled pixels, so this is 20sp.
		right_top.setTextSize(20);
	}
	/**收藏事件*/
	private void netGetColloctInfo() {
		// With no current user nothing is sent and no toast appears; onClick already routes
		// logged-out users to login before getting here.
		UserModel user=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if (user == null) {
			return;
		}
		Long id = user.getId();
		String userType = ViewHelper.getRegisterTypeLabel();
		CommonSender sender = new CommonSender();
		sender.put("userId", id);
		sender.put("userType", userType);
		sender.put("awbProductId", productInfoEntity.getId());
		String fingerPrint = RootApplication.getFingerPrint();
		// The request carries the user id, user type label and product id, with the device
		// fingerprint in code.
		BeanLoginedRequest<CommonSender> request = new BeanLoginedRequest<CommonSender>(sender);
		request.code = fingerPrint;	
		// The fragment is the callback, so the result comes back in onResponse or onErrorResponse
		// under requestGetProductCollection.
		new CollectProductNetRecevier().netGetProductCollection(rootActivity, request, this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onResponse(int id, String url, T baseData) {
		super.onResponse(id, url, baseData);
		// type still holds the state from before the request, so 0 means a collect was sent. For
		// example, type 0 gives the collect-success toast, then setCollectImg moves it to 1.
		if (id == CollectProductNetRecevier.requestGetProductCollection && baseData instanceof CollectProductNetRecevier) {
			CollectProductNetRecevier netRecevier = (CollectProductNetRecevier) baseData;
			// Any status other than 200 leaves the icon and type as they were, and shows no toast.
			if (netRecevier.status.intValue() == 200) {
				if (type == 0) {
					   toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success));
				} else {
					   toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success));
				}
				setCollectImg();
				// The event goes out only after a confirmed change and carries just the product
				// id.
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getId()));
			}
		}else if(id==CollectProductNetRecevier.requestAddToProductLibilary&& baseData instanceof CollectProductNetRecevier){
			if(((CollectProductNetRecevier)baseData).status.intValue()==200){
				// type 3 means the product was just added; 4 means it was just removed.
				if(type==3){
					toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
				}else{
					toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success));
				}
				setAddProduct();
				RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getId()));
			}
		}
	}
	/**
	 *加入产品库改变图标信息 
	 **/
	private void setAddProduct() {
		// Flips between 3 and 4. Any value other than 3 ends as 3 with the not-added icon.
		if(type==3){
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
			type=4;
		}else{
			profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
			type=3;
		}
		
	}
	/**
	 * 理财师加入产品库
	 */
	private void netGetAddToProduct(){
		UserModel user=FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user==null){
			return;
		}
		Long id =user.getId();
		String userType=ViewHelper.getRegisterTypeLabel();
		CommonSender sender =new CommonSender();
		sender.put("userId", id);
		sender.put("userType",userType);
		sender.put("awbProductId",productInfoEntity.getId());
		String fingerPrint =RootApplication.getFingerPrint();
		BeanLoginedRequest<CommonSender> request=new BeanLoginedRequest<CommonSender>(sender);
		request.code=fingerPrint;
		// Same payload as the collect request. The reply arrives under
		// requestAddToProductLibilary.
		new CollectProductNetRecevier().netAddToProductLibilary(rootActivity, request, this);
	}
	@Override
	public void onErrorResponse(int id, String url, VolleyError error) {
		super.onErrorResponse(id, url, error);
		// type has not changed since the request went out, so the failure wording matches the
		// action tried and the icon stays as it was.
		if (id == CollectProductNetRecevier.requestGetProductCollection) {
			if (type == 0) {
	            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
			} else {
				toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial));
			}
		}else if(id==CollectProductNetRecevier.requestAddToProductLibilary){
			if(type==3){
				toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
			}else{
				toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
			}
		}
		
	}

	@Override
	public void onClick(View view) {
		// The return button is checked before the login check, so it works while logged out.
		if  (view.getId() == R.id.profole_return){//退出当前页面
			getActivity().finish();
			return;
		}
		// Any other tap from a logged-out user opens the verify-code login screen instead of
		// sending a request.
		UserModel user= FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
		if(user==null){
			//没登陆的时候操作列表以外情况,弹出登录
			doLogin();
			return;
		}
		if(view.getId()==R.id.profile_image_ok){
			if(productInfoEntity != null) 
				netGetColloctInfo();
		}else if (view.getId() == R.id.layout_ok) {
			if (productInfoEntity != null)
				netGetAddToProduct();
		}
	}

	private void doLogin() {
		startActivity(new Intent(getActivity(),LoginByVerifyCodeActivity.class));
	}
	   /**
		 * 设置收藏
		 */
	private void setCollectImg() {
		// Moves 0 to 1 with the collected icon. Any other value goes to 0 with the uncollected
		// icon.
		if (type == 0) {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
			type = 1;
		} else {
			profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
			type = 0;
		}
		
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
