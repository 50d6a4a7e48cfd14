/*
 * Carries one bridge message either way: toJson builds the JSON the native side sends to the page,
 * and parseList turns the page's fetched queue, a JSON array of such objects, into instances. Both
 * use the same five key names, so a message written by toJson reads back through parseList with
 * the same fields. Which fields are set tells a call (handlerName, data, callbackId) from an
 * answer (responseId, responseData).
 */
package com.vv51.mvbox.vvlive.vvbase.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message between the page's WebViewJavascriptBridge and the native side, as JSON: a call
 * (handlerName, data, callbackId to answer to) or an answer (responseId, responseData).
 */
public class BridgeCall {
    /**
     * Key names shared by toJson and parseList, so renaming one changes both the written and the
     * read form.
     */
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() { return callbackId; }
    public void setCallbackId(String callbackId) { this.callbackId = callbackId; }
    public String getResponseId() { return responseId; }
    public void setResponseId(String responseId) { this.responseId = responseId; }
    public String getResponseData() { return responseData; }
    public void setResponseData(String responseData) { this.responseData = responseData; }
    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
    public String getHandlerName() { return handlerName; }
    public void setHandlerName(String handlerName) { this.handlerName = handlerName; }

    /**
     * The org.json put drops a key whose value is null, so only the fields that are set appear; a
     * call sent without a callback, for example, has no callbackId key.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            return null;
        }
        return json.toString();
    }

    /** The messages of the page's queue; an empty or unreadable queue gives an empty list. */
    public static List<BridgeCall> parseList(String jsonStr) {
        List<BridgeCall> list = new ArrayList<>();
        // Null or empty input returns the empty list without parsing, since an empty string is not
        // a valid JSON array.
        if (jsonStr == null || jsonStr.isEmpty()) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                BridgeCall m = new BridgeCall();
                // The has checks leave an absent key as a null field instead of throwing.
                m.setHandlerName(json.has(HANDLER_NAME) ? json.getString(HANDLER_NAME) : null);
                m.setCallbackId(json.has(CALLBACK_ID) ? json.getString(CALLBACK_ID) : null);
                m.setResponseData(json.has(RESPONSE_DATA) ? json.getString(RESPONSE_DATA) : null);
                m.setResponseId(json.has(RESPONSE_ID) ? json.getString(RESPONSE_ID) : null);
                m.setData(json.has(DATA) ? json.getString(DATA) : null);
                list.add(m);
            }
        } catch (JSONException e) {
            // A bad entry ends parsing but keeps what was read: for [{...},{...},5] getJSONObject
            // throws on the third entry and the first two messages are returned.
            return list;
        }
        return list;
    }
}
