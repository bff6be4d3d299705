/*
 * RecyclerView adapter for the home activities row. It creates a BannerViewHolder for every view
 * type and reports a virtual count, so two or more banners scroll as an endless row.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage.HomeActivitiesHorizontalScrollFragment;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class HomeActivitiesAdapter extends BaseRecyclerAdapter {

    // 设为Integer.MAX_VALUE，来“模拟”无限个数据
    private static final int VIRTUAL_COUNT = Integer.MAX_VALUE;

    final HomeActivitiesHorizontalScrollFragment fragment;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newBannerHolder(parent, viewType);
    }

    public HomeActivitiesAdapter(HomeActivitiesHorizontalScrollFragment homeActivitiesHorizontalScrollFragment, Context context, List listEntity) {
        super(context, listEntity, R.layout.item_horizontal_home_activities);
        this.fragment = homeActivitiesHorizontalScrollFragment;
    }

    @Override
    public int getItemCount() {
        // Zero or one entry is reported as it is, so a lone banner is not repeated and an empty
        // list shows nothing; two or more entries switch to the virtual count.
        if (super.getItemCount() <= 1) {
            return super.getItemCount();
        }

        return VIRTUAL_COUNT;
    }

    @NonNull
    public BaseViewHolder2 newBannerHolder(@NonNull ViewGroup parent, int viewType) {
        return new BannerViewHolder(this, parent);
    }
}
