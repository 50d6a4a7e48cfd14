package com.vv51.mvbox.portal.pipline;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A request, sent through the welfare queue, to clear one kind of welfare: TYPE_CLEAR_RED_PACKET
 * (100) clears the red packets (2), 101 the lucky bags (3), 102 the treasure boxes (4).
 * WelfareDataHandler puts the items it took away in it; handed to a listener, it takes them away
 * from the listener.
 */
public class WelfareClearItem implements IWelfare {

    private final int welfareType;
    private final List<IWelfare> cleared = new ArrayList<>();

    public WelfareClearItem(int welfareType) {
        this.welfareType = welfareType;
    }

    /** The kind of welfare this item clears. */
    public int clearedType() {
        return welfareType - TYPE_CLEAR_RED_PACKET + TYPE_RED_PACKET;
    }

    void setCleared(List<IWelfare> items) {
        cleared.clear();
        cleared.addAll(items);
    }

    public List<IWelfare> getCleared() {
        return cleared;
    }

    @Override
    public int welfareType() {
        return welfareType;
    }

    @Override
    public String welfareKey() {
        return welfareType + "_" + welfareId();
    }

    @Override
    public long welfareId() {
        return 0;
    }

    @Override
    public boolean isInvalidData() {
        return false;
    }

    @Override
    public IWelfare addWelfareInfo(IWelfareListener<? extends IWelfare> listener) {
        return null;
    }

    @Override
    public void removeWelfare(IWelfareListener<? extends IWelfare> listener) {
    }

    @Override
    public void invokeListener(IWelfareListener<? extends IWelfare> listener) {
        for (IWelfare welfare : cleared) {
            if (WelfareDispatcher.accepts(listener, welfare)) {
                welfare.removeWelfare(listener);
            }
        }
    }
}
