/*
 * Backs a product search result list. Each product picks a layout by type: bank products get the
 * bank row, other typed products get the fund row, and untyped or null entries get an empty
 * placeholder view. Rows show the name with the keyword highlighted, a yield, the term or id, and
 * an add icon whose state follows isAccountProduct. Bank icons get a
 * BankProductDetailClickListener and fund icons an AddAccountClickListener; both read activity,
 * clientId, products and fragment from here, and the bank listener writes selectedPosition. Row
 * clicks send logged-out users to login and otherwise open the product detail page.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AccoutSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductorsLayoutType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.List;

/**
 * 选择产品的Adapter
 *
 */
public class SearchProductsAdapter extends BaseAdapter implements
        AdapterView.OnItemClickListener {
    /**
     * 关联的Activity
     */
    Activity activity;
    /**
     * 客户ID
     */
    Long clientId;
    /**
     * 要显示的产品
     */
    List<AccoutSearchProductEntity> products;
    /**
     * 搜索的关键字
     */
    String keyword;
    /**
     * 搜索的类型
     */
    private SearchProductorsType searchType;

    /**
     * Written by BankProductDetailClickListener on each bank icon tap and read through
     * getSelectedPosition.
     */
    int selectedPosition; // 选择的listView item position

    /**
     * Starts the detail activity for result, with request code 102, on behalf of the bank
     * listener.
     */
    FinanceSecretFragment fragment;

    public SearchProductsAdapter(Activity activity, Long clientId,
                                 SearchProductorsType type, List<AccoutSearchProductEntity> products,
                                 String keyword, FinanceSecretFragment mFragment) {
        super();
        this.activity = activity;
        this.products = products;
        this.searchType = type;
        this.keyword = keyword;
        this.clientId = clientId;
        this.fragment = mFragment;
    }

    @Override
    public int getCount() {
        // products must not be null; its size is the row count.
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the list index, which onItemClick relies on to look the product up again.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per ProductorsLayoutType value, so every value getItemViewType returns is
        // an ordinal within range.
        return ProductorsLayoutType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        searchType.ordinal();
        AccoutSearchProductEntity product = products.get(position);
        // A null product or null productType gives OthersProducts; BP gives ProductorBanks; any
        // other known type gives ProductorFunds.
        if (product != null && product.productType != null) {
            if (ProductType.getProductType(product.productType) == ProductType.BP) {
                return ProductorsLayoutType.ProductorBanks.ordinal();
            } else {
                return ProductorsLayoutType.ProductorFunds.ordinal();
            }
        }
        return ProductorsLayoutType.OthersProducts.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ordinal is mapped back to the enum; the OthersProducts case gets a fresh blank View
        // that ignores convertView.
        ProductorsLayoutType currentSearchProductorsType = ProductorsLayoutType
                .getCurrentSearchProductorsType(getItemViewType(position));
        switch (currentSearchProductorsType) {
            case ProductorBanks:
                return bindBankView(position, convertView, parent);
            case ProductorFunds:
                return bindFundView(position, convertView, parent);
            default:
                return new View(this.activity);
        }
    }

    /**
     * 绑定银行理财产品
     */
    private View bindBankView(int position, View convertView, ViewGroup parent) {
        // The ListView hands back convertView only for rows of the same view type, so a recycled
        // view already has this layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_search_products_account_banks, null);
        }
        TextView titleView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.product_title);
        TextView idView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.product_id);
        TextView earningsView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.oneyeare_earnings);
        TextView earningsDscView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.oneyeare_earnings_dsc);
        // 添加imagview
        ImageView addImageView = (ImageView) ViewHolder.findCachedView(convertView,
                R.id.select_img);
        // 处理分割线显示与否
        View view_line = ViewHolder.findCachedView(convertView,
                R.id.view_line);
        // The divider is hidden only on the last row; e.g. with 5 products, position 4 is GONE and
        // positions 0 to 3 are VISIBLE.
        if (position == products.size() - 1) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }

        ViewHelper.setTextOrEmpty(titleView, products.get(position).productName);
        YieldTextUtils.setRateText(
                activity,
                earningsView,
                products.get(position).getAnnualRate());
        // The term is shown with the suffix 天 ("days"); e.g. 90 shows as "90天".
        ViewHelper.setTextOrEmpty(idView, products.get(position).productTerm + "天");

        // 判断产品是否已经购买过
        addImageView.setClickable(true);
        // A null isAccountProduct counts as not held, so the icon stays enabled.
        if (products.get(position).getIsAccountProduct() != null
                && products.get(position).getIsAccountProduct()) {
            addImageView.setImageResource(R.drawable.fragment_add_product_onclick);
            addImageView.setEnabled(false);
        } else {
            addImageView.setImageResource(R.drawable.fragment_add_product_nomerl);
            addImageView.setEnabled(true);
        }
        // 银行理财产品新增点击事件
        addImageView.setOnClickListener(new BankProductDetailClickListener(this,addImageView,position));
        // Runs after the title is set, because highlightKeyword reads the text from the view.
        highlightKeyword(titleView, keyword);
        return convertView;
    }

    /**
     * 绑定基金理财产品
     */
    private View bindFundView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_search_products_account_fund, null);
        }
        TextView titleView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.product_title);
        TextView idView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.product_id);
        TextView earningsView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.oneyeare_earnings);
        TextView earningsDscView = (TextView) ViewHolder.findCachedView(convertView,
                R.id.product_oneyeare_dsc);
        // 添加imagview
        ImageView addImageView = (ImageView) ViewHolder.findCachedView(convertView,
                R.id.select_img);

        ViewHelper.setTextOrEmpty(titleView, products.get(position).productName);
        YieldTextUtils.setRateText(
                activity,
                earningsView,
                products.get(position).getAnnualRate());
        // Fund rows show productId where bank rows show the term.
        ViewHelper.setTextOrEmpty(idView, products.get(position).productId);


        // 判断产品是否已经购买过
        if (products.get(position).getIsAccountProduct() != null
                && products.get(position).getIsAccountProduct()) {
            addImageView.setImageResource(R.drawable.fragment_add_product_onclick);
            addImageView.setEnabled(false);
        } else {
            addImageView.setImageResource(R.drawable.fragment_add_product_nomerl);
            addImageView.setEnabled(true);
        }
        // 基金理财产品新增点击事件
        addImageView.setTag(position+"");
        addImageView.setOnClickListener(new AddAccountClickListener(this,addImageView,position));
        highlightKeyword(titleView, keyword);

        // Recycled rows get back the layout's own description before the yield is applied.
        if (earningsDscView.getTag(R.id.product_oneyeare_dsc) == null) {
            earningsDscView.setTag(R.id.product_oneyeare_dsc, earningsDscView.getText());
        }
        earningsDscView.setText((CharSequence) earningsDscView.getTag(R.id.product_oneyeare_dsc));
        // Only products with an asset type get the colored yield text and description.
        if (products.get(position).assetType != null) {
            YieldTextUtils.setYieldColoredText(activity,earningsView, earningsDscView,products.get(position).getAnnualRate(),
                    products.get(position).getReturn_3m(),products.get(position).getAssetType()
                    ,products.get(position).getAnnualRate(),products.get(position).getReturn_3m_text());
        }
        // When both rate and rateName are present they are applied last, so they replace the yield
        // text and the description.
        if (products.get(position).rate != null && products.get(position).rateName != null) {
            PercentTextUtils.setPercentText(
                    earningsView, products.get(position).rate, false);
            ViewHelper.setTextOrEmpty(earningsDscView, products.get(position).rateName);
        }
        return convertView;
    }

    /**
     * 标记关键字高亮
     */
    public void highlightKeyword(TextView titleView, String keyword) {
        String title = titleView.getText().toString();
        if (keyword == null || "".equals(keyword) || "".equals(title))
            return; // 如果没有搜索关键词就不用给字体高亮处理了

        SpannableStringBuilder builder = new SpannableStringBuilder(titleView
                .getText().toString());
        // Only the first match is colored, and the match is case-sensitive; e.g. title "稳健理财A"
        // with keyword "理财" gives index 2 and a span from 2 to 4.
        int strart = title.indexOf(keyword);
        if (strart == -1)
            return; // 如果找不到关键词，就不继续处理了
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(
                Color.parseColor("#ff700d"));
        builder.setSpan(colorSpan, strart, strart + keyword.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        titleView.setText(builder);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The login check comes first, so a logged-out user is sent to login whatever row was
        // tapped.
        if (FinanceSecretApplication.getmApplication()
                .getJoleControlModel() == null
                || FinanceSecretApplication.getmApplication()
                .getJoleControlModel().jole == JoleControlModel.Jole.UNLOGIN) {
            activity.startActivity(new Intent(activity,
                    LoginByVerifyCodeActivity.class));
            return;
        }
        // A ListView wrapped with headers or footers reports id -1 for them, so only real product
        // rows go on.
        if (id == -1) { // 排除HeadView的点击事件,如果选择的是headview或者是botommview则不处理
            return;
        }
        // 产品详情跳转
        AccoutSearchProductEntity accoutSearchProductEntity = products.get(Long
                .valueOf(id).intValue());
        // Products without a type open nothing, matching the placeholder rows from
        // getItemViewType.
        if (accoutSearchProductEntity.productType == null) {
            return;
        }
        MdlPdtCommonEntity entity = new MdlPdtCommonEntity();
        entity.id = accoutSearchProductEntity.productId;
        entity.type = accoutSearchProductEntity.mainType;
        entity.ext = new HashMap<>();
        entity.ext.put("subType",
                accoutSearchProductEntity.subType);
        entity.ext.put("secondSubType",
                accoutSearchProductEntity.secondSubType);
        // The jump needs mainType, so a product without one is dropped here after the entity has
        // been built.
        if (null == entity.type) {
            return;
        }
        // 产品单品详情跳转
        new MdlPdtProductorJumpController(activity, entity).goToPage();
    }

    /**
     * Returns the adapter's own list reference, the same one every row and listener reads.
     */
    public List<AccoutSearchProductEntity> getProducts() {
        return products;
    }

    /**
     * Holds the last bank row whose icon was tapped, or 0 if no icon has been tapped yet.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }


}
