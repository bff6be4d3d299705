/*
 * Lays out adapter views as a grid and keeps a selection of at most maxSelect items over them.
 * loadRealView asks the adapter for each position and puts the views into horizontal rows of
 * equal-width cells. It records each view in allViews by position and preselects the positions
 * listed in corgeInit. A click updates selectView, a map from position to view. The adapter, which
 * must implement SelectOptionViewStatus, then repaints every view as normal, selected, or
 * unavailable once the limit is reached. Set the adapter and the initial positions before
 * loadRealView, then call initSelectView to paint the starting states.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.HashMap;

/**
 * 自定义GridView
 */
public class SelectOptionView implements OnClickListener {
	/** 使用该容器的容器 */
	private ViewGroup viewGroup = null;
	/** 最大选择项 */
	private int maxSelect = 2;
	/** 每一行显示多少个 */
	private int columns = 3;
	/**数据适配器*/
	private BaseAdapter baseAdapter = null;
	/**存储所有的views*/
	private HashMap<Integer, View> allViews = new HashMap<Integer, View>();
	/** 选择项 */
	private HashMap<Integer, View> selectView = new HashMap<Integer, View>();
	/**开始选择的值*/
	private int[] corgeInit;
	
	Context context;
	
	/**
	 * 点击结果监听
	 */
	private OnResurtListener resurtListener;
	
	/**
	 * Told of each click that passes the adapter check, and given null rather than the clicked
	 * view.
	 */
	private OnClickListener clickListener;

	public SelectOptionView(Context context,int maxSelect,int columns) {
		this.context=context;
		this.maxSelect=maxSelect;
		this.columns=columns;
	}

	/**
	 * With no adapter, returns an empty container. If a host group was set, its children are
	 * removed first.
	 */
	public View loadRealView() {
		// 最外层的大容器
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setBackgroundColor(context.getResources().getColor(
				R.color.white));
		if (viewGroup != null) {
			viewGroup.removeAllViewsInLayout();
			viewGroup.requestLayout();
		}
		if (baseAdapter == null) {
			return linearLayout;
		}
		int count = baseAdapter.getCount();
		LinearLayout linearLayoutBack=null;
		for (int i = 0; i < count; i++) {
			// A new row starts at each multiple of columns, so columns must be greater than zero.
			// With 7 items and 3 columns the rows hold 3, 3 and 1 views. Width 0 with weight 1
			// makes the cells equal in width, and a lone view in the last row spans the whole row.
			if (i % columns == 0 ) {
				linearLayoutBack = getOneLinearLayout();
				linearLayout.addView(linearLayoutBack, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}
			// Each view is created with no convertView and no parent. Its position is stored as a
			// tag so onClick can look it up.
			View view = baseAdapter.getView(i, null, null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
					LayoutParams.WRAP_CONTENT);
			params.weight = 1;
			view.setTag(R.string.select_View_key_colloect, i);
			allViews.put(i, view);
			view.setOnClickListener(this);
			// Positions in corgeInit outside 0 to count - 1 never match, so they are ignored.
			// These preselections are not painted until initSelectView runs.
			if (corgeInit!=null  ) {
				for (int j = 0; j < corgeInit.length; j++) {
					if (i==corgeInit[j] ) {
						selectView.put(i, view);
					}
				}
			}
			linearLayoutBack.addView(view, params);
		}
		return linearLayout;
	}
	

	/**
	 * 初始化view的选择状态
	 * @param render
	 */
	public void initSelectView(SelectOptionViewStatus render){
		// Uses the same painting rule as doselectChange, but with a renderer the caller passes in.
		// It therefore works even when the adapter does not implement SelectOptionViewStatus.
		if (selectView==null || selectView.size()<maxSelect) {
			for (int index = 0; index < allViews.size(); index++) {
				if (selectView.get(index)==null) {
					render.setSelectViewNormal(index, allViews.get(index));
				} else {
					render.setSelectViewChange(index, allViews.get(index));
				}
				
			}
		}else {
			for (int index = 0; index < allViews.size(); index++) {
				if (selectView.get(index)==null) {
					render.setNoSelectViewChange(index, allViews.get(index));
				} else {
					render.setSelectViewChange(index, allViews.get(index));
				}
				
			}
		}
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void clearAllSelect() {
		selectView.clear();
		// Casts the adapter, so the adapter must implement SelectOptionViewStatus. The repaint
		// ignores the -1 and null and walks all views. The result listener is not called.
		doCancelViewSelect((SelectOptionViewStatus) baseAdapter, -1, null);
	}
	
	@Override
	public void onClick(View v) {
		if (baseAdapter == null || !(baseAdapter instanceof SelectOptionViewStatus)) {
			return;
		}
		if (clickListener!=null) {
			clickListener.onClick(null);
		}
		SelectOptionViewStatus selectOptionViewStatus = (SelectOptionViewStatus) baseAdapter;
		int selectPosition = (Integer) v.getTag(R.string.select_View_key_colloect);
		// Single choice: picking a new item drops the old one, and the repaint of every view
		// returns the old one to normal. Picking the current item clears it.
		if (maxSelect==1) {
			if (selectView.get(selectPosition) == null) {
				if (selectView.size()>=maxSelect) {
					selectView.clear();
				}
				doViewSelect(selectOptionViewStatus, selectPosition, v);
			} else {
				doCancelViewSelect(selectOptionViewStatus, selectPosition, v);
			}
			if (resurtListener!=null) {
				resurtListener.onResurt(selectView);
			}
			return;
		}
		// When the limit is reached, clicks on unselected items are ignored and the listener is
		// not told. Clicks on selected items release them. Example with maxSelect 2 and {0, 4}
		// selected: tapping 2 does nothing, while tapping 4 leaves {0} and repaints the other
		// views as normal.
		if (selectView.size() >= maxSelect) {
			if (selectView.get(selectPosition) == null) {
				return;
			} else {
				doCancelViewSelect(selectOptionViewStatus, selectPosition, v);
			}
			if (resurtListener!=null) {
				resurtListener.onResurt(selectView);
			}
			return;
		}
		if (selectView.get(selectPosition) == null) {
			doViewSelect(selectOptionViewStatus, selectPosition, v);
		} else {
			doCancelViewSelect(selectOptionViewStatus, selectPosition, v);
		}
		if (resurtListener!=null) {
			resurtListener.onResurt(selectView);
		}

	}

	/**
	 * 选中view
	 * @param selectOptionViewStatus 选择设置
	 * @param selectPosition         选择位置
	 * @param v                      view
	 */
	private void doViewSelect(SelectOptionViewStatus selectOptionViewStatus , int selectPosition , View v){
		selectView.put(selectPosition, v);
		doselectChange(selectOptionViewStatus, selectPosition);
	}
	
	/**
	 * 取消选中view
	 * @param selectOptionViewStatus 选择设置
	 * @param selectPosition         选择位置
	 * @param v                      view
	 */
	private void doCancelViewSelect(SelectOptionViewStatus selectOptionViewStatus , int selectPosition , View v){
		selectView.remove(selectPosition);
		doselectChange(selectOptionViewStatus, selectPosition);
	}
	
	/**
	 * 当选择发生变化时进行并对选择后的效果设置
	 * @param selectOptionViewStatus 选择设置
	 * @param selectPosition         选择位置
	 */
	private void doselectChange(SelectOptionViewStatus selectOptionViewStatus , int selectPosition){
		// Walks positions 0 to allViews.size() - 1, which relies on loadRealView's keys having no
		// gaps. Below the limit, unselected views get the normal state; at the limit they get
		// setNoSelectViewChange instead.
		if (selectView==null || selectView.size()<maxSelect) {
			for (int index = 0; index < allViews.size(); index++) {
				if (selectView.get(index)==null) {
					selectOptionViewStatus.setSelectViewNormal(index, allViews.get(index));
				} else {
					selectOptionViewStatus.setSelectViewChange(index, allViews.get(index));
				}
				
			}
		}else {
			for (int index = 0; index < allViews.size(); index++) {
				if (selectView.get(index)==null) {
					selectOptionViewStatus.setNoSelectViewChange(index, allViews.get(index));
				} else {
					selectOptionViewStatus.setSelectViewChange(index, allViews.get(index));
				}
				
			}
		}
	}

	/** 获取一行中存放数据的容器 */
	private LinearLayout getOneLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		return linearLayout;
	}

	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	public void setOnResurtListener(OnResurtListener resurtListener) {
		this.resurtListener = resurtListener;
	}


	public void setViewGroup(ViewGroup viewGroup) {
		this.viewGroup = viewGroup;
	}


	public int getMaxSelect() {
		return maxSelect;
	}
	public void setMaxSelect(int maxSelect) {
		this.maxSelect = maxSelect;
	}

	public int getColumns() {
		return columns;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public BaseAdapter getBaseAdapter() {
		return baseAdapter;
	}

	public void setBaseAdapter(BaseAdapter baseAdapter) {
		this.baseAdapter = baseAdapter;
	}

	/**
	 * Returns the live map, the same object that OnResurtListener receives.
	 */
	public HashMap<Integer, View> getSelectView() {
		return selectView;
	}

	public void setSelectView(HashMap<Integer, View> selectView) {
		this.selectView = selectView;
	}
	public int[] getCorgeInit() {
		return corgeInit;
	}
	
	/**
	 * 初始化时选择的项
	 * @param corgeInit
	 */
	public void setCorgeInit(int[] corgeInit) {
		this.corgeInit = corgeInit;
	}
	
	/**
	 * 选中项的结果
	 */
	public static interface OnResurtListener{
		/**
		 * Called after each click that changes the selection, with the live map keyed by position.
		 */
		void onResurt(HashMap<Integer, View> selectView);
	}
	
	/**
	 * view选择之后设置
	 */
	public static interface SelectOptionViewStatus{
		/**
		 * 正常状态
		 */
		void setSelectViewNormal(int position,View view);
		
		/**
		 * 选中状态
		 */
		void setSelectViewChange(int position,View view);
		
		/**
		 * 选择定额已满，以后无法选择
		 * @param position
		 * @param view
		 */
		void setNoSelectViewChange(int position,View view);
	}

	
	
}
