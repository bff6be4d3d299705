/*
 * Single-method callback contract: implementers supply goToDo, taking and returning nothing.
 */
package cn.com.dalrelix.zalnetix.productor;

public interface MdlPdtGoToDo {
	public void goToDo();
}
