/*
 * Base item manager for lists of MdlPdtCommonEntityInerface. It keeps the activity and adapter it
 * is built with and returns them to callers. Row building is left to subclasses, and clicks and
 * long clicks do nothing unless overridden.
 */
package cn.com.dalrelix.zalnetix.productor.fragment.common.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListItemManager;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;

import java.util.List;

import unnamed.ChimoLogger;

public abstract class MdlPdtItemAbsManager implements MdlPdtPluginsViewListItemManager<MdlPdtCommonEntityInerface> {
	protected BaseAdapter adapter;
	protected Activity activity;

	public MdlPdtItemAbsManager(Activity activity, BaseAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
		// Passes the concrete subclass's canonical name to ChimoLogger under the "-->" tag each
		// time a manager is built.
		ChimoLogger.tag("-->").log(this.getClass().getCanonicalName());
	}

	@Override
	public Activity getActivity() {
		return activity;
	}

	@Override
	public BaseAdapter getBaseAdapter() {
		return this.adapter;
	}

	/**
	 * Subclasses receive the row type from getItemViewType and the entity at that position, which
	 * MdlPdtCommonListAdapt never passes as null.
	 */
	@Override
	public abstract View initItemView(int position, View convertView, ViewGroup parent, int type, MdlPdtCommonEntityInerface mdlPdtCommonEntity);

	@Override
	public void onItemClickView(int position, long id) {

	}

	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> dataLists, int position, long id) {

	}


}
