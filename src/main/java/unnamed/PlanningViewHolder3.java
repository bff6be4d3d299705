/*
 * Binds one planning proposal to a swipe row. It shows the return and target rates, formatted to
 * two decimals with a percent sign, along with the plan name, the period and the date range. The
 * row also wires two actions. The return-detail view opens the report page through
 * ReportClickListener and is enabled only when the proposal has performance detail and a return
 * rate. The delete view closes the swiped row and asks the adapter to delete the proposal.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

class PlanningViewHolder3 extends BaseViewHolder
{
    /**
     * Kept as the concrete adapter type so the actions can reach its deleteProposal, closeItem and
     * items.
     */
    final PlanningListAdapter2 adapter12;
    TextView planNameText;
    TextView rewardRateText;
    TextView timeText;

    TextView targetRateText;
    TextView detailText;
    TextView nameText;
    TextView fromToText;
    TextView periodText;
    View deleteView;
    View returnDetailView;
    public PlanningViewHolder3(PlanningListAdapter2 adapter, View itemView)
    {
        super(adapter, itemView);
        adapter12 = adapter;
    }

    @Override
    protected void initViews()
    {
        nameText = (TextView) itemView.findViewById(R.id.tvName);
        planNameText = (TextView) itemView.findViewById(R.id.tvPlanName);
        timeText = (TextView) itemView.findViewById(R.id.tvTime);
        fromToText = (TextView) itemView.findViewById(R.id.tvFormTo);
        rewardRateText = (TextView) itemView.findViewById(R.id.tvRewardRate);
        targetRateText = (TextView) itemView.findViewById(R.id.tvTargetRate);
        detailText = (TextView) itemView.findViewById(R.id.tvDetail);

        deleteView = itemView.findViewById(R.id.vDelete);
        periodText = (TextView) itemView.findViewById(R.id.tvPeriod);
        returnDetailView = itemView.findViewById(R.id.vReturnRateDetail);
    }

    @Override
    protected void bindData(Object obj, int pos)
    {
        PlanningInfoEntity entity = (PlanningInfoEntity)obj;
        bindEntity(entity, pos);
    }

    protected void bindEntity(final PlanningInfoEntity entity, final int position)
    {
        // A null entity leaves the row showing whatever its views last held.
        if(entity == null)
        {
            return;
        }

        String rewardRate = entity.returnRate;

        // An empty rate shows -- in grey; otherwise, for example, "5.1" is formatted with ##0.00
        // to 5.10 and shown as 5.10%.
        if(TextUtils.isEmpty(rewardRate))
        {
            rewardRateText.setText("--");
            rewardRateText.setTextColor(Color.parseColor("#999999"));
        }
        else
        {
            rewardRate = DecimalFormatter.format(rewardRate, "##0.00");
            ViewHelper.setColoredPercentText(rewardRateText, rewardRate+"%");

            rewardRateText.setVisibility(View.VISIBLE);

        }

        String targetRate = entity.targetReturn;
        if(TextUtils.isEmpty(targetRate))
        {
            targetRateText.setText("--");
        }
        else
        {
            targetRate = DecimalFormatter.format(targetRate, "##0.00");
            targetRateText.setText(targetRate+"%");
        }

        // An empty plan name leaves the view's current text in place.
        if(!TextUtils.isEmpty(entity.planName))
        {
            planNameText.setText(entity.planName);
        }

        periodText.setText(entity.period);

        // Drops everything after the first space in from and to, such as a time part, and joins
        // the two with " - "; a null from or to throws here.
        ViewUtils.setCharSequenceText(fromToText, entity.from.split(" ")[0] + " - " + entity.to.split(" ")[0]);

        boolean enabled = entity.hasPerformanceDetail && !TextUtils.isEmpty(entity.returnRate);

        returnDetailView.setEnabled(enabled);
        // A new listener on each bind carries the current position, so a recycled row opens the
        // report of the proposal it now shows.
        returnDetailView.setOnClickListener(new ReportClickListener(adapter12, position));

        deleteView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The row is closed before the delete request is sent, so it is no longer swiped
                // open while the request is pending.
                adapter12.closeItem(position);
                adapter12.deleteProposal(entity);
            }
        });
    }
}
