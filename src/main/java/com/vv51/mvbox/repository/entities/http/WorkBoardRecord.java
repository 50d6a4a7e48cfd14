package com.vv51.mvbox.repository.entities.http;

/**
 * One entry of a user's board record (a work or a short video that made a board): the work, the
 * board's name and the score it had there. The field names are a guess: the tree holds no reply.
 */
public class WorkBoardRecord {
    private long avId;
    private String name;
    private String billboardName;
    private Integer score;

    public long getAvId() {
        return avId;
    }

    public void setAvId(long avId) {
        this.avId = avId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBillboardName() {
        return billboardName;
    }

    public void setBillboardName(String billboardName) {
        this.billboardName = billboardName;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
