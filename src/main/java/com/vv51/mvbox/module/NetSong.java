/*
 * Holds the metadata of a song or work fetched from the network as a Song subclass: playback and
 * download URLs, lyric and subtitle colour settings, scores, segment and fade times, and counters.
 * toBundle copies the fields into an Android Bundle and fillFromBundle reads them back, so the two
 * key sets must stay in step; the static helpers move a smaller set of keys. The net song type,
 * the extra file type and the AVID together choose which of three URL fields (song, MV, OL) a get
 * or set call uses. The same three values feed the download key and the statistics labels. isSame
 * compares two songs through an ordered chain of identity checks that ends by comparing URL paths.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.obleria.base.model.AuthInfo;
import com.vv51.base.util.StringFormatUtil;
import com.vv51.mvbox.player.ksc.KSC;
import com.vv51.mvbox.player.score.ScoreConverter;
import com.vv51.mvbox.repository.entities.http.SongBgVideoSegment;
import com.vv51.mvbox.util.Const;
import com.vv51.mvbox.util.StringUtils;

import codec.ContentDecoder;
import logging.Logger;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * isLocal, isNet, toLocal and toNet return fixed answers, so callers can branch on a Song and
 * reach this type through toNet without instanceof.
 */
public class NetSong extends Song {

    private static final int TYPE_NATIVE_SONG = 1;

    public static final int TYPE_READING = 1;

    private static final long serialVersionUID = 1L;

    private static Logger sLogger = Logger.getLogger(NetSong.class);

    private String mCoverUrl;

    /**
     * Only the value 1 counts as native. isNative, getSongKey and isSameNormalSong then key the
     * song by file path plus file name.
     */
    private int m_iIsNative = 0;

    private String m_strBackImgSrc = "";

    /**
     * Three URL slots: song, MV and OL. Which one is live depends on the net song type, the extra
     * file type and whether an AVID is set, as resolved by getHttpUrl and setHttpUrl.
     */
    private String m_strSongUrl = "";

    private String m_strMvUrl = "";

    private String m_strOLUrl = "";

    private String m_strProducer = "";

    private String m_strSongSrc = "";

    private int m_iPlayNum = 0;

    private int m_iPriority = 0;

    /**
     * getSongId parses this as a number, and getDownloadKey uses it as the first part of the key.
     * A null value reads back as empty text through getKscSongID.
     */
    private String m_strKscSongID = "";

    /**
     * Type 4 is treated as MV and type 3 as accompaniment (see isAccompany). Types 5 and 0 have
     * their own URL and matching rules, and other values fall to the default branches.
     */
    private int m_iNetSongType = 0;

    private String m_strPhotoBig = "";

    private String m_piclink1 = "";

    private String m_strPhotoSmall = "";

    private String m_strSingerId = "";

    private int m_iLovedNum = 0;

    private int m_Category = 0;

    private int m_iShareNum = 0;

    private int m_iCommentNum = 0;

    private String fileMd5;
    /**
     * isDenyExport is true only for the value 1.
     */
    private int denyExport;

    private int getKscFileMd5State;
    private String kscFileMd5;

    private int level_singer;

    private int vip;

    public int goodVoice;

    private int m_iVisible = 0;

    private RecordParams m_RecordParams = new RecordParams();

    /**
     * Zp source 0 makes getFileTitle and getSinger decode their text. Zp source 1 makes isCantata
     * true and rules out isNormalSoloSong.
     */
    private int m_iZpSource;

    private int m_isMXHC = 0;

    private AuthInfo authInfo = new AuthInfo();

    /**
     * isChorus tests for 1 and isIntermediate for 2. Any non-zero value switches the download key
     * to its av- form. For net song type 4, only 1 and 2 route URLs to the OL slot.
     */
    private int m_iExFileType = 0; // 1-合唱，2-半成品

    private IntermediateWorksInfo intermediateWorksInfo;

    private int m_iauthFlag;

    private int m_iCoverNum;

    private String m_strGender;

    /**
     * setAVID keeps this non-null. A non-empty value makes isAv true, which sends URLs to the OL
     * slot and skips decoding in getSinger.
     */
    private String m_strAVID = "";

    private String avUrl;

    /**
     * isWebUpload is true only for the value 1.
     */
    private int webUpload;

    /**
     * Only 1 has a meaning in the code shown: getKscType then picks the article lyric type.
     */
    private int isReading = 0;

    /**
     * isUserAccompany is true only for 1. The short type matches the Bundle.putShort and getShort
     * calls used for this field.
     */
    private short userAccompany;
    private String accompanyNickName;
    private long accompanyUserID;

    private long topicId;

    private String topicName;

    private String mShowTextContent;

    private int mContentCount;

    /**
     * notNeedCheckCopyRight tests this against the literal 1.
     */
    private int articleCopyRight;

    public final int ARTICLE_SONG_COPYRIGHT = 1;

    /**
     * 歌词得分等级
     */
    private int mScoreGrade;
    /**
     * 服务器返回分数
     */
    private long mTotalScore;
    /**
     * 歌词总得分，客户端统计
     */
    private int mRealScore;

    /**
     * Any positive value makes isRealAccChange true.
     */
    private int realAccState;

    private int mDurationMs;

    private boolean isShareSong = false;
    private String shareUrl;
    /**
     * When either compared song is a share song, isSame also requires this text to match, ignoring
     * case.
     */
    private String sharSongCreateTime = "";

    private int activityId;
    private String activityName;

    /**
     * Expected as two parts joined by a comma. getParsedSubtitlesColor returns the part before the
     * comma, and the part after it is turned into the chorus 0/1 mask.
     */
    private String subtitlesColor;
    private int subtitlesColorFlag;

    /**
     * Filled lazily by getChorusSubtitlesColor and then reused. It is not cleared when
     * subtitlesColor changes later.
     */
    private String chorusSubtitlesColor;

    /**
     * Segment bounds and fade lengths share one unit. isSegment needs start >= 0 and end > start,
     * and getRecordStartTime subtracts the fade-in from the start.
     */
    private int mSegmentStartTime;

    private int mSegmentEndTime;

    private int mRecommendSongSource;

    private int mFadeInTime;

    private int mFadeOutTime;

    private String mCurKscLink;

    private String mCurKscLinkMd5;

    private String mCurSubtitlesColor;

    private String mCurAccompanyLinkMd5;

    private String mCurAccompanyLink;

    private int listenFrom;

    private String mExtraAccompanyFileName;

    private String mPitchAccompanyLink;

    private String mPitchAccompanyLinkMd5;

    /**
     * -1 marks an unset flag. getShowColorFlag maps any negative to -1, 1 to 1, and every other
     * value to 0. A bundle without the key restores 0, not -1.
     */
    private int mSingColorFlag = -1;

    /**
     * When true, getDownloadKey appends -tmp, so a temporary download gets its own key.
     */
    private boolean useTmp = false;

    private String mCacheFileUrl;

    private List<String> mBgImgUrl;

    private int mSongClassify;

    private String mFormatScoreMark;

    /**
     * 视频作品
     */
    private List<SongBgVideoSegment> mBgVideoUrl;
    private String mBgVideoCover;

    /**
     * A positive id, or a non-empty mBgListJson, makes isFromRecordTemplate true.
     */
    private long mDynamicId;

    /**
     * 背景动态库列表数据
     */
    private String mBgListJson;

    private long mRoomId;

    private String mRoomName;

    private boolean isRecordSong = false;

    private long giftAmount;

    private boolean isRemoveShelf;

    private int collectTimes;

    /**
     * Starts true, but fillFromBundle overwrites it with false when the bundle lacks the key.
     */
    private boolean mHasShowContent = true;

    public NetSong() {
    }

    private boolean compareUrl(Song song) {
        try {
            String url1 = getHttpUrl();
            if (!StringUtils.isEmpty(url1)) {
                url1 = new URL(url1).getFile();
            }
            // The other song's URL is chosen by its own type, extra file type and AVID, not by
            // this song's.
            String url2 = song.toNet().getHttpUrl();
            if (!StringUtils.isEmpty(url2)) {
                url2 = new URL(url2).getFile();
            }
            if (StringUtils.isEmpty(url1) || StringUtils.isEmpty(url2)) {
                return false;
            } else {
                return url1.equalsIgnoreCase(url2);
            }
        } catch (MalformedURLException e) {
            sLogger.logThrowable(e, "compareUrl exception!");
        }
        return false;
    }

    /**
     * Writes a small set of fields under their own keys and does nothing if either argument is
     * null. The topic id goes under stat_topic_id, which neither fillDataFromBundle nor
     * fillFromBundle reads back.
     */
    public static void fillBundleFromNetSong(NetSong netSong, Bundle bundle) {
        if (null != netSong && null != bundle) {
            bundle.putString("image", netSong.getCoverUrl()); // 封面
            bundle.putLong("stat_topic_id", netSong.getTopicId());
            bundle.putShort("user_accompany", netSong.getUserAccompany());
            bundle.putInt("localTag", netSong.getLocalTag());
            bundle.putString("avID", netSong.getAVID());
            bundle.putString("kscSongID", netSong.getKscSongID());
        }
    }

    /**
     * Restores fields that toBundle writes but fillFromBundle skips, such as cover number, topic,
     * scores, activity and ksc file md5. It also restores the cover image written by
     * fillBundleFromNetSong. Absent keys give 0, 0L or null, except activityId, which defaults to
     * -1. Null arguments make it do nothing.
     */
    public static void fillDataFromBundle(NetSong song, Bundle bundle) {
        if (null != song && null != bundle) {
            song.setCoverNum(bundle.getInt("CoverNum"));
            song.setCoverUrl(bundle.getString("image")); // 封面
            song.setIsReading(bundle.getInt("isReading"));
            song.setTopicId(bundle.getLong("topicId")); // 专题ID
            song.setTopicName(bundle.getString("topicName"));// 专题名
            song.setScoreGrade(bundle.getInt("scoreGrade"));// 歌词得分等级
            song.setTotalScore(bundle.getLong("totalScore")); // 服务器返回的总分
            song.setRealScore(bundle.getInt("realScore")); // 客户端算的总分
            song.setRealAccState(bundle.getInt("realAccState"));
            song.setKscFileMd5(bundle.getString("kscFileMd5")); // ksc文件对应的md5值
            song.setSegmentStartTime(bundle.getInt("segmentStartTime"));
            song.setSegmentEndTime(bundle.getInt("segmentEndTime"));
            song.setActivityId(bundle.getInt("activityId", -1));
            song.setActivityName(bundle.getString("activityName"));
            song.setAVID(bundle.getString("avID"));
            song.setKscSongID(bundle.getString("kscSongID"));
        }
    }

    /**
     * Turns a colour string into a 0/1 mask one character at a time, keeping its length. '0' stays
     * 0 and every other character becomes 1, so 0203 becomes 0101. The argument must not be null.
     */
    private String fixChorusSubtitlesColor(String chorusSubtitlesColor) {
        StringBuilder fixedColor = new StringBuilder("");
        char[] chars = chorusSubtitlesColor.toCharArray();
        for (char c : chars) {
            if (c != '0') {
                fixedColor.append("1");
            } else {
                fixedColor.append("0");
            }
        }

        return fixedColor.toString();
    }

    /**
     * A colour string counts as usable only when it is non-empty and contains a comma, since both
     * derived colours split on it.
     */
    private boolean isInvalidSubtitlesColor() {
        return TextUtils.isEmpty(subtitlesColor) || !subtitlesColor.contains(",");
    }

    /**
     * Runs an ordered chain in which the first decisive check wins. A local peer never matches.
     * Differing positive collection ids, or differing non-empty article music ids, rule a match
     * out. A native peer with the same path plus file name matches. Sources 15 and 16, then 2, 11,
     * 13 and 3, use id or file-name rules. Finally the peer's net song type decides. Reordering
     * the checks changes which rule settles a pair.
     */
    private boolean isSameNormalSong(Song song, boolean isRemote) {
        if (null == song) {
            return false;
        }

        if (song.isLocal()) {
            sLogger.debug("isSameNormalSong isLocal return false");
            return false;
        }

        // Collection ids count only when both are positive, so an unset id on either side never
        // blocks a match.
        if ((getCollectionId() > 0 && song.getCollectionId() > 0)
                && getCollectionId() != song.getCollectionId()) {
            sLogger.debug("isSameNormalSong different value.collectionId = "
                    + song.getCollectionId() + " collectionId = "
                    + getCollectionId());
            return false;
        }

        // Likewise, article music ids block a match only when both are non-empty and differ.
        if (!TextUtils.isEmpty(getArticleMusicId()) && !TextUtils.isEmpty(song.getArticleMusicId())
                && !TextUtils.equals(getArticleMusicId(), song.getArticleMusicId())) {
            sLogger.debug("isSameNormalSsong different value.articleMusicId:" + song.getArticleMusicId()
                    + "articleMusicId:" + getArticleMusicId());
            return false;
        }

        // Only the peer's native flag is checked. The key is file path concatenated with file
        // name, as in getSongKey.
        if ((1 == song.toNet().getIsNative())
                && ((song.toNet().getFilePath() + song.toNet().getFileName())
                .equals(toNet().getFilePath() + toNet().getFileName()))) {
            return true;
        }

        // Source 15 on either side needs a non-empty AVID on this song, the same AVID on the peer
        // ignoring case, and the same source on both songs.
        if (15 == song.getSource() || 15 == getSource()) {
            return !StringUtils.isEmpty(m_strAVID) && m_strAVID.equalsIgnoreCase(song.toNet().getAVID())
                    && getSource() == song.getSource();
        }

        // Source 16 on either side is decided by ksc song id equality alone, and no URL is
        // compared.
        if (16 == song.getSource() || 16 == getSource()) {
            return StringUtils.areEqual(song.toNet().getKscSongID(), getKscSongID());
        }

        // For peer sources 2, 11 and 13, the AVID decides only when this song has one. With an
        // empty AVID, the chain moves on to the later checks.
        if (2 == song.getSource() || 11 == song.getSource() || 13 == song.getSource()) {
            if (!StringUtils.isEmpty(m_strAVID)) {
                return m_strAVID.equalsIgnoreCase(song.toNet().getAVID());
            }
        }

        // FileName不区分大小写
        if (3 == song.toNet().getSource()) {
            // An empty file name on this song gives false, even when the peer's file name is empty
            // too.
            return !StringUtils.isEmpty(getFileName()) ? getFileName()
                    .equalsIgnoreCase(song.toNet().getFileName()) : false;
        }

        // From here on, the peer's net song type picks the rule. Where URLs are compared,
        // compareUrl resolves each song's URL by that song's own type.
        int type = song.toNet().getNetSongType();
        switch (type) {
            case 4://mv
                // Type 4 needs this song's MV URL to be set and the URL paths to match.
                return !StringUtils.isEmpty(m_strMvUrl)
                        && compareUrl(song);
            case 5:
                // Type 5 first needs equal ksc song ids. For a remote comparison that alone is
                // enough. Otherwise the URL paths must also match, provided this song has an OL
                // URL or, failing that, a song URL.
                if (!getKscSongID().equals(song.toNet().getKscSongID())) {
                    return false;
                }
                if (isRemote) {
                    return true;
                }
                if (!StringUtils.isEmpty(m_strOLUrl)
                        && !m_strOLUrl.equals("")) {
                    return !StringUtils.isEmpty(m_strOLUrl)
                            && compareUrl(song);
                } else {
                    return !StringUtils.isEmpty(m_strSongUrl)
                            && compareUrl(song);
                }
            // Type 0 matches once every earlier check has passed. Any other type, such as 3, ends
            // in false.
            case 0:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads back the keys written by toBundle, so a key renamed in one must be renamed in the
     * other. Absent keys give 0, false or null: string fields that start as empty text can become
     * null, hasShowContent turns false, and singColorFlag becomes 0. Topic, score, activity, cover
     * number and ksc file md5 keys are left to fillDataFromBundle.
     */
    @Override
    protected void fillFromBundle(Bundle bundle) {
        m_iIsNative = bundle.getInt("is_native");
        m_iNetSongType = bundle.getInt("net_song_type");
        m_strMvUrl = bundle.getString("mv_url");
        m_strOLUrl = bundle.getString("ol_url");
        m_strProducer = bundle.getString("producer");
        m_strSongSrc = bundle.getString("song_src");
        m_strSongUrl = bundle.getString("song_url");
        m_strKscSongID = bundle.getString("kscSongID");
        m_strAVID = bundle.getString("avID");
        m_strPhotoBig = bundle.getString("photo1");
        m_piclink1 = bundle.getString("piclink1");

        // 歌手ID
        m_strSingerId = bundle.getString("singerId");

        // 播放量
        m_iPlayNum = bundle.getInt("play_num");
        m_iLovedNum = bundle.getInt("loved_num");
        // 分类
        m_Category = bundle.getInt("category");
        // 评论次数
        m_iCommentNum = bundle.getInt("comment_num");
        // 分享次数
        m_iShareNum = bundle.getInt("share_num");

        m_strPhotoSmall = bundle.getString("photoSmall");

        mSongClassify = bundle.getInt("songClassify");

        mRecommendSongSource = bundle.getInt("recommendSongSource");

        setZpSource(bundle.getInt("ZpSource"));

        setGender(bundle.getString("Gender"));
        setExFileType(bundle.getInt("exFileType"));
        // getSerializable yields null when the key is absent, and the cast then stores null in
        // place of the instance created at construction. The same holds for the two objects below.
        setAuthInfo((AuthInfo) bundle.getSerializable("authInfo"));

        setIntermediateWorksInfo((IntermediateWorksInfo) bundle.getSerializable("IntermediateWorksInfo"));
        setRecordParams((RecordParams) bundle.getSerializable("RecordParams"));
        setIsMXHC(bundle.getInt("isStarChorus"));
        setAuthFlag(bundle.getInt("authFlag"));
        setVisible(bundle.getInt("visible"));
        setVip(bundle.getInt("vip"));
        setLevel_singer(bundle.getInt("singer_level"));
        setFileMd5(bundle.getString("file_md5"));

        setAccompaniment_state(bundle.getInt("accompaniment_state"));
        setOriginal_state(bundle.getInt("original_state"));

        setSubtitlesColorFlag(bundle.getInt("SubtitlesColorFlag"));
        setSubtitlesColor(bundle.getString("SubtitlesColor"));

        setDuration(bundle.getInt("duration"));

        setIsReading(bundle.getInt("isReading"));

        setUserAccompany(bundle.getShort("user_accompany"));

        setLocalTag(bundle.getInt("localTag"));

        setContentCount(bundle.getInt("contentCount"));
        setShowTextContent(bundle.getString("showTextContent"));
        setHasShowContent(bundle.getBoolean("hasShowContent"));
        setSegmentStartTime(bundle.getInt("segmentStartTime"));
        setSegmentEndTime(bundle.getInt("segmentEndTime"));
        setFadeInTime(bundle.getInt("fadeInTime"));
        setFadeOutTime(bundle.getInt("fadeOutTime"));
        setSingColorFlag(bundle.getInt("singColorFlag"));

        setPitchAccompanyLink(bundle.getString("mPitchAccompanyLink"));
        setPitchAccompanyLinkMd5(bundle.getString("pitchAccompanyLinkMd5"));
        setCurKscLink(bundle.getString("mCurKscLink"));
        setCurKscLinkMd5(bundle.getString("mCurKscLinkMd5"));
        setCurSubtitlesColor(bundle.getString("mCurSubtitlesColor"));
        setCurAccompanyLinkMd5(bundle.getString("mCurAccompanyLinkMd5"));
        setCurAccompanyLink(bundle.getString("mCurAccompanyLink"));
        setExtraAccompanyFileName(bundle.getString("extra_accompany_file_name"));
        setCacheFileUrl(bundle.getString("cacheFileUrl"));
        setDynamicId(bundle.getLong("mDynamicId"));
        setBgListJson(bundle.getString("mBgListJson"));

        // The key name comes from Const and must match the one toBundle writes.
        goodVoice = bundle.getInt(Const.KEY_GOOD_VOICE);
    }

    @Override
    public String fillString() {
        // Builds a debug text with one name = value pair per line, each line ended by CR LF.
        StringBuffer str = new StringBuffer();
        str.append("commentNum = " + this.m_iCommentNum + "\r\n");
        str.append("share=Num = " + this.m_iShareNum + "\r\n");
        str.append("SongUrl = " + this.m_strSongUrl + "\r\n");
        str.append("MvUrl = " + this.m_strMvUrl + "\r\n");
        str.append("OLUrl = " + this.m_strOLUrl + "\r\n");
        str.append("PinyinName = " + "\r\n");
        str.append("Producer = " + this.m_strProducer + "\r\n");
        str.append("PlayNum = " + this.m_iPlayNum + "\r\n");
        str.append("Priority = " + this.m_iPriority + "\r\n");
        str.append("AVID = " + this.m_strKscSongID + "\r\n");
        str.append("NetSongType = " + this.m_iNetSongType + "\r\n");
        str.append("Photo1 = " + this.m_strPhotoBig + "\r\n");
        str.append("LovedNum = " + this.m_iLovedNum + "\r\n");
        str.append("SingerId = " + this.m_strSingerId + "\r\n");
        str.append("Category = " + this.m_Category + "\r\n");
        return str.toString();
    }

    /**
     * Never returns null, so isAv and other callers can test for emptiness directly.
     */
    public String getAVID() {
        return null == m_strAVID ? "" : m_strAVID;
    }

    public String getAccompanyNickName() {
        return accompanyNickName;
    }

    public long getAccompanyUserID() {
        return accompanyUserID;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getArticleCopyRight() {
        return articleCopyRight;
    }

    public int getAuthFlag() {
        return m_iauthFlag;
    }

    public AuthInfo getAuthInfo() {
        return authInfo;
    }

    public String getAvUrl() {
        return avUrl;
    }

    public String getBackImgSrc() {
        return m_strBackImgSrc;
    }

    public List<String> getBgImgUrl() {
        return mBgImgUrl;
    }

    public String getBgListJson() {
        return mBgListJson;
    }

    /**
     * 获取 视频封面 url
     */
    public String getBgVideoCover() {
        return mBgVideoCover;
    }

    /**
     * 获取 视频片段 url
     */
    public List<SongBgVideoSegment> getBgVideoUrl() {
        return mBgVideoUrl;
    }

    public String getCacheFileUrl() {
        return mCacheFileUrl;
    }

    public int getCategory() {
        return m_Category;
    }

    /**
     * Returns the cached mask if there is one. Otherwise it takes the part after the first comma
     * of subtitlesColor and converts it to a 0/1 mask, so 1,0203 gives 0101. An invalid colour
     * logs a warning and gives empty text. If the only comma is trailing, split drops the empty
     * tail, so the field is returned unchanged, which may be null.
     */
    public String getChorusSubtitlesColor() {
        if (!TextUtils.isEmpty(chorusSubtitlesColor)) {
            return chorusSubtitlesColor;
        }

        if (isInvalidSubtitlesColor()) {
            sLogger.warn("invalid subtitles color");
            return "";
        }

        String[] colors = subtitlesColor.split(",");
        // Only index 1 is used, so a third comma-separated part is ignored.
        if (colors.length > 1) chorusSubtitlesColor = fixChorusSubtitlesColor(colors[1]);

        return chorusSubtitlesColor;
    }

    public int getCollectTimes() {
        return collectTimes;
    }

    public int getCommentNum() {
        return m_iCommentNum;
    }

    public int getContentCount() {
        return mContentCount;
    }

    @Override
    public int getCoverNum() {
        return m_iCoverNum;
    }

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public String getCurAccompanyLink() {
        return mCurAccompanyLink;
    }

    public String getCurAccompanyLinkMd5() {
        return mCurAccompanyLinkMd5;
    }

    public String getCurKscLink() {
        return mCurKscLink;
    }

    public String getCurKscLinkMd5() {
        return mCurKscLinkMd5;
    }

    public String getCurSubtitlesColor() {
        return mCurSubtitlesColor;
    }

    public int getDenyExport() {
        return denyExport;
    }

    /**
     * Uses the stored net song type. getDownHttpUrl(int) shows how the slot is picked.
     */
    public String getDownHttpUrl() {
        return getDownHttpUrl(getNetSongType());
    }

    public String getDownloadKey() {
        return getDownloadKey(getNetSongType());
    }

    public int getDurationMs() {
        return mDurationMs;
    }

    public long getDynamicId() {
        return mDynamicId;
    }

    public int getExFileType() {
        return m_iExFileType;
    }

    public String getExtraAccompanyFileName() {
        return mExtraAccompanyFileName;
    }

    public int getFadeInTime() {
        return mFadeInTime;
    }

    public int getFadeOutTime() {
        return mFadeOutTime;
    }

    public String getFileMd5() {
        return fileMd5;
    }

    /**
     * For works with zp source 0, the title is passed through ContentDecoder before being
     * returned. Other sources return the stored title as is.
     */
    @Override
    public String getFileTitle() {
        if (m_iZpSource == 0) {
            return ContentDecoder.decode(super.getFileTitle(), false);
        }
        return super.getFileTitle();
    }

    public String getFormatScoreMark() {
        return mFormatScoreMark;
    }

    public String getGender() {
        return m_strGender;
    }

    public int getGetKscFileMd5State() {
        return getKscFileMd5State;
    }

    public long getGiftAmount() {
        return giftAmount;
    }

    /**
     * Type 4 reads the OL URL for AV works and for extra file types 1 and 2, and the MV URL
     * otherwise. Type 5 reads the OL URL only for AV works. Every other type reads the song URL.
     * setHttpUrl writes the same slot under the same conditions, so type, extra file type and AVID
     * should be set before the URL.
     */
    public String getHttpUrl() {
        int type = getNetSongType();
        switch (type) {
            case 4://mv
                if (isAv() || getExFileType() == 2 || getExFileType() == 1) {
                    return getOLUrl();
                } else {
                    return getMvUrl();
                }
            case 5:
                if (isAv()) {
                    return getOLUrl();
                } else {
                    return getSongUrl();
                }
            case 0:
            default:
                return getSongUrl();
        }
    }

    public IntermediateWorksInfo getIntermediateWorksInfo() {
        return intermediateWorksInfo;
    }

    public int getIsMXHC() {
        return m_isMXHC;
    }

    public int getIsNative() {
        return m_iIsNative;
    }

    public String getKscFileMd5() {
        return kscFileMd5;
    }

    public String getKscSongID() {
        return (null == m_strKscSongID ? "" : m_strKscSongID);
    }

    /**
     * Only isReading equal to 1 selects the article lyric type. 0 or any other value gives the
     * normal type.
     */
    public KSC.Type getKscType() {
        return isReading == 1 ? KSC.Type.Article : KSC.Type.Normal;
    }

    public int getLevel_singer() {
        return level_singer;
    }

    public int getListenFrom() {
        return listenFrom;
    }

    public int getLovedNum() {
        return m_iLovedNum;
    }

    public String getMvUrl() {
        return m_strMvUrl;
    }

    public int getNetSongType() {
        return m_iNetSongType;
    }

    public String getOLUrl() {
        return m_strOLUrl;
    }

    /**
     * Returns the part before the first comma, so 1,0203 gives 1. Invalid input is returned
     * unchanged, possibly null or empty. A value whose only comma is trailing, such as abc
     * followed by a comma, is also returned whole, because split drops the empty tail.
     */
    public String getParsedSubtitlesColor() {
        if (isInvalidSubtitlesColor()) {
            return subtitlesColor;
        }

        String[] colors = subtitlesColor.split(",");
        if (colors.length > 1) {
            return colors[0];
        }

        return subtitlesColor;
    }

    public String getPhotoBig() {
        return m_strPhotoBig;
    }

    public String getPhotoSmall() {
        return m_strPhotoSmall;
    }

    public String getPiclink1() {
        return m_piclink1;
    }

    public String getPitchAccompanyLink() {
        return mPitchAccompanyLink;
    }

    public String getPitchAccompanyLinkMd5() {
        return mPitchAccompanyLinkMd5;
    }

    public int getPlayNum() {
        return m_iPlayNum;
    }

    public int getPriority() {
        return m_iPriority;
    }

    public String getProducer() {
        return m_strProducer;
    }

    public int getRealAccState() {
        return realAccState;
    }

    /**
     * The client-side score wins when positive. Otherwise the server total is converted with
     * ScoreConverter, so a zero or negative stored real score falls back to the server value.
     */
    public int getRealScore() {
        if (mRealScore > 0) {
            return mRealScore;
        }
        return ScoreConverter.toRealScore(mTotalScore);
    }

    public int getRecommendSongSource() {
        return mRecommendSongSource;
    }

    public RecordParams getRecordParams() {
        return m_RecordParams;
    }

    /**
     * Recording starts one fade-in length before the segment, clamped at zero. Start 5000 with
     * fade-in 2000 gives 3000; start 1000 with fade-in 2000 gives 0.
     */
    public int getRecordStartTime() {
        return Math.max(mSegmentStartTime - mFadeInTime, 0);
    }

    public long getRoomId() {
        return mRoomId;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public int getScoreGrade() {
        return mScoreGrade;
    }

    public int getSegmentEndTime() {
        return mSegmentEndTime;
    }

    public int getSegmentStartTime() {
        return mSegmentStartTime;
    }

    public String getSharSongCreateTime() {
        return sharSongCreateTime;
    }

    public int getShareNum() {
        return m_iShareNum;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Collapses the stored flag to three values. Any negative gives -1, 1 gives 1, and 0 or
     * anything above 1 (for example 2) gives 0.
     */
    public int getShowColorFlag() {
        if (mSingColorFlag < 0) {
            return -1;
        } else if (mSingColorFlag == 1) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Prefers the explicit cover URL and falls back to the big photo when the cover URL is null or
     * empty.
     */
    public String getShowSongCover() {
        if (!StringUtils.isEmpty(getCoverUrl())) {
            return getCoverUrl();
        }
        return getPhotoBig();
    }

    public String getShowTextContent() {
        return mShowTextContent;
    }

    /**
     * Caps the text at its first 100 chars, so a 150-char text yields 100. Shorter, empty or null
     * text is returned as is.
     */
    public String getShowTextLimit() {
        if (!TextUtils.isEmpty(mShowTextContent) && mShowTextContent.length() > 100) {
            return mShowTextContent.substring(0, 100);
        }
        return mShowTextContent;
    }

    public int getSingColorFlag() {
        return mSingColorFlag;
    }

    /**
     * The singer is decoded only for zp source 0 works that have no AVID. AV works and other
     * sources return the stored singer unchanged.
     */
    @Override
    public String getSinger() {
        if (m_iZpSource == 0 && !isAv()) {
            return ContentDecoder.decode(super.getSinger(), false);
        }
        return super.getSinger();
    }

    public String getSingerId() {
        return m_strSingerId;
    }

    public int getSongClassify() {
        return mSongClassify;
    }

    /**
     * Parses the ksc song id. A null, empty or non-numeric id logs the NumberFormatException and
     * gives -1, so callers must treat -1 as no id.
     */
    public long getSongId() {
        long songId = -1;

        try {
            songId = Long.parseLong(m_strKscSongID);
        } catch (NumberFormatException e) {
            sLogger.error(Logger.getStackTraceString(e));
        }

        return songId;
    }

    /**
     * Native songs are keyed by file path plus file name, the same key isSameNormalSong compares.
     * Non-native songs give empty text.
     */
    @Override
    public String getSongKey() {
        if (1 == toNet().getIsNative()) {
            return toNet().getFilePath() + toNet().getFileName();
        }
        return "";
    }

    public String getSongSrc() {
        return m_strSongSrc;
    }

    public String getSongUrl() {
        return m_strSongUrl;
    }

    @Override
    public String getStatIORecordType() {
        // Net song type 4 counts as MV for the statistics label.
        return getStatIORecordType(getNetSongType() == 4);
    }

    @Override
    public String getStatIOZpSourceType() {
        // Maps zp source 0, 1 and 2 to fixed labels. Any other value yields empty text.
        switch (getZpSource()) {
            case 0:
                return "musicbox";
            case 1:
                return "qingchang";
            case 2:
                return "nativesong";
            default:
                return "";
        }
    }

    public String getSubtitlesColor() {
        return this.subtitlesColor;
    }

    public int getSubtitlesColorFlag() {
        return subtitlesColorFlag;
    }

    public long getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public long getTotalScore() {
        return mTotalScore;
    }

    @Override
    public ESongDecorator getTypeEnum() {
        return ESongDecorator.NONE;
    }

    public short getUserAccompany() {
        return userAccompany;
    }

    public int getVip() {
        return vip;
    }

    public int getVisible() {
        return m_iVisible;
    }

    public int getWebUpload() {
        return webUpload;
    }

    public int getZpSource() {
        return m_iZpSource;
    }

    public boolean isAccompany() {
        // True for net song type 3, or when the inherited accompany field is set.
        if (getNetSongType() == 3 || accompany) {
            return true;
        }

        return false;
    }

    public boolean isAv() {
        return !StringUtils.isEmpty(getAVID());
    }

    public boolean isCantata() {
        return (getZpSource() == 1);
    }

    public boolean isChorus() {
        return (getExFileType() == 1 ? true : false);
    }

    public boolean isChorusSubtitlesColorFlag() {
        // Needs a positive flag and a comma in the colour text. isSubtitlesColorFlag, by contrast,
        // tests for a flag of exactly 1 and ignores the text.
        if (subtitlesColorFlag <= 0) {
            return false;
        }

        if (TextUtils.isEmpty(subtitlesColor)) {
            return false;
        }

        return subtitlesColor.contains(",");
    }

    public boolean isDenyExport() {
        return (denyExport == 1);
    }

    /**
     *  从录制时的模板(多媒体作品)跳转过来的
     */
    public boolean isFromRecordTemplate() {
        return getDynamicId() > 0 || !StringUtils.isEmpty(getBgListJson());
    }

    public boolean isHasShowContent() {
        return mHasShowContent;
    }

    public boolean isIntermediate() {
        return (getExFileType() == 2 ? true : false);
    }

    public boolean isMv() {
        return getNetSongType() == 4;
    }

    public boolean isNative() {
        return (m_iIsNative == 1);
    }

    public boolean isNormalSoloSong() {
        // Excludes zp source 1, any non-zero extra file type and MV type 4. Any one of these alone
        // makes the result false.
        return (getZpSource() != 1
                && getExFileType() == 0 && getNetSongType() != 4);
    }

    public int isReading() {
        return isReading;
    }

    public boolean isRealAccChange() {
        return realAccState > 0;
    }

    public boolean isRecordSong() {
        return isRecordSong;
    }

    public boolean isRemoveShelf() {
        return isRemoveShelf;
    }

    @Override
    public boolean isSame(Song song) {
        return super.isSame(song);
    }

    public boolean isSegment() {
        // With the default 0 and 0 this is false. Start 1000 with end 5000 is a segment, and so is
        // start 0 with any positive end.
        return (mSegmentStartTime >= 0 && mSegmentEndTime > mSegmentStartTime);
    }

    public boolean isShareSong() {
        return isShareSong;
    }

    public boolean isSubtitlesColorFlag() {
        return getSubtitlesColorFlag() == 1;
    }

    public boolean isUseTmp() {
        return useTmp;
    }

    public boolean isUserAccompany() {
        return (getUserAccompany() == 1);
    }

    public boolean isWebUpload() {
        return webUpload == 1;
    }

    public boolean notNeedCheckCopyRight() {
        return articleCopyRight == 1;
    }

    public void setAVID(String value) {
        // Null is stored as empty text, matching the null guard in getAVID.
        m_strAVID = value == null ? "" : value;
    }

    public void setAccompanyNickName(String nick) {
        this.accompanyNickName = nick;
    }

    public void setAccompanyUserID(long accompanyUserID) {
        this.accompanyUserID = accompanyUserID;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setArticleCopyRight(int articleCopyRight) {
        this.articleCopyRight = articleCopyRight;
    }

    public void setAuthFlag(int iauthFlag) {
        this.m_iauthFlag = iauthFlag;
    }

    public void setAuthInfo(AuthInfo authInfo) {
        this.authInfo = authInfo;
    }

    public void setAvUrl(String avUrl) {
        this.avUrl = avUrl;
    }

    public void setBackImgSrc(String value) {
        m_strBackImgSrc = value;
    }

    public void setBgImgUrl(List<String> urlList) {
        mBgImgUrl = urlList;
    }

    public void setBgListJson(String mBgListJson) {
        this.mBgListJson = mBgListJson;
    }

    public void setBgVideoCover(String bgVideoCover) {
        this.mBgVideoCover = bgVideoCover;
    }

    public void setBgVideoUrl(List<SongBgVideoSegment> bgVideoUrl) {
        this.mBgVideoUrl = bgVideoUrl;
    }

    public void setCacheFileUrl(String cacheFileUrl) {
        this.mCacheFileUrl = cacheFileUrl;
    }

    public void setCategory(int category) {
        this.m_Category = category;
    }

    public void setCollectTimes(int collectTimes) {
        this.collectTimes = collectTimes;
    }

    public void setCommentNum(int value) {
        m_iCommentNum = value;
    }

    public void setContentCount(int mContentCount) {
        this.mContentCount = mContentCount;
    }

    @Override
    public void setCoverNum(int iCoverNum) {
        this.m_iCoverNum = iCoverNum;
    }

    public void setCoverUrl(String coverUrl) {
        this.mCoverUrl = coverUrl;
    }

    public void setCurAccompanyLink(String curAccompanyLink) {
        this.mCurAccompanyLink = curAccompanyLink;
    }

    public void setCurAccompanyLinkMd5(String curAccompanyLinkMd5) {
        this.mCurAccompanyLinkMd5 = curAccompanyLinkMd5;
    }

    public void setCurKscLink(String curKscLink) {
        this.mCurKscLink = curKscLink;
    }

    public void setCurKscLinkMd5(String curKscLinkMd5) {
        this.mCurKscLinkMd5 = curKscLinkMd5;
    }

    public void setCurSubtitlesColor(String curSubtitlesColor) {
        this.mCurSubtitlesColor = curSubtitlesColor;
    }

    public void setDenyExport(int denyExport) {
        this.denyExport = denyExport;
    }

    public void setDownHttpUrl(String url) {
        int type = getNetSongType();
        if (type != 4) {
            if (type != 5) {
                setSongUrl(url);
                return;
            }
        } else if (!isAv() && getExFileType() != 2 && getExFileType() != 1) {
            setSongUrl(url);
        } else {
            setOLUrl(url);
        }
        if (isAv()) {
            setOLUrl(url);
        } else {
            setSongUrl(url);
        }
        setSongUrl(url);
    }

    public void setDurationMs(int mDurationMs) {
        this.mDurationMs = mDurationMs;
    }

    public void setDynamicId(long mDynamicId) {
        this.mDynamicId = mDynamicId;
    }

    public void setExFileType(int exFileType) {
        this.m_iExFileType = exFileType;
    }

    public void setExtraAccompanyFileName(String extraAccompanyFileName) {
        this.mExtraAccompanyFileName = extraAccompanyFileName;
    }

    public void setFadeInTime(int mFadeInTime) {
        this.mFadeInTime = mFadeInTime;
    }

    public void setFadeOutTime(int mFadeOutTime) {
        this.mFadeOutTime = mFadeOutTime;
    }

    public void setFileMd5(String fileMd5) {
        this.fileMd5 = fileMd5;
    }

    public void setFormatScoreMark(String formatScoreMark) {
        mFormatScoreMark = formatScoreMark;
    }

    public void setGender(String m_strGender) {
        this.m_strGender = m_strGender;
    }

    public void setGetKscFileMd5State(int getKscFileMd5State) {
        this.getKscFileMd5State = getKscFileMd5State;
    }

    public void setGiftAmount(long giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setHasShowContent(boolean hasShowContent) {
        mHasShowContent = hasShowContent;
    }

    /**
     * Mirrors getHttpUrl branch for branch. A URL set here reads back through getHttpUrl as long
     * as type, extra file type and AVID don't change in between.
     */
    public void setHttpUrl(String url) {
        int type = getNetSongType();
        switch (type) {
            case 4://mv
                if (isAv() || getExFileType() == 2 || getExFileType() == 1) {
                    setOLUrl(url);
                } else {
                    setMvUrl(url);
                }
                break;
            case 5:
                if (isAv()) {
                    setOLUrl(url);
                } else {
                    setSongUrl(url);
                }
                break;
            case 0:
            default:
                setSongUrl(url);
                break;
        }
    }

    public void setIntermediateWorksInfo(
            IntermediateWorksInfo intermediateWorksInfo) {
        this.intermediateWorksInfo = intermediateWorksInfo;
    }

    public void setIsMXHC(int value) {
        m_isMXHC = value;
    }

    public void setIsNative(int isNative) {
        m_iIsNative = isNative;
    }

    public void setIsReading(int isReading) {
        this.isReading = isReading;
    }

    public void setKscFileMd5(String kscFileMd5) {
        this.kscFileMd5 = kscFileMd5;
    }

    public void setKscSongID(String kscSongID) {
        m_strKscSongID = kscSongID;
    }

    public void setLevel_singer(int level_singer) {
        this.level_singer = level_singer;
    }

    public void setListenFrom(int listenFrom) {
        this.listenFrom = listenFrom;
    }

    public void setLovedNum(int lovedNum) {
        this.m_iLovedNum = lovedNum;
    }

    public void setMvUrl(String mvUrl) {
        this.m_strMvUrl = mvUrl;
    }

    public void setNetSongType(int netSongType) {
        m_iNetSongType = netSongType;
    }

    public void setOLUrl(String oLUrl) {
        m_strOLUrl = oLUrl;
    }

    public void setPhotoBig(String photoBig) {
        this.m_strPhotoBig = photoBig;
    }

    public void setPhotoSmall(String photoSmall) {
        m_strPhotoSmall = photoSmall;
    }

    public void setPiclink1(String piclink1) {
        m_piclink1 = piclink1;
    }

    public void setPitchAccompanyLink(String mPitchAccompanyLink) {
        this.mPitchAccompanyLink = mPitchAccompanyLink;
    }

    public void setPitchAccompanyLinkMd5(String mPitchAccompanyLinkMd5) {
        this.mPitchAccompanyLinkMd5 = mPitchAccompanyLinkMd5;
    }

    public void setPlayNum(int playNum) {
        this.m_iPlayNum = playNum;
    }

    public void setPriority(int priority) {
        this.m_iPriority = priority;
    }

    public void setProducer(String producer) {
        this.m_strProducer = producer;
    }

    public void setRealAccState(int realAccState) {
        this.realAccState = realAccState;
    }

    public void setRealScore(int realScore) {
        this.mRealScore = realScore;
    }

    public void setRecommendSongSource(int mRecommendSongSource) {
        this.mRecommendSongSource = mRecommendSongSource;
    }

    public void setRecordParams(RecordParams p) {
        m_RecordParams = p;
    }

    public void setRecordSong(boolean isRecordSong) {
        this.isRecordSong = isRecordSong;
    }

    public void setRemoveShelf(boolean isRemoveShelf) {
        this.isRemoveShelf = isRemoveShelf;
    }

    public void setRoomId(long mRoomId) {
        this.mRoomId = mRoomId;
    }

    public void setRoomName(String mRoomName) {
        this.mRoomName = mRoomName;
    }

    public void setScoreGrade(int scoreGrade) {
        this.mScoreGrade = scoreGrade;
    }

    public void setSegmentEndTime(int mSegmentEndTime) {
        this.mSegmentEndTime = mSegmentEndTime;
    }

    public void setSegmentStartTime(int mSegmentStartTime) {
        this.mSegmentStartTime = mSegmentStartTime;
    }

    public void setSharSongCreateTime(String sharSongCreateTime) {
        this.sharSongCreateTime = sharSongCreateTime;
    }

    public void setShareNum(int value) {
        m_iShareNum = value;
    }

    public void setShareSong(boolean isShareSong) {
        this.isShareSong = isShareSong;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setShowTextContent(String mShowTextContent) {
        this.mShowTextContent = mShowTextContent;
    }

    public void setSingColorFlag(int mSingColorFlag) {
        this.mSingColorFlag = mSingColorFlag;
    }

    public void setSingerId(String m_strSingerId) {
        this.m_strSingerId = m_strSingerId;
    }

    public void setSongClassify(int mSongClassify) {
        this.mSongClassify = mSongClassify;
    }

    public void setSongSrc(String songSrc) {
        this.m_strSongSrc = songSrc;
    }

    public void setSongUrl(String songUrl) {
        m_strSongUrl = songUrl;
    }

    public void setSubtitlesColor(String subtitlesColor) {
        this.subtitlesColor = subtitlesColor;
    }

    public void setSubtitlesColorFlag(int subtitlesColorFlag) {
        this.subtitlesColorFlag = subtitlesColorFlag;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTotalScore(long totalScore) {
        this.mTotalScore = totalScore;
    }

    public void setUseTmp(boolean useTmp) {
        this.useTmp = useTmp;
    }

    public void setUserAccompany(short userAccompany) {
        this.userAccompany = userAccompany;
    }

    public void setVip(int nVip) {
        this.vip = nVip;
    }

    public void setVisible(int iVisible) {
        m_iVisible = iVisible;
    }

    public void setWebUpload(int webUpload) {
        this.webUpload = webUpload;
    }

    public void setZpSource(int iZpSource) {
        this.m_iZpSource = iZpSource;
    }

    /**
     * Starts from the Song bundle and adds each field this class persists, putting serialisable
     * objects in as they are. Keys here must match fillFromBundle and fillDataFromBundle.
     * kscSongID and avID are also written by fillBundleFromNetSong under the same names.
     */
    @Override
    public Bundle toBundle() {
        Bundle bundle = super.toBundle();
        bundle.putInt("is_native", m_iIsNative);
        bundle.putString("song_url", m_strSongUrl);
        bundle.putString("mv_url", m_strMvUrl);
        bundle.putString("ol_url", m_strOLUrl);
        bundle.putString("producer", m_strProducer);
        bundle.putString("song_src", m_strSongSrc);

        bundle.putString("kscSongID", m_strKscSongID);
        bundle.putString("avID", m_strAVID);

        bundle.putInt("net_song_type", m_iNetSongType);

        bundle.putString("photo1", m_strPhotoBig);
        bundle.putString("piclink1", m_piclink1);
        bundle.putString("photoSmall", m_strPhotoSmall);

        // 歌手ID
        bundle.putString("singerId", m_strSingerId);
        bundle.putString("Gender", getGender());

        bundle.putInt("play_num", m_iPlayNum);
        bundle.putInt("loved_num", m_iLovedNum);
        bundle.putInt("category", m_Category);
        bundle.putInt("comment_num", m_iCommentNum);
        bundle.putInt("share_num", m_iShareNum);

        bundle.putInt("exFileType", getExFileType());
        bundle.putInt("ZpSource", getZpSource());
        bundle.putInt("isStarChorus", getIsMXHC());
        bundle.putInt("authFlag", getAuthFlag());

        bundle.putInt("visible", getVisible());
        bundle.putInt("CoverNum", getCoverNum());
        bundle.putSerializable("authInfo", authInfo);

        bundle.putSerializable("IntermediateWorksInfo",
                intermediateWorksInfo);

        bundle.putSerializable("RecordParams", getRecordParams());
        bundle.putInt("vip", getVip());
        bundle.putInt("singer_level", getLevel_singer());
        bundle.putString("file_md5", getFileMd5());

        bundle.putInt("SubtitlesColorFlag", getSubtitlesColorFlag());
        bundle.putString("SubtitlesColor", getSubtitlesColor());
        bundle.putInt("duration", getDuration());

        bundle.putInt(Const.KEY_GOOD_VOICE, goodVoice);

        bundle.putInt("recommendSongSource", mRecommendSongSource);

        bundle.putInt("isReading", isReading);

        bundle.putLong("topicId", topicId);

        bundle.putString("topicName", topicName);

        bundle.putInt("scoreGrade", mScoreGrade);

        bundle.putLong("totalScore", mTotalScore);

        bundle.putInt("realScore", mRealScore);

        bundle.putInt("realAccState", realAccState);

        bundle.putString("kscFileMd5", kscFileMd5);

        bundle.putInt("songClassify", mSongClassify);

        bundle.putInt("contentCount", getContentCount());
        bundle.putString("showTextContent", getShowTextContent());
        bundle.putBoolean("hasShowContent", isHasShowContent());
        bundle.putInt("activityId", activityId);
        bundle.putString("activityName", activityName);
        bundle.putInt("segmentStartTime", mSegmentStartTime);
        bundle.putInt("segmentEndTime", mSegmentEndTime);
        bundle.putInt("fadeInTime", mFadeInTime);
        bundle.putInt("fadeOutTime", mFadeOutTime);
        bundle.putString("mPitchAccompanyLink", mPitchAccompanyLink);
        bundle.putString("pitchAccompanyLinkMd5", mPitchAccompanyLinkMd5);
        bundle.putString("mCurKscLink", mCurKscLink);
        bundle.putString("mCurKscLinkMd5", mCurKscLinkMd5);
        bundle.putString("mCurSubtitlesColor", mCurSubtitlesColor);
        bundle.putString("mCurAccompanyLinkMd5", mCurAccompanyLinkMd5);
        bundle.putString("mCurAccompanyLink", mCurAccompanyLink);
        bundle.putString("extra_accompany_file_name", mExtraAccompanyFileName);
        bundle.putString("cacheFileUrl", mCacheFileUrl);
        bundle.putInt("singColorFlag", mSingColorFlag);
        bundle.putLong("mDynamicId", mDynamicId);
        bundle.putString("mBgListJson", mBgListJson);

        return bundle;
    }

    /**
     * Picks the same slot as getHttpUrl, except that an MV type without an AVID and with extra
     * file type 0 gives the song URL instead of the MV URL. Passing a type other than the stored
     * one tells a caller which slot that type would use.
     */
    public String getDownHttpUrl(final int netSongType) {
        int type = netSongType;
        switch (type) {
            case 4://mv
                if (isAv() || getExFileType() == 2 || getExFileType() == 1) {
                    return getOLUrl();
                } else {
                    return getSongUrl();
                }
            case 5:
                if (isAv()) {
                    return getOLUrl();
                } else {
                    return getSongUrl();
                }
            case 0:
            default:
                return getSongUrl();
        }
    }

    /**
     * Builds a cache key from the ksc song id and the given type. Extra file type 0 gives
     * ms-id-type, for example ms-123-5. Any other extra file type inserts the AVID, for example
     * av-123-9-5 for AVID 9. useTmp appends -tmp. An empty ksc song id gives null.
     */
    public String getDownloadKey(final int netSongType) {
        if (StringUtils.isEmpty(getKscSongID())) {
            return null;
        }
        String downloadKey;
        if (getExFileType() == 0) {
            downloadKey = StringFormatUtil.format("ms-%s-%s", getKscSongID(), String.valueOf(netSongType));
        } else {
            downloadKey = StringFormatUtil.format("av-%s-%s-%s", getKscSongID(), getAVID(), String.valueOf(netSongType));
        }
        if (useTmp) {
            downloadKey += "-tmp";
        }
        return downloadKey;
    }

    @Override
    public boolean isSame(Song song, boolean isRemote) {
        // The extra time check applies only when the peer is a net song and either side is a share
        // song. In that case the normal checks must pass and the share creation times must also
        // match, ignoring case.
        if (song != null && song.isNet() && (isShareSong || song.toNet().isShareSong)) {
            return isSameNormalSong(song, isRemote)
                    && sharSongCreateTime.equalsIgnoreCase(song.toNet().getSharSongCreateTime());
        }
        return isSameNormalSong(song, isRemote);
    }

    @Override
    public String getStatIORecordType(boolean mv) {
        return getStatIORecordType(mv, getExFileType());
    }

    /**
     * Extra file type 2 takes precedence over 1, and both take precedence over a segment. An extra
     * file type 0 song cut from 1000 to 5000 gives cut, or cutmv when isMv is true.
     */
    @Override
    public String getStatIORecordType(boolean isMv, final int exFileType) {
        if (2 == exFileType) {
            return isMv ? "semimv" : "semisong";
        } else if (1 == exFileType) {
            return isMv ? "chorusmv" : "chorus";
        } else if (isSegment()) {
            return isMv ? "cutmv" : "cut";
        } else {
            return isMv ? "mv" : "song";
        }
    }

    /**
     * Picks the same slot as getHttpUrl() but for a type supplied by the caller instead of the
     * stored one.
     */
    public String getHttpUrl(int type) {
        switch (type) {
            case 4://mv
                if (isAv() || getExFileType() == 2 || getExFileType() == 1) {
                    return getOLUrl();
                } else {
                    return getMvUrl();
                }
            case 5:
                if (isAv()) {
                    return getOLUrl();
                } else {
                    return getSongUrl();
                }
            case 0:
            default:
                return getSongUrl();
        }
    }

    @Override
    public boolean isLocal() {
        return false;
    }

    @Override
    public boolean isNet() {
        return true;
    }

    @Override
    public LocalSong toLocal() {
        // Returns null because a net song is never local, so callers should check isLocal before
        // calling this.
        return null;
    }

    @Override
    public NetSong toNet() {
        return this;
    }
}
