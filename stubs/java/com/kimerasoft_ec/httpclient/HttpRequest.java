// Stand-in for the HTTP client library's request class (com.kimerasoft_ec.httpclient), which
// cannot be had: real HTTP through java.net.HttpURLConnection, GET or a url-encoded form POST.
package com.kimerasoft_ec.httpclient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class HttpRequest {
    private final String url;
    private final String method;
    private final StringBuilder formData = new StringBuilder();

    /**
     * @param url    full address, query included
     * @param flag   every caller passes false; its meaning in the original client is not known
     *               from the callers, so this replacement ignores it
     * @param method "GET" or "POST"
     */
    public HttpRequest(String url, boolean flag, String method) {
        this.url = url;
        this.method = method;
    }

    /**
     * Adds one name=value pair to the form body (both URL-encoded as UTF-8).
     */
    public void appendFormData(String name, String value) throws IOException {
        if (formData.length() > 0) {
            formData.append('&');
        }
        formData.append(URLEncoder.encode(name, "UTF-8"));
        formData.append('=');
        formData.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
    }

    /**
     * Returns the status and body of the answer, error answers included; throws IOException when
     * the server cannot be reached or the connection breaks.
     */
    public HttpResponse execute() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            // The form goes in the body of every method but GET; a GET keeps its query in the URL.
            if (!"GET".equalsIgnoreCase(method)) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Not in streaming mode: there the JDK drops the body of a 401 (getErrorStream null).
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(formData.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return new HttpResponse(status, "");
            }
            try (InputStream body = in) {
                return new HttpResponse(status, new String(body.readAllBytes(), StandardCharsets.UTF_8));
            }
        } finally {
            connection.disconnect();
        }
    }
}
