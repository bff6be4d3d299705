/*
 * The widget uses this contract to get its page count, items, ids and a view for each page.
 * BookAdapter implements it.
 */
package cn.com.dalrelix.zalnetix.finance.secret.widget.book;

import android.view.View;

/**
 * 翻页控件的适配器
 */
public interface IAdapter {
    public int getCount(); // 个数

    public Object getItem(int position); // 某一项

    public long getItemId(int position); // 某一项的id

    public View getView(int position); // 某一项的视图
}
