package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a k-room share (type 19); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class KroomMessage extends BaseChatMessage<JSONObject> {
}
