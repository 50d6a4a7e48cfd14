package com.vv51.mvbox.vpian.publish;

import com.vv51.mvbox.vpian.master.VPMainEditMaster;

/**
 * The article being edited: its edit master (the content beans), the topic it is published to
 * and its contribute choice (-1 while not chosen).
 */
public class VPEditModel {
    private VPMainEditMaster vpMainEditMaster;
    private long topicId;
    private String topicName;
    private int contribute = -1;

    public VPMainEditMaster getVPMainEditMaster() {
        return vpMainEditMaster;
    }

    public void setVPMainEditMaster(VPMainEditMaster vpMainEditMaster) {
        this.vpMainEditMaster = vpMainEditMaster;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public int getContribute() {
        return contribute;
    }

    public void setContribute(int contribute) {
        this.contribute = contribute;
    }
}
