/*
 * Recycler adapter whose only own work is creating holders: onCreateViewHolder calls createHolder,
 * which builds a MemberRightsViewHolder bound to this adapter. The data list and layout id go to
 * BaseRecyclerAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class MemberRightsAdapter extends BaseRecyclerAdapter {

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MemberRightsAdapter(Context context, List datas, int layoutResId) {
        super(context, datas, layoutResId);
    }

    @NonNull
    public MemberRightsViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new MemberRightsViewHolder(this, parent);
    }
}
