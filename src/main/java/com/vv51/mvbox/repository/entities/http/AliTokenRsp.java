/*
 * Extends Rsp with a ticketId and a token held as two independent strings, each null until its
 * setter is called.
 */
package com.vv51.mvbox.repository.entities.http;

public class AliTokenRsp extends Rsp{
    private String ticketId;
    private String token;

    public String getTicketId() {
        return ticketId;
    }

    public String getToken() {
        return token;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
