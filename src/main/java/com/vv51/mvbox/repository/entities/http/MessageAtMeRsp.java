package com.vv51.mvbox.repository.entities.http;

import java.util.List;

/** A page of the messages that mention the user (the list's JSON name "atmes" is a guess). */
public class MessageAtMeRsp extends Rsp {
    private List<VvRecvAtmeMsgResult> atmes;

    public List<VvRecvAtmeMsgResult> getAtmes() {
        return atmes;
    }

    public void setAtmes(List<VvRecvAtmeMsgResult> atmes) {
        this.atmes = atmes;
    }
}
