package com.android.volley.zalnetix;

/**
 * The served Volley toolbox's header parser (parseCharset, parseCacheHeaders), under the app's package name.
 */
public class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {
}
