package com.android.volley.net;

/**
 * The app's name for Volley's HTTP stack; the served toolbox does the work.
 */
public interface HttpStack extends com.android.volley.toolbox.HttpStack {
}
