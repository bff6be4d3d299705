package cn.com.dalrelix.zalnetix.finance.secret.activity.functions;

import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

import com.android.volley.VolleyError;

/**
 * A receiver listener that reports only success (with the reply as text) or failure.
 */
public abstract class NetRequestCallBack<T> extends NetResopnseImplListener {

	public abstract void onNetRequestSuccess(T entity);

	public abstract void onNetRequestError(NetErrorState state);

	@Override
	@SuppressWarnings("unchecked")
	public <R> void onResponse(int requestCode, String url, R response) {
		onNetRequestSuccess((T) String.valueOf(response));
	}

	@Override
	public <R> void onResponseCheckFailed(int requestCode, int responseStatus, String url, R response) {
		onNetRequestError(new NetErrorState(requestCode, responseStatus, "check failed"));
	}

	@Override
	public void onErrorResponse(int requestCode, String url, VolleyError error) {
		onNetRequestError(new NetErrorState(requestCode, -1, error == null ? null : error.getMessage()));
	}

	@Override
	public void onCancelResponse(int requestCode, String url) {
		onNetRequestError(new NetErrorState(requestCode, 0, "cancelled"));
	}
}
