package com.vv51.mvbox.adapter;

import android.content.Context;

import com.vv51.mvbox.repository.entities.WorkVisitor;
import com.vv51.mvbox.vvlive.master.proto.rsp.DataLimitCfgItem;

import java.util.List;

/** The visitors of a user's works (the recent visitors page's second tab): who saw which work. */
public class WorkVisitorAdapter extends BaseVisitorAdapter<WorkVisitor> {

    /** The user whose works were visited. */
    private String userId;

    public WorkVisitorAdapter(Context context, List<WorkVisitor> visitors) {
        super(context, visitors);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    protected DataLimitCfgItem getLimitItem(WorkVisitor visitor) {
        return visitor.getBindDataLimitItem();
    }

    @Override
    protected String getName(WorkVisitor visitor) {
        return visitor.getNickName();
    }

    @Override
    protected String getInfo(WorkVisitor visitor) {
        return visitor.getTitle();
    }
}
