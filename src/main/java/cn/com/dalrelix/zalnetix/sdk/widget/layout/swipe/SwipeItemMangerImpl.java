package cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe;

import cn.com.dalrelix.zalnetix.sdk.R;

import android.view.View;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 记录列表中哪些行已滑开：Single 模式同时只开一行（没有时为 -1），Multiple 模式可开多行。
 * 行视图复用时按新位置恢复开合状态。
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

	public enum Mode {
		Single, Multiple
	}

	public static final int INVALID_POSITION = -1;

	private final BaseAdapter adapter;
	private Mode mode = Mode.Single;
	private int openPosition = INVALID_POSITION;
	private final Set<Integer> openPositions = new HashSet<Integer>();
	private final Set<SwipeLayout> shownLayouts = new HashSet<SwipeLayout>();

	public SwipeItemMangerImpl(BaseAdapter adapter) {
		this.adapter = adapter;
	}

	private SwipeLayout findLayout(View convertView, int position) {
		int id = ((SwipeAdapterInterface) adapter).getSwipeLayoutResourceId(position);
		View view = convertView.findViewById(id);
		return view instanceof SwipeLayout ? (SwipeLayout) view : null;
	}

	/**
	 * 新建的行：登记滑动监听
	 */
	public void initialize(View convertView, final int position) {
		final SwipeLayout layout = findLayout(convertView, position);
		if (layout == null) return;
		layout.setTag(R.id.swipe, position); // keyed: a row whose root is the swipe layout keeps its own tag (the view holder)
		layout.setSwipeListener(new SwipeLayout.SwipeListener() {
			@Override
			public void onOpen(SwipeLayout swipeLayout) {
				int pos = (Integer) swipeLayout.getTag(R.id.swipe);
				if (mode == Mode.Single) {
					closeAllExcept(swipeLayout);
					openPosition = pos;
				} else {
					openPositions.add(pos);
				}
			}

			@Override
			public void onClose(SwipeLayout swipeLayout) {
				int pos = (Integer) swipeLayout.getTag(R.id.swipe);
				if (mode == Mode.Single) {
					if (openPosition == pos) openPosition = INVALID_POSITION;
				} else {
					openPositions.remove(pos);
				}
			}
		});
		shownLayouts.add(layout);
		layout.setOpen(isOpen(position), false);
	}

	/**
	 * 复用的行：换到新位置并恢复其开合状态
	 */
	public void updateConvertView(View convertView, int position) {
		SwipeLayout layout = findLayout(convertView, position);
		if (layout == null) return;
		layout.setTag(R.id.swipe, position); // keyed: a row whose root is the swipe layout keeps its own tag (the view holder)
		layout.setOpen(isOpen(position), false);
	}

	@Override
	public void openItem(int position) {
		if (mode == Mode.Single) {
			openPosition = position;
		} else {
			openPositions.add(position);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void closeItem(int position) {
		if (mode == Mode.Single) {
			if (openPosition == position) openPosition = INVALID_POSITION;
		} else {
			openPositions.remove(position);
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void closeAllExcept(SwipeLayout layout) {
		for (SwipeLayout shown : shownLayouts) {
			if (shown != layout) shown.setOpen(false, true);
		}
	}

	public void closeAllItems() {
		openPosition = INVALID_POSITION;
		openPositions.clear();
		for (SwipeLayout shown : shownLayouts) {
			shown.setOpen(false, true);
		}
	}

	@Override
	public List<Integer> getOpenItems() {
		if (mode == Mode.Single) {
			List<Integer> items = new ArrayList<Integer>();
			items.add(openPosition);
			return items;
		}
		return new ArrayList<Integer>(openPositions);
	}

	@Override
	public List<SwipeLayout> getOpenLayouts() {
		List<SwipeLayout> layouts = new ArrayList<SwipeLayout>();
		for (SwipeLayout shown : shownLayouts) {
			if (shown.isOpen()) layouts.add(shown);
		}
		return layouts;
	}

	@Override
	public void removeShownLayouts(SwipeLayout layout) {
		shownLayouts.remove(layout);
	}

	@Override
	public boolean isOpen(int position) {
		return mode == Mode.Single ? openPosition == position : openPositions.contains(position);
	}

	@Override
	public Mode getMode() {
		return mode;
	}

	@Override
	public void setMode(Mode mode) {
		this.mode = mode;
		openPositions.clear();
		shownLayouts.clear();
		openPosition = INVALID_POSITION;
	}
}
