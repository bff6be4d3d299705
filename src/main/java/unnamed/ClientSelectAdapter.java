package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import cn.com.dalrelix.JinKuAgency.control.GoDoPlanningControl;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ClientCustomerEntity;

import java.util.List;

/**
 * Search results of the customer pick for planning: a tapped customer starts planning for that
 * customer.
 */
public class ClientSelectAdapter extends ClientCustomerAdapter2 implements AdapterView.OnItemClickListener {
	final Activity activity;

	public ClientSelectAdapter(Activity activity, List<ClientCustomerEntity> customers) {
		super(activity, customers, null);
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id < 0 || id >= getCount()) {
			return;
		}
		GoDoPlanningControl planningControl = new GoDoPlanningControl(activity);
		planningControl.setClientEntity((ClientCustomerEntity) getItem((int) id));
		planningControl.startPlanning();
	}
}
