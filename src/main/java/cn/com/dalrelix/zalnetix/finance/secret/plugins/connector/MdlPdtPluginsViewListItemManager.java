package cn.com.dalrelix.zalnetix.finance.secret.plugins.connector;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/***
 * 为了支持 插件化的 list item 而产生的 接口 插件化后 需要定制 item属性的加载 监听等 我们将其抽取出一个属性类
 */
public interface MdlPdtPluginsViewListItemManager<T> {
    /***
     * 生成 list view 内部 item 控件的 管理器 池
     * @return
     */
    BaseAdapter getBaseAdapter();

    /***
     * 查找当前上下文认为获取 工作任务的数据源 保证唯一
     * @return
     */
    Activity getActivity();

    /***
     * 依赖的 contentview 实现此方法 inflate 一个 是否从新启用控件
     * @param position
     * @param convertView
     * @param data
     * @return
     */
    View initItemView(int position, View convertView, ViewGroup parent, int IsConvert, T data);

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
    /***
     * 获取 itemview 的类型
     * @param data
     * @param position
     */
    int getItemViewType(int position,T data);
}
