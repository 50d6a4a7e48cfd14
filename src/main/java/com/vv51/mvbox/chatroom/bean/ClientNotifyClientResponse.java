/*
 * Parses a ClientNotifyClient JSON message for a K room and dispatches on its type. parse reads
 * the top-level type and the data object, wraps them in an instance and calls updateInfoByType,
 * which acts only on type 1 by handing the data JSON to UpdateRoomInfo. Every failure on the way
 * is logged inside the try blocks, so callers of parse never see an exception.
 */
package com.vv51.mvbox.chatroom.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import logging.Logger;

/**
 * k房间接收到ClientNotifyClient回复之后的bean
 */
public class ClientNotifyClientResponse {
    private static final Logger log = Logger.getLogger(ClientNotifyClientResponse.class);

    /**
     * 回复类型:1更新房间信息类型
     */
    private int type;
    /**
     * 回复参数
     */
    private String data;

    public ClientNotifyClientResponse(int t, String tData) {
        type = t;
        data = tData;
    }

    /**
     * 解析出来的type更新相应的数据
     */
    public static void parse(String s) {
        try {
            log.info("ClientNotifyClient data = " + s);
            int type = parseType(s);
            String data = parseData(s);
            // A missing data object has nothing to apply. Throwing sends it to the shared catch,
            // so it is logged like any other parse error.
            if (data == null) {
                throw new Exception("data is null");
            }
            // A type of -1 from a failed parseType still reaches here. It falls through
            // updateInfoByType, which acts only on 1.
            new ClientNotifyClientResponse(type, data).updateInfoByType();
        } catch (Exception e) {
            log.error(e, "parseClientNotifyClientEventData");
        }
    }

    /**
     * 解析出来的data
     */
    public static String parseData(String s) {
        try {
            // data must be a JSON object. If the key is missing, jsonData is null and toJSONString
            // throws; if it is another kind of value, the cast throws. Both end in the log and a
            // null return.
            JSONObject jsonData = (JSONObject) JSON.parseObject(s).get("data");
            return jsonData.toJSONString();
        } catch (Exception e) {
            log.error(e, "method parseData in class ClientNotifyClientResponse");
        }
        return null;
    }

    /**
     * 解析出来的type
     */
    public static int parseType(String s) {
        try {
            JSONObject jsonData = JSON.parseObject(s);
            // The value must unbox from an Integer. A missing key gives null and a string or long
            // value fails the cast, so both return -1 below.
            int type = (int) jsonData.get("type");
            return type;
        } catch (Exception e) {
            log.error(e, "method parseType in class ClientNotifyClientResponse");
        }
        return -1;
    }

    private void updateInfoByType() {
        if (type == 1) {//房间信息发生变化
            new UpdateRoomInfo(data).updateInfo();
        }
    }

    public String getData() {
        return data;
    }

    public int getType() {
        return type;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
