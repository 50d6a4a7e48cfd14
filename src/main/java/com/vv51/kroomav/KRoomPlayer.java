/*
 * Wraps a native audio/video room player that is reached through a long handle, and forwards each
 * Java call to a JNI method only while that handle is nonzero. Native code calls back into static
 * methods with the WeakReference given at creation. postEventFromNative packs each event into a
 * Message for the Handler that createPlayer built on a Looper, and onPlayerEvent then dispatches
 * it by code to the registered listeners. jniGetServerTimestamp asks the info listener for server
 * time. createPlayer must run before the other calls do anything, and release frees the handle.
 */
package com.vv51.kroomav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import va.AlbumListAdapter;
import logging.Logger;
import va.DownloadDao;

public class KRoomPlayer {
    /**
     * Event codes that native code sends as msg.what through postEventFromNative; onPlayerEvent
     * switches on them.
     */
    private static final int KRP_MSG_ERROR = 100;
    private static final int KRP_MSG_SKIP = 500;
    private static final int KRP_MSG_INFO = 800;
    private static final int KRP_MSG_DELAY = 900;
    private static final int KRP_MSG_SONG_CURENT_POSTION = 10001;

    private static final int KRP_MSG_VIDEO_RENDER_START = 400;
    private static final int KRP_MSG_AUDIO_START = 401;
    private static final int KRP_MSG_AUDIO_RECV = 402;

    private static final int KRP_MSG_MANAGER_MIC_HAVE_VOICE = 20001;
    private static final int KRP_MSG_MANAGER_MIC_NO_VOICE = 20002;

    private static final int KRP_MSG_VDECODE_DELAY_COUNT = 20003;


    /**
     * Sub-codes carried in arg1 of a KRP_MSG_INFO message; only the stuck start/end pair gets
     * extra handling before the generic onPlayerInfo callback.
     */
    private static final int KRP_INFO_STUCK_START = 513;
    private static final int KRP_INFO_STUCK_END  = 514;
    public static final int KRP_INFO_DEBUG_PKT_COUNT  = 262;
    public static final int KRP_INFO_DEBUG_FRAME_COUNT  = 263;


    public static final  int ROOM_TYPE_NORMAL = 0;
    public static final  int ROOM_TYPE_CHAT = 1;
    public static final  int OPENSL_PLAYER = 1;
    public static final  int AUDIOTRACK_PLAYER = 0;

    private PlayerEventHandler mEventHandler;
    private static Logger log = new Logger(KRoomPlayer.class.getName());
    /**
     * Both report objects are static, so every KRoomPlayer instance shares them, and the same
     * object is reused for every report handed to the listener.
     */
    private static DownloadDao m_uploadAudioDelayInfo = new DownloadDao();
    private static AlbumListAdapter m_uploadAudioPlayerStuck = new AlbumListAdapter();
    /**
     * Wall-clock start time in ms per mic index, written on a stuck start and by enbaleMic; its
     * key set also decides which mics getMicsVolumeDb queries.
     */
    private Map<Integer, Long> stuckStartTimes = new HashMap<Integer, Long>();
    private PlayerSongListener m_listener = null;
    private RoomPlayerInfoListener mRoomPlayerInfoListener = null;

    private int mRoomType = ROOM_TYPE_NORMAL;

    static {
        // Loaded when the class is first initialized, so the library is present before any native
        // method below can be called.
        System.loadLibrary("kroomav");
    }


  /**
   * Falls back to the local device clock when no info listener is registered.
   */
  private long getServerCurTime(){
   if(mRoomPlayerInfoListener == null) {
     return System.currentTimeMillis();
   }
   return mRoomPlayerInfoListener.getCurrentServerTime();
}

     /**
      * Native callback that receives the WeakReference passed to nativeCreatPlayer; it returns
      * local time when that reference is null or the player has been collected, so every path
      * yields a timestamp.
      */
     private static long jniGetServerTimestamp(Object weak_this){
    if(weak_this == null)
      return System.currentTimeMillis();
    KRoomPlayer player = (KRoomPlayer)((WeakReference)weak_this).get();
    if(player == null)
        return System.currentTimeMillis();
    return player.getServerCurTime();
}

    /**
     * Payload attached to every Message built in postEventFromNative, carrying the mic index and
     * an optional extra string that do not fit in arg1/arg2.
     */
    private static class PlayerEventData{
        public int micIndex;
        public String external;
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(" micIndex="+micIndex);
            if(external!=null) {
                sb.append(" external="+external);
            }
            return sb.toString();
        }
    }

    public interface PlayerSongListener{
        void onSongPosition(int realSeconds, int allSeconds, int micIndex);
    }

    public interface RoomPlayerInfoListener {
        void onPlayerInfo(int what, int extra, int micIndex);
        void onAudioStart(int micIndex);
        void onAudioRecv(int micIndex);
        void onAudioPlayerStuck(AlbumListAdapter info);
        void onAudioDelayReport(DownloadDao info);
        void onVideoRenderStart(int micIndex);
        long getCurrentServerTime();
        void onVideoDecodeDelay(int micIndex, int delayCount);
        void onError(int what, int extra, int micIndex, String external);
        void onSkip(int micIndex);
        void onMicHaveVoice(int micIndex);
        void onMicNoVoice(int micIndex);
    }

    /**
     * Runs on the Handler's Looper thread. Any message whose obj is not PlayerEventData is logged
     * and reported to onError with what -1. ERROR, DELAY, INFO and song position events take the
     * mic index from data.micIndex, while the other events read it from arg1.
     */
    private void onPlayerEvent(Message msg) {
        Object payload = msg.obj;
        if(!(payload instanceof PlayerEventData)){
            log.error("onPlayerEvent error msg what"+msg.what + " arg1:"+msg.arg1 + " arg2:"+msg.arg2 + " "+msg.obj);
          if(mRoomPlayerInfoListener!=null)
              mRoomPlayerInfoListener.onError(-1,msg.arg1,msg.arg2, msg.obj.toString());
          return;
        }
        PlayerEventData data = (PlayerEventData)payload;
        switch (msg.what) {
            case KRP_MSG_ERROR:
                log.warn("recv KRP_MSG_ERROR arg1= " + msg.arg1 + " arg2=" + msg.arg2 + " external:"+data);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onError(msg.arg1,msg.arg2, data.micIndex, data.external);
                break;

            // The delay in arg2 is only logged. The shared report object is filled from the native
            // handle and mic, passed to the listener, and cleared right after, so it holds data
            // only during the callback.
            case  KRP_MSG_DELAY:
                log.error("player KRP_REPORT_AUDIO_DELAY micindex= " + data.micIndex + " delay:" + msg.arg2);
                if(mRoomPlayerInfoListener!=null) {
                    m_uploadAudioDelayInfo.setSource(m_nativePlayer, data.micIndex);
                    mRoomPlayerInfoListener.onAudioDelayReport(m_uploadAudioDelayInfo);
                    m_uploadAudioDelayInfo.clear();
                }
                break;

            case KRP_MSG_SKIP:
                log.error("recv KRP_MSG_SKIP micindex= " + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onSkip(msg.arg1);
                break;

            case KRP_MSG_AUDIO_START:
                log.info("recv KRP_MSG_AUDIO_START micindex= " + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onAudioStart(msg.arg1);
                break;

            case KRP_MSG_AUDIO_RECV:
                log.info("recv KRP_MSG_AUDIO_RECV micindex= " + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onAudioRecv(msg.arg1);
                break;
            case KRP_MSG_MANAGER_MIC_HAVE_VOICE:
                log.info("recv KRP_MSG_MANAGER_MIC_HAVE_VOICE: micindex = "  + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onMicHaveVoice(msg.arg1);
                break;

            case KRP_MSG_MANAGER_MIC_NO_VOICE:
                log.info("recv KRP_MSG_MANAGER_MIC_NO_VOICE micindex= " + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onMicNoVoice(msg.arg1);
                break;

            case KRP_MSG_VIDEO_RENDER_START:
                log.info("recv KRP_MSG_VIDEO_RENDER_START micindex= " + msg.arg1);
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onVideoRenderStart(msg.arg1);
                break;

            // STUCK_START stores the current time for the mic, and STUCK_END subtracts it. For
            // example, a start at 10000 ms and an end at 10350 ms give stuck_duration 350. The
            // stored start can also be the time enbaleMic ran for that mic, because both write the
            // same map. Every INFO message, handled or not, is then also passed to onPlayerInfo.
            case KRP_MSG_INFO:
                switch (msg.arg1) {
                    case KRP_INFO_STUCK_START:
                        log.error("recv KRP_INFO_STUCK_START "+ data);
                        stuckStartTimes.put(data.micIndex, System.currentTimeMillis());
                        break;
                    case KRP_INFO_STUCK_END: {
                        int stuck_duration = (int)(System.currentTimeMillis() - stuckStartTimes.get(data.micIndex));
                        m_uploadAudioPlayerStuck.setDuration(stuck_duration);
                        m_uploadAudioPlayerStuck.setMicIndex(data.micIndex);
                        log.error("recv KRP_INFO_STUCK_END " + data + " stuck_duration=" + stuck_duration);
                        if(mRoomPlayerInfoListener!=null)
                            mRoomPlayerInfoListener.onAudioPlayerStuck(m_uploadAudioPlayerStuck);
                    }
                        break;
                    default:
                        break;
                }
                if(mRoomPlayerInfoListener!=null)
                    mRoomPlayerInfoListener.onPlayerInfo(msg.arg1,msg.arg2, data.micIndex);
                break;

            case KRP_MSG_VDECODE_DELAY_COUNT: {
                log.error("recv KRP_MSG_VDECODE_DELAY_COUNT micindex= " + msg.arg1 + " count:"+msg.arg2);
                if (mRoomPlayerInfoListener != null)
                    mRoomPlayerInfoListener.onVideoDecodeDelay(msg.arg1, msg.arg2);
            }
            break;
                // arg1 and arg2 are passed through as realSeconds and allSeconds.
                case KRP_MSG_SONG_CURENT_POSTION:
                    if(m_listener!=null)
                        m_listener.onSongPosition(msg.arg1, msg.arg2, data.micIndex);
                    break;
            default:
                log.warn("Unknown message type " + msg.what);
        }
    }

    /**
     * Holds the player only weakly, so queued messages do not keep it alive. Messages are dropped
     * once the player is collected or its handle has been zeroed by release.
     */
    private static class PlayerEventHandler extends Handler{
        private final WeakReference<KRoomPlayer> owner;

        public PlayerEventHandler(KRoomPlayer player, Looper looper) {
            super(looper);
            owner = new WeakReference<KRoomPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            KRoomPlayer player = owner.get();
            if (player == null || player.m_nativePlayer == 0) {
                log.error("KRoomPlayer went away with unhandled events");
                return;
            }

            player.onPlayerEvent(msg);
        }
    }

    /**
     * Entry point for native events. Posting through the Handler moves listener calls onto the
     * Looper thread chosen in createPlayer, whichever thread native code calls from. Events are
     * silently dropped when the reference is gone or no Handler exists.
     */
    private static void postEventFromNative(Object weak_this, int what, int arg1, int arg2, int micIndex,String external) {
        if (weak_this == null)
            return;

        KRoomPlayer player = (KRoomPlayer) ((WeakReference) weak_this).get();
        if (player == null) {
            return;
        }

        if (player.mEventHandler != null) {
            PlayerEventData data = new PlayerEventData();
            data.micIndex = micIndex;
            data.external = external;
            Message message = player.mEventHandler.obtainMessage(what, arg1, arg2, data);
            player.mEventHandler.sendMessage(message);
        }

    }

    /**
     * Native player handle, where 0 means not yet created or already released; each instance
     * method that calls native code checks it first.
     */
    private transient long m_nativePlayer = 0;
    private native long nativeCreatPlayer(Object weak_this, int roomType);
    private native int nativePrepare(long player);
    private native void nativeSetPlayerStreamType(long player, int type);
    private native void nativeStart(long player);
    private native void nativeStop(long player);
    private native void nativeEnableMic(long player, int micIndex, int options);
    private native void nativeDisableMic(long player, int micIndex);
    private native boolean nativeMute(long player, boolean on);
    private native int nativeGetPktCount(long player, int micIndex, int mediaType);
    private native int nativeGetFrmCount(long player, int micIndex, int mediaType);
    private native void nativeSetChorus(long player, boolean on);
    private native float nativeGetVolumeDb(long player, int micIndex);
    private native void nativeResetAudioPlayer(long player, int micIndex);
    private native void nativeRestartAudioPlayer(long player);
    private native void nativeStartSpeek(long player);
    private native void nativeStopSpeek(long player);
    private native void nativeRelease(long player);
    /**
     * These two take a handle directly rather than using this instance's handle.
     */
    public native static int[] nativeGetStatistic(long player, int micIndex);
    public native static void nativeTestCrash();
    private native void nativeBindRender(long player, long  glRenderer, int micIndex);
    private native void nativeDisableVideo(long player,int micIndex);
    private native void nativeEnableVideo(long player, int micIndex);

    /**
     * Replaces any children of viewGroup with a new full-size KRoomVideoView and binds it to this
     * player's mic.
     */
    public void BindRoomVideoView(ViewGroup viewGroup, int micIndex){
        viewGroup.removeAllViews();
        KRoomVideoView videoview = new KRoomVideoView(viewGroup.getContext());
        videoview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewGroup.addView(videoview);
        videoview.bindPlayer(this,micIndex);

    }
    public void BindRoomVideoView(KRoomVideoView view, int micIndex){
        view.bindPlayer(this,micIndex);
    }

    /**
     * pRender is a native renderer pointer handed straight to native code; the call is ignored
     * before createPlayer or after release.
     */
    public void BindNativeRender(long pRender,int micIndex){
        if(0 != m_nativePlayer){
            nativeBindRender(m_nativePlayer,pRender,micIndex);
        }

    }

    public void disableVideo(int micIndex){
        if(0 != m_nativePlayer){
            nativeDisableVideo(m_nativePlayer, micIndex);
        }


    }

    public void enableVideo(int micIndex){
        if(0 != m_nativePlayer){
            nativeEnableVideo(m_nativePlayer, micIndex);
        }
    }

    public int getFrmCount(int micIndex, int mediaType)
    {
        if (0 != m_nativePlayer) {
            return  nativeGetFrmCount(m_nativePlayer, micIndex, mediaType);
        }
        return 0;
    }

    /**
     * Queries volume only for mics that are keys in stuckStartTimes. After enbaleMic(0) and
     * enbaleMic(2), for example, the result holds keys 0 and 2. It returns an empty map when there
     * is no native player.
     */
    public Map<Integer, Float> getMicsVolumeDb(){
      Map<Integer, Float> volumes = new HashMap();
      if(0 != m_nativePlayer){
          Iterator<Integer> micIterator = stuckStartTimes.keySet().iterator();
          while(micIterator.hasNext()){
              float db = 0.0f;
              int micIndex = micIterator.next();
              if(0 != m_nativePlayer){
                  db = nativeGetVolumeDb(m_nativePlayer, micIndex);
              }
              log.info("getMicsVolumeDb =" + db + "  micIndex=" + micIndex);
              volumes.put(micIndex,db);
          }
      }
      return volumes;
    }

    public void restartAudioPlayer(){
        if(0 != m_nativePlayer){
            nativeRestartAudioPlayer(m_nativePlayer);
        }
    }

    public void resetAudioPlayer(int micIndex){
        if(0 != m_nativePlayer){
            nativeResetAudioPlayer(m_nativePlayer, micIndex);
        }
    }

    public void SetChorus(boolean on)
    {
        if (0 != m_nativePlayer) {
            nativeSetChorus(m_nativePlayer, on);
        }

    }



    /**
     * Records the enable time even when no native player exists. That puts the mic into
     * getMicsVolumeDb and gives a later STUCK_END a start time; disableMic does not remove the
     * entry.
     */
    public void enbaleMic(int micIndex, int option){
        stuckStartTimes.put(micIndex, System.currentTimeMillis());
        if(0 != m_nativePlayer){
            nativeEnableMic(m_nativePlayer, micIndex, option);
        }
    }

    public void disableMic(int micIndex){
        if(0 != m_nativePlayer){
            nativeDisableMic(m_nativePlayer, micIndex);
        }
    }

    public void startSpeek()
    {
        if (0 != m_nativePlayer) {
            nativeStartSpeek(m_nativePlayer);
        }
    }

    public void stopSpeek(){
        if(0 != m_nativePlayer){
            nativeStopSpeek(m_nativePlayer);
        }
    }

    public int getPktCount(int micIndex, int mediaType)
    {
        if (0 != m_nativePlayer) {
            return  nativeGetPktCount(m_nativePlayer, micIndex, mediaType);

        }
        return 0;
    }

    public boolean mute(boolean on)
    {
        if (0 != m_nativePlayer) {
            return  nativeMute(m_nativePlayer, on);

        }
        return false;
    }

    /**
     * Returns -1 without a native player, otherwise the native result.
     */
    public int prepare()
    {
        if (0 == m_nativePlayer) {
            return -1;
        }
        return nativePrepare(m_nativePlayer);
    }

    public void setPlayerStreamType(int type) {
        if (0 != m_nativePlayer) {
            nativeSetPlayerStreamType(m_nativePlayer,type);

        }
    }

    public void start() {
        if (0 != m_nativePlayer) {
            nativeStart(m_nativePlayer);

        }
    }

    /**
     * The shared delay report is cleared even when no native player exists.
     */
    public void stop()
    {
        if (0 != m_nativePlayer) {
            nativeStop(m_nativePlayer);
        }
        m_uploadAudioDelayInfo.clear();
    }

    /**
     * Synchronized with release. Any existing native player is freed first, so calling this again
     * recreates it. Events are delivered on the calling thread's Looper, else the main Looper, and
     * are dropped if the Handler is null. The WeakReference passed here comes back as weak_this in
     * the static callbacks. mRoomType is read at this point, so setRoomType must be called first.
     */
    public synchronized void createPlayer() {
        if (0 != m_nativePlayer){
            nativeRelease(m_nativePlayer);
        }
        Looper looper = null;
        if ((looper = Looper.myLooper()) != null){
            mEventHandler = new PlayerEventHandler(this, looper);
        }else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new PlayerEventHandler(this, looper);
        }else {
            mEventHandler = null;
        }
        m_nativePlayer = nativeCreatPlayer(new WeakReference(this),mRoomType);

    }

    /**
     * Zeroing the handle turns later wrapper calls into no-ops and makes the Handler drop pending
     * events.
     */
    public synchronized void release()
    {
        if (0 != m_nativePlayer) {
            nativeRelease(m_nativePlayer);
            m_nativePlayer = 0;
        }
    }

    /**
     * Only one song listener is held; a new one replaces the old, and null stops position
     * callbacks.
     */
    public void setPlayerSongListener(PlayerSongListener listener)
    {
        m_listener = listener;
    }

  public void setRoomPlayerInfoListener(RoomPlayerInfoListener listener) {
    mRoomPlayerInfoListener = listener;
  }

  /**
   * Takes effect only at the next createPlayer, which passes the type to native creation.
   */
  public void setRoomType(int roomType) {
    mRoomType = roomType;
  }

}
