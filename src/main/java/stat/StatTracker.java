package stat;

import logging.Logger;

/**
 * The short-video play statistics of a page (by its context's hash): pauses, resumes and drags of
 * a video. An analytics service: it only logs.
 */
public final class StatTracker {

    private static final StatTracker INSTANCE = new StatTracker();
    private static final Logger log = Logger.create(StatTracker.class);

    private StatTracker() {
    }

    public static StatTracker getInstance() {
        return INSTANCE;
    }

    public PageStat forContext(int contextHash) {
        return new PageStat(contextHash);
    }

    public static final class PageStat {

        private final int contextHash;

        PageStat(int contextHash) {
            this.contextHash = contextHash;
        }

        public void pause(long videoId) {
            log.info("pause " + videoId + " page " + contextHash);
        }

        public void resume(long videoId) {
            log.info("resume " + videoId + " page " + contextHash);
        }

        public void startDrag(long videoId) {
            log.info("startDrag " + videoId + " page " + contextHash);
        }

        public void stopDrag(long videoId) {
            log.info("stopDrag " + videoId + " page " + contextHash);
        }
    }
}
