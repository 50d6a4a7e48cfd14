/*
 * Holds a pair of long values, left and right, plus an optional external string, as a database
 * record built on DbBaseInfo. The two-argument constructor sets only the pair, so external stays
 * null until setExternal is called.
 */
package com.vv51.mvbox.channel.main.repository.core;

import com.vv51.mvbox.db2.DbBaseInfo;

public class MessageMatchData extends DbBaseInfo {
    private long left;
    private long right;
    private String external;

    public MessageMatchData() {}

    public MessageMatchData(long left, long right){
        this.left = left;
        this.right = right;
    }

    public String getExternal() {
        return external;
    }

    public long getLeft() {
        return left;
    }

    public long getRight() {
        return right;
    }

    public void setExternal(String external) {
        this.external = external;
    }

    public void setLeft(long left) {
        this.left = left;
    }

    public void setRight(long right) {
        this.right = right;
    }
}
