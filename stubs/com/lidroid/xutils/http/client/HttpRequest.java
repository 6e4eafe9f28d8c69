// Stand-in for xUtils' com.lidroid.xutils.http.client.HttpRequest (no registry here serves xUtils):
// only its HttpMethod enum is used by the app.
package com.lidroid.xutils.http.client;

public class HttpRequest {
    public enum HttpMethod {
        GET, POST, PUT, HEAD, DELETE, OPTIONS, TRACE
    }
}
