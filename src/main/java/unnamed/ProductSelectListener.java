/*
 * Callback for the mixed search list, with one method per product kind so that each receives its
 * own entity type together with the new checked state.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

public interface ProductSelectListener {
	 public void onFundProductChecked(int position,Long id,  ProductInfoEntity entity, boolean isChecked);
	 public void onBankProductChecked(int position,Long id,  BankProductInfoEntity entity, boolean isChecked);
}
