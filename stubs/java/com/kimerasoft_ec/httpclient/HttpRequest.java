// Stand-in for the HTTP client library's request class (com.kimerasoft_ec.httpclient), which
// cannot be had: real HTTP through java.net.HttpURLConnection, GET or a url-encoded form POST.
package com.kimerasoft_ec.httpclient;

import java.io.IOException;

public class HttpRequest {
    private final HttpCall call;

    /**
     * @param url    full address, query included
     * @param flag   every caller passes false; its meaning in the original client is not known
     *               from the callers, so this replacement ignores it
     * @param method "GET" or "POST"
     */
    public HttpRequest(String url, boolean flag, String method) {
        this.call = new HttpCall(url, method);
    }

    /**
     * Adds one name=value pair to the form body (both URL-encoded as UTF-8).
     */
    public void appendFormData(String name, String value) throws IOException {
        call.appendFormData(name, value);
    }

    /**
     * Returns the status and body of the answer, error answers included; throws IOException when
     * the server cannot be reached.
     */
    public HttpResponse execute() throws IOException {
        return call.execute();
    }
}
