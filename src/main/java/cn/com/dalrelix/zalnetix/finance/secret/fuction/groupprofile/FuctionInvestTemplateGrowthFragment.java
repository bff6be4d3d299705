/*
 * Shows, edits and saves the current user's product portfolio for the "进取型" risk profile. When the
 * view is created it injects the widgets, builds a ProductTemplateAdapter over the shared
 * listsEntities list and requests the saved portfolio. Responses arrive in onResponse and
 * onErrorResponse, keyed by event id. The text of btn_progress works as the screen's state: "编辑"
 * means read-only, "保存" means editing, and a percentage means a fresh selection. toggleEditState
 * and getSaveState both branch on that text. Product selection goes out to
 * TreasureSelectAllProductsActivity and comes back through onActivityResult, converted by toHelper
 * and toEntities.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.groupprofile;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.InvestTemplateProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.SaveInvestTemplateProductNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.financing.TreasureSelectAllProductsActivity;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.listview.stone.LinearListView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import unnamed.GrowthItemLongClickListener;
import unnamed.PercentChangeListener;
import unnamed.ProductTemplateAdapter;
import unnamed.SaveStateSource;
import unnamed.ViewHelper;
import unnamed.ViewInjector2;

//进取型
public class FuctionInvestTemplateGrowthFragment extends FinanceSecretFragment implements View.OnClickListener, SaveStateSource {

    /**
     * Set from the adapter's weights-changed callback through setIschage, and cleared to false
     * after a successful load.
     */
    private boolean ischage = false;

    public static final int requestSetClinet = 0x4e5;
    /**
     * Request code for the product selector; onActivityResult handles only results carrying this
     * code.
     */
    public static final int selectProductors_RequstCode = 0X79;
    /**
     * Sent as the riskProfile parameter on load and save, stamped on every converted entity, and
     * returned by getTemplateType.
     */
    public static final String InvestTemplateType = "进取型";

    @InV(name = "layout_add_product")
    public LinearLayout layout_add_product;
    @InV(name = "imag_add")
    ImageView imag_add;
    @InV(name = "btn_select_product")
    Button btn_select_product;
    @InV(name = "relative_add")
    RelativeLayout relative_add;
    @InV(name = "btn_progress")
    public TextView btn_progress;
    @InV(name = "layout_ptoducts_listview")
    LinearListView layout_ptoducts_listview;
    @InV(name = "seekbar")
    public SeekBar seekbar;


    /**
     * Built once in initView over listsEntities. The list is then only cleared and refilled in
     * place, so the adapter always shares it.
     */
    public ProductTemplateAdapter templateAdapt;
    public List<InvestTemplateProductEntity> listsEntities = new ArrayList<InvestTemplateProductEntity>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes false for attachToRoot, so the fragment machinery attaches the view itself.
        View view = inflater.inflate(
                R.layout.layout_part_invest_product_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化资源
        ViewInjector2.getInstance().inject(this, view, R.id.class);
        // Must run after the injection above, because it dereferences the injected widgets
        // straight away.
        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Wires the three clickable views to onClick and creates the adapter, then starts the first
     * load. The load runs once per view creation, not on each onResume.
     */
    private void initView(View view) {
        btn_progress.setOnClickListener(this);
        btn_select_product.setOnClickListener(this);
        imag_add.setOnClickListener(this);

        templateAdapt = new ProductTemplateAdapter(getActivity(), listsEntities,
                btn_progress, seekbar, new PercentChangeListener() {

            @Override
            public void onWeightsChanged(Boolean weightChanged) {
                // The listener receives a boxed Boolean and unboxes it into setIschage.
                setIschage(FuctionInvestTemplateGrowthFragment.this, weightChanged);
            }
        });
        layout_ptoducts_listview.setAdapter(templateAdapt);
        loadPortfolio();
    }

    //我现在在得到数据的时候的时候在  onResponse  的eventId=2101的时候去判断，再给予Adapter添加，
    private synchronized void loadPortfolio() {
        // With no logged-in user no request is sent, so neither response handler runs and the add
        // prompt keeps its layout default.
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long id = currentUser.getId();
        String registerType = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", id);
        commonSender.setParam("userType", registerType);

        commonSender.setParam("riskProfile", InvestTemplateType);
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
        // The request carries the application fingerprint in its code field alongside the
        // parameters.
        beanLoginedRequest.code = fingerPrint;
        GetInvestTemplateProductNetRecevier netCmd = new GetInvestTemplateProductNetRecevier();
        // Passes this fragment as the callback, so the result returns to onResponse or
        // onErrorResponse under requestGetIndividualModelPortfolio.
        netCmd.netGetIndividualModelPortfolio(rootActivity, beanLoginedRequest, this);
    }

    /**
     * Builds the same request as loadPortfolio plus a "product" parameter. The parameter shadows
     * the field, so whatever list the caller passes is what gets sent.
     */
    private synchronized void savePortfolio(List<InvestTemplateProductEntity> listsEntities) {
        UserModel currentUser = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        Long id = currentUser.getId();
        String registerType = ViewHelper.getRegisterTypeLabel();

        CommonSender commonSender = new CommonSender();
        commonSender.setParam("userId", id);
        commonSender.setParam("userType", registerType);

        commonSender.setParam("riskProfile", InvestTemplateType);
        commonSender.setParam("product", listsEntities);
        String fingerPrint = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> beanLoginedRequest = new BeanLoginedRequest<CommonSender>(commonSender);
        beanLoginedRequest.code = fingerPrint;
        SaveInvestTemplateProductNetRecevier netCmd = new SaveInvestTemplateProductNetRecevier();
        netCmd.netPostAddIndividualModel(rootActivity, beanLoginedRequest, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onResponse(int eventId, String memo, T data) {
        // The superclass handler runs first for every event; only the two portfolio events are
        // handled here.
        super.onResponse(eventId, memo, data);
        if (eventId == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
            GetInvestTemplateProductNetRecevier netCmds = (GetInvestTemplateProductNetRecevier) data;

            // A non-empty result switches the screen to read-only display of the loaded rows.
            if (netCmds != null && netCmds.datas.size() > 0) {
                layout_add_product.setVisibility(View.GONE);
                // Replaces whatever the list already holds. The adapter
                // was built over this same list, so it sees the new rows without being recreated.
                listsEntities.clear();
                listsEntities.addAll(netCmds.datas);
                // Setting "编辑" puts the toggle into its read-only state, so the next tap enters
                // edit mode.
                btn_progress.setText("编辑");
                btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
                relative_add.setVisibility(View.GONE);
                layout_ptoducts_listview.setClickable(false);
                layout_ptoducts_listview.setOnItemLongClickListener(null);
                layout_ptoducts_listview.setAdapter(templateAdapt);
                templateAdapt.setEditable(false);
                ischage = false;

            } else if (templateAdapt.getCount() <= 0) {

                layout_add_product.setVisibility(View.VISIBLE);

            }

        } else if (eventId == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {

            // The success path leaves listsEntities as it is and does not reload. It only returns
            // the controls to read-only, with "编辑", the seekbar at 0, and save and edit modes off.
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_success));
            btn_progress.setTextColor(RootApplication.getRootApplication().getResources().getColor(R.color.text_ff700d));
            btn_progress.setText("编辑");
            seekbar.setProgress(0);
            templateAdapt.setSaveMode(false);
            templateAdapt.setEditable(false);
            relative_add.setVisibility(View.GONE);
            layout_ptoducts_listview.setClickable(false);
            layout_ptoducts_listview.setOnItemLongClickListener(null);
            layout_ptoducts_listview.setAdapter(templateAdapt);
        }
    }

    @Override
    public void onErrorResponse(int eventId, String memo, VolleyError error) {
        super.onErrorResponse(eventId, memo, error);
        // Failures only show a toast and leave the state alone. After a failed save the button
        // still reads "保存", so the next tap sends the save again.
        if (eventId == GetInvestTemplateProductNetRecevier.requestGetIndividualModelPortfolio) {
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_get_fial));
        } else if (eventId == SaveInvestTemplateProductNetRecevier.requestAddIndividualModel) {
            toast(rootActivity, RootApplication.getRootApplication().getResources().getString(R.string.fragment_save_fial));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Every tap, including the one issued by reset, goes through ViewHelper.disableBriefly
        // before being dispatched.
        ViewHelper.disableBriefly(v);
        if (id == R.id.imag_add) {

            openProductSelector();

        } else if (id == R.id.btn_select_product) {

            // The add icon and the select button both open the same selector.
            openProductSelector();

        } else if (id == R.id.btn_progress) {

            toggleEditState();

        }
    }

    /**
     * Acts on the button text. On "保存" it sends the save and leaves the UI as it is until the
     * success response resets it. On "编辑" it enters edit mode. Any other text, such as "100%"
     * after a selection, makes the tap do nothing.
     */
    private void toggleEditState() {

        if (btn_progress.getText().equals("保存")) {

            // Sends what the adapter's collectWeightedProducts returns rather than listsEntities
            // itself.
            savePortfolio(templateAdapt.collectWeightedProducts());

        } else if (btn_progress.getText().equals("编辑")) {

            btn_progress.setTextColor(getResources().getColor(
                    R.color.ui2_text_333333));
            // "保存" makes the next tap save, and makes getSaveState report Save.
            btn_progress.setText("保存");
            templateAdapt.setSaveMode(true);
            templateAdapt.setEditable(true);
            relative_add.setVisibility(View.VISIBLE);
            layout_ptoducts_listview
                    .setOnItemLongClickListener(new GrowthItemLongClickListener(this, null));
            layout_ptoducts_listview.setAdapter(templateAdapt);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any result for this request that carries an Intent
        // replaces the list.
        if (requestCode == selectProductors_RequstCode && data != null) {
            layout_add_product.setVisibility(View.GONE);
            TreasureSelectAllProductsHelper treasureSelectAllProductsHelper = (TreasureSelectAllProductsHelper) data.getSerializableExtra("TreasurePredictionFragment_RESULT_PARAMS");
            // The helper read from the extra must be non-null and hold both maps, because
            // toEntities reads them without checks.
            List<InvestTemplateProductEntity> optionEntities = toEntities(treasureSelectAllProductsHelper);

            // The selection replaces the current rows entirely, keeping the weights carried on the
            // selected items.
            listsEntities.clear();
            listsEntities.addAll(optionEntities);
            templateAdapt.setEditable(true);

            btn_progress.setTextColor(getResources().getColor(R.color.ui2_text_333333));
            // The label becomes the adapter's total followed by "%", for example 100 gives "100%".
            // That text matches neither branch of toggleEditState, and getSaveState reports Update
            // for it.
            btn_progress.setText(templateAdapt.computeTotal() + "%");
            layout_ptoducts_listview.setOnItemLongClickListener(new GrowthItemLongClickListener(this, null));
            layout_ptoducts_listview.setAdapter(templateAdapt);
        }
    }


    /**
     * Sends the current rows to the selector as a helper, so rows already in the list are passed
     * to it under the OPTIONS_PARAMS_2 key.
     */
    private void openProductSelector() {
        Intent intent = new Intent(getActivity(), TreasureSelectAllProductsActivity.class);
        intent.putExtra("TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2", toHelper(listsEntities));
        startActivityForResult(intent, selectProductors_RequstCode);
    }


    /**
     * Fund items come first, then bank items. Within each group the order follows HashMap key
     * iteration, not the order of selection.
     */
    private List<InvestTemplateProductEntity> toEntities(TreasureSelectAllProductsHelper data) {
        List<InvestTemplateProductEntity> ret = new ArrayList<InvestTemplateProductEntity>();
        HashMap<Long, ProductInfoEntity> oroductInfoItemStatus = data.oroductInfoItemStatus;
        HashMap<Long, BankProductInfoEntity> bankInfoItemStatus = data.bankInfoItemStatus;
        Set<Long> keySet = oroductInfoItemStatus.keySet();
        for (Long key : keySet) {
            InvestTemplateProductEntity entity = new InvestTemplateProductEntity();
            ProductInfoEntity info = oroductInfoItemStatus.get(key);
            entity.id = info.id;
            // Every entity is tagged with this fragment's risk profile, whatever the item held.
            entity.riskProfileName = InvestTemplateType;
            entity.productId = info.awbFundID;
            entity.productName = info.fundName;
            entity.productType = info.productType;
            entity.assetType = info.assetType;
            // For funds the asset type name goes into productTypeName, while bank items below fill
            // assetTypeName instead.
            entity.productTypeName = info.assetTypeName;
            entity.weight = info.weight;
            ret.add(entity);
        }

        keySet = bankInfoItemStatus.keySet();
        for (Long key : keySet) {
            InvestTemplateProductEntity entity = new InvestTemplateProductEntity();
            BankProductInfoEntity info = bankInfoItemStatus.get(key);
            entity.id = info.id;
            entity.riskProfileName = InvestTemplateType;
            entity.productId = info.awbBankProductId;
            entity.productName = info.productName;
            // Bank products are always tagged "BP" in both type fields. toHelper uses that tag to
            // route them back to the bank map.
            entity.productType = "BP";
            entity.assetType = "BP";
            entity.assetTypeName = info.profitabilityTypeName;
            entity.weight = info.weight;
            entity.productTerm = info.productTerm;
            ret.add(entity);
        }
        return ret;
    }

    /**
     * Splits rows by productType, sending "BP" rows to the bank map and all others to the fund
     * map. Each row's product type must be non-null for the equals call.
     */
    private TreasureSelectAllProductsHelper toHelper(List<InvestTemplateProductEntity> listsEntities) {
        TreasureSelectAllProductsHelper treasureSelectAllProductsHelper = new TreasureSelectAllProductsHelper();
        for (int i = 0; i < listsEntities.size(); i++) {
            if (listsEntities.get(i).getProductType().equals("BP")) {
                BankProductInfoEntity bankProductInfoEntity = new BankProductInfoEntity();
                bankProductInfoEntity.id = listsEntities.get(i).getId();
                bankProductInfoEntity.productName = listsEntities.get(i).getProductName();
                // bankName is filled with the product name, because the rows carry no separate
                // bank name.
                bankProductInfoEntity.bankName = listsEntities.get(i).getProductName();
                bankProductInfoEntity.awbBankProductId = listsEntities.get(i).getProductId();
                bankProductInfoEntity.productType = listsEntities.get(i).getProductType();
                bankProductInfoEntity.productTerm = listsEntities.get(i).getProductTerm();
                bankProductInfoEntity.weight = listsEntities.get(i).getWeight();
                bankProductInfoEntity.isAccountProduct = true;
                // Both maps are keyed by id, so two rows with the same id collapse into one, the
                // later row winning.
                treasureSelectAllProductsHelper.bankInfoItemStatus.put(bankProductInfoEntity.id, bankProductInfoEntity);
            } else {
                ProductInfoEntity productInfoEntity = new ProductInfoEntity();
                productInfoEntity.id = listsEntities.get(i).getId();
                productInfoEntity.fundName = listsEntities.get(i).getProductName();
                productInfoEntity.productType = listsEntities.get(i).getProductType();
                // Fund rows also carry the annual rate as yearReturn, which toEntities does not
                // read back.
                productInfoEntity.yearReturn = listsEntities.get(i).getAnnualRate();
                productInfoEntity.assetType = listsEntities.get(i).getAssetType();
                productInfoEntity.awbFundID = listsEntities.get(i).getProductId();
                productInfoEntity.weight = listsEntities.get(i).getWeight();
                productInfoEntity.isAccountProduct = true;
                treasureSelectAllProductsHelper.oroductInfoItemStatus.put(productInfoEntity.id, productInfoEntity);
            }

        }
        return treasureSelectAllProductsHelper;
    }


    /**
     * Static so the anonymous listener can set the flag through the fragment reference; it returns
     * the value it assigned.
     */
    public static boolean setIschage(FuctionInvestTemplateGrowthFragment fragment, boolean ischage) {

        return fragment.ischage = ischage;
    }


    /**
     * Maps the button text to a state: "编辑" gives Old, "保存" gives Save, and anything else, such as
     * "80%" after a selection, gives Update.
     */
    @Override
    public FuctionInvestTemplateProtectedActivity.SaveState getSaveState() {

        if (btn_progress.getText().toString().equals("编辑"))

            return FuctionInvestTemplateProtectedActivity.SaveState.Old;
        else if (btn_progress.getText().toString().equals("保存"))

            return FuctionInvestTemplateProtectedActivity.SaveState.Save;
        else
            return FuctionInvestTemplateProtectedActivity.SaveState.Update;
    }

    /**
     * Acts as a tap on btn_progress, so its effect depends on the current label: it saves on "保存",
     * enters edit mode on "编辑", and does nothing on a percentage.
     */
    @Override
    public void reset() {
        onClick(btn_progress);
    }

    /**
     * Returns the same constant used as riskProfile in both requests.
     */
    @Override
    public String getTemplateType() {
        return InvestTemplateType;
    }
}
