/*
 * Builds the adapter's list rows by asking a factory for a per-entity view object chosen by the
 * source type. Each view object is registered with this manager and the activity, filled with the
 * row's data, and stored under its row position. Later long-clicks and clicks are forwarded to the
 * stored object by item id. Both initItemView and getItemViewType fall back lazily to the Main
 * source type, so either may be called first.
 */
package cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.plugins.connector.MdlPdtPluginsViewListIndependItemnterface;
import cn.com.dalrelix.zalnetix.productor.MdlPdtPluginsViewIndependFactory;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSource;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtSourceInterface;
import cn.com.dalrelix.zalnetix.productor.contrants.MdlPdtType.MdlPdtSourceType;
import cn.com.dalrelix.zalnetix.productor.entity.MdlPdtCommonEntityInerface;
import cn.com.dalrelix.zalnetix.productor.fragment.common.adapter.MdlPdtItemAbsManager;
import cn.com.dalrelix.zalnetix.productor.view.mainproductor.item.MdlPdtProductorTypeDefaultChooseItemView;

import java.util.HashMap;
import java.util.List;

public class MdlPdtMainTypeManager extends MdlPdtItemAbsManager {
	
	/**
	 * Keyed by row position, so binding a position again replaces the earlier object and events
	 * only reach the latest one.
	 */
	HashMap<Integer, MdlPdtPluginsViewListIndependItemnterface<MdlPdtCommonEntityInerface>> conversationView = new HashMap<>();
	String currentSearch;
	
	/**
	 * 数据源类型，为空则使用Main类型的数据源
	 */
	MdlPdtSourceInterface sourceType;
	public MdlPdtMainTypeManager(Activity activity, BaseAdapter adapter) {
		super(activity, adapter);
	}

	public MdlPdtMainTypeManager(Activity activity, BaseAdapter adapter, MdlPdtSourceInterface type) {
		super(activity, adapter);
		sourceType = type;
	}
	
	@Override
	public View initItemView(int position, View view, ViewGroup v, int type, MdlPdtCommonEntityInerface entity) {
		
		// Null means no type was given at construction; the Main source is resolved once here and
		// then kept.
		if (sourceType == null)
			sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.Main);
		
		// 根据source的类型生成独立类型View
		MdlPdtPluginsViewListIndependItemnterface<MdlPdtCommonEntityInerface> independView
					= MdlPdtPluginsViewIndependFactory.getInstance().getViewIndepend(sourceType, entity);
		
		// If the factory returns null, the first call throws NullPointerException and falls into
		// the catch below, as does any failure during setup.
		try {
			
			independView.regeditListItemManager(this);
			independView.regitActivity(activity);
			independView.initItemViewData(position, entity);
			// Only this view type reads the hosting activity's intent extra, and it defaults to
			// false when the extra is absent.
			if (independView instanceof MdlPdtProductorTypeDefaultChooseItemView) {
				((MdlPdtProductorTypeDefaultChooseItemView) independView).setShowChoiceReasons(activity.getIntent().getBooleanExtra("EXTRA_KEY_BOOLEAN", false));
			}
			// Stored before the view is created, so the entry stays in the map even if creation
			// below throws.
			conversationView.put(position, independView);
			
			// With no recycled view the object inflates its own; otherwise it rebinds to the one
			// the adapter passes in.
			if (view == null) {
				view = independView.onCreateView();
				independView.onViewCreated(view);
			} else {
				independView.onViewCreated(view);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			// An empty View is returned on failure so the adapter never gets null for this row.
			view = new View(activity);
		}
		
		return view;
	}
	
	/**
	 * item长按响应
	 */
	@Override
	public void onItemLongClick(List<MdlPdtCommonEntityInerface> datas, int position, long itemId) {
		// The item id is cast to int and used as the map key, so forwarding only reaches a view
		// when the adapter's item id equals the row position; -1 is ignored.
		if (itemId == -1) return;
		if (conversationView.containsKey((int)itemId))
			conversationView.get((int)itemId).onItemLongClick(datas, position, itemId);
	}
	
	/**
	 * 通知listview对应item中的view刷新，如果有自定义操作，则需要list中的view进行重新显示使用
	 */
	@Override
	public void onItemClickView(int position, long itemId) {
		if (itemId == -1) return;
		if (conversationView.containsKey((int)itemId))
			conversationView.get((int)itemId).onItemClickView(position, itemId);
	}
	
	public void setCurrentSearch(String currentSearch) {
		this.currentSearch = currentSearch;
	}
	
	public String getCurrentSearch() {
		return currentSearch;
	}
	
	@Override
	public int getItemViewType(int position, MdlPdtCommonEntityInerface entity) {
		if (sourceType == null)
			sourceType = MdlPdtSource.getSourceType(MdlPdtSourceType.Main);
		// Uses the same source type as initItemView, so the reported view type matches the view
		// object that will be created.
		return MdlPdtPluginsViewIndependFactory.getInstance().getOnlyKeyType(sourceType, entity);
	}

	public MdlPdtSourceInterface getSourceType() {
		return sourceType;
	}
}
