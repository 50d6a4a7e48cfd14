package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.repository.entities.WorksPraiseBean;

import java.util.List;

public class WorksPraiseListRsp extends Rsp {
    private List<WorksPraiseBean> praises;

    /** The users who liked the work, this page of them. */
    public List<WorksPraiseBean> getPraises() {
        return praises;
    }

    public void setPraises(List<WorksPraiseBean> praises) {
        this.praises = praises;
    }
}
