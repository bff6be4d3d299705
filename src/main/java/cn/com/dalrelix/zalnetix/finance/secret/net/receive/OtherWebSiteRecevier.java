/*
 * Sends HTTP requests through the Volley-based HttpRequest and HttpDialogRequest wrappers and
 * turns each reply into a receiver object. Each path builds an anonymous listener that parses the
 * reply text with the shared Gson instance into the given receiver class. It then forwards the
 * result to the NetResopnseListener, tagged with the caller's request code, and parse exceptions
 * are wrapped as VolleyError and reported through onErrorResponse. Dialog variants first create a
 * wait dialog the user cannot dismiss. Every request gets a 30 second timeout with no retries, and
 * the status and check overrides report fixed success values.
 */
package cn.com.dalrelix.zalnetix.finance.secret.net.receive;

import android.app.Dialog;
import android.content.Context;

import cn.com.dalrelix.zalnetix.finance.secret.net.GsonFormat;
import cn.com.dalrelix.zalnetix.finance.secret.net.NetResopnseListener;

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

import java.io.Serializable;
import java.net.URI;
import java.util.HashMap;

import unnamed.ChimoLogger;
import unnamed.DialogFactory;

/**
 * Extends AbstractNetRecevier directly rather than a login-specific base, and overrides the
 * request hooks so each call goes straight to the wrappers below.
 */
public class OtherWebSiteRecevier extends AbstractNetRecevier  implements Serializable {

    private static final long serialVersionUID = -4208625243070789880L;

    /**
     * Sends params with caching off and chunked streaming on; requestCode is captured by the
     * listener so every callback reports it back to the caller.
     */
    private <T extends AbstractNetRecevier> void postRequest(int requestCode, Context context, URI host
            , final NetResopnseListener listener, final Class<T> receiverClazz, HashMap<String, String> params) {
        // Built first so it can be handed to HttpRequest.request below; its callbacks run later,
        // when the request finishes, fails or is cancelled.
        RequestWithCancelListener<String> requestListener = new RequestWithCancelListener<String>() {

            @Override
            public void onErrorResponse(String request, VolleyError error) {
                // Exceptions from the listener or the logger are caught here so they do not
                // propagate into the request library; this variant prints their stack trace.
                try {
                    listener.onErrorResponse(requestCode, request, error);
                    LogFactory.getLog(this.getClass())
                            .error(error.getMessage() + "\n" + request, error);
                } catch (Exception error_) {
                    error_.printStackTrace();
                }
            }

            @Override
            public void onResponse(String request, String content) {
                try {
                    // Gson maps the JSON reply onto a new instance of receiverClazz, so subclass
                    // fields such as datas are filled by name; malformed JSON throws and ends up
                    // in the catch below.
                    T t = GsonFormat.getGsonInstance().fromJson(content, receiverClazz);

                    if (t != null) {
                        listener.onResponse(requestCode, request, t);
                    } else {
                        // 检验失败
                        listener.onResponseCheckFailed(requestCode, t.getStatus(), request, t);
                        LogFactory.getLog(this.getClass()).error("\n" + request + "\n" + content);
                    }
                } catch (Exception e) {
                    // Any exception in this block, whether from parsing or thrown by
                    // listener.onResponse itself, becomes a VolleyError with the same message. A
                    // listener can therefore get onErrorResponse after its own onResponse failed.
                    listener.onErrorResponse(requestCode, request, new VolleyError(e.getMessage()));
                    LogFactory.getLog(this.getClass()).error(e.getMessage() + "\n" + request, e);
                }
            }

            @Override
            public void onCancelResponse(String request) {
                try {
                    // Cancellation is forwarded with the request code only; no parsed object is
                    // produced.
                    listener.onCancelResponse(requestCode, request);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        String url = host.toString();
        HttpRequest httpRequest = HttpRequest.request(url, requestListener);
        // DefaultRetryPolicy(30 * 1000, 0, 0.0F) means a 30000 ms timeout, zero retries and no
        // backoff, so a slow server gets one attempt that fails after 30 seconds.
        httpRequest.setParams(params).setShouldCache(false)
                .setRetryPolicy(
                        new DefaultRetryPolicy(
                                30 * 1000,
                                0,
                                0.0F)).setShouldSetChunkedStreamingMode(
                true);
        httpRequest.exeRequest(context);
    }

    /**
     * Same flow as postRequest, but the request is tied to a wait dialog, and exceptions raised in
     * the error and cancel callbacks are caught without being printed.
     */
    private <T extends AbstractNetRecevier> void postDialogRequest(int requestCode, Context context, URI host
            , final NetResopnseListener listener, final Class<T> receiverClazz, HashMap<String, String> params) {
        RequestWithCancelListener<String> requestListener = new RequestWithCancelListener<String>() {

            @Override
            public void onErrorResponse(String request, VolleyError error) {
                try {
                    listener.onErrorResponse(requestCode, request, error);
                    LogFactory.getLog(this.getClass())
                            .error(error.getMessage() + "\n" + request, error);
                } catch (Exception error_) {
                }
            }

            @Override
            public void onResponse(String request, String content) {
                try {
                    T t = GsonFormat.getGsonInstance().fromJson(content, receiverClazz);

                    if (t != null) {
                        listener.onResponse(requestCode, request, t);
                    } else {
                        // 检验失败
                        listener.onResponseCheckFailed(requestCode, t.getStatus(), request, t);
                        LogFactory.getLog(this.getClass()).error("\n" + request + "\n" + content);
                    }
                } catch (Exception e) {
                    listener.onErrorResponse(requestCode, request, new VolleyError(e.getMessage()));
                    LogFactory.getLog(this.getClass()).error(e.getMessage() + "\n" + request, e);
                }
            }

            @Override
            public void onCancelResponse(String request) {
                try {
                    listener.onCancelResponse(requestCode, request);
                } catch (Exception e) {
                }
            }
        };
        // setCancelable(false) also blocks the back key, and together with
        // setCanceledOnTouchOutside(false) the dialog can only be closed from code.
        final Dialog d = DialogFactory.createWaitDialog(context);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        // The dialog and listener are passed in together when the wrapper is created, before
        // params and the retry policy are set on it.
        HttpDialogRequest httpRequest = HttpDialogRequest.request(host.toString(), d, requestListener);
        httpRequest.setParams(params).setShouldCache(false);
        httpRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        30 * 1000, // mTimeoutMs 请求最大时长
                        0,
                        0.0F));
        httpRequest.setShouldSetChunkedStreamingMode(true);
        httpRequest.exeRequest(context);
    }

    /**
     * No params are set here, so everything the server needs must already be in the query of host;
     * caching follows useCache.
     */
    @Override
    public <T extends AbstractNetRecevier> void httpDialogRequest(int config, Context context, URI host
            , final NetResopnseListener listener, final Class<T> receiverClazz, boolean useCache) {
        ChimoLogger.debug("网络请求开始..." + host.toString(), new Object[0]);
        RequestWithCancelListener<String> requestListener = new RequestWithCancelListener<String>() {

            @Override
            public void onErrorResponse(String request, VolleyError error) {
                ChimoLogger.info("VolleyError"+" onErrorResponse() ==>:"+request+error.getMessage());
                try {
                    listener.onErrorResponse(config, request, error);
                    LogFactory.getLog(this.getClass())
                            .error(error.getMessage() + "\n" + request, error);
                } catch (Exception error_) {
                }
            }

            @Override
            public void onResponse(String request, String content) {
                // The request and raw reply are logged before parsing, so the content is recorded
                // even when parsing then fails.
                ChimoLogger.info(request);
                ChimoLogger.debug(content);
                try {
                    T t = GsonFormat.getGsonInstance().fromJson(content, receiverClazz);
                    if (t != null) {
                        listener.onResponse(config, request, t);
                    } else {
                        // 检验失败
                        listener.onResponseCheckFailed(config, t.getStatus(), request, t);
                        LogFactory.getLog(this.getClass()).error("\n" + request + "\n" + content);
                    }
                } catch (Exception e) {
                    // Logs the parse failure message before the same VolleyError reporting used by
                    // the other paths.
                    ChimoLogger.info("json解析异常："+e.getMessage());
                    listener.onErrorResponse(config, request, new VolleyError(e.getMessage()));
                    LogFactory.getLog(this.getClass()).error(e.getMessage() + "\n" + request, e);
                }
            }

            @Override
            public void onCancelResponse(String request) {
                ChimoLogger.info("cancel："+request);
                try {
                    listener.onCancelResponse(config, request);
                } catch (Exception e) {
                }
            }
        };
        final Dialog d = DialogFactory.createWaitDialog(context);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        HttpDialogRequest httpRequest = HttpDialogRequest.request(host.toString(), d, requestListener);
        httpRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        30 * 1000, // mTimeoutMs 请求最大时长
                        0,
                        0.0F));
        // setShouldCache returns the request, so exeRequest can be chained; useCache decides
        // whether a cached reply may be used.
        httpRequest.setShouldCache(useCache).exeRequest(context);
    }

    /**
     * This plain variant uses a RequestListener with no cancel callback, so cancellation is not
     * reported to the listener from here, and no dialog is shown.
     */
    @Override
    public <T extends AbstractNetRecevier> void httpRequest(int config, Context context, URI host
            , final NetResopnseListener listener, final Class<T> receiverClazz, boolean useCache) {
        RequestListener<String> requestListener = new RequestListener<String>() {

            @Override
            public void onErrorResponse(String request, VolleyError error) {
                try {
                    listener.onErrorResponse(config, request, error);
                    LogFactory.getLog(this.getClass())
                            .error(error.getMessage() + "\n" + request, error);
                } catch (Exception error_) {
                }
            }

            @Override
            public void onResponse(String request, String content) {
                try {
                    T t = GsonFormat.getGsonInstance().fromJson(content, receiverClazz);
                    if (t != null) {
                        listener.onResponse(config, request, t);
                    } else {
                        // 检验失败
                        listener.onResponseCheckFailed(config, t.getStatus(), request, t);
                        LogFactory.getLog(this.getClass()).error("\n" + request + "\n" + content);
                    }
                } catch (Exception e) {
                    listener.onErrorResponse(config, request, new VolleyError(e.getMessage()));
                    LogFactory.getLog(this.getClass()).error(e.getMessage() + "\n" + request, e);
                }
            }
        };
        HttpRequest req = HttpRequest.request(host.toString(), requestListener);
        req.setRetryPolicy(
                new DefaultRetryPolicy(
                        30 * 1000, // mTimeoutMs 请求最大时长
                        0,
                        0.0F));
        req.setShouldCache(useCache).exeRequest(context);
    }

    /**
     * Uploads files alongside form params behind a wait dialog; the reply arrives as an
     * UploadDatasResult whose text content is parsed like the other replies.
     */
    @Override
    public <T extends AbstractNetRecevier> void httpDialogUpload(int config,
                                                                 Context context, URI host, final NetResopnseListener listener,
                                                                 HashMap<String, UploadTypeStreamMatchs> files, HashMap<String, String> requestParams,
                                                                 final Class<T> receiverClazz) {
        RequestWithCancelListener<UploadDatasResult> requestListener_ = new RequestWithCancelListener<UploadDatasResult>() {

            @Override
            public void onErrorResponse(String requestUrl, VolleyError error) {
                try {
                    listener.onErrorResponse(config, requestUrl, error);
                    LogFactory.getLog(this.getClass()).error(error.getMessage() + "\n" + requestUrl,
                            error);
                } catch (Exception error_) {
                }
            }

            @Override
            public void onResponse(String requestUrl, UploadDatasResult uploadDatasResult) {
                try {
                    // The upload result wraps the reply, so its text is taken out first and then
                    // handed to Gson.
                    String content = uploadDatasResult.getContent();
                    T t = GsonFormat.getGsonInstance().fromJson(content,
                            receiverClazz);
                    if (t != null) {
                        listener.onResponse(config, requestUrl, t);
                    } else {
                        // 检验失败
                        listener.onResponseCheckFailed(config, t.getStatus(), requestUrl, t);
                        LogFactory.getLog(this.getClass()).error("\n" + requestUrl + "\n" + content);
                    }
                } catch (Exception e) {
                    listener.onErrorResponse(config, requestUrl, new VolleyError(e.getMessage()));
                    LogFactory.getLog(this.getClass()).error(e.getMessage() + "\n" + requestUrl, e);
                }
            }

            @Override
            public void onCancelResponse(String request) {
                try {
                    listener.onCancelResponse(config, request);
                } catch (Exception e) {
                }
            }
        };
        final Dialog d = DialogFactory.createWaitDialog(context);
        d.setCanceledOnTouchOutside(false);
        d.setCancelable(false);
        HttpDialogRequest httpRequest = HttpDialogRequest.request(host.toString(), d,
                requestListener_);
        // Text params go through setParams, while the files are attached on the next line by
        // casting getRealExeOrCancelURL() to UploadDataInstance; that cast throws
        // ClassCastException if the object is of another type.
        httpRequest.setParams(requestParams);
        ((UploadDataInstance) httpRequest.getRealExeOrCancelURL()).setExtarByte(files);
        // Uploads are never cached, whatever the other calls use.
        httpRequest.setShouldCache(false);
        httpRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        30 * 1000, // mTimeoutMs 请求最大时长
                        0,
                        0.0F));
        httpRequest.exeRequest(context);
    }

    /**
     * Returns an empty message, since this receiver keeps no error text of its own.
     */
    @Override
    protected String getErrorMsg() {
        return "";
    }

    /**
     * Reports the check as passed for every instance, without looking at the reply.
     */
    @Override
    protected Boolean getCheck() {
        return true;
    }

    @Override
    protected boolean doDifferentResonseType(AbstractNetRecevier abstractNetReceiver) {
        return true;
    }

    /**
     * Reports status 200 for every instance instead of reading a status from the reply.
     */
    @Override
    protected Integer getStatus() {
        return 200;
    }

    /**
     * Static accessor for the serialization id declared above.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
