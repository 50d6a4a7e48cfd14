package com.vv51.mvbox.bigvideo;

import java.util.ArrayList;
import java.util.List;

/** The big video play services that are alive, and the one that plays now. */
public final class DownloadDao {

    private static final DownloadDao INSTANCE = new DownloadDao();

    private final List<IBigVideoPlayService> services = new ArrayList<>();
    private IBigVideoPlayService current;

    private DownloadDao() {
    }

    public static DownloadDao getInstance() {
        return INSTANCE;
    }

    void add(IBigVideoPlayService service) {
        services.add(service);
    }

    void remove(IBigVideoPlayService service) {
        services.remove(service);
        if (current == service) {
            current = null;
        }
    }

    void setCurrent(IBigVideoPlayService service) {
        current = service;
    }

    public boolean isCurrent(IBigVideoPlayService service) {
        return service != null && service == current;
    }

    /** A new detail page starts with no other big video playing. */
    public void reset() {
        pauseAll();
        current = null;
    }

    /** Whether the players' rotation is locked; nothing in the program locks it. */
    public boolean isLocked() {
        return false;
    }

    public void pauseAll() {
        for (IBigVideoPlayService service : new ArrayList<>(services)) {
            service.pause();
        }
    }
}
