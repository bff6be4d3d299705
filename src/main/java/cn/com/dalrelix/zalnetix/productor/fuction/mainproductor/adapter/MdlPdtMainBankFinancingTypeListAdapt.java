/*
 * Keeps a text line repair helper in step with the bank-financing product rows: each data refresh
 * copies the current rows into the helper and then runs the parent refresh. The helper is reached
 * only through the settable repair listener, both here and in getTextRepairHelper. With no
 * listener set, the refresh does only the parent's work, and the helper lookup returns null.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.adapter;

import android.app.Activity;
import android.widget.ListView;

import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntity;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtTextLineRepairAdapterListener;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager.MdlPdtMainTypeManager;
import cn.com.dalrelix.zalnetix.sdk.widget.textview.listtext.TextLineRepairHelper;

import java.util.ArrayList;
import java.util.List;

//银行理财
public class MdlPdtMainBankFinancingTypeListAdapt extends MdlPdtMainTypeListAdapt implements MdlPdtTextLineRepairAdapterListener {

	public ListView listview = null;

	/**
	 * The parent constructor has already registered a manager built with a null plugin source.
	 * This line registers another one that is built with the given plugins.
	 */
	public MdlPdtMainBankFinancingTypeListAdapt(List<MdlPdtCommonEntityInerface> datas, Activity activity, MdlPdtSourceInterface plugins) {
		super(datas, activity, null);
		regeditManager(new MdlPdtMainTypeManager(activity, this, plugins));
	}

	@Override
	public void notifyDataSetChanged() {
		// Rows reach the helper before super.notifyDataSetChanged, so the helper already holds the
		// new contents when the list redraws. Every element must be a MdlPdtCommonEntity, or the
		// cast throws ClassCastException. An empty data list gives the helper an empty list.
		if (repairAdapterListener != null) {
			TextLineRepairHelper<MdlPdtCommonEntity> repairHelper = repairAdapterListener.getTextRepairHelper();
			if (repairHelper != null) {
				List<MdlPdtCommonEntity> sources = new ArrayList<MdlPdtCommonEntity>();
				for (int i = 0; i < datas.size(); i++) {
					sources.add(((MdlPdtCommonEntity) datas.get(i)));
				}
				repairAdapterListener.<MdlPdtCommonEntity>getTextRepairHelper().setContents(sources);
			}
		}

		super.notifyDataSetChanged();
	}

	public MdlPdtTextLineRepairAdapterListener repairAdapterListener;// 长文本字数修改监听

	public MdlPdtTextLineRepairAdapterListener getRepairAdapterListener() {
		return repairAdapterListener;
	}

	public void setRepairAdapterListener(MdlPdtTextLineRepairAdapterListener repairAdapterListener) {
		this.repairAdapterListener = repairAdapterListener;
	}

	@Override
	public void setListview(ListView lv) {
		this.listview = lv;
	}

	/**
	 * Delegates to the repair listener and yields null while none is set, so callers must check
	 * for null.
	 */
	@Override
	public <T> TextLineRepairHelper<T> getTextRepairHelper() {
		TextLineRepairHelper<T> textRepairHelper = null;
		if (repairAdapterListener != null) {
			textRepairHelper = repairAdapterListener.getTextRepairHelper();
		}
		return textRepairHelper;
	}
}
