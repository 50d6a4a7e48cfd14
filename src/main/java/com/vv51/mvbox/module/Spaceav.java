/*
 * Holds one published work's metadata, filled either through setters or from a fastjson JSONObject
 * by the second constructor, and turns it into a playable Song. The JSON constructor reads each
 * key into a field; many keys are guarded by containsKey so that defaults survive. Several getters
 * clean the raw values at read time: count and id strings fall back to "0" or "-1", and name and
 * singer name are decoded when zpSource is 0. toSong copies those cleaned values into the song's
 * net view and picks file type, lyric source and MV URL from flags set earlier. The remaining
 * helpers (isPlaying, isAvailable, isChorus, getRecordStartTime and the others) are flag tests or
 * small calculations over the same fields.
 */
package com.vv51.mvbox.module;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obleria.base.model.AuthInfo;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.media.controller.IMusicScheudler;
import com.vv51.mvbox.player.record.save.NativeSongDao;
import com.vv51.mvbox.player.record.save.template.EditTemplateData;
import com.vv51.mvbox.repository.entities.http.SongBgVideoSegment;
import com.vv51.mvbox.repository.entities.http.SpeechSpaceAvInfo;
import com.vv51.mvbox.repository.entities.http.recordtemplate.DynamicListResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundData;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateBackgroundResult;
import com.vv51.mvbox.repository.entities.http.recordtemplate.TemplateDynamicResult;
import com.vv51.mvbox.rx.fast.FastRx;
import com.vv51.mvbox.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import codec.ContentDecoder;
import logging.Logger;

/**
 * Implements Serializable so an instance can be passed whole between components; instances are
 * built by the empty constructor plus setters or by the JSON constructor below.
 */
public class Spaceav implements Serializable {
    /**
     * Fixed at 1; changing it makes Java serialization reject instances written with the old
     * value.
     */
    private static final long serialVersionUID = 1;

    /**
     * Written only by setFromeCache and read only by isFromeCache; nothing else in the class
     * consults it.
     */
    private boolean isFromeCache = false;

    /**
     * These strings start as "" so a default-built instance returns empty text, but the JSON
     * constructor assigns json.getString results directly to several of them, which leaves null
     * when a key is absent.
     */
    private String AVID = "";
    private String name = "";
    private String fileURL = "";
    private String fileType = "";
    private String frontConverUrl = "";
    private String description = "";
    private String playTimes = "";
    private String praiseTimes = "";
    private String shareTimes = "";
    private String commentTimes = "";
    private String createTime = "";
    private String KSCSongID = "";
    private String kscLink = "";
    private String nickName = "";
    private String userPhoto = "";
    private String userID = "";
    private String accompanyLink = "";
    /**
     * Stored raw; getVocalID hands out "0" instead of any empty or non-numeric value, so toSong's
     * Integer.valueOf gets digits.
     */
    private String vocalID = "";

    public String getAccompanyLink() {
        return accompanyLink;
    }

    private String createTimeByFormat = "";

    private String singerName = "";

    private String gender = "";

    private int hotNum = 0;

    private int chorusNum = 0;

    private int coverNum = 0;

    /**
     * isChorus treats 1 as a chorus and isIntermediate treats 2 as intermediate; the JSON
     * constructor leaves the default 0 when "exFileType" is missing.
     */
    private int exFileType = 0;


    /**
     * Created eagerly because the JSON constructor calls authInfo.fromJson without a null check;
     * setAuthInfo can still replace it, with null included.
     */
    private AuthInfo authInfo = new AuthInfo();

    private long flowerAmount = 0;

    /**
     * Read in the JSON constructor with getIntValue and then widened to long, so the JSON value is
     * taken as an int.
     */
    private long propAmount;

    /**
     * Public and copied straight into the net song by toSong; isGoodVoice reports true only for 1.
     */
    public int goodVoice;

    private String cover;

    private int isReading = 0;

    /**
     * When 0, getName and getSingerName pass the stored text through ContentDecoder.decode; any
     * other value returns the text unchanged.
     */
    private int zpSource;

    /**
     * The JSON constructor always stores a new RecordParams here, filled from the "recordParams"
     * string, so that path never leaves it null.
     */
    private RecordParams recordParams;

    /**
     * The JSON constructor always sets a new instance built from the same JSON object;
     * getChorusNickName returns "" while this is still null.
     */
    private IntermediateWorksInfo intermediateWorksInfo;

    private NativeSongDao recordSaveDisplayBean; // 记录本地保存实体

    /**
     * The JSON constructor fills this from the "privateUpload" key, the same key that feeds
     * privateUpload.
     */
    private int visible;

    private int vip;

    private int level_singer;

    private long giftAmount;

    private int collectTimes;
    private boolean mIsCollect;

    /**
     * Compared with KSC_TYPE_LRC_URL (1) and KSC_TYPE_LRC_TEXT (2); when it equals 1, toSong
     * replaces the net song's lyric URL with mLrcUrl.
     */
    private int mLrcFlag; // 存在歌词标志
    private String mLrcUrl; // 本地Lrc歌词地址
    private String mLrcText; // 网络Lrc歌词内容

    private int mFadeInTime; // 渐入时间
    private int mFadeOutTime; // 渐出时间
    private long giftDiamond;
    private String fileURL_Md5;
    private String kscMd5;
    private String descriptionPrefix;
    private String originalDescription;
    private int subtitlesColorFlag;// 歌词显示标志

    private String subtitlesColor;// 歌词显示颜色

    //权限
    private int accompaniment_state = 0;
    //权限
    private int original_state = 0;

    /**
     * Overwritten by the JSON constructor only when "familyRecommend" is present.
     */
    private int familyRecommend = 0;

    //默认版权
    private int copyright = 1;

    /**
     * topicId and topicName are forwarded to the net song unconditionally by toSong.
     */
    private long topicId; //话题Id
    private String topicName; //话题名称
    /**
     * toSong forwards activityId and activityName only when activityId is above 0, and narrows the
     * id to int there.
     */
    private long activityId;//活动Id
    private String activityName;//活动name
    //是否是推荐
    private int isRecommend;
    //挂件
    private String pendant;
    //挂件比例
    private int mPendantScale;

    //不允许导出
    private int denyExport;

    //歌词数量
    private int lyricNum;

    /**
     * The JSON constructor sets this only when "curSubtitlesColor" is present, so it stays null
     * otherwise.
     */
    private String mCurSubtitlesColor;

    /**
     * Keeps -1 unless JSON or a setter supplies a value; getSingColorFlag returns 2 whenever this
     * equals 1.
     */
    private int mSubtitlesColorSelect = -1;

    /**
     * Returned by getSingColorFlag whenever mSubtitlesColorSelect is not 1, so the default -1 can
     * reach the net song.
     */
    private int mSubtitlesColorSign = -1;

    /**
     * toSong copies mCurAccompanyLink and mCurAccompanyLinkMd5 to the net song exactly as stored,
     * null included.
     */
    private String mCurAccompanyLink; // 原唱或DK当前伴奏地址
    private String mPitchAccompanyLink; // 原唱或DK音准伴奏地址
    /**
     * toSong uses this link only when both it and mCurKscLinkMd5 are non-empty; otherwise it falls
     * back to kscLink and kscMd5.
     */
    private String mCurKscLink; // 原唱或DK当前歌词地址
    private String mCurAccompanyLinkMd5; // 原唱或DK当前伴奏地址md5
    private String mCurKscLinkMd5; // 原唱或DK当前歌词地址md5
    private String mPitchAccompanyLinkMd5; // 音准伴奏地址md5

    /**
     * Kept in seconds; toSong multiplies by 1000 and truncates to int, so 215.37 becomes 215370
     * ms.
     */
    private double duration;

    /**
     * Set only through setPicList; neither the JSON constructor nor toSong touches it.
     */
    private List<String> picList;

    public int getSegmentFlag() {
        return mSegmentFlag;
    }
    public void setSegmentFlag(int segmentFlag) {
        this.mSegmentFlag = segmentFlag;
    }
    /**
     * Only the value 1 marks a segment work for isSegmentWork.
     */
    private int mSegmentFlag;

    public int getSegmentStartTime() {
        return mSegmentStartTime;
    }
    public void setSegmentStartTime(int segmentStartTime) {
        this.mSegmentStartTime = segmentStartTime;
    }
    /**
     * Uses the same unit as mFadeInTime, because getRecordStartTime subtracts the fade-in time
     * from this value.
     */
    private int mSegmentStartTime;

    public int getSegmentEndTime() {
        return mSegmentEndTime;
    }
    public void setSegmentEndTime(int segmentEndTime) {
        this.mSegmentEndTime = segmentEndTime;
    }
    private int mSegmentEndTime;

    public int getFadeInTime() {
        return mFadeInTime;
    }
    public void setFadeInTime(int fadeInTime) {
        this.mFadeInTime = fadeInTime;
    }

    public int getFadeOutTime() {
        return mFadeOutTime;
    }
    public void setFadeOutTime(int fadeOutTime) {
        this.mFadeOutTime = fadeOutTime;
    }

    //是否可以合唱
    private int mAcceptChorus;

    public void setAcceptChorus(int acceptChorus) {
        this.mAcceptChorus = acceptChorus;
    }

    public int getAcceptChorus() {
        return mAcceptChorus;
    }

    //高级合唱设置
    //根据不同的权限模式，来设置是否可以继续合唱
    private int mChorusRight;

    public void setChorusRight(int mChorusRight) {
        this.mChorusRight = mChorusRight;
    }

    public int getChorusRight() {
        return mChorusRight;
    }



    //恶搞模板动态功能,用于mv和唱歌
    private TemplateDynamicResult mDynamicListResult;

    //恶搞模板背景信息
    private TemplateBackgroundResult mTemplateBackgroundResult;

    //音准伴奏对应人声长id
    private long mSemiAVID;
    public long getSemiAVID() {
        return mSemiAVID;
    }
    public void setSemiAVID(long mSemiAVID) {
        this.mSemiAVID = mSemiAVID;
    }

    //音准伴奏对应人声文件类型
    private int mSemiExFileType;
    public int getSemiExFileType() {
        return mSemiExFileType;
    }
    public void setSemiExFileType(int mSemiExFileType) {
        this.mSemiExFileType = mSemiExFileType;
    }

    //上榜信息
    private int hitBillboardFlag;//上榜标志
    private String billboardNameNew;//上榜歌曲类型
    private int billboardPosNew;//上榜排名
    private int isPraised;
    /**
     * isHitBillBoard reports true only when this flag equals 1.
     */
    public int getHitBillboardFlag() {
        return hitBillboardFlag;
    }
    public void setHitBillboardFlag(int hitBillboardFlag) {
        this.hitBillboardFlag = hitBillboardFlag;
    }
    public String getBillboardNameNew() {
        return billboardNameNew;
    }
    public void setBillboardNameNew(String billboardNameNew) {
        this.billboardNameNew = billboardNameNew;
    }
    public int getBillboardPosNew() {
        return billboardPosNew;
    }
    public void setBillboardPosNew(int billboardPosNew) {
        this.billboardPosNew = billboardPosNew;
    }

    private String roomName;
    public String getRoomName() {
        return roomName;
    }
    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
    private long roomID;
    public long getRoomID() {
        return roomID;
    }
    public void setRoomID(long roomID) {
        this.roomID = roomID;
    }
    private int relation;
    public int getRelation() {
        return relation;
    }
    public void setRelation(int relation) {
        this.relation = relation;
    }
    /**
     * Any value other than 1, the default 0 included, means the whole work rather than a segment.
     */
    public boolean isSegmentWork() {
        return mSegmentFlag == 1;
    }

    public int getWebUpload() {
        return webUpload;
    }

    public void setWebUpload(int webUpload) {
        this.webUpload = webUpload;
    }

    /**
     * Read from JSON only when "webUpload" is present, and forwarded as the last step of toSong.
     */
    private int webUpload;

    public int getIsRedEnvelopes() {
        return isRedEnvelopes;
    }

    public void setIsRedEnvelopes(int isRedEnvelopes) {
        this.isRedEnvelopes = isRedEnvelopes;
    }

    /**
     * isRedEnvelopes is read only when its key exists, while redPacketAmount is always read and
     * becomes 0 when "redPacketAmount" is missing.
     */
    private int isRedEnvelopes;
    private int redPacketAmount;

    public int getRedPacketAmount() {
        return redPacketAmount;
    }

    public void setRedPacketAmount(int redPacketAmount) {
        this.redPacketAmount = redPacketAmount;
    }

    public int getTagBeginTime() {
        return tagBeginTime;
    }

    public void setTagBeginTime(int tagBeginTime) {
        this.tagBeginTime = tagBeginTime;
    }

    public int getTagEndTime() {
        return tagEndTime;
    }

    public void setTagEndTime(int tagEndTime) {
        this.tagEndTime = tagEndTime;
    }

    /**
     * Both are read with getIntValue and so become 0 when their keys are absent; toSong does not
     * forward them.
     */
    private int tagBeginTime;
    private int tagEndTime;

    /**
     * The three background fields are filled from JSON only when their keys exist and are copied
     * into the net song at the end of toSong.
     */
    private String songBgVideoCover;
    private List<String> songBgImgUrl;
    private List<SongBgVideoSegment> songBgVideoUrl;

    public List<SongBgVideoSegment> getSongBgVideoUrl() {
        return songBgVideoUrl;
    }

    public void setSongBgVideoUrl(List<SongBgVideoSegment> songBgVideoUrl) {
        this.songBgVideoUrl = songBgVideoUrl;
    }

    public String getSongBgVideoCover() {
        return songBgVideoCover;
    }

    public void setSongBgVideoCover(String songBgVideoCover) {
        this.songBgVideoCover = songBgVideoCover;
    }

    public List<String> getSongBgImgUrl() {
        return songBgImgUrl;
    }

    public void setSongBgImgUrl(List<String> songBgImgUrl) {
        this.songBgImgUrl = songBgImgUrl;
    }


    /**
     * isSpeech() reports true only for the value 1.
     */
    private int isSpeech;
    public boolean isSpeech() {
        return isSpeech == 1;
    }
    public int getIsSpeech() {
        return isSpeech;
    }
    public void setIsSpeech(int isSpeech) {
        this.isSpeech = isSpeech;
    }
    /**
     * Parsed by turning the "speech" value back into a string and binding that string to
     * SpeechSpaceAvInfo.
     */
    private SpeechSpaceAvInfo speech;

    public SpeechSpaceAvInfo getSpeech() {
        return speech;
    }
    public void setSpeech(SpeechSpaceAvInfo speech) {
        this.speech = speech;
    }


    /**
     * toSong sends this text as the net song's show-text content and sends lyricNum as its content
     * count.
     */
    private String lyric;


    public String getLyric() {
        return lyric;
    }


    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public int getLyricNum() {
        return lyricNum;
    }

    public void setLyricNum(int lyricNum) {
        this.lyricNum = lyricNum;
    }

    /**
     * A value of 1 makes isPrivateUpload true, and isAvailable then hides the work from anyone but
     * its owner.
     */
    private int privateUpload;

    /**
     * isLs() reports true only for the value 1; the JSON constructor overwrites the field only
     * when "isLs" exists.
     */
    private int isLs;

    /**
     * isAvailable treats status 4 as deleted.
     */
    private int status;


    /**
     * @param fileType the fileType to set
     */
    public void setFileType(String fileType) {
        // Empty input is stored as "0", so the field keeps a value that isMv and toSong can
        // compare with "4".
        this.fileType = StringUtils.isEmpty(fileType) ? "0" : fileType;
    }

    public void setPraiseTimes(String praiseTimes) {
        this.praiseTimes = praiseTimes;
    }

    public void setFlowerAmount(long flowerAmount) {
        this.flowerAmount = flowerAmount;
    }

    /**
     * Returns this so the flag can be chained onto creation, as in new
     * Spaceav(json).setFromeCache(true).
     */
    public Spaceav setFromeCache(boolean fromeCache) {
        isFromeCache = fromeCache;
        return this;
    }

    public boolean isFromeCache() {
        return isFromeCache;
    }

    /**
     * File type "4" marks an MV; toSong applies the same test to choose song file type 6 and to
     * set the MV URL.
     */
    public boolean isMv(){
        return "4".equals(getFileType());
    }
    /**
     * @return the authInfo
     */
    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    /**
     * @param authInfo the authInfo to set
     */
    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }


    public int getIsLs() {
        return isLs;
    }

    public void setIsLs(int isLs) {
        this.isLs = isLs;
    }

    public boolean isLs() {
        return isLs == 1;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 获取业务类型
     */
    public int getExFileType() {
        return exFileType;
    }
    public void setExFileType(final int exFileType) {
        this.exFileType = exFileType;
    }

    public int getPrivateUpload() {
        return privateUpload;
    }
    public void setPrivateUpload(int privateUpload) {
        this.privateUpload = privateUpload;
    }

    /**
     * Shares the privateUpload == 1 rule that isAvailable applies directly.
     */
    public boolean isPrivateUpload() {
        return getPrivateUpload() == 1;
    }

    public int getCoverNum() {
        return coverNum;
    }

    public void setCoverNum(final int cover_count) {
        this.coverNum = cover_count;
    }

    /**
     * Any value other than 1, the default 0 included, is treated as false.
     */
    public boolean isGoodVoice() {
        return goodVoice == 1;
    }


    public NativeSongDao getRecordSaveDisplayBean() {
        return recordSaveDisplayBean;
    }
    public void setRecordSaveDisplayBean(NativeSongDao recordSaveDisplayBean) {
        this.recordSaveDisplayBean = recordSaveDisplayBean;
    }

    public int getVisible() {
        return visible;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public int getVip() {
        return vip;
    }
    public void setVip(final int vip) {
        this.vip = vip;
    }
    public int getLevel_singer() {
        return level_singer;
    }
    public void setLevel_singer(final int level_singer) {
        this.level_singer = level_singer;
    }
    public long getGiftAmount() {
        return giftAmount;
    }
    public void setGiftAmount(final long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public int getCollectTimes() {
        return collectTimes;
    }
    public void setCollectTimes(final int collectTimes) {
        this.collectTimes = collectTimes;
    }
    public String getGender() {
        return gender;
    }
    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * The JSON constructor fills this only when "createTimeMills" exists, so it otherwise stays 0.
     */
    public void setCreateTimeMills(long createTimeMills) {
        this.createTimeMills = createTimeMills;
    }
    public long getCreateTimeMills() {
        return createTimeMills;
    }
    private long createTimeMills;

    public int getSubtitlesColorFlag() {
        return subtitlesColorFlag;
    }

    public void setSubtitlesColorFlag(int subtitlesColorFlag) {
        this.subtitlesColorFlag = subtitlesColorFlag;
    }

    public String getSubtitlesColor() {
        return subtitlesColor;
    }

    public void setSubtitlesColor(String subtitlesColor) {
        this.subtitlesColor = subtitlesColor;
    }
    public String getKscMd5() {
        return kscMd5;
    }

    public void setKscMd5(String kscMd5) {
        this.kscMd5 = kscMd5;
    }

    /**
     * Backed by fileURL_Md5, which the JSON constructor reads from the "fileURL_Md5" key; toSong
     * forwards it as the file md5.
     */
    public String getFileMd5() {
        return fileURL_Md5;
    }

    public void setFileMd5(String fileURL_Md5) {
        this.fileURL_Md5 = fileURL_Md5;
    }
    public String getDescriptionPrefix() {
        return descriptionPrefix;
    }
    public void setDescriptionPrefix(String descriptionPrefix) {
        this.descriptionPrefix = descriptionPrefix;
    }
    public String getOriginalDescription() {
        return originalDescription;
    }

    public void setOriginalDescription(String originalDescription) {
        this.originalDescription = originalDescription;
    }

    public long getGiftDiamond() {
        return giftDiamond;
    }

    public void setGiftDiamond(long giftDiamond) {
        this.giftDiamond = giftDiamond;
    }

    public int getAccompaniment_state() {
        return accompaniment_state;
    }

    public void setAccompaniment_state(int accompaniment_state) {
        this.accompaniment_state = accompaniment_state;
    }

    public int getOriginal_state() {
        return original_state;
    }

    public void setOriginal_state(int original_state) {
        this.original_state = original_state;
    }

    public int getFamilyRecommend() {
        return familyRecommend;
    }

    public void setFamilyRecommend(int familyRecommend) {
        this.familyRecommend = familyRecommend;
    }

    public int getCopyright() {
        return copyright;
    }

    public void setCopyright(int copyright) {
        this.copyright = copyright;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * exFileType 2 means intermediate and 1 means chorus; for any other value both tests return
     * false.
     */
    public boolean isIntermediate() {
        return getExFileType() == 2;
    }
    public boolean isChorus() {
        return getExFileType() == 1;
    }

    /**
     * Picks the partner nickname once the intermediate work is accepted (isAccept == 1) and the
     * semi nickname otherwise; returns "" when no intermediate info is set.
     */
    public String getChorusNickName() {
        if (intermediateWorksInfo == null) {
            return "";
        }
        if (intermediateWorksInfo.getIsAccept() == 1) {
            return intermediateWorksInfo.getPartnerNickName();
        } else {
            return intermediateWorksInfo.getSemiNickName();
        }
    }

    public IntermediateWorksInfo getIntermediateWorksInfo() {
        return intermediateWorksInfo;
    }

    public void setIntermediateWorksInfo(final IntermediateWorksInfo intermediateWorksInfo) {
        this.intermediateWorksInfo = intermediateWorksInfo;
    }

    public void setAVID(String id) {
        AVID = id;
    }

    public int getChorusNum() {
        return chorusNum;
    }

    public void setChorusNum(final int chorusNum) {
        this.chorusNum = chorusNum;
    }

    /**
     * Stored unchecked; the cleanup happens in getVocalID.
     */
    public void setVocalID(String id) {
        this.vocalID = id;
    }

    public void setAccompanyLink(String accompanyLink) {
        this.accompanyLink = accompanyLink;
    }

    /**
     * setKscLink and setKSCLink both write kscLink, and getKSCLink and getKscLink both read it, so
     * either pair works.
     */
    public void setKscLink(String kscLink) {
        this.kscLink = kscLink;
    }

    public int getIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(int isRecommend) {
        this.isRecommend = isRecommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setFrontConverUrl(String frontConverUrl) {
        this.frontConverUrl = frontConverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPlayTimes(String playTimes) {
        this.playTimes = playTimes;
    }

    public void setShareTimes(String shareTimes) {
        this.shareTimes = shareTimes;
    }

    public void setCommentTimes(String commentTimes) {
        this.commentTimes = commentTimes;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setKSCSongID(String id) {
        this.KSCSongID = id;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setKSCLink(String kscLink) {
        this.kscLink = kscLink;
    }


    public int getHotNum() {
        return hotNum;
    }
    public void setHotNum(final int hotNum) {
        this.hotNum = hotNum;
    }



    public String getAVID() {
        return AVID;
    }

    /**
     * Returns "0" for empty or non-numeric ids so callers can parse the result as a number; for
     * example "abc" becomes "0" and "1024" passes through.
     */
    public String getVocalID() {
        if (!StringUtils.isEmpty(vocalID) && StringUtils.isNumeric(vocalID)) {
            return vocalID;
        } else {
            return "0";
        }
    }

    /**
     * Writes this work's fields into the given song's net view and returns that song, or a new one
     * when null is passed. Statements that run later overwrite earlier ones: the LRC check near
     * the end replaces the lyric URL chosen in the middle.
     */
    public Song toSong(Song song) {
        // A null argument gets a fresh song from SongFactory.create(true); otherwise the caller's
        // song is changed in place.
        if (song == null) {
            song = SongFactory.create(true);
        }
        song.toNet().setAVID(getAVID());
        song.toNet().setKscSongID(getKSCSongID());
        song.toNet().setOLUrl(getFileURL());
        song.toNet().setFileTitle(getName());
        song.toNet().setBackImgSrc(getFrontConverUrl());
        // getVocalID and the count getters return "0" for empty or non-numeric text, so these
        // Integer.valueOf calls receive digit strings.
        song.toNet().setVocalID(Integer.valueOf(getVocalID()));
        song.toNet().setSongUrl(getAccompanyLink());
        song.toNet().setPlayNum(Integer.valueOf(getPlayTimes()));
        song.toNet().setLovedNum(Integer.valueOf(getPraiseTimes()));
        song.toNet().setShareNum(Integer.valueOf(getShareTimes()));
        song.toNet().setCommentNum(Integer.valueOf(getCommentTimes()));
        song.toNet().setSinger(getNickName());
        song.toNet().setExFileType(getExFileType());
        song.toNet().setPhotoBig(getUserPhoto());
        song.toNet().setPhotoSmall(getUserPhoto());
        song.toNet().setPhotoSmall(getUserPhoto());
        song.toNet().setSingerPic(getUserPhoto());
        //UI层 传入的时候是s而不是ms
        song.toNet().setDurationMs((int) (this.duration * 1000));
        song.toNet().setFileMd5(this.getFileMd5());
        // The current lyric link wins only if both it and its md5 are non-empty; with either one
        // missing, the base kscLink and kscMd5 are used together.
        if (!TextUtils.isEmpty(this.mCurKscLink) && !TextUtils.isEmpty(this.mCurKscLinkMd5)) {
            song.toNet().setKscUrl(this.getCurKscLink());
            song.toNet().setKscFileMd5(this.getCurKscLinkMd5());
        } else {
            song.toNet().setKscUrl(this.getKSCLink());
            song.toNet().setKscFileMd5(this.getKscMd5());
        }
        song.toNet().setCurAccompanyLinkMd5(this.mCurAccompanyLinkMd5);
        song.toNet().setCurAccompanyLink(this.mCurAccompanyLink);
        // getUserID yields "-1" for empty or non-numeric ids; if parsing still throws, the
        // exception is logged and the rest of the mapping continues without setting user or singer
        // id.
        try {
            song.toNet().setUserId(Long.valueOf(this.getUserID()));
            song.toNet().setSingerId(this.getUserID());
        } catch (Exception e) {
            LOGGER.error(e);
        }

        song.toNet().setAuthInfo(this.getAuthInfo());
        song.toNet().setIntermediateWorksInfo(getIntermediateWorksInfo());
        song.toNet().setCoverNum(getChorusNum());
        song.toNet().setRecordParams(getRecordParams());
        song.toNet().setZpSource(getZpSource());
        song.toNet().setGender(getGender());

        // File type "4" gives song file type 6, sets the MV URL from fileURL and sets net song
        // type 4; any other type gives file type 4 and net type 5 and leaves the MV URL as it was.
        if (this.getFileType().equals("4")) {
            song.setFileType(6);
            song.toNet().setMvUrl(this.getFileURL());
            song.toNet().setNetSongType(4);
        } else {
            song.setFileType(4);
            song.toNet().setNetSongType(5);
        }
        song.toNet().setVisible(this.getVisible());
        song.toNet().setVip(this.getVip());
        song.toNet().setLevel_singer(this.getLevel_singer());
        song.toNet().setGiftAmount(this.getGiftAmount());
        song.toNet().setCollectTimes(this.getCollectTimes());
        //歌词颜色
        song.toNet().setSubtitlesColorFlag(this.getSubtitlesColorFlag());
        song.toNet().setSubtitlesColor(getSubtitlesColor());

        song.toNet().goodVoice = this.goodVoice;
        song.toNet().setCoverUrl(getCover());
        song.toNet().setIsReading(isReading);

        song.toNet().setTopicId(topicId);
        song.toNet().setTopicName(topicName);

        //不允许导出
        song.toNet().setDenyExport(denyExport);
        //歌词
        song.toNet().setShowTextContent(this.getLyric());
        song.toNet().setContentCount(this.getLyricNum());

        // Sends the derived value from getSingColorFlag, which is 2 when a subtitle color was
        // selected and the stored sign otherwise.
        song.toNet().setSingColorFlag(getSingColorFlag());

        // The dynamic id is set only for works built from a record template; otherwise the song
        // keeps whatever id it already had.
        if (mDynamicListResult != null) {
            song.toNet().setDynamicId(mDynamicListResult.getDynamicId());
        }


        // Only positive ids are forwarded; the cast to int keeps just the low 32 bits of larger
        // ids.
        if (activityId > 0) {
            song.toNet().setActivityId((int)activityId);
            song.toNet().setActivityName(activityName);
        }
        // Runs after the lyric choice above, so with mLrcFlag set to 1 the LRC URL replaces that
        // URL while the md5 chosen above stays.
        if (isLrcUrl()) {
            song.toNet().setKscUrl(getLrcUrl());
        }
        song.toNet().setAccompaniment_state(this.getAccompaniment_state());
        song.toNet().setOriginal_state(this.getOriginal_state());
        song.toNet().setCopyright(this.getCopyright());
        // The background, cover and upload fields go through the object that toNet returns.
        NetSong netSong = song.toNet();
        netSong.setBgVideoUrl(getSongBgVideoUrl());
        netSong.setBgImgUrl(getSongBgImgUrl());
        netSong.setBgVideoCover(getSongBgVideoCover());
        netSong.setWebUpload(getWebUpload());
        return song;
    }

    public Spaceav() {
    }

    /**
     * Reads a work from a fastjson object that must not be null. A missing key gives 0 from
     * getIntValue and getLongValue and null from getString, while fields behind containsKey keep
     * their defaults.
     */
    public Spaceav(JSONObject json) {
        // "AVID" is tried before the lower-case FIELD_AVID key; when neither exists, AVID stays
        // "".
        if (json.containsKey("AVID")) {
            setAVID(json.getString("AVID"));
        } else if (json.containsKey(FIELD_AVID)) {
            setAVID(json.getString(FIELD_AVID));
        }
        setName(json.getString("name"));
        // Assigned directly rather than through a setter, so a missing key leaves fileURL null.
        fileURL = json.getString("fileURL");
        // Goes through setFileType so that a missing or empty type is stored as "0".
        setFileType(json.getString("fileType"));
        frontConverUrl = json.getString("frontCoverUrl");

        kscLink = json.getString("kscLink");
        vocalID = json.getString("vocalID");
        accompanyLink = json.getString("accompanyLink");

        description = json.getString("description");
        playTimes = json.getString("playTimes");
        praiseTimes = json.getString("praiseTimes");
        shareTimes = json.getString("shareTimes");
        commentTimes = json.getString("commentTimes");

        createTime = json.getString("createTime");
        // Guarded by containsKey; getLong returns a boxed value, which is unboxed into the
        // primitive field.
        if(json.containsKey("createTimeMills")){
            createTimeMills = json.getLong("createTimeMills");
        }

        KSCSongID = json.getString("kscSongID");
        singerName = json.getString("singerName");
        createTimeByFormat = json.getString("createTimeByFormat");
        gender = json.getString("gender");

        hotNum = json.getIntValue("hotNum");
        chorusNum = json.getIntValue("chorusNum");
        redPacketAmount = json.getIntValue("redPacketAmount");
        tagBeginTime = json.getIntValue("tagBeginTime");
        tagEndTime = json.getIntValue("tagEndTime");

        if (json.containsKey("flowerAmount")) {
            flowerAmount = json.getLongValue("flowerAmount");
        }
        if (json.containsKey("propAmount")) {
            propAmount = json.getIntValue("propAmount");
        }
        if (json.containsKey("exFileType")) {
            exFileType = json.getIntValue("exFileType");
        }
        // userID, userPhoto and nickName are replaced only by non-null values, so they keep ""
        // instead of becoming null.
        if (json.getString("userID") != null) {
            userID = json.getString("userID");
        }
        if (json.getString("userPhoto") != null) {
            userPhoto = json.getString("userPhoto");
        }
        if (json.getString("nickName") != null) {
            nickName = json.getString("nickName");
        }

        // AuthInfo reads its own keys from this same JSON object.
        authInfo.fromJson(json);

        // Always set, even when the JSON holds no chorus data, so getChorusNickName then reads
        // whatever defaults IntermediateWorksInfo derives.
        setIntermediateWorksInfo(new IntermediateWorksInfo(json));

        setCoverNum(json.getIntValue("coverNum"));

        // Built from the "recordParams" string value, which is null when that key is missing.
        RecordParams params = new RecordParams();
        params.fromJsonString(json.getString("recordParams"));
        setRecordParams(params);

        setZpSource(json.getIntValue("zpSource"));

        // visible is taken from "privateUpload", the same key passed to setPrivateUpload a few
        // lines below.
        setVisible(json.getIntValue("privateUpload"));

        setVip(json.getIntValue("vip"));
        setLevel_singer(json.getIntValue("level_singer"));
        setGiftAmount(json.getLongValue("giftAmount"));
        setCollectTimes(json.getIntValue("collectTimes"));
        setGiftDiamond(json.getLongValue("giftDiamond"));
        setFileMd5(json.getString("fileURL_Md5"));
        setKscMd5(json.getString("kscMd5"));

        setDescriptionPrefix(json.getString("descriptionPrefix"));
        setOriginalDescription(json.getString("originalDescription"));
        setSubtitlesColorFlag(json.getIntValue("subtitlesColorFlag"));
        setSubtitlesColor(json.getString("subtitlesColor"));

        goodVoice = json.getIntValue("goodVoice");
        if (json.containsKey("cover")) {
            cover = json.getString("cover");
        }
        setIsReading(json.getIntValue("isReading"));

        if (json.containsKey("topicId")) {
            setTopicId(json.getLongValue("topicId"));
        }
        if (json.containsKey("topicName")) {
            setTopicName(json.getString("topicName"));
        }

        if (json.containsKey("activityId")) {
            setActivityId(json.getLongValue("activityId"));
        }
        if (json.containsKey("activityName")) {
            setActivityName(json.getString("activityName"));
        }

        if (json.containsKey("isRecommend")) {
            setIsRecommend(json.getIntValue("isRecommend"));
        }

        if (json.containsKey("familyRecommend")) {
            setFamilyRecommend(json.getIntValue("familyRecommend"));
        }

        if (json.containsKey("pendant")) {
            setPendant(json.getString("pendant"));
        }

        if (json.containsKey("pendantScale")) {
            setPendantScale(json.getIntValue("pendantScale"));
        }

        if (json.containsKey("denyExport")) {
            setDenyExport(json.getIntValue("denyExport"));
        }
        //作品状态
        setStatus(json.getIntValue("status"));
        // privateUpload is read unconditionally, so it becomes 0 when the key is missing.
        setPrivateUpload(json.getIntValue("privateUpload"));

        if (json.containsKey("isSpeech")) {
            setIsSpeech(json.getIntValue("isSpeech"));
        }

        if (json.containsKey("speech")) {
            // The nested value is turned into a JSON string and then bound to SpeechSpaceAvInfo by
            // JSON.parseObject.
            setSpeech(JSON.parseObject(json.getString("speech"), SpeechSpaceAvInfo.class));
        }

        if (json.containsKey("lyric")) {
            setLyric(json.getString("lyric"));
        }

        if (json.containsKey("lyricNum")) {
            setLyricNum(json.getIntValue("lyricNum"));
        }

        if (json.containsKey("curSubtitlesColor")) {
            setCurSubtitlesColor(json.getString("curSubtitlesColor"));
        }

        if (json.containsKey("subtitlesColorSelect")) {
            setSubtitlesColorSelect(json.getIntValue("subtitlesColorSelect"));
        }

        if (json.containsKey("curAccompanyLink")) {
            setCurAccompanyLink(json.getString("curAccompanyLink"));
        }

        if (json.containsKey("curAccompanyLinkMd5")) {
            setCurAccompanyLinkMd5(json.getString("curAccompanyLinkMd5"));
        }

        if (json.containsKey("curKscLink")) {
            setCurKscLink(json.getString("curKscLink"));
        }

        if (json.containsKey("curKscLinkMd5")) {
            setCurKscLinkMd5(json.getString("curKscLinkMd5"));
        }

        if (json.containsKey("pitchAccompanyLink")) {
            setPitchAccompanyLink(json.getString("pitchAccompanyLink"));
        }

        if (json.containsKey("subtitlesColorSign")) {
            setSubtitlesColorSign(json.getIntValue("subtitlesColorSign"));
        }

        // The three LRC fields are always read; with no "lrcFlag" key the flag is 0, which matches
        // neither lyric type constant.
        setLrcFlag(json.getIntValue("lrcFlag"));
        setLrcUrl(json.getString("lrcUrl"));
        setLrcText(json.getString("lrcText"));

        // Segment and fade values default to 0 when their keys are missing, and getRecordStartTime
        // then returns 0.
        setSegmentFlag(json.getIntValue("segmentFlag"));
        setSegmentStartTime(json.getIntValue("segmentStartTime"));
        setSegmentEndTime(json.getIntValue("segmentEndTime"));

        setFadeInTime(json.getIntValue("fadeInTime"));
        setFadeOutTime(json.getIntValue("fadeOutTime"));

        setAcceptChorus(json.getIntValue("acceptChorus"));
        //高级合唱设置
        setChorusRight(json.getIntValue("chorusRight"));

        if (json.containsKey("curSubtitlesColor")) {
            setCurSubtitlesColor(json.getString("curSubtitlesColor"));
        }

        // The "dynamic" object is bound to DynamicListResult and converted by
        // EditTemplateData.toDynamicResult; it is stored only when binding gives a non-null
        // result, which then makes isFromRecordTemplate true.
        if (json.containsKey("dynamic")) {
            DynamicListResult dynamicTemplateBean = json.getObject("dynamic", DynamicListResult.class);
            if (dynamicTemplateBean != null) {
                TemplateDynamicResult templateDynamic = EditTemplateData.toDynamicResult(dynamicTemplateBean);
                setDynamicListResult(templateDynamic);
            }
        }

        // A null or empty "bgListJson" array leaves mTemplateBackgroundResult null; otherwise
        // every element yields one TemplateBackgroundData in array order, so two elements give a
        // list of two.
        if (json.containsKey("bgListJson")) {
            JSONArray jsonArray = json.getJSONArray("bgListJson");
            if (jsonArray != null && jsonArray.size() > 0) {
                TemplateBackgroundResult templateBackgroundResult = new TemplateBackgroundResult();
                List<TemplateBackgroundData> templateBackgroundDataList = new ArrayList<>();
                // The list is attached before the loop fills it, so the result object ends up
                // seeing every entry added below.
                templateBackgroundResult.setBackgroundResultList(templateBackgroundDataList);
                for (int i = 0; i < jsonArray.size(); i++) {
                    TemplateBackgroundData templateBackgroundData = new TemplateBackgroundData();
                    JSONObject object = jsonArray.getJSONObject(i);
                    templateBackgroundData.setType(object.getIntValue("bgType"));
                    templateBackgroundData.setBackgroundId(object.getIntValue("bgId"));
                    templateBackgroundData.setBackgroundUrl(object.getString("bgUrl"));
                    templateBackgroundDataList.add(templateBackgroundData);
                }
                setTemplateBackgroundResult(templateBackgroundResult);
            }
        }

        if (json.containsKey("pitchAccompanyLinkMd5")) {
            setPitchAccompanyLinkMd5(json.getString("pitchAccompanyLinkMd5"));
        }

        if (json.containsKey("semiAVID")) {
            setSemiAVID(json.getLongValue("semiAVID"));
        }

        if (json.containsKey("semiExFileType")) {
            setSemiExFileType(json.getIntValue("semiExFileType"));
        }

        if (json.containsKey("hitBillboardFlag")) {
            // getInteger returns a boxed Integer that is unboxed into the int parameter of the
            // setter.
            setHitBillboardFlag(json.getInteger("hitBillboardFlag"));
        }

        if (json.containsKey("billboardNameNew")) {
            setBillboardNameNew(json.getString("billboardNameNew"));
        }

        if (json.containsKey("billboardPosNew")) {
            setBillboardPosNew(json.getInteger("billboardPosNew"));
        }
        if (json.containsKey("isPraised")) {
            setIsPraised(json.getInteger("isPraised"));
        }
        if (json.containsKey("roomName")) {
            setRoomName(json.getString("roomName"));
        }
        if (json.containsKey("roomID")) {
            setRoomID(json.getLong("roomID"));
        }
        if (json.containsKey("relation")) {
            setRelation(json.getInteger("relation"));
        }
        if(json.containsKey("isLs")){
            setIsLs(json.getIntValue("isLs"));
        }
        if(json.containsKey("accompaniment_state")){
            setAccompaniment_state(json.getIntValue("accompaniment_state"));
        }
        if(json.containsKey("original_state")){
            setOriginal_state(json.getIntValue("original_state"));
        }
        if(json.containsKey("copyright")){
            setCopyright(json.getIntValue("copyright"));
        }

        // Copies each array element as a string into a list pre-sized to the array length.
        if (json.containsKey("songBgImgUrl")) {
            JSONArray jsonArray  = json.getJSONArray("songBgImgUrl");
            int count = jsonArray.size();
            List<String> imgUrls = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                imgUrls.add(jsonArray.getString(i));
            }
            setSongBgImgUrl(imgUrls);
        }
        // Binds each element to SongBgVideoSegment, keeping array order.
        if (json.containsKey("songBgVideoUrl")) {
            JSONArray jsonArray  = json.getJSONArray("songBgVideoUrl");
            int count = jsonArray.size();
            List<SongBgVideoSegment> videoSegmentArrayList = new ArrayList<>(count);
            for (int i = 0; i < count; ++i) {
                videoSegmentArrayList.add(jsonArray.getObject(i,SongBgVideoSegment.class));
            }

            setSongBgVideoUrl(videoSegmentArrayList);
        }

        if (json.containsKey("songBgVideoCover")) {
            setSongBgVideoCover(json.getString("songBgVideoCover"));
        }

        if (json.containsKey("webUpload")) {
            setWebUpload(json.getIntValue("webUpload"));
        }

        if(json.containsKey("isRedEnvelopes")){
            setIsRedEnvelopes(json.getIntValue("isRedEnvelopes"));
        }

        // Duration is read as a double in seconds; without the key it stays 0, and toSong then
        // sends 0 ms.
        if(json.containsKey("duration")){
            this.duration = json.getDoubleValue("duration");
        }
    }

    /**
     * playTimes, praiseTimes, shareTimes and this getter share one rule: empty or non-numeric text
     * yields "0", so toSong can parse the result with Integer.valueOf.
     */
    public String getCommentTimes() {
        if (StringUtils.isEmpty(commentTimes) || !StringUtils.isNumeric(commentTimes)) {
            return "0";
        }
        return commentTimes;
    }

    /**
     * Decoding happens at read time from the current zpSource, so the order in which the
     * constructor sets name and zpSource does not matter.
     */
    public String getName() {
        if (zpSource == 0) {
            return ContentDecoder.decode(name, false);
        } else {
            return name;
        }
    }

    public String getFileURL() {
        return fileURL;
    }

    public String getFileType() {
        return fileType;
    }

    public String getFrontConverUrl() {
        return frontConverUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getPlayTimes() {
        if (StringUtils.isEmpty(playTimes) || !StringUtils.isNumeric(playTimes)) {
            return "0";
        }
        return playTimes;
    }

    public String getPraiseTimes() {
        if (StringUtils.isEmpty(praiseTimes) || !StringUtils.isNumeric(praiseTimes)) {
            return "0";
        }
        return praiseTimes;
    }

    public String getShareTimes() {
        if (StringUtils.isEmpty(shareTimes) || !StringUtils.isNumeric(shareTimes)) {
            return "0";
        }
        return shareTimes;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getKSCSongID() {
        return KSCSongID;
    }

    public String getKSCLink() {
        return kscLink;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * Returns "-1" for empty or non-numeric ids; toSong parses this value and isAvailable compares
     * it with the caller's id.
     */
    public String getUserID() {
        if (StringUtils.isEmpty(userID) || !StringUtils.isNumeric(userID)) {
            return "-1";
        }
        return userID;
    }

    public String getKscLink() {
        return kscLink;
    }

    public void setCreateTimeByFormat(String createTimeByFormat) {
        this.createTimeByFormat = createTimeByFormat;
    }

    public String getCreateTimeByFormat() {
        return createTimeByFormat;
    }

    /**
     * Follows the same zpSource rule as getName.
     */
    public String getSingerName() {
        if (zpSource == 0) {
            return ContentDecoder.decode(singerName, false);
        } else {
            return singerName;
        }
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    /**
     * True only when the billboard flag equals 1.
     */
    public boolean isHitBillBoard() {
        return hitBillboardFlag == 1;

    }

    public boolean isPraised() {
        return isPraised == 1;
    }

    public int getIsPraised() {
        return isPraised;
    }

    public void setIsPraised(int isPraised) {
        this.isPraised = isPraised;
    }

    public long getFlowerAmount() {
        return flowerAmount;
    }
    public long getPropAmount() {
        return propAmount;
    }
    public void setPropAmount(long propAmount) {
        this.propAmount = propAmount;
    }
    /**
     * Set only through setCacheFileUrl; the JSON constructor does not read it.
     */
    public String getCacheFileUrl() {
        return mCacheFileUrl;
    }
    public void setCacheFileUrl(String cacheFileUrl) {
        this.mCacheFileUrl = cacheFileUrl;
    }
    /**
     * 本地缓存地址
     **/
    private String mCacheFileUrl;

    /**
     * Despite the is prefix, returns the raw int flag, which toSong forwards through setIsReading.
     */
    public int isReading() {
        return isReading;
    }

    public void setIsReading(int isReading) {
        this.isReading = isReading;
    }

    public int getZpSource() {
        return zpSource;
    }
    public void setZpSource(int zpSource) {
        this.zpSource = zpSource;
    }
    public RecordParams getRecordParams() {
        return recordParams;
    }
    public void setRecordParams(RecordParams recordParams) {
        this.recordParams = recordParams;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }


    public long getActivityId() {
        return activityId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getPendant() {
        return pendant;
    }

    public Spaceav setPendant(String pendant) {
        this.pendant = pendant;
        return this;
    }

    public int getPendantScale() {
        return mPendantScale;
    }

    public void setPendantScale(int pendantScale) {
        this.mPendantScale = pendantScale;
    }

    public int getDenyExport() {
        return denyExport;
    }

    public void setDenyExport(int denyExport) {
        this.denyExport = denyExport;
    }

    /**
     * Both tests compare mLrcFlag with the constants at the bottom of the class: 1 means a lyric
     * URL and 2 means lyric text.
     */
    public boolean isLrcUrl() {
        return mLrcFlag == KSC_TYPE_LRC_URL;
    }

    public boolean isLrcText() {
        return mLrcFlag == KSC_TYPE_LRC_TEXT;
    }

    public String getLrcText() {
        return mLrcText;
    }

    public void setLrcText(String lrcText) {
        this.mLrcText = lrcText;
    }

    public String getLrcUrl() {
        return mLrcUrl;
    }

    public void setLrcUrl(String lrcUrl) {
        this.mLrcUrl = lrcUrl;
    }

    public int getLrcFlag() {
        return mLrcFlag;
    }

    public void setLrcFlag(int lrcFlag) {
        this.mLrcFlag = lrcFlag;
    }

    public String getCurSubtitlesColor() {
        return mCurSubtitlesColor;
    }

    public void setCurSubtitlesColor(final String subtitlesColor) {
        this.mCurSubtitlesColor = subtitlesColor;
    }

    public int getSubtitlesColorSelect() {
        return mSubtitlesColorSelect;
    }

    public void setSubtitlesColorSelect(final int subtitlesColorSelect) {
        this.mSubtitlesColorSelect = subtitlesColorSelect;
    }

    public String getCurAccompanyLink() {
        return mCurAccompanyLink;
    }

    public void setCurAccompanyLink(final String accompanyLink) {
        this.mCurAccompanyLink = accompanyLink;
    }

    public String getCurAccompanyLinkMd5() {
        return mCurAccompanyLinkMd5;
    }

    public void setCurAccompanyLinkMd5(final String accompanyLinkMd5) {
        this.mCurAccompanyLinkMd5 = accompanyLinkMd5;
    }

    public String getCurKscLink() {
        return mCurKscLink;
    }

    public void setCurKscLink(final String kscLink) {
        this.mCurKscLink = kscLink;
    }

    public String getCurKscLinkMd5() {
        return mCurKscLinkMd5;
    }

    public void setCurKscLinkMd5(final String kscLinkMd5) {
        this.mCurKscLinkMd5 = kscLinkMd5;
    }

    public String getPitchAccompanyLink() {
        return mPitchAccompanyLink;
    }

    public String getPitchAccompanyLinkMd5() {
        return mPitchAccompanyLinkMd5;
    }

    public void setPitchAccompanyLink(String pitchAccompanyLink) {
        this.mPitchAccompanyLink = pitchAccompanyLink;
    }

    public void setPitchAccompanyLinkMd5(final String accompanyLinkMd5) {
        this.mPitchAccompanyLinkMd5 = accompanyLinkMd5;
    }

    public boolean isCollect() {
        return mIsCollect;
    }

    public void setIsCollect(final boolean isCollect) {
        this.mIsCollect = isCollect;
    }

    public int getSubtitlesColorSign() {
        return mSubtitlesColorSign;
    }

    public void setSubtitlesColorSign(final int colorSign) {
        this.mSubtitlesColorSign = colorSign;
    }

    /**
     * A selected color (select == 1) always maps to 2; otherwise the sign is returned as stored,
     * so select -1 with sign 3 gives 3, and with both at the default -1 the result is -1.
     */
    public int getSingColorFlag() {
        if (mSubtitlesColorSelect == 1) {
            return 2;
        } else {
            return mSubtitlesColorSign;
        }
    }

    /**
     * Starts recording one fade-in before the segment and clamps at 0: start 12000 with fade 2000
     * gives 10000, while start 3000 with fade 5000 gives 0.
     */
    public int getRecordStartTime() {
        int recordStartTime = getSegmentStartTime() - getFadeInTime();
        if (recordStartTime < 0) {
            recordStartTime = 0;
        }
        return recordStartTime;
    }

    public double getDuration() {
        return duration;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public TemplateDynamicResult getDynamicListResult() {
        return mDynamicListResult;
    }

    public void setDynamicListResult(final TemplateDynamicResult dynamicListResult) {
        this.mDynamicListResult = dynamicListResult;
    }

    /**
     * True only while a dynamic template result is stored, which the JSON constructor sets only
     * from a non-null "dynamic" object.
     */
    public boolean isFromRecordTemplate(){
        return getDynamicListResult() != null;
    }

    public TemplateBackgroundResult getTemplateBackgroundResult() {
        return mTemplateBackgroundResult;
    }

    public void setTemplateBackgroundResult(final TemplateBackgroundResult templateBackgroundResult) {
        this.mTemplateBackgroundResult = templateBackgroundResult;
    }

    public List<String> getPicList() {
        return picList;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    /**
     * Emits whether the scheduler's player is playing and its current song matches this work. A
     * missing scheduler or player gives an immediate false instead of a lookup.
     */
    public rx.Observable<Boolean> isPlaying() {
        final Song song = toSong(null);
        if (song == null) {
            return FastRx.just(false);
        }
        // Looks the scheduler up through the application's service factory each time this method
        // is called.
        final IMusicScheudler ms = VVApplication.getApplicationLike().getServiceFactory().getServiceProvider(IMusicScheudler.class);
        if (ms == null || ms.getPlayer() == null) {
            return FastRx.just(false);
        }
        // A null current song maps to false; otherwise the result depends on the player's state at
        // the moment the mapping runs.
        return ms.getSong().map(playSong -> {
            if (playSong == null) {
                return false;
            }
            // Builds a fresh Song from this work for the comparison, so edits made to this object
            // after subscribing still affect the match.
            return ms.getPlayer().isPlaying() && playSong.equalsSong(toSong(null));
        });
    }

    /**
     * A work is available when it is not deleted (status 4) and is either public or owned by the
     * caller; for example, a private work owned by "123" is available to "123" and not to "456".
     */
    public boolean isAvailable(String selfUserID) {
        boolean isDelete = getStatus() == 4;
        // An empty selfUserID never counts as owner; because getUserID returns "-1" for invalid
        // ids, such a work matches only a caller passing "-1".
        boolean isMine = !TextUtils.isEmpty(selfUserID) && this.getUserID().equals(selfUserID);
        boolean isPrivate = getPrivateUpload() == 1;
        return !isDelete && (isMine || !isPrivate);
    }

    /**
     * FIELD_AVID is the lower-case key that the JSON constructor tries when "AVID" is absent.
     */
    private static final String FIELD_AVID = "avid";
    private static final String FIELD_AVID_UP = "AVID";
    /**
     * Used by toSong to log a failure to parse the user id.
     */
    private static final Logger LOGGER = Logger.create(Spaceav.class);
    private static final String HIT_BILLBOARD_FLAG = "hitBillboardFlag";
    private static final String BILLBOARD_NAME = "billboardNameNew";
    private static final String BILLBOARD_POSITION = "billboardPosNew";
    /**
     * Values of mLrcFlag that isLrcUrl and isLrcText test for; toSong acts only on the URL case.
     */
    private static final int KSC_TYPE_LRC_URL = 1;
    private static final int KSC_TYPE_LRC_TEXT = 2;
}
