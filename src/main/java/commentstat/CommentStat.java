/*
 * Keeps one process-wide map from int keys to Records. A Record is created on first request and
 * then reused, and each Record holds one content id.
 */
package commentstat;

import android.util.SparseArray;

/** The comment statistics of each screen (keyed by the screen's hash): which content it comments on. */
public final class CommentStat {

    private static final CommentStat INSTANCE = new CommentStat();

    private final SparseArray<Record> records = new SparseArray<>();

    public static CommentStat getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two threads asking for the same new key get one shared Record. Nothing
     * here removes entries, so a key keeps its Record.
     */
    public synchronized Record obtain(int key) {
        Record record = records.get(key);
        if (record == null) {
            record = new Record();
            records.put(key, record);
        }
        return record;
    }

    public static class Record {
        private long contentId;

        /**
         * Returns this so a call can chain straight after obtain.
         */
        public Record setContentId(long contentId) {
            this.contentId = contentId;
            return this;
        }

        public long getContentId() {
            return contentId;
        }
    }
}
