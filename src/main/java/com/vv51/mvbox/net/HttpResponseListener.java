package com.vv51.mvbox.net;

/**
 * The text result of an HttpRequest: only onResponse is of interest.
 */
public interface HttpResponseListener extends HttpResultCallback {
}
