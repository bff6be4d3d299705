/*
 * Binds one target level to a row. findViews looks up the title and icon views, and bindData sets
 * the title text, icon, title background and title colour from the level bean.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

public class TargetLevelViewHolder  extends BaseViewHolder2 {

    public TextView titleView;
    public ImageView iconView;

    public TargetLevelViewHolder(TargetLevelAdapter adapter, ViewGroup parent) {
        super(adapter, parent);
    }

    @Override
    public void findViews(View view) {
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        iconView = (ImageView) view.findViewById(R.id.ivIcon);
    }

    @Override
    public void bindData(Object datas, int pos) {
        GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean levelBean = (GetMemberCenterNetRecevier.MembershipEntity.UserRightsTargetLevelBean) datas;
        ViewUtils.setText(titleView, (CharSequence) levelBean.title);
        iconView.setImageResource(levelBean.iconResId);

        titleView.setBackgroundResource(levelBean.textBgResId);
        // textColor must be a format that Color.parseColor accepts, such as "#RRGGBB"; otherwise
        // it throws IllegalArgumentException.
        titleView.setTextColor(Color.parseColor(levelBean.textColor));
    }
}
