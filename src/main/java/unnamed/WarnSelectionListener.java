/*
 * Notified when a warning-list row is ticked or unticked; WarnCheckChangeListener passes null for
 * the id and product.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.WarnSearchProductEntity;

public interface WarnSelectionListener {

    public void onSelectionChanged(int postion, Long pid, WarnSearchProductEntity p, boolean selectState);
}
