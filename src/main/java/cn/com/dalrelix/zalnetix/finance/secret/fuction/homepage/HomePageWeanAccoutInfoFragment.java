/*
 * Shows a customer alert record, with its thresholds, alert type, value and alert date, on the
 * same warning layout as the product alert screen. onViewCreated injects the views, wires the
 * return control, sets a default title, and reads an AlarmInfoEntity from the arguments under
 * FRAGMENT_info. A missing entity shows null_pager and stops there. Otherwise showWarnInfo fills
 * the fields and picks the title by the current platform. Tapping the return control finishes the
 * hosting activity.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretApplication;
import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.AlarmInfoEntity;
import cn.com.dalrelix.zalnetix.finance.secret.entity.CurrentPlatformModel;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 客户预警信息
 *
 */
public class HomePageWeanAccoutInfoFragment extends FinanceSecretFragment implements OnClickListener {

	/**
	 * Same key string as the product alert fragment, but the value read under it here is cast to
	 * AlarmInfoEntity.
	 */
	public static final String FRAGMENT_info = "warn_info";

    @InV(name = "null_pager")
    RelativeLayout null_pager;

    @InV(name = "text_warn")
    TextView text_warn;

    @InV(name = "text_earingtype")
    TextView text_earingtype;

    @InV(name = "text_time")
    TextView text_time;

    @InV(name = "text_earing")
    TextView text_earing;

    private AlarmInfoEntity entity;

	/**
	 * 返回主页空间
	 */
	@InV(name = "profole_return")
	private LinearLayout profole_return;

	@InV(name = "title")
	TextView title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_homepage_accout_warn, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// view注入
		ViewInjector2.getInstance().inject(this, view, R.id.class);
		initClickListener();
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_accout));

		// getArguments() is dereferenced directly, so the fragment needs an arguments bundle.
		entity = (AlarmInfoEntity)getArguments().get(FRAGMENT_info);
		// Without an entity, the placeholder is shown and the title keeps its default text.
		if(entity == null) {
			null_pager.setVisibility(View.VISIBLE);
			return;
		}

		showWarnInfo(entity);
	}

	////////////////////////////////////////////////////////////////////
	/////////////////////////// 实例方法
	////////////////////////////////////////////////////////////////////
	private void initClickListener() {
		profole_return.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

    private void showWarnInfo(AlarmInfoEntity entity) {
        // The range text follows the pattern ">5%或<3%" for thresholds 5 and 3; a null getter
        // result prints as "null".
        ViewHelper.setTextOrEmpty(text_warn, ">" + entity.getGreaterThan() + "%或<" + entity.getLessThan() + "%");
        ViewHelper.setAnyText(text_earingtype, entity.getAlertType());
        ViewHelper.setTextOrEmpty(text_earing, entity.getValue() + "%");
        // Adds the alert date, which this layout shows and the product alert screen leaves blank.
        ViewHelper.setAnyText(text_time, entity.getAlertDate());
        CurrentPlatformModel cm = FinanceSecretApplication.getmApplication().getCurrentPlatform();
        // For a planner, the customer's full name goes in front of the default title text.
        if(cm == CurrentPlatformModel.FinancialPlanner) {
            title.setText(entity.getFullName() +
                    RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_accout));
        } else if (cm == CurrentPlatformModel.FinancialRequirePerson){
            title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_accout));
        }

    }

	@Override
	public void onClick(View v) {
		// Closes the hosting activity instead of only removing this fragment.
		if(v.getId() == R.id.profole_return) {
			getActivity().finish();
		}
	}

}
