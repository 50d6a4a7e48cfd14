package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a match share (type 20); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class MatchMessage extends BaseChatMessage<JSONObject> {
}
