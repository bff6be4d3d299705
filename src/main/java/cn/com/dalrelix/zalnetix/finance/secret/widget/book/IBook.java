/*
 * A smaller contract: a page count and the view for each position.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

import android.view.View;

public interface IBook {
    public int getCount(); // 个数

    public View getView(int position); // 某一项的视图
}
