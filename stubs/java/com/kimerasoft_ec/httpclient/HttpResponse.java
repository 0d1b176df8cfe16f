// Stand-in for the HTTP client library's response class (com.kimerasoft_ec.httpclient), which
// cannot be had: holds the status code and the body text of one answer.
package com.kimerasoft_ec.httpclient;

public class HttpResponse {
    private final int statusCode;
    private final String body;

    public HttpResponse(int statusCode, String body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * The body as text (UTF-8); an empty string when the server sent none.
     */
    public String getBody() {
        return body;
    }
}
