package com.android.volley.net;

/**
 * HttpURLConnection stack of the served Volley toolbox, under the app's package name.
 */
public class HurlStack extends com.android.volley.toolbox.HurlStack implements HttpStack {
}
