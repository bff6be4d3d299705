package unnamed;

import android.view.View;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.adapt.NetErrorAdapt;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

/**
 * The views of a plan row of {@link NetErrorAdapt}: success rate, plan name, last viewed date and
 * total profit, with the profit detail or the "not calculated" mark.
 */
public class NetErrorViewHolder {
	final NetErrorAdapt adapter;

	@InV(name = "planning_success")
	public TextView successText;

	@InV(name = "planningName")
	public TextView planNameText;

	@InV(name = "planningTime")
	public TextView lastViewedText;

	@InV(name = "totalProfit")
	public TextView totalProfitText;

	@InV(name = "profitDetail")
	public View profitDetailView;

	@InV(name = "uncalculated")
	public View uncalculatedView;

	public NetErrorViewHolder(NetErrorAdapt adapter) {
		this.adapter = adapter;
	}
}
