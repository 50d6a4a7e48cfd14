package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a family share (type 28); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class FamilyMessage extends BaseChatMessage<JSONObject> {
}
