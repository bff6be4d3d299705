/*
 * Recycler adapter whose only change to its base is creating a TagHolder for every view type.
 * createTagHolder is public, so holders can be built the same way outside onCreateViewHolder.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import java.util.List;

public class TagAdapter extends BaseRecyclerAdapter {

    public TagAdapter(Context context, List datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTagHolder(parent,viewType);
    }

    @NonNull
    public TagHolder createTagHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(this, parent);
    }
}
