package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.TopicBean;

import java.util.List;

/** A list of topics (id and name); the JSON name "result" is a guess. */
public class TopicListByTypeRsp extends Rsp {

    private List<TopicBean> result;

    public List<TopicBean> getResult() {
        return result;
    }

    public void setResult(List<TopicBean> result) {
        this.result = result;
    }
}
