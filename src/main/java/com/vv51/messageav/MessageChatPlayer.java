/*
 * Bridges a native multi-mic player to Java: public methods forward to a native handle created by
 * createPlayer, and native code reports events back through postEventFromNative. Those events are
 * wrapped as Messages and posted to a PlayerHandler, so onPlayerEvent decodes them on a looper
 * thread and calls the song and room listeners. createPlayer must run before the other calls,
 * which do nothing while no handle exists, and release frees the handle. The per-mic stuck start
 * times are shared between event handling, enbaleMic and getMicsVolumeDb.
 */
package com.vv51.messageav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

public class MessageChatPlayer{

    /**
     * Receives song progress from KRP_MSG_SONG_CURENT_POSTION, with arg1 as the position and arg2
     * as the duration.
     */
    public static interface PlayerSongListener {
        void onSongPosition(int position, int duration);
    }
    private PlayerSongListener m_listener = null;
    /**
     * 设置歌曲播放监听器
     * @param listener 歌曲播放监听器
     */
    public void setPlayerSongListener(PlayerSongListener listener) {
        m_listener = listener;
    }

    /**
     * Receives per-mic playback events decoded by onPlayerEvent. Its callbacks run on the looper
     * thread chosen in createPlayer.
     */
    public static interface RoomPlayerInfoListener {

        void onVideoRenderStart(int micIndex);
        void onSkip(int micIndex);
        void onError(int what, int extra, int micIndex, String external);
        void onMicHaveVoice(int micIndex);
        void onMicNoVoice(int micIndex);
        void onVideoDecodeDelay(int micIndex, int delay);
        void onInfo(int what, int extra, int micIndex);
        void onStuckEnd(int micIndex, int duration);  //卡顿结束通知
    }

    private RoomPlayerInfoListener mRoomPlayerInfoListener = null;

    public void setRoomPlayerInfoListener(RoomPlayerInfoListener listener) {
        mRoomPlayerInfoListener = listener;
    }

    /**
     * Event codes that native code passes as what to postEventFromNative.
     */
    private static final int KRP_MSG_ERROR = 100;
    private static final int KRP_MSG_VIDEO_RENDER_START = 400;
    private static final int KRP_MSG_SKIP = 500;
    private static final int KRP_MSG_INFO = 800;
    private static final int KRP_MSG_SONG_CURENT_POSTION = 10001;
    private static final int KRP_MSG_MANAGER_MIC_HAVE_VOICE = 20001;
    private static final int KRP_MSG_MANAGER_MIC_NO_VOICE = 20002;
    private static final int KRP_MSG_VDECODE_DELAY_COUNT = 20003;
    /**
     * These two are not message codes but arg1 values inside a KRP_MSG_INFO event.
     */
    private static final int KRP_INFO_STUCK_START = 513;
    private static final int KRP_INFO_STUCK_END = 514;

    /**
     * Native player handle; 0 means none. While it is 0, methods that forward to an existing
     * player do nothing or return -1, 0, false or an empty map.
     */
    private transient long m_nativePlayer = 0;

    /**
     * Maps a mic index to the wall-clock millisecond time of its last stuck start or enable.
     * Entries are never removed, and the key set doubles as the mic list that getMicsVolumeDb
     * queries.
     */
    private Map<Integer,Long> stuckStartTimes = new HashMap<>();   //开始卡顿时间

    static {
        System.loadLibrary("messageav");
    }

    private static Logger log = new Logger(MessageChatPlayer.class.getName());

    private SurfaceView m_surfaceview;
    private PlayerHandler mEventHandler;
    private SurfaceCallback m_surfaceCallback = new SurfaceCallback();


    /**
     * Static with a weak reference, so queued messages do not keep the player alive. Events that
     * arrive after the player is collected or released are dropped with a warning.
     */
    private static class PlayerHandler extends Handler
    {
        private final WeakReference<MessageChatPlayer> playerRef;

        public PlayerHandler(MessageChatPlayer player, Looper looper) {
            super(looper);
            playerRef = new WeakReference<MessageChatPlayer>(player);
        }

        @Override
        public void handleMessage(Message msg)
        {
            MessageChatPlayer player = playerRef.get();

            if (player == null || player.m_nativePlayer == 0) {
                log.warn("MessageChatPlayer went away with unhandled events");
                return;
            }
            player.onPlayerEvent(msg);
        }
    }

    /**
     * Carries the fields that do not fit in a Message's arg1 and arg2: the mic index and optional
     * text.
     */
    private static class PlayerMessageInfo {
        public int micIndex;
        public String external;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(" micIndex=");
            builder.append(micIndex);

            if (external != null) {
                builder.append(" external=");
                builder.append(external);
            }

            return builder.toString();
        }
    }

    private void onPlayerEvent(Message msg)
    {
        // postEventFromNative always attaches a PlayerMessageInfo, so this branch covers messages
        // that reach the handler by other means. They are reported as error -1.
        if (!(msg.obj instanceof PlayerMessageInfo)) {
            log.warn("onPlayerEvent error msg what" + msg.what
                    + " arg1:" + msg.arg1 +
                    " arg2:" + msg.arg2 +
                    " " + msg.obj);

            if (mRoomPlayerInfoListener != null) {
                mRoomPlayerInfoListener.onError(-1, msg.arg1, msg.arg2, msg.obj.toString());
            }
            return;
        }

        PlayerMessageInfo messageInfo = (PlayerMessageInfo) msg.obj;
        // The mic index comes from different places by event. Error, info and stuck events read
        // messageInfo.micIndex, while render start, skip, voice and decode-delay events take it
        // from arg1.
        switch (msg.what) {
            case KRP_MSG_SONG_CURENT_POSTION: {
                if (m_listener != null) {
                    m_listener.onSongPosition(msg.arg1,msg.arg2);
                }
            }
            break;
            case KRP_MSG_ERROR: {
                log.error("recv KRP_MSG_ERROR arg1= " + msg.arg1 + " arg2=" + msg.arg2 + " external:" + messageInfo);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onError(msg.arg1, msg.arg2, messageInfo.micIndex, messageInfo.external);
                }
            }
            break;
            case KRP_MSG_VIDEO_RENDER_START: {
                log.info("recv KRP_MSG_VIDEO_RENDER_START micindex= " + msg.arg1);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onVideoRenderStart(msg.arg1);
                }
            }
            break;
            case KRP_MSG_SKIP: {
                log.warn("recv KRP_MSG_SKIP micindex= " + msg.arg1);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onSkip(msg.arg1);
                }
            }
            break;
            case KRP_MSG_INFO: {
                switch(msg.arg1){
                    case KRP_INFO_STUCK_START: {
                        log.warn("recv KRP_INFO_STUCK_START " + messageInfo);
                        // Overwrites any earlier start for this mic, so the duration is measured
                        // from the latest start.
                        stuckStartTimes.put(messageInfo.micIndex,System.currentTimeMillis());
                        break;
                    }
                    case KRP_INFO_STUCK_END: {
                        // Example: a start stored at 1000 ms and an end at 1350 ms give a
                        // stuck_duration of 350. The difference is cast to int.
                        int stuck_duration = (int) (System.currentTimeMillis() - stuckStartTimes.get(messageInfo.micIndex));
                        log.warn("recv KRP_INFO_STUCK_END " + messageInfo + " stuck_duration=" + stuck_duration);
                        if (mRoomPlayerInfoListener != null) {
                            mRoomPlayerInfoListener.onStuckEnd(messageInfo.micIndex, stuck_duration);
                        }
                        break;
                    }
                }

                // The inner switch has no early exit, so stuck start and stuck end events also
                // reach onInfo after their own handling.
                log.warn("recv KRP_MSG_INFO arg1= " + msg.arg1 + " arg2=" + msg.arg2 + " " + messageInfo);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onInfo(msg.arg1, msg.arg2, messageInfo.micIndex);
                }
            }
            break;
            case KRP_MSG_MANAGER_MIC_HAVE_VOICE:
            {
                log.info("recv KRP_MSG_MANAGER_MIC_HAVE_VOICE: micindex = "+msg.arg1);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onMicHaveVoice(msg.arg1);
                }
            }break;
            case KRP_MSG_MANAGER_MIC_NO_VOICE:
            {
                log.info("recv KRP_MSG_MANAGER_MIC_NO_VOICE micindex= "+msg.arg1);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onMicNoVoice(msg.arg1);
                }
            } break;
            case KRP_MSG_VDECODE_DELAY_COUNT:
            {
                log.warn("recv KRP_MSG_VDECODE_DELAY_COUNT micindex= "+msg.arg1+" count:"+msg.arg2);
                if (mRoomPlayerInfoListener != null) {
                    mRoomPlayerInfoListener.onVideoDecodeDelay(msg.arg1,msg.arg2);
                }
            }
            break;
            default:
                log.error("Unknown message type " + msg.what);
        }
    }

    /**
     * Static entry point for native events. weakThiz is cast to a WeakReference of the player, the
     * same form given to nativeCreatPlayer, so a null reference or a collected player ends the
     * call quietly. Messages go to mEventHandler for delivery on its looper thread, and with no
     * handler the event is dropped.
     */
    private static void postEventFromNative(Object weakThiz, int what,
                                                      int arg1, int arg2, int micIndex, String external)
    {
        if (weakThiz == null)
        {
            return;
        }

        MessageChatPlayer player = (MessageChatPlayer) ((WeakReference) weakThiz).get();
        if (player == null)
        {
            return;
        }

        if (player.mEventHandler != null)
        {
            PlayerMessageInfo messageInfo = new PlayerMessageInfo();
            messageInfo.micIndex = micIndex;
            messageInfo.external = external;

            Message message = new Message();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj  = messageInfo;

            player.mEventHandler.sendMessage(message);
        }
    }

    public MessageChatPlayer() {

    }

    /**
     * Zeroing the handle makes later calls no-ops, and PlayerHandler then drops any pending
     * events.
     */
    public synchronized void release() {
        if (m_nativePlayer != 0) {
            nativeRelease(m_nativePlayer);
            m_nativePlayer = 0;
        }
    }

    public int prepare(int jnirender) {
        if (m_nativePlayer == 0) {
            return -1;
        }

        // Returns -1 when no player exists, otherwise whatever the native prepare returns for the
        // jnirender flag.
        return nativePrepare(m_nativePlayer, jnirender);
    }

    public void BindRoomVideoView(SurfaceView surface,int micIndex)
    {
        // Detaches the shared SurfaceCallback from the previous view first, so only one view holds
        // it. Passing null just detaches.
        if (m_surfaceview != null) {
            m_surfaceCallback.unbind();
            m_surfaceview.getHolder().removeCallback(m_surfaceCallback);
            m_surfaceview = null;
        }
        m_surfaceview = surface;
        if (surface != null) {
            surface.getHolder().addCallback(m_surfaceCallback);
            m_surfaceCallback.bind(this,micIndex);
        }
    }

    public synchronized void createPlayer() {
        // Calling this again frees the old native player before a new one replaces the handle.
        if (m_nativePlayer != 0) {
            nativeRelease(m_nativePlayer);
        }
        Looper looper;
        // Events go to the calling thread's looper if it has one, else to the main looper. With
        // neither, mEventHandler stays null and postEventFromNative drops every event.
        if((looper = Looper.myLooper()) != null)
        {
            mEventHandler = new PlayerHandler(this, looper);
        }else if((looper = Looper.getMainLooper()) != null)
        {
            mEventHandler = new PlayerHandler(this, looper);
        }else{
            mEventHandler = null;
        }

        // The player is passed inside a weak reference, the same form that postEventFromNative
        // unwraps.
        m_nativePlayer = nativeCreatPlayer(new WeakReference<MessageChatPlayer>(this));
    }

    public Map<Integer,Float> getMicsVolumeDb()
    {
        // Only mics present in stuckStartTimes are queried, meaning those enabled through
        // enbaleMic or that reported a stuck start. With no native player the map is empty.
        Map<Integer,Float> micsVolumeDBs = new HashMap<>();
        if (m_nativePlayer == 0) {
            return micsVolumeDBs;
        }

        for(int micIndex:stuckStartTimes.keySet()) {
            float volumeDB = nativeGetVolumeDb(m_nativePlayer, micIndex);
            log.debug("getMicsVolumeDb ="+volumeDB+"  micIndex="+micIndex);
            micsVolumeDBs.put(micIndex,volumeDB);
        }
        return micsVolumeDBs;
    }
    //拿到缓存帧数
    public int getFrmCount(int micIndex,int type)
    {
        // type is passed through unchanged, and 0 is returned when no player exists.
        if (m_nativePlayer == 0) {
            return 0;
        }
        return nativeGetFrmCount(m_nativePlayer,micIndex,type);
    }
    //拿到缓存包数
    public int getPktCount(int micIndex,int type)
    {
        if (m_nativePlayer == 0) {
            return 0;
        }
        return nativeGetPktCount(m_nativePlayer,micIndex,type);
    }
    public void disableMic(int micIndex)
    {
        if (m_nativePlayer == 0) {
            return ;
        }
        nativeDisableMic(m_nativePlayer,micIndex);
    }

    public void disableVideo(int micIndex)
    {
        if (m_nativePlayer == 0) {
            return ;
        }
        nativeDisableVideo(m_nativePlayer,micIndex);
    }

    public void enbaleMic(int micIndex,int max_mic_delay)
    {
        // The timestamp is stored before the handle check, so the mic joins getMicsVolumeDb's set
        // even when no native player exists yet.
        stuckStartTimes.put(micIndex,System.currentTimeMillis());
        if (m_nativePlayer == 0) {
            return ;
        }
        nativeEnableMic(m_nativePlayer,micIndex,max_mic_delay);
    }

    public void enableVideo(int maxVideoDelay)
    {
        if (m_nativePlayer == 0) {
            return ;
        }
        nativeEnableVideo(m_nativePlayer,maxVideoDelay);
    }

    //模式切换
    public synchronized void resetPlayMode(int mode) {
        if (m_nativePlayer != 0) {
            nativeResetPlayMode(m_nativePlayer, mode);
        }
    }

    public void start() {
        if (m_nativePlayer == 0) {
            return;
        }

        nativeStart(m_nativePlayer);
    }

    public void stop() {
        if (m_nativePlayer == 0) {
            return;
        }

        nativeStop(m_nativePlayer);
    }

    public void startSpeek() {
        if (m_nativePlayer == 0) {
            return;
        }

        nativeStartSpeek(m_nativePlayer);
    }

    public void stopSpeek() {
        if (m_nativePlayer == 0) {
            return;
        }

        nativeStopSpeek(m_nativePlayer);
    }

    public void SetChorus(boolean on) {
        if (m_nativePlayer == 0) {
            return;
        }

        nativeSetChorus(m_nativePlayer, on);
    }

    public boolean mute(boolean bEnable) {
        if (m_nativePlayer != 0) {
            // Returns the native result when a player exists, otherwise false.
            return nativeMute(m_nativePlayer, bEnable);
        }
        return false;
    }

    /**
     * The renderer passes its handle here after start, and 0 during stopRenderer to unbind the mic
     * slot.
     */
    public void BindNativeRender(long native_render,int micIndex)
    {
        if (m_nativePlayer != 0) {
            nativeBindRender(m_nativePlayer,native_render,micIndex);
        }
    }

    public SurfaceView getSurfaceview() {
        return m_surfaceview;
    }

    private native long nativeCreatPlayer(Object weakObj);
    private native void nativeRelease(long player);
    private native int nativePrepare(long player, int jniRenderer);
    private native void nativeStart(long player);
    private native void nativeStop(long player);
    private native void nativeStartSpeek(long player);
    private native void nativeStopSpeek(long player);
    private native void nativeSetChorus(long player, boolean on);
    private native boolean nativeMute(long player, boolean bEnable);
    private native void nativeBindRender(long player,long native_render,int micIndex);
    private native float nativeResetPlayMode(long player, int mode);
    private native void nativeEnableVideo(long player, int maxVdelay);
    private native void nativeDisableVideo(long player,int micIndex);
    private native void nativeEnableMic(long player,int micIndex,int maxdelay);
    private native void nativeDisableMic(long player,int micIndex);
    private native int nativeGetPktCount(long player,int micIndex,int type);
    private native int nativeGetFrmCount(long player,int micIndex,int type);
    private native float nativeGetVolumeDb(long player,int micIndex);
}
