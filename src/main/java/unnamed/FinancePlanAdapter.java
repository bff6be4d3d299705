/*
 * Shows FinancePlanInfoEntity rows in the item_find_plan layout, and FinancePlanViewHolder fills
 * each row's views. Tapping a row starts an AdvisorDetailLoader for that row's entity id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.FinancePlanInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;

import java.util.List;

public class FinancePlanAdapter extends BaseListAdapter<FinancePlanInfoEntity> implements AdapterView.OnItemClickListener {

	public FinancePlanAdapter(Context context, List<FinancePlanInfoEntity> list) {
		super(context, list);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.item_find_plan;
	}

	@Override
	protected BaseViewHolder createViewHolder(View convertView) {
		return new FinancePlanViewHolder(this, convertView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The entity is looked up by the tapped position, so the position must index the adapter's
		// current list.
		new AdvisorDetailLoader(context, getItem(position).getId()).start();
	}
}
