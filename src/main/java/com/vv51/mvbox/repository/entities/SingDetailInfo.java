/*
 * Per-user tallies for a singing detail: a user id, a photo and three int counts, each with a
 * plain getter and setter.
 */
package com.vv51.mvbox.repository.entities;

public class SingDetailInfo {
    /**
     * All numbers are primitives, so unset values read as 0 and never as null.
     */
    private long userID;
    private String photo;
    private int ticketNum;
    private int propNum;
    /**
     * The accessors keep the floweCount spelling, which is the bean property name they expose.
     */
    private int floweCount;

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public int getTicketNum() {
        return ticketNum;
    }

    public void setTicketNum(int ticketNum) {
        this.ticketNum = ticketNum;
    }

    public int getPropNum() {
        return propNum;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public int getFloweCount() {
        return floweCount;
    }

    public void setFloweCount(int floweCount) {
        this.floweCount = floweCount;
    }
}
