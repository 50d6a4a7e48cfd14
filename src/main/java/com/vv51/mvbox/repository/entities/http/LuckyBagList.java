/*
 * Holds a user's view of a lucky bag as Serializable data: the distribution flag, finish state,
 * user counts, the winner list of nested User entries, the notes type and name, the user's
 * participation state and the LuckyBag itself. getNotesName passes the stored name through
 * ContentDecoder.decode on every read, while setNotesName stores the raw text.
 * isDistributableSuccess turns the int flag into a boolean.
 */
package com.vv51.mvbox.repository.entities.http;

import codec.ContentDecoder;

import java.io.Serializable;
import java.util.List;

public class LuckyBagList implements Serializable{
    private static final long serialVersionUID = 1L;

    /**
     * 1 可分配
     */
    private int distributableOrNot;
    private long endTime;

    private boolean finishOrNot;
    private int finishTaskUserCount;
    private int loveLevel;
    private int luckyUserCount;
    private List<User> luckyUserList;
    /**
     * Kept in raw form; only the getter decodes it.
     */
    private String notesName;
    /*
    0 吃3朵花
    1 等侄爵(包括车标财神)
    2 送侄爵(包括车标财神)
    */
    private int notesType;
    /**
     * 0: 没参与 1：参与已领取 2：参与未领取
     */
    private int userNotes;


    public int getDistributableOrNot() {
        return distributableOrNot;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getFinishTaskUserCount() {
        return finishTaskUserCount;
    }

    public int getLoveLevel() {
        return loveLevel;
    }

    public LuckyBag getLuckyBag() {
        return luckyBag;
    }

    public int getLuckyUserCount() {
        return luckyUserCount;
    }

    public List<User> getLuckyUserList() {
        return luckyUserList;
    }

    /**
     * Decodes on each call, so a value passed to setNotesName and read back here comes out decoded
     * and may differ from what was set.
     */
    public String getNotesName() {
        return ContentDecoder.decode(notesName);
    }

    public int getNotesType() {
        return notesType;
    }

    public int getUserNotes() {
        return userNotes;
    }

    /**
     * Only the exact value 1 gives true; 0 and any other value give false.
     */
    public boolean isDistributableSuccess() {
        return distributableOrNot == 1;
    }

    public boolean isFinishOrNot() {
        return finishOrNot;
    }

    public void setDistributableOrNot(int distributableOrNot) {
        this.distributableOrNot = distributableOrNot;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinishOrNot(boolean finishOrNot) {
        this.finishOrNot = finishOrNot;
    }

    public void setFinishTaskUserCount(int finishTaskUserCount) {
        this.finishTaskUserCount = finishTaskUserCount;
    }

    public void setLoveLevel(int loveLevel) {
        this.loveLevel = loveLevel;
    }

    public void setLuckyBag(LuckyBag luckyBag) {
        this.luckyBag = luckyBag;
    }

    public void setLuckyUserCount(int luckyUserCount) {
        this.luckyUserCount = luckyUserCount;
    }

    public void setLuckyUserList(List<User> luckyUserList) {
        this.luckyUserList = luckyUserList;
    }

    public void setNotesName(String notesName) {
        this.notesName = notesName;
    }

    public void setNotesType(int notesType) {
        this.notesType = notesType;
    }

    public void setUserNotes(int userNotes) {
        this.userNotes = userNotes;
    }

    /**
     * Declared after its accessors, which does not affect them. It must stay a Serializable type,
     * as LuckyBag is, or serializing this class will fail.
     */
    private LuckyBag luckyBag;


    /**
     * Wraps one User; unlike User it does not implement Serializable, so it cannot be serialized
     * on its own.
     */
    public static class LuckyNotityUser {
        private User finishLuckyBagTask;

        public User getFinishLuckyBagTask() {
            return finishLuckyBagTask;
        }

        public void setFinishLuckyBagTask(User finishLuckyBagTask) {
            this.finishLuckyBagTask = finishLuckyBagTask;
        }
    }

    /**
     * Serializable because the enclosing list holds these entries; count is kept as a String, not
     * a number.
     */
    public static class User implements Serializable{
        private static final long serialVersionUID = 1L;
        private String count;
        private long luckyBagId;
        private String nickName;
        private String photo;
        private long userId;

        public String getCount() {
            return count;
        }

        public long getLuckyBagId() {
            return luckyBagId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPhoto() {
            return photo;
        }

        public long getUserId() {
            return userId;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setLuckyBagId(long luckyBagId) {
            this.luckyBagId = luckyBagId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
