/*
 * Wraps a native live-room player that is held as a long handle, and forwards Java calls to it
 * only while that handle is non-zero. The native side calls back into the static methods with the
 * WeakReference given at creation. It does this both to read a server timestamp and to post
 * events. Events are queued on a Handler bound to the looper captured in createPlayer, then
 * dispatched by onPlayerEvent to the room and song listeners. For each mic index it keeps a render
 * view and a VVLiveJniRenderer; binding a view registers one shared surface callback and restarts
 * that renderer on the view's surface. Call createPlayer before the native-backed methods; release
 * zeroes the handle, so later calls do nothing.
 */
package com.vv51.vvlive.vvav;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.vv51.player.media.IRenderView;
import com.vv51.player.media.SurfaceRenderView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The view and renderer maps and stuckStartTimes are plain HashMaps with no locking, and event
 * dispatch runs on the handler's looper thread.
 */
public class VVLivePlayer {
    /**
     * These are values of msg.what posted through postEventFromNative, and onPlayerEvent switches
     * on them, so they have to match the codes the native layer sends.
     */
    private final static int KRP_MSG_ERROR=100;
    private final static int KRP_MSG_VIDEO_RENDER_START =400;
    private final static int KRP_MSG_SKIP = 500;
    private final static int KRP_MSG_DELAY = 900;
    private final static int KRP_MSG_INFO = 800;
    /**
     * These are sub-codes carried in arg1 of a KRP_MSG_INFO message, not values of what.
     */
    private final static int KRP_INFO_STUCK_START = 513;
    private final static int KRP_INFO_STUCK_END = 514;
    /**
     * For these three codes the mic index arrives in arg1 rather than in the event's micIndex.
     */
    private final static int KRP_MSG_MANAGER_MIC_HAVE_VOICE = 20001;
    private final static int KRP_MSG_MANAGER_MIC_NO_VOICE = 20002;
    private final static int KRP_MSG_VDECODE_DELAY_COUNT = 20003;

    private final static int KRP_MSG_SONG_CURENT_POSTION = 10001;

    private static AVLogger log = new AVLogger(VVLivePlayer.class.getName());
    /**
     * Zero means no native player exists; every instance method that calls native code checks this
     * first.
     */
    private transient long m_nativePlayer = 0;
    private SongPlayerListener m_listener = null;
    private RoomPlayerInfoListener mRoomPlayerInfoListener = null;

    /**
     * This is static, so all players share it; a KRP_MSG_DELAY event fills it with setup, hands it
     * to the listener and then resets it, so the listener should read it during the call.
     */
    private static AudioDelayInfo2 mUploadAudioDelayInfo = new AudioDelayInfo2();

    /**
     * setClipRatio fills this per mic index and getClipRatio reads it, with 0 as the default.
     */
    private Map<Integer, Float> videoTopClipRatio = new HashMap<Integer, Float>();

    /**
     * It is created in createPlayer; while it is null, postEventFromNative drops every native
     * event.
     */
    private PlayerEventHandler mEventHandler;  // java handler，用于处理由C层发送上来的事件
    /**
     * Each entry maps a mic index to its bound view; getRender compares values by identity, and
     * the surface callback uses containsValue to ignore views that are no longer bound.
     */
    private Map<Integer, IRenderView> mSurfaceVeiwMap = new HashMap<Integer, IRenderView>();
    /**
     * Renderers are keyed by render ID, created lazily in bindRender and reused when a view is
     * rebound under the same key.
     */
    private Map<Integer, VVLiveJniRenderer> mRenderMap = new HashMap<Integer, VVLiveJniRenderer>();
    /**
     * This serves as both a stuck-start timestamp per mic and the set of mics polled by
     * getMicsVolumeDb; enbaleMic seeds an entry and KRP_INFO_STUCK_START overwrites it.
     */
    private Map<Integer, Long> stuckStartTimes = new HashMap<Integer,Long>();

    /**
     * Every callback except getServerTime runs on the event handler's looper thread.
     */
    public interface RoomPlayerInfoListener {
        /**
         * @param errorCode  错误码
         * @param micIndex  音麦号
         * @param  external 其他信息
         */
        public void onError(int errorCode, int errorType, int micIndex, String external);

        /**
         * It is called for every KRP_MSG_INFO message, including the stuck ones; progressTime
         * receives the info sub-code from arg1 and errorType receives arg2.
         */
        public void onInfo(int progressTime, int errorType, int micIndex);

        /**
         * stuckDuration is in milliseconds, measured on the device clock.
         */
        public void onStuckEnd(int micIndex, int stuckDuration);
        public void onVideoRenderStart(int micIndex);
        public void onSkip(int micIndex);
        public void onVDecodeDelayCount(int micIndex,int count);
        public void onAudioDelayReport(AudioDelayInfo2 uploadData);
        /**
         * jniGetServerTimestamp calls this synchronously, so it runs on whatever thread the native
         * code calls from, not on the handler thread.
         */
        public long getServerTime();
        public void onMicHaveVoice(int micIndex);
        public void onMicNoVoice(int micIndex);
    }

    public interface SongPlayerListener {
        /**
         * uid receives the event's micIndex.
         */
        public void onSongPosition(int progressTime, int songDuration, int uid);
    }

    public void setRoomPlayerInfoListener(RoomPlayerInfoListener listener)
    {
        mRoomPlayerInfoListener = listener;
    }

    public void setPlayerSongListener(SongPlayerListener listener) {
        m_listener = listener;
    }

    /**
     * Without a room listener this falls back to the device clock.
     */
    private long getServerCurTime()
    {
        if(mRoomPlayerInfoListener == null)
        {
            return System.currentTimeMillis();
        }else{
            return mRoomPlayerInfoListener.getServerTime();
        }
    }

    /**
     * The native code calls this directly. If the weak reference is null or cleared it returns the
     * device clock, otherwise it asks the player's listener.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static long jniGetServerTimestamp(Object weakThiz)
    {
        if (weakThiz == null)
        {
            return System.currentTimeMillis();
        }

        // This cast relies on weakThiz being the WeakReference passed to nativeCreatPlayer.
        VVLivePlayer player = (VVLivePlayer) ((WeakReference) weakThiz).get();
        if (player == null)
        {
            return System.currentTimeMillis();
        }

        return player.getServerCurTime();
    }

    /**
     * Packs a native event into a Message and posts it, so listeners run on the handler's looper
     * instead of the native thread. micIndex and external do not fit in Message's two int args, so
     * they travel in a PlayerEvent.
     */
    @SuppressWarnings("UnusedDeclaration")
    private static void postEventFromNative(Object weakThiz, int what,  int arg1,
                                            int arg2, int micIndex, String external) {
        if (weakThiz == null)
            return;

        VVLivePlayer player = (VVLivePlayer) ((WeakReference) weakThiz).get();
        if (player == null) {
            return;
        }

        if (player.mEventHandler != null) {
            PlayerEvent pe = new PlayerEvent();
            pe.micIndex = micIndex;
            pe.external = external;

            Message msg = new Message();
            msg.what = what;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            msg.obj = pe;
            player.mEventHandler.sendMessage(msg);
        }
    }

    /**
     * Payload for the fields of a native event that do not fit in a Message.
     */
    private static class PlayerEvent
    {
        public int micIndex;
        public String external;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append(" micIndex=");
            sb.append(micIndex);
            if(external!=null)
            {
                sb.append(" external=");
                sb.append(external);
            }
            return sb.toString();
        }
    }

    /**
     * The player is held through a WeakReference, so messages still in the queue do not keep it
     * reachable.
     */
    private static class PlayerEventHandler extends Handler {
        private final WeakReference<VVLivePlayer> playerRef;

        public PlayerEventHandler(VVLivePlayer player, Looper looper) {
            super(looper);
            playerRef = new WeakReference<>(player);
        }

        @Override
        public void handleMessage(Message msg) {
            VVLivePlayer player = playerRef.get();
            // After release has zeroed the handle, queued events are logged and dropped instead of
            // reaching the listeners.
            if (player == null || player.m_nativePlayer == 0) {
                log.error("KRoomPlayer went away with unhandled events");
                return;
            }
            player.onPlayerEvent(msg);
        }
    }

    /**
     * Routes one queued event by msg.what to the matching listener method, logging each one. Every
     * branch checks its listener for null first, so an event with no listener set is only logged.
     */
    private void onPlayerEvent(Message msg)
    {
        Object payload = msg.obj;
        // A payload other than PlayerEvent is reported as error code -1, with arg1 passed as the
        // error type and arg2 as the mic index.
        if(!(payload instanceof PlayerEvent)){
            log.error("onPlayerEvent error msg what" + msg.what + " arg1:" + msg.arg1 + " arg2:" + msg.arg2 + " " + msg.obj);
            if (null != mRoomPlayerInfoListener) {
                mRoomPlayerInfoListener.onError(-1, msg.arg1, msg.arg2, msg.obj.toString());
            }
            return;
        }
        PlayerEvent event = (PlayerEvent)payload;


        switch (msg.what) {

            case KRP_MSG_ERROR:{
                log.warn("recv KRP_MSG_ERROR arg1= " + msg.arg1+ " arg2=" + msg.arg2 + " external:" + event);
                if (null != mRoomPlayerInfoListener) {
                    // The error code comes from arg1, the error type from arg2 and the mic from
                    // the event.
                    mRoomPlayerInfoListener.onError(msg.arg1, msg.arg2, event.micIndex, event.external);
                }

                break;
            }

            case KRP_MSG_VIDEO_RENDER_START:{
                log.info("recv KRP_MSG_VIDEO_RENDER_START micindex= " + msg.arg1);
                if (null != mRoomPlayerInfoListener) {
                    mRoomPlayerInfoListener.onVideoRenderStart(msg.arg1);
                }

                break;
            }

            case KRP_MSG_SKIP:{
                log.error("recv KRP_MSG_SKIP micindex= " + msg.arg1);
                if (null != mRoomPlayerInfoListener) {
                    mRoomPlayerInfoListener.onSkip(msg.arg1);
                }
                break;
            }

            // The delay value in arg2 is only logged; setup reads its data through the native
            // handle for event.micIndex.
            case KRP_MSG_DELAY:{
                log.error("player KRP_REPORT_AUDIO_DELAY micindex= " + event.micIndex
                        + " delay:" + msg.arg2);
                if (null != mRoomPlayerInfoListener) {
                    mUploadAudioDelayInfo.setup(m_nativePlayer, event.micIndex);
                    mRoomPlayerInfoListener.onAudioDelayReport(mUploadAudioDelayInfo);
                    mUploadAudioDelayInfo.reset();
                }
                break;
            }

            case KRP_MSG_INFO:{
                switch (msg.arg1){
                    case KRP_INFO_STUCK_START:{
                        log.error("recv KRP_INFO_STUCK_START " + event);
                        // Stores the start time so that the matching KRP_INFO_STUCK_END can
                        // compute a duration.
                        stuckStartTimes.put(event.micIndex, System.currentTimeMillis());
                        break;
                    }

                    case KRP_INFO_STUCK_END:{
                        // The duration is now minus the last stored time for this mic, which comes
                        // from either enbaleMic or KRP_INFO_STUCK_START. For example, a start
                        // stored at 10000 ms and an end received at 10750 ms give 750. The entry
                        // is not cleared afterwards.
                        int duration = (int)(System.currentTimeMillis() - stuckStartTimes.get(event.micIndex).longValue());
                        log.error("recv KRP_INFO_STUCK_END " + event + " stuck_duration=" + duration);
                        if (null != mRoomPlayerInfoListener) {
                            mRoomPlayerInfoListener.onStuckEnd(event.micIndex, duration);
                        }
                        break;
                    }
                    default:
                        break;
                }

                // This runs after the sub-code handling, so stuck start and end messages also
                // reach onInfo.
                if (null != mRoomPlayerInfoListener) {
                    mRoomPlayerInfoListener.onInfo(msg.arg1, msg.arg2, event.micIndex);
                }
                break;
            }

            case KRP_MSG_SONG_CURENT_POSTION:
            {
                if (null != m_listener) {
                    // arg1 is the progress, arg2 is the song duration, and the event's micIndex is
                    // passed as uid.
                    m_listener.onSongPosition(msg.arg1, msg.arg2, event.micIndex);
                }

                break;
            }

            case KRP_MSG_MANAGER_MIC_HAVE_VOICE:{
                log.info("recv KRP_MSG_MANAGER_MIC_HAVE_VOICE: micindex = " + msg.arg1);
                if (null != mRoomPlayerInfoListener) {
                    mRoomPlayerInfoListener.onMicHaveVoice(msg.arg1);
                }
                break;
            }
            case KRP_MSG_MANAGER_MIC_NO_VOICE:{
                log.info("recv KRP_MSG_MANAGER_MIC_NO_VOICE micindex= " + msg.arg1);
                if (null != mRoomPlayerInfoListener) {
                    mRoomPlayerInfoListener.onMicNoVoice(msg.arg1);
                }
                break;
            }
            case KRP_MSG_VDECODE_DELAY_COUNT:{
                log.error("recv KRP_MSG_VDECODE_DELAY_COUNT micindex= " + msg.arg1 + " count:" + msg.arg2);
                if(null!= mRoomPlayerInfoListener){
                    mRoomPlayerInfoListener.onVDecodeDelayCount(msg.arg1,msg.arg2);
                }
                break;

            }
            default:
                // Unknown codes are only logged and reach no listener.
                log.warn("Unknown message type " + msg.what);
        }
    }

    public int prepare()
    {
        // Returns -1 when no native player exists; otherwise it returns whatever the native
        // prepare returns.
        if(m_nativePlayer == 0)
        {
            return -1;
        }
        return nativePrepare(m_nativePlayer);
    }

    public void stop()
    {
        if (m_nativePlayer != 0) {
            nativeStop(m_nativePlayer);
        }
    }

    public void SetChorus(boolean chorus) {
        if (m_nativePlayer != 0) {
            nativeSetChorus(m_nativePlayer, chorus);
        }
    }

    /**
     * Rebinds an existing view under micIndex. The callback is removed before being added again so
     * the view never holds it twice. A null view leaves the map unchanged. getView must return a
     * SurfaceView, because of the cast below.
     */
    public void setRenderView(IRenderView view, int micIndex){
        if(view != null) {
            view.removeRenderCallback(mSHCallback);
            // This removes whatever view was stored under micIndex, not necessarily the view
            // passed in.
            mSurfaceVeiwMap.remove(micIndex);
        }

        if(view == null)
            return;

        mSurfaceVeiwMap.put(micIndex, view);
        SurfaceView surfaceView = (SurfaceView) view.getView();
        view.addRenderCallback(mSHCallback, false);
        // The renderer is keyed by micIndex, while the view's own surface ID is passed on as the
        // renderer's surface view ID.
        bindRender(surfaceView.getHolder(), micIndex, view.getSurfaceViewID());
    }

    /**
     * Besides returning the view, this detaches the shared callback while leaving the map entry,
     * so later surface changes on that view no longer restart its renderer.
     */
    public IRenderView getRenderView(int micIndex){
        IRenderView view = mSurfaceVeiwMap.get(micIndex);
        if(view != null) {
            view.removeRenderCallback(mSHCallback);
        }
        return view;
    }

    public void BindRoomVideoView(ViewGroup parent, int micIndex) {
        // Mic 0 gets a plain surface, and any other mic is drawn as a media overlay above it.
        BindRoomVideoView(parent, micIndex, micIndex != 0);

    }
    /**
     * Creates a fresh SurfaceRenderView filling parent and binds it to micIndex, first detaching
     * any view previously stored for that mic.
     */
    public void BindRoomVideoView(ViewGroup parent, int micIndex , boolean zOrderMediaOverlay) {
        IRenderView oldView = mSurfaceVeiwMap.get(micIndex);
        mSurfaceVeiwMap.remove(micIndex);
        if (oldView != null){
            oldView.removeRenderCallback(mSHCallback);
        }

        // This clears every child of parent, not just an earlier render view.
        parent.removeAllViews();

        SurfaceRenderView surfaceRenderView = new SurfaceRenderView(parent.getContext());
        surfaceRenderView.addRenderCallback(mSHCallback, false);
        surfaceRenderView.setSurfaceViewID(micIndex);

        surfaceRenderView.setAspectRatio(3);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        surfaceRenderView.setLayoutParams(layoutParams);
        if (zOrderMediaOverlay) {
            surfaceRenderView.setZOrderMediaOverlay(true);
        }
        parent.addView(surfaceRenderView);

        // Here the render ID and the surface view ID are both micIndex.
        bindRender(surfaceRenderView.getHolder(), micIndex, micIndex);

        // The map entry is added only after binding; until then the surface callback ignores this
        // view.
        mSurfaceVeiwMap.put(micIndex, surfaceRenderView);
    }

    /**
     * Binds a view the caller already owns, setting its surface ID to micIndex before the callback
     * and renderer are attached.
     */
    public void BindRoomVideoView(IRenderView itemView, int micIndex) {
        itemView.setSurfaceViewID(micIndex);

        IRenderView oldView = mSurfaceVeiwMap.get(micIndex);
        if(oldView != null) {
            oldView.removeRenderCallback(mSHCallback);
            mSurfaceVeiwMap.remove(micIndex);
        }
        // Removing before adding keeps the callback from being registered twice if this view was
        // already bound.
        itemView.removeRenderCallback(mSHCallback);
        itemView.addRenderCallback(mSHCallback, false);
        itemView.setAspectRatio(3);
        SurfaceView surfaceView = (SurfaceView)itemView.getView();
        bindRender(surfaceView.getHolder(), micIndex, micIndex);

        mSurfaceVeiwMap.put(micIndex, itemView);
    }

    /**
     * Fully unbinds a mic: it detaches and unmaps the view, then stops and discards its renderer,
     * so the next bind creates a new one. The view is returned for reuse elsewhere.
     */
    public IRenderView getAndRemoveRenderView(int micIndex) {
        IRenderView renderView = mSurfaceVeiwMap.get(micIndex);
        if(renderView != null) {
            renderView.removeRenderCallback(mSHCallback);
            mSurfaceVeiwMap.remove(micIndex);
        }

        VVLiveJniRenderer render = mRenderMap.get(micIndex);
        if(render != null) {
            render.stopRenderer();
            mRenderMap.remove(micIndex);
        }

        return renderView;
    }

    /**
     * Reuses the renderer stored under renderID, or creates and stores one. Each call updates its
     * surface view ID and restarts it on the holder's surface.
     */
    private void bindRender(SurfaceHolder sh, int renderID, int micIndex) {
        VVLiveJniRenderer render = mRenderMap.get(renderID);
        if(render == null){
            render = new VVLiveJniRenderer(this ,renderID);
            render.setRenderID(renderID);
            mRenderMap.put(renderID, render);
        }
        render.setSurfaceViewID(micIndex);
        restartRenderer(sh, render);
    }

    /**
     * Does nothing for a null holder or renderer. Otherwise it stops before starting, so a running
     * renderer picks up the new surface instead of continuing on the old one.
     */
    private void restartRenderer(SurfaceHolder sh, VVLiveJniRenderer render) {
        if(sh == null)
            return;

        if(render == null )
            return;

        render.setRenderSurface(sh.getSurface());

        render.stopRenderer();
        render.start();
    }

    /**
     * Moves both the view and the renderer from srcIndex to dstIndex. For example, with src 1 and
     * dst 2, mic 1's view and renderer end up keyed 2, with their IDs set to 2. Any different
     * renderer previously under 2 is stopped and replaced, and key 1 is left empty in both maps.
     */
    public void replaceRenderView(int srcIndex, int dstIndex)
    {
        log.debug("replaceRenderView srcMicIndex=" + srcIndex + " dstIndex=" + dstIndex);
        IRenderView renderView = mSurfaceVeiwMap.get(srcIndex);
        VVLiveJniRenderer render = mRenderMap.get(srcIndex);
        // Nothing is changed unless src has both a view and a renderer.
        if (null == renderView || null == render) {
            log.warn("replaceRenderView error! srcMicIndex=" + srcIndex + " dstIndex=" + dstIndex);
            return;
        }

        renderView.setSurfaceViewID(dstIndex);
        render.setSurfaceViewID(dstIndex);
        render.setRenderID(dstIndex);
        mSurfaceVeiwMap.remove(srcIndex);
        mSurfaceVeiwMap.put(dstIndex, renderView);
        VVLiveJniRenderer oldDstRender = mRenderMap.get(dstIndex);
        if (oldDstRender != null && oldDstRender != render) {
            oldDstRender.stopRenderer();
        }
        mRenderMap.remove(srcIndex);
        mRenderMap.put(dstIndex, render);
        // The renderer is stopped before updateMicIndex and restarted afterwards on the same
        // view's surface.
        render.stopRenderer();

        render.updateMicIndex(dstIndex);
        restartRenderer(((SurfaceView)renderView.getView()).getHolder(), render);
    }

    /**
     * Swaps the views of two mics. Both renderers are stopped, then each view is rebound under the
     * other mic's index, so srcMicIndex's renderer draws on the view that was dst's. The views'
     * surface IDs are not changed, which is what the log reports.
     */
    public void switchRenderview(int srcMicIndex, int dstIndex)
    {
        IRenderView srcSurfaceVeiw = mSurfaceVeiwMap.get(srcMicIndex);
        IRenderView dstSurfaceVeiw = mSurfaceVeiwMap.get(dstIndex);
        if(srcSurfaceVeiw == null || dstSurfaceVeiw == null)
        {
            return;
        }

        stopRender(srcMicIndex);
        stopRender(dstIndex);

        setRenderView(dstSurfaceVeiw, srcMicIndex);
        setRenderView(srcSurfaceVeiw, dstIndex);

        log.debug("switchRenderview srcMicIndex=" + srcMicIndex + " dstIndex=" + dstIndex
         + " srcViewID=" + srcSurfaceVeiw.getSurfaceViewID() + " dstViewID=" + dstSurfaceVeiw.getSurfaceViewID());

    }

    /**
     * This stops the renderer but keeps it and its view mapped, so a later bind or surface change
     * can restart it.
     */
    public void stopRender(int micIndex)
    {
        VVLiveJniRenderer render = mRenderMap.get(micIndex);
        if (null != render)
        {
            render.stopRenderer();
        }
    }

    /**
     * Detaches and unmaps the view and stops the renderer, but keeps the renderer in mRenderMap
     * for reuse by the next bindRender with this key.
     */
    public void removeCallBack(int micIndex) {
        IRenderView view = mSurfaceVeiwMap.get(micIndex);
        if(view != null) {
            view.removeRenderCallback(mSHCallback);
            mSurfaceVeiwMap.remove(micIndex);
            log.debug("removeCallBack micIndex=" + micIndex);
        }

        VVLiveJniRenderer render = mRenderMap.get(micIndex);
        if(render != null){
            render.stopRenderer();
        }
    }

    /**
     * One instance is registered on every bound view; the containsValue checks make callbacks from
     * unmapped views do nothing.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        @Override
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int width, int height) {
            if(!mSurfaceVeiwMap.containsValue(holder.getRenderView())) {
                log.warn("onSurfaceChanged: unmatched render callback  surfaceViewID=" + holder.getRenderView().getSurfaceViewID());
                return;
            }

            // A size or format change restarts the renderer of the mic this view is mapped to.
            restartRenderer(holder.getSurfaceHolder(), getRender(holder));
        }

        @Override
        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            // Surface creation starts nothing; rendering starts from bindRender or
            // onSurfaceChanged.
            mSurfaceVeiwMap.containsValue(holder.getRenderView());
        }

        @Override
        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            // When the surface is destroyed the renderer is stopped but kept in its map.
            if(!mSurfaceVeiwMap.containsValue(holder.getRenderView())) {
                return;
            }

            VVLiveJniRenderer render = getRender(holder);

            if(render == null)
                return;

            render.stopRenderer();
        }
    };

    /**
     * Finds the mic whose mapped view is this holder's view, comparing by identity, and returns
     * that mic's renderer. -1 marks not found, giving null. If one view is mapped under several
     * keys, the key visited last in HashMap order wins.
     */
    private VVLiveJniRenderer getRender(IRenderView.ISurfaceHolder holder) {
        Iterator entries = mSurfaceVeiwMap.entrySet().iterator();

        int index = -1;
        while(entries.hasNext())
        {
            Map.Entry entry = (Map.Entry)entries.next();
            if(entry.getValue() == holder.getRenderView())
            {
                index = (int)entry.getKey();
            }
        }

        if(index != -1){
            VVLiveJniRenderer render = mRenderMap.get(index);
            return render;
        }else {
            return  null;
        }
    }

    public float getClipRatio(int micIndex) {
        // Returns the stored ratio, or 0 when this mic has none.
        if (videoTopClipRatio.get(micIndex) != null) {
            return videoTopClipRatio.get(micIndex);
        }
        return 0.0f;
    }

    /**
     * Stores the ratio for micIndex. The renderer is restarted only if the mic has both a bound
     * view and a renderer that is already started; otherwise the value is only stored.
     */
    public void setClipRatio(float value, int micIndex) {
        videoTopClipRatio.remove(micIndex);
        videoTopClipRatio.put(micIndex, value);

        IRenderView renderView = mSurfaceVeiwMap.get(micIndex);
        VVLiveJniRenderer render = mRenderMap.get(micIndex);

        if(renderView == null || render == null)
            return;

        if (!render.isStart()) {
            return;
        }

        restartRenderer(((SurfaceView)renderView.getView()).getHolder(), render);
    }

    /**
     * Passes a native renderer handle to the native player for micIndex; this is ignored when no
     * player exists.
     */
    public void BindNativeRender(long nativeRender, int micIndex)
    {
        if(m_nativePlayer!=0)
        {
            nativeBindRender(m_nativePlayer,nativeRender,micIndex);
        }
    }

    /**
     * Releases any existing native player, then creates a handler on the calling thread's looper,
     * or on the main looper if that thread has none, then creates the native player. The player is
     * given a weak reference to this object, which comes back as weakThiz in the static callbacks.
     */
    public void createPlayer()
    {
        if(m_nativePlayer != 0) {
            nativeRelease(m_nativePlayer);
        }

        Looper looper = null;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new PlayerEventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new PlayerEventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        m_nativePlayer = nativeCreatPlayer(new WeakReference(this));
    }

    public void start()
    {
        if(m_nativePlayer != 0)
        {
            nativeStart(m_nativePlayer);
        }
    }


    public void startSpeek()
    {
        if(m_nativePlayer != 0)
        {
            nativeStartSpeek(m_nativePlayer);
        }
    }

    public void stopSpeek()
    {
        if(m_nativePlayer != 0)
        {
            nativeStopSpeek(m_nativePlayer);
        }
    }

    /**
     * The current time is recorded even when no native player exists. This adds the mic to the set
     * polled by getMicsVolumeDb and sets the baseline a later KRP_INFO_STUCK_END measures from.
     */
    public void enbaleMic(int micUId, int delay)
    {
        stuckStartTimes.put(micUId, System.currentTimeMillis());
        if(m_nativePlayer != 0)
        {
            nativeEnableMic(m_nativePlayer,micUId,delay);
        }
    }

    /**
     * The mic's entry in stuckStartTimes is kept, so getMicsVolumeDb still polls it.
     */
    public void disableMic(int micUId)
    {
        if(m_nativePlayer != 0)
        {
            nativeDisableMic(m_nativePlayer,micUId);
        }
    }

    public void enableVideo(int micUId)
    {
        if(m_nativePlayer != 0)
        {
            nativeEnableVideo(m_nativePlayer,micUId);
        }
    }

    public void disableVideo(int micUId)
    {
        if(m_nativePlayer != 0)
        {
            nativeDisableVideo(m_nativePlayer,micUId);
        }
    }

    public void release()
    {
        if(m_nativePlayer != 0)
        {
            nativeRelease(m_nativePlayer);
            // Zeroing makes later calls no-ops and makes the handler drop events still queued.
            m_nativePlayer = 0;
        }
    }

    public void restartAudioPlayer()
    {
        if(0 != m_nativePlayer)
        {
            nativeRestartAudioPlayer(m_nativePlayer);
        }
    }

    /**
     *
     * @param mute true mute, false unmute
     */
    public boolean mute(boolean mute) {
        // Returns false when no native player exists.
        if (m_nativePlayer != 0) {
            return nativeMute(m_nativePlayer, mute);
        }

        return false;
    }

    public int getFrmCount(int type, int micIndex) {
        // Returns 0 when no native player exists; type and micIndex are passed as the native
        // buffer type and index.
        if (m_nativePlayer != 0) {
            return nativeGetFrmCount(m_nativePlayer, type, micIndex);
        }
        return 0;
    }

    public int getPktCount(int type, int micIndex) {
        if (m_nativePlayer != 0) {
            return nativeGetPktCount(m_nativePlayer, type, micIndex);
        }
        return 0;
    }

    /**
     * This is static and takes the handle explicitly, so unlike the instance wrappers it does no
     * zero check.
     */
    public static native int[] nativeGetStatistic(long nativePlayer, int type);

    /**
     * 设置媒体数据回调
     */
    public void bindMediaDataCallback() {
        // This is a no-op when no native player exists.
        if (m_nativePlayer != 0) {
            nativeMediaDataCallback(m_nativePlayer);
        }
    }

    /**
     * 麦克风音量大小
     */
    public Map<Integer, Float> getMicsVolumeDb() {
        // Builds a new map on each call, with one entry per mic key in stuckStartTimes. The map is
        // empty when no native player exists.
        Map<Integer, Float> map = new HashMap<Integer, Float>();

        if (m_nativePlayer != 0) {
            for(Integer micIndex : stuckStartTimes.keySet())
            {
                float volumeDB =  nativeGetVolumeDb(m_nativePlayer, micIndex);
                log.debug("getMicsVolumeDb =" + volumeDB + "  micIndex=" + micIndex);
                map.put(micIndex, volumeDB);
            }
        }
        return map;
    }

    public void setHeadPicturePath(String path, int micIndex, boolean isHead)
    {
        // The renderer is looked up by mic index; if none is bound, the call is only logged.
        VVLiveJniRenderer render = mRenderMap.get(micIndex);
        if(render != null) {
            render.setHeadPicturePath(path, isHead);
        }else {
            log.debug("micIndex = " + micIndex + " isNull render");
        }
    }

    public void setRefHeadPic(int micIndex, boolean bRefHeadPic)
    {
        if (m_nativePlayer != 0) {
            nativeSetRefHeadPic(m_nativePlayer, micIndex, bRefHeadPic);
        }
    }


    /**
     * Each of these takes the handle returned by nativeCreatPlayer.
     */
    private native void nativeDisableVideo(long nativePlayer, int micIndex);

    private native void nativeEnableVideo(long nativePlayer, int micIndex);

    /**
     * The returned handle is stored in m_nativePlayer; weakThiz is what the native side passes
     * back to jniGetServerTimestamp and postEventFromNative.
     */
    private native long nativeCreatPlayer(Object weakThiz);

    private native void nativeStop(long nativePlayer);

    private native void nativeRelease(long nativePlayer);

    private native void nativeBindRender(long nativePlayer,long nativeRender,int micIndex);

    private native void nativeStart(long nativePlayer);

    private native void nativeRestartAudioPlayer(long nativePlayer);

    private native void nativeStartSpeek(long nativePlayer);

    private native void nativeStopSpeek(long nativePlayer);
    private native void nativeEnableMic(long nativePlayer, int micIndex, int delay);
    private native void nativeDisableMic(long nativePlayer, int micIndex);
    private native int nativePrepare(long nativePlayer);
    private native void nativeSetChorus(long nativePlayer, boolean chorus);


    private native void nativeMediaDataCallback(long nativePlayer);
    private native boolean nativeMute(long nativePlayer, boolean mute);
    private native int nativeGetFrmCount(long nativePlayer, int curBufType, int curBufIndex);
    private native int nativeGetPktCount(long nativePlayer, int curBufType, int curBufIndex);
    private native float nativeGetVolumeDb(long nativePlayer, int micIndex);

    private native void nativeSetRefHeadPic(long nativePlayer, int micIndex, boolean refHeadPicture);

    static{
        // Loads the library when the class is initialized, before any native method can be called.
        System.loadLibrary("vvav");
    }


}
