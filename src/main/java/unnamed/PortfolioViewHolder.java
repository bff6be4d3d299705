/*
 * Binds one portfolio row: the creation date, the state label and the return-since-inception rate.
 * Colours depend on whether the portfolio is still being created. The holder keeps the typed
 * adapter so it can read the adapter's context for colour resources and its hideStatusView flag.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.FindAdvisorAndProductNetRecevier.AdvisorAndProductRecommandedEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

public class PortfolioViewHolder extends BaseViewHolder{
    TextView timeView;
    TextView stateView;
    TextView rateView;
    final PortfolioListAdapter adapter;

    public PortfolioViewHolder(PortfolioListAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
    }

    @Override
    protected void initViews() {
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        stateView = (TextView) itemView.findViewById(R.id.tvState);
        rateView = (TextView) itemView.findViewById(R.id.tvRate);
    }

    @Override
    protected void bindData(Object item, int position) {
        bindBean((AdvisorAndProductRecommandedEntity.RevenueListBean) item, position);
    }

    protected void bindBean(AdvisorAndProductRecommandedEntity.RevenueListBean item, int position) {
        String formatted;
        String percent;
        String return_Inception = item.getReturn_Inception();
        // A row in the 创建中 state always shows "--" in grey, and its state label gets its own fixed
        // colour.
        if (TextUtils.equals(item.getCreatedState(), "创建中")) {
            ViewHelper.setTextOrEmpty(rateView, "--");
            rateView.setTextColor(adapter.context.getResources().getColor(R.color.ui2_text_999999));
            stateView.setTextColor(Color.parseColor("#3851f6"));
        } else {
            // A null or empty rate shows "--". Otherwise the rate is formatted with the pattern
            // ##0.00 and "%" is appended, so a formatted "3.46" becomes "3.46%".
            if (TextUtils.isEmpty(return_Inception)) {
                percent = "--";
                ViewHelper.setTextOrEmpty(rateView, percent);
            } else {
                formatted = DecimalFormatter.format(return_Inception, "##0.00");
                percent = formatted + "%";
                // The coloured-percent setter is used only when an actual number is present.
                ViewHelper.setColoredPercentText(rateView, percent);
            }
            stateView.setTextColor(Color.parseColor("#b2c5df"));
        }

        // Date and state text are set in every branch, so recycled rows always show the current
        // entry.
        ViewHelper.setTextOrEmpty(timeView, item.getCreatedDate());
        ViewHelper.setTextOrEmpty(stateView, item.getCreatedState());
        // INVISIBLE hides the label but keeps its space, so the row layout does not shift.
        ViewUtils.setVisibility(stateView, adapter.hideStatusView ? View.INVISIBLE : View.VISIBLE);
    }
}
