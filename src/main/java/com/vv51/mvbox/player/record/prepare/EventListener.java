package com.vv51.mvbox.player.record.prepare;

import com.vv51.mvbox.vvlive.master.proto.rsp.GetLiveDrawPicRsp;

import java.util.ArrayList;
import java.util.List;

/** Who waits for the result of deleting a keying picture (by draw id); what sends that result is not in the tree. */
public class EventListener {

    public interface Callback {
        void onDeleteResult(boolean result);
    }

    private static final EventListener INSTANCE = new EventListener();

    private final List<Object[]> waiting = new ArrayList<>();

    public static EventListener getInstance() {
        return INSTANCE;
    }

    public synchronized void register(GetLiveDrawPicRsp.LiveDrawPic pic, Callback callback) {
        waiting.add(new Object[]{pic.getDrawId(), callback});
    }
}
