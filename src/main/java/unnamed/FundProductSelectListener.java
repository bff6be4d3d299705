/*
 * Callback told when a fund row is checked or unchecked.
 */
package unnamed;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

public interface FundProductSelectListener {
	 public void onFundProductChecked(int position,Long id,  ProductInfoEntity entity, boolean isChecked);
}
