/*
 * Base for list item views driven by a plugin list-item manager. It holds the host activity and a
 * LayoutInflater, binds annotated fields to views by id once the item view exists, and calls
 * ViewHelper with a 1000 ms time on the tapped view when clicked. The no-argument constructor
 * leaves activity and inflater null, so regitActivity must supply them before anything is
 * inflated. The hooks for returning values to the caller return null by default.
 */
package cn.com.dalrelix.zalnetix.productor.view.common.item;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListIndependItemnterface;
import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListItemManager;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.sdk.R;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

public abstract class MdlPdtAbsComposedItemView implements MdlPdtPluginsViewListIndependItemnterface<MdlPdtCommonEntityInerface> {
	
	protected LayoutInflater inflater;  
	public Activity attachActivity;
	
	public MdlPdtAbsComposedItemView() {
		super();
		Log.e("-->", "MdlPdtItemView: " + getClass().getCanonicalName());
	}

	public MdlPdtAbsComposedItemView(Activity attachActivity) {
		super();
		this.attachActivity = attachActivity;
		this.inflater = LayoutInflater.from(attachActivity);
	}

	@Override
	public void regitActivity(Activity activity) {
		// Fills only fields that are still null, so an activity given to the constructor is kept.
		if (this.attachActivity == null) {
			attachActivity = activity;
		}
		if (inflater == null) {
			this.inflater = LayoutInflater.from(activity);
		}
	}
	
	@Override
	public void onClick(View v) {
		ViewHelper.disableForMillis(v, 1000);
	}

	@Override
	public void onViewCreated(View view) {
		// Binds against the sdk's R.id class, so subclasses that override this should call super
		// before using injected fields.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
	}

	@Override
	public Object onActiveBackView(Object... args) {
		return null;
	}

	@Override
	public Object onCallBackView(Object... args) {
		return null;
	}

	/**
	 * Null until regeditListItemManager is called.
	 */
	public MdlPdtPluginsViewListItemManager<MdlPdtCommonEntityInerface> manager;

	@Override
	public void regeditListItemManager(MdlPdtPluginsViewListItemManager<MdlPdtCommonEntityInerface> itemManager) {
		this.manager = itemManager;
	}

	@Override
	public MdlPdtPluginsViewListItemManager<MdlPdtCommonEntityInerface> getListItemManager() {
		return manager;
	}
	
}
