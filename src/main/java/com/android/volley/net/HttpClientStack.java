package com.android.volley.net;

import org.apache.http.client.HttpClient;

/**
 * HttpClient stack of the served Volley toolbox, under the app's package name.
 */
public class HttpClientStack extends com.android.volley.toolbox.HttpClientStack implements HttpStack {

	public HttpClientStack(HttpClient client) {
		super(client);
	}
}
