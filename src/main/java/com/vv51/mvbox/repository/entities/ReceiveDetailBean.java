/*
 * Holds one receive-detail record: ticket, diamond and amount counts, an ID, a numeric state with
 * its display text, a remark, a time value and a type. It only stores and returns values.
 */
package com.vv51.mvbox.repository.entities;

public class ReceiveDetailBean {
    private int ticket;
    private int diamond;
    private long id;
    private int amount;
    /**
     * state and stateStr are set separately; nothing here keeps the text in step with the number.
     */
    private int state;
    private String stateStr;
    private String remark;
    private long time;
    /**
     * Boxed Integer, unlike the other numbers, so it is null when unset, and unboxing a null would
     * throw NullPointerException.
     */
    private Integer type;


    public int getAmount() {
        return amount;
    }

    public int getDiamond() {
        return diamond;
    }

    public long getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public int getTicket() {
        return ticket;
    }

    public long getTime() {
        return time;
    }

    public Integer getType() {
        return type;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
