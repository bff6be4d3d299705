package cn.com.dalrelix.zalnetix.sdk.widget.layout.ptr;

import android.view.View;

/**
 * 下拉刷新的回调：是否可以开始下拉，以及刷新开始
 */
public interface PtrHandler {

	/**
	 * 内容已到顶部、可以下拉时返回 true
	 */
	public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	/**
	 * 刷新开始，数据加载完成后调用 frame.refreshComplete()
	 */
	public void onRefreshBegin(PtrFrameLayout frame);
}
