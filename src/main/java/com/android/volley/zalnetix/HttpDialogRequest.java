/*
 * Wraps a request in a waiting Dialog that can cancel it. The constructor reads the listener's
 * generic type argument to choose an inner request, then registers itself both as that request's
 * listener and as the dialog's cancel listener. exeRequest shows the dialog and remembers the
 * queue name. A response or error reaches the caller's listener and dismisses the dialog, while
 * cancelling the dialog cancels the queued request and reports onCancelResponse. Setters forward
 * to the inner request but return this wrapper.
 */
package com.android.volley.zalnetix;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;

public final class HttpDialogRequest<T> implements DialogInterface.OnCancelListener, ExeOrCancelURL<T>,
    RequestListener<T> {
    Dialog waitingDialog;
    Context context;
    String url;
    String dequeue;
    RequestWithCancelListener<T> listener = null;
    /**
     * Set once the dialog is cancelled; after that, late successful responses are dropped, though
     * errors are still forwarded.
     */
    Boolean requestIsCancel = false;

    @SuppressWarnings({
        "rawtypes", "unchecked"})
    private HttpDialogRequest(String url, Dialog waitingDialog,
        RequestWithCancelListener<T> requestListener) {
        this.listener = requestListener;
        this.url = url;
        this.waitingDialog = waitingDialog;
        this.context = waitingDialog.getContext();
        // Registering here makes a user cancel of the dialog, for example with the back key, run
        // onCancel below.
        this.waitingDialog.setOnCancelListener(this);

        // pick the concrete request type from the listener's generic type argument
        do {
            // Only the listener's own class is inspected: it must directly implement exactly one
            // interface carrying one type argument, as an anonymous class created for
            // RequestWithCancelListener of String does.
            Type[] interfaces = listener.getClass().getGenericInterfaces();
            if (interfaces == null || interfaces.length != 1) {
                break;
            }
            if (ParameterizedType.class.isAssignableFrom(interfaces[0].getClass())) {
                Type[] classes = ((ParameterizedType) interfaces[0])
                    .getActualTypeArguments();
                if (classes != null && classes.length == 1) {
                    if (Class.class.isAssignableFrom(classes[0].getClass())) {
                        if (String.class.isAssignableFrom((Class) classes[0])) {
                            // This wrapper, not the caller's listener, is handed to the inner
                            // request, so results pass through onResponse and onErrorResponse here
                            // first.
                            subject = (ExeOrCancelURL<T>) new RequestString(
                                url, (RequestListener) this);
                        } else if (UploadDatasResult.class.isAssignableFrom((Class) classes[0])) {
                            subject = (ExeOrCancelURL<T>) new RequestUploadDatas(
                                url,
                                (RequestListener<UploadDatasResult>) this);
                        }
                    } else if (GenericArrayType.class.isAssignableFrom(classes[0].getClass())) {
                        // A generic array whose component is the primitive byte class selects the
                        // byte-array request; any other type argument leaves subject null.
                        if (Class.class.isAssignableFrom(((GenericArrayType) classes[0])
                            .getGenericComponentType().getClass())
                            && byte.class.isAssignableFrom(((Class) ((GenericArrayType) classes[0])
                            .getGenericComponentType()))) {
                            subject = (ExeOrCancelURL<T>) new RequestByteArray(
                                url, (RequestListener) this);
                        }
                    } else if (GenericArrayType.class.isAssignableFrom(classes[0].getClass())) {

                    } else if (WildcardType.class.isAssignableFrom(classes[0].getClass())) {

                    }
                }
            }
        } while (false);
    }

    /**
     * Field initializers run before the constructor body, so this null never overwrites the
     * subject chosen above.
     */
    private ExeOrCancelURL<T> subject = null;

    /**
     * @return HttpDialogRequest 返回一个思索在请求网络的过程中，自带弹出对话框，并且支持取消请求的对象
     */
    public static <V> HttpDialogRequest<V> request(String url, Dialog waitingDialog,
        RequestWithCancelListener<V> requestListener) {

        return new HttpDialogRequest<V>(url, waitingDialog, requestListener);
    }

    @Override
    public void onResponse(String url, T response) {
        // Success is forwarded only while not cancelled, and the dialog is dismissed only if still
        // showing; a failing dismiss is ignored.
        if (listener != null && !requestIsCancel.booleanValue()) {
            this.listener.onResponse(url, response);
            // hide
            if (waitingDialog != null) {
                if (waitingDialog.isShowing()) {
                    try {
                        waitingDialog.dismiss();
                    } catch (Throwable t) {
                    }
                }
            }
        }

    }

    @Override
    public void onErrorResponse(String url, VolleyError error) {
        // Errors are forwarded even after a cancel, and the dialog is dismissed without first
        // checking that it is showing.
        if (listener != null) {
            this.listener.onErrorResponse(url, error);
            // hide
            if (waitingDialog != null) {
                try {
                    waitingDialog.dismiss();
                } catch (Throwable t) {
                }
            }
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Acts only after exeRequest stored a non-empty queue name: it cancels through the inner
        // request on that queue, marks the wrapper cancelled, then calls onCancelResponse.
        if (this.context != null && this.dequeue != null && !"".equals(dequeue)) {
            this.canCancel(this.context, this.dequeue);

            this.requestIsCancel = true;
            this.listener.onCancelResponse(url);
        }
    }

    @Override
    public ExeOrCancelURL<T> exeRequest(Context context) {
        // Defaults to the queue named main.
        return exeRequest(context, "main");
    }

    @Override
    public ExeOrCancelURL<T> exeRequest(Context context, String queue) {
        // The dialog is shown only for an Activity that is not finishing; any other context still
        // runs the request, just without a dialog.
        if (waitingDialog != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {

                } else {
                    waitingDialog.show();
                }
            }
        }
        // Recorded so onCancel knows which queue to cancel on.
        this.dequeue = queue;
        return subject.exeRequest(context, queue);
    }

    @Override
    public ExeOrCancelURL<T> canCancel(Context context, String queue) {
        return subject.canCancel(context, queue);
    }

    @Override
    public ExeOrCancelURL<T> canCancel(Context context) {
        return subject.canCancel(context);
    }

    /**
     * Calls made on the returned object bypass this wrapper and its dialog handling.
     */
    public ExeOrCancelURL<T> getRealExeOrCancelURL() {
        return this.subject;
    }

    @Override
    public Request<T> getRequest() {
        return subject.getRequest();
    }

    @Override
    public ExeOrCancelURL<T> setmMethod(int method) {
        // Each setter forwards to the inner request and returns this wrapper, so chained calls
        // keep going through the dialog logic.
        subject.setmMethod(method);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setEncoding_code(String encode) {
        subject.setEncoding_code(encode);
        return this;
    }

    public ExeOrCancelURL<T> setHeaders(HashMap<String, String> header) {
        subject.setHeaders(header);
        return this;
    }

    public ExeOrCancelURL<T> setParams(HashMap<String, String> params) {
        subject.setParams(params);
        return this;
    }

    public ExeOrCancelURL<T> setBodyContentType(String contentType) {
        subject.setBodyContentType(contentType);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setListener(RequestListener<T> listener) {
        // Replacing the inner listener sends results straight to the new one, so this wrapper no
        // longer dismisses the dialog or drops cancelled responses.
        subject.setListener(listener);
        return this;
    }

    public ExeOrCancelURL<T> setShouldCache(boolean mShouldCache) {
        subject.setShouldCache(mShouldCache);
        return this;
    }

    public ExeOrCancelURL<T> setRetryPolicy(RetryPolicy retryPolicy) {
        subject.setRetryPolicy(retryPolicy);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setShouldSetChunkedStreamingMode(boolean shouldSetChunkedStreamingMode) {
        subject.setShouldSetChunkedStreamingMode(shouldSetChunkedStreamingMode);
        return this;
    }
}
