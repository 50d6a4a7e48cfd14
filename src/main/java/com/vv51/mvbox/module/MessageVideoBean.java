/*
 * Holds the data of a video chat message on top of the image message bean it extends, so the
 * video's cover doubles as the message image. The cover and the inherited remote image URL stay
 * equal whichever of their setters is called last, and the video width and height fill the image
 * size only when no size was set before. The size limits switch to the fixed ImageSizeLimits
 * values once a video dimension is known. externalContentToSend packs part of the fields into a
 * fastjson object under the key constants declared here.
 */
package com.vv51.mvbox.module;

import com.alibaba.fastjson.JSONObject;
import com.vv51.mvbox.vvbase.IUnProguard;

import chatimage.ImageSizeLimits;

public class MessageVideoBean extends MessageImageBean implements IUnProguard
{
	/**
	 * JSON key names for the video fields; externalContentToSend writes all of them except
	 * MESSAGEVIDEOID and VIDEOURL.
	 */
	public static final String NODE_URL = "nodeUrl";
	
	public static final String MESSAGEVIDEOID = "messageVideoId";

	public static final String COVER = "cover";

	public static final String VIDEO_WIDTH = "videoWidth";
	
	public static final String VIDEO_HEIGHT = "videoHeight";
	
	public static final String DURATION = "duration";
	
	public static final String VIDEO_SIZE = "videoSize";

	public static final String FILE_MD5 = "fileMd5";
	
	public static final String VIDEOURL = "videoUrl";

	private String nodeUrl;

	private String cover;

	private int videoWidth;
	
	private int videoHeight;
	
	private int duration;
	
	private long messageVideoId;
	
	private String videoUrl ; 
	
	private long videoSize;
	
	private int transCodeState;
	
	private boolean hasTransCode;
	
	private boolean isH264Encode;

	private String fileMd5;

	private String localVideoPath;

	/**
	 * Every video message starts with the inherited encode type set to 0 and marked as not
	 * original.
	 */
	public MessageVideoBean()
	{
		setImageEncodeType(0);
		setIsOriginal(false);
	}

	public String getCover()
	{
		return cover;
	}

	public int getDuration()
	{
		return duration;
	}
	
	public String getFileMd5() {
		return fileMd5;
	}

	public String getLocalVideoPath() {
		return localVideoPath;
	}

	/**
	 * A positive video height switches to the fixed ImageSizeLimits cap; with a height of 0 or
	 * less the parent's limit applies.
	 */
	@Override
	public float getMaxHeight()
	{
		if (videoHeight > 0)
		{
			return ImageSizeLimits.maxHeight;
		}
		return super.getMaxHeight();
	}

	/**
	 * Same rule as getMaxHeight, keyed on the video width.
	 */
	@Override
	public float getMaxWidth()
	{
		if (videoWidth > 0)
		{
			return ImageSizeLimits.maxWidth;
		}
		return super.getMaxWidth();
	}
	
	public long getMessageVideoId()
	{
		return messageVideoId;
	}

	
	public String getNodeUrl()
	{
		return nodeUrl;
	}
	
	public int getTransCodeState() {
		return transCodeState;
	}
	
	public int getVideoHeight()
	{
		return videoHeight;
	}

	public long getVideoSize() {
		return videoSize;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public int getVideoWidth()
	{
		return videoWidth;
	}

	public boolean isH264Encode() {
		return isH264Encode;
	}

	public boolean isHasTransCode() {
		return hasTransCode;
	}

	/**
	 * Builds a fresh object on each call with seven entries: node URL, cover, width, height,
	 * duration, size and MD5.
	 */
	public JSONObject externalContentToSend()
	{
		JSONObject jem = new JSONObject();
		jem.put(NODE_URL, nodeUrl);
		jem.put(COVER, cover);
		jem.put(VIDEO_WIDTH, videoWidth);
		jem.put(VIDEO_HEIGHT, videoHeight);
		jem.put(DURATION, duration);
		jem.put(VIDEO_SIZE,videoSize);
		jem.put(FILE_MD5,fileMd5);
		return jem;
	}

	/**
	 * Writes the inherited remoteImageUrl field directly instead of calling setRemoteImageUrl, so
	 * the override below is not entered again.
	 */
	public void setCover(String cover)
	{
		this.cover = cover;
		remoteImageUrl = cover;
	}
	
	public void setDuration(int duration)
	{
		this.duration = duration;
	}

	public void setFileMd5(String fileMd5) {
		this.fileMd5 = fileMd5;
	}

	public void setH264Encode(boolean h264Encode) {
		isH264Encode = h264Encode;
	}

	public void setHasTransCode(boolean hasTransCode) {
		this.hasTransCode = hasTransCode;
	}

	public void setLocalVideoPath(String localVideoPath) {
		this.localVideoPath = localVideoPath;
	}

	public void setMessageVideoId(long messageVideoId)
	{
		this.messageVideoId = messageVideoId;
	}

	public void setNodeUrl(String nodeUrl)
	{
		this.nodeUrl = nodeUrl;
	}

	/**
	 * Mirror of setCover: a URL set through the image path also becomes the video cover.
	 */
	@Override
	public void setRemoteImageUrl(String url)
	{
		super.setRemoteImageUrl(url);
		this.cover = url;
	}
	
	public void setTransCodeState(int transCodeState) {
		this.transCodeState = transCodeState;
	}

	/**
	 * Fills the image height only while it is still 0 or negative, so a size set earlier is kept;
	 * e.g. imageHeight 0 and videoHeight 720 gives imageHeight 720, while an imageHeight of 480
	 * stays 480.
	 */
	public void setVideoHeight(int videoHeight)
	{
		this.videoHeight = videoHeight;
		if (imageHeight <= 0)
		{
			setImageHeight(videoHeight);
		}
	}

	public void setVideoSize(long videoSize) {
		this.videoSize = videoSize;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Same rule as setVideoHeight, applied to the image width.
	 */
	public void setVideoWidth(int videoWidth)
	{
		this.videoWidth = videoWidth;
		if (imageWidth <= 0)
		{
			setImageWidth(videoWidth);
		}
	}

	@Override
	public String toString() {
		return "MessageVideoBean{" +
				"NODE_URL='" + NODE_URL + '\'' +
				", COVER='" + COVER + '\'' +
				", VIDEO_WIDTH='" + VIDEO_WIDTH + '\'' +
				", VIDEO_HEIGHT='" + VIDEO_HEIGHT + '\'' +
				", DURATION='" + DURATION + '\'' +
				", nodeUrl='" + nodeUrl + '\'' +
				", cover='" + cover + '\'' +
				", videoWidth=" + videoWidth +
				", videoHeight=" + videoHeight +
				", duration=" + duration +
				", messageVideoId=" + messageVideoId +
				", videoUrl='" + videoUrl + '\'' +
				'}';
	}
}
