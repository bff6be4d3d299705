package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import java.util.List;

/**
 * T is the item data type shared with the list item manager. getListItemManager returns null until
 * regeditListItemManager has been called.
 */
public interface MdlPdtPluginsViewListIndependItemnterface<T> extends MdlPdtPluginsViewIndependItemnterface{
    /***
     * 对象 载入 对象 初始化 操作
     * @param listItemManager
     */
    void regeditListItemManager(MdlPdtPluginsViewListItemManager<T> listItemManager);

    /***
     * regeditListItemManager 载入后 才有值 否则一直为 null
     * return ...... 其中值可能为null
     */
    MdlPdtPluginsViewListItemManager<T> getListItemManager();
    /***
     * variable data 初始化操作
     * @param position
     * @param data
     */
    void initItemViewData(int position,T data);

    /***
     * 点击 属性条 事件覆写
     * @param position
     */
    void onItemClickView(int position,long id);

    /***
     * 长按 属性条 事件覆写
     * @param data
     * @param position
     */
    void onItemLongClick(List<T> data, int position, long id);
}
