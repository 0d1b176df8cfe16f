// Part of the stand-in for the HTTP client library (com.kimerasoft_ec.httpclient), which cannot
// be had: the request both public request classes send, over java.net.HttpURLConnection.
package com.kimerasoft_ec.httpclient;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

final class HttpCall {
    static final int CONNECT_TIMEOUT_MS = 15000;
    static final int READ_TIMEOUT_MS = 30000;

    private final String url;
    private final String method;
    private final StringBuilder formData = new StringBuilder();

    HttpCall(String url, String method) {
        this.url = url;
        this.method = method;
    }

    void appendFormData(String name, String value) throws IOException {
        if (formData.length() > 0) {
            formData.append('&');
        }
        formData.append(URLEncoder.encode(name, "UTF-8"));
        formData.append('=');
        formData.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /**
     * Sends the request and returns the status and body of any answer, 2xx or not. Throws
     * IOException when the server cannot be reached or the connection breaks.
     */
    HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            // The form goes in the body of every method but GET; a GET keeps its query in the URL.
            if (!"GET".equalsIgnoreCase(method)) {
                byte[] body = formData.toString().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Not in streaming mode: there the JDK drops the body of a 401 (getErrorStream null).
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpResponse(status, readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }
}
