package cn.com.dalrelix.zalnetix.sdk.widget.expandlistview.stickylist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 带分组标题的列表适配器：相邻且 getHeaderId 相同的行属于同一组，组的第一行上方显示 getHeaderView
 */
public interface StickyListHeadersAdapter extends ListAdapter {

	View getHeaderView(int position, View convertView, ViewGroup parent);

	long getHeaderId(int position);
}
