/*
 * Row holder for the coin-use list. bindViews finds the title and icon views, then bind casts each
 * item to CoinsUseBean, shows its title and picks an icon from the owning adapter by position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.net.receive.GetMemberCenterNetRecevier.MembershipEntity.CoinsUseBean;
import cn.com.dalrelix.zalnetix.sdk.R;

public class CoinsUseViewHolder extends BaseViewHolder2
{
    public TextView        titleView;
    public ImageView       iconView;

    final CoinsUseAdapter adapter;

    public CoinsUseViewHolder(CoinsUseAdapter adapter, ViewGroup root)
    {
        super(adapter, root);

        this.adapter = adapter;
    }

    @Override
    public void bindViews(View view)
    {
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        iconView = (ImageView) view.findViewById(R.id.ivIcon);
    }

    @Override
    public void bind(Object data, int position)
    {
        CoinsUseBean appClassEntity = (CoinsUseBean) data;

        ViewUtils.setText(titleView, appClassEntity.title);
        // For example, position 4 with three icons gives index 1, so the icons repeat every three
        // rows.
        iconView.setImageResource(adapter.iconResIds[position % adapter.iconResIds.length]);
    }
}
