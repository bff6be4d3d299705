/*
 * Binds bank-card records to a RecyclerView; holder creation is routed through createHolder, which
 * builds a BankCardViewHolder tied back to this adapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class BankCardAdapter extends BaseRecyclerAdapter {

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public BankCardAdapter(Context context, List list, int layoutResId) {
		super(context, list, layoutResId);
	}

	@NonNull
	public BankCardViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
		return new BankCardViewHolder(this, parent);
	}
}
