// Stand-in for the HTTP client library's request class without credentials
// (com.kimerasoft_ec.httpclient), which cannot be had: same shape as HttpRequest. This replacement
// sends no credentials with either class, so both behave alike.
package com.kimerasoft_ec.httpclient;

import java.io.IOException;

public class HttpRequestNoCredentiasl {
    private final HttpCall call;

    /**
     * @param url    full address, query included
     * @param flag   every caller passes false; ignored, as in HttpRequest
     * @param method "GET" or "POST"
     */
    public HttpRequestNoCredentiasl(String url, boolean flag, String method) {
        this.call = new HttpCall(url, method);
    }

    public void appendFormData(String name, String value) throws IOException {
        call.appendFormData(name, value);
    }

    public HttpResponse execute() throws IOException {
        return call.execute();
    }
}
