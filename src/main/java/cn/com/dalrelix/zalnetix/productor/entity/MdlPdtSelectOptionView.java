/*
 * Builds a grid from an adapter's cell views and manages which cells are selected on click, up to
 * maxSelect at a time. loadRealView makes a vertical LinearLayout of horizontal rows, each with
 * columns equal-weight cells. It can pad the last row with invisible spacers, and it records each
 * cell in corge by position, with this object as its click listener. onClick toggles the tapped
 * position in selectView. doselectChange then has the adapter, which must also implement
 * MdlPdtSelectOptionViewStatus, restyle every cell. Call setBaseAdapter and setCorgeInit before
 * loadRealView; preselected cells are only styled once initSelectView or a click runs.
 */
package cn.com.dalrelix.zalnetix.productor.entity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.HashMap;

/**
 * 多选view通用包装类
 */
public class MdlPdtSelectOptionView implements View.OnClickListener {

	Context context;
	private ViewGroup viewGroup = null;// 控件容器

	private int maxSelect = 2;// 默认多选 2种
	private int columns = 3;// 显示到一行的列数  默认3列
	private BaseAdapter baseAdapter = null;// 产生cell view的数据源

	/**
	 * Maps each adapter position to its built cell view. Restyle loops read keys 0 to size-1, and
	 * a reload overwrites entries for the same positions.
	 */
	private HashMap<Integer, View> corge = new HashMap<Integer, View>();// 控件集合

	/**
	 * Selected cells keyed by position; its size against maxSelect picks between capped and
	 * uncapped styling.
	 */
	private HashMap<Integer, View> selectView = new HashMap<Integer, View>();// 选中的view集合
	/**
	 * loadRealView resets this to false when count divides evenly by columns, so later loads skip
	 * padding until it is set again.
	 */
	private boolean shouldComplement = false;// 最后一行不足column列时 是否需要补齐一次 使布局美观
												// 默认是false
	private boolean isEnableChangeSelect = true;// 是否响应点击动态处理选中 默认true
	/**
	 * Positions matched against each built cell in loadRealView; a repeated position just puts the
	 * same entry again.
	 */
	private int[] corgeInit = null;// 初始化时默认选中的位置

	/**
	 * columns must be non-zero, because loadRealView takes count % columns. maxSelect 1 makes a
	 * tap replace the current choice.
	 */
	public MdlPdtSelectOptionView(Context context, int maxSelect,
			int columns) {
		this.context = context;
		this.maxSelect = maxSelect;
		this.columns = columns;
	}

	public void setShouldComplement(boolean shouldComplement) {
		this.shouldComplement = shouldComplement;
	}

	/**
	 * <pre>
	 * 数据填充顺序从左到右从上至下 每行columns列
	 * </pre>
	 * 
	 * @return 一个填充完毕的linearLayout
	 */
	public View loadRealView() {
		// A new root is made on every call; it is not the container held in this.viewGroup.
		LinearLayout viewGroup = new LinearLayout(context);// 需要返回的最底层view 总的容器
		viewGroup
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
		viewGroup.setOrientation(LinearLayout.VERTICAL);
		viewGroup.setBackgroundColor(context.getResources().getColor(
				R.color.white));

		// 清除容器内容
		if (this.viewGroup != null) {
			this.viewGroup.removeAllViewsInLayout();
			this.viewGroup.requestLayout();
		}

		// With no adapter the caller gets an empty white root.
		if (baseAdapter == null) {
			return viewGroup;
		}

		int count = baseAdapter.getCount();
		int complement = 0;// 最后一行需要补齐的数量

		if (shouldComplement) { // 如果必须补齐 最后一行补齐并使其能够使行 单元格平均
			// Example: 7 items, 3 columns: 7 % 3 = 1, so complement is 2, count becomes 9, and the
			// third row holds one real cell and two spacers.
			if (count % columns != 0) {// 最后一行不足则计算 补数
				complement = columns - count % columns;
				shouldComplement = true;
			} else {
				shouldComplement = false;
			}
		}

		// When padding is off, complement stays 0, so the spacer branch below never runs.
		if (shouldComplement) {
			count += complement;
		}

		LinearLayout linearLayout = null;

		for (int i = 0; i < count; i++) {

			// Starts a new row at positions 0, 3, 6 … when columns is 3.
			if (i % columns == 0) {// 每行的开始标志

				linearLayout = getOneLinearLayout();
				viewGroup.addView(linearLayout, new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			}

			// The last complement positions are spacers; in the 7-item example, positions 7 and 8.
			if (i >= (count - complement)) {// 补齐的空位
				View view = new View(context);
				// Width 0 with weight 1 gives spacers the same width as real cells; the height is
				// a fixed 22 pixels.
				LayoutParams layoutParams = new LayoutParams(0, 22);
				layoutParams.weight = 1.0f;// 平均比例
				view.setVisibility(View.INVISIBLE);// 隐藏 但占位
				linearLayout.addView(view, layoutParams);
			} else {

				// Passing null for convertView makes the adapter build a fresh view for each
				// position.
				View view = baseAdapter.getView(i, null, null);
				LayoutParams layoutParams = new LayoutParams(0,
						LayoutParams.WRAP_CONTENT);// 宽度随意 以weight分配
				layoutParams.weight = 1.0f;// 平均分

				// onClick reads this tag to learn the tapped cell's position.
				view.setTag(R.string.select_View_key_colloect, i);
				corge.put(i, view);
				view.setOnClickListener(MdlPdtSelectOptionView.this);

				// Only records the preselection; no styling is applied here.
				if (corgeInit != null) {// 初始化默认选中的情况
					for (int index = 0; index < corgeInit.length; index++) {
						if (i == corgeInit[index]) {
							selectView.put(i, view);
						}
					}

				}

				linearLayout.addView(view, layoutParams);
			}

		}

		return viewGroup;
	}

	/**
	 * Restyles every cell through the given status object. Example: maxSelect 2 with {0,2}
	 * selected (size 2 ≥ 2) styles 0 and 2 as selected and the rest as no-select; with only {0},
	 * the others are styled normal.
	 */
	public void initSelectView(MdlPdtSelectOptionViewStatus baseAdapter) {
		if (selectView != null && selectView.size() >= maxSelect) {
			for (int i = 0; i < corge.size(); i++) {
				if (this.selectView.get(i) == null) {
					baseAdapter.setNoSelectViewChange(i, corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, corge.get(i));
				}
			}
		} else {
			for (int i = 0; i < corge.size(); i++) {
				if (this.selectView.get(i) == null) {
					baseAdapter.setSelectViewNormal(i, corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, corge.get(i));
				}
			}
		}
	}

	/**
	 * Same as the overload, but casts the stored adapter, which throws if it does not implement
	 * MdlPdtSelectOptionViewStatus.
	 */
	public void initSelectView() {
		MdlPdtSelectOptionViewStatus baseAdapter = (MdlPdtSelectOptionViewStatus) this.baseAdapter;
		if (selectView != null && selectView.size() >= maxSelect) {
			for (int i = 0; i < corge.size(); i++) {
				if (this.selectView.get(i) == null) {
					baseAdapter.setNoSelectViewChange(i, corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, corge.get(i));
				}
			}
		} else {
			for (int i = 0; i < corge.size(); i++) {
				if (this.selectView.get(i) == null) {
					baseAdapter.setSelectViewNormal(i, corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, corge.get(i));
				}
			}
		}

	}

	/**
	 * Called before the selection logic on every click that reaches it, including taps that are
	 * later rejected.
	 */
	private android.view.View.OnClickListener clickListener;

	public void setClickListener(android.view.View.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	/**
	 * Position -1 is never used when restyling; with an empty map, every cell gets normal styling
	 * when maxSelect is above 0.
	 */
	public void clearAllSelect() {
		selectView.clear();
		doCancelViewSelect((MdlPdtSelectOptionViewStatus) baseAdapter, -1, null);
	}

	// 仅剩一个选中时 不允许被取消的位置
	private Integer isEnableChangeLastSelectPosition = null;

	/**
	 * Returns silently when changes are disabled, no adapter is set, or the adapter lacks the
	 * status interface. Otherwise the listener is told of the result for every branch except
	 * ignored taps.
	 */
	@Override
	public void onClick(View v) {// 根据情况 选中或取消
		if (!isEnableChangeSelect) {// 用于控制不响应动态设置 取消 选择
			return;
		}

		if (baseAdapter == null) {
			return;
		} else if (baseAdapter instanceof MdlPdtSelectOptionViewStatus) {
			if (clickListener != null) {
				clickListener.onClick(v);
			}
			// Unboxes the position tag set in loadRealView.
			int corge = (int) v.getTag(R.string.select_View_key_colloect);

			// Single choice: tapping an unselected cell clears the old one and selects it; tapping
			// the selected cell cancels it.
			if (maxSelect == 1) {// 单选

				if (selectView.get(corge) == null) {// 正常选择

					if (selectView.size() >= maxSelect) {// 覆盖选
						selectView.clear();
					}

					// 添加选中
					doViewSelect(((MdlPdtSelectOptionViewStatus) baseAdapter),
							corge, v);

				} else {// 取消选择

					// If one cell remains and it is not the protected one, the protected position
					// is put back first. Example: protected 0, selected {2}, tap 2 gives {2,0},
					// then removing 2 leaves {0}.
					if (isEnableChangeLastSelectPosition != null) {// 有 禁用状态
						if (selectView.size() == 1) {
							if (corge == isEnableChangeLastSelectPosition) {
								return;
							} else {
								selectView.put(isEnableChangeLastSelectPosition,
										this.corge
												.get(isEnableChangeLastSelectPosition));
							}

						}
					}

					doCancelViewSelect(
							(MdlPdtSelectOptionViewStatus) baseAdapter, corge,
							v);
				}

				// The listener gets the same map object this class keeps changing.
				if (resurtListener != null) {// 结果监听
					resurtListener.onResurt(selectView);
				}
			}

			else if (selectView.size() >= maxSelect) {// 多选 已选满

				if (selectView.get(corge) == null) {// 未选中的 不允许再选中
					return;
				} else {// 取消选择

					if (isEnableChangeLastSelectPosition != null) {// 有 禁用状态
						if (selectView.size() == 1) {
							if (corge == isEnableChangeLastSelectPosition) {
								return;
							} else {
								selectView.put(isEnableChangeLastSelectPosition,
										this.corge
												.get(isEnableChangeLastSelectPosition));
							}
						}
					}

					doCancelViewSelect(
							(MdlPdtSelectOptionViewStatus) baseAdapter, corge,
							v);
				}

				if (resurtListener != null) {// 结果监听
					resurtListener.onResurt(selectView);
				}
			}

			else {// 多选 未选满
				if (selectView.get(corge) == null) {// 正常选择
					doViewSelect(((MdlPdtSelectOptionViewStatus) baseAdapter),
							corge, v);
				} else {// 取消选择
					if (isEnableChangeLastSelectPosition != null) {// 有 禁用状态
						if (selectView.size() == 1) {
							if (corge == isEnableChangeLastSelectPosition) {
								return;
							} else {
								selectView.put(isEnableChangeLastSelectPosition,
										this.corge
												.get(isEnableChangeLastSelectPosition));
							}

						}
					}

					doCancelViewSelect(
							(MdlPdtSelectOptionViewStatus) baseAdapter, corge,
							v);
				}

				if (resurtListener != null) {// 结果监听
					resurtListener.onResurt(selectView);
				}
			}
		}
	}

	/**
	 * Stores the tapped view, then restyles every cell.
	 */
	private void doViewSelect(MdlPdtSelectOptionViewStatus baseAdapter,
			int corge, View view) {
		selectView.put(corge, view);
		doselectChange(baseAdapter, corge);
	}

	private void doCancelViewSelect(MdlPdtSelectOptionViewStatus baseAdapter,
			int corge, View view) {
		selectView.remove(corge);
		doselectChange(baseAdapter, corge);
	}

	/**
	 * Restyles every cell regardless of which position changed, so styling always matches
	 * selectView.
	 */
	private void doselectChange(MdlPdtSelectOptionViewStatus baseAdapter,
			int corge) {
		if (selectView != null && selectView.size() >= maxSelect) {
			for (int i = 0; i < this.corge.size(); i++) {
				if (selectView.get(i) == null) {
					baseAdapter.setNoSelectViewChange(i, this.corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, this.corge.get(i));
				}
			}
		} else {
			for (int i = 0; i < this.corge.size(); i++) {
				if (selectView.get(i) == null) {
					baseAdapter.setSelectViewNormal(i, this.corge.get(i));
				} else {
					baseAdapter.setSelectViewChange(i, this.corge.get(i));
				}
			}
		}
	}

	/**
	 * This row's layout params are replaced by those passed to addView in loadRealView.
	 */
	private LinearLayout getOneLinearLayout() {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout
				.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		return linearLayout;
	}

	/**
	 * Returns the external container, not the root built by loadRealView.
	 */
	public ViewGroup getViewGroup() {
		return viewGroup;
	}

	private MdlPdtSelectOptionView$OnResurtListener resurtListener;

	public void setOnResurtListener(
			MdlPdtSelectOptionView$OnResurtListener resurtListener) {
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
	 * Returns the live map, so changes made by the caller affect later clicks.
	 */
	public HashMap<Integer, View> getSelectView() {
		return selectView;
	}

	/**
	 * Replacing the map triggers no restyle; call initSelectView afterwards.
	 */
	public void setSelectView(HashMap<Integer, View> selectView) {
		this.selectView = selectView;
	}

	public int[] getCorgeInit() {
		return corgeInit;
	}

	/**
	 * Only takes effect on the next loadRealView.
	 */
	public void setCorgeInit(int[] corgeInit) {
		this.corgeInit = corgeInit;
	}

	/** 是否响应点击改变选中 */
	public void setEnableChangeSelect(boolean isEnableChangeSelect) {
		this.isEnableChangeSelect = isEnableChangeSelect;
	}

	/**
	 * Null for spacer positions and positions never built.
	 */
	public View getCorgeView(int position) {
		return corge.get(position);
	}

	public void setIsEnableChangeLastSelectPosition(
			Integer isEnableChangeLastSelectPosition) {
		this.isEnableChangeLastSelectPosition = isEnableChangeLastSelectPosition;
	}

}
