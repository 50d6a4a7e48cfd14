/*
 * Data for one chat-room tab entry in the song square; it adds an on-mic total count and an
 * official-data flag to the shared tab detail fields, with plain getters and setters.
 */
package com.vv51.mvbox.repository.entities.vvsing;

import com.vv51.mvbox.repository.entities.SongSquareCommonTabDetailBean;

public class VvsingSongSquareChatRoomTabDetailBean extends SongSquareCommonTabDetailBean {
    private int onMicTotalCount;
    private boolean isOfficialData;

    public int getOnMicTotalCount() {
        return onMicTotalCount;
    }

    public boolean isOfficialData() {
        return isOfficialData;
    }

    public void setOfficialData(boolean officialData) {
        isOfficialData = officialData;
    }

    public void setOnMicTotalCount(int onMicTotalCount) {
        this.onMicTotalCount = onMicTotalCount;
    }
}
