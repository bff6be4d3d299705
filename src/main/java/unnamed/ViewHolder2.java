/*
 * Holds one customer row's avatar, name and value views, each tagged with its layout id through
 * @InV, plus the adapter that owns the row.
 */
package unnamed;

import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

class ViewHolder2
{
	final ClientCustomerAdapter2 adapter;

	ViewHolder2(ClientCustomerAdapter2 adapter)
	{
		this.adapter = adapter;
	}

	@InV(id = R.id.customer_logo)
	CircleImageView avatarView;
	@InV(id = R.id.customer_name)
	TextView nameView;
	@InV(id = R.id.customer_value)
	TextView valueView;
}
