/*
 * Fills one plan row from whichever of the three plan kinds it receives, then wires the row's
 * detail and delete buttons back to the owning PlanningCommonListAdapter. The views are found by
 * initViews. bindData casts the item and forwards it to bindEntity, which sets text and icon per
 * kind and installs click listeners that capture the bound entity and position.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningCommonEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetEduPlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetInsurancePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetLivePlanningListNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

class PlanningCommonViewHolder extends BaseViewHolder {

    /**
     * Kept as the concrete adapter type so the holder can reach its package-private openDetail and
     * deleteEntity.
     */
    final PlanningCommonListAdapter adapter3;

    public PlanningCommonViewHolder(PlanningCommonListAdapter adapter, View itemView) {
        super(adapter, itemView);
        adapter3 = adapter;
    }

    @Override
    protected void initViews() {
        typeImage = (ImageView) itemView.findViewById(R.id.ivType);
        nameView = (TextView) itemView.findViewById(R.id.tvName);
        ageView = (TextView) itemView.findViewById(R.id.tvAge);
        otherInfoView = (TextView) itemView.findViewById(R.id.tvOtherInfo);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        detailView = (TextView) itemView.findViewById(R.id.tvDetail);
        deleteView = itemView.findViewById(R.id.vDelete);
    }

    /**
     * A null entity leaves the views and listeners as they were. Any other kind skips the text and
     * icon updates but still gets new listeners.
     */
    protected void bindEntity(final PlanningCommonEntity entity,final int position) {
        if (entity == null) {
            return;
        }

        if (entity instanceof GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) {
            GetInsurancePlanningListNetRecevier.InsurancePlanningEntity data = (GetInsurancePlanningListNetRecevier.InsurancePlanningEntity) entity;
            nameView.setText(data.getClientName());
            // The numeric age gets the 岁 suffix, so an age of 35 shows "35岁".
            ageView.setText(data.getClientAge() + "岁");
            // The insurance branch leaves otherInfoView untouched, unlike the education and
            // retirement branches.
            timeView.setText(data.getUpdatedDate());
            typeImage.setImageResource(R.drawable.icon_planning_type_insurance);
        } else if (entity instanceof GetEduPlanningListNetRecevier.EduPlanningEntity) {
            GetEduPlanningListNetRecevier.EduPlanningEntity data = (GetEduPlanningListNetRecevier.EduPlanningEntity) entity;
            nameView.setText(data.getPlanName());
            ageView.setText(data.getSchoolerAgeDesc());
            otherInfoView.setText(data.getEducationStartStage());
            timeView.setText(data.getUpdatedDate());
            typeImage.setImageResource(R.drawable.icon_planning_type_edu);
        } else if (entity instanceof GetLivePlanningListNetRecevier.LivePlanningEntity) {
            GetLivePlanningListNetRecevier.LivePlanningEntity data = (GetLivePlanningListNetRecevier.LivePlanningEntity) entity;
            nameView.setText(data.getPlanName());
            ageView.setText(data.getAgeDesc());
            otherInfoView.setText(data.getRetiredAgeDesc());
            timeView.setText(data.getUpdatedDate());
            typeImage.setImageResource(R.drawable.icon_planning_type_live);
        }

        // Listeners are replaced on every bind, so a reused row always acts on the entity it
        // currently shows.
        detailView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter3.openDetail(entity);
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swiped row at the bind-time position is closed before the delete request is
                // sent. The row itself disappears only after the adapter's callback.
                adapter3.closeItem(position);
                adapter3.deleteEntity(entity);
            }
        });
    }

    @Override
    protected void bindData(Object entity,int position) {
        bindEntity((PlanningCommonEntity) entity,position);
    }

    /**
     * View references filled by initViews and reused by every later bind.
     */
    ImageView typeImage;
    TextView nameView;
    TextView ageView;
    TextView otherInfoView;
    TextView timeView;
    TextView detailView;
    View deleteView;
}
