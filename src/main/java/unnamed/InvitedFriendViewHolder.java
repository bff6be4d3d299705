/*
 * Binds one invited-friend row. Real users get an avatar, an invite date and an optional VIP
 * badge, while other entries get a fixed earnings icon. The row then shows either a coin count
 * with the 金币 unit or a hongbao amount with the 元 unit. bindEntity uses the view fields that
 * initViews looks up, so those lookups must run before any binding.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GetInvitedUsersEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

class InvitedFriendViewHolder extends BaseViewHolder{
    private ImageView headerImage;
    private ImageView vipBadge;
    private TextView titleView;
    private TextView timeView;
    private TextView numberView;
    private TextView unitView;

    public InvitedFriendViewHolder(InvitedFriendsAdapter invitedFriendsAdapter, View view) {
        super(invitedFriendsAdapter, view);
    }

    @Override
    protected void initViews() {
        headerImage = (ImageView) itemView.findViewById(R.id.ivHeader);
        vipBadge = (ImageView) itemView.findViewById(R.id.ivAuthorizationV);
        titleView = (TextView) itemView.findViewById(R.id.tvTitle);
        timeView = (TextView) itemView.findViewById(R.id.tvTime);
        numberView = (TextView) itemView.findViewById(R.id.tvNumber);
        unitView = (TextView) itemView.findViewById(R.id.tvUnit);
    }

    @Override
    protected void bindData(Object item, int index) {
        // The untyped item is cast here, so an item of any other type throws ClassCastException.
        bindEntity((GetInvitedUsersEntity) item, index);
    }
    
    protected void bindEntity(GetInvitedUsersEntity item, int position){
        // A null item leaves every view unchanged, so a recycled row keeps the content it showed
        // before.
        if(item != null){
            // The avatar loads from the URL with a default placeholder. The badge is shown or
            // hidden explicitly, so a recycled row never keeps the badge from an earlier binding.
            if(item.isIsUser()){
                ImageDisplayUtils.displayImageFromUrl(item.getImgSrc(), headerImage,R.drawable.icon_header_default_empty);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(item.getInviteDate());

                if(item.isIsVip()){vipBadge.setVisibility(View.VISIBLE);}
                else{vipBadge.setVisibility(View.GONE);}
            }else{
                // Non-user entries end with the badge and date hidden whatever the row showed
                // before, and the avatar is replaced by a fixed icon.
                if(vipBadge.getVisibility() == View.VISIBLE){vipBadge.setVisibility(View.GONE);}
                timeView.setVisibility(View.GONE);
                headerImage.setImageResource(R.drawable.icon_total_earnings);
            }

            titleView.setText(item.getNickName());
            String coins = item.getCoins();
            // When coins is empty or exactly "0", the hongbao amount is shown instead and the unit
            // becomes 元. Otherwise the unit is 金币.
            if(TextUtils.isEmpty(coins) || TextUtils.equals(coins,"0")){
                coins = item.getHongbao();
                unitView.setText("元");
            }else{
                unitView.setText("金币");
            }
            // The cast selects the CharSequence overload. For example, coins "0" with hongbao
            // "5.20" shows 5.20 followed by 元.
            ViewUtils.setText(numberView, (CharSequence) coins);
        }
    }
}
