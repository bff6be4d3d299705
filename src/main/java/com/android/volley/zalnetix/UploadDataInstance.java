/*
 * Exposes the byte-part and file-part maps of a multipart upload, keyed by the part name sent to
 * the server.
 */
package com.android.volley.zalnetix;

import java.io.File;
import java.util.HashMap;

public interface UploadDataInstance {

    public HashMap<String, UploadTypeStreamMatchs> getExtarByte();

    public void setExtarByte(HashMap<String, UploadTypeStreamMatchs> extarByte);

    public HashMap<String, File> getExtraFile();

    public void setExtraFile(HashMap<String, File> extraFile);

}
