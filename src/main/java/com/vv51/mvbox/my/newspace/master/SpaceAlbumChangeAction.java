/*
 * Holds one album change: an album id, a change type, a name, a cover path and an AlbumState.
 * Values are read and written through plain getters and setters with no checks. Until a setter
 * runs, the id and type are zero and the strings and state are null.
 */
package com.vv51.mvbox.my.newspace.master;

public class SpaceAlbumChangeAction {

    /**
     * These three values are the only non-null states; nothing in this class moves between them by
     * itself.
     */
    public enum AlbumState{
        IDLE, DELETE_ALBUM, UPDATE_ALBUM
    }

    public long getAlbumId() {
        return albumId;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getAlbumName() {
        return albumName;
    }

    public AlbumState getState() {
        return state;
    }

    public String getCoverPath() {
        return coverPath;
    }

    private int changeType;

    private long albumId;

    private String coverPath;

    private String albumName;

    private AlbumState state;

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public void setState(AlbumState state) {
        this.state = state;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }
}
