/*
 * Adapts fund search prompt entities for a list: the base adapter gets only the row layout and a
 * factory for each row's view holder.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetFundPromptNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class FundPromptAdapter extends BaseListAdapter<GetFundPromptNetRecevier.FundSearchResultEntity> {

	public FundPromptAdapter(Context context,
			List<GetFundPromptNetRecevier.FundSearchResultEntity> entities) {
		super(context, entities);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_fund_automi_list;
	}

	@Override
	protected BaseViewHolder createViewHolder(View convertView) {
		// Each holder receives this adapter along with its row view.
		return new FundPromptViewHolder(this, convertView);
	}

}
