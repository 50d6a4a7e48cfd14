/*
 * Wraps one EventTracker made by EventTracker.detailShow: each setter forwards its value to that
 * tracker and returns this, while the page id and refer stay on this object. report writes refer
 * into the tracker last and then logs the event. The page id is only read back through its getter
 * and is never written into the event.
 */
package statbuilder;

import statistics.EventTracker;

/**
 * The short video page's view stat: the page's id and where it was entered from (refer), then the
 * video on screen, sent by report.
 */
public class SmartVideoDetailStat {
    private final String pageId;
    private final String refer;
    private final EventTracker tracker = EventTracker.detailShow();

    public SmartVideoDetailStat(String pageId, String refer) {
        // A null page id or refer becomes an empty string, so the getters and the refer field
        // never hold null.
        this.pageId = pageId == null ? "" : pageId;
        this.refer = refer == null ? "" : refer;
    }

    public String getPageId() {
        return pageId;
    }

    public String getRefer() {
        return refer;
    }

    public SmartVideoDetailStat setUserId(long userId) {
        tracker.setUserId(userId);
        return this;
    }

    public SmartVideoDetailStat setVideoId(String videoId) {
        tracker.setVideoId(videoId);
        return this;
    }

    public SmartVideoDetailStat setSourceType(String sourceType) {
        tracker.setSourceType(sourceType);
        return this;
    }

    public SmartVideoDetailStat setExpUserId(Object expUserId) {
        tracker.setExpUserId(expUserId);
        return this;
    }

    public SmartVideoDetailStat setPosition(int position) {
        tracker.setPosition(position);
        return this;
    }

    public SmartVideoDetailStat setRecommendInfo(Object requestId, Object expId) {
        tracker.setRecommendInfo(requestId, expId);
        return this;
    }

    public SmartVideoDetailStat setAlgorithmName(String name) {
        tracker.setAlgorithmName(name);
        return this;
    }

    public void report() {
        tracker.setRefer(refer).report();
    }
}
