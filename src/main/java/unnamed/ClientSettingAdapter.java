package unnamed;

import android.app.Activity;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import java.util.List;

/**
 * Search results of the customer pick for a warning setting: a tapped row is returned to the
 * screen that opened the search, as {@link WarnSetCustomerAdapter} does.
 */
public class ClientSettingAdapter extends WarnSetCustomerAdapter {

	public ClientSettingAdapter(Activity activity, List<ClientCustomerEntity> customers) {
		super(activity, customers);
	}
}
