package cn.com.dalrelix.zalnetix.sdk.widget.layout.swipe;

/**
 * 行中含可滑动布局的适配器：给出某行 SwipeLayout 的 id
 */
public interface SwipeAdapterInterface {

	int getSwipeLayoutResourceId(int position);
}
