// Stand-in for the HTTP client library's request class without credentials
// (com.kimerasoft_ec.httpclient), which cannot be had: HttpRequest sends no credentials either,
// so this is the same request.
package com.kimerasoft_ec.httpclient;

public class HttpRequestNoCredentiasl extends HttpRequest {

    public HttpRequestNoCredentiasl(String url, boolean flag, String method) {
        super(url, flag, method);
    }
}
