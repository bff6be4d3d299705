/*
 * Uploads headers, form fields, files and raw byte parts as one multipart request through
 * MultipartUtility on a private thread, then posts the reply or the error to a Handler on the main
 * looper. exeRequest starts that thread and canCancel interrupts it; the interrupt flag is checked
 * between each group of parts and after finish(), and a cancelled upload ends with no callback.
 * The lazy getters hand out empty maps for parts never set, so every group can be looped over.
 * Volley's queue is not used: the context and queue tag are ignored, and the retry, cache,
 * chunked-mode and method setters only return this.
 */
package com.android.volley.zalnetix;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import java.io.File;
import java.util.HashMap;

/**
 * 上传文件
 *
 */
final class RequestUploadDatas implements ExeOrCancelURL<UploadDatasResult>, UploadDataInstance {
    /**
     * Used when no encoding, or an empty one, has been set.
     */
    private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";
    final String url;
    RequestListener<UploadDatasResult> listener;
    /**
     * 获取自定义的头文件的属性，有些请求需要指定头部才能请求
     */
    HashMap<String, String> headers;

    /**
     * 上传名与字节数据的绑定关系
     */
    HashMap<String, UploadTypeStreamMatchs> extarByte;

    /**
     * 文件的serverName 与File的绑定关系
     */
    HashMap<String, File> extraFile;

    /**
     * 参数
     *
     */
    HashMap<String, String> params;

    /**
     * 头部的contentTYpe
     */
    private String bodyContentType;
    /**
     * 编码方式的conde
     */
    private String paramsEncodingCode;


    /**
     * 执行上传并在主线程回调结果的线程
     */
    Thread thread = new Thread() {
        @Override
        public void run() {
            // A started Thread has no Looper unless one is prepared, so myLooper() differs from
            // the main looper and the upload runs off the main thread.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                Handler handler = null;
                try {
                    // Created first so that later failures can still be posted; if this line
                    // throws, handler stays null and no error is posted.
                    handler = new Handler(Looper.getMainLooper());
                    MultipartUtility mu = new MultipartUtility(url,
                            getParamsEncodingCode());
                    // Checkpoints like this sit between each group of parts, so a cancel takes
                    // effect only at the next boundary, not in the middle of a loop or a write.
                    checkIsCancel(mu);

                    /*添加头部*/
                    for (String key : getHeaders().keySet()) {
                        // getHeaders() has just made the field non-null, which is why the loop
                        // body can read headers directly; the same holds for the loops below.
                        mu.addHeaderField(key, headers.get(key));
                    }
                    checkIsCancel(mu);

                    /*添加表单数据*/
                    for (String key : getParams().keySet()) {
                        mu.addFormField(key, params.get(key));
                    }
                    checkIsCancel(mu);

                    /*添加文件*/
                    for (final String key : getExtraFile().keySet()) {
                        // Parts go in the order headers, form fields, files, byte arrays; within
                        // each group the order follows HashMap iteration, not insertion.
                        mu.addFilePart(key, extraFile.get(key));
                    }
                    checkIsCancel(mu);

                    /*添加普通数据*/
                    UploadTypeStreamMatchs uploadTypeStreamMatchs;
                    for (final String key : getExtarByte().keySet()) {
                        // A null value in the map makes the next line throw, and that reaches the
                        // error callback below.
                        uploadTypeStreamMatchs = extarByte.get(key);
                        mu.addByteArrayPart(key, uploadTypeStreamMatchs.getContent(), uploadTypeStreamMatchs.getFileName(), uploadTypeStreamMatchs.getType());
                    }
                    checkIsCancel(mu);

                    // finish() returns the server's reply text, which is wrapped in
                    // UploadDatasResult.
                    final String response = mu.finish();
                    // A cancel that arrives while finish() runs drops the result instead of
                    // delivering it.
                    if (thread != null && thread.isInterrupted()) {
                        return;
                    }
                    // The callback runs on the main looper and reads listener there, so the latest
                    // setListener value is used.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onResponse(url, new UploadDatasResult(response));
                            }
                        }});
                } catch (final Throwable e) {
                    // Any Throwable, Errors included, reaches the listener as a VolleyError that
                    // carries only the message, unless the upload was cancelled.
                    e.printStackTrace();
                    // The error callback is skipped when the interrupt flag is set, so a cancel,
                    // including the IllegalStateException from checkIsCancel, stays silent.
                    if (handler != null && !(thread != null && thread.isInterrupted())) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onErrorResponse(url, new VolleyError(e.getMessage()));
                                }
                            }});
                    }
                }

            }
        }
    };

    public RequestUploadDatas(String url, RequestListener<UploadDatasResult> listener) {
        this.url = preUrl(url);
        this.listener = listener;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> exeRequest(Context activityOrContext) {
        return exeRequest(activityOrContext,
                "main");
    }

    /**
     * Closes the multipart stream and stops the upload by throwing, without a callback.
     */
    protected void checkIsCancel(MultipartUtility mu) {
        // isInterrupted() leaves the flag set, so the check in the catch block still sees it after
        // this throws.
        if (thread != null && thread.isInterrupted()) {
            //关闭流
            mu.close();
            throw new IllegalStateException("Upload cancelled");
        }
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> exeRequest(Context activityOrContext,
                                                        String requestQueue_Tag) {
        // A Thread can be started only once, so a second exeRequest on the same instance throws
        // IllegalThreadStateException.
        thread.start();
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> canCancel(Context activityOrContext,
                                                       String requestQueue_Tag) {
        // Only sets the interrupt flag; the upload stops at the next checkpoint, and a reply
        // already posted to the main looper is still delivered.
        thread.interrupt();
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> canCancel(Context activityOrContext) {
        return this.canCancel(activityOrContext,
                "main");
    }

    @Override
    public Request<UploadDatasResult> getRequest() {
        // Always throws, because an upload never creates a Volley Request.
        throw new IllegalAccessError("This method is not implemented");
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setmMethod(int mMethod) {
        return this;
    }

    public String getParamsEncodingCode() {
        // Null or empty falls back to UTF-8; any other value goes to MultipartUtility as given.
        if (paramsEncodingCode == null || "".equals(paramsEncodingCode)) {
            return DEFAULT_PARAMS_ENCODING;
        } else {
            return paramsEncodingCode;
        }

    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setEncoding_code(
            String paramsEncodingCode) {
        this.paramsEncodingCode = paramsEncodingCode;
        return this;
    }

    public HashMap<String, String> getHeaders() {
        // Creates and stores an empty map when none is set, so the upload loop never sees null;
        // entries put into the returned map are sent.
        if (headers == null) {
            headers = new HashMap<String, String>();
        }
        return headers;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public HashMap<String, UploadTypeStreamMatchs> getExtarByte() {
        // Same lazy empty map as getHeaders, here for raw byte parts.
        if (extarByte == null) {
            extarByte = new HashMap<String, UploadTypeStreamMatchs>();
        }
        return extarByte;
    }

    @Override
    public void setExtarByte(
            HashMap<String, UploadTypeStreamMatchs> extarByte) {
        this.extarByte = extarByte;
    }

    @Override
    public HashMap<String, File> getExtraFile() {
        // Same lazy empty map as getHeaders, here for file parts keyed by the part name.
        if (extraFile == null) {
            extraFile = new HashMap<String, File>();
        }
        return extraFile;
    }

    @Override
    public void setExtraFile(
            HashMap<String, File> extraFile) {
        this.extraFile = extraFile;
    }

    /**
     * 返回参数
     */
    public HashMap<String, String> getParams() {
        if (params == null) {
            params = new HashMap<String, String>();
        }
        return params;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setParams(HashMap<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setBodyContentType(
            String bodyContentType) {
        this.bodyContentType = bodyContentType;
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setListener(
            RequestListener<UploadDatasResult> listener) {
        this.listener = listener;
        return this;
    }

    public static String preUrl(String url) {
        if (url == null) {
            return null;
        }
        if (!(url.startsWith("http://")) && !url.startsWith("https://")) {
            url = "http://" + url;
        }

        return url;
    }

    /**
     * Uploads run once with no retries, so the given policy is not kept.
     */
    @Override
    public ExeOrCancelURL<UploadDatasResult> setRetryPolicy(RetryPolicy retryPolicy) {
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setShouldCache(boolean shouldCache) {
        return this;
    }

    @Override
    public ExeOrCancelURL<UploadDatasResult> setShouldSetChunkedStreamingMode(
            boolean shouldSetChunkedStreamingMode) {
        return this;
    }
}
