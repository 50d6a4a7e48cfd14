package com.vv51.mvbox.society.groupchat.message;

import com.alibaba.fastjson.JSONObject;

/**
 * Group chat message for a video share (type 36); MessageFactory creates it by message type and fills it
 * through BaseChatMessage.
 */
public class VideoMessage extends BaseChatMessage<JSONObject> {
}
