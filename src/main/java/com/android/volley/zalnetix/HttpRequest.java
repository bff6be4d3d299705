/*
 * Front for network requests with cancel support. The private constructor inspects the listener's
 * generic type argument and creates the matching inner request, RequestString for String,
 * RequestUploadDatas for UploadDatasResult or RequestByteArray for a byte array, handing it the
 * caller's listener directly. Every other method delegates to that inner request, and setters
 * return this object so chains stay on the wrapper.
 */
package com.android.volley.zalnetix;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.HashMap;

/**
 * 执行网络请求的接口，支持取消网络请求
 */
public final class HttpRequest<T> implements ExeOrCancelURL<T> {

    @SuppressWarnings({
        "rawtypes", "unchecked"})
    private HttpRequest(String url, RequestListener<T> requestListener) {
        // pick the concrete request type from the listener's generic type argument
        do {
            // Reads the interfaces declared directly by the listener's runtime class; a class
            // implementing none or more than one leaves subject null, as does a type argument
            // outside the three handled kinds.
            Type[] interfaces = requestListener.getClass().getGenericInterfaces();
            if (interfaces == null || interfaces.length != 1) {
                break;
            }
            if (ParameterizedType.class.isAssignableFrom(interfaces[0].getClass())) {
                Type[] classes = ((ParameterizedType) interfaces[0])
                    .getActualTypeArguments();
                if (classes != null && classes.length == 1) {
                    if (Class.class.isAssignableFrom(classes[0].getClass())) {
                        if (String.class.isAssignableFrom((Class) classes[0])) {
                            // The raw cast is needed because T is only checked at run time; the
                            // caller's listener receives results with no wrapper in between.
                            subject = (ExeOrCancelURL<T>) new RequestString(
                                url, (RequestListener) requestListener);
                        } else if (UploadDatasResult.class.isAssignableFrom((Class) classes[0])) {
                            subject = (ExeOrCancelURL<T>) new RequestUploadDatas(
                                url, (RequestListener) requestListener);
                        }
                    } else if (GenericArrayType.class.isAssignableFrom(classes[0].getClass())) {
                        // Applies when the type argument is reported as a generic array whose
                        // component type is the primitive byte class.
                        if (Class.class.isAssignableFrom(((GenericArrayType) classes[0])
                            .getGenericComponentType().getClass())
                            && byte.class.isAssignableFrom(((Class) ((GenericArrayType) classes[0])
                            .getGenericComponentType()))) {
                            subject = (ExeOrCancelURL<T>) new RequestByteArray(
                                url, (RequestListener) requestListener);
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
     * request by url and listener
     *
     * @param requestListener
     * @return HttpRequest
     */
    public static <V> HttpRequest<V> request(String url, RequestListener<V> requestListener) {
        // Static factory; the type parameter V is fixed by the listener passed in.
        return new HttpRequest<V>(url, requestListener);
    }

    @Override
    public ExeOrCancelURL<T> exeRequest(Context context) {
        // Without a queue name, the inner request picks its own default queue.
        return subject.exeRequest(context);
    }

    @Override
    public ExeOrCancelURL<T> exeRequest(Context context, String queue) {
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
     * May be null; RequestByteArray, for example, returns null until its exeRequest has run.
     */
    public Request<T> getRequest() {
        return subject.getRequest();
    }

    /**
     * Exposes the inner request; calls on it skip this wrapper.
     */
    public ExeOrCancelURL<T> getRealExeOrCancelURL() {
        return this.subject;
    }

    @Override
    public ExeOrCancelURL<T> setmMethod(int method) {
        // Forwarded to the inner request; returning this keeps a chained call on the wrapper type.
        subject.setmMethod(method);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setEncoding_code(String encode) {
        subject.setEncoding_code(encode);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setHeaders(HashMap<String, String> header) {
        subject.setHeaders(header);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setParams(HashMap<String, String> params) {
        subject.setParams(params);
        return this;
    }


    public ExeOrCancelURL<T> setBodyContentType(String contentType) {
        subject.setBodyContentType(contentType);
        return this;
    }

    public ExeOrCancelURL<T> setListener(RequestListener<T> listener) {
        // Replaces the listener given to request, so later results go only to the new one.
        subject.setListener(listener);
        return this;
    }

    @Override
    public ExeOrCancelURL<T> setShouldCache(boolean mShouldCache) {
        subject.setShouldCache(mShouldCache);
        return this;
    }

    @Override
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
