/*
 * Lets a user build or edit the list of products and their percentage weights for one risk
 * profile's investment template, then submit it to the server. Fragment arguments supply the risk
 * profile, an optional template id, a flag and a template state entity; when an id is given, the
 * existing products are fetched and the screen moves straight into save mode. The product list is
 * shared with the adapter, and weight totals come back through changeSaveState, while
 * currentSaveState switches the bottom button between an edit button (Update) and a save button
 * (Save). Choosing products opens a picker whose result replaces the list, and a successful save
 * broadcasts a root event and closes the activity.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeAdvisorInvestTempRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestSenderEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtInvestStateEntity;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutFragment;
import cn.com.dalrelix.zalnetix.productor.net.list.MdlpdtInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.productor.net.save.MdlpdtInvestTemplateSaveNetRecevier;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtInitHelper;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import unnamed.DialogHelper;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;
import unnamed.KeyboardUtils;

/**
 * 投资模板添加产品输入框
 */
public class MdlpdtInvestTemplateTypeInputFragment extends FinanceSecretFragment implements View.OnClickListener ,ChangeSaveState{

    /**
     * Argument key under which the RiskProfileType must be passed; init throws if the bundle
     * exists but lacks it.
     */
    public final static String NESSARY_PRAMAS = "AdvisorInvestTemplateTypeInputFragment_NESSARY_PRAMAS";
    /**
     * Request code for the product picker; onActivityResult only acts on results carrying this
     * code.
     */
    public static final int selectProductors_RequstCode = 121;

    @InV(name = "title")
    TextView title;
    @InV(name="vTipsParent")
    View vTipsParent;
    @InV(name = "profole_return", on = true)
    LinearLayout profole_return;
    @InV(name = "btn_select_product", on = true)
    TextView btn_select_product;
    @InV(name = "tvConfirm", on = true)
    TextView tvConfirm;


    //底部布局
    @InV(name = "vBottomMenu")
    View vBottomMenu;

    // 没有数据的时候显示
    @InV(name = "layout_add_product")
    LinearLayout layout_add_product;
    @InV(name = "imag_add", on = true)
    ImageView imag_add;
    @InV(name = "layout_ptoducts_listview")
    LinearListView layout_ptoducts_listview;

    /**
     * Risk profile of this template; its description is both the title prefix and the riskProfile
     * request parameter.
     */
    RiskProfileType currentRiskProfileType = null;
    MdlpdtInvestTemplateInputTypeAdapter templateAdapt = null;
    /**
     * Same list instance handed to the adapter, so it is cleared and refilled in place, then
     * followed by notifyDataSetChanged, and never reassigned.
     */
    List<MdlPdtCommonEntityInerface> listsEntities = new ArrayList<MdlPdtCommonEntityInerface>();
    /**
     * When true, saving requires the weights to total exactly 100; otherwise any total up to 100
     * is accepted.
     */
    private boolean isChoiceProduct;

    /**
     * Starts in Update, so the first confirm press switches into Save mode rather than submitting.
     */
    SaveState currentSaveState = SaveState.Update;
    /**
     * Template id; when empty, nothing is fetched on start and no id is sent on save.
     */
    private String mId;

    /**
     * Passed-in template state; when its created state is "已完成", a total other than 100 keeps the
     * save button disabled.
     */
    MdlPdtInvestStateEntity entity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mdl_pdt_fragment_product_invest_template_input, container,
                false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must run before init, which uses the injected views.
        ViewInjector2.getInstance().inject(this, view, R.id.class);

        init();
    }
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            RiskProfileType riskProfileType = (RiskProfileType) bundle.getSerializable(NESSARY_PRAMAS);
            if (riskProfileType == null) {
                throw new IllegalAccessError("此处不可接近，RiskProfileType类型不能为空");
            }
            // Missing extras fall back to false and an empty id.
            isChoiceProduct =  bundle.getBoolean("EXTRA_KEY_BOOLEAN",false);
            mId  = bundle.getString("EXTRA_KEY_STRING","");
             entity = (MdlPdtInvestStateEntity) bundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
            currentRiskProfileType = riskProfileType;
        }
        title.setText(currentRiskProfileType.getDescrible()+"产品组合");
        // Bottom menu, tips, confirm and add buttons start hidden until initSaveState shows them.
        vBottomMenu.setVisibility(View.INVISIBLE);
        vTipsParent.setVisibility(View.INVISIBLE);
        vTipsParent.setVisibility(View.INVISIBLE);
        tvConfirm.setVisibility(View.GONE);
        btn_select_product.setVisibility(View.INVISIBLE);
         templateAdapt = new MdlpdtInvestTemplateInputTypeAdapter(this,rootActivity,listsEntities);
        // 设置所监听对象在创建设配期中传入
        layout_ptoducts_listview.setAdapter(templateAdapt);
        // The add-product layout shows in place of the list while the adapter is empty.
        layout_ptoducts_listview.setEmptyView(layout_add_product);

        // 初始化
        if(!TextUtils.isEmpty(mId)){
            // Only an existing template is loaded; its response then moves the screen into Save
            // mode.
            netGetInvesttemplate(mId);
        }
    }


    // 获取投资模板的产品
    synchronized private void netGetInvesttemplate(String id) {
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        // Returns without a request when no user is logged in, leaving the screen as initialised.
        if (model == null) {
            return;
        }
        Long userID = model.getId();
        String userTypesModel = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userID);
        sender.setParam("userType", userTypesModel);
        sender.setParam("riskProfile", currentRiskProfileType.getDescrible());
        sender.setParam("recordNum", 0);
        sender.setParam("startNum", 0);
        sender.setParam("id", id);

        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> classBeanLoginedRequest = new BeanLoginedRequest<>(sender);
        classBeanLoginedRequest.code=code;
        MdlpdtInvestTemplateProductNetRecevier recevier = new MdlpdtInvestTemplateProductNetRecevier();
        // The result arrives in onResponse or onErrorResponse with
        // requestGetIndividualModelPortfolio as the flag.
        recevier.netGetIndividualModelPortfolio(rootActivity, classBeanLoginedRequest, this);
    }


    // 保存投资模板
    synchronized private void netSaveaveInvesttemplate(List<MdlPdtCommonEntityInerface> listsEntities) {
        UserModel model = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (model == null) {
            return;
        }
        Long userID = model.getId();
        String userTypesModel = ViewHelper.getRegisterTypeLabel();

        CommonSender sender = new CommonSender();
        sender.setParam("userId", userID);
        sender.setParam("userType", userTypesModel);
        // Without an id, the request carries no id parameter.
        if(!TextUtils.isEmpty(mId)){
            sender.setParam("id", mId);
        }
        sender.setParam("riskProfile", currentRiskProfileType.getDescrible());
        sender.setParam("product", getProductors(listsEntities));
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> classBeanLoginedRequest = new BeanLoginedRequest<>(sender);
        classBeanLoginedRequest.code=code;
        MdlpdtInvestTemplateSaveNetRecevier recevier = new MdlpdtInvestTemplateSaveNetRecevier();
        // The result arrives in onResponse or onErrorResponse with requestAddIndividualModel as
        // the flag.
        recevier.netPostAddIndividualModel(rootActivity, classBeanLoginedRequest, this);
    }

    /**
     * Converts list items to sender entities, keeping only those whose weight is present, parses
     * as a float and is non-zero. Example: items weighted "30", "0", "abc" and null yield one
     * entity, for the "30" item.
     */
    private ArrayList<MdlPdtInvestSenderEntity> getProductors(List<MdlPdtCommonEntityInerface> listsEntities) {
        ArrayList<MdlPdtInvestSenderEntity> infoEntities = new ArrayList<MdlPdtInvestSenderEntity>();
        if (listsEntities!=null) {
            for (int i = 0; i < listsEntities.size(); i++) {
                MdlPdtInvestSenderEntity infoEntity = new MdlPdtInvestSenderEntity();
                // 没有权重或权重为0的产品不提交
                String weight = MdlPdtInitHelper.getExtDomain(listsEntities.get(i),"weight");
                if(weight == null){
                    continue;
                }
                infoEntity.productId = listsEntities.get(i).getId();
                infoEntity.productType = listsEntities.get(i).getType();
                infoEntity.weight = weight;

                try {
                    // A parse failure is caught below and the item is dropped.
                    float weightF = Float.valueOf(weight+"");
                    if(weightF == 0){
                        continue;
                    }
                } catch (Exception e) {
                    continue;
                }


                infoEntities.add(infoEntity);
            }
        }
        return infoEntities;
    }

    @Override
    public <T> void onResponse(int showFlag, String key, T o) {
        super.onResponse(showFlag, key, o);
        // For the fetch result, the list is replaced only when the server returned at least one
        // product; an empty result keeps the current list.
        if (showFlag == MdlpdtInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
            if (o instanceof MdlpdtInvestTemplateProductNetRecevier) {
                MdlpdtInvestTemplateProductNetRecevier recevier = (MdlpdtInvestTemplateProductNetRecevier) o;
                if (recevier != null && recevier.datas.size() > 0) {
                    listsEntities.clear();
                    // Cached row views are cleared so rows are rebuilt for the new items.
                    templateAdapt.getViewCache().clear();
                    listsEntities.addAll(recevier.datas);
                    if(!isInit){
                        initUpdateState(false);
                        isInit = false;
                    }
                    // 自动进行保存编辑状态
                    templateAdapt.setEdit(true);
                    templateAdapt.notifyDataSetChanged();
                }
                // 在获取列表之后之后自动更新saveState状态,跳转过来时
                onClick(tvConfirm);
            }
        } else if (showFlag == MdlpdtInvestTemplateSaveNetRecevier.requestAddIndividualModel) {
            // 在保存成功的回调中发一个消息过去记录表的其实页面更新，，
            // 并且底部布局显示 “编辑状态”

            RootApplication.getRootApplication().sendRootEvent(new ChangeAdvisorInvestTempRootEvent());
            // Resets to Update mode before the activity is finished.
            initUpdateState();

            rootActivity.finish();
        }
    }

    @Override
    public void onPause() {
        try {
            // Any failure while hiding the keyboard is ignored so onPause still reaches super.
            if(templateAdapt.getCurrentEditFouceText()!=null){
                KeyboardUtils.hideKeyboardForView(templateAdapt.getCurrentEditFouceText(), rootActivity);
            }
        } catch (Throwable e) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        layout_ptoducts_listview.setFocusable(true);
        layout_ptoducts_listview.setFocusableInTouchMode(true);
    }

    /**
     * Enters Save mode and shows the bottom bar with the total as a percentage, but only when the
     * adapter has rows and total is not negative; otherwise it only disables a plain "保存" button
     * without changing currentSaveState.
     */
    private void initSaveState(int total){
        if(templateAdapt.getCount()>0&&total>=0){
            currentSaveState = SaveState.Save;
            templateAdapt.setEdit(true);
            tvConfirm.setText("保存("+total+"%)");
            tvConfirm.setVisibility(View.VISIBLE);
            btn_select_product.setVisibility(View.VISIBLE);
            vBottomMenu.setVisibility(View.VISIBLE);// 显示底部布局
            vTipsParent.setVisibility(View.VISIBLE);
            // total为0，或者未到100%且状态为已完成时，保存键不可点击
            if(total==0||(total!=100&&(entity!=null&&TextUtils.equals("已完成",entity.getCreatedState())))){
                tvConfirm.setEnabled(false);
                tvConfirm.setTextColor(rootActivity.getResources().getColor(R.color.white_trnsa0));
            }else{
                tvConfirm.setEnabled(true);
                tvConfirm.setTextColor(rootActivity.getResources().getColor(R.color.white));
            }
        }else{
            // 此处在adapter中无值，，不可点击
            tvConfirm.setText("保存");
            tvConfirm.setEnabled(false);
            tvConfirm.setTextColor(rootActivity.getResources().getColor(R.color.white_trnsa0));
        }
    }

    /**
     * Returns to Update mode with an "编辑" button; the adapter leaves edit mode only when
     * isAdapterEdit is true.
     */
    private void initUpdateState(boolean isAdapterEdit){
        currentSaveState = SaveState.Update;
        tvConfirm.setVisibility(View.VISIBLE);
        if(isAdapterEdit)  templateAdapt.setEdit(false);
        tvConfirm.setText("编辑");
        btn_select_product.setVisibility(View.INVISIBLE);// 修改完成后隐藏添加按钮
    }
    private void initUpdateState(){
        initUpdateState(true);
    }

    @Override
    public void onErrorResponse(int showFlag, String key, VolleyError error) {
        super.onErrorResponse(showFlag, key, error);
        if (showFlag == MdlpdtInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
        } else if (showFlag == MdlpdtInvestTemplateSaveNetRecevier.requestAddIndividualModel) {
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial));
        }
         // Restores the empty view after a failed fetch or save.
         layout_ptoducts_listview.setEmptyView(layout_add_product);
    }


    // 选择完产品之后的回调，用选择结果替换当前列表
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any result with data for this request code replaces the list.
        if (requestCode == selectProductors_RequstCode && data != null) {
            layout_add_product.setVisibility(View.GONE);
            HashMap<String, MdlPdtCommonEntityInerface> chooseResult = (HashMap<String, MdlPdtCommonEntityInerface>) data.getSerializableExtra("chooseResult");
            // Row order follows the HashMap's iteration order, not the previous list order.
            Collection<MdlPdtCommonEntityInerface> entities = chooseResult.values();
            listsEntities.clear();
            templateAdapt.getViewCache().clear();
            listsEntities.addAll(entities);


            // 自动进入编辑，并更新底部布局数据
            templateAdapt.setEdit(true);
            templateAdapt.notifyDataSetChanged();
            layout_ptoducts_listview.setEmptyView(layout_add_product);
            // initTotal recomputes the weight total from the new rows, and initSaveState then
            // enters Save mode with it.
            initSaveState(templateAdapt.initTotal());
        }
    }


    @Override
    public void onClick(View v) {
        int res = v.getId();
        if (res == R.id.profole_return) {
            // Repeat taps are ignored for one second.
            ViewHelper.disableForMillis(v,1000);
            try {
                if(templateAdapt.getCurrentEditFouceText()!=null){
                    KeyboardUtils.hideKeyboardForView(templateAdapt.getCurrentEditFouceText(), rootActivity);
                }
            } catch (Throwable e) {
            }
            // 回退键
            profole_return.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doReturns();
                }
            }, 300);
        }
        else if(res == R.id.imag_add||res==R.id.btn_select_product){
            ViewHelper.disableForMillis(v,1000);
            goToOptionalProduct();
        }
        else if(res == R.id.tvConfirm){
            // 键盘收起
            if(templateAdapt.getCurrentEditFouceText()!=null){
                KeyboardUtils.hideKeyboardForView(templateAdapt.getCurrentEditFouceText(), rootActivity);
            }
            // 确认键
            profole_return.postDelayed(new Runnable() {
                @Override
                public void run() {
                    doOk();
                }
            }, 200);
        }

    }

    /**
     * In Update mode, enters Save mode using the current total. In Save mode, validates the total
     * and submits: with isChoiceProduct, totals of 90 or 110 are rejected with a toast; without
     * it, 90 passes and 110 is rejected.
     */
    final void doOk(){
        if (currentSaveState==SaveState.Update) {
            int total = templateAdapt.initTotal();
            initSaveState(total);
            templateAdapt.notifyDataSetChanged();
        }
        else if (currentSaveState==SaveState.Save) {
            int total = templateAdapt.initTotal();

            if(isChoiceProduct){
                if (total != 100) {
                    toast(rootActivity, "投资组合之和比例为" + total + "%，请调整到100%。");
                    return;
                }
            }else{
                if (total> 100) {
                    toast(rootActivity, "投资组合之和比例为" + total + "%，请调整到100%。");
                    return;
                }
            }


            // Items with no weight get "0"; getProductors then drops them, so they are not
            // submitted.
            for (int i = 0; i < listsEntities.size(); i++) {
                String weight = MdlPdtInitHelper.getExtDomain(listsEntities.get(i),"weight");
                if (weight == null) {
                    MdlPdtInitHelper.setExtDomain(listsEntities.get(i), "weight", "0");
                }
            }
            // 保存投资模板
            netSaveaveInvesttemplate(listsEntities);
        }
    }
    /**
     * Passes the current items keyed by id as already chosen; items sharing an id collapse to the
     * last one. The picker's result is handled in onActivityResult.
     */
    private void goToOptionalProduct() {
        // 跳转到可选产品列选择页面
        // 点击每一项加号的时候跳转到可选产品
        HashMap<String, MdlPdtCommonEntityInerface> entityHashMap = new HashMap<>();

        for(int i=0;i<listsEntities.size();i++){
            entityHashMap.put(listsEntities.get(i).getId(), listsEntities.get(i));
        }

        Bundle params = new Bundle();
        params.putSerializable("ComeFrom", MdlPdtType.MdlPdtSourceType.InvestModel);
        params.putSerializable("NessaryHasChoose", entityHashMap);
        params.putSerializable("EXTRA_KEY_BOOLEAN2", true);
        MdlPdtStartActivityHelper.startFragmentForResult(rootActivity, this,selectProductors_RequstCode,MdlPdtMainChooseLayoutFragment.class, params);
    }

    /**
     * In Update mode, leaves immediately; in Save mode, asks for confirmation and finishes only
     * when the user confirms.
     */
    final void doReturns(){
        // 逻辑。更新就直接返回，保存的状态就询问是否放弃修改
        if (currentSaveState==SaveState.Update) {
            rootActivity.finish();
            return;
        }
        else if(currentSaveState==SaveState.Save){
            DialogHelper.showHintDialog(rootActivity,R.style.dialog_theme,"是否放弃本次编辑？", new DialogResultListener() {
                @Override
                public void onResultSelect(boolean b) {
                    if(b)
                    {
                        rootActivity.finish();
                    }
                }
            },"确定","取消");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void changeSaveState(int total) {
        initSaveState(total);
    }

    private boolean isInit = true;
}
