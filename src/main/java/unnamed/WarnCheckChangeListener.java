/*
 * Reacts to a warning-row checkbox changing by marking the entity at the captured position as
 * checked ("Y") or unchecked (empty). It then adds or removes that entity's productId in the
 * adapter's checkedIds and notifies the adapter's listener with the position and new state only.
 */
package unnamed;

import android.widget.CompoundButton;

import cn.com.dalrelix.zalnetix.finance.secret.entity.WarnSearchProductEntity;

class WarnCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    int position;
    final WarnSearchProductAdapter adapter;
    WarnCheckChangeListener(WarnSearchProductAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Also runs when getFundView calls setChecked during binding, if that changes the box's
        // state. The state applied then comes from the entity's own ischeck value.
        if (isChecked) {
            adapter.entities.get(position).setIscheck("Y");
            adapter.checkedIds.add(adapter.entities.get(position).productId);
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(position, null, null, true);
            }
        } else {
            adapter.entities.get(position).setIscheck("");
            adapter.checkedIds.remove(adapter.entities.get(position).productId);
            if (adapter.listener != null) {
                adapter.listener.onSelectionChanged(position, null, null, false);
            }
        }
    }
}
