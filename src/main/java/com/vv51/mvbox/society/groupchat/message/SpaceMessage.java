package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a space share (type 21); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class SpaceMessage extends BaseChatMessage<JSONObject> {
}
