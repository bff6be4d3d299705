package unnamed;

import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductInfoEntity;

import java.util.List;

/**
 * The best funds list: the same fund rows and taps as {@link FundListAdapter}.
 */
public class BestFundsAdapter extends FundListAdapter {

	public BestFundsAdapter(Context context, List<ProductInfoEntity> items) {
		super(context, items);
	}
}
