package com.android.volley.zalnetix;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one multipart/form-data POST: header fields first, then form fields, files and byte parts;
 * finish() returns the reply body.
 */
public class MultipartUtility {
    private static final String LINE_END = "\r\n";
    private final String boundary = "----" + Long.toHexString(System.currentTimeMillis());
    private final String charset;
    private final HttpURLConnection connection;
    private OutputStream out;

    public MultipartUtility(String requestURL, String charset) throws IOException {
        this.charset = charset;
        connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
    }

    /**
     * Header fields must come before any part: the body stream is opened by the first part.
     */
    public void addHeaderField(String name, String value) {
        connection.setRequestProperty(name, value);
    }

    public void addFormField(String name, String value) throws IOException {
        write("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END
                + "Content-Type: text/plain; charset=" + charset + LINE_END + LINE_END
                + value + LINE_END);
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        String type = java.net.URLConnection.guessContentTypeFromName(uploadFile.getName());
        addByteArrayPart(fieldName, bytes.toByteArray(), uploadFile.getName(),
                type == null ? "application/octet-stream" : type);
    }

    public void addByteArrayPart(String fieldName, byte[] content, String fileName, String type) throws IOException {
        write("--" + boundary + LINE_END
                + "Content-Disposition: form-data; name=\"" + fieldName + "\"; filename=\"" + fileName + "\"" + LINE_END
                + "Content-Type: " + type + LINE_END
                + "Content-Transfer-Encoding: binary" + LINE_END + LINE_END);
        stream().write(content);
        write(LINE_END);
    }

    /**
     * Ends the body and returns the reply; a status outside 2xx is an IOException.
     */
    public String finish() throws IOException {
        write("--" + boundary + "--" + LINE_END);
        out.close();
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("Server returned non-OK status: " + status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                reply.write(buffer, 0, read);
            }
            in.close();
            return reply.toString(charset);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Drops the upload: closes the body stream and the connection.
     */
    public void close() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException ignored) {
        }
        connection.disconnect();
    }

    private OutputStream stream() throws IOException {
        if (out == null) {
            out = connection.getOutputStream();
        }
        return out;
    }

    private void write(String text) throws IOException {
        stream().write(text.getBytes(charset));
    }
}
