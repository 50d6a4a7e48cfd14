package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a live room share (type 22); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class LiveMessage extends BaseChatMessage<JSONObject> {
}
