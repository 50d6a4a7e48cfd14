/*
 * Holds a family's profile: its live room and a separate voice chat room, counts and ranks, notice
 * popup flags and a wealth-hiding flag. All of these are plain fields with getters and setters,
 * and values are stored as given with no checks. The one derived result is isHideWealth, which
 * compares hideMoney with the HIDE_WEALTH marker.
 */
package com.vv51.mvbox.repository.entities;

import com.vv51.mvbox.repository.entities.http.OfficialNoticeRsp;

public class FamilyInfo {
    /**
     * Short state of the live room named by roomID and roomName. It is kept apart from the voice
     * chat room's newRoomStatus.
     */
    private short roomState;
    private int memberNum;
    private long familyID;
    private String name;
    private String photo;
    private String notice;
    private long level;
    private String roomName;
    /**
     * An int, while newRoomID is a long, so the two room ids do not share a type.
     */
    private int roomID;
    private long leader;
    /**
     * Family state, separate from roomState and authState. No values are checked here.
     */
    private short state;
    private long score;
    private short authState;
    private String authStateLevel;
    private long popularity;
    private long onlineNum;
    /**
     * Numeric type. familyTypeName is set on its own, and nothing keeps the two in agreement.
     */
    private int familyType;
    private String familyTypeName;//家族类型名称

    /**
     * rank is an int while hotRank is a long. Both are plain stored values.
     */
    private int rank;
    private long hotRank;
    private long hotPopularity;

    private int workNum;//帖子数量
    private int articleNum;//动态数量
    /**
     * Free-text tags, null until set.
     */
    private String tag1;
    private String tag2;

    private int removeUserState;//直播间踢人权限

    /**
     * 语聊房
     * */
    private int hasNewRoom;//该家族是否拥有独立语聊房
    /**
     * The voice chat room id. hasNewRoom is held as an int, not a boolean, and no helper here
     * converts it.
     */
    private long newRoomID;
    private String newRoomName;
    private int newRoomStatus;//语聊房开播状态
    private int imgType;//0为图片 2为动图
    private String newRoomCover;
    private String roomCover;
    private long newOnlineNum;//在线人数(语聊房)
    /**
     * A string, unlike removeUserState, which is an int. Both are returned exactly as stored.
     */
    private String newRoomManageStatus;//语聊房管理权限

    /**
     * 家族公告弹窗
     * */
    private OfficialNoticeRsp.Result officialNotice;
    private boolean familyLeaderNoticeDisplay;//是否显示族长公告弹窗
    private boolean familyNoticeDisplay;//是否显示家族公告/官方公告

    /**
     * An instance field even though it never changes. It is the only value for which isHideWealth
     * returns true.
     */
    private final int HIDE_WEALTH = 1;//该标识 1 代表需要隐藏财富值
    /**
     * Defaults to 0, so wealth is shown until a 1 is set.
     */
    private int hideMoney;

    public int getArticleNum() {
        return articleNum;
    }

    public short getAuthState() {
        return authState;
    }

    public String getAuthStateLevel() {
        return authStateLevel;
    }

    public long getFamilyID() {
        return familyID;
    }

    public int getFamilyType() {
        return familyType;
    }

    public String getFamilyTypeName() {
        return familyTypeName;
    }

    /**
     * Returns the raw int, so callers make their own comparison.
     */
    public int getHasNewRoom() {
        return hasNewRoom;
    }

    public int getHideMoney() {
        return hideMoney;
    }

    public long getHotPopularity() {
        return hotPopularity;
    }

    public long getHotRank() {
        return hotRank;
    }

    public int getImgType() {
        return imgType;
    }

    public long getLeader() {
        return leader;
    }

    public long getLevel() {
        return level;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public String getName() {
        return name;
    }

    public long getNewOnlineNum() {
        return newOnlineNum;
    }

    public String getNewRoomCover() {
        return newRoomCover;
    }

    public long getNewRoomID() {
        return newRoomID;
    }

    public String getNewRoomManageStatus() {
        return newRoomManageStatus;
    }

    public String getNewRoomName() {
        return newRoomName;
    }

    public int getNewRoomStatus() {
        return newRoomStatus;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Returns the held reference, which is null when no notice was set.
     */
    public OfficialNoticeRsp.Result getOfficialNotice() {
        return officialNotice;
    }

    public long getOnlineNum() {
        return onlineNum;
    }

    public String getPhoto() {
        return photo;
    }

    public long getPopularity() {
        return popularity;
    }

    public int getRank() {
        return rank;
    }

    public int getRemoveUserState() {
        return removeUserState;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public int getRoomID() {
        return roomID;
    }

    public String getRoomName() {
        return roomName;
    }

    public short getRoomState() {
        return roomState;
    }

    public long getScore() {
        return score;
    }

    public short getState() {
        return state;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public int getWorkNum() {
        return workNum;
    }

    /**
     * Both popup flags default to false until set.
     */
    public boolean isFamilyLeaderNoticeDisplay() {
        return familyLeaderNoticeDisplay;
    }

    public boolean isFamilyNoticeDisplay() {
        return familyNoticeDisplay;
    }

    /**
     * 该标识 1 代表需要隐藏财富值
     * */
    public boolean isHideWealth() {
        // Reads through getHideMoney. A value of 1 gives true; 0, 2 or a negative value gives
        // false.
        return getHideMoney() == HIDE_WEALTH;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setAuthState(short authState) {
        this.authState = authState;
    }

    public void setAuthStateLevel(String authStateLevel) {
        this.authStateLevel = authStateLevel;
    }

    public void setFamilyID(long familyID) {
        this.familyID = familyID;
    }

    public void setFamilyLeaderNoticeDisplay(boolean familyLeaderNoticeDisplay) {
        this.familyLeaderNoticeDisplay = familyLeaderNoticeDisplay;
    }

    public void setFamilyNoticeDisplay(boolean familyNoticeDisplay) {
        this.familyNoticeDisplay = familyNoticeDisplay;
    }

    public void setFamilyType(int familyType) {
        this.familyType = familyType;
    }

    public void setFamilyTypeName(String familyTypeName) {
        this.familyTypeName = familyTypeName;
    }

    public void setHasNewRoom(int hasNewRoom) {
        this.hasNewRoom = hasNewRoom;
    }

    /**
     * Accepts any int, but only 1 hides wealth in isHideWealth.
     */
    public void setHideMoney(int hideMoney) {
        this.hideMoney = hideMoney;
    }

    public void setHotPopularity(long hotPopularity) {
        this.hotPopularity = hotPopularity;
    }

    public void setHotRank(long hotRank) {
        this.hotRank = hotRank;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public void setLeader(long leader) {
        this.leader = leader;
    }

    public void setLevel(long level) {
        this.level = level;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewOnlineNum(long newOnlineNum) {
        this.newOnlineNum = newOnlineNum;
    }

    public void setNewRoomCover(String newRoomCover) {
        this.newRoomCover = newRoomCover;
    }

    /**
     * Takes a long, unlike setRoomID, which takes an int.
     */
    public void setNewRoomID(long newRoomID) {
        this.newRoomID = newRoomID;
    }

    public void setNewRoomManageStatus(String newRoomManageStatus) {
        this.newRoomManageStatus = newRoomManageStatus;
    }

    public void setNewRoomName(String newRoomName) {
        this.newRoomName = newRoomName;
    }

    public void setNewRoomStatus(int newRoomStatus) {
        this.newRoomStatus = newRoomStatus;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setOfficialNotice(OfficialNoticeRsp.Result officialNotice) {
        this.officialNotice = officialNotice;
    }

    public void setOnlineNum(long onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRemoveUserState(int removeUserState) {
        this.removeUserState = removeUserState;
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    /**
     * Takes an int, so a caller holding a long id must narrow it first.
     */
    public void setRoomID(int roomID) {
        this.roomID = roomID;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRoomState(short roomState) {
        this.roomState = roomState;
    }

    public void setScore(long score) {
        this.score = score;
    }

    public void setState(short state) {
        this.state = state;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setWorkNum(int workNum) {
        this.workNum = workNum;
    }

}
