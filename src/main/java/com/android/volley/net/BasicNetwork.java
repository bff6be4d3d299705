package com.android.volley.net;

/**
 * Network of the served Volley toolbox, under the app's package name.
 */
public class BasicNetwork extends com.android.volley.toolbox.BasicNetwork {

	public BasicNetwork(HttpStack httpStack) {
		super(httpStack);
	}
}
