package request;

import com.valviza.unblock.free.accelerator.top.net.RequestHeaders;

/** Receives what NetworkCallback made of a response: the code, the text, a detail and the request's info. */
public interface RequestCallback {

    void reportHttpResult(int code, String msg, String owner, RequestHeaders.RequestInfo requestInfo);
}
