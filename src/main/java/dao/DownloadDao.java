/*
 * A downloaded song record: its title, singer, numeric id, length and chorus settings. It exposes
 * getters only; it has no setters and no constructor arguments.
 */
package dao;

/** A downloaded song record: the song, its singer and its chorus settings. */
public class DownloadDao {
    private String song;
    private String singer;
    private long songid;
    private int songTime;
    /**
     * Realtime chorus flag; the two part fields and chorusPartDefine describe how the chorus parts
     * are assigned.
     */
    private boolean realtimeChorus;
    private int inviterChorusPart;
    private int invitedChorusPart;
    private String chorusPartDefine;

    public String getSong() {
        return song;
    }

    public String getSinger() {
        return singer;
    }

    public long getSongid() {
        return songid;
    }

    public int getSongTime() {
        return songTime;
    }

    public boolean isRealtimeChorus() {
        return realtimeChorus;
    }

    public int getInviterChorusPart() {
        return inviterChorusPart;
    }

    public int getInvitedChorusPart() {
        return invitedChorusPart;
    }

    public String getChorusPartDefine() {
        return chorusPartDefine;
    }
}
