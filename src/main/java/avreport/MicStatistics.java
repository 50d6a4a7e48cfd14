/*
 * Keeps one Entry of timings and media details per mic index. The Entry is created the first time
 * any setter or getter touches that index. Callers pass the mic index with every value and read a
 * whole entry back through get. reset drops every entry along with the current index.
 */
package avreport;

import android.util.SparseArray;

/**
 * The K-room's timings and media details of each mic (by mic index): stream, connect and total
 * times from the mic's start, and the show, mic user, media, server and proxy it played from.
 */
public class MicStatistics {

    /** One mic's statistics. */
    public static class Entry {
        public int streamTime;
        public int connTime;
        public int connectMediaTime;
        public int totalTime;
        public int liveType;
        public long showNo;
        public long micUserId;
        public long mediaId;
        public String serverIp = "";
        public int maxPort;
        public String proxyIp = "";
        public int proxyPort;
    }

    /**
     * SparseArray keys by int without boxing but is not thread-safe, so every access to it goes
     * through the synchronized entry or reset.
     */
    private final SparseArray<Entry> mEntries = new SparseArray<>();
    /**
     * Stays at -1 until setMicIndex is called, and returns to -1 after reset.
     */
    private int mMicIndex = -1;

    /**
     * Getters create the missing entry too, so reading an unknown index returns defaults (0 or an
     * empty string) and leaves an empty entry behind. For example, getMediaId(5) on a fresh
     * instance returns 0 and adds key 5.
     */
    private synchronized Entry entry(int index) {
        Entry entry = mEntries.get(index);
        if (entry == null) {
            entry = new Entry();
            mEntries.put(index, entry);
        }
        return entry;
    }

    public void setMicIndex(int micIndex) {
        mMicIndex = micIndex;
    }

    public void setStreamTime(int time, int index) {
        entry(index).streamTime = time;
    }

    public void setConnTime(int time, int index) {
        entry(index).connTime = time;
    }

    public void setConnectMediaTime(int time, int index) {
        entry(index).connectMediaTime = time;
    }

    public void setTotalTime(int time, int index) {
        entry(index).totalTime = time;
    }

    public void setLiveType(int liveType, int index) {
        entry(index).liveType = liveType;
    }

    public long getShowNo(int index) {
        return entry(index).showNo;
    }

    public void setShowNo(long showNo, int index) {
        entry(index).showNo = showNo;
    }

    public void setMicUserId(long micUserId, int index) {
        entry(index).micUserId = micUserId;
    }

    public long getMediaId(int index) {
        return entry(index).mediaId;
    }

    public void setMediaId(long mediaId, int index) {
        entry(index).mediaId = mediaId;
    }

    public String getServerIp(int index) {
        return entry(index).serverIp;
    }

    public void setServerIp(String serverIp, int index) {
        entry(index).serverIp = serverIp;
    }

    public void setMaxPort(int maxPort, int index) {
        entry(index).maxPort = maxPort;
    }

    public void setProxyIp(String proxyIp, int index) {
        entry(index).proxyIp = proxyIp;
    }

    public void setProxyPort(int proxyPort, int index) {
        entry(index).proxyPort = proxyPort;
    }

    /** The statistics of one mic, as KRoomReporter reports them. */
    public Entry get(int index) {
        // Returns the stored Entry itself, not a copy, so later setters on the same index change
        // what the caller holds.
        return entry(index);
    }

    /**
     * After this, each index starts over with a fresh Entry on its next use.
     */
    public synchronized void reset() {
        mEntries.clear();
        mMicIndex = -1;
    }
}
