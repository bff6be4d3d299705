/*
 * Shows one product's alert thresholds, alert type and current value on the shared warning layout.
 * onViewCreated injects the views, wires the return control and sets a default title, then reads a
 * ProductWeanInfoEntity from the arguments under FRAGMENT_info. When none is present it shows
 * null_pager and leaves the fields unfilled; otherwise showWarnInfo fills them and replaces the
 * title with the product name. Tapping the return control finishes the hosting activity.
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

import cn.com.dalrelix.zalnetix.finance.secret.FinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.ProductWeanInfoEntity;
import cn.com.dalrelix.zalnetix.sdk.R;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import unnamed.ViewHelper;
import unnamed.ViewInjector2;

/**
 * 理财产品 警戒线
 *
 */
public class HomePageProductWeanInfoFragment extends FinanceSecretFragment implements OnClickListener {

	/**
	 * Argument key under which the caller must put the ProductWeanInfoEntity.
	 */
	public static final String FRAGMENT_info = "warn_info";

    @InV(name = "null_pager")
    RelativeLayout null_pager;

    @InV(name = "text_warn")
    TextView text_warn;

    @InV(name = "text_earingtype")
    TextView text_earingtype;

    @InV(name = "text_earing")
    TextView text_earing;

    private ProductWeanInfoEntity entity;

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
		// Default title, kept only when no entity arrives; showWarnInfo overwrites it.
		title.setText(RootApplication.getRootApplication().getResources().getString(R.string.fragment_homepage_accout));

		// getArguments() is dereferenced directly, so this fragment expects to be created with an
		// arguments bundle.
		entity = (ProductWeanInfoEntity)getArguments().get(FRAGMENT_info);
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

    private void showWarnInfo(ProductWeanInfoEntity entity) {
        // Builds the range text. For example, 5 and 3 give ">5%或<3%"; a null getter result is
        // concatenated as "null".
        ViewHelper.setTextOrEmpty(text_warn, ">" + entity.getGreaterThan() + "%或<" + entity.getLessThan() + "%");
        ViewHelper.setAnyText(text_earingtype, entity.getAlertType());
        // A value of 2.5 shows as "2.5%".
        ViewHelper.setTextOrEmpty(text_earing, entity.getValue() + "%");
        ViewHelper.getRegisterTypeLabel();
        // The product name replaces the default title set in onViewCreated.
        title.setText(entity.getProductName());
    }

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.profole_return) {
			getActivity().finish();
		}
	}

}
