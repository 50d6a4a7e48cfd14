package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a web page share (types 26, 29, 30); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class WebPageMessage extends BaseChatMessage<JSONObject> {
}
