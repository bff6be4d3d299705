/*
 * Callback told when a bank product row is checked or unchecked.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.BankProductInfoEntity;

public interface BankProductSelectListener {
	 public void onBankProductChecked(int position,Long id,  BankProductInfoEntity entity, boolean isChecked);
}
