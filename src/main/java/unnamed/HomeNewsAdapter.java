/*
 * Shows home-page news beans as list rows and opens a detail screen when a row is tapped.
 * BaseListAdapter holds the items, and each row is bound by a NewsItemViewHolder built from one
 * fixed layout. On a tap, a row whose category is 理财说 is rebuilt as a finance-case bean and sent
 * to the finance-talk preview screen. Any other row is passed unchanged to the news detail screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.NewsDetailActivity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.HomePersonEntity_UI2;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFinanceStudioNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.fuction.workspaces.PreviewFinanceTalkActivity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 首页新闻列表Adapter
 */
public class HomeNewsAdapter extends BaseListAdapter<HomePersonEntity_UI2.NewsBean> implements AdapterView.OnItemClickListener{
    public HomeNewsAdapter(Context context, List<HomePersonEntity_UI2.NewsBean> items){
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_home_news;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new NewsItemViewHolder(this, view);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomePersonEntity_UI2.NewsBean item = getItem(position);
        // TextUtils.equals treats a null category as no match, so rows without a category take the
        // news-detail branch.
        if(TextUtils.equals(item.getCategory(), "理财说")){
            // Only id, title, creation time, content and link URL are copied, and the link URL
            // becomes the bean's share URL. Every other field keeps its default.
            GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean financialCaseBean = new GetFinanceStudioNetRecevier.GetFinanceStudioEntity.FinancialCaseBean();

            financialCaseBean.setId(item.getId());
            financialCaseBean.setTitle(item.getTitle());
            financialCaseBean.setCreatedDate(item.getCreateTime());
            financialCaseBean.setContent(item.getContent());
            financialCaseBean.setShareUrl(item.getLinkUrl());

            // The receiving screen must read the bean back under the same EXTRA_KEY_SERIALIZABLE
            // key.
            context.startActivity(new Intent(context, PreviewFinanceTalkActivity.class)
                    .putExtra("EXTRA_KEY_SERIALIZABLE", financialCaseBean));
        }else{
            context.startActivity(new Intent(context, NewsDetailActivity_UI2.class)
                    .putExtra("NewsDetailActivity_NESSARY_PARAMS", item));
        }
    }
}
