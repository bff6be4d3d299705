/*
 * Notified after a search result is ticked or unticked, with its position, id, product and new
 * state.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;

public interface ProductSelectionListener {

    public void onSelectionChanged(int postion, Long pid, SearchProductEntity p, boolean selectState);
}
