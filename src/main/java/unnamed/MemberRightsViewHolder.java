/*
 * Shows one user-rights entry. findViews looks up the title and icon views, and bindData casts the
 * item to a UserRightsBean and sets its name.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

public class MemberRightsViewHolder extends BaseViewHolder2 {

    public TextView titleView;
    public ImageView iconView;

    public MemberRightsViewHolder(MemberRightsAdapter adapter, ViewGroup parent) {
        super(adapter, parent);
    }

    @Override
    public void findViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        iconView = (ImageView) view.findViewById(R.id.ivIcon);
    }

    @Override
    public void bindData(Object datas, int pos) {
        // The cast throws ClassCastException if the adapter holds any other item type.
        GetMemberCenterNetRecevier.MembershipEntity.UserRightsBean userRightsBean = (GetMemberCenterNetRecevier.MembershipEntity.UserRightsBean) datas;
        ViewUtils.setText(titleView, (CharSequence) userRightsBean.getName());
        // Locked rights get the lock image and lighter #999999 text. Unlocked rights get the
        // active image and darker #333333 text.
        if (userRightsBean.isLock()){
            ImageDisplayUtils.displayImage2(userRightsBean.getImage_Lock(), iconView);
            titleView.setTextColor(Color.parseColor("#999999"));
        }else{
            ImageDisplayUtils.displayImage2(userRightsBean.getImage_Active(), iconView);
            titleView.setTextColor(Color.parseColor("#333333"));
        }
    }
}
