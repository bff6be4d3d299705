package com.android.volley.zalnetix;

/**
 * One byte part of a multipart upload: its content type, file name and bytes.
 */
public class UploadTypeStreamMatchs {
    private final String type;
    private final String fileName;
    private final byte[] content;

    public UploadTypeStreamMatchs(String type, String fileName, byte[] content) {
        this.type = type;
        this.fileName = fileName;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public byte[] getContent() {
        return content;
    }
}
