/*
 * Holds one plan row's marker, name and time views, each tagged with an @InV name for
 * ViewInjector2, plus the owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.intector.InV;

class PlanningViewHolder2 {
	final PlanningSelectAdapter adapter;
	
	@InV(name = "customerName")
	ImageView customerImage;
	
	@InV(name = "planningName")
	TextView nameText;
	
	@InV(name = "planningTime")
	TextView timeText;
	
	PlanningViewHolder2(PlanningSelectAdapter adapter) {
		this.adapter = adapter;
	}
}
