/*
 * Opens CommonH5Activity with an H5Bean built from one report entry when its profit-details button
 * is clicked. The entry is read from the adapter's list at click time, using the position fixed at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.com.dalrelix.zalnetix.finance.secret.activity.functions.CommonH5Activity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.FinanceReportInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.H5Bean;

class ProfitDetailClickListener implements View.OnClickListener {
	final ReportInfoAdapter adapter;

	public ProfitDetailClickListener(ReportInfoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	private int position;

	@Override
	public void onClick(View v) {
		FinanceReportInfoEntity entity = adapter.items.get(position);
		// Concatenating with an empty string turns the numeric id into text, and the share flag is
		// set before the bean is put into the intent.
		H5Bean bean = new H5Bean("" + entity.id, "规划收益", entity.shareProposalPerformance);
		bean.isShowShare = true;
		Intent intent = new Intent(adapter.context, CommonH5Activity.class).putExtra("EXTRA_KEY_SERIALIZABLE", bean);
		adapter.context.startActivity(intent);
	}
}
