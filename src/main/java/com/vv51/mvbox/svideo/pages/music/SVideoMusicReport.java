package com.vv51.mvbox.svideo.pages.music;

import statistics.EventTracker;

/**
 * The music rows' statistics: each tap is an event of the page the list is on, named by its
 * action, with the list's keyword, tag, position and session (no event without the list's data).
 */
public final class SVideoMusicReport {

    private SVideoMusicReport() {
    }

    public static void reportClick(SVideoMusicReportData data) {
        report(data, "click");
    }

    public static void reportCut(SVideoMusicReportData data) {
        report(data, "cut");
    }

    public static void reportUsed(SVideoMusicReportData data) {
        report(data, "use");
    }

    public static void reportDelete(SVideoMusicReportData data) {
        report(data, "delete");
    }

    /** type: 1 collects the music, 0 takes it out of the collection. */
    public static void reportCollect(SVideoMusicReportData data, int type) {
        EventTracker event = build(data, "collect");
        if (event != null) {
            event.setType(type).report();
        }
    }

    private static void report(SVideoMusicReportData data, String action) {
        EventTracker event = build(data, action);
        if (event != null) {
            event.report();
        }
    }

    private static EventTracker build(SVideoMusicReportData data, String action) {
        if (data == null) {
            return null;
        }
        return EventTracker.getInstance()
                .page(data.getFromPage() == null ? "" : data.getFromPage().getPageName())
                .action(action)
                .setKeyword(data.getKeyword())
                .setTag(data.getTag())
                .setPosition(data.getPosition())
                .setSessionId(data.getSessionId());
    }
}
