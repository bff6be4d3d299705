/*
 * Toggles one fund in the owning adapter's selected map on each checkbox click, then reports the
 * new state to the owner's listener when one is set.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

class FundProductClickListener implements View.OnClickListener {
	Long id;
	int position;
	ProductInfoEntity entity;
	final FundProductAdapter owner;

	FundProductClickListener(FundProductAdapter owner, int position, Long id,
			ProductInfoEntity entity) {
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
				owner.listener.onFundProductChecked(position, id, entity, false);
			}
		} else {
			owner.selected.put(id, entity);
			if (owner.listener != null) {
				owner.listener.onFundProductChecked(position, id, entity, true);
			}
		}

	}
}
