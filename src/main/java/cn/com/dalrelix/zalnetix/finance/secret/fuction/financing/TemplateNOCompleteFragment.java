/*
 * Shows a prompt page for when no report template exists, whose two buttons either close the
 * activity or open the investment template list. onViewCreated must inject the views before
 * initViews wires their clicks, and then it reads the risk-profile type string from the arguments.
 * onClick later converts that string for the template list.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.helper.RiskProfileType;
import cn.com.dalrelix.zalnetix.productor.fuction.mainproductor.invest.MdlpdtInvestTemplateAllFragment;
import cn.com.dalrelix.zalnetix.productor.util.MdlPdtStartActivityHelper;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewInjector2;

/**
 * 报告模板为空的提示
 */
public class TemplateNOCompleteFragment extends FinanceSecretFragment implements View.OnClickListener {

	@InV(name = "profole_return")
	LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@InV(name = "layout_create")
	LinearLayout layout_create;

	public static final String PAMAMS_TYPE = "type";
	private String type;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_no_template, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fields annotated with @InV stay null until this injection runs, so it must precede
		// initViews.
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initViews();
		// Read after the listeners are set, but only used when a click happens, so this order is
		// harmless.
		type = getArguments().getString(PAMAMS_TYPE);
	}

	private void initViews() {
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_reminder_title));
		profole_return.setOnClickListener(this);
		layout_create.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		if (id == R.id.profole_return) {
			getActivity().finish();
		} else if (id == R.id.layout_create) {
			Bundle bundle = new Bundle();
			// Converts the type string from the arguments into a RiskProfileType and hands it to
			// the started template list fragment under this literal key.
			bundle.putSerializable("AdvisorInvestTemplateAllFragment_Option_params_Current_RiskProfileType", RiskProfileType.getRiskProfileType(type));
			MdlPdtStartActivityHelper.startFragment(rootActivity, this, MdlpdtInvestTemplateAllFragment.class, bundle);
		}
	}
}
