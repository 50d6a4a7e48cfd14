/*
 * Response that adds a list of FeedbackReason items to the shared Rsp base; result stays null
 * until set.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.Rsp;

import java.util.List;

public class SongFeedBackReasonRsp extends Rsp {

    private List<FeedbackReason> result;

    public List<FeedbackReason> getResult() {
        return result;
    }

    public void setResult(List<FeedbackReason> result) {
        this.result = result;
    }
}
