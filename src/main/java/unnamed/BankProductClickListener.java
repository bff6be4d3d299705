/*
 * Toggles one bank product in the owning adapter's selected map on each checkbox click, then
 * reports the new state to the owner's listener when one is set.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;

class BankProductClickListener implements View.OnClickListener {
	Long id;
	int position;
	BankProductInfoEntity entity;
	final BankProductAdapter2 owner;

	BankProductClickListener(BankProductAdapter2 owner, int position, Long id,
			BankProductInfoEntity entity) {
		this.owner = owner;
		this.position = position;
		this.entity = entity;
		this.id = id;
	}

	@Override
	public void onClick(View v) {
		// Presence in the map is the checked state, so a click on a present id unchecks it.
		if (owner.selected.containsKey(id)) {
			owner.selected.remove(id);
			if (owner.listener != null) {
				owner.listener.onBankProductChecked(position, id, entity, false);
			}
		} else {
			owner.selected.put(id, entity);
			if (owner.listener != null) {
				owner.listener.onBankProductChecked(position, id, entity, true);
			}
		}

	}
}
