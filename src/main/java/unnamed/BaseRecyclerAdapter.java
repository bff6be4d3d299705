package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list, each row inflated from one layout by a
 * {@link BaseViewHolder2}; a tap on a row goes to the {@link OnItemClickListener}.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	protected Context context;
	protected List items;
	protected int layoutResId;
	protected LayoutInflater inflater;
	private OnItemClickListener onItemClickListener;

	public BaseRecyclerAdapter(Context context, List items, int layoutResId) {
		this.context = context;
		this.items = items == null ? new ArrayList() : items;
		this.layoutResId = layoutResId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public List getItems() {
		return items;
	}

	public List getData() {
		return items;
	}

	public void setData(List data) {
		this.items = data == null ? new ArrayList() : data;
		notifyDataSetChanged();
	}

	public void removeItem(Object item) {
		items.remove(item);
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.onItemClickListener = listener;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof BaseViewHolder2) {
			Object item = position < items.size() ? items.get(position) : null;
			((BaseViewHolder2<Object>) holder).bind(item, position);
			((BaseViewHolder2<Object>) holder).bindData(item, position);
		}
		if (onItemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int at = holder.getAdapterPosition();
					if (at != RecyclerView.NO_POSITION) {
						onItemClickListener.onItemClick(v, at);
					}
				}
			});
		}
	}
}
