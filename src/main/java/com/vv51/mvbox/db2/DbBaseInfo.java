package com.vv51.mvbox.db2;

/**
 * Base of the rows the social database stores: each row carries its integer row id.
 */
public class DbBaseInfo {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
