/*
 * Single-method callback contract: implementers supply onErrorRefresh, taking and returning
 * nothing.
 */
package cn.com.dalrelix.zalnetix.productor;

public interface MdlPdtErrorRefreshListener {
	public void onErrorRefresh();
}
