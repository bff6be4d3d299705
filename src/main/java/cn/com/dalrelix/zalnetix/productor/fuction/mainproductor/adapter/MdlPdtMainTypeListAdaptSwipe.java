/*
 * Adapts product rows for a swipe list on top of the common list adapter. It answers choose-layout
 * calls by handing each one to an optional chooseListener, returning null or ignoring the call
 * while that field is null. Each constructor gives the parent a null plugin source, then registers
 * a manager built with this adapter and the supplied plugins, optionally carrying a search string.
 * A refresh notifies through the parent first and then calls an optional external hook.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.app.Activity;

import cn.com.dalrelix.zalnetix.productor.MdlPdtNotifyDataSetChanged;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fragment.common.adapter.MdlPdtCommonListAdapt;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.chooseproductor.MdlPdtMainChooseLayoutListener;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;

import java.util.HashMap;
import java.util.List;

/**
 * 列表控件适配器
 * 
 *
 */
public class MdlPdtMainTypeListAdaptSwipe extends MdlPdtCommonListAdapt<MdlPdtCommonEntityInerface> implements MdlPdtMainChooseLayoutListener {


	/**
	 * Every choose-layout query or tip forwarded by this adapter goes here. A null value makes the
	 * getters return null and drops tips.
	 */
	public MdlPdtMainChooseLayoutListener chooseListener;
	
	public MdlPdtMainTypeListAdaptSwipe(List<MdlPdtCommonEntityInerface> datas, Activity activity,MdlPdtSourceInterface plugins) {
		super( datas, activity, null);
		regeditManager(new MdlPdtMainTypeManager(activity, this,plugins));
	}

	/**
	 * The search string reaches the manager before registration, so the registered manager already
	 * has it.
	 */
	public MdlPdtMainTypeListAdaptSwipe(List<MdlPdtCommonEntityInerface> datas, Activity activity,MdlPdtSourceInterface plugins,String currentSearch) {
		super(datas, activity, null);
		MdlPdtMainTypeManager manager = new MdlPdtMainTypeManager(activity, this,plugins);
		manager.setCurrentSearch(currentSearch);
		regeditManager(manager);
	}

	@Override
	public void notifyDataSetChanged()  {
		// The order matters: the external hook runs only after the parent refresh, so it always
		// sees views already told of the change.
		super.notifyDataSetChanged();
		if (notifyDataSetChanged != null) {
			notifyDataSetChanged.notifyDataSetChanged();
		}
	}

	@Override
	public int getViewTypeCount() {
		// Taken from a shared factory rather than from the rows. The value must stay fixed once
		// the list holds this adapter, and any row view type must be less than it.
		return MdlPdtPluginsViewIndependFactory.getInstance().getViewTypeCount();
	}

	public MdlPdtMainChooseLayoutListener getChooseListener() {
		return chooseListener;
	}

	public void setChooseListener(MdlPdtMainChooseLayoutListener chooseListener) {
		this.chooseListener = chooseListener;
	}

	@Override
	public HashMap<String, MdlPdtCommonEntityInerface> getHasChooseProductors() {
		HashMap<String, MdlPdtCommonEntityInerface> arg = null;
		if (chooseListener != null) {
			arg = chooseListener.getHasChooseProductors();
		}

		return arg;
	}

	@Override
	public MdlPdtSourceType getSourceType() {
		MdlPdtSourceType type = null;
		if (chooseListener != null) {
			type = chooseListener.getSourceType();
		}
		return type;
	}

	@Override
	public void doTipsHasCheck(int currentPosition, String content, MdlPdtCommonEntityInerface entity, boolean isTodel) {
		if (chooseListener != null) {
			chooseListener.doTipsHasCheck(currentPosition, content, entity, isTodel);
		}

	}
	
	/**
	 * This is the external refresh hook. It is called after each notifyDataSetChanged when it is
	 * not null.
	 */
	public MdlPdtNotifyDataSetChanged notifyDataSetChanged;

	public MdlPdtNotifyDataSetChanged getNotifyDataSetChanged() {
		return notifyDataSetChanged;
	}

	public void setNotifyDataSetChanged(MdlPdtNotifyDataSetChanged notifyDataSetChanged) {
		this.notifyDataSetChanged = notifyDataSetChanged;
	}
}
