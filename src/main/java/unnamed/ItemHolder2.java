/*
 * Holds the views of one CustomerListAdapter row: avatar, name, time, message preview, state icon,
 * unread count and action button. Each field is tagged with InV and the layout id it belongs to,
 * and the owning adapter is kept in outer.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

class ItemHolder2 {

	@InV(id = R.id.root)
	View root;

	@InV(id = R.id.avatar)
	CircleImageView avatar;

	@InV(id = R.id.name)
	TextView nameText;

	@InV(id = R.id.time)
	TextView timeText;

	@InV(id = R.id.message)
	TextView contentText;

	@InV(id = R.id.msg_state)
	ImageView statusIcon;

	@InV(id = R.id.unread_msg_number)
	TextView countText;

	@InV(id = R.id.btn_operate)
	ImageButton actionButton;
	final CustomerListAdapter outer;

	ItemHolder2(CustomerListAdapter outer) {
		this.outer = outer;
	}
}
