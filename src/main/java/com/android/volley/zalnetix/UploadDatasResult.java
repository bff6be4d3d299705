/*
 * Wraps the reply text returned once a multipart upload finishes.
 */
package com.android.volley.zalnetix;

public class UploadDatasResult {
    final String content;

    public UploadDatasResult(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

}
