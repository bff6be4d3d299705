package com.android.volley.net;

import java.io.File;

/**
 * Disk cache of the served Volley toolbox, under the app's package name.
 */
public class DiskBasedCache extends com.android.volley.toolbox.DiskBasedCache {

	public DiskBasedCache(File rootDirectory) {
		super(rootDirectory);
	}
}
