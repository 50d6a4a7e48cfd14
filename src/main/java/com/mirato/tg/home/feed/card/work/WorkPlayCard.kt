/*
 * Plays a work's video inside a feed card, showing the cover image until playback starts.
 * initViews inflates the views and builds the player visitor and callback. activate depends on
 * both, so initViews must run first. bindData supplies the URL and cover. Each activate stops any
 * old player, creates a new one that starts at position 0, applies the mute flag stored in the
 * bound data, and prepares the surface. deactivate stops the player and hides the surface.
 * MUTE_SWITCH events arrive only while the view is attached.
 */
package com.mirato.tg.home.feed.card.work

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.exoplayer2.player.IPlayerVisitor
import com.google.android.exoplayer2.player.IVideoPlayer
import com.mirato.tg.home.feed.card.BaseCardView
import com.mirato.tg.home.feed.card.DoubleClickDetector
import com.vv51.base.data.ElementData
import com.vv51.mvbox.util.Pair2
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager
import com.vv51.mvbox.module.Spaceav
import com.vv51.mvbox.player.discoverplayer.DiscoverKscPlayer
import com.vv51.mvbox.player.ksc.KSCAnchorSurfaceView
import com.vv51.mvbox.vvbase.SHandler
import s9.EventCenter2
import s9.EventCodes
import playback.SimpleVideoPlayerCallback
import playback.PlaybackTarget
import activation.ActivationRegistry
import dt.PlayerAccessor
import com.vv51.mvbox.R
import videoplayer.VideoPlayerFactory

/**
 * 作品卡片视频播放区域
 */
class WorkPlayCard(
        context: Context,
        attrs: AttributeSet?
) : BaseCardView(context, attrs), PlaybackTarget, EventCenter2.EventListener {
    private var imageCover: ImageContentView? = null
    private lateinit var completeContainer: LinearLayout
    private lateinit var watchMoreView: TextView
    private lateinit var watchAgainView: TextView
    private lateinit var volumeIcon: ImageView
    private var surfaceView: KSCAnchorSurfaceView? = null
    private var discoverPlayer: DiscoverKscPlayer? = null
    private var playerVisitor: IPlayerVisitor? = null
    private var playerCallback: IVideoPlayer.IVideoPlayerCallback? = null
    private var videoPlayer: IVideoPlayer? = null
    /**
     * Stays empty until bindData runs; activate passes whatever value it holds to start.
     */
    private var videoUrl: String = ""
    /**
     * Resolved once at construction and may be null, so fireEvent is called through a safe call.
     */
    private var eventCenter: EventCenter? =
        VVApplication.getApplicationLike().serviceFactory.getServiceProvider(
            EventCenter::class.java
        )

    /**
     * Each assignment builds a new DoubleClickDetector on this view with dispatchPlayEvent and the
     * new listener. The default empty lambda gets no detector until the property is set.
     */
    var onDoubleClickListener: (MotionEvent) -> Unit = {}
        set(value) {
            field = value
            DoubleClickDetector(this, { dispatchPlayEvent() }, field)
        }

    private fun initListeners() {
        volumeIcon.setOnClickListener {
            toggleMute()
        }
        // Reports the host context, with no view and no frame size.
        playerVisitor = object : PlayerAccessor {
            override fun getHost(): Context {
                return context
            }

            override fun getView(): View? {
                log.info("getView")
                return null
            }

            override fun getFrameSize(): Pair2<Int, Int>? {
                return null
            }
        }
        playerCallback = object : SimpleVideoPlayerCallback() {
            // On completion, the watch-again/watch-more container replaces the surface.
            override fun onComplete() {
                super.onComplete()
                completeContainer.visibility = View.VISIBLE
                surfaceView?.visibility = View.INVISIBLE
            }

            // Playback position is narrowed to Int and passed to discoverPlayer, if one exists.
            override fun onRefresh(l: Long) {
                log.info("onRefresh $l")
                discoverPlayer?.updateProgress(l.toInt())
            }

            override fun needRefresh(): Boolean {
                return true
            }

            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                log.info("onRenderedFirstFrame")
            }
        }
    }

    /**
     * Mute state lives in the bound data, so it defaults to false when nothing is bound.
     */
    private fun isMuted(): Boolean {
        return data?.isMute ?: false
    }

    private fun prepareSurface() {
        // bind
        if (discoverPlayer == null) {
            discoverPlayer = DiscoverKscPlayer(surfaceView, context, SHandler(Looper.getMainLooper()))
        }
        surfaceView?.visibility = View.VISIBLE
        if (discoverPlayer != null) {
            // The surface is shown first, then hidden again if prepare rejects the work.
            if (!discoverPlayer!!.prepare(work)) {
                surfaceView?.visibility = View.INVISIBLE
            }
        }
    }

    private fun toggleMute() {
        // Without bound data, neither the flag nor the icon changes.
        if (data == null) return
        data?.isMute = !isMuted()
        setPlayerMute(data?.isMute ?: false)
    }

    private fun dispatchPlayEvent() {
        // Playback stops before CARD_CLICK is posted with the current data.
        deactivate()
        EventCenter2.getInstance().post(EventCodes.CARD_CLICK, data)
    }

    private fun setPlayerMute(mute: Boolean) {
        // The icon always follows the mute flag, but the volume (0 or 1) is set only when a player
        // exists.
        if (mute) {
            volumeIcon.setImageResource(R.drawable.ui_home_icon_notelesssmall_nor)
        } else {
            volumeIcon.setImageResource(R.drawable.ui_home_icon_sonancesmall_nor)
        }
        if (videoPlayer != null) {
            videoPlayer!!.setVolume(if (mute) 0f else 1f)
        }
    }

    override fun activate() {
        // Stopping any previous player keeps repeated activations from leaving one running. The !!
        // calls fail if initViews has not run.
        videoPlayer?.stop()
        videoPlayer = VideoPlayerFactory.createPlayer(context, playerVisitor!!, playerCallback!!)
        if (videoPlayer != null) {
            with(videoPlayer!!) {
                setLoopPlay(false)
                // Always starts from 0, so watch-again replays from the beginning.
                start(videoUrl, 0)
                setPlayerMute(isMuted())
            }
            // These views change only when the factory returned a player; the surface is still
            // prepared either way.
            completeContainer.visibility = View.INVISIBLE
            volumeIcon.visibility = View.VISIBLE
            log.info("activate start " + work?.getCreateTimeByFormat())
        }
        prepareSurface()
        ActivationRegistry.setActivated(this, true)
        // After the registry marks this card active, the PIP mute event fires and the global song
        // list is stopped.
        eventCenter?.fireEvent(EventId.ePipMute, null)
        GlobalSongListManager.getInstance().stop()
    }

    override fun bindData(data: ElementData) {
        this.data = data
        // This cast throws for a non-null spaceAv that is not a Spaceav. A null spaceAv leaves
        // work null and the URL empty.
        work = data.spaceAv as Spaceav?
        videoUrl = work?.fileURL ?: ""
        val cover = work?.cover
        ImageLoader2.displayImage(imageCover, cover ?: "", PictureSizeFormatUtil.PictureResolution.BIG_IMG)
        // The volume icon stays hidden until activate shows it.
        volumeIcon.visibility = View.INVISIBLE
    }

    override fun initViews() {
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.view_work_play, this, true)
        imageCover = root.findViewById(R.id.video_cover)
        surfaceView = root.findViewById(R.id.v_player_kscview)
        completeContainer = root.findViewById(R.id.complete_container)
        watchMoreView = root.findViewById(R.id.tv_watch_more)
        watchAgainView = root.findViewById(R.id.tv_watch_again)
        volumeIcon = root.findViewById(R.id.iv_volume)
        // Replays through a full activate, which creates a fresh player.
        watchAgainView.setOnClickListener {
            activate()
        }
        initListeners()
    }

    override fun deactivate() {
        // With no player, this still hides the views and clears the registry flag. discoverPlayer
        // and the completion container are left untouched.
        if (videoPlayer != null) {
            videoPlayer!!.stop()
            log.info("deactivate stop " + work?.getCreateTimeByFormat())
        }
        videoPlayer = null
        volumeIcon.visibility = View.INVISIBLE
        surfaceView?.visibility = View.INVISIBLE
        ActivationRegistry.setActivated(this, false)
    }

    override fun onEvent(code: Int, index: Int, vararg args: Any?) {
        if (code == EventCodes.MUTE_SWITCH) {
            // Only unmutes: a muted card flips to unmuted, and an unmuted card ignores the event.
            if (isMuted()) {
                toggleMute()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration is paired with the unregister on detach, so only attached cards receive
        // MUTE_SWITCH.
        EventCenter2.getInstance().register(this, EventCodes.MUTE_SWITCH)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching also stops playback and releases the player reference.
        deactivate()
        EventCenter2.getInstance().unregister(this, EventCodes.MUTE_SWITCH)
    }

    override fun getDetectableView(): View {
        return this
    }
}
