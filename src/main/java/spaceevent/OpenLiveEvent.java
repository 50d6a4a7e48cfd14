package spaceevent;

import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

/** Asks the short video page (its hash) to open the author's live room. */
public class OpenLiveEvent {
    private final int pageHash;
    private final PushLiveInfo liveInfo;

    public OpenLiveEvent(int pageHash, PushLiveInfo liveInfo) {
        this.pageHash = pageHash;
        this.liveInfo = liveInfo;
    }

    public int getPageHash() {
        return pageHash;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }
}
