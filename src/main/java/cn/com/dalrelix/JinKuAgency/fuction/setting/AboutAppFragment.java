package cn.com.dalrelix.JinKuAgency.fuction.setting;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.dalrelix.JinKuAgency.R;
import cn.com.dalrelix.zalnetix.finance.secret.CommonFinanceSecretFragment;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonSenderFactory;
import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.GetQRCodeNetRecevier;
import cn.com.dalrelix.zalnetix.sdk.RootApplication;
import cn.com.dalrelix.zalnetix.sdk.intector.InV;

import java.util.Calendar;

import unnamed.ImageDisplayUtils;
import unnamed.ViewInjector2;

public class AboutAppFragment extends CommonFinanceSecretFragment {
	// content
	@InV(id = R.id.app_version)
	TextView app_version;
	@InV(id = R.id.app_copyright)
	TextView app_copyright;
	
	@InV(id = R.id.ivQRCode)
	ImageView ivQRCode;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_setting_about_app_group;
	}

	@Override
	public void initViews(View rootView) {
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection must run before hideEmptyView, which writes to app_version and app_copyright.
		ViewInjector2.getInstance().inject(this, view);

		hideEmptyView();

		if (!needLogin()) {
			initRefreshView();
		}
	}

	private void initRefreshView() {
		new GetQRCodeNetRecevier().netDo(rootActivity, CommonSenderFactory.createCommonSender(), this);
	}

	@Override
	public <T> void onResponse(int urlId, String codeText, T response) {
		super.onResponse(urlId, codeText, response);
		// initRefreshView is the only place this fragment sends a request, so the response is cast
		// straight to the QR code receiver.
		GetQRCodeNetRecevier tt = (GetQRCodeNetRecevier) response;
		ImageDisplayUtils.displayImageOrPlaceholder(tt.datas, ivQRCode, R.drawable.iv_init_qr_code);
	};
	
	private void hideEmptyView() {
		showTitle(getString(R.string.label_about_as));
		app_version.setText(String.format(getString(R.string.app_version),
				hideErrorView()));
		String content_rights = String
				.format(RootApplication.getRootApplication().getResources().getString(R.string.app_copyright),
						Calendar.getInstance().get(Calendar.YEAR));
		app_copyright.setText(content_rights);
	}

	/**
	 * 获取版本名称
	 */
	private String hideErrorView() {
		// Returns the version name of this app's own package, or the empty string it starts with
		// if the package manager throws NameNotFoundException.
		String version = "";
		try {
			PackageInfo pi = rootActivity.getPackageManager().getPackageInfo(
					rootActivity.getPackageName(), 0);
			version = pi.versionName;
			return version;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initData() {

	}
}
