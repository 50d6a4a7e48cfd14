/*
 * Decorates another song for an activity: the type enum reports SONG_ACTIVITY, and the stat types,
 * bundle filling, string form, local and net checks and conversions all go to the wrapped song.
 * The activity id and name are kept only in this wrapper and are never passed to the wrapped song.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;

/** A song sung for an activity: wraps the song and carries the activity's id and name. */
public class ActivitySong extends Song {
    /**
     * Every delegating method dereferences this field, so a null song makes all of them throw.
     */
    private final Song mSong;
    private int activityId;
    private String activityName;

    public ActivitySong(Song song) {
        mSong = song;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    @Override
    public String getStatIORecordType() {
        return mSong.getStatIORecordType();
    }

    @Override
    public String getStatIOZpSourceType() {
        return mSong.getStatIOZpSourceType();
    }

    @Override
    public ESongDecorator getTypeEnum() {
        // Reports the activity type whatever type the wrapped song itself has.
        return ESongDecorator.SONG_ACTIVITY;
    }

    @Override
    protected void fillFromBundle(Bundle bundle) {
        mSong.fillFromBundle(bundle);
    }

    @Override
    protected String fillString() {
        return mSong.fillString();
    }

    @Override
    public boolean isLocal() {
        return mSong.isLocal();
    }

    @Override
    public boolean isNet() {
        return mSong.isNet();
    }

    @Override
    public LocalSong toLocal() {
        return mSong.toLocal();
    }

    @Override
    public NetSong toNet() {
        return mSong.toNet();
    }
}
