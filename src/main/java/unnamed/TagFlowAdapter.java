package unnamed;

import android.view.View;

import com.zhy.view.flowlayout.FlowLayout;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The tags of a TagFlowLayout: one view a data item, and the positions checked from the start.
 */
public abstract class TagFlowAdapter<T> {
	private final List<T> datas;
	private final Set<Integer> checkedPositions = new HashSet<Integer>();
	private Runnable onDataChanged;

	public TagFlowAdapter(List<T> datas) {
		this.datas = datas;
	}

	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	public T getItem(int position) {
		return datas.get(position);
	}

	public abstract View getView(FlowLayout parent, int position, T t);

	/**
	 * Checks these positions; the layout showing the tags is redrawn.
	 */
	public void setSelectedList(Set<Integer> set) {
		checkedPositions.clear();
		if (set != null) {
			checkedPositions.addAll(set);
		}
		if (onDataChanged != null) {
			onDataChanged.run();
		}
	}

	public Set<Integer> getPreCheckedList() {
		return checkedPositions;
	}

	/** Set by the TagFlowLayout this adapter is given to. */
	public void setOnDataChangedListener(Runnable listener) {
		onDataChanged = listener;
	}
}
