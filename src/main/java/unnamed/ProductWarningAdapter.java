package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;

import java.util.List;

/**
 * The product alerts that fired, shown as {@link ProductAlarmAdapter} shows them.
 */
public class ProductWarningAdapter extends ProductAlarmAdapter {

	public ProductWarningAdapter(Context context, List<ProductWeanInfoEntity> items) {
		super(context, items);
	}
}
