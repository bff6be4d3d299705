/*
 * Holds one report row's marker, name, time and success-rate views, each tagged with an @InV name
 * for ViewInjector2, plus the owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.intector.InV;

class SuccessRateViewHolder {
	final SuccessRateSelectAdapter adapter;

	@InV(name = "customerName")
	ImageView customerImage;

	@InV(name = "planningName")
	TextView nameText;

	@InV(name = "planningTime")
	TextView timeText;

	@InV(name = "planning_success")
	TextView successText;

	SuccessRateViewHolder(SuccessRateSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
