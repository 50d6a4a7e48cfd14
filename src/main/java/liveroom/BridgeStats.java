package liveroom;

import com.vv51.mvbox.vvlive.master.proto.rsp.PushLiveInfo;

import java.io.Serializable;

/**
 * What a page hands the live room screen it opens: the live to watch, where it was entered from
 * (the entry's type and name, the source it is reported under) and the caller's flag.
 */
public class BridgeStats implements Serializable {
    private boolean flag;
    private PushLiveInfo liveInfo;
    private int entryType;
    private String entryName;
    private String source = "";

    public BridgeStats setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    public BridgeStats setLiveInfo(PushLiveInfo liveInfo) {
        this.liveInfo = liveInfo;
        return this;
    }

    public BridgeStats setEntryType(int entryType) {
        this.entryType = entryType;
        return this;
    }

    public BridgeStats setEntryName(String entryName) {
        this.entryName = entryName;
        return this;
    }

    public BridgeStats setSource(String source) {
        this.source = source;
        return this;
    }

    public PushLiveInfo getLiveInfo() {
        return liveInfo;
    }

    public int getEntryType() {
        return entryType;
    }

    public String getEntryName() {
        return entryName;
    }

    public String getSource() {
        return source;
    }
}
