/*
 * Bundles a large set of download values (identity, paths, network settings, timing, progress and
 * credentials) into a Parcelable, which is also written inline inside IPCCreateTaskParam.
 * writeToParcel emits 62 values in a fixed order, and readFromParcel reads them back in exactly
 * that order. Beyond this serialization and the debug lines logged on each pass, the class holds
 * only plain accessors with no checks.
 */
package com.vv51.mvbox.net.task;

import android.os.Parcel;
import android.os.Parcelable;

import logging.Logger;

public class IPCTaskBreakParam implements Parcelable {
    /**
     * Used when this object travels as its own Parcelable; inside IPCCreateTaskParam it is
     * restored through readFromParcel directly instead.
     */
    public static final Creator<IPCTaskBreakParam> CREATOR = new Creator<IPCTaskBreakParam>() {
        @Override
        public IPCTaskBreakParam createFromParcel(Parcel source) {
            return new IPCTaskBreakParam(source);
        }

        @Override
        public IPCTaskBreakParam[] newArray(int size) {
            return new IPCTaskBreakParam[size];
        }
    };

    /**
     * Used only for the debug lines around each parcel pass.
     */
    private Logger logger = Logger.getLogger(this.getClass().getName());

    /**
     * Fields from here through summary start as empty strings or zero, so a fresh object writes no
     * null for them, though a parcel that held null brings null back.
     */
    private String taskHash = "";
    private String filePath = "";
    private String songCode = "";
    private String artist = "";
    private String fileName = "";
    private String savePath = "";
    private String ownerId = "";
    private String description = "";
    private String tag = "";

    private String userId = "";
    private String sessionId = "";
    private String songName = "";
    // not written to or read from the parcel
    private String reserved = "";
    private String cacheKey = "";
    private String token = "";
    private int flags = 0;
    private String revision = "";
    private String userAgent = "";
    private int networkType = 0;
    private long speedLimit = 0;
    private int connectionCount = 0;
    private String summary = "";

    /**
     * Fields from here on have no initializer: strings start null and numbers zero, except
     * minSpeed and maxSpeed.
     */
    private int priorityLevel;
    private int status;
    private int downloadedBytes;
    private String tempPath;
    private long taskId;
    private String remoteUrl;
    private int errorCode;
    private long startTime;
    private String cdnUrl;

    private long endTime;
    private int chunkIndex;
    private int taskState;
    private String fileHash;
    private int threadCount;
    private String mimeType;
    private String encryptKey;
    private String extraInfo;
    private String signature;
    private int retryTimes;
    private int maxRetry;
    private long contentLength;
    private String resumeToken;
    private String segmentToken;
    private long lastModified;
    private String referer;
    private int connectTimeout;
    private int readTimeout;
    private int writeTimeout;
    private int bufferSize;
    private String scheme;
    private String host;
    private String urlPath;
    /**
     * Starts at -1, unlike the other numbers here, so a default object writes -1 for both speed
     * bounds.
     */
    private int minSpeed = -1;
    private int maxSpeed = -1;
    private long offset;
    private String queryParam;
    private int version;
    private int revisionNo;
    private String cookie;
    private String authToken;
    private String nickname;

    public IPCTaskBreakParam() {

    }

    /**
     * Overwrites every serialized field, so values set before the call are lost. The first debug
     * line logs the previous hash and session id, which under the parcel constructor are still the
     * empty-string defaults.
     */
    public void readFromParcel(Parcel source) {
        logger.debug("readFromParcel origin value hashcode=" + taskHash + "; sessionId=" + sessionId);
        this.taskHash = source.readString();
        this.filePath = source.readString();
        this.songCode = source.readString();
        this.artist = source.readString();
        this.fileName = source.readString();
        this.savePath = source.readString();
        this.ownerId = source.readString();
        this.description = source.readString();
        this.tag = source.readString();
        this.userId = source.readString();
        this.sessionId = source.readString();
        this.songName = source.readString();
        this.cacheKey = source.readString();
        this.token = source.readString();
        this.flags = source.readInt();
        this.revision = source.readString();
        this.userAgent = source.readString();
        this.networkType = source.readInt();
        this.speedLimit = source.readLong();
        this.connectionCount = source.readInt();
        this.summary = source.readString();
        // nickname is read at the end of the first block, matching its position after summary in
        // writeToParcel, although its field is declared much later.
        this.setNickname(source.readString());

        // Second block, matching writeToParcel from priorityLevel onward. priorityLevel, status
        // and nickname go through their setters while the rest are assigned directly; the effect
        // is the same since those setters only store.
        this.setPriorityLevel(source.readInt());
        this.setStatus(source.readInt());
        this.downloadedBytes = source.readInt();
        this.tempPath = source.readString();
        this.taskId = source.readLong();
        this.remoteUrl = source.readString();
        this.errorCode = source.readInt();
        this.startTime = source.readLong();
        this.cdnUrl = source.readString();
        this.endTime = source.readLong();
        this.chunkIndex = source.readInt();
        this.taskState = source.readInt();
        this.fileHash = source.readString();
        this.threadCount = source.readInt();
        this.mimeType = source.readString();
        this.encryptKey = source.readString();
        this.extraInfo = source.readString();
        this.signature = source.readString();
        this.retryTimes = source.readInt();
        this.maxRetry = source.readInt();
        this.contentLength = source.readLong();
        this.resumeToken = source.readString();
        this.segmentToken = source.readString();
        this.lastModified = source.readLong();
        this.referer = source.readString();
        this.connectTimeout = source.readInt();
        this.readTimeout = source.readInt();
        this.writeTimeout = source.readInt();
        this.bufferSize = source.readInt();
        this.scheme = source.readString();
        this.host = source.readString();
        this.urlPath = source.readString();
        // These replace the -1 defaults with whatever the writing side held.
        this.minSpeed = source.readInt();
        this.maxSpeed = source.readInt();
        this.offset = source.readLong();
        this.queryParam = source.readString();
        this.version = source.readInt();
        this.revisionNo = source.readInt();
        this.cookie = source.readString();
        this.authToken = source.readString();

        // Logged after the read so the before and after hash and session id can be compared.
        logger.debug("readFromParcel hashcode=" + taskHash + "; sessionId=" + sessionId + "; this=" + this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Logs before writing; nothing here checks the values.
        logger.debug("writeToParcel hashcode=" + taskHash + "; sessionId=" + sessionId + "; this=" + this);
        // Strings use writeString, which also carries null, so the uninitialized strings in the
        // second block come back as null.
        dest.writeString(this.taskHash);
        dest.writeString(this.filePath);
        dest.writeString(this.songCode);
        dest.writeString(this.artist);
        dest.writeString(this.fileName);
        dest.writeString(this.savePath);
        dest.writeString(this.ownerId);
        dest.writeString(this.description);
        dest.writeString(this.tag);
        dest.writeString(this.userId);
        dest.writeString(this.sessionId);
        dest.writeString(this.songName);
        dest.writeString(this.cacheKey);
        dest.writeString(this.token);
        // this.flags is the field; the method's own flags argument shadows the name here.
        dest.writeInt(this.flags);
        dest.writeString(this.revision);
        dest.writeString(this.userAgent);
        dest.writeInt(this.networkType);
        dest.writeLong(this.speedLimit);
        dest.writeInt(this.connectionCount);
        dest.writeString(this.summary);
        // nickname is written here, at the end of the first block, so the reader must take it at
        // the same point.
        dest.writeString(this.nickname);

        // getPriorityLevel and getStatus return the fields unchanged, so this lines up with the
        // direct reads in readFromParcel.
        dest.writeInt(this.getPriorityLevel());
        dest.writeInt(this.getStatus());
        dest.writeInt(this.downloadedBytes);
        dest.writeString(this.tempPath);
        // taskId and the time fields are longs and must be read back with readLong; reading a
        // different width would misalign every value after it.
        dest.writeLong(this.taskId);
        dest.writeString(this.remoteUrl);
        dest.writeInt(this.errorCode);
        dest.writeLong(this.startTime);
        dest.writeString(this.cdnUrl);
        dest.writeLong(this.endTime);
        dest.writeInt(this.chunkIndex);
        dest.writeInt(this.taskState);
        dest.writeString(this.fileHash);
        dest.writeInt(this.threadCount);
        dest.writeString(this.mimeType);
        dest.writeString(this.encryptKey);
        dest.writeString(this.extraInfo);
        dest.writeString(this.signature);
        dest.writeInt(this.retryTimes);
        dest.writeInt(this.maxRetry);
        dest.writeLong(this.contentLength);
        dest.writeString(this.resumeToken);
        dest.writeString(this.segmentToken);
        dest.writeLong(this.lastModified);
        dest.writeString(this.referer);
        dest.writeInt(this.connectTimeout);
        dest.writeInt(this.readTimeout);
        dest.writeInt(this.writeTimeout);
        dest.writeInt(this.bufferSize);
        dest.writeString(this.scheme);
        dest.writeString(this.host);
        dest.writeString(this.urlPath);
        dest.writeInt(this.minSpeed);
        dest.writeInt(this.maxSpeed);
        dest.writeLong(this.offset);
        dest.writeString(this.queryParam);
        dest.writeInt(this.version);
        dest.writeInt(this.revisionNo);
        dest.writeString(this.cookie);
        // authToken is the last value; new fields must be added after it in both methods, or at
        // matching positions in each.
        dest.writeString(this.authToken);
    }

    /**
     * Used by CREATOR; the field initializers run first, then readFromParcel overwrites every
     * serialized field.
     */
    public IPCTaskBreakParam(Parcel in) {
        this.readFromParcel(in);
    }

    public String getSongCode() {
        return songCode;
    }

    public void setSongCode(String songCode) {
        this.songCode = songCode;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Also used by writeToParcel, so it must keep returning the field as stored.
     */
    public int getPriorityLevel() {
        return priorityLevel;
    }

    public void setPriorityLevel(int priorityLevel) {
        this.priorityLevel = priorityLevel;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTaskState() {
        return taskState;
    }

    public void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public String getFileHash() {
        return fileHash;
    }

    public void setFileHash(String fileHash) {
        this.fileHash = fileHash;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public String getSignature() {
        return signature;
    }

    public String getResumeToken() {
        return resumeToken;
    }

    public void setResumeToken(String resumeToken) {
        this.resumeToken = resumeToken;
    }

    public String getSegmentToken() {
        return segmentToken;
    }

    public void setSegmentToken(String segmentToken) {
        this.segmentToken = segmentToken;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getWriteTimeout() {
        return writeTimeout;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Also called by readFromParcel for the last value of the first block.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Also called by readFromParcel right after setPriorityLevel.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public long getContentLength() {
        return contentLength;
    }

    public int getRevisionNo() {
        return revisionNo;
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * cookie and authToken are the final two values in the parcel.
     */
    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getCookie() {
        return cookie;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTaskHash(String taskHash) {
        this.taskHash = taskHash;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReferer() {
        return referer;
    }

    /**
     * Empty on a new object, but null after reading a parcel whose writer held null.
     */
    public String getTaskHash() {
        return taskHash;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUserId() {
        return userId;
    }

    public String getTempPath() {
        return tempPath;
    }

    public String getHost() {
        return this.host;
    }

    /**
     * Returns -1 until set, either here or by reading a parcel.
     */
    public int getMinSpeed() {
        return minSpeed;
    }

    public void setMinSpeed(int minSpeed) {
        this.minSpeed = minSpeed;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public int getStatus() {
        return status;
    }

    public int getChunkIndex() {
        return chunkIndex;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getSummary() {
        return summary;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setUrlPath(String urlPath) {
        this.urlPath = urlPath;
    }

    public void setQueryParam(String queryParam) {
        this.queryParam = queryParam;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public long getOffset() {
        return offset;
    }

    /**
     * offset is a long, serialized between maxSpeed and queryParam.
     */
    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setRevisionNo(int revisionNo) {
        this.revisionNo = revisionNo;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public long getSpeedLimit() {
        return speedLimit;
    }

    /**
     * speedLimit is the only long in the first block, written with writeLong and read with
     * readLong.
     */
    public void setSpeedLimit(long speedLimit) {
        this.speedLimit = speedLimit;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public int getNetworkType() {
        return networkType;
    }

    public void setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    public void setConnectionCount(int connectionCount) {
        this.connectionCount = connectionCount;
    }

    public int getConnectionCount() {
        return connectionCount;
    }

    /**
     * token is serialized just before flags in the first block.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public int getMaxRetry() {
        return maxRetry;
    }

    public int getFlags() {
        return flags;
    }

    public String getQueryParam() {
        return queryParam;
    }

    public String getRevision() {
        return revision;
    }

    public int getVersion() {
        return version;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getDownloadedBytes() {
        return downloadedBytes;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setDownloadedBytes(int downloadedBytes) {
        this.downloadedBytes = downloadedBytes;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getToken() {
        return token;
    }

    public void setRevision(String revision) {
        this.revision = revision;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * cacheKey is serialized right after songName, ahead of token.
     */
    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setChunkIndex(int chunkIndex) {
        this.chunkIndex = chunkIndex;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
    }

    /**
     * host, scheme and urlPath are each stored and parceled separately, with no check that they
     * agree.
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Null on a new object, since urlPath has no initializer.
     */
    public String getUrlPath() {
        return urlPath;
    }
}
