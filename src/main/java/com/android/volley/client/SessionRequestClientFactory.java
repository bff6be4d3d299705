/*
 * Subclasses need a public Configuration constructor, the one SessionRequestServiceImpl looks up
 * reflectively.
 */
package com.android.volley.client;

import org.apache.http.client.HttpClient;

public abstract class SessionRequestClientFactory {
	
	public SessionRequestClientFactory(Configuration configuration){

	}
	
	 public abstract HttpClient openClient();
	 
	 public abstract void closeClient();

}
