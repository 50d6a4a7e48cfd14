package com.vv51.mvbox.portal.pipline;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The welfare bound so far (WelfareManager's data), by welfareKey (type and id), in the order it
 * came. Expired items are not bound; a clear item takes away the bound items of its kind. A
 * listener gets the bound items of its kind, each bound to it by addWelfareInfo. Used on the main
 * thread only.
 */
public class WelfareDataHandler {

    private final Map<String, IWelfare> bound = new LinkedHashMap<>();

    /** Binds one item; true when listeners are to hear of it (a clear item: when it took some away). */
    public boolean bindWelfare(IWelfare welfare) {
        if (welfare == null) {
            return false;
        }
        if (welfare instanceof WelfareClearItem) {
            WelfareClearItem clear = (WelfareClearItem) welfare;
            List<IWelfare> removed = new ArrayList<>();
            for (Iterator<IWelfare> it = bound.values().iterator(); it.hasNext(); ) {
                IWelfare item = it.next();
                if (item.welfareType() == clear.clearedType()) {
                    removed.add(item);
                    it.remove();
                }
            }
            clear.setCleared(removed);
            return !removed.isEmpty();
        }
        if (welfare.isInvalidData()) {
            return false;
        }
        bound.put(welfare.welfareKey(), welfare);
        return true;
    }

    /** Binds the valid items of a list; returns them. */
    public List<IWelfare> bindWelfareList(List<IWelfare> list) {
        List<IWelfare> result = new ArrayList<>();
        for (IWelfare welfare : list) {
            if (!(welfare instanceof WelfareClearItem) && bindWelfare(welfare)) {
                result.add(welfare);
            }
        }
        return result;
    }

    /** The bound, valid items the listener takes, as addWelfareInfo binds each to it. */
    public List<IWelfare> getWelfareList(IWelfareListener<? extends IWelfare> listener) {
        List<IWelfare> result = new ArrayList<>();
        for (IWelfare welfare : bound.values()) {
            if (welfare.isInvalidData() || !WelfareDispatcher.accepts(listener, welfare)) {
                continue;
            }
            IWelfare info = welfare.addWelfareInfo(listener);
            if (info != null) {
                result.add(info);
            }
        }
        return result;
    }

    /** Takes away the bound item of that type and id; returns it, or null when none is bound. */
    public IWelfare removeWelfare(int welfareType, long welfareId) {
        return bound.remove(welfareType + "_" + welfareId);
    }

    public void removeInvalidData() {
        bound.values().removeIf(IWelfare::isInvalidData);
    }
}
