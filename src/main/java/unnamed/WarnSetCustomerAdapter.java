package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import java.util.List;

/**
 * The customers to pick from for an account warning: a tapped row is handed back to the caller
 * under {@link IntentKeys#CLIENT_CUSTOMER} and the screen closes.
 */
public class WarnSetCustomerAdapter extends ClientCustomerAdapter2 implements AdapterView.OnItemClickListener {
	final Activity activity;

	public WarnSetCustomerAdapter(Activity activity, List<ClientCustomerEntity> customers) {
		super(activity, customers, null);
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows report id -1; other ids are the positions in the list.
		if (id < 0 || id >= getCount()) {
			return;
		}
		Intent data = new Intent();
		data.putExtra(IntentKeys.CLIENT_CUSTOMER, (ClientCustomerEntity) getItem((int) id));
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
