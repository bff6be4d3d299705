/*
 * Single-method callback contract: implementers supply goToPage, taking and returning nothing.
 */
package cn.com.dalrelix.zalnetix.productor;

public interface MdlPdtGoToPage {
	public void goToPage();
}
