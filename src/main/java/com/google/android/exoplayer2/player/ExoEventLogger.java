/*
 * Extends the library's event logger so that playback analytics get reported. Each report carries
 * the play URL, the entry page, the video id and a session id, which comes from the URL's uuid
 * parameter or is newly generated. initReportParameter starts a session and first flushes any
 * earlier one that was never sent. Decoder and track callbacks then record timings and flags, and
 * the first rendered frame sends a single first-frame report unless the seek pause is set.
 * setExoPlayerReport must be called before any report, because every report map reads from that
 * source.
 */
package com.google.android.exoplayer2.player;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.MimeTypes;
import com.vv51.base.util.StringUtils;
import analytics.Analytics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/* package */ class ExoEventLogger extends EventLogger
{
	//上报的事件类型
	private static final long ON_LOADERROR = 1001;				
	/**
	 * These codes go under "type" in the numeric map. 1005 replaces 1002 when a player error's
	 * cause is an IllegalStateException.
	 */
	private static final long ON_PLAYERERROR = 1002;
	private static final long ON_DROPPEDVIDEOFRAMES = 1003;
	private static final long ON_PLAYBACKSUPPRESSIONREASONCHANGED = 1004;
	private static final long ON_PLAYERERROR_NATIVE_DEQUEUEOUTPUTBUFFER = 1005;
		
	/**
	 * Session id sent as "uuid". The value "0" means no session has started, and
	 * initReportParameter uses that to decide whether an earlier session still needs flushing.
	 */
	private String mUUIDTimestamp;
	private IExoPlayerReport mExoPlayerReport;
	private long mStartPlayTime = -1;
	private long mADecoderInitializationTime = -1;
	private long mVDecoderInitializationTime = -1;
	/**
	 * Set once the first-frame report is sent. Later calls to report do nothing until
	 * resetReportData clears it.
	 */
	private boolean mIsReport = false; 
	private long mRenderedFirstFrameTime = -1;
	private long mReadyTotalTime = -1;
	/**
	 * While true, neither onRenderedFirstFrame nor report sends anything.
	 */
	private boolean mSeekPause = false;
	private long mDecoderInputStartTime = -1;
	private long mIsSoft = 0;
	private long mHasVideo = 0;
	
	
	public ExoEventLogger(@Nullable MappingTrackSelector trackSelector)
	{
		super(trackSelector);
		mUUIDTimestamp = "0";
	}
	
	private Map<String, String> getReportMap()
	{
	    Map<String, String> map = new HashMap<>();
	    map.put("url", mExoPlayerReport.getPlayUrl());
	    map.put("fromPage", mExoPlayerReport.getFromPage());
	    map.put("uuid", mUUIDTimestamp);
	    return map;
	}
	private Map<String, Long> getReportNumMap()
	{
	    Map<String, Long> map = new HashMap<>();
	    if (!StringUtils.isEmpty(mExoPlayerReport.getVideoId()))
	    {
	    	// Long.valueOf needs a decimal id and throws NumberFormatException otherwise. An id
	    	// that StringUtils reports empty is left out.
	    	map.put("video_Id", Long.valueOf(mExoPlayerReport.getVideoId()));
	    }
	    map.put("player_from", 0l);
	    return map;
	}
	
	/**
	 * Leaves mSeekPause and mDecoderInputStartTime untouched, so they carry over into the next
	 * session.
	 */
	private void resetReportData()
	{
	    mUUIDTimestamp = "0";
	    mADecoderInitializationTime = -1;
	    mVDecoderInitializationTime = -1;
	    mRenderedFirstFrameTime = -1;
	    mStartPlayTime = -1;
	    mIsSoft = 0;
	    mHasVideo = 0;
	    mReadyTotalTime = -1;
	    mIsReport = false;
	}
	public Map<String, String> getUrlParams(String url)
	{
	    Map<String, String> parMap = new HashMap<>();
	    if (url == null) 
	    {
	        return parMap;
	    }
	    url = url.trim();
	    if (url.equals("")) 
	    {
	        return parMap;
	    }
	    String[] paramSplit = url.split("\\?");
	    if (paramSplit.length == 1) 
	    {
	        return parMap;
	    }
	    String params = paramSplit[1];
	    String[] ps = params.split("&");
	    for (String p : ps) 
	    {
	        String[] kv = p.split("=");
	        parMap.put(kv[0], kv.length > 1 ? kv[1] : "");
	    }
	    return parMap;
	}
	public void initReportParameter(String uri)
	{
	    // Sends the previous session's first-frame report if it started but was never sent, before
	    // its data is cleared.
	    if (! mIsReport && !mUUIDTimestamp.equals("0"))
	    {
	        report();
	    }
	    resetReportData();
	    Map<String, String> uriParams = getUrlParams(uri);
		String uuid = uriParams.get("uuid");
		// Reusing the URL's uuid keeps one id across the same session's events. Otherwise a random
		// UUID is used, with its dashes stripped to 32 hex characters.
		if (uuid == null)
	    {
			//新的uuid生成
	        UUID u = UUID.randomUUID();
	        String sUUID = u.toString();
	        sUUID = sUUID.replace("-", "");
	        mUUIDTimestamp = sUUID;
	    }
	    else
	    {
	        mUUIDTimestamp = uuid;
	    }

	    mStartPlayTime = System.currentTimeMillis();
	}
	@Override
	public void onAudioDecoderInitialized(EventTime eventTime,
			String decoderName, long initializedTimestampMs, long initializationDurationMs) 
	{
	    mADecoderInitializationTime = initializationDurationMs;
	}
	
	@Override
	public void onDroppedVideoFrames(EventTime eventTime, int droppedFrames, long elapsedMs) 
	{
	    Map<String, String> stringMap = getReportMap();
	    Map<String, Long> numMap = getReportNumMap();
	    numMap.put("type", ON_DROPPEDVIDEOFRAMES);
	    numMap.put("dropframes_counts", (long) droppedFrames);
	    numMap.put("elapsed_time", elapsedMs);
	    Analytics.reportEvent(stringMap, numMap);
		super.onDroppedVideoFrames(eventTime, droppedFrames, elapsedMs);
	}
	
	@Override
	public void onLoadError(EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
			IOException error, boolean wasCanceled) 
	{
		super.onLoadError(eventTime, loadEventInfo, mediaLoadData, error, wasCanceled);				
	    Map<String, String> stringMap = getReportMap();
	    Map<String, Long> numMap = getReportNumMap();
	    numMap.put("type", ON_LOADERROR);
	    stringMap.put("msg", getEventString(eventTime, "internalError", "onLoadError", error));
	    Analytics.reportError(stringMap, numMap);
	}
	
	@Override
	public void onPlaybackSuppressionReasonChanged(EventTime eventTime, int playbackSuppressionReason) 
	{
	    Map<String, String> stringMap = getReportMap();
	    Map<String, Long> numMap = getReportNumMap();
	    numMap.put("type", ON_PLAYBACKSUPPRESSIONREASONCHANGED);
	    stringMap.put("playbackSuppressionReason", "" + playbackSuppressionReason);
	    Analytics.reportEvent(stringMap, numMap);
		super.onPlaybackSuppressionReasonChanged(eventTime, playbackSuppressionReason);
	}
	
	@Override
	public void onPlayerError(EventTime eventTime, PlaybackException error) 
	{
	    super.onPlayerError(eventTime, error);
	    Map<String, String> stringMap = getReportMap();
	    Map<String, Long> numMap = getReportNumMap();
	    numMap.put("type", ON_PLAYERERROR);
	    stringMap.put("msg", getEventString(eventTime, "playerFailed", null, error));
	    // The type was already set to 1002 above. An IllegalStateException cause overwrites that
	    // entry with 1005.
	    if (error.getCause() instanceof IllegalStateException)
	    {
	        numMap.put("type", ON_PLAYERERROR_NATIVE_DEQUEUEOUTPUTBUFFER);
	    }
	    Analytics.reportError(stringMap, numMap);
	}
	
	@Override
	public void onRenderedFirstFrame(EventTime eventTime, Object output, long renderTimeMs) 
	{
	    super.onRenderedFirstFrame(eventTime, output, renderTimeMs);
	    // firstframe is measured from the moment the video decoder was initialized, and
	    // mReadyTotalTime from initReportParameter.
	    if (! mSeekPause)
	    {
	        mRenderedFirstFrameTime = System.currentTimeMillis() - mDecoderInputStartTime;
	        mReadyTotalTime = System.currentTimeMillis() - mStartPlayTime;
	        report();
	    }
	}
	
	@Override
	public void onTracksChanged(EventTime eventTime, Tracks tracks) 
	{
	    for (Tracks.Group groups : tracks.getGroups()) 
	    {
	        // Sets mHasVideo once any track in any group has a video MIME type. Only
	        // resetReportData sets it back to 0.
	        for (int i = 0; i < (groups.length); i++)
	        {
	            if (MimeTypes.isVideo(groups.getTrackFormat(i).sampleMimeType))
	            {
	                mHasVideo = 1;
	            }
	        }
	    }
	}
	@Override
	public void onVideoDecoderInitialized(EventTime eventTime,
			String decoderName, long initializedTimestampMs, long initializationDurationMs) 
	{
	    mVDecoderInitializationTime = initializationDurationMs;
	    // A decoder name that contains "ffmpeg" anywhere is sent as isffmpeg = 1.
	    if (decoderName.lastIndexOf("ffmpeg") != -1)
	    {
	        mIsSoft = 1;
	    }
	    mDecoderInputStartTime = System.currentTimeMillis();
	}
	/** The event as the library's EventLogger prints it: name, times, description and error. */
	private String getEventString(EventTime eventTime, String eventName, @Nullable String eventDescription, @Nullable Throwable throwable)
	{
	    String eventString = eventName + " [realtimeMs=" + eventTime.realtimeMs
	            + ", positionMs=" + eventTime.currentPlaybackPositionMs;
	    if (throwable instanceof PlaybackException)
	    {
	        eventString += ", errorCode=" + ((PlaybackException) throwable).getErrorCodeName();
	    }
	    if (eventDescription != null)
	    {
	        eventString += ", " + eventDescription;
	    }
	    if (throwable != null)
	    {
	        // Indents each stack-trace line by two spaces so the trace nests under the event line.
	        eventString += "\n  " + android.util.Log.getStackTraceString(throwable).replace("\n", "\n  ");
	    }
	    return eventString + "]";
	}
	public void report()
	{
	    // Sends the summary at most once per session, and never while the seek pause is set. When
	    // initReportParameter flushes a session whose first frame never rendered, the unmeasured
	    // timings go out as -1.
	    if (! mIsReport && ! mSeekPause)
	    {
	        Map<String, String> stringMap = getReportMap();
	        Map<String, Long> numMap = getReportNumMap();
	        numMap.put("isffmpeg", mIsSoft);
	        numMap.put("hasvideo", mHasVideo);
	        numMap.put("adecoderinit", mADecoderInitializationTime);
	        numMap.put("vdecoderinit", mVDecoderInitializationTime);
	        numMap.put("firstframe", mRenderedFirstFrameTime);
	        numMap.put("mReadyTotalTime", mReadyTotalTime);
	        Analytics.reportFirstFrame(stringMap, numMap);
	        mIsReport = true;
	    }
	}
	/**
	 * 
	 * @param videoepo 视频数据实体类
	 */
	public void setExoPlayerReport(IExoPlayerReport videoepo)
	{
		this.mExoPlayerReport = videoepo;
	}
	public void setSeekPause(boolean pause)
	{
	    mSeekPause = pause;
	}
}
