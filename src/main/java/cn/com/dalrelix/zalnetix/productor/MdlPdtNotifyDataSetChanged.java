/*
 * Single-method callback contract: implementers supply notifyDataSetChanged, taking and returning
 * nothing.
 */
package cn.com.dalrelix.zalnetix.productor;

public interface MdlPdtNotifyDataSetChanged {
	public void notifyDataSetChanged();
}
