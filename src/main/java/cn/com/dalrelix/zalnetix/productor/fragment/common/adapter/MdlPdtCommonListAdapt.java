/*
 * Generic BaseAdapter over the list passed in, which getLists returns as the same reference. It
 * hands row building, view types and click handling to a pluggable item manager, which
 * regeditManager can replace.
 */
package cn.com.dalrelix.zalnetix.productor.fragment.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListItemManager;

import java.util.List;

public abstract class MdlPdtCommonListAdapt<T> extends BaseAdapter implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	protected Activity activity;
	protected List<T> datas;

	protected MdlPdtPluginsViewListItemManager<T> manager;

	public MdlPdtCommonListAdapt(List<T> datas, Activity activity, MdlPdtPluginsViewListItemManager<T> manager) {
		this.datas = datas;
		this.activity = activity;
		this.manager = manager;
	}

	public void regeditManager(MdlPdtPluginsViewListItemManager<T> manager) {
		this.manager = manager;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id that onItemClick and onItemLongClick pass on to the
		// manager.
		return position;
	}

	public List<T> getLists() {
		return this.datas;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null entry or a missing manager yields a blank placeholder View. Otherwise the manager
		// builds the row from the entry and the type given by getItemViewType.
		if (datas.get(position) == null || manager == null) {
			return new View(activity);
		} else {
			return manager.initItemView(position, convertView, parent, getItemViewType(position), datas.get(position));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (manager != null) {
			manager.onItemClickView(position, id);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (manager != null) {
			manager.onItemLongClick(datas, position, id);
		}
		// Returning true marks the long press as consumed even when no manager is set, so no item
		// click follows it.
		return true;
	}

	/**
	 * This calls the manager without a null check, so a manager must be registered before the list
	 * asks for view types.
	 */
	@Override
	public int getItemViewType(int position) {
		return manager.getItemViewType(position, datas.get(position));
	}
}
