/*
 * Server response that adds one list of OnlineFriend entries, under data, to the retCode and
 * messages every Rsp carries.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.OnlineFriend;
import java.util.List;

public class OnlineFriendRsp extends Rsp {
    private List<OnlineFriend> data;

    public List<OnlineFriend> getData() {
        return data;
    }

    public void setData(List<OnlineFriend> data) {
        this.data = data;
    }
}
