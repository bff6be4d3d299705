/*
 * Holds the view references of one ClientCustomerAdapter row, each field tagged with the layout id
 * it is bound to, plus a back reference to the owning adapter.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;
import cn.com.dalrelix.zalnetix.sdk.intector.NoV;
import cn.com.dalrelix.zalnetix.sdk.widget.imageview.CircleImageView;

class InjectedViews
{

	final ClientCustomerAdapter	owner;

	InjectedViews(ClientCustomerAdapter owner)
	{
		this.owner = owner;
	}

	/**
	 * Field names do not match their ids: titleView is tied to R.id.desc and timeView to
	 * R.id.customerTitle, so look a view up by its id.
	 */
	@InV(id = R.id.desc)
	TextView			titleView;

	@InV(id = R.id.customerTitle)
	TextView			timeView;

	@InV(id = R.id.customerType)
	ImageView			iconView;

	@InV(id = R.id.customerAge)
	TextView			dateView;

	@InV(id = R.id.customerName)
	TextView			nameView;

	@InV(id = R.id.customerHead)
	CircleImageView		avatarView;

	@InV(id = R.id.sexshow)
	View				contentView;

	@NoV
	@InV(id = R.id.opCustrem)
	Button				leftButton;

	@NoV
	@InV(id = R.id.opGuihua)
	Button				middleButton;

	@NoV
	@InV(id = R.id.opName)
	Button				rightButton;

}
