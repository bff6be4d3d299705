package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

	@InV(id = 2131296617)
	TextView			titleView;

	@InV(id = 2131296586)
	TextView			timeView;

	@InV(id = 2131296587)
	ImageView			iconView;

	@InV(id = 2131296578)
	TextView			dateView;

	@InV(id = 2131296584)
	TextView			nameView;

	@InV(id = 2131296581)
	CircleImageView		avatarView;

	@InV(id = 2131297971)
	View				contentView;

	@NoV
	@InV(id = 2131297646)
	Button				leftButton;

	@NoV
	@InV(id = 2131297647)
	Button				middleButton;

	@NoV
	@InV(id = 2131297648)
	Button				rightButton;

}
