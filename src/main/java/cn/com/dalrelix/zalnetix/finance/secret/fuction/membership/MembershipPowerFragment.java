/*
 * Shows the membership rights passed in through the fragment arguments as a three-column grid,
 * capped at a count that also comes from the arguments, under a divider whose title and "more"
 * arrow are set from the same arguments. Tapping a grid item or the divider's right arrow opens
 * MembershipPowerDetailActivity with the whole rights list and a start index. initData and
 * initListeners use the views that initViews looks up, so initViews has to run before them.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.membership;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier.MembershipEntity.UserRightsBean;
import cn.com.dalrelix.zalnetix.finance.secret.widget.view.ColumnDivider;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.io.Serializable;
import java.util.ArrayList;

import unnamed.MemberRightsAdapter;
import unnamed.OnItemClickListener;

public class MembershipPowerFragment  extends CommonFinanceSecretFragment implements OnItemClickListener
{
    /**
     * view
     */
    private RecyclerView mRecyclerView;
    private ColumnDivider mColumnDivider;

    /**
     * data
     */
    ArrayList<UserRightsBean> userRights = new ArrayList<>();

    /**
     * Caps how many rights the grid shows; it stays 0 when there are no arguments or no int extra,
     * and then the grid is empty.
     */
    int showCount = 0;

    @Override
    public int getLayoutId()
    {
        return R.layout.fragment_membership_power;
    }

    @Override
    public void initViews(View rootView)
    {
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        mColumnDivider = (ColumnDivider) rootView.findViewById(R.id.cd);
    }

    @Override
    public void initData()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Bundle.getInt returns 0 when the key is missing, which hides every item.
            showCount = bundle.getInt("EXTRA_KEY_INT");
            String title = bundle.getString("EXTRA_KEY_STRING", "会员权益");
            mColumnDivider.initTitle(title);

            boolean showMore = bundle.getBoolean("EXTRA_KEY_BOOLEAN", false);
            // The arrow is only switched on here, never hidden, so the divider's own default
            // applies when the flag is false.
            if (showMore)
            {
                mColumnDivider.showMore(true);
            }
            
            Serializable serializable = bundle.getSerializable("EXTRA_KEY_SERIALIZABLE");
            if (serializable != null)
            {
                // The extra must hold an ArrayList of UserRightsBean; its entries are copied into
                // userRights, which the adapter and both detail intents share.
                userRights.addAll((ArrayList<UserRightsBean>) serializable);
            }
        }

        GridLayoutManager layoutManager = new GridLayoutManager(rootActivity, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        MemberRightsAdapter mAdapter = new MemberRightsAdapter(rootActivity, userRights, R.layout.item_rv_membership_power)
        {
            @Override
            public int getItemCount()
            {
                // Returns the smaller of the list size and showCount, for example 7 rights with
                // showCount 6 shows 6, and 4 rights shows 4.
                return super.getItemCount() < showCount ? super.getItemCount() : showCount;
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(MembershipPowerFragment.this);
    }

    @Override
    public void initListeners()
    {
        mColumnDivider.setOnViewClickListener(new ColumnDivider.OnViewClickListener()
        {
            @Override
            public void onClicked(int id)
            {
                if (id == R.id.vArrowRight)
                {
                    Intent intent = new Intent(rootActivity, MembershipPowerDetailActivity.class);
                    // Sends the full list, not only the capped part, so the detail screen can
                    // reach rights the grid hides; index 0 starts it at the first one.
                    intent.putExtra("EXTRA_KEY_SERIALIZABLE", userRights);

                    intent.putExtra("EXTRA_KEY_INT", 0);

                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(rootActivity, MembershipPowerDetailActivity.class);
        intent.putExtra("EXTRA_KEY_SERIALIZABLE", userRights);

        // The tapped position is the start index into the same full list.
        intent.putExtra("EXTRA_KEY_INT", position);

        startActivity(intent);
    }

}
