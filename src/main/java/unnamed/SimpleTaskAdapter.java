/*
 * Recycler adapter for the plain task list: context, item list and layout resource go straight to
 * the base adapter, and every row, whatever its view type, gets a SimpleTaskViewHolder bound to
 * this adapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class SimpleTaskAdapter extends BaseRecyclerAdapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return newViewHolder(parent,viewType);
    }

    public SimpleTaskAdapter(Context context, List list, int res) {
        super(context, list, res);
    }

    @NonNull
    public SimpleTaskViewHolder newViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SimpleTaskViewHolder(this, parent);
    }
}
