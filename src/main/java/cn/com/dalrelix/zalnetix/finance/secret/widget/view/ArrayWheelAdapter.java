package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

/**
 * WheelAdapter over an array; the items are shown by toString().
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	final T[] items;
	final int length;

	/** length: the maximum item length the wheel makes room for. */
	public ArrayWheelAdapter(T[] items, int length) {
		this.items = items;
		this.length = length;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public String getItem(int index) {
		return index >= 0 && index < items.length ? String.valueOf(items[index]) : null;
	}

	@Override
	public int getMaximumLength() {
		return length;
	}
}
