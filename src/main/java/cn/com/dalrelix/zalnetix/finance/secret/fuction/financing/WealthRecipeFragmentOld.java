/*
 * Shows an investment plan as a list of products with a total-funds figure, and lets the user
 * either save the plan to the server or open a simulation of it. onViewCreated takes a plan entity
 * and a helper holding the product entities from the fragment arguments. setupViews and
 * setupAdapter then fill the header and bind the list, and the adapter callback keeps the simulate
 * action enabled or disabled. Saving validates the quotas, builds the product list into the plan
 * and posts it. The network callbacks then broadcast refresh events and open the report screen, or
 * re-enable the save button after an error or cancel.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretThirdControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancialPlanCorgeProductorsEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.TreasureRecipeEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeCustomerPlanOpRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ChangeFinancePlanRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.event.ClearHirstoryPageRootEvent;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreamsureFullReportReturnType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureRecipeTransHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.TreasureRepotNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.widget.FocusListView;
import cn.com.dalrelix.zalnetix.finance.secret.widget.dialog.DialogResultListener;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootEvent;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import com.android.volley.VolleyError;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import unnamed.CommonUtils;
import unnamed.PreferenceStore;
import unnamed.TreasureRecipeAdapter2;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public class WealthRecipeFragmentOld extends FinanceSecretFragment implements View.OnClickListener{

    /**
     * Argument keys. onViewCreated reads both with no null check and dereferences the helper at
     * once, so the fragment needs both arguments to start.
     */
    public static final String NESSARY_PARAMS = "TreasureRecipeFragment_NESSARY_PARAMS";
    public static final String NESSARY_PARAMS_List = "TreasureRecipeFragment_NESSARY_PARAMS_List";

    /**
     * Message code that mHandler acts on. Other codes are ignored.
     */
    private static final int what = 0x0001;

    @InV(name = "views")
    View views;

    @InV(name = "treasure_list")
    FocusListView treasure_list;

    @InV(name = "text_all_fundss")
	TextView text_all_fundss;

    @InV(name = "profile_ok")
	TextView profile_ok;

    @InV(name = "scrollView")
    ScrollView scrollView;

    @InV(name = "btn_save_plan")
    Button btn_save_plan;

    TreasureRecipeAdapter2 adapt;

    @InV(name = "layout_info")
    RelativeLayout layout_info;

    @InV(name = "title")
    TextView title;

    /**
     * Plan being edited. It comes from the arguments, and prepareAndSave and saveFinancialPlan
     * write into it before it is posted as the request body.
     */
    FinancialPlanCorgeEntity corgePlanEntity = null;

    @InV(name = "profole_return")
    LinearLayout profole_return;

    /**
     * Takes the message's String object as the proposal name and saves only when that name is
     * non-empty. An empty name is still stored on the plan, but nothing is sent.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == what){
                String rs = (String) msg.obj;
                corgePlanEntity.proposalName = rs;
                if(CommonUtils.isNotEmpty(corgePlanEntity.proposalName)){
                saveFinancialPlan();
                }
            }
        };
    };

    /**
     * datas starts as the same list as helper.datas. prepareAndSave and the simulate click later
     * swap in the adapter's filled entities.
     */
    TreasureRecipeTransHelper helper = null;
    List<TreasureRecipeEntity> datas;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_treasure_recipe_old, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection has to come first, because the @InV fields stay null until it binds them to
        // the inflated view.
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // getArguments() must be non-null here, or this line throws.
        corgePlanEntity = (FinancialPlanCorgeEntity) getArguments().get(NESSARY_PARAMS);
        helper = (TreasureRecipeTransHelper) getArguments().get(NESSARY_PARAMS_List);
        datas = helper.datas;

        setupViews();
    }

    private void setupViews() {
        title.setText("智能理财规划");
        // Logged-in planners get the shorter title in place of the default one.
        if(isPlannerLogin())
            title.setText("理财规划");

        profile_ok.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_history_simulate));

        profole_return.setOnClickListener(this);
        btn_save_plan.setOnClickListener(this);
        profile_ok.setOnClickListener(this);

        // The raw initInvesment text is parsed as a double and truncated to a whole number, so
        // "12345.67" is shown as "12345". A non-numeric value would throw NumberFormatException.
        text_all_fundss.setText(corgePlanEntity.initInvesment);

        int i = Double.valueOf(text_all_fundss.getText() + "").intValue();

        text_all_fundss.setText(i + "");
        // For the "Optional" plan type the total is forced to "0", which also leaves the simulate
        // action disabled in setupAdapter.
        if(corgePlanEntity != null && corgePlanEntity.awbType != null && "Optional".equals(corgePlanEntity.awbType)){
            text_all_fundss.setText("0");
        }

        views.setVisibility(View.GONE);
        layout_info.setVisibility(View.GONE);

        setupAdapter();
    }

    private void setupAdapter() {
        // The dialog callback re-checks the simulate action after each selection. It is enabled
        // only when the total is non-empty, not "0", and at least one MF product has a positive
        // quota.
        adapt = new TreasureRecipeAdapter2(rootActivity, text_all_fundss, datas, new DialogResultListener(){

            @Override
            public void onResultSelect(boolean isOk) {
                super.onResultSelect(isOk);
                String temp = text_all_fundss.getText().toString();
                if(CommonUtils.isNotEmpty(temp) && !temp.equals("0") && hasMfInvestment()){
                    profile_ok.setTextColor(getResources().getColor(R.color.white));
                    profile_ok.setEnabled(true);
                }else{
                    profile_ok.setTextColor(getResources().getColor(R.color.white_trnsa0));
                    profile_ok.setEnabled(false);
                }
            }

        });
        // The adapter's scheduler starts here and is stopped only in onDestroy.
        adapt.initScheduler();
        adapt.setParentScroll(scrollView);
        treasure_list.setAdapter(adapt);

        // The initial state checks only the total text, not hasMfInvestment. The stricter check
        // applies after the first dialog result.
        String temp = text_all_fundss.getText().toString();
        if(CommonUtils.isNotEmpty(temp) && !temp.equals("0")){
            profile_ok.setTextColor(getResources().getColor(R.color.white));
            profile_ok.setEnabled(true);
        }else{
            profile_ok.setTextColor(getResources().getColor(R.color.white_trnsa0));
            profile_ok.setEnabled(false);
        }
    }

    /**
     * Returns true at the first entity whose asset type maps to MF and whose quota is above zero.
     * A null list or a list with no such entity gives false.
     */
    final boolean hasMfInvestment(){
        if(datas == null)
            return false;
        for(int i = 0 ; i < datas.size() ; i ++){
            TreasureRecipeEntity entity = datas.get(i);
            // Concatenating with "" turns a null asset type into the string "null" rather than
            // throwing here.
            MdlPdtType modelType = MdlPdtType.getMdlPdtType(entity.getAssetType() + "");
            if (modelType == MdlPdtType.MF && entity.getInvestmentQuota() > 0)
                return true;
        }

        return false;
    }

    /**
     * Returns silently when no user is logged in. A fresh UUID is set on each call, so every
     * submission carries a new randomNum. Passing this routes the result to onResponse,
     * onErrorResponse or onCancelResponse.
     */
    final void saveFinancialPlan(){
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if(user == null)
        {
            return ;
        }
        String code = RootApplication.getFingerPrint();

        corgePlanEntity.randomNum = UUID.randomUUID().toString();
        BeanLoginedRequest<FinancialPlanCorgeEntity> request = new BeanLoginedRequest<FinancialPlanCorgeEntity>(corgePlanEntity);
        request.code = code;
        new TreasureRepotNetRecevier().netPostSaveFinancialPlan(rootActivity, request, this);
    }

    // ============================================================================
    @Override
    public <T> void onResponse(int mid, String url, T rs) {
        super.onResponse(mid, url, rs);
        // Only the save request with a receiver result is handled. A receiver with null datas
        // leads to no navigation and no events.
        if(mid == TreasureRepotNetRecevier.requestGetSaveFinancialPlan && rs instanceof TreasureRepotNetRecevier){
            TreasureRepotNetRecevier recevier = (TreasureRepotNetRecevier)rs;
            if(recevier.datas != null){
                // 保存成功后通知界面刷新
                FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeFinancePlanRootEvent());
                FinanceSecretApplication.getmApplication().sendRootEvent(new ChangeCustomerPlanOpRootEvent());

                // The platform is read once and drives both the completion flag below and whether
                // a return type is added to the report bundle.
                CurrentPlatformModel platform = FinanceSecretApplication.getmApplication().getCurrentPlatform();
                // 理财师保存方案后记录完成标记
                if(platform == CurrentPlatformModel.FinancialPlanner)
                    PreferenceStore.getInstance(rootActivity).putString("proposalCompletion", "1");

                Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
                // Opens the saved report in the same host activity under index 1102, with the
                // server's report data serialized into the bundle.
                intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 1102);
                Bundle b = new Bundle();
                b.putSerializable("TreamsureFullReportFragment_NESSARY_PARAMS", recevier.datas);
                // 判断需要返回的fragment
                if(platform == CurrentPlatformModel.FinancialRequirePerson)
                    b.putSerializable("TreamsureFullReportFragment_ReturnType_PARAMS", TreamsureFullReportReturnType.FinanceProgammeFragment);

                intent.putExtras(b);
                startActivity(intent);
            }

        }
    }

    @Override
    public void onErrorResponse(int mid, String url, VolleyError error) {
        super.onErrorResponse(mid, url, error);
        // Re-enables the save button that prepareAndSave disabled, so the user can retry.
        btn_save_plan.setEnabled(true);
        toast(rootActivity, "保存失败");
    }

    @Override
    public void onCancelResponse(int mid, String url) {
        super.onCancelResponse(mid, url);
        btn_save_plan.setEnabled(true);
        toast(rootActivity, "保存取消");
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.profole_return){
            // The button is disabled for two seconds to absorb repeated taps before the activity
            // closes.
            ViewHelper.disableForMillis(v, 2 * 1000);
            getActivity().finish();
        }else if(v.getId() == R.id.btn_save_plan){
            // Order matters: quota validation runs first, then the adapter's completeness check,
            // and only then the entities are read and posted.
            if(!validateInvestments())
                return ;

            if(!adapt.isComplete())
            {
                ViewHelper.disableForMillis(v, 2 * 1000);
                toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_product_input_tocompution));
                return ;
            }

            prepareAndSave();
        }else if(v.getId() == R.id.profile_ok){
            ViewHelper.disableForMillis(v, 2 * 1000);
            // The simulation is built from the adapter's filled entities, not the original
            // argument list.
            helper.datas = adapt.getFilledEntities();
            // Planners simulate for the plan's client. Other users simulate for themselves, and
            // with no logged-in user nothing opens.
            if(FinanceSecretApplication.getmApplication().getCurrentPlatform() == CurrentPlatformModel.FinancialPlanner){
                helper.clientId = corgePlanEntity.clientId;
            }else{
                UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
                if(user == null)
                    return ;
                helper.clientId = user.getId().intValue();
            }

            // Either awbType value leads to the same simulation screen.
            if("Optional".equals(corgePlanEntity.awbType)){
                openSimulate(helper);
            }else{
                openSimulate(helper);
            }
        }
    }

    /**
     * Stops at the first entity whose quota is below its minimum amount, with nulls counted as 0.
     * It scrolls to that row, shows a toast and returns false. A null list also fails, with a "no
     * valid product" toast.
     */
    private boolean validateInvestments(){
        if(datas == null)
        {
            toast(rootActivity, "没有选择有效的投资产品");
            return false;
        }

        for(int i = 0 ; i < datas.size() ; i ++){
            TreasureRecipeEntity entity = datas.get(i);
            MdlPdtType.getMdlPdtType(entity.getAssetType() + "");

            Double quota = entity.getInvestmentQuota();
            Double amount = entity.getInvestmentAmount();

            quota = quota == null ? 0 : quota;
            amount = amount == null ? 0 : amount;

            BigDecimal ZERO = new BigDecimal("0");
            BigDecimal TEN_THOUNSAND = new BigDecimal("10000");
            // Building BigDecimal from the Double's string form (for example "5000.0") avoids
            // binary floating-point error in the comparison.
            BigDecimal R1 = new BigDecimal("" + quota);
            BigDecimal R2 = new BigDecimal("" + amount);

            // 验证投资额
            if(R1.subtract(R2).compareTo(ZERO) >= 0)
            {

            }else
            {
                adapt.focusItem(scrollView, i);

                try{
                    // Amounts up to 10000 are shown as plain integers. Larger ones are shown in
                    // units of 万 and truncated, so 25000 gives 2.5, which becomes "2万". If
                    // formatting throws, the toast is skipped but validation still fails.
                    String threshold = R2.compareTo(TEN_THOUNSAND) <= 0 ? R2.intValue() + "" : R2.divide(TEN_THOUNSAND).intValue() + "万";

                    toast(rootActivity, entity.getProductName() + "最少" + threshold + "元起投，" + "请重新输入");
                }
                catch(Exception e){

                }

                return false;
            }
        }
        return true;
    }

    /**
     * Opens the simulation under index 3111 with the helper serialized into the bundle, so the
     * helper's contents must be serializable.
     */
    private void openSimulate(TreasureRecipeTransHelper helper) {
        Intent intent = new Intent(getActivity(), FuctionsFinanceSecretThirdControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 3111);
        Bundle b = new Bundle();
        b.putSerializable("HistorySimuklateFragment_NESSARY_PARAMS", helper);
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Only products with a positive quota go into awbIds, so quotas of [10000, 0, 5000] produce
     * two entries. The proposal name is fixed, and the save button stays disabled until an error
     * or cancel callback re-enables it.
     */
    private void prepareAndSave() {
        datas = adapt.getFilledEntities();
        List<FinancialPlanCorgeProductorsEntity> awbIds = new ArrayList<FinancialPlanCorgeProductorsEntity>();
        for(int i = 0 ; i < datas.size() ; i++){
            FinancialPlanCorgeProductorsEntity e = new FinancialPlanCorgeProductorsEntity();
            e.awbId = datas.get(i).getProductId();
            e.num = datas.get(i).getInvestmentQuota();
            e.pre = datas.get(i).getProportion();
            if(datas.get(i).getInvestmentQuota() > 0)
            {
                awbIds.add(e);
            }
        }
        corgePlanEntity.awbIds = awbIds;
        corgePlanEntity.proposalName = "理财规划";
        saveFinancialPlan();
        btn_save_plan.setEnabled(false);
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction before onViewCreated ever built the adapter.
        if(adapt != null)
            adapt.stopScheduler();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(RootEvent event) {
        super.onEventMainThread(event);

        // Another screen's ClearHirstoryPageRootEvent closes the whole host activity, not just
        // this fragment.
        if(event instanceof ClearHirstoryPageRootEvent){
            rootActivity.finish();
        }
    }

}
