/*
 * Provides one shared SmallVideoUserInfo whose fields are zeroed or empty, for use where a real
 * user object is absent. The setters overridden here do nothing, so calls to them cannot change
 * the shared instance. get() returns the single instance, built lazily through the holder class.
 */
package com.vv51.mvbox.repository.entities;

import android.os.Parcel;

public class NullSmallVideoUserInfo extends SmallVideoUserInfo {

    public NullSmallVideoUserInfo(){
        super();
        // fields are assigned directly because the setters below ignore their input
        wealthScore = 0L;
        vip = 0;
        userID = 0L;
        wealthLevel = 0;
        level = 0;
        photo1 = "";
        userPhoto = "";
        nickName = "";
        singerLevel = 0;
        description = "";
        score = 0;
        gender = "";
        authType = 0;
        singerScore = 0L;
        relation = 0;
    }

    /**
     * Fills fields only through the parent's parcel constructor; the zeroing done by the no-arg
     * constructor does not run here.
     */
    public NullSmallVideoUserInfo(Parcel parcel) {
        super(parcel);
    }

    /**
     * SingletonHolder is initialised on the first call, and the JVM runs class initialisation
     * once, so every call returns the same object without locking.
     */
    public static NullSmallVideoUserInfo get(){
        return SingletonHolder.INSTANCE;
    }

    private static final class SingletonHolder {
        private static final NullSmallVideoUserInfo INSTANCE = new NullSmallVideoUserInfo();
    }

    @Override
    public void setWealthScore(long wealthScore) {
    }

    @Override
    public void setVip(int vip) {
    }

    @Override
    public void setUserID(long userID) {
    }

    @Override
    public void setWealthLevel(int wealthLevel) {
    }

    @Override
    public void setLevel(int level) {
    }

    @Override
    public void setNickName(String nickName) {
    }

    @Override
    public void setPhoto1(String photo1) {
    }

    @Override
    public void setScore(int score) {
    }

    @Override
    public void setSingerLevel(int singerLevel) {
    }

    @Override
    public void setDescription(String description) {
    }

    @Override
    public void setGender(String gender) {
    }

    @Override
    public void setAuthType(int authType) {
    }

    @Override
    public void setSingerScore(long singerScore) {
    }

    @Override
    public void setRelation(int relation) {
    }

    @Override
    public void setUserPhoto(String photo) {
    }

    private static final long serialVersionUID = 1L;
}
