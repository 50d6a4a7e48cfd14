package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a topic share (type 35); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class TopicMessage extends BaseChatMessage<JSONObject> {
}
