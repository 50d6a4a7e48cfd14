/*
 * A plain holder of two integer amounts, ticket and diamond, each with a getter and setter; both
 * default to 0.
 */
package com.vv51.mvbox.repository.entities;

public class ExchangeAmountInfo {
    private int ticket;
    private int diamond;

    public int getTicket() {
        return ticket;
    }

    public void setTicket(int ticket) {
        this.ticket = ticket;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }
}
