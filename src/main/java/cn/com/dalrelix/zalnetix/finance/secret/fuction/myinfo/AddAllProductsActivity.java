/*
 * A fragment that, given a nonzero client id under NESSARY_PARAMS, sets the page title and embeds
 * an AddAllProductsFragment in layout_all_product. It hands on the client id and, if present, the
 * selection type. Its return control finishes the hosting activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.myinfo;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.SelectProductResourceType;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 * 账户添加所有产品页面
 */
public class AddAllProductsActivity extends FinanceSecretFragment implements View.OnClickListener {

	public static final String NESSARY_PARAMS = "AddAllProductsActivity_accout_Info";
	public static final String OPTIONS_PARAMS_1 = "AddAllProductsActivity_OPTIONS_PARAMS_1";
	@InV(name = "layout_all_product")
	LinearLayout layout_all_product;
	@InV(name = "profole_return")
	LinearLayout profole_return;
	@InV(name = "title")
	TextView title;

	/**
	 * Read from the arguments; 0 means none was passed, and then the title, the return listener
	 * and the child fragment are all skipped.
	 */
	private Long clientId;
	SelectProductResourceType selectProductResourceType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_all_products, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		clientId = getArguments().getLong(NESSARY_PARAMS, 0);
		if (clientId == 0) {
			return;
		}
		// May be null; it is only forwarded when present.
		selectProductResourceType = (SelectProductResourceType) getArguments().getSerializable(OPTIONS_PARAMS_1);
		setupProductFragment();
	}

	private void setupProductFragment() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_product_title));
		profole_return.setOnClickListener(this);

		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		AddAllProductsFragment fragment = new AddAllProductsFragment();
		Bundle argus = new Bundle();
		// Uses the same constants that AddAllProductsFragment reads in its onViewCreated.
		argus.putLong(AddAllProductsFragment.FRAGMENT_ID, clientId);
		if (selectProductResourceType != null) {
			argus.putSerializable(AddAllProductsFragment.OPTIONS_PARAMS_1, selectProductResourceType);
		}
		fragment.setArguments(argus);
		// Replacing rather than adding keeps at most one child in the container.
		fragmentTransaction.replace(R.id.layout_all_product, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public void onClick(View v) {
		// Closes the whole hosting activity, not just this fragment.
		if (v.getId() == R.id.profole_return) {
			getActivity().finish();
		}
	}
}
