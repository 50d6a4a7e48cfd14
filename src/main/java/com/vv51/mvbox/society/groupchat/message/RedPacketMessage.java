package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a red packet (type 31); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class RedPacketMessage extends BaseChatMessage<JSONObject> {
}
