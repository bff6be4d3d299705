/*
 * List adapter for gold records. It gives BaseListAdapter the item_gold_record row layout and a
 * GoldRecordViewHolder, bound to this adapter, for each row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.GoldRecordEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class GoldRecordAdapter extends BaseListAdapter<GoldRecordEntity>{

	public GoldRecordAdapter(Context context, List<GoldRecordEntity> data) {
		super(context, data);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_gold_record;
	}

	@Override
	protected BaseViewHolder createViewHolder(View itemView) {
		return new GoldRecordViewHolder(this, itemView);
	}

}
