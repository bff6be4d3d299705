/*
 * A generic list adapter base that keeps its own ArrayList of items and does the view recycling
 * for its subclasses. A subclass supplies only a row layout and a BaseViewHolder factory. getView
 * inflates that layout once per new row, creates and initializes the holder, and stores it as the
 * view's tag. Later binds reuse the tagged holder to show each position's item. The mutators
 * change the private list and call notifyDataSetChanged so the attached list view redraws.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象适配器,为了减少代码,请使用<br>
 * {@link #getLayoutResId()}	布局<br>
 * {@link #createViewHolder(View)}	viewHolder<br>
 */
public abstract class BaseListAdapter<T> extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Starts as an empty ArrayList, and the constructor copies entries into it, so later changes
     * to the caller's list do not show here.
     */
    protected List<T> items = new ArrayList<T>();
    protected Context context;

    public BaseListAdapter(Context context, List<T> list) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
    }

    protected abstract int getLayoutResId();

    protected abstract BaseViewHolder createViewHolder(View view);

    /**
     * A null list is ignored without a redraw. Otherwise the entries are appended after the
     * current ones.
     */
    public void addAll(List<? extends T> list) {
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Clears and refills the same list object, and notifies even when both the old and the new
     * contents are empty.
     */
    public void replaceAll(List<T> list) {
        if (items != null && items.size() > 0) {
            items.clear();
        }
        if (items != null && list != null && list.size() > 0) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Notifies only when there was something to remove.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void insert(T object, int index) {
        final int size = this.items.size();
        // An index equal to size appends. For example, with 3 items index 3 adds at the end, while
        // index 4 leaves the list unchanged.
        if (object != null && index <= size) {
            items.add(index, object);
            notifyDataSetChanged();
        }
    }

    public void remove(T object) {
        if (object != null && this.items.contains(object)) {
            // Removes only the first element equal to the object.
            this.items.remove(object);

            notifyDataSetChanged();
        }
    }

    /**
     * The index counts positions in the list after the removal. For example, moving A in [A, B, C]
     * to index 2 gives [B, C, A].
     */
    public void move(T object, int index) {
        if (object != null && this.items.contains(object)) {
            this.items.remove(object);

            this.insert(object, index);
        }
    }

    @Override
    public int getCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder holder;
        // A new row gets its holder created and initialized once and stored as the tag. A recycled
        // row reuses that tag, so every view passed back must have been created by this method.
        if (convertView == null) {
            convertView = View.inflate(context, getLayoutResId(), null);
            holder = createViewHolder(convertView);
            holder.initViews();
            convertView.setTag(holder);

        } else {
            holder = (BaseViewHolder) convertView.getTag();
        }
        // Null entries go to bindEmptyPosition, which does nothing unless the holder overrides it.
        if (getItem(position) != null) {
            holder.bindData(getItem(position), position);
        } else {
            holder.bindEmptyPosition(position);
        }
        return convertView;
    }

    /**
     * Empty by default. A subclass that wants taps overrides it, and the adapter must be
     * registered as the list's item click listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
