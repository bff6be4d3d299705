/*
 * Handles the result of an unlike request sent by toggleLike. A successful response enables the
 * button again and replaces its text with the count the server returns. A failed check or a
 * network error only enables it, so the entity's lowered count and the unchecked view stay as
 * toggleLike set them.
 */
package unnamed;

import android.widget.CheckedTextView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import cn.com.dalrelix.zalnetix.finance.secret.entity.net.receive.CommonLikeNetRecevier;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseImplListener;

/**
 * Finishes an unlike request for a DemandListAdapter or a FinanceDemandAdapter2. It re-enables the like view that toggleLike disabled, also when the request fails.
 */
class UnlikeCallback extends NetResopnseImplListener {

    final BaseListAdapter<?> adapter;
    final CheckedTextView view;

    UnlikeCallback(BaseListAdapter<?> adapter, CheckedTextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public <T> void onResponse(int status, String msg, T t) {
        super.onResponse(status, msg, t);
        view.setEnabled(true);
        // The cast assumes the response object is a CommonLikeNetRecevier.
        CommonLikeNetRecevier receiver = (CommonLikeNetRecevier) t;
        ViewUtils.setText((TextView) view, (CharSequence) receiver.datas);//新的likes数量
    }

    @Override
    public <T> void onResponseCheckFailed(int requestCode, int responseStatus, String url, T response) {
        super.onResponseCheckFailed(requestCode, responseStatus, url, response);
        view.setEnabled(true);
    }

    @Override
    public void onErrorResponse(int requestCode, String url, VolleyError error) {
        super.onErrorResponse(requestCode, url, error);
        view.setEnabled(true);
    }
}
