package com.vv51.mvbox.kroom.master.proto.rsp;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One attribute of a document attachment, as the server sends it: its kind under the key "_"
 * (for example "DocumentAttributeVideo" or "DocumentAttributeFilename"), the file name and the
 * round-video flag. A missing key leaves the field null.
 */
public class ChannelMessageAttribute {
    @JSONField(name = "_")
    private String type;
    @JSONField(name = "file_name")
    private String file_name;
    @JSONField(name = "round_message")
    private Boolean round_message;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    /** False when the key is absent, so callers can unbox it. */
    public Boolean getRound_message() {
        return round_message != null && round_message;
    }

    public void setRound_message(Boolean round_message) {
        this.round_message = round_message;
    }
}
