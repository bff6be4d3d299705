/*
 * Recycler adapter for the coin-use list. It builds every row through CoinsUseViewHolder and holds
 * the icon table the holders draw from, while item storage and layout are left to
 * BaseRecyclerAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class CoinsUseAdapter extends BaseRecyclerAdapter
{

    public CoinsUseAdapter(Context context, List items, int itemlayoutRes)
    {
        super(context, items, itemlayoutRes);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return createCoinsViewHolder(parent, viewType);
    }

    @NonNull
    public CoinsUseViewHolder createCoinsViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        return new CoinsUseViewHolder(this, parent);
    }

    /**
     * Rows pick an icon by position modulo this table's length, so they cycle through these three
     * icons.
     */
    int[] iconResIds = { R.drawable.icon_coins_use_choujiang, R.drawable.icon_coins_use_goods,
            R.drawable.icon_coins_use_money };
}
