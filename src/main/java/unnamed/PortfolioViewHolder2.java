/*
 * Fills one portfolio row, or the show-more toggle row, for PortfolioListAdapter2. When the
 * adapter's hasMore is set and this is the last position, only the toggle part is visible, with an
 * icon chosen from the adapter's expanded flag. Every other position shows the item info with its
 * since-inception return and created date. hasMore and getCount are read from the adapter at bind
 * time.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

public class PortfolioViewHolder2 extends BaseViewHolder
{
    TextView yearEarningText;
    TextView originText;
    TextView originTipsText;
    TextView timeText;
    View itemInfoView;
    View showMoreParentView;
    ImageView showMoreImage;

    final PortfolioListAdapter2 adapter13;

    public PortfolioViewHolder2(PortfolioListAdapter2 adapter, View itemView)
    {
        super(adapter, itemView);
        adapter13 = adapter;
    }

    @Override
    protected void initViews()
    {
        yearEarningText = (TextView) itemView.findViewById(R.id.product_year_earing);
        originText = (TextView) itemView.findViewById(R.id.origin);

        originTipsText = (TextView) itemView.findViewById(R.id.tvOriginTips);
        timeText = (TextView) itemView.findViewById(R.id.tvTime);

        itemInfoView = itemView.findViewById(R.id.vItemInfo);
        showMoreParentView = itemView.findViewById(R.id.vShowMoreParent);
        showMoreImage = (ImageView) itemView.findViewById(R.id.vShowMore);
    }

    @Override
    protected void bindData(Object obj, int pos)
    {
        FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean bean = (FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean)obj;
        bindBean(bean, pos);
    }

    protected void bindBean(FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean bean, int position)
    {
        // Example: with six items, position 3 of 4 rows is the toggle while expanded is true, and
        // position 6 of 7 rows when it is false.
        if(adapter13.hasMore && position == (adapter13.getCount() - 1))
        {
            itemInfoView.setVisibility(View.GONE);
            showMoreParentView.setVisibility(View.VISIBLE);
            // The more-icon shows while expanded is true, that is while the list is shortened, and
            // the less-icon otherwise.
            showMoreImage.setImageResource(adapter13.expanded ? R.drawable.icon_show_more_gradient : R.drawable.icon_show_less_gradient);
            return;
        }
        else
        {
            // Both visibilities are reset because a view last used as the toggle can be recycled
            // for an item.
            showMoreParentView.setVisibility(View.GONE);
            itemInfoView.setVisibility(View.VISIBLE);
        }

        String annualEarning = bean.getReturn_Inception();
        // An empty return shows -- in grey; otherwise ##0.00 turns "12.3" into 12.30 and a percent
        // sign is added.
        if(TextUtils.isEmpty(annualEarning))
        {
            ViewHelper.setTextOrEmpty(yearEarningText, "--");
            yearEarningText.setTextColor(adapter13.context.getResources().getColor(R.color.ui2_text_999999));
        }
        else
        {
            annualEarning = DecimalFormatter.format(annualEarning, "##0.00");
            ViewHelper.setColoredPercentText(yearEarningText, annualEarning + "%");
        }

        ViewHelper.setTextOrEmpty(timeText, bean.getCreatedDate());

        // INVISIBLE hides the origin views while they keep their space in the layout, and they
        // still get -- as text.
        originText.setVisibility(View.INVISIBLE);
        originTipsText.setVisibility(View.INVISIBLE);

        ViewHelper.setTextOrEmpty(originText, "--");
    }
}
