/*
 * Completion handler for the product submit request: success hands control to the fragment's
 * onReleaseSuccess, which opens the result screen and finishes the host activity; failure is only
 * logged, so the form stays open with its entered data.
 */
package cn.com.dalrelix.zalnetix.finance.secret.fuction.financing;

import android.util.Log;

import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

import com.android.volley.VolleyError;

class CreateFinancialProductFragment$ReleaseProductListener extends NetResopnseImplListener {
	final CreateFinancialProductFragment fragment;

	CreateFinancialProductFragment$ReleaseProductListener(
			final CreateFinancialProductFragment createFinancialProductFragment) {
		super();
		this.fragment = createFinancialProductFragment;
	}

	@Override
	public <T> void onResponse(int statusCode, String msg, T receiver) {
		super.onResponse(statusCode, msg, receiver);
		this.fragment.onReleaseSuccess();
	}

	@Override
	public void onErrorResponse(int statusCode, String msg, VolleyError error) {
		super.onErrorResponse(statusCode, msg, error);
		Log.e("-->", "onErrorResponse: " + error);
	}
}
