/*
 * Base class for response types that also send their own HTTP calls: each public entry point
 * passes this.getClass() down, so Gson parses the reply into a new instance of the calling
 * subclass rather than filling the caller. Every request path builds a listener that URL-decodes
 * the body as UTF-8 and parses it. It then builds a ResultStatus from the parsed object's
 * getStatus, getErrorMsg and getCheck and gives it to NetUtil.checkResult. On success, the issuing
 * instance's doDifferentResonseType decides whether listener.onResponse fires, and every path
 * except the upload stores the decoded body through NetCacheEntity under the callback URL. A
 * failed check goes to onResponseCheckFailed, and exceptions during decoding, parsing or the
 * caller's own callbacks become onErrorResponse. Dialog variants show a wait dialog the user
 * cannot dismiss, all requests use a 30-second timeout with no retries, and getCacheResponed
 * parses a stored body back without any check.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.app.Dialog;
import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.entity.NetCacheEntity;
import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;
import cn.com.dalrelix.zalnetix.finance.secret.net.ResultStatus;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.zalnetix.HttpDialogRequest;
import com.android.volley.zalnetix.HttpRequest;
import com.android.volley.zalnetix.RequestListener;
import com.android.volley.zalnetix.RequestWithCancelListener;
import com.android.volley.zalnetix.UploadDataInstance;
import com.android.volley.zalnetix.UploadDatasResult;
import com.android.volley.zalnetix.UploadTypeStreamMatchs;
import com.zalnetix.sdk.log.logging.LogFactory;

import java.net.URI;
import java.util.HashMap;

import unnamed.ChimoLogger;
import unnamed.DialogFactory;
import unnamed.NetUtil;

/**
 * Each concrete subclass is both the request issuer and the Gson target for its endpoint's JSON,
 * so its fields must match that response; the status hooks at the end are read from the parsed
 * object.
 */
public abstract class AbstractNetRecevier {

    // 调试用
    public final boolean debug = false;

    // 网络请求通用

    public void netDialogDo(int requestCode, Context context, URI url, NetResopnseListener listener, boolean shouldCache) {
        // shouldCache only sets the request-level cache flag; the NetCacheEntity write after an
        // accepted response happens either way.
        httpDialogRequest(requestCode, context, url, listener, this.getClass(), shouldCache);
    }

    public void netDo(int requestCode, Context context, URI url, NetResopnseListener listener, boolean shouldCache) {
        // httpRequest wires a plain RequestListener with no onCancelResponse, so
        // listener.onCancelResponse is never called on this path.
        httpRequest(requestCode, context, url, listener, this.getClass(), shouldCache);
    }

    public void postDialogDo(int requestCode, Context context, URI url, NetResopnseListener listener, String json) {
        // The whole JSON body travels as one form field named "param"; for example, json {"id":1}
        // is sent as param={"id":1}.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", json);
        postDialogRequest(requestCode, context, url, listener, this.getClass(), params);
    }

    public void postDo(int requestCode, Context context, URI url, NetResopnseListener listener, String json) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param", json);
        // There is no shouldCache argument here, because postRequest always turns request caching
        // off.
        postRequest(requestCode, context, url, listener, this.getClass(), params);
    }

    public void netHttpDialogUpload(int requestCode, Context context, URI url, NetResopnseListener listener, HashMap<String, UploadTypeStreamMatchs> uploadMap, HashMap<String, String> params) {
        // Reorders the arguments to match httpDialogUpload, whose parse class comes last.
        httpDialogUpload(requestCode, context, url, listener, uploadMap, params, this.getClass());
    }

    /**
     * Form POST without a dialog. Cancellations are forwarded, and the request uses chunked
     * streaming with request caching off.
     */
    @SuppressWarnings("serial")
    private <T extends AbstractNetRecevier> void postRequest(final int requestCode, final Context context, URI url,
            final NetResopnseListener listener, final Class<T> clazz, HashMap<String, String> params) {
        ChimoLogger.info("网络请求开始...", url.toString());
        RequestWithCancelListener<String> listenerReal = new RequestWithCancelListener<String>()
        {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                ChimoLogger.error("VolleyError onErrorResponse() ==>:" + url);
                try {
                    // The caller is notified before logging, and an exception thrown by the
                    // caller's onErrorResponse is only printed instead of leaving this callback.
                    listener.onErrorResponse(requestCode, url, error);
                    LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(String url, String response) {
                // Delegates to doOnResponse, which holds the same decode, parse, check and cache
                // sequence that the other request methods write inline.
                doOnResponse(url, response);
            }

            private void doOnResponse(String url, String response) {
                ChimoLogger.error(url);
                try {
                    // The body is URL-decoded as UTF-8 first, and this decoded text is what gets
                    // logged, parsed and cached.
                    String outPutResponse = NetUtil.decodeQuotedUrl(response, "UTF-8");
                    ChimoLogger.info(outPutResponse);
                    AbstractNetRecevier result = null;
                    // Parses into clazz, the runtime class of the receiver that sent the request;
                    // if fromJson yields null, the getStatus call below throws and the catch
                    // reports it as an error.
                    result = GsonFormat.getGsonInstance().fromJson(outPutResponse, clazz);
                    // A null check flag counts as false and the message is concatenated with "",
                    // so a null message reaches ResultStatus as the text "null"; only an accepted
                    // status goes on to the subclass hook.
                    if (NetUtil.checkResult(context, new ResultStatus(result.getStatus(), result.getErrorMsg() + "", result
                            .getCheck() == null ? false : result.getCheck()))) {
                        // doDifferentResonseType runs on the enclosing issuing receiver, with the
                        // parsed object as its argument. Returning false drops the response with
                        // no callback and no cache write.
                        if (doDifferentResonseType(result)) {
                            listener.onResponse(requestCode, url, result);
                            // The cache is written only after onResponse returns normally. If the
                            // caller throws there, the catch below also sends onErrorResponse for
                            // the same request, and nothing is cached.
                            NetCacheEntity.updateNetCache(url, outPutResponse);
                        }

                    }
                    else {
                        // Check failures hand over the parsed object and its status code, and the
                        // body is logged but not cached.
                        listener.onResponseCheckFailed(requestCode, result.getStatus(), url, result);
                        LogFactory.getLog(getClass()).error("\n" + url + "\n" + outPutResponse);
                    }

                }
                catch (Exception e) {
                    ChimoLogger.error("json解析异常：" + e.getMessage());
                    // Any exception in the try, including one from the caller's onResponse or
                    // onResponseCheckFailed, is reported as a VolleyError carrying only its
                    // message. A throw from this onErrorResponse call is not caught here and
                    // leaves the callback.
                    listener.onErrorResponse(requestCode, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }

            @Override
            public void onCancelResponse(String url) {
                try {
                    // Cancellation is forwarded with the original request code, and an exception
                    // from the caller is only printed.
                    listener.onCancelResponse(requestCode, url);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        HttpRequest request = HttpRequest.request(url.toString(), listenerReal);
        // DefaultRetryPolicy(30000, 0, 0) means a 30-second timeout, zero retries and no backoff,
        // so a slow server yields one error callback after about 30 s.
        request.setParams(params).setShouldCache(false).setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0))
                .setShouldSetChunkedStreamingMode(true);
        // The same context is captured by the callbacks above for NetUtil.checkResult.
        request.exeRequest(context);
    }

    /**
     * post参数请求
     * 
     * @param requestCode
     *            请求key
     * @param context
     *            上下文
     * @param url
     *            url地址版
     * @param listener
     *            监听器
     * @param clazz
     *            json to java
     * @param params
     *            params
     * */
    @SuppressWarnings("serial")
    private <T extends AbstractNetRecevier> void postDialogRequest(final int requestCode, final Context context, URI url,
            final NetResopnseListener listener, final Class<T> clazz, HashMap<String, String> params) {
        // Same POST flow as postRequest, but the request is wrapped with a wait dialog. Exceptions
        // thrown by the caller's error and cancel callbacks are swallowed without printing.
        ChimoLogger.info("网络请求开始...", url.toString());
        RequestWithCancelListener<String> listenerReal = new RequestWithCancelListener<String>()
        {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                ChimoLogger.error("VolleyError onErrorResponse() ==>:" + url);
                try {
                    listener.onErrorResponse(requestCode, url, error);
                    LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
                }
                catch (Exception e) {
                }
            }

            @Override
            public void onResponse(String url, String response) {
                ChimoLogger.error(url);
                try {
                    String outPutResponse = NetUtil.decodeQuotedUrl(response, "UTF-8");
                    ChimoLogger.info(outPutResponse);
                    AbstractNetRecevier result = null;
                    // Same parse, status check, hook and cache write as doOnResponse in
                    // postRequest.
                    result = GsonFormat.getGsonInstance().fromJson(outPutResponse, clazz);
                    if (NetUtil.checkResult(context, new ResultStatus(result.getStatus(), result.getErrorMsg() + "", result
                            .getCheck() == null ? false : result.getCheck()))) {
                        if (doDifferentResonseType(result)) {
                            listener.onResponse(requestCode, url, result);
                            NetCacheEntity.updateNetCache(url, outPutResponse);
                        }

                    }
                    else {
                        listener.onResponseCheckFailed(requestCode, result.getStatus(), url, result);
                        LogFactory.getLog(getClass()).error("\n" + url + "\n" + outPutResponse);
                    }

                }
                catch (Exception e) {
                    ChimoLogger.error("json解析异常：" + e.getMessage());
                    listener.onErrorResponse(requestCode, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }

            @Override
            public void onCancelResponse(String url) {
                try {
                    listener.onCancelResponse(requestCode, url);
                }
                catch (Exception e) {
                }
            }
        };
        Dialog waitDialog = DialogFactory.createWaitDialog(context);
        // Turning off outside-touch and back-key cancelling means the user cannot dismiss the
        // dialog while the request runs.
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        HttpDialogRequest request = HttpDialogRequest.request(url.toString(), waitDialog, listenerReal);
        // Params, disabled request caching, the 30-second no-retry policy and chunked streaming
        // mirror postRequest; only the dialog differs.
        request.setParams(params).setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0));
        request.setShouldSetChunkedStreamingMode(true);
        request.exeRequest(context);
    }

    /**
     * 带对话框的请求
     * 
     * @param requestCode
     *            请求key
     * @param context
     *            上下文
     * @param url
     *            请求地址
     * @param listener
     *            监听器
     * @param shouldCache
     *            是否缓存
     * @param clazz
     *            json to java
     * */
    @SuppressWarnings("serial")
    public <T extends AbstractNetRecevier> void httpDialogRequest(final int requestCode, final Context context, URI url,
            final NetResopnseListener listener, final Class<T> clazz, boolean shouldCache) {
        // GET with a dialog. Any query is already in the URL, so no params or chunked mode are
        // set, and the caller's shouldCache goes to the request.
        ChimoLogger.info("网络请求开始...", url.toString());
        RequestWithCancelListener<String> listenerReal = new RequestWithCancelListener<String>()
        {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                ChimoLogger.error("VolleyError onErrorResponse() ==>:" + url);
                try {
                    listener.onErrorResponse(requestCode, url, error);
                    LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
                }
                catch (Exception e) {
                }
            }

            @Override
            public void onResponse(String url, String response) {
                ChimoLogger.error(url);
                try {
                    String outPutResponse = NetUtil.decodeQuotedUrl(response, "UTF-8");
                    ChimoLogger.info(outPutResponse);
                    AbstractNetRecevier result = null;
                    result = GsonFormat.getGsonInstance().fromJson(outPutResponse, clazz);
                    if (NetUtil.checkResult(context, new ResultStatus(result.getStatus(), result.getErrorMsg() + "", result
                            .getCheck() == null ? false : result.getCheck()))) {
                        if (doDifferentResonseType(result)) {
                            listener.onResponse(requestCode, url, result);
                            // This write ignores shouldCache, which governs only the request-level
                            // cache flag.
                            NetCacheEntity.updateNetCache(url, outPutResponse);
                        }

                    }
                    else {
                        listener.onResponseCheckFailed(requestCode, result.getStatus(), url, result);

                        LogFactory.getLog(getClass()).error("\n" + url + "\n" + outPutResponse);
                    }

                }
                catch (Exception e) {
                    ChimoLogger.error("json解析异常：" + e.getMessage());
                    listener.onErrorResponse(requestCode, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }

            @Override
            public void onCancelResponse(String url) {
                try {
                    listener.onCancelResponse(requestCode, url);
                }
                catch (Exception e) {
                }
            }
        };
        Dialog waitDialog = DialogFactory.createWaitDialog(context);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        // Same non-dismissable dialog and 30-second no-retry policy as the POST variant, built and
        // executed in one chain.
        HttpDialogRequest.request(url.toString(), waitDialog, listenerReal)
                .setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0)).setShouldCache(shouldCache).exeRequest(context);
    }

    /**
     * 不带对话框的请求
     * 
     * @param requestCode
     *            请求key
     * @param context
     *            上下文
     * @param url
     *            请求地址
     * @param listener
     *            监听器
     * @param shouldCache
     *            是否缓存
     * @param clazz
     *            json to java
     * */
    @SuppressWarnings("serial")
    public <T extends AbstractNetRecevier> void httpRequest(final int requestCode, final Context context, URI url,
            final NetResopnseListener listener, final Class<T> clazz, boolean shouldCache) {
        // GET with no dialog and no params, the lightest of the request paths.
        ChimoLogger.info("网络请求开始...", url.toString());
        // Unlike the other paths this is a plain RequestListener, so there is no cancel handler to
        // forward.
        RequestListener<String> listenerReal = new RequestListener<String>()
        {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                ChimoLogger.error("VolleyError onErrorResponse() ==>:" + url);
                try {
                    listener.onErrorResponse(requestCode, url, error);
                    LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
                }
                catch (Exception e) {
                }
            }

            @Override
            public void onResponse(String url, String response) {
                ChimoLogger.error(url);
                try {
                    String outPutResponse = NetUtil.decodeQuotedUrl(response, "UTF-8");
                    ChimoLogger.info(outPutResponse);
                    AbstractNetRecevier result = null;
                    result = GsonFormat.getGsonInstance().fromJson(outPutResponse, clazz);
                    if (NetUtil.checkResult(context, new ResultStatus(result.getStatus(), result.getErrorMsg() + "", result
                            .getCheck() == null ? false : result.getCheck()))) {
                        if (doDifferentResonseType(result)) {
                            listener.onResponse(requestCode, url, result);
                            NetCacheEntity.updateNetCache(url, outPutResponse);
                        }

                    }
                    else {
                        listener.onResponseCheckFailed(requestCode, result.getStatus(), url, result);

                        LogFactory.getLog(getClass()).error("\n" + url + "\n" + outPutResponse);
                    }

                }
                catch (Exception e) {
                    ChimoLogger.error("json解析异常：" + e.getMessage());
                    listener.onErrorResponse(requestCode, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }
        };
        // Request-level caching follows shouldCache, while the parse path above still writes
        // NetCacheEntity on success.
        HttpRequest.request(url.toString(), listenerReal).setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0))
                .setShouldCache(shouldCache).exeRequest(context);
    }

    /**
     * 上传资源
     * 
     * @param requestCode
     *            请求key
     * @param context
     *            上下文
     * @param url
     *            请求地址
     * @param listener
     *            监听器
     * @param clazz
     *            json to java
     * @param params
     *            普通参数
     * @param uploadMap
     *            上传文件实例
     * */
    @SuppressWarnings("serial")
    public <T extends AbstractNetRecevier> void httpDialogUpload(final int requestCode, final Context context, URI url,
            final NetResopnseListener listener, HashMap<String, UploadTypeStreamMatchs> uploadMap,
            HashMap<String, String> params, final Class<T> clazz) {
        // The upload path sends text params through setParams and attaches the uploadMap streams
        // separately. It parses the reply like the other paths.
        ChimoLogger.info("网络请求开始...", url.toString());
        RequestWithCancelListener<UploadDatasResult> listenerReal = new RequestWithCancelListener<UploadDatasResult>()
        {

            @Override
            public void onErrorResponse(String url, VolleyError error) {
                ChimoLogger.error("VolleyError onErrorResponse() ==>:" + url);
                try {
                    listener.onErrorResponse(requestCode, url, error);
                    LogFactory.getLog(getClass()).error(error.getMessage() + "\n" + url, error);
                }
                catch (Exception e) {
                }
            }

            @Override
            public void onResponse(String url, UploadDatasResult response) {
                ChimoLogger.error(url);
                try {
                    // The body comes from the upload result's getContent rather than a raw string,
                    // then goes through the same UTF-8 decoding.
                    String outPutResponse = NetUtil.decodeQuotedUrl(response.getContent(), "UTF-8");
                    ChimoLogger.info(outPutResponse);
                    AbstractNetRecevier result = null;
                    result = GsonFormat.getGsonInstance().fromJson(outPutResponse, clazz);
                    if (NetUtil.checkResult(context, new ResultStatus(result.getStatus(), result.getErrorMsg() + "", result
                            .getCheck() == null ? false : result.getCheck()))) {
                        // Accepted upload replies reach the listener but, unlike every other path,
                        // are never written to NetCacheEntity.
                        if (doDifferentResonseType(result))
                            listener.onResponse(requestCode, url, result);
                    }
                    else {
                        listener.onResponseCheckFailed(requestCode, result.getStatus(), url, result);

                        LogFactory.getLog(getClass()).error("\n" + url + "\n" + outPutResponse);
                    }

                }
                catch (Exception e) {
                    ChimoLogger.error("json解析异常：" + e.getMessage());
                    listener.onErrorResponse(requestCode, url, new VolleyError(e.getMessage()));
                    LogFactory.getLog(getClass()).error(e.getMessage() + "\n" + url, e);
                }
            }

            @Override
            public void onCancelResponse(String url) {
                try {
                    listener.onCancelResponse(requestCode, url);
                }
                catch (Exception e) {
                }
            }

        };
        // Same non-dismissable wait dialog as the other dialog paths.
        Dialog waitDialog = DialogFactory.createWaitDialog(context);
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.setCancelable(false);
        HttpDialogRequest request = HttpDialogRequest.request(url.toString(), waitDialog, listenerReal);
        // Plain params are set first, and the upload map is then attached to the object returned
        // by getRealExeOrCancelURL, cast to UploadDataInstance.
        request.setParams(params);
        ((UploadDataInstance) request.getRealExeOrCancelURL()).setExtarByte(uploadMap);
        request.setShouldCache(false);
        // Request caching stays off with the 30-second no-retry policy, and chunked streaming is
        // not enabled here, unlike the POST paths.
        request.setRetryPolicy(new DefaultRetryPolicy(30 * 1000, 0, 0));
        request.exeRequest(context);
    }

    /**
     * 获取网络缓存
     * 
     * @param url
     *            请求地址
     * */
    @SuppressWarnings("unchecked")
    public <T extends AbstractNetRecevier> T getCacheResponed(String url) {
        // T comes from the caller's assignment and is not checked against this receiver's runtime
        // class, so a mismatched target type throws ClassCastException where the result is
        // assigned.
        return (T) httpGetCacheResponed(url, this.getClass());
    }

    private <T extends AbstractNetRecevier> T httpGetCacheResponed(String urlT, Class<T> clazz) {
        ChimoLogger.info("网络请求开始...", urlT);
        // urlR starts as the raw string so that the lookup still runs with the full URL if parsing
        // or rebuilding below throws.
        String urlR = urlT;
        try {
            URI url = URI.create(urlT);
            // The key is rebuilt from scheme, host, port and path, with null for the last two
            // createUri arguments. The subclasses pass the encoded request in that fifth slot, so
            // calls differing only there look up one key.
            urlR = NetUtil.createUri(url.getScheme(), url.getHost(), url.getPort(), url.getPath(), null, null).toString();
        }
        catch (Exception e1) {
            e1.printStackTrace();
            LogFactory.getLog(getClass()).error(e1.getMessage(), e1);
        }
        String response = NetCacheEntity.selectNetCache(urlR);
        // Cached text is parsed straight into this receiver's class, with no status check and no
        // doDifferentResonseType call.
        return GsonFormat.getGsonInstance().fromJson(response, clazz);
    }

    // 数据返回状态解析

    protected abstract Integer getStatus();

    /**
     * Read from the parsed object, not the issuer, and a null return is treated as false when the
     * status is built.
     */
    protected abstract Boolean getCheck();

    /**
     * Like getStatus and getCheck, this is read from the parsed object to build the ResultStatus
     * that NetUtil.checkResult judges. Of the four hooks, only doDifferentResonseType runs on the
     * issuing instance.
     */
    protected abstract String getErrorMsg();

    // 通用 Respone type 獲取
    protected abstract boolean doDifferentResonseType(AbstractNetRecevier result);
}
