package com.vv51.mvbox.portal.pipline;

import com.vv51.mvbox.repository.entities.IWelfare;
import com.vv51.mvbox.repository.entities.IWelfareListener;

import java.util.ArrayList;
import java.util.List;

/**
 * WelfareManager's channels: the registered listeners, each of one welfare kind (TYPE_ALL: every
 * kind); an item goes to the listeners of its kind that don't filter it out, through the item's
 * own listener overload (invokeListener, removeWelfare). Used on the main thread only.
 */
public class WelfareDispatcher {

    private final List<IWelfareListener<? extends IWelfare>> listeners = new ArrayList<>();

    /** Whether the listener takes the item: of its kind, and not filtered out (filterWelfare true). */
    static boolean accepts(IWelfareListener<? extends IWelfare> listener, IWelfare welfare) {
        return takesType(listener, welfare.welfareType()) && !listener.filterWelfare(welfare);
    }

    private static boolean takesType(IWelfareListener<? extends IWelfare> listener, int welfareType) {
        return listener.welfareType() == IWelfare.TYPE_ALL || listener.welfareType() == welfareType;
    }

    public void addListener(IWelfareListener<? extends IWelfare> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IWelfareListener<? extends IWelfare> listener) {
        listeners.remove(listener);
    }

    /** A new item to the listeners that take it; a clear item to every listener (it takes away only what each took). */
    public void dispatchWelfare(IWelfare welfare) {
        for (IWelfareListener<? extends IWelfare> listener : new ArrayList<>(listeners)) {
            if (welfare instanceof WelfareClearItem || accepts(listener, welfare)) {
                welfare.invokeListener(listener);
            }
        }
    }

    /** A whole list of one kind to each listener of that kind, as the items it does not filter out. */
    public void dispatchWelfareList(int welfareType, List<IWelfare> list) {
        for (IWelfareListener<? extends IWelfare> listener : new ArrayList<>(listeners)) {
            if (takesType(listener, welfareType)) {
                dispatchToListener(list, listener);
            }
        }
    }

    /** The items the listener takes, as one list to its handleAllWelfare (nothing when none). */
    @SuppressWarnings("unchecked")
    public void dispatchToListener(List<IWelfare> list, IWelfareListener<? extends IWelfare> listener) {
        List<IWelfare> taken = new ArrayList<>();
        for (IWelfare welfare : list) {
            if (accepts(listener, welfare)) {
                taken.add(welfare);
            }
        }
        if (!taken.isEmpty()) {
            ((IWelfareListener<IWelfare>) listener).handleAllWelfare(taken);
        }
    }

    /** Takes a removed item away from the listeners that took it. */
    public void removeWelfare(IWelfare welfare) {
        if (welfare == null) {
            return;
        }
        for (IWelfareListener<? extends IWelfare> listener : new ArrayList<>(listeners)) {
            if (accepts(listener, welfare)) {
                welfare.removeWelfare(listener);
            }
        }
    }
}
