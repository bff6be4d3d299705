/*
 * Handles a click on one row's checkbox by toggling that product in the adapter's selection maps.
 * It uses the position, id and product captured when the row was last bound.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;

import java.util.HashMap;

//监听用户点击checkBox，在对应的选择集合中加入或移除该产品，并通知选择状态的变化
class SelectBoxClickListener implements View.OnClickListener {
    int position;
    SearchProductEntity p;
    Long pid;

    final ProductSearchAdapter adapter;
    SelectBoxClickListener(ProductSearchAdapter adapter,int postion, Long pid, SearchProductEntity p) {
        this.adapter = adapter;
        this.position = postion;
        this.p = p;
        this.pid = pid;
    }

    @Override
    public void onClick(View v) {

        HashMap<Long, SearchProductEntity> currentCheckedProductMap = adapter.fundSelections;

        // Bank products, matched against the BP type ignoring case, toggle in bankSelections; all
        // other products toggle in fundSelections.
        if (ProductType.BP.getType().equalsIgnoreCase(p.productType)) {
            currentCheckedProductMap = adapter.bankSelections;
        }


        // Toggles by map membership rather than by the checkbox state: an id already present is
        // removed, a missing one is added, and the listener, if set, gets the resulting state.
        if (currentCheckedProductMap.containsKey(pid)) {
            //取消选择

            currentCheckedProductMap.remove(pid);
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(position, pid, p, false);
            }
        } else {
            currentCheckedProductMap.put(pid, p);
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(position, pid, p, true);
            }
        }
    }
}
