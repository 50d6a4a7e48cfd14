/*
 * Holds the settings from a user's most recent live session as int flags plus the user id, each
 * with a plain getter and setter and no validation. A field that is never set stays at Java's
 * default of 0, so a reader cannot tell an unset flag from one explicitly set to 0.
 */
package com.vv51.mvbox.repository.entities.http;

public class LastLiveSettingInfo {
    private int authorLineInviteState;
    private int autoStartWishState;
    private int hideTicketState;
    private int hideUserInfoState;
    private int jiaBinGiftState;
    private int liveAnchorSingReport;
    private int matchState;
    private int singFreeSongState;
    /**
     * General state value kept beside the named feature flags; nothing here ties it to them.
     */
    private int state;
    /**
     * The only long field; every flag above is an int.
     */
    private long userId;

    public int getAuthorLineInviteState() {
        return authorLineInviteState;
    }

    public int getAutoStartWishState() {
        return autoStartWishState;
    }

    public int getHideTicketState() {
        return hideTicketState;
    }

    public int getHideUserInfoState() {
        return hideUserInfoState;
    }

    public int getJiaBinGiftState() {
        return jiaBinGiftState;
    }

    public int getLiveAnchorSingReport() {
        return liveAnchorSingReport;
    }

    public int getMatchState() {
        return matchState;
    }

    public int getSingFreeSongState() {
        return singFreeSongState;
    }

    public int getState() {
        return state;
    }

    public long getUserId() {
        return userId;
    }

    /**
     * Setters store any int as given; no range or allowed set of values is enforced.
     */
    public void setAuthorLineInviteState(int authorLineInviteState) {
        this.authorLineInviteState = authorLineInviteState;
    }

    public void setAutoStartWishState(int autoStartWishState) {
        this.autoStartWishState = autoStartWishState;
    }

    public void setHideTicketState(int hideTicketState) {
        this.hideTicketState = hideTicketState;
    }

    public void setHideUserInfoState(int hideUserInfoState) {
        this.hideUserInfoState = hideUserInfoState;
    }

    public void setJiaBinGiftState(int jiaBinGiftState) {
        this.jiaBinGiftState = jiaBinGiftState;
    }

    public void setLiveAnchorSingReport(int liveAnchorSingReport) {
        this.liveAnchorSingReport = liveAnchorSingReport;
    }

    public void setMatchState(int matchState) {
        this.matchState = matchState;
    }

    public void setSingFreeSongState(int singFreeSongState) {
        this.singFreeSongState = singFreeSongState;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
