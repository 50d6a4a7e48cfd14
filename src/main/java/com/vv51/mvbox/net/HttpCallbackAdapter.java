package com.vv51.mvbox.net;

/** An HttpRequest callback that overrides only what it needs (the other results are ignored). */
public abstract class HttpCallbackAdapter implements HttpResponseListener {
}
