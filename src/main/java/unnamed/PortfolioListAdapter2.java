package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.easemob.chat.PortfolioDetailH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * Portfolio list whose last row becomes a show-more toggle when there are at least four items.
 */
public class PortfolioListAdapter2 extends BaseListAdapter<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> implements AdapterView.OnItemClickListener
{
    public PortfolioListAdapter2(Context context, List<FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean> list)
    {
        super(context, list);
    }

    public boolean expanded = true;
    public boolean hasMore = false;


    @Override
    public int getCount()
    {
        // hasMore is recomputed on every count, so it tracks the current list size; the view
        // holder and clicks read it. Example: 6 items show 4 rows while expanded is true and 7
        // (the toggle after them) when false; 3 items show 3 rows and no toggle.
        hasMore = super.getCount()>=4;
        return  expanded&&hasMore ? 4 : super.getCount() + (hasMore ? 1 : 0);
    }

    @Override
    public FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean getItem(int position)
    {
        // The toggle row after the last item binds the last item, which it does not show.
        return super.getItem(Math.min(position, super.getCount() - 1));
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.item_portfolio_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View convertView)
    {
        return new PortfolioViewHolder2(this, convertView);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // With hasMore set, the last row acts as the toggle and only flips expanded and redraws
        // the list; every other row opens the portfolio detail page.
        if(hasMore&&i==getCount()-1)
        {
            expanded = !expanded;
            notifyDataSetChanged();
        }
        else
        {
            FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean bean = this.getItem(i);
            Intent intent = new Intent(context, PortfolioDetailH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean);
            context.startActivity(intent);
        }
    }
}
