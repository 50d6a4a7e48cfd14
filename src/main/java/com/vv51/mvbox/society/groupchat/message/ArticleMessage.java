package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a article share (type 33); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class ArticleMessage extends BaseChatMessage<JSONObject> {
}
