/*
 * Holds a remote PK contribution response: an int result code and a list of contribution entries,
 * each wrapping the sending user as a LiveUser.
 */
package com.vv51.mvbox.repository.entities.http;

import com.vv51.mvbox.vvlive.master.proto.rsp.LiveUser;

import java.util.List;

public class LiveRemotePKContributionRsp extends Rsp {
    private int result;
    /**
     * Returned as the stored reference, not copied; it is null until setLiveRemotePKContributions
     * runs.
     */
    private List<LiveRemotePKContributions> liveRemotePKContributions;

    public List<LiveRemotePKContributions> getLiveRemotePKContributions() {
        return liveRemotePKContributions;
    }

    public int getResult() {
        return result;
    }

    public void setLiveRemotePKContributions(List<LiveRemotePKContributions> liveRemotePKContributions) {
        this.liveRemotePKContributions = liveRemotePKContributions;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Wraps only the sender's LiveUser; getSendUserInfo is null until set.
     */
    public static class LiveRemotePKContributions {
        private LiveUser sendUserInfo;

        public LiveUser getSendUserInfo() {
            return sendUserInfo;
        }

        public void setSendUserInfo(LiveUser sendUserInfo) {
            this.sendUserInfo = sendUserInfo;
        }
    }

}
