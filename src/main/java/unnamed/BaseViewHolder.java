/*
 * The base for row holders used by BaseListAdapter. It keeps the adapter and the row view;
 * initViews is called once when the row is created, and bindData each time the row shows an item.
 */
package unnamed;

import android.view.View;

public abstract class BaseViewHolder<T> {
	final BaseListAdapter adapter;

	/**
	 * 初始化控件
	 */
	protected abstract void initViews();

	/**
	 * 绑定数据
	 * 
	 * @param item
	 *            对象
	 * @param position
	 */
	protected abstract void bindData(T item, int position);

	protected void bindEmptyPosition(int position) {

	}

	protected View itemView;

	public BaseViewHolder(BaseListAdapter adapter, View convertView) {
		this.adapter = adapter;
		itemView = convertView;
	}

}
