/*
 * Abstract base for song records that holds shared metadata and moves it between objects, Android
 * Bundles and fastjson objects. Subclasses decide local versus net through isLocal, isNet, toLocal
 * and toNet, and supply their own extra fields through fillFromBundle and fillString. fromBundle
 * and toBundle use the same string keys, so a Bundle from toBundle can rebuild an equivalent song.
 * fromBundle asks SongFactory for an instance, lets the decorator wrap it, copies the base fields,
 * then lets the subclass and NetSong read their own keys. setNetSongToJson fills the net view from
 * a server JSON record, and toShareBundle adds share-specific keys on top of toBundle.
 */
package com.vv51.mvbox.module;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.VVApplication;
import com.vv51.mvbox.config.ConfigEngine;
import com.vv51.mvbox.config.SongCopyrightConfig;
import com.vv51.mvbox.util.StringUtils;
import codec.ContentDecoder;
import storage.LocalSongLoader;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public abstract class Song implements Cloneable, Serializable {

	/**
	 * Fixed version so serialized instances stay compatible while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Protected so subclasses can set it directly; getFilePathWithContentUri returns it in place
	 * of the file path when LocalSongLoader says so.
	 */
	protected String mFileContentUri;
	private String m_strFilePath = "";

	private String mSingerPic;
	private String MIDUrl;
	private String originalURL;
	private ArrayList<SpeechPicInfo> mBgPics;
	private String m_strFormName="";
	private String m_strFormID = "";
	/**
	 * Starts at -1, but fromBundle overwrites it with getInt, which yields 0 when the "vocalID"
	 * key is missing.
	 */
	private int m_iVocalID = -1;
	
	private int songType;
	private String m_strKscUrl;
	private long m_lId = -1;
	private String mFileName = "";
	private String mFileTitle = "";
	private String imgUrl;
	private int mDuration = 0;
	private String mSinger = "";
	private String mAlbum = "";
	private String mYear = "";
	private int m_iFileType = 0;
	private long mFileSize =0;
	private byte[] mPic;
	private long mUserId = -1;
	private int m_iPosition = 0;
	private int m_iSource = 0;
	private long m_lWritedTime = 0;
	private String m_strPinyinName = "";
	private int accompaniment_state = 0;
	private int original_state = 0;
	private int copyright = 1;
	private String isAddVideo="0";
	private int localTag;
	private int m_coverNum = 0;
	private String m_CDNPiclink="";
	/**
	 * -1 is the default and is also what setNetSongToJson and fromBundle store when no value is
	 * supplied; hasMid treats only 1 as true.
	 */
	private int isMID = -1;
	private String articleMusicId = "";
	private String language = "";
	/**
	 * Consumed by getAndResetSkipSencods, which returns it once and then zeroes it.
	 */
	protected int skipSencods;
	protected boolean accompany;
	private long sourceID;
	private int sourceType;
	private int mPlayListType;
	private int midFlag;
	private long tagBeginTimeMs;
	private long tagEndTimeMs;
	
	private long collectionId;
    private String maker = "";
    private String author = "";


	/**
	 * Returns null for a null Bundle. "song_type" must hold an ESongDecorator constant name, since
	 * Enum.valueOf throws for null or unknown names. Missing int and long keys come back as 0 and
	 * missing strings as null, so absent keys overwrite field defaults.
	 */
	public static Song fromBundle(Bundle bundle) {
		if (bundle == null) {
			return null;
		}
		// "is_net" picks the concrete subclass before decoration, so a Bundle without it builds
		// the non-net variant.
		Song song = SongFactory.create(bundle.getBoolean("is_net"));
		song = SongFactory.decorate(ESongDecorator.valueOf(bundle.getString("song_type")), song);
		song.setId(bundle.getLong("id"));
		song.setAlbum(bundle.getString("album_name"));
		song.setDuration(bundle.getInt("duration"));
		song.setFileName(bundle.getString("file_name"));
		song.setFileSize(bundle.getLong("file_size"));
		song.setFileTitle(bundle.getString("song_name"));
		song.setFileType(bundle.getInt("file_type"));
		song.setPic(bundle.getByteArray("pic"));
		song.setSinger(bundle.getString("singer_name"));
		song.setUserId(bundle.getLong("user_id"));
		song.setYear(bundle.getString("year"));
		song.setPosition(bundle.getInt("position"));
		song.setSource(bundle.getInt("source"));
		song.setVocalID(bundle.getInt("vocalID"));
		song.setWritedTime(bundle.getLong("writedTime"));
		song.setFormID(bundle.getString("formID"));
		song.setFormName(bundle.getString("formName"));
		song.setKscUrl(bundle.getString("ksc_url"));
		song.setFilePath(bundle.getString("file_path"));
		song.setPinYinName(bundle.getString("pinyin_name"));
		song.setAccompaniment_state(bundle.getInt("accompaniment_state"));
		song.setOriginal_state(bundle.getInt("original_state"));
		// Subclass hook runs after the base fields are set, so subclass values can depend on them.
		song.fillFromBundle(bundle);
		if (song instanceof NetSong) {
			NetSong.fillDataFromBundle((NetSong) song, bundle);
		}

		// The ActivitySong branch reaches net fields through toNet() rather than a cast.
		if (song instanceof ActivitySong){
			NetSong.fillDataFromBundle(song.toNet(),bundle);
		}

		
		song.setMIDUrl(bundle.getString("MID_URL"));
		// Reads with an explicit default of -1 so a Bundle without "IS_MID" keeps the same meaning
		// as a fresh song.
		song.setIsMID(bundle.getInt("IS_MID", -1));

		song.setAuthor(bundle.getString("author"));
		song.setMaker(bundle.getString("maker"));
		song.setBgPics(bundle.getParcelableArrayList("bgPics"));
		song.setCDNPiclink(bundle.getString("SONG_CDNPiclink"));
		// The size is set twice: "file_size" first, then "file_zie". toBundle writes only
		// "file_zie", so for its Bundles the first read gives 0 and this line sets the real size.
		song.setFileSize(bundle.getLong("file_zie"));

		song.setPlayListType(bundle.getInt("playListType"));

		song.setMidFlag(bundle.getInt("midFlag"));

		song.setTagBeginTimeMs(bundle.getLong("tagBeginTimeMs"));
		song.setTagEndTimeMs(bundle.getLong("tagEndTimeMs"));
		song.setCopyright(bundle.getInt("copyright"));

		return song;
	}
    /**
     * Prefers the net cover URL and falls back to the large photo when the cover is null or empty.
     */
    private String getShareSongCoverUrl() {
        return !StringUtils.isEmpty(toNet().getCoverUrl()) ? toNet().getCoverUrl()
                : toNet().getPhotoBig();
    }
	
	/**
	 * Non-net songs always report 0.
	 */
	public static int isReadingValue(Song song) {
		if (song instanceof NetSong) {
			return ((NetSong) song).isReading();
		} else {
			return 0;
		}
	}

	/**
	 * Compares only the part from the first dot onward, case-insensitively; for example "a1.b/C"
	 * and "a2.B/c" both reduce to ".b/c" and match. A null or empty URL on either side gives
	 * false, and a URL without a dot is compared whole.
	 */
	public static boolean isSameUrl(String url1, String url2) {
		if (!StringUtils.isEmpty(url1) && url1.contains(".")) {
			url1 = url1.substring(url1.indexOf("."));
		}
		if (!StringUtils.isEmpty(url2) && url2.contains(".")) {
			url2 = url2.substring(url2.indexOf("."));
		}
		return !StringUtils.isEmpty(url1) && !StringUtils.isEmpty(url2) && url1.equalsIgnoreCase(url2);
	}

	/**
	 * Parses the string with fastjson and hands the result to the JSONObject overload.
	 */
	public static void setNetSongToJson(Song song,String songCategory){
		setNetSongToJson(song, JSON.parseObject(songCategory));
	}

    /**
     * Copies five chat fields into the net view; the key names map to AVID, song URL, singer id,
     * large photo and comment count.
     */
    public static void setWorksSongToChatJson(Song song, JSONObject songCategory) {
        song.toNet().setAVID(songCategory.getString("AVID"));
        song.toNet().setSongUrl(songCategory.getString("accompanyLink"));
        song.toNet().setSingerId(songCategory.getString("userID"));
        song.toNet().setPhotoBig(songCategory.getString("userPhoto"));
        song.toNet().setCommentNum(songCategory.getIntValue("commentTimes"));
    }

	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}

	/**
	 * Requires the same source value and isSame; the base isSame always returns false, so this
	 * only matches when a subclass overrides isSame.
	 */
	public boolean equalsSong(Song song) {
		return song != null && getSource() == song.getSource() && isSame(song);
	}

	public int getAccompaniment_state() {
		return accompaniment_state;
	}

	public String getAlbum() {
		return mAlbum;
	}


	/**
	 * The return value is evaluated before the finally block runs, so a stored 15 is returned and
	 * the field is then 0; a second call returns 0.
	 */
	public int getAndResetSkipSencods() {
		try {
			return skipSencods;
		} finally {
			skipSencods = 0;
		}
	}

	public String getArticleMusicId() {
		return articleMusicId;
	}

	/**
	 * Subclasses supply the record type string; the two overloads below return "" unless
	 * overridden.
	 */
	public abstract String getStatIORecordType();
	
	public String getStatIORecordType(boolean isRefrain) {
		return "";
	}

	public String getStatIORecordType(boolean isRefrain, int duration) {
		return "";
	}

	public abstract String getStatIOZpSourceType();

	public String getAuthor() {
		return author;
	}

	public ArrayList<SpeechPicInfo> getBgPics() {
		return mBgPics;
	}

	public String getCDNPiclink() {
		return m_CDNPiclink;
	}

	public long getCollectionId() {
		return collectionId;
	}

	/**
	 * Same field as getCopyright; both names are kept, and hasCopyright uses this one.
	 */
	public int getCopyRight() {
		return copyright;
	}
	
	public int getCopyright() {
		return copyright;
	}

	public int getCoverNum() {
		return m_coverNum;
	}

	public int getDuration() {
		return mDuration;
	}

	public String getFileContentUri() {
		return mFileContentUri;
	}

	public String getFileName() {
		return mFileName;
	}

	public String getFilePath() {
		return m_strFilePath;
	}

	/**
	 * LocalSongLoader decides whether the content URI or the plain file path should be used for
	 * this song.
	 */
	public String getFilePathWithContentUri(){
		return LocalSongLoader.useContentUri(this) ? getFileContentUri() : getFilePath();
	}

	public long getFileSize() {
		return mFileSize;
	}

	public String getFileTitle() {
		return mFileTitle;
	}

	public int getFileType() {
		return m_iFileType;
	}

	public String getFormID() {
		return m_strFormID;
	}

	public String getFormName() {
		return m_strFormName;
	}

	public long getId() {
		return m_lId;
	}
	public String getIsAddVideo() {
		return isAddVideo;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getIsMID() {
		return isMID;
	}

	public String getKscUrl() {
		return m_strKscUrl;
	}

	public String getLanguage() {
		return language;
	}

	public int getLocalTag() {
		return localTag;
	}

	public String getMIDUrl() {
		return MIDUrl;
	}

	public String getMaker() {
		return maker;
	}

	public int getMidFlag() {
		return midFlag;
	}

	public String getOriginalURL() {
		return originalURL;
	}

	public int getOriginal_state() {
		return original_state;
	}

	public byte[] getPic() {
		return mPic;
	}

	public String getPinYinName() {
		return m_strPinyinName;
	}

	public int getPlayListType() {
		return mPlayListType;
	}

	public int getPosition() {
		return m_iPosition;
	}

	public String getSinger() {
		return mSinger;
	}

	public String getSingerPic() {
		return mSingerPic;
	}

	public int getSkipSencods() {
		return skipSencods;
	}

	public int getSongType() {
		return songType;
	}

	public String getSongKey() {
		return "";
	}

	public int getSource() {
		return m_iSource;
	}

	public long getSourceID() {
		return sourceID;
	}

	public int getSourceType() {
		return sourceType;
	}

	public long getTagBeginTimeMs() {
		return tagBeginTimeMs;
	}

	public long getTagEndTimeMs() {
		return tagEndTimeMs;
	}

	public abstract ESongDecorator getTypeEnum();

	public long getUserId() {
		return mUserId;
	}

	public int getVocalID() {
		return m_iVocalID;
	}

	public long getWritedTime() {
		return m_lWritedTime;
	}

	public String getYear() {
		return mYear;
	}

	public boolean hasCopyright(String currentAccountId) {
		SongCopyrightConfig songCopyrightConfig = (SongCopyrightConfig) VVApplication.getApplicationLike().getServiceFactory()
				.getServiceProvider(ConfigEngine.class).getConfig(3);
		return songCopyrightConfig != null && songCopyrightConfig.getSongCopyrightStatus(currentAccountId, getCopyRight());
	}

	public boolean hasMid() {
		return isMID == 1;
	}

	public boolean hasMidFlag() {
		return midFlag == 1;
	}

	/**
	 * Called by fromBundle after the base fields are set, so subclasses read their own keys here.
	 */
	protected abstract void fillFromBundle(Bundle bundle);

	/**
	 * Appended to the end of toString so subclasses can add their own fields.
	 */
	protected abstract String fillString();

    /**
     * Checks isNet first so toNet is only called on net songs.
     */
    public boolean isAvSong() {
		return isNet() && toNet().isAv();
	}

    /**
     * For local songs the file path is the full file; otherwise the path is a directory and the
     * file name is joined to it. Both need non-empty strings before File.exists is called.
     */
    public boolean isFileExists() {
        if (isLocal()) {
            return !StringUtils.isEmpty(getFilePath()) && new File(getFilePath()).exists();
        }
        return !StringUtils.isEmpty(getFilePath()) && !StringUtils.isEmpty(getFileName())
                && new File(new File(getFilePath()), getFileName()).exists();
    }

	public abstract boolean isLocal();

	public abstract boolean isNet();
	public boolean isMvSong() {
		return isNet() && toNet().isMv();
	}

	public boolean isReadSong() {
		return false;
	}

	/**
	 * True only for NetSong instances whose reading flag equals 1.
	 */
	public boolean isReadingType() {
		return this instanceof NetSong && ((NetSong) this).isReading() == 1;
	}

	/**
	 * Song type 3 is the only value treated as this case.
	 */
	public boolean isSVideoOriginal() {
		return songType == 3;
	}

	public boolean isSame(Song song) {
		return isSame(song, false);
	}

	/**
	 * Base version never matches; subclasses define what counts as the same song and what relaxing
	 * loosens.
	 */
	public boolean isSame(Song song, boolean relaxing) {
		return false;
	}

	public abstract LocalSong toLocal();

	public abstract NetSong toNet();

	/**
	 * Returns null in the base class; callers must check before use.
	 */
	public ReadingSong toReading() {
		return null;
	}

	/**
	 * Keys here must match those read in fromBundle; NetSong adds its own keys in between.
	 */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("file_path", m_strFilePath);
		bundle.putLong("id", m_lId);
		bundle.putString("file_name", mFileName);
		bundle.putString("song_name", mFileTitle);
		bundle.putInt("duration", mDuration);
		bundle.putString("singer_name", mSinger);
		bundle.putString("album_name", mAlbum);
		bundle.putString("year", mYear);
		bundle.putInt("file_type", m_iFileType);
		bundle.putByteArray("pic", mPic);
		bundle.putLong("user_id", mUserId);
		bundle.putInt("position", m_iPosition);
		bundle.putInt("source", m_iSource);
		bundle.putBoolean("is_net", isNet());
		bundle.putInt("vocalID", m_iVocalID);
		bundle.putLong("writedTime", m_lWritedTime);
		bundle.putString("formID", m_strFormID);
		bundle.putString("formName", m_strFormName);
		bundle.putString("ksc_url", m_strKscUrl);
		// Written with toString and read back with valueOf, so the string must stay the constant's
		// name.
		bundle.putString("song_type", getTypeEnum().toString());
		bundle.putString("pinyin_name", m_strPinyinName);
		bundle.putInt("accompaniment_state", getAccompaniment_state());
		bundle.putInt("original_state", getOriginal_state());

		bundle.putString("MID_URL", MIDUrl);
		bundle.putInt("IS_MID", isMID);
		if (this instanceof NetSong) {
			NetSong.fillBundleFromNetSong((NetSong) this, bundle);
		}

		bundle.putString("author", author);
		bundle.putString("maker", maker);
		bundle.putString("SONG_CDNPiclink", m_CDNPiclink);
		// The size goes only under "file_zie", which is the key fromBundle reads last.
		bundle.putLong("file_zie", mFileSize);
		bundle.putInt("playListType", mPlayListType);
		// bgPics may be null; it is stored as it is.
		bundle.putParcelableArrayList("bgPics", getBgPics());

		bundle.putInt("midFlag", midFlag);

		bundle.putLong("tagBeginTimeMs", tagBeginTimeMs);
		bundle.putLong("tagEndTimeMs", tagEndTimeMs);
		bundle.putInt("copyright", copyright);
		return bundle;
	}

	/**
	 * Starts from toBundle and picks a "type" code. AV songs get 5 when the net song type is 4,
	 * else 4. Otherwise "resinger" gives 99988, "globalsonglist" gives 48, and anything else gives
	 * 6 for net type 4 or 1. shareFrom must be non-null unless the song is AV, because equals is
	 * called on it.
	 */
	public Bundle toShareBundle(String shareFrom) {
		Bundle bundle = toBundle();
		// Calls toNet unconditionally, so what happens for local songs depends on the subclass's
		// toNet.
		boolean isType4Flag = toNet().getNetSongType() == 4;
		if (toNet().isAv()) {
			bundle.putInt("type", isType4Flag ? 5 : 4);
		} else if (shareFrom.equals("resinger")) {
			bundle.putInt("type", 99988);
		}else if (shareFrom.equals("globalsonglist")){
            bundle.putInt("type", 48);
        } else {
			bundle.putInt("type", isType4Flag ? 6 : 1);
		}
		bundle.putString("stat_share_from", shareFrom);
		bundle.putString("userId",  String.valueOf(getUserId()));
		// Cover URL falls back to the large photo, as in getShareSongCoverUrl.
		bundle.putString("image",getShareSongCoverUrl() );
		return bundle;
	}

	@Override
	public String toString() {
		// Fields are separated by CRLF, and the subclass's fillString output is added last.
		return "m_strFilePath=" + m_strFilePath + "\r\nmFileName=" + mFileName + "\r\nmFileTitle=" + mFileTitle
				+ "\r\nmDuration=" + mDuration + "\r\nmSinger=" + mSinger + "\r\nmAlbum=" + mAlbum + "\r\nmYear="
				+ mYear + "\r\nmFileType=" + m_iFileType + "\r\nmFileSize=" + mFileSize + "\r\nm_iVocalID="
				+ m_iVocalID + "\r\nm_lListID=" + m_strFormID + "\r\nm_strFormName=" + m_strFormName + "\r\nsource="
				+ m_iSource + "\r\nPinyinName=" + m_strPinyinName + "\r\n" + fillString();
	}

	public void setAccompaniment_state(int accompaniment_state) {
		this.accompaniment_state = accompaniment_state;
	}

	public void setAccompany(boolean accompany) {
		this.accompany = accompany;
	}

	public void setAlbum(String mAlbum) {
		this.mAlbum = mAlbum;
	}

	public void setArticleMusicId(String articleMusicId) {
		this.articleMusicId = articleMusicId;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBgPics(ArrayList<SpeechPicInfo> bgPics) {
		this.mBgPics = bgPics;
	}

	public void setCDNPiclink(String piclink) {
		this.m_CDNPiclink = piclink;
	}

	public void setCollectionId(long collectionId) {
		this.collectionId = collectionId;
	}

	public void setCopyright(int copyright) {
		this.copyright = copyright;
	}

	public void setCoverNum(int coverNum) {
		this.m_coverNum = coverNum;
	}

	public void setDuration(int mDuration) {
		this.mDuration = mDuration;
	}

	public void setFileContentUri(String fileContentUri) {
		this.mFileContentUri = fileContentUri;
	}

	public void setFileName(String mFileName) {
		this.mFileName = mFileName;
	}

	public void setFilePath(String mFilePath) {
		this.m_strFilePath = mFilePath;
	}

	public void setFileSize(long mFileSize) {
		this.mFileSize = mFileSize;
	}

	public void setFileTitle(String mFileTitle) {
		this.mFileTitle = mFileTitle;
	}

	public void setFileType(int m_iFileType) {
		this.m_iFileType = m_iFileType;
	}

	public void setFormID(String m_strFormID) {
		this.m_strFormID = m_strFormID;
	}

	public void setFormName(String m_strFormName) {
		this.m_strFormName = m_strFormName;
	}

	public void setId(long m_lId) {
		this.m_lId = m_lId;
	}

	public void setImgUrl(String imgUrl){
		this.imgUrl=imgUrl;
	}

	public void setIsAddVideo(String isAddVideo) {this.isAddVideo=isAddVideo;}

	public void setIsMID(int isMID) {
		this.isMID = isMID;
	}

	public void setKscUrl(String m_strKscUrl) {
		this.m_strKscUrl = m_strKscUrl;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setLocalTag(int localTag) {
		this.localTag = localTag;
	}

	/**
	 * Only sets the field; putMidUrlToBundle also updates a Bundle.
	 */
	public void setMIDUrl(String mIDUrl) {
		MIDUrl = mIDUrl;
	}

	public void setMaker(String maker) {
		this.maker = maker;
	}
	public void setMidFlag(int hasMidFlag) {
		this.midFlag = hasMidFlag;
	}

	public void setOriginalURL(String originalURL) {
		this.originalURL = originalURL;
	}

	public void setOriginal_state(int original_state) {
		this.original_state = original_state;
	}

	public void setPic(byte[] pic) {
		this.mPic = pic;
	}

	public void setPinYinName(String m_strPinyinName) {
		this.m_strPinyinName = m_strPinyinName;
	}

	public void setPlayListType(int playListType) {
		this.mPlayListType = playListType;
	}

	public void setPosition(int m_iPosition) {
		this.m_iPosition = m_iPosition;
	}

	public void setSinger(String mSinger) {
		this.mSinger = mSinger;
	}

	public void setSingerPic(String singerPic) {
		this.mSingerPic = singerPic;
	}

	public void setSkipSencods(int skipSencods) {
		this.skipSencods = skipSencods;
	}

	public void setSongType(int songType) {
		this.songType = songType;
	}

	public void setSource(int m_iSource) {
		this.m_iSource = m_iSource;
	}

	public void setSourceID(long sourceID) {
		this.sourceID = sourceID;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setTagBeginTimeMs(long tagBeginTimeMs) {
		this.tagBeginTimeMs = tagBeginTimeMs;
	}

	public void setTagEndTimeMs(long tagEndTimeMs) {
		this.tagEndTimeMs = tagEndTimeMs;
	}

	public void setUserId(long mUserId) {
		this.mUserId = mUserId;
	}

	public void setVocalID(int m_iVocalID) {
		this.m_iVocalID = m_iVocalID;
	}

	public void setWritedTime(long m_lWritedTime) {
		this.m_lWritedTime = m_lWritedTime;
	}

	public void setYear(String mYear) {
		this.mYear = mYear;
	}

	/**
	 * The Bundle is written only when the URL is non-empty and the Bundle is non-null, but the
	 * field is always set, even to null or "". It returns this for chaining.
	 */
	public Song putMidUrlToBundle(String mMidUrl, Bundle bundle) {
		if (!TextUtils.isEmpty(mMidUrl) && bundle != null) {
			bundle.putString("MID_URL", mMidUrl);
		}
		MIDUrl = mMidUrl;
		return this;
	}

	public static void setNetSongToJson(Song song, JSONObject contentJson) {
		String KscLink = contentJson.getString("KSCLink");
		String songLink = contentJson.getString("accompanyLink");
		String vvmovie = contentJson.getString("fileMV");
		String olLink = contentJson.getString("fileOL");
		// Name and singer name go through ContentDecoder before being stored; the other strings
		// are stored as they are.
		String songName = ContentDecoder.decode(contentJson.getString("name"));
		String pinyinName = contentJson.getString("pinYinInitial");
		int playNum = contentJson.getIntValue("playNum");
		int priority = contentJson.getIntValue("priority");
		String producer = contentJson.getString("producer");

		String singer = ContentDecoder.decode(contentJson.getString("singerName"));
		String songSrc = contentJson.getString("songSource");
		int MXHC = contentJson.getIntValue("isMXHC");
		
		song.toNet().setKscSongID(contentJson.getString("songID"));
		song.toNet().setPhotoBig(contentJson.getString("CDNPiclink1"));
		song.toNet().setPiclink1(contentJson.getString("piclink1"));
		song.toNet().setVocalID(contentJson.getIntValue("vocalID"));
		song.toNet().setAccompaniment_state(contentJson.getIntValue("accompaniment_state"));
		song.toNet().setOriginal_state(contentJson.getIntValue("original_state"));
		song.toNet().setCopyright(contentJson.getIntValue("copyright"));
		song.toNet().setSingerId(contentJson.getString("artistID"));
		song.toNet().setKscUrl(KscLink);
		song.toNet().setSongUrl(songLink);
		song.toNet().setMvUrl(vvmovie);
		song.toNet().setOLUrl(olLink);
		song.toNet().setFileTitle(songName);
		song.toNet().setPinYinName(pinyinName);
		song.toNet().setProducer(producer);
		song.toNet().setSinger(singer);
		song.toNet().setSongSrc(songSrc);
		song.toNet().setPlayNum(playNum);
		song.toNet().setPriority(priority);
		song.toNet().setSource(1);
		song.toNet().setNetSongType(5);
		song.toNet().setIsMXHC(MXHC);
		song.toNet().setAuthFlag(contentJson.getIntValue("authFlag"));
		song.setFileSize(contentJson.getLongValue("fileSize"));
		// Small photo, MID URL and image URL are set only when their keys exist, so earlier values
		// survive when the JSON omits them.
		if (contentJson.containsKey("filePic")){
			song.toNet().setPhotoSmall(contentJson.getString("filePic"));
		}
		song.toNet().setFileMd5(contentJson.getString("accompanyLink_Md5"));
		song.toNet().setSubtitlesColorFlag(contentJson.getIntValue("subtitlesColorFlag"));
		song.toNet().setSubtitlesColor(contentJson.getString("subtitlesColor"));
		// Read as a short value from the JSON.
		song.toNet().setUserAccompany(contentJson.getShortValue("userAccompany"));
        song.toNet().setAccompanyUserID(contentJson.getLongValue("accompanyUserID"));
        song.toNet().setAccompanyNickName(contentJson.getString("accompanyNickName"));

		if (contentJson.containsKey("MIDUrl")){
			song.setMIDUrl(contentJson.getString("MIDUrl"));
		}
		// Unlike the MID URL, a missing "isMID" resets the flag to -1 instead of keeping the old
		// value.
		if (contentJson.containsKey("isMID")){
			song.setIsMID(contentJson.getIntValue("isMID"));
		} else {
			song.setIsMID(-1);
		}

		song.toNet().setIsReading(contentJson.getIntValue("isReading"));
		song.toNet().setMaker(contentJson.getString("maker"));
		song.toNet().setAuthor(contentJson.getString("author"));
		song.toNet().setMidFlag(contentJson.getIntValue("midFlag"));

		// Tag start and end times are in milliseconds and default to 0 when missing.
		song.toNet().setTagBeginTimeMs(contentJson.getLongValue("tagBeginTimeMs"));
		song.toNet().setTagEndTimeMs(contentJson.getLongValue("tagEndTimeMs"));
		if(contentJson.containsKey("imgUrl")){
			song.setImgUrl(contentJson.getString("imgUrl"));
		}
	}
}
