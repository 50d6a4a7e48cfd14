/*
 * An exception for a failed HTTP request that carries the downloader result, the request URL and
 * the raw response body. It can also read a return code and a display message out of that body
 * when it is JSON. getRetMsg builds on getRetCode, so the body is parsed again for the code part
 * of the message.
 */
package com.vv51.mvbox.repository.exception;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.R;
import com.vv51.mvbox.net.HttpResultCallback.HttpDownloaderResult;
import com.vv51.mvbox.util.ResourceUtil;
import com.vv51.mvbox.util.StringUtils;

public class HttpResultException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * The result, URL and response body are final and may be null, for example through the
     * message-only constructor.
     */
    private final HttpDownloaderResult result;
    private final String url;
    private final String msg;

    public HttpResultException(HttpDownloaderResult result, String url, String msg) {
	super();
	this.result = result;
	this.url = url;
	this.msg = msg;
    }

    public HttpResultException(String detailMessage) {
	// Chains to the four-argument constructor with null result, URL and body, so getRetCode on
	// such an instance returns the empty-body code.
	this(detailMessage, null, null, null);
    }

    public HttpResultException(String detailMessage,
	    HttpDownloaderResult result, String url, String msg) {
	super(detailMessage);
	this.result = result;
	this.url = url;
	this.msg = msg;
    }

    public HttpResultException(String detailMessage, Throwable throwable,
	    HttpDownloaderResult result, String url, String msg) {
	super(detailMessage, throwable);
	this.result = result;
	this.url = url;
	this.msg = msg;
    }

    public HttpResultException(Throwable throwable,
	    HttpDownloaderResult result, String url, String msg) {
	super(throwable);
	this.result = result;
	this.url = url;
	this.msg = msg;
    }

    /**
     * Any parent message comes first, joined by " --> ". The bracketed part is always added, even
     * when all three fields are null, and then shows the text "null".
     */
    @Override
    public String getMessage() {
	StringBuilder builder = new StringBuilder();

	String parent = super.getMessage();
	if (!TextUtils.isEmpty(parent)) {
	    builder.append(parent);
	    builder.append(" --> ");
	}

	builder.append("[");
	builder.append("resutl=").append(getResult());
	builder.append(", url=").append(getUrl());
	builder.append(", msg=").append(getMsg());
	builder.append("]");
	return builder.toString();
    }

    public String getMsg() {
	return msg;
    }

    public HttpDownloaderResult getResult() {
	return result;
    }

    /**
     * For a body of {"retCode":1000} this returns "1000". A non-numeric retCode makes getIntValue
     * throw, which is caught below and gives the parse-failure code.
     */
    public String getRetCode() {
	try {
	    if (!StringUtils.isEmpty(msg)) {
		JSONObject mJsonObject = JSON.parseObject(msg);
		if (mJsonObject != null) {
		    if (mJsonObject.containsKey("retCode")) {
			return String.valueOf(mJsonObject.getIntValue("retCode"));
		    } else {
			// response has no retCode field
			return String.valueOf(67108868);
		    }
		} else {
		    // response parsed to null
		    return String.valueOf(67108867);
		}
	    }
	} catch (Exception e) {
	    // response could not be parsed
	    return String.valueOf(67108866);
	}

    // response message is empty
    return String.valueOf(67108865);
    }

    public String getRetMsg() {
	try {
	    if (!StringUtils.isEmpty(msg)) {
		JSONObject mJsonObject = JSON.parseObject(msg);
		if (mJsonObject != null) {
		    String toatMsg = "";
		    // A non-empty toatMsg wins over retMsg. Each is formatted with the return code into
		    // the http_result_exception resource string.
		    if (mJsonObject.containsKey("toatMsg")) {
			toatMsg = mJsonObject.getString("toatMsg");
		    }

		    String retMsg = "";
		    if (mJsonObject.containsKey("retMsg")) {
			retMsg = mJsonObject.getString("retMsg");
		    }

		    if (!StringUtils.isEmpty(toatMsg)) {
			return StringFormatUtil.format(ResourceUtil
				.getString(R.string.http_result_exception),
				new String[] { toatMsg, getRetCode() });
		    } else if (!StringUtils.isEmpty(retMsg)) {
			return StringFormatUtil.format(ResourceUtil
				.getString(R.string.http_result_exception),
				new String[] { retMsg, getRetCode() });
		    } else {
			// When neither text field has content, only the code string is returned, for example
			// "1000".
			return getRetCode();
		    }
		} else {
		    return "";
		}
	    }
	} catch (Exception e) {
	    // On a parse failure the fixed parse-failure code is wrapped in the
	    // server_exception_try_again_later resource string.
	    return StringFormatUtil.format(ResourceUtil
		    .getString(R.string.server_exception_try_again_later),
		    new String[] { String.valueOf(67108866) });
	}

	// An empty body gives an empty string here, while getRetCode gives a code for the same case.
	return "";
    }

    public String getUrl() {
	return url;
    }

}
