/*
 * A list adapter that fills plan rows from PlanningInfoEntity through a NetErrorViewHolder cached
 * in each row view's tag. The row count comes from the count field, which starts at zero. bindView
 * resets the holder, then shows each field only when the entity has a value for it.
 */
package cn.com.dalrelix.JinKuAgency.adapt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.com.dalrelix.zalnetix.finance.secret.entity.PlanningInfoEntity;

import java.text.DecimalFormat;

import unnamed.CommonUtils;
import unnamed.NetErrorViewHolder;
import unnamed.ViewHelper;
import unnamed.ViewInjector;

public class NetErrorAdapt extends BaseAdapter {
	private int count = 0;

	public NetErrorAdapt(Context context) {
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is bound and returned as passed; this adapter never inflates a row itself.
		bindView(position, convertView);
		return convertView;
	}

	public void bindView(int postion, View convertView) {
		Object obj = convertView.getTag();
		NetErrorViewHolder holder = null;
		// The first bind of a view creates the holder, injects its child views and caches it in
		// the tag; later binds reuse the cached holder.
		if (obj == null) {
			holder = new NetErrorViewHolder(this);
			ViewInjector.getInstance().inject(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (NetErrorViewHolder) obj;
		}

		PlanningInfoEntity entity = (PlanningInfoEntity) getItem(postion);
		if (entity == null) {
			return;
		}
		// Clearing first keeps values from a previously bound row from showing when this entity's
		// field is null.
		ViewInjector.reset(holder);

		if (entity.success != null) {
			// success is a fraction; 0.456 becomes 45.6, and the "#" pattern rounds it to "46",
			// shown as "46%".
			float flaot = 100.0f * entity.success.floatValue();

			DecimalFormat fnum = new DecimalFormat("#");
			String dd = fnum.format(Double.valueOf(flaot));

			holder.successText.setText(dd + "%");
			holder.successText.setVisibility(View.VISIBLE);
		}

		// The plan name is shown only when both planName and clientName are non-null.
		if (entity.planName == null || entity.clientName == null) {
		} else {
			String profit = entity.planName;
			holder.planNameText.setText(profit + "");
			holder.planNameText.setVisibility(View.VISIBLE);
		}

		if (entity.lastViewed != null) {
			ViewHelper.setDateText(holder.lastViewedText, entity.getLastViewed());
			holder.lastViewedText.setVisibility(View.VISIBLE);
		}

		// Without a total profit the row shows "未计算", hides and disables the profit detail view
		// and shows the uncalculated view; with one it shows the formatted amount plus "元" and
		// reverses all three.
		if (entity.totalProfit == null) {
			holder.totalProfitText.setText("未计算");
			holder.totalProfitText.setVisibility(View.VISIBLE);
			holder.profitDetailView.setEnabled(false);
			holder.profitDetailView.setVisibility(View.GONE);
			holder.uncalculatedView.setVisibility(View.VISIBLE);
		} else {
			String profit = CommonUtils.formatMoney(entity.getTotalProfit());
			holder.totalProfitText.setText(profit + "元");
			holder.totalProfitText.setVisibility(View.VISIBLE);
			holder.profitDetailView.setVisibility(View.VISIBLE);
			holder.uncalculatedView.setVisibility(View.GONE);
			holder.profitDetailView.setEnabled(true);
		}
	}

}
