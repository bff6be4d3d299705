package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A row of a {@link BaseRecyclerAdapter}, inflated from the adapter's layout. A holder finds its
 * views in one of initView, initViews, findViews or bindViews and shows an item in bind or
 * bindData: each holder overrides the one of each pair that it names.
 */
public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {

	public BaseViewHolder2(BaseRecyclerAdapter adapter, ViewGroup parent) {
		super(LayoutInflater.from(parent.getContext()).inflate(adapter.layoutResId, parent, false));
		initView(itemView);
		initViews(itemView);
		findViews(itemView);
		bindViews(itemView);
	}

	public void initView(View view) {
	}

	public void initViews(View view) {
	}

	public void findViews(View view) {
	}

	public void bindViews(View view) {
	}

	public void bind(T item, int position) {
	}

	public void bindData(T item, int position) {
	}
}
