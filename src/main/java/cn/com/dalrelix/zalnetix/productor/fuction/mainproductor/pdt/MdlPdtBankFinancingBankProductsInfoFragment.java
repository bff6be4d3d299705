/*
 * Shows the details of one financing product, passed in the fragment arguments under "datas". It
 * lets a signed-in user toggle one of two flags: a favourite flag, or product-library membership
 * on the financial-planner platform. onViewCreated injects the views, init picks the mode from the
 * current platform and sets the shared type field and icon, and setProductInfo fills the text
 * views. A click sends a request through CollectProductNetRecevier with this fragment as listener.
 * onResponse and onErrorResponse read type to choose a toast, and on success flip type and icon
 * and broadcast a ChangeProductorInfoRootEvent carrying the product id.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.pdt;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtBankFinancingInfoEntity;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import unnamed.TextBinder;
import unnamed.CommonUtils;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.ViewUtils;

/**
 * 融资产品详情
 * 
 */
public class MdlPdtBankFinancingBankProductsInfoFragment extends FinanceSecretFragment implements View.OnClickListener {

  @InV(name = "profole_return")
  LinearLayout profole_return;
  
  @InV(name = "profile_image_ok")
  ImageView profile_image_ok;
  /**添加*/
  @InV(name = "layout_ok")
  LinearLayout layout_ok;
  
  @InV(name = "profile_image_add_ok")
  ImageView profile_image_add_ok;
  
  @InV(name = "layout_null_page")
  RelativeLayout layout_null_page;
  
  @InV(name = "tvOneYearRewardRate")
  TextView right_top;
  
  @InV(name = "title")
  TextView title;
  
  @InV(name = "text_type")
  TextView text_type;
  
  @InV(name = "text_invest")
  TextView text_invest;
  
  @InV(name = "text_org")
  TextView text_org;
  
  @InV(name = "text_invist_time")
  TextView text_invist_time;

  @InV(name = "text_sell_star")
  TextView text_sell_star;
  
  @InV(name = "text_sell_end")
  TextView text_sell_end;
  
  @InV(name = "text_earing_star")
  TextView text_earing_star;
  
  @InV(name = "text_earing_end")
  TextView text_earing_end;
  
  /**成本价*/
  @InV(name = "text_cost")
  TextView text_cost;
  
  /**保本*/
  @InV(name = "break_evens")
  TextView break_evens;
  
  
  
  /**
   * Product being shown. It stays null when the arguments carry no "datas"; then the null page
   * stays visible, the action controls stay hidden and the click handlers send nothing.
   */
  private MdlPdtBankFinancingInfoEntity productInfoEntity;
  
  /**
   * 0   非收藏
   * 1   已收藏
   * 3   理财顾问   未加入产品库
   * 4   理财顾问   已加入产品库
   */
  private int type=0; 

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.mdl_pdt_fragment_bankfinancing_product_info, container, false);
  }

  @Override
  public void onViewCreated(View v, Bundle savedInstanceState) {
    super.onViewCreated(v, savedInstanceState);
    // Injection must come before init and setProductInfo, because both dereference the @InV
    // fields; each annotation name is resolved against R.id.
    ViewInjector2.getInstance().inject(this, v, R.id.class); //业务注解注入
    productInfoEntity = (MdlPdtBankFinancingInfoEntity) getArguments().get("datas");
    
    // init runs before the null check so the return button gets its listener and both action
    // controls start hidden even when there is no product.
    init();
    
    if (productInfoEntity == null) {
      return;
    }
    // The null page is hidden only once a product exists, so with no data it stays over the detail
    // content.
    layout_null_page.setVisibility(View.GONE);
    
    setProductInfo(v);
    title.setText("");
  }
  
  private void init() {
    profole_return.setOnClickListener(this);
    profile_image_ok.setOnClickListener(this);
    layout_ok.setOnClickListener(this);
    
    
    CurrentPlatformModel model=FinanceSecretApplication.getmApplication().getCurrentPlatform();
    // Planner mode starts at type 3 (not in library) with the not-added icon; any other platform
    // starts at type 0 (not collected).
    if (model == CurrentPlatformModel.FinancialPlanner) {
      profile_image_ok.setVisibility(View.GONE);
      layout_ok.setVisibility(View.GONE);
   
      profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
      type=3;
    }else{
      
      // Both controls are hidden in either mode here; the second pass below reveals the right one
      // only when a product is present.
      layout_ok.setVisibility(View.GONE);
      profile_image_ok.setVisibility(View.GONE);
       
      profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
      type=0;
    }
    
    if (productInfoEntity == null) {
      return;
    }
    
    if (model == CurrentPlatformModel.FinancialPlanner) {
      layout_ok.setVisibility(View.VISIBLE);
      // The flag is compared by its string form, so a Boolean true, a String "true", or "Y"/"y"
      // all count, while null becomes "null" and counts as not added. Example: isLibilityProduct =
      // "Y" gives "Y".equalsIgnoreCase("y"), so the icon switches and type becomes 4.
      if("true".equals(productInfoEntity.isLibilityProduct+"")|| "y".equalsIgnoreCase(productInfoEntity.isLibilityProduct+"")){
        profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
        type=4;
      }
    }else{
      profile_image_ok.setVisibility(View.VISIBLE);
      if("true".equals(productInfoEntity.isCollectionProduct+"")|| "y".equalsIgnoreCase(productInfoEntity.isCollectionProduct+"")){
        profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
        type=1;
      }
    }
    
  }
  
  
  /**
   * 获取当前产品信息收藏信息
   */
  private void netGetColloctInfo() {
    // With no current user nothing is sent; onClick already routes that case to login first.
    UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
    if (model == null) {
      return;
    }
    
    Long userId = model.getId();
    String userType =ViewHelper.getRegisterTypeLabel();
    CommonSender c = new CommonSender();
    c.put("userId", userId);
    c.put("userType", userType);
    c.put("awbProductId", productInfoEntity.getId());
    
    String devtoken =RootApplication.getFingerPrint();
    // Request parameters are wrapped in a logged-in request whose code field carries the device
    // fingerprint from RootApplication.
    BeanLoginedRequest<CommonSender> bean =new BeanLoginedRequest<CommonSender>(c);
    bean.code=devtoken;
    
    CollectProductNetRecevier c3 =new CollectProductNetRecevier(); 
    // Passing this fragment makes the result arrive in onResponse or onErrorResponse below.
    c3.netGetProductCollection(rootActivity,bean, this);
  }
  @Override
  public <T> void onResponse(int requestCode, String url, T responseObject) {
    super.onResponse(requestCode, url, responseObject);
    // type still holds the state from before the toggle when the response arrives, so type 0 means
    // a collect was requested. The toast is chosen before setCollectImg flips type; reversing the
    // order would show the opposite message.
    if (requestCode == CollectProductNetRecevier.requestGetProductCollection && responseObject instanceof CollectProductNetRecevier) {
      CollectProductNetRecevier c = (CollectProductNetRecevier) responseObject;
      if (c.status == 200) {
        if(type==0){
          toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success));
        }else{
          toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success));
        }
        setCollectImg();
        // The event carries only the product id, so other listeners can refresh that product after
        // the change.
        RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getId()));
      }
      
    }else  if (requestCode == CollectProductNetRecevier.requestAddToProductLibilary && responseObject instanceof CollectProductNetRecevier) {
      CollectProductNetRecevier c = (CollectProductNetRecevier) responseObject;
      if (c.status == 200) {
        // Same pattern for the library: type 3 means the product was not in the library, so
        // success means it was just added.
        if(type==3){
          toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
        }else{
          toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success));
        }
        setAddProduct();
        RootApplication.getRootApplication().sendRootEvent(new ChangeProductorInfoRootEvent(productInfoEntity.getId()));
        
      }
    } 
    
  }
  
  private void setAddProduct() {
     // Toggles between 3 and 4 and swaps the library icon to match; it is called only after a
     // successful library response.
     if(type==3){
       profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
        type=4;
      }else{
        profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
        type=3;
      }
    
  }
  
  
/**
 * 获取当前产品添加到产品库
 */
 private void netGetAddToProduct(){
   UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
   if (model == null) {
     return;
   }
   // The current user's id is sent under the same "userId" key used by the favourite request.
   Long financerId = model.getId();
   String userType =ViewHelper.getRegisterTypeLabel();
   CommonSender c = new CommonSender();
   c.put("userId", financerId);
   c.put("userType", userType);
   c.put("awbProductId", productInfoEntity.getId());
   
   String devtoken =RootApplication.getFingerPrint();
   BeanLoginedRequest<CommonSender> bean =new BeanLoginedRequest<CommonSender>(c);
   bean.code=devtoken;
   
   CollectProductNetRecevier c3 =new CollectProductNetRecevier(); 
   c3.netAddToProductLibilary(rootActivity,bean, this);
 
 }
  @Override
  public void onErrorResponse(int requestCode, String url, VolleyError error) {
    super.onErrorResponse(requestCode, url, error);
    // Failure leaves type unchanged, so it still tells which action failed, and the toast wording
    // is chosen from it.
    if (requestCode == 212) {
      if(type==0){
        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
      }else{
        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial));
      }
      return;
    }else  if (requestCode == 2101) {
      if(type==3){
        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
      }else{
        toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
      }
      return;
    }
    
  }
  
  @Override
  public void onClick(View v) {
    int id = v.getId();
    // The return button is handled before the login check, so leaving the screen works while
    // logged out.
    if (id == R.id.profole_return) {
      getActivity().finish();
      return;
    }
    // Any other click needs a user; without one the login screen opens and no request is sent.
    UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
    if (model == null) {
      doLogin();
      return;
    }
    
    if (id == R.id.profile_image_ok) {
      if (productInfoEntity != null) {
        netGetColloctInfo();
        return;
      }
    }else if (id == R.id.layout_ok) {
      if (productInfoEntity != null) {
        netGetAddToProduct();
        return;
      }
    }
  }

 private void doLogin() {
    Intent intent = new Intent(getActivity(), LoginByVerifyCodeActivity.class);
    startActivity(intent);
  }
  
  private void setCollectImg() {
    // Toggles between 0 and 1 and swaps the favourite icon to match; it is called only after a
    // successful favourite response.
    if (type == 0) {
      profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
      type = 1;
    } else {
      profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
      type = 0;
    }
  }
  
  @SuppressWarnings("deprecation")
  private void setProductInfo(View v) {
    // Fills the fields shared with other product views from the entity before the specific fields
    // below are set.
    MdlPdtInitHelper.initCommonData(null, v, false, productInfoEntity);
    //思道
    TextView text_id = (TextView) v.findViewById(R.id.tvThreeYearRewardRate);
    // The same term-or-code value also appears inside the investment-term label built further
    // down.
    CharSequence dayCharSequence = productInfoEntity.getSedolNumberOrTerm();
    ViewUtils.setCharSequenceText(text_id, dayCharSequence);
    //成本价
    if(productInfoEntity.getAcquiredRate()!=null){
      
      // A non-null rate is formatted with formatMoney and suffixed with "%"; a null rate shows
      // "--" in grey.
      ViewHelper.setTextOrEmpty(text_cost, CommonUtils.formatMoney(productInfoEntity.getAcquiredRate())+"%");
    }else{
      text_cost.setText("--");
      text_cost.setTextColor(getResources().getColor(R.color.ui2_text_999999));
    }
    // isBreakeven is read directly as a boolean and shown as either the break-even label or its
    // negation.
    if(productInfoEntity.isBreakeven){
      break_evens.setText("保本");
    }else{
      break_evens.setText("非保本");
    }
    ViewHelper.setTextOrEmpty(text_type, productInfoEntity.getProfitabilityTypeName());
    //投资门槛
    if(productInfoEntity.getInvestmentThreshold()!=null){
      ViewHelper.setAnyText(text_invest, productInfoEntity.getInvestmentThreshold());
    
    }else{
      text_invest.setText("--");
    }
  
    ViewHelper.setTextOrEmpty(text_org, productInfoEntity.getBankName());
    // text_org is written twice; the later TextBinder call decides what the view finally shows.
    TextBinder.setTextOrDash(text_org, productInfoEntity.getBankName());
    // The label wraps the term value in parentheses after the fixed "投资期限" prefix.
    ViewHelper.setTextOrEmpty(text_invist_time, ("投资期限 ("+productInfoEntity.getSedolNumberOrTerm()+")"));
    //上架时间
    TextBinder.setDateText(text_sell_star, productInfoEntity.getSaleStartTime());
    //下架时间
    TextBinder.setDateText(text_sell_end, productInfoEntity.getSaleEndTime());
    // Sale dates and investment dates are formatted by the same TextBinder date helper.
    TextBinder.setDateText(text_earing_star, productInfoEntity.getInvestStartTime());
    TextBinder.setDateText(text_earing_end, productInfoEntity.getInvestEndTime());
    
    // Runs after the shared helper, so this white color and size of 40 override whatever the
    // helper set on tvOneYearRewardRate; setTextSize(float) uses sp units.
    right_top.setTextColor(Color.parseColor("#ffffff"));
    right_top.setTextSize(40);
    
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
