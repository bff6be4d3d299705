package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;

import java.util.List;

/**
 * The alert thresholds set on products, shown as {@link ProductWarnSetAdapter} shows them.
 */
public class ProductWarnAdapter extends ProductWarnSetAdapter {

	public ProductWarnAdapter(Context context, List<ProductWeanInfoEntity> items) {
		super(context, items);
	}
}
