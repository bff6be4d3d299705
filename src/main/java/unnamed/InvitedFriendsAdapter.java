/*
 * Backs the list of invited friends or gifted points. It supplies the row layout and creates one
 * InvitedFriendViewHolder per row, leaving item storage to BaseListAdapter and binding to the
 * holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInvitedUsersEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

/**
 * 已邀请朋友的数量或获赠的积分列表的Adapter
 */
public class InvitedFriendsAdapter extends BaseListAdapter<GetInvitedUsersEntity>{
    public InvitedFriendsAdapter(Context context, List<GetInvitedUsersEntity> items){
        super(context, items);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_invited_friends_list;
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        // The holder receives this adapter so it is tied to the adapter that created it.
        return new InvitedFriendViewHolder(this, view);
    }
}
