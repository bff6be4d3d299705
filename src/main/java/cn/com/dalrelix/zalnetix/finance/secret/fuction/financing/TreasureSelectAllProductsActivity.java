/*
 * Hosts a product-picking screen that swaps one of three list fragments into all_product_layout
 * and keeps one selection object, allProductors, which holds two maps of chosen products and bank
 * products keyed by Long. Intent extras supply the entry source, the done-button mode and any
 * earlier selection, and setupViews reads them to pick the first fragment. The search and
 * top-control screens are started for a result with the current selection; their results either
 * merge into it or replace it, and then the counter and the visible fragment lists are refreshed.
 * The done button either returns the selection to the caller or posts the chosen IDs to the server
 * and closes when the reply arrives.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragmentActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsFinanceSecretTopControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.activity.FuctionsSearchFragmentControlActivity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.UserModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectAllProductsHelper;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.TreasureSelectOkOperationType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.EmptyCommonLoginedNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.BeanLoginedRequest;
import cn.com.dalrelix.zalnetix.finance.secret.net.request.CommonSender;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.RootFragment;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.HashMap;
import java.util.List;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 财富管理产品选择总界面
 */
public class TreasureSelectAllProductsActivity extends FinanceSecretFragmentActivity implements View.OnClickListener {
    /**
     * 按钮操作类型参数
     */
    public static final String Comin_OPtion_PARAMS = "Comin_OPtion_PARAMS";
    /**
     * 参数一：选择产品跳转图标来源参数
     */
    public static final String OPTIONS_PARAMS_1 = "TreasureSelectAllProductsActivity_OPTIONS_PARAMS_1";
    /**
     * 参数二：啊用来传递productinfo选择的状态列表二次再次传递的参数
     */
    public static final String OPTIONS_PARAMS_2 = "TreasureSelectAllProductsActivity_OPTIONS_PARAMS_2";

    /** 最终传递的返回参数 */
    public static final String RESULT_PARAMS = "TreasurePredictionFragment_RESULT_PARAMS";
    /** 已选择产品总数 */
    private int allNumb;
    /** 智投理财产品Tab */
    @InV(name = "radio_left")
    RadioButton radio_left;
    /** 线下理财产品Tab */
    @InV(name = "radio_right")
    RadioButton radio_right;
    /** 资讯分配产品Tab */
    @InV(name = "radio_right2")
    RadioButton radio_right2;
    /** 返回 */
    @InV(name = "profole_return")
    LinearLayout profole_return;
    /** 标题 */
    @InV(name = "title")
    TextView title;
    /** 完成 */
    @InV(name = "profile_ok")
    TextView profile_ok;
    /** 选择产品计数框 */
    @InV(name = "productorsnum")
    TextView productorsnum;
    /* 搜素按钮 */
    @InV(name = "searchButton")
    Button searchButton;
    /** 持有这个界面传递过来的参数列表 */
    SelectProductResourceType selectProductResourceType;

    /** 搜素请求码 */
    public final static int searChProductors_RequstCode = 121;
    /** 选择产品请求码 */
    public final static int selectProductors_RequstCode = 120;
    /** 搜素产品Control图标 */
    @InV(name = "productorsAdd")
    ImageButton productorsAdd;
    @InV(name = "productorsSelect")
    FrameLayout productorsSelect;
    /** 该界面持有的所有产品列表 */
    TreasureSelectAllProductsHelper allProductors = new TreasureSelectAllProductsHelper();
    /** 标记按钮操作类型 */
    TreasureSelectOkOperationType okOperationType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View vi = LayoutInflater.from(rootActivity).inflate(R.layout.fragment_finance_select_product, null, false);
        setContentView(vi);
        ViewInjector2.getInstance().inject(this, vi, R.id.class);
        selectProductResourceType = (SelectProductResourceType) getIntent().getSerializableExtra(OPTIONS_PARAMS_1);
        setupViews();
    }

    /**
     * Wires every clickable view to onClick, restores the done-button mode and the prior selection
     * from the intent, shows the initial count and commits the first fragment.
     */
    private void setupViews() {
        title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_select_product));
        profole_return.setOnClickListener(this);
        profile_ok.setOnClickListener(this);
        productorsnum.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        radio_left.setOnClickListener(this);
        radio_right.setOnClickListener(this);
        radio_right2.setOnClickListener(this);

        // 设置按钮操作状态类型
        okOperationType = (TreasureSelectOkOperationType) getIntent().getSerializableExtra(Comin_OPtion_PARAMS);
        // A launcher that omits Comin_OPtion_PARAMS gets Default, so the done button returns the
        // selection instead of posting it.
        if (okOperationType == null) {
            okOperationType = TreasureSelectOkOperationType.Default;
        }

        // 设置productinfo界面进入的参数
        allProductors = (TreasureSelectAllProductsHelper) getIntent().getSerializableExtra(OPTIONS_PARAMS_2);
        // Without an earlier selection the screen starts from a fresh helper instead of null, so
        // the map reads in refreshProductCount have an object to work on.
        if (allProductors == null) {
            allProductors = new TreasureSelectAllProductsHelper();
        }

        refreshProductCount();

        // A new transaction is built for the initial fragment; commit schedules the swap rather
        // than running it at once.
        FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
        RootFragment ff = null;
        // Sources AdvisorInvestTemplateProduct and PlanAddProduct, compared by their getDescrible
        // text, open on the library fragment with the third tab shown and checked. Any other
        // source, or no source at all, opens on the product fragment with the left tab checked and
        // the third tab hidden.
        if (selectProductResourceType != null) {// 进入来源是需要判断的
            if (selectProductResourceType.getDescrible().equals(
                    SelectProductResourceType.AdvisorInvestTemplateProduct.getDescrible())
                    || selectProductResourceType.getDescrible().equals(
                            SelectProductResourceType.PlanAddProduct.getDescrible())) {// 若为订阅计划添加产品来源,或，为资讯分配模板时 模板添加产品来源时
                ff = new FuctionInvestAddMyLibrayFragment();
                radio_right2.setVisibility(View.VISIBLE);
                radio_right2.setChecked(true);
            } else {
                ff = new TreasureSelectProductFragment();
                radio_left.setChecked(true);
                radio_right2.setVisibility(View.GONE);
                radio_right.setBackgroundResource(R.drawable.fragment_product_reight_select_back);
            }
        } else {
            ff = new TreasureSelectProductFragment();
            radio_left.setChecked(true);
            radio_right2.setVisibility(View.GONE);
            radio_right.setBackgroundResource(R.drawable.fragment_product_reight_select_back);
        }
        // The source goes to the first fragment under a fixed key; with no source the bundle stays
        // empty but is still attached as arguments.
        Bundle b = new Bundle();
        if (selectProductResourceType != null) {
            b.putSerializable("TreasureSelectProductFragment_OPTIONS_PARAMS_1", selectProductResourceType);// 传递参数来源
        }
        ff.setArguments(b);
        // replace removes whatever fragment is already in all_product_layout before adding this
        // one.
        tr.replace(R.id.all_product_layout, ff);
        tr.commit();
    }

    /**
     * 更新选择产品计数
     */
    private void refreshProductCount() {
        // Counts both maps together and writes the total into allNumb and the counter view; for
        // example, 3 chosen products and 2 bank products show 5.
        HashMap<Long, ProductInfoEntity> products = allProductors.oroductInfoItemStatus;
        HashMap<Long, BankProductInfoEntity> bankProducts = allProductors.bankInfoItemStatus;
        allNumb = products.size() + bankProducts.size();
        String tagnum = "" + (products.size() + bankProducts.size());
        productorsnum.setText(tagnum);
    }

    /**
     * Dispatches on the view id. Each of the three tabs builds a fresh fragment, puts the source
     * in its arguments and replaces the container, so switching tabs discards the previous
     * fragment instance. The other ids close the screen, open search, finish the selection, or
     * open the top control screen.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.radio_left) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            TreasureSelectProductFragment frg_product = new TreasureSelectProductFragment();
            Bundle b2 = new Bundle();
            if (selectProductResourceType != null) {
                b2.putSerializable("TreasureSelectProductFragment_OPTIONS_PARAMS_1", selectProductResourceType);// 传递参数来源
            }
            frg_product.setArguments(b2);
            tr.replace(R.id.all_product_layout, frg_product);
            tr.commit();
        } else if (v.getId() == R.id.radio_right) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            TreasureSelectBankFragment frg_bank = new TreasureSelectBankFragment();
            Bundle b = new Bundle();
            if (selectProductResourceType != null) {
                b.putSerializable("TreasureSelectBankFragment_OPTIONS_PARAMS_1", selectProductResourceType);// 传递参数来源
            }
            frg_bank.setArguments(b);
            tr.replace(R.id.all_product_layout, frg_bank);
            tr.commit();
        } else if (v.getId() == R.id.radio_right2) {
            FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
            FuctionInvestAddMyLibrayFragment frg_info = new FuctionInvestAddMyLibrayFragment();
            Bundle b = new Bundle();
            if (selectProductResourceType != null) {
                b.putSerializable("TreasureSelectBankFragment_OPTIONS_PARAMS_1", selectProductResourceType);// 传递参数来源
            }
            frg_info.setArguments(b);
            tr.replace(R.id.all_product_layout, frg_info);
            tr.commit();
        } else if (v.getId() == R.id.profole_return) {
            finish();
        } else if (v.getId() == R.id.searchButton) {
            openSearch();
        } else if (v.getId() == R.id.profile_ok) {
            ViewHelper.disableBriefly(v);
            // Only FuctionNotifyProductsFragment and Default have actions here; any other mode
            // makes the done button do nothing.
            switch (okOperationType) {
            // In this mode the screen stays open until onResponse sees the add-library reply.
            case FuctionNotifyProductsFragment:
                // 提交资源并关闭界面操作
                submitLibraryProducts();
                break;
            case Default://默认操作状态下提交界面到指定界面
                // confirmSelection hands the selection straight back to the caller without any
                // request.
                confirmSelection();
                break;
            default:
                break;
            }
        } else if (v.getId() == R.id.productorsnum) {
            // Tapping the counter hands the whole selection to the top control screen, and its
            // result replaces the selection in onActivityResult.
            openTopControl();
        }
    }

    /**
     * 提交产品到我的资源库
     */
    private void submitLibraryProducts() {
        // Posts the chosen IDs to add them to the library. It returns silently when no user is
        // logged in, and shows a toast and stops when both maps are empty, so an empty request is
        // never sent. Closing happens later in onResponse, not here.
        UserModel user = FinanceSecretApplication.getmApplication().getJoleControlModel().getCurrentUser();
        if (user == null) {
            return;
        }
        // 产品数据列表
        HashMap<Long, ProductInfoEntity> products = allProductors.oroductInfoItemStatus;
        HashMap<Long, BankProductInfoEntity> bankProducts = allProductors.bankInfoItemStatus;
        if (products.size() + bankProducts.size() == 0) {
            toast(rootActivity, RootApplication.getRootApplication().getResources()
                    .getString(R.string.fragment_select_product_info));
            return;
        }

        Long userId = user.getId();
        String userType = ViewHelper.getRegisterTypeLabel();// 用户类型
        CommonSender sender = new CommonSender();
        sender.put("userId", userId);
        sender.put("userType", userType);
        // productIds is one comma-joined string that mixes fund IDs and bank product IDs, built by
        // buildProductIds.
        sender.put("productIds", buildProductIds(products, bankProducts));

        // The request carries the fingerprint value in its code field.
        String code = RootApplication.getFingerPrint();
        BeanLoginedRequest<CommonSender> loginedRequest = new BeanLoginedRequest<CommonSender>(sender);
        loginedRequest.code = code;
        // This activity is passed as the listener; onResponse checks for the matching add-library
        // tag.
        new EmptyCommonLoginedNetRecevier().netAddLibilaryProduct(rootActivity, loginedRequest, this);
    }

    /**
     * 构造产品String形式ID参数
     * 
     * @param products
     * @param bankProducts
     * @return
     */
    private String buildProductIds(HashMap<Long, ProductInfoEntity> products,
            HashMap<Long, BankProductInfoEntity> bankProducts) {
        // Appends each fund ID and then each bank product ID, each followed by a comma, and trims
        // the last comma. For example, funds 7 and 9 plus bank product 4 give "7,9,4" or "9,7,4",
        // because HashMap iteration order is unspecified.
        String productIds = "";
        for (Long proid : products.keySet()) {
            productIds = productIds + products.get(proid).getAwbFundID() + ",";
        }

        for (Long bankproid : bankProducts.keySet()) {
            productIds = productIds + bankProducts.get(bankproid).getAwbBankProductId() + ",";
        }

        return trimDelimiter(productIds, ",");
    }

    /**
     * After the base handling, only a reply that is an EmptyCommonLoginedNetRecevier with the
     * add-library tag ends the screen with RESULT_OK; other replies leave it open.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T> void onResponse(int tag, String code, T result) {
        super.onResponse(tag, code, result);
        if (result instanceof EmptyCommonLoginedNetRecevier && tag == EmptyCommonLoginedNetRecevier.requestAddLibilaryProduct) {
            // The empty intent carries only RESULT_OK; unlike confirmSelection, no selection goes
            // back to the caller.
            Intent intents = new Intent();
            rootActivity.setResult(Activity.RESULT_OK, intents);
            rootActivity.finish();
        }
    }

    /**
     * 实现去除头尾分隔符
     * 
     * @param str
     * @param delimiter
     * @return
     */
    private String trimDelimiter(String str, String delimiter) {
        // Strips at most one delimiter from each end, so ",12,34," becomes "12,34"; an empty
        // string, or one with no delimiter at either end, comes back unchanged.
        if (str.startsWith(delimiter)) {
            str = str.substring(delimiter.length());
        }

        if (str.endsWith(delimiter)) {
            str = str.substring(0, str.length() - delimiter.length());
        }

        return str;
    }

    /**
     * Sends the selection helper to the top control screen with a fragment index extra and waits
     * for the result under selectProductors_RequstCode.
     */
    private void openTopControl() {
        Intent intent = new Intent(rootActivity, FuctionsFinanceSecretTopControlActivity.class);
        intent.putExtra("cn.com.dalrelix.JinKuPersonal.FinanceSecretContranst.FRAGMENT_INDEX", 110);
        Bundle mBundle = new Bundle();
        // The helper travels as a Serializable extra, so the other screen works on a serialized
        // copy, and its changes reach this screen only through the result.
        mBundle.putSerializable("FuctionSelectProductsFragment_all_product", allProductors);// 需要判断的已经选择的产品列表
        intent.putExtras(mBundle); // 传递参数
        startActivityForResult(intent, selectProductors_RequstCode);
    }

    // 确定并返回当前界面
    private void confirmSelection() {
        // Default done action: refuses an empty selection with a toast; otherwise it returns the
        // whole helper under RESULT_PARAMS with RESULT_OK and closes.
        HashMap<Long, ProductInfoEntity> products = allProductors.oroductInfoItemStatus;
        HashMap<Long, BankProductInfoEntity> bankProducts = allProductors.bankInfoItemStatus;
        if (products.size() + bankProducts.size() == 0) {
            toast(rootActivity, RootApplication.getRootApplication().getResources()
                    .getString(R.string.fragment_select_product_info));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(RESULT_PARAMS, allProductors);
        rootActivity.setResult(Activity.RESULT_OK, intent);
        rootActivity.finish();
    }

    // 打开搜索界面
    private void openSearch() {
        // Opens the search screen in all-products mode, passing the current selection and, when
        // known, the entry source. Its result is merged in onActivityResult under
        // searChProductors_RequstCode.
        Intent intent = new Intent(rootActivity, FuctionsSearchFragmentControlActivity.class);
        intent.putExtra(FuctionsSearchFragmentControlActivity.FRAGMENT_INDEX, FuctionsSearchFragmentControlActivity.fuctionsProgrammeProductAddDatasRefreshFragment_index);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("FuctionsAcountProductAddDatasRefreshFragment_OPeration",
                SearchProductorsType.AllProductorsSearch);// 搜索产品界面类型
        mBundle.putSerializable("all_product", allProductors);// 需要判断的已经选择的产品列表
        if (selectProductResourceType != null) {// 最后还需要把时间的Source传递下去
            mBundle.putSerializable("FuctionsProgrammeProductAddDatasRefreshFragment_OPTIONS_PARAMS_1",
                    selectProductResourceType);// 传递参数来源
        }
        intent.putExtras(mBundle); // 传递参数
        startActivityForResult(intent, searChProductors_RequstCode);
    }

    /**
     * A result other than RESULT_OK, a null intent or a missing RESULT_PARAMS extra leaves the
     * selection untouched.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            case selectProductors_RequstCode: {
                if (data != null) {
                    // Both result paths read the helper under RESULT_PARAMS, the same key
                    // confirmSelection uses for its own result.
                    TreasureSelectAllProductsHelper returnAllProductors = (TreasureSelectAllProductsHelper) data
                            .getSerializableExtra(RESULT_PARAMS);
                    if (returnAllProductors != null) {
                        // The top control result is taken as the full edited selection, so both
                        // maps are cleared and refilled in place. Changing the maps rather than
                        // reassigning allProductors keeps the object returned by getAllProductors
                        // current.
                        allProductors.oroductInfoItemStatus.clear();
                        allProductors.oroductInfoItemStatus.putAll(returnAllProductors.oroductInfoItemStatus);
                        allProductors.bankInfoItemStatus.clear();
                        allProductors.bankInfoItemStatus.putAll(returnAllProductors.bankInfoItemStatus);

                        // Recount first, then redraw the visible lists, so both reflect the new
                        // maps.
                        refreshProductCount();
                        refreshFragments();
                    }
                }
            }
                break;
            case searChProductors_RequstCode: {
                if (data != null) {
                    TreasureSelectAllProductsHelper returnAllProductors = (TreasureSelectAllProductsHelper) data.getSerializableExtra(RESULT_PARAMS);
                    if (returnAllProductors != null) {
                        HashMap<Long, ProductInfoEntity> returnOroductInfoItemStatus = returnAllProductors.oroductInfoItemStatus;
                        // Search results are merged: only keys not already chosen are added, and
                        // existing entries keep their values. For example, a current selection of
                        // {1,2} plus a returned {2,3} gives {1,2,3}, with entry 2 unchanged.
                        for (Long returnOroductInfoKey : returnOroductInfoItemStatus.keySet()) {
                            if (!allProductors.oroductInfoItemStatus.containsKey(returnOroductInfoKey)) {
                                allProductors.oroductInfoItemStatus.put(returnOroductInfoKey,
                                        returnOroductInfoItemStatus.get(returnOroductInfoKey));
                            }
                        }

                        HashMap<Long, BankProductInfoEntity> returnBankInfoItemStatus = returnAllProductors.bankInfoItemStatus;
                        for (Long returnBankInfoKey : returnBankInfoItemStatus.keySet()) {
                            if (!allProductors.bankInfoItemStatus.containsKey(returnBankInfoKey)) {
                                allProductors.bankInfoItemStatus.put(returnBankInfoKey,
                                        returnBankInfoItemStatus.get(returnBankInfoKey));
                            }
                        }

                        refreshProductCount();
                        refreshFragments();
                    }
                }
            }
                break;
            default:
                break;
            }
        }
    }

    /**
     * 重新刷新每个Fragment显示的数据列表
     */
    private void refreshFragments() {
        // Walks every fragment the manager holds, skipping null entries and any that are detached
        // or hidden. For each of the three list types it calls notifyDataSetChanged on the
        // fragment's adapter, when one exists, so the rows redraw.
        List<Fragment> frgs = getSupportFragmentManager().getFragments();
        for (int i = 0; i < frgs.size(); i++) {// 重要检测
            Fragment frg = frgs.get(i);
            if (frg != null && !frg.isDetached() && !frg.isHidden()) {
                if (frg instanceof TreasureSelectProductFragment) {
                    TreasureSelectProductFragment productFragment = (TreasureSelectProductFragment) frg;
                    if (productFragment.getAdapter() != null) {
                        productFragment.getAdapter().notifyDataSetChanged();
                    }
                } else if (frg instanceof TreasureSelectBankFragment) {
                    TreasureSelectBankFragment bankFragment = (TreasureSelectBankFragment) frg;
                    if (bankFragment.getAdapter() != null) {
                        bankFragment.getAdapter().notifyDataSetChanged();
                    }
                } else if (frg instanceof FuctionInvestAddMyLibrayFragment) {
                    FuctionInvestAddMyLibrayFragment FuctionInvestFragment = (FuctionInvestAddMyLibrayFragment) frg;
                    if (FuctionInvestFragment.getAdapt() != null) {
                        FuctionInvestFragment.getAdapt().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Only defers to the base class; this activity releases no state of its own here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns the selection helper itself, not a copy, so changes made through it affect what this
     * screen counts, submits and returns.
     */
    public TreasureSelectAllProductsHelper getAllProductors() {
        return allProductors;
    }

    /**
     * Ignores all its arguments and only recounts, so the maps must already hold the change for
     * the new total to show.
     */
    @SuppressWarnings("unchecked")
    public <T> void onProductsChanged(int tag, Long productorId, T t, boolean isChanged) {
        refreshProductCount();
    }
}
