package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.TopicFullFirstListBean;

import java.util.List;

/** The first-level topic classifies (the topic list screen's tabs); the JSON name "result" is a guess. */
public class TopicFullFirstListRsp extends Rsp {

    private List<TopicFullFirstListBean> result;

    public List<TopicFullFirstListBean> getResult() {
        return result;
    }

    public void setResult(List<TopicFullFirstListBean> result) {
        this.result = result;
    }
}
