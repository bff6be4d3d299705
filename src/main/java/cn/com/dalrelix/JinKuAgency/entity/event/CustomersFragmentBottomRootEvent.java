/*
 * Event that carries one int, set by its constructor and left public and mutable, for whoever
 * handles it.
 */
package cn.com.dalrelix.JinKuAgency.entity.event;

import cn.com.dalrelix.zalnetix.sdk.RootEvent;

/**
 * 客户管理，未处理预约的数量，使标题旁边显示小气泡
 *
 */
public class CustomersFragmentBottomRootEvent implements RootEvent {

	public int num;

	public CustomersFragmentBottomRootEvent(int num) {
		this.num = num;
	}
}
