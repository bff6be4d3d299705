/*
 * Shows the detail page for one product passed in the fragment arguments under "datas", and lets a
 * signed-in user toggle a collection mark or, on the FinancialPlanner platform, a library mark for
 * it. onViewCreated binds the @InV views, reads the entity, then runs init (listeners, title,
 * which toggle icon shows and its start state) before initProductor (field text through the shared
 * helpers). A click sends a request through CollectProductNetRecevier with this fragment as
 * callback. onResponse and onErrorResponse pick their toast from the type field, and only a 200
 * reply flips type and the icon and posts a ChangeProductorInfoRootEvent.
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
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtFICommonEntity;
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

/**
 * 金融理财产品信息
 *
 */
public class MdlPdtFIFinancingProductsInfoFragment extends FinanceSecretFragment implements View.OnClickListener {

    @InV(name = "right_top")
    TextView right_top;								   //产品信息 标题栏
    @InV(name = "profole_return")
    LinearLayout profole_return;					   //返回键
    @InV(name = "profile_image_ok")
    ImageView profile_image_ok;						   //收藏/自选图标
    @InV(name = "layout_ok")
    LinearLayout layout_ok;						       //图标容器
    @InV(name = "profile_image_add_ok")
    ImageView profile_image_add_ok;						   //服务投顾自选图标
    @InV(name = "title")
    TextView title;				       //标题
    @InV(name = "term_minInvestAmount")
    TextView term_minInvestAmount;						 //期限/起投金额
    @InV(name = "one")
    AlignTextView one; 									 //数据
    @InV(name = "two")
    HtmlTextView two;                                    //数据
    @InV(name = "three")
    AlignTextView three;
    @InV(name = "productorBenefitsLayout")
    LinearLayout productorBenefitsLayout;				 //产品优势
    @InV(name = "riskMeasuresLayout")					 
    LinearLayout riskMeasuresLayout;                     //风险保障

    @InV(name = "productorBenefitsText")
    TextView productorBenefitsText;
    @InV(name = "riskMeasuresText")
    TextView riskMeasuresText;
    @InV(name = "productorBackgroundText")
    TextView productorBackgroundText;

    /**
     * Set once from the arguments in onViewCreated. Every later method reads it, and initProductor
     * also replaces its ext map.
     */
    private MdlPdtFICommonEntity productInfoEntity;
    /**
     * Holds the state of whichever toggle icon is visible: 0 and 1 pair with profile_image_ok, and
     * 3 and 4 pair with profile_image_add_ok. setCollectImg swaps 0 and 1, and setAddProduct swaps
     * 3 and 4, so the value must stay in the pair that init picked for the platform.
     */
    private int type = 0;    							 //类型  0 未收藏  1 已收藏  3 未加入自选  4 已加入自选

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mdl_pdt_fragment_fi_financing_product_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // getArguments() must not be null here, and the "datas" value must be a
        // MdlPdtFICommonEntity or the cast throws.
        productInfoEntity = (MdlPdtFICommonEntity) getArguments().getSerializable("datas");
        // With no entity the method stops before init, so no click listener is attached and the
        // layout keeps its default content.
        if(productInfoEntity == null) return;
        init();
        /**
         * 产品的具体数据 初始化
         */
        initProductor(view);
    }

    /**
     * Must run before initProductor. It wires the three click targets and sets the icon and type
     * from the entity's flags. Both if blocks below branch on the same platform value: the first
     * resets to the unset state and the second applies the entity's flag.
     */
    private void init(){
        profole_return.setOnClickListener(this);
        profile_image_ok.setOnClickListener(this);
        layout_ok.setOnClickListener(this);
        /**
         * 标题
         */
        if(productInfoEntity.getProductName()!=null) ViewHelper.setTextOrEmpty(title,productInfoEntity.getProductName());

        /***
         *  自选类型
         */
        CurrentPlatformModel currentPlatform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // On FinancialPlanner only the library toggle inside layout_ok is used, so the collect
        // icon is hidden and type starts at 3.
        if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
            profile_image_ok.setVisibility(View.GONE);
            layout_ok.setVisibility(View.GONE);
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            type = 3;
        }else {
            /**
             * 默认未收藏
             */
            layout_ok.setVisibility(View.GONE);
            profile_image_ok.setVisibility(View.GONE);
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            type = 0;
        }
        /***
         *  自选、收藏 初始化
         */
        if (currentPlatform == CurrentPlatformModel.FinancialPlanner) {
            // This re-shows the layout_ok hidden by the first block. The flag below is compared
            // after string concatenation, so a Boolean or String true matches, while null becomes
            // "null" and leaves type at 3.
            layout_ok.setVisibility(View.VISIBLE);
            /**
             * isLibilityProduct
             * true   服务投顾 自选切换
             * false  未服务投顾自选
             */
            if("true".equals(productInfoEntity.isLibilityProduct+"")){
                profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
                type = 4;
            }
        }else {
            /**
             * isCollectionProduct
             * true   已收藏
             * false  未收藏 (默认)
             */
            profile_image_ok.setVisibility(View.VISIBLE);
            // Same string test as above: any value other than true, including null, keeps the
            // not-collected icon and type 0.
            if("true".equals(productInfoEntity.isCollectionProduct+"")){
                profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
                type = 1;
            }
        }
        // Both headings are fixed text here, and the risk section is hidden for every product this
        // fragment shows.
        productorBackgroundText.setText("项目概述");
        productorBenefitsText.setText("相关说明");
        riskMeasuresLayout.setVisibility(View.GONE);
    }


    /**
     * 初始化产品 具体数据
     */
    private void initProductor(View view){
        /**
         * 产品的公用数据初始化
         */
        MdlPdtInitHelper.initCommonData(null,view,false,productInfoEntity);
        /**
         * 起投金额
         */
        productInfoEntity.ext = new HashMap();
        // ext is replaced by a fresh map holding only investmentThreshold. It is filled before
        // initTermMinInvestThreshold is called, so the value is in the map at that call.
        productInfoEntity.ext.put("investmentThreshold", productInfoEntity.investmentThreshold);
        MdlPdtInitFinanceingHelper.initTermMinInvestThreshold(view,productInfoEntity);


        // Runs after the helper so it can append to whatever term text the helper wrote. With
        // empty text, guaranteeMode is shown alone; text A with guaranteeMode B becomes "A   |
        // B".
        if(productInfoEntity.guaranteeMode != null)
        {
            if((""+ term_minInvestAmount.getText()).equals("")){
                ViewHelper.setAnyText(term_minInvestAmount, productInfoEntity.guaranteeMode);
            }else {
                ViewHelper.setTextOrEmpty(term_minInvestAmount,term_minInvestAmount.getText()+"   |   "+productInfoEntity.guaranteeMode);
            }
        }
         /**
         * 产品概述
         */
        ViewHelper.setTextOrEmpty(one, productInfoEntity.productDescription);

    


        /**
         *项目 概述 背景
         */
        MdlPdtInitFinanceingHelper.initFIProductorBackground(view,productInfoEntity);
        // TextView.setTextSize(float) takes scaled pixels, so the title bar uses 20sp.
        right_top.setTextSize(20);
    }

    /**
     * user 收藏
     */
    private void netGetColloctInfo(){
        // Returns quietly when there is no current user, sending no request and showing no toast;
        // onClick has already routed such users to login.
        UserModel currentUser =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(currentUser == null ) return;
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender bodyParmes = new CommonSender();
        bodyParmes.put("userId", userId);
        bodyParmes.put("userType", userType);
        // The body names only the user and the product, with no target state. Which toast shows
        // and which way the icon flips are decided locally from type when the reply arrives.
        bodyParmes.put("awbProductId",productInfoEntity.getId());
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(bodyParmes);
        // The request carries the device fingerprint from RootApplication in its code field.
        beanLoginedRequest.code = fingerPrint;

        CollectProductNetRecevier collectProductNetRecevier = new CollectProductNetRecevier();
        // Passing this makes the result arrive in onResponse or onErrorResponse on this fragment.
        collectProductNetRecevier.netGetProductCollection(rootActivity,beanLoginedRequest,this);
    }

    @Override
    public <T> void onResponse(int taskId, String cmd, T response) {
        super.onResponse(taskId, cmd, response);
        // Each branch needs both a matching task id and a CollectProductNetRecevier response. Any
        // other pair, or a status other than 200, does nothing beyond the super call.
        if(taskId == CollectProductNetRecevier.requestGetProductCollection && response instanceof CollectProductNetRecevier){
            if(((CollectProductNetRecevier)response).status == 200){
                // type is read before setCollectImg changes it. So type 0 means the user just
                // collected: the collect-success text shows, and then type flips to 1.
                if(type ==0){
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_success));
                }else{
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_success));
                }
                setCollectImg();
                // The event with the product id goes out through RootApplication only after status
                // 200, once the local state has flipped.
                ChangeProductorInfoRootEvent colloctEvent = new ChangeProductorInfoRootEvent(productInfoEntity.getId());
                RootApplication.getRootApplication().sendRootEvent(colloctEvent);
            }
        }else if(taskId == CollectProductNetRecevier.requestAddToProductLibilary && response instanceof CollectProductNetRecevier){
            if(((CollectProductNetRecevier)response).status == 200){
                // Same order as the collect branch: type 3 means the product was not yet added, so
                // the add-success text shows and setAddProduct then moves type to 4.
                if(type ==3){
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_success));
                }else{
                    toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_success));
                }
                setAddProduct();
                ChangeProductorInfoRootEvent colloctEvent = new ChangeProductorInfoRootEvent(productInfoEntity.getId());
                RootApplication.getRootApplication().sendRootEvent(colloctEvent);
            }
        }
    }

    /**
     * Swaps between 3 and 4 with the matching icon; any value other than 3 becomes 3.
     */
    private void setAddProduct() {
        if(type == 3){
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_onclic);
            type = 4;
        }else{
            profile_image_add_ok.setImageResource(R.drawable.fragment_add_to_library_nomerl);
            type = 3;
        }
    }

    /**
     * user 加入自选
     */
    private void netGetAddToProduct(){
        // Builds the same body and request as netGetColloctInfo. The only difference is the call
        // to netAddToProductLibilary, whose reply comes back under requestAddToProductLibilary.
        UserModel currentUser =  FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(currentUser == null ) return;
        Long userId = currentUser.getId();
        String userType = ViewHelper.getRegisterTypeLabel();
        CommonSender bodyParmes = new CommonSender();
        bodyParmes.put("userId", userId);
        bodyParmes.put("userType",userType);
        bodyParmes.put("awbProductId",productInfoEntity.getId());
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest beanLoginedRequest = new BeanLoginedRequest(bodyParmes);
        beanLoginedRequest.code = fingerPrint;

        CollectProductNetRecevier collectProductNetRecevier = new CollectProductNetRecevier();
        collectProductNetRecevier.netAddToProductLibilary(rootActivity,beanLoginedRequest,this);
    }

    @Override
    public void onErrorResponse(int requestCode,String cmd, VolleyError error) {
        super.onErrorResponse(requestCode,cmd, error);
        // A failed call leaves type unchanged, so the text names the action the user tried. Type 0
        // gets the collect-failure text and any other value the cancel-failure text; the second
        // branch does the same for 3 and the rest.
        if(requestCode == 212){
            if(type==0){
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_colloct_fial));
            }else {
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_colloct_fial));
            }
        }else if(requestCode == 2101){
            if(type==3){
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_add_fial));
            }else {
                toast(rootActivity,RootApplication.getRootApplication().getResources().getString(R.string.fragment_cacle_add_fial));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back is handled before the login check, so a signed-out user can always leave.
        if (id == R.id.profole_return) {
            getActivity().finish();
            return;
        }
        //如果未登录则，提示登陆
        if(FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser() == null){
            // Opens the verify-code login activity and stops. Nothing is queued, so the user must
            // tap again after signing in.
            doLogin();
            return;
        }

        if (id == R.id.profile_image_ok) {
            if(productInfoEntity == null) return;
            /*
             * 产品 收藏
             */
            netGetColloctInfo();
        } else if (id == R.id.layout_ok) {
            if(productInfoEntity == null) return;
            /***
             * 产品服务投顾自选
             */
            netGetAddToProduct();
        }
    }

    private void doLogin(){
        startActivity(new Intent(getActivity(), LoginByVerifyCodeActivity.class));
    }

    /**
     * 切换收藏状态   更新收藏按钮
     */
    private void setCollectImg(){
        // Swaps 0 and 1 with the matching icon; any value other than 0 becomes 0.
        if(type==0){
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_click);
            type=1;
        }else{
            profile_image_ok.setImageResource(R.drawable.fragment_product_colloct_nomerl);
            type = 0;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
