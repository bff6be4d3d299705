package cn.com.dalrelix.zalnetix.finance.secret.widget.view;

/**
 * Interface for wheel adapter
 */
public interface WheelAdapter {
	// Adapter's items count计数器条目数
	public int getItemsCount();

	// Gets items by index 通过指数获取items
	public String getItem(int index);

	// Gets maximum item length.
	// 获取最大item 长度。
	public int getMaximumLength();
}
