/*
 * Response carrying two independent int counts, lookedNotCount and lookNotCount, each with its own
 * getter and setter.
 */
package com.vv51.mvbox.repository.entities.http;

public class QueryUserLookStatRsp extends Rsp {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int lookedNotCount;
    private int lookNotCount;

    public int getLookedNotCount() {
        return lookedNotCount;
    }

    public void setLookedNotCount(int lookedNotCount) {
        this.lookedNotCount = lookedNotCount;
    }

    public int getLookNotCount() {
        return lookNotCount;
    }

    public void setLookNotCount(int lookNotCount) {
        this.lookNotCount = lookNotCount;
    }
}
