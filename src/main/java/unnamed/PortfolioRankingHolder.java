/*
 * Binds one RevenueListBean into a ranking row. Three return rates (since inception, three months
 * and one month) are formatted and coloured through setRateText. The risk profile name and the
 * running days ("运作N天") fill the remaining two views. bindData is the untyped entry point; it
 * casts the object and forwards it to bindRevenue.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity.RevenueListBean;
import cn.com.dalrelix.zalnetix.sdk.R;

public class PortfolioRankingHolder extends BaseViewHolder {

    TextView typeView;
    TextView timeView;
    TextView earningView;//盈利总回报
    TextView threeMonthView;//近三个月回报率
    TextView oneMonthView;//近一个月回报率

    /**
     * Kept so that setRateText can read resources through the adapter's context.
     */
    private final PortfolioRankingAdapter owner;

    public PortfolioRankingHolder(PortfolioRankingAdapter adapter, View itemView) {
        super(adapter, itemView);
        owner = adapter;
    }

    @Override
    protected void initViews() {
        // The views are looked up once per holder, and bindRevenue then reuses these references.
        typeView = (TextView) itemView.findViewById(R.id.tvType);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        earningView = (TextView) itemView.findViewById(R.id.tvEarning);
        threeMonthView = (TextView) itemView.findViewById(R.id.tvEarningThreeMon);
        oneMonthView = (TextView) itemView.findViewById(R.id.tvEarningOneMon);
    }

    protected void bindRevenue(RevenueListBean m, int position) {
        // 收益
        setRateText(m.getReturn_Inception(), earningView);
        //三个月
        setRateText(m.getReturn_3m(), threeMonthView);
        //一个月
        setRateText(m.getReturn_1m(), oneMonthView);

        // 分类
        ViewHelper.setTextOrEmpty(typeView, m.getRiskProfileName());
        // 运作
        ViewHelper.setTextOrEmpty(timeView, "运作" + m.getRunDays() + "天");
    }

    /**
     * 设置收益率，为空时显示“--”
     */
    private void setRateText(String stockPosition, TextView view) {
        // A null or empty rate shows "--" in a fixed grey colour instead of being formatted.
        if (TextUtils.isEmpty(stockPosition)) {
            ViewHelper.setTextOrEmpty(view, "--");
            view.setTextColor(owner.context.getResources().getColor(R.color.ui2_text_999999));
        } else {
            // The "##0.00" pattern asks for at least one integer digit and exactly two decimals; a
            // "%" is appended before the sign-dependent colouring.
            ViewHelper.setColoredPercentText(view, DecimalFormatter.format(stockPosition, "##0.00") + "%");
        }
    }

    @Override
    protected void bindData(Object obj, int position) {
        // The object must be a RevenueListBean, or the cast throws ClassCastException.
        bindRevenue((RevenueListBean) obj, position);
    }
}
