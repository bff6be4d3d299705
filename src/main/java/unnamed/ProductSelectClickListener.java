/*
 * Handles a checkbox click on a search-result row by toggling the product in the owning adapter's
 * fund or bank map, then telling the owner's listener the new state when one is set. Only the MF
 * type string selects the fund map; any other value, null included, selects the bank map.
 */
package unnamed;

import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.SearchProductEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.ProductType;

class ProductSelectClickListener implements View.OnClickListener {
	Long productId;
	int position;
	SearchProductEntity entity;
	String productType;
	final ProductSelectAdapter owner;

	ProductSelectClickListener(ProductSelectAdapter owner, int position, Long productId,String productType, SearchProductEntity entity) {
		this.owner = owner;
		this.position = position;
		this.productId = productId;
		this.productType = productType;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if(ProductType.MF.getType().equals(productType)){
			if (owner.fundSelections.containsKey(productId)) {
				// On uncheck the listener receives the entity that was stored in the map, as
				// returned by remove.
				ProductInfoEntity removed = owner.fundSelections.remove(productId);
				if (owner.listener != null) {
							owner.listener.onFundProductChecked(position, productId,	removed, false);
				}
			} else {
				// On check the map stores a converted entity rather than the search entry, so
				// callers reading the map get fund or bank entities.
				owner.fundSelections.put(productId, owner.toFundEntity(entity));
				if (owner.listener != null) {
							owner.listener.onFundProductChecked(position,productId, owner.toFundEntity(entity), true);
				}
			}				
		}else{
			// Presence of the id in bankSelections is the checked state of a non-MF row.
			if (owner.bankSelections.containsKey(productId)) {
				BankProductInfoEntity removed = owner.bankSelections.remove(productId);
				if (owner.listener != null) {
						owner.listener.onBankProductChecked(position,productId, removed, false);
				}
			} else {
				owner.bankSelections.put(productId, owner.toBankEntity(entity));
				if (owner.listener != null) {
						owner.listener.onBankProductChecked(position,productId, owner.toBankEntity(entity), true);
				}
		}
		}
		
	}
}
