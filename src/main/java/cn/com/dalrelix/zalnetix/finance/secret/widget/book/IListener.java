/*
 * Callbacks for setup and for turning to the next or the previous page.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

public interface IListener {
    public void onInit();

    public void onNextPage();

    public void onPrevPage();

}
