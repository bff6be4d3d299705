/*
 * Holds the icon, title, subtitle and divider views of one row, each annotated with its view id,
 * plus the AdvisorSummaryAdapter that owns it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

class ItemHolder {
	
	final AdvisorSummaryAdapter parent;

	@InV(id=R.id.icon) public ImageView icon;

	@InV(id=R.id.title) public TextView title;

	@InV(id=R.id.subtitle) public TextView subtitle;
	
	@InV(id=R.id.divider) public View divider;
	
	ItemHolder(AdvisorSummaryAdapter parent){
		this.parent=parent;
	}

}
