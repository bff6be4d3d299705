/*
 * Lists warning-search products in one fund-style row layout, lets the user tick rows, and opens a
 * product page when a row is tapped. Tick state is kept in two places that WarnCheckChangeListener
 * updates together: each entity's ischeck flag, which sets the checkbox when a row is bound, and
 * checkedIds, the set of ticked product ids returned by getCheckedIds. When a logged-in user taps
 * a row, a MdlPdtCommonEntity is built from the entity's id and type fields and passed to
 * MdlPdtProductorJumpController; otherwise the verify-code login screen opens.
 */
package unnamed;

import android.content.Context;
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
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.entity.JoleControlModel;
import cn.com.dalrelix.zalnetix.finance.secret.entity.WarnSearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductorsLayoutType;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SearchProductorsType;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.login.LoginByVerifyCodeActivity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.net.control.MdlPdtProductorJumpController;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.ViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class WarnSearchProductAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;

    public List<WarnSearchProductEntity> getEntities() {
        return entities;
    }

    List<WarnSearchProductEntity> entities;

    private SearchProductorsType searchType;

    // 搜索关键字
    String keyword;

    public HashSet<String> getCheckedIds() {
        return checkedIds;
    }

    /**
     * Holds productId strings. Being a set, ticking the same product twice stores it once, and
     * removing an absent id does nothing.
     */
    HashSet<String> checkedIds;
    WarnSelectionListener listener;

    public WarnSearchProductAdapter(Context context, List<WarnSearchProductEntity> entities, WarnSelectionListener listener, SearchProductorsType searchType, String the_keyword) {
        this.context = context;
        this.entities = entities;
        this.keyword = the_keyword;
        this.searchType = searchType;
        this.listener = listener;
        // Starts empty for every adapter instance; ids already flagged on the entities are added
        // only when their checkbox changes state.
        checkedIds = new HashSet<>();
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public int getViewTypeCount() {
        return ProductorsLayoutType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Every search type gets the fund layout, so searchType never changes which row is shown.
        switch (searchType) {
            default:
                return ProductorsLayoutType.ProductorFunds.ordinal();
        }


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        ProductorsLayoutType currentType = ProductorsLayoutType.getCurrentSearchProductorsType(getItemViewType(position));

        switch (currentType) {
            case ProductorFunds:
                return getFundView(position, convertView, parent);
            default:
                return new View(context);
        }

    }


    private View getFundView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled convertView is reused as it is; every row here has the same type, so the
            // layouts always match.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_products_warning_fund, null);
        }
        TextView product_title = (TextView) ViewHolder.findCachedView(convertView, R.id.product_title);
        TextView product_id = (TextView) ViewHolder.findCachedView(convertView, R.id.product_id);
        TextView oneyeare_earnings = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_earnings);
        TextView yeartext = (TextView) ViewHolder.findCachedView(convertView, R.id.oneyeare_name);
        ViewHelper.setTextOrEmpty(product_title, entities.get(position).productName);


        // Called for every row, with no check on assetType, unlike the best-fund and fund rows of
        // the product search adapter.
        YieldTextUtils.setYieldColoredText(context, oneyeare_earnings, yeartext,
                entities.get(position).getAnnualRate(),
                entities.get(position).getReturn_3m(),
                entities.get(position).getAssetType(),
                entities.get(position).getAnnualRate(),
                entities.get(position).getReturn_3m_text());
        ViewHelper.setTextOrEmpty(product_id, entities.get(position).productId);
        highlightKeyword(product_title, keyword);

        CheckBox selectCheckBox = (CheckBox) ViewHolder.findCachedView(convertView, R.id.select_box);
        WarnCheckChangeListener warnCheckChangeListener = new WarnCheckChangeListener(this, position);
        // Attaching the new listener before setChecked replaces the previous row's listener. A
        // state change during binding then updates this position's entity, not the row the view
        // last showed.
        selectCheckBox.setOnCheckedChangeListener(warnCheckChangeListener);
        // Any non-empty ischeck value, not only "Y", shows the box as ticked.
        if (CommonUtils.isNotEmpty(entities.get(position).getIscheck())) {
            selectCheckBox.setChecked(true);
        } else {
            selectCheckBox.setChecked(false);
        }
        // When both rate and rateName are present, they rewrite the same two views after
        // setYieldColoredText: the rate as a percentage and rateName as the label.
        if (entities.get(position).rate != null && entities.get(position).rateName != null) {
            PercentTextUtils.setPercentText(oneyeare_earnings, entities.get(position).rate, false);
            ViewHelper.setTextOrEmpty(yeartext, entities.get(position).rateName);
        }
        return convertView;
    }


    /**
     * Colours the first case-sensitive match of keyword in the title's current text, so it must
     * run after the title is set. A null or empty keyword, empty text, or no match changes
     * nothing.
     */
    public void highlightKeyword(TextView t, String keyword) {
        String totalKey = t.getText().toString();
        if (keyword != null && !"".equals(keyword) && !"".equals(totalKey)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(t.getText().toString());
            int indexOf = totalKey.indexOf(keyword);
            if (indexOf == -1) {
                return;
            } else {
                //在textview中给部分字符串加上颜色, 注意Spanned.SPAN_EXCLUSIVE_EXCLUSIVE的作用
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#ff700d"));
                builder.setSpan(redSpan, indexOf, indexOf + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                t.setText(builder);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only a present role model that is not UNLOGIN opens a product page; anything else starts
        // the login activity.
        if (FinanceSecretApplication.getmApplication().getJoleControlModel() != null && FinanceSecretApplication.getmApplication().getJoleControlModel().jole != JoleControlModel.Jole.UNLOGIN) {

            if (id == -1) {
                return;
            }

            // The id is the adapter index returned by getItemId; position could be shifted by
            // header rows.
            int postion = Long.valueOf(id).intValue();

            WarnSearchProductEntity entity = entities.get(postion);
            MdlPdtCommonEntity mdlPdtCommonEntity=new MdlPdtCommonEntity();
            mdlPdtCommonEntity.id=entity.productId;
            mdlPdtCommonEntity.type=entity.mainType;
            // subType and secondSubType go into ext as they are, null values included, since
            // HashMap accepts null.
            mdlPdtCommonEntity.ext=new HashMap<>();
            mdlPdtCommonEntity.ext.put("subType",entity.subType);
            mdlPdtCommonEntity.ext.put("secondSubType",entity.secondSubType);

            // Checked after the entity is built: a row without mainType has no page to open, so
            // the tap is ignored.
            if (mdlPdtCommonEntity.type == null) {
                return;
            }

            MdlPdtProductorJumpController mdlPdtProductorJumpController=new MdlPdtProductorJumpController(context,mdlPdtCommonEntity);

            mdlPdtProductorJumpController.goToPage();


        } else {
            context.startActivity(new Intent(context, LoginByVerifyCodeActivity.class));

        }
    }

}
