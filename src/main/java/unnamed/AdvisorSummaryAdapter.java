/*
 * Shows a list of AdvisorSummaryItemModel rows, each with a title, subtitle, icon and divider.
 * getView reuses a recycled row when it gets one; otherwise newView inflates a fresh row, and
 * bindView then fills it. Each row's ItemHolder is built and injected once, then kept in the
 * view's tag for later binds.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.JinKuAgency.entity.AdvisorSummaryItemModel;

import java.util.List;

public class AdvisorSummaryAdapter extends BaseAdapter {
    /**
     * Backing list, held as passed in; getCount, getItem and the last-row check all read it
     * directly.
     */
    List<AdvisorSummaryItemModel> items;
    Context context;
    LayoutInflater inflater;

    public AdvisorSummaryAdapter(Context context, List<AdvisorSummaryItemModel> models) {
        items = models;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = newView(position, parent);
        bindView(position, convertView);
        return convertView;
    }

    public View newView(int position, ViewGroup parent) {
        // item layout resource
        return inflater
                .inflate(2131427420, parent, false);
    }

    public void bindView(int position, View view) {
        ItemHolder holder;
        Object tag = view.getTag();
        // A fresh row has no tag yet, so its holder is built, injected and stored once; a recycled
        // row reuses the holder in its tag.
        if (tag == null) {
            holder = new ItemHolder(this);
            ViewInjector2.getInstance().inject(holder, view);
            view.setTag(holder);

        } else
            holder = (ItemHolder) tag;

        AdvisorSummaryItemModel item = (AdvisorSummaryItemModel) getItem(position);
        if (item != null) {
            ViewInjector2.bindHolder(holder);

            if (item.name != null) {
                String temp = item.name;
                holder.title.setText(temp);
                holder.title.setVisibility(View.VISIBLE);
            }
            if (item.number != null) {
                String temp = item.number + "";
                holder.subtitle.setText(temp);
                holder.subtitle.setVisibility(View.VISIBLE);
            }
            // A value of 0 counts as no icon, so the icon view is left as it is.
            if (item.labelUri != 0) {
                int temp = item.labelUri;
                holder.icon.setImageResource(temp);
                holder.icon.setVisibility(View.VISIBLE);
            }

            // Every row but the last shows a divider: with 3 items, positions 0 and 1 get one and
            // position 2 does not.
            if (position != items.size() - 1)
                holder.divider.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

}
