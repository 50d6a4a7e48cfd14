/*
 * Shows one post's video in a looping player that renders into containerLayout, with a cover image
 * visible until the first frame is drawn. bind loads the cover and starts a new silent player.
 * activate marks the player as slid in, resumes or restarts it and restores the per-item mute
 * state kept in ElementData, while deactivate pauses it. A single tap toggles mute and briefly
 * shows the volume indicator, and a double tap cancels the pending toggle and goes to
 * onDoubleClickListener. The callbacks share the player field and clear it on unbind, so
 * bindPlayerIfNeeded or activate creates another.
 */
package com.mirato.tg.home.player

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import videoplayer.VideoPlayerFactory
import com.google.android.exoplayer2.player.IPlayerVisitor
import com.google.android.exoplayer2.player.IVideoPlayer
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostEntity
import com.vv51.base.data.PostFile
import com.vv51.base.util.NetUtil
import com.vv51.base.util.StringFormatUtil
import com.vv51.mvbox.util.Pair2
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager
import logging.Logger
import playback.SimpleVideoPlayerCallback
import dt.PlayerAccessor
import playerui.VideoSizeHelper
import s9.EventCenter2
import s9.EventCodes
import y2.AppUtil
import com.vv51.mvbox.R

class SVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), EventCenter2.EventListener {

    private val log = Logger.forClass(SVideoPlayerView::class.java)
    /**
     * Mute state as set by toggleMute and activate; initPlayer silences the player without
     * changing this field.
     */
    private var muted = false
    private var elementData: ElementData? = null
    private var postEntity: PostEntity? = null
    private var videoUrl: String? = null
    private var player: IVideoPlayer? = null
    /**
     * How long, in milliseconds, the volume indicator stays visible after a mute toggle.
     */
    private val delayMillis = 2000L
    var onDoubleClickListener: (MotionEvent) -> Unit = { }
    private inner class HideVolumeTask : Runnable {
        override fun run() {
            volumeLayout?.visibility = INVISIBLE
        }
    }

    /**
     * Main-thread handler used only for the delayed single-click toggle, so that onDoubleTap can
     * cancel it with removeCallbacks.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var volumeLayout: RelativeLayout
    private var volumeIcon: ImageView
    private var containerLayout: RelativeLayout
    private var coverImage: ImageContentView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_svideo_player, this)
        volumeLayout = findViewById(R.id.video_volume)
        volumeIcon = findViewById(R.id.video_volume_iv)
        containerLayout = findViewById(R.id.video_container)
        coverImage = findViewById(R.id.video_cover)
        defPlayerVisitor()
        defPlayerCallback()

        // handle single click (delay to prevent conflict with double click)
        val toggle = object : Runnable {
            override fun run() {
                toggleMute()
            }
        }
        setOnClickListener {
            // The toggle waits one double-tap timeout, and if a second tap arrives in that window
            // onDoubleTap removes the pending toggle.
            handler.postDelayed(toggle, ViewConfiguration.getDoubleTapTimeout().toLong())
        }

        // handle double click (cancel single click event)
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                handler.removeCallbacks(toggle)
                onDoubleClickListener(e)
                return true
            }
        })

        // activate the gesture detector
        setOnTouchListener(TouchForwarder(detector))
    }

    /**
     * Properties and init blocks run in declaration order, so this is set only after init and
     * nothing in init may call toggleMute directly.
     */
    private val hideVolumeTask = HideVolumeTask()

    private lateinit var playerVisitor: IPlayerVisitor
    private lateinit var playerCallback: IVideoPlayer.IVideoPlayerCallback

    override fun onEvent(code: Int, value: Int, vararg params: Any) {
        when (code) {
            EventCodes.VIDEO_MUTE_TOGGLE -> {
                // Only a muted view reacts, switching to unmuted and showing the indicator; an
                // unmuted view ignores the event.
                if (muted) toggleMute()
            }
        }
    }

    private fun initPlayer() {
        log.debug("initPlayer")
        // Each call creates a new player even if one exists; it loops, starts at position 0 and is
        // always silent at first.
        player = VideoPlayerFactory.createPlayer(context, playerVisitor, playerCallback)
        player?.let {
            it.setLoopPlay(true)
            it.attachPlayer()
            it.start(videoUrl, 0)
            setPlayerMute(true)
        }
    }

    private fun toggleMute() {
        muted = !muted
        val m = muted
        // Stored on the item data so that activate can restore the same mute state when this item
        // becomes active again.
        elementData?.let { it.isMute = m }
        volumeIcon.isSelected = muted
        volumeLayout.visibility = VISIBLE
        // Cancelling the pending hide first means repeated taps restart the 2000 ms window instead
        // of hiding the indicator early.
        removeCallbacks(hideVolumeTask)
        postDelayed(hideVolumeTask, delayMillis)
        setPlayerMute(muted)
    }

    private fun setPlayerMute(mute: Boolean) {
        player?.volume = if (mute) 0f else 1f
    }

    private fun setVideoSize(file: PostFile?) {
        file?.let {
            val instrument = this

            val f = it
            VideoSizeHelper.applyVideoSize(instrument, f)
        }
    }

    fun activate() {
        if (!NetUtil.isNetAvailable()) {
            AppUtil.showToast(context as Activity, StringFormatUtil.getString(R.string.home_no_net))
        }
        // True means a player already existed; a player created just below always takes the start
        // branch, even when the URL would match.
        var preparing = true

        // create the player if there is none yet
        if (player == null) {
            preparing = false
            player = VideoPlayerFactory.createPlayer(context, playerVisitor, playerCallback)
        }

        player?.let {
            it.isSlideIn = true
            // An existing player that already holds this URL goes through pause(false); a
            // different URL restarts playback from 0.
            if (it.curUrl == videoUrl && preparing) {
                log.debug("activate player resume")
                it.pause(false)
            } else {
                log.debug("activate player start")
                it.setLoopPlay(true)
                it.attachPlayer()
                it.start(videoUrl, 0)
            }

            // Restores the item's mute state, which is audible when there is no data, and then
            // stops the global song list.
            muted = elementData?.isMute ?: false
            setPlayerMute(muted)
            GlobalSongListManager.getInstance().stop()
        }
    }

    fun deactivate() {
        log.debug("deactivate player")
        player?.let {
            it.isSlideIn = false
            // With isSlideIn false, onRenderedFirstFrame also pauses a player whose first frame
            // arrives later.
            it.pause(true)
        }
    }

    fun bindPlayerIfNeeded() {
        val player = this.player
        val videoUrl = this.videoUrl
        // Locals give the null check and the URL comparison one snapshot; a null player, as left
        // by unBindPlayer, or a player on another URL gets a new one.
        if (player == null || player.curUrl != videoUrl) {
            log.debug("scrollToBinderPlayer")
            initPlayer()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventCenter2.getInstance().register(this, EventCodes.VIDEO_MUTE_TOGGLE)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventCenter2.getInstance().unregister(this, EventCodes.VIDEO_MUTE_TOGGLE)
        // Cancels a pending hide and hides the indicator at once.
        removeCallbacks(hideVolumeTask)
        volumeLayout.visibility = INVISIBLE
    }

    fun bind(data: ElementData?) {
        elementData = data
        postEntity = data?.post

        val fileData = postEntity?.insPostFileList
        // Only a post whose file list exists but is empty stops here, keeping the previous URL and
        // cover; a null post or null list goes on with a null file and a null URL.
        if (postEntity != null && fileData != null && fileData.isEmpty()) {
            return
        }

        val insPostFile = fileData?.get(0)

        setVideoSize(insPostFile)

        videoUrl = insPostFile?.fileUrl

        coverImage.setImageDrawable(null)
        coverImage.visibility = VISIBLE
        // The first-frame image is preferred as the cover; otherwise the post cover is loaded, or
        // an empty string when there is none.
        if (!TextUtils.isEmpty(insPostFile?.firstFrameUrl)) {
            val url = insPostFile?.firstFrameUrl ?: null

            ImageLoader2.load(coverImage, url, PictureSizeFormatUtil.PictureResolution.BIG_IMG)
        } else {
            ImageLoader2.load(
                coverImage,
                postEntity?.cover ?: "",
                PictureSizeFormatUtil.PictureResolution.BIG_IMG
            )
        }


        // Every bind starts a fresh muted player, which onRenderedFirstFrame then pauses unless
        // activate has set isSlideIn.
        initPlayer()
    }

    private fun defPlayerVisitor() {
        playerVisitor = object : PlayerAccessor {
            override fun getHost(): Context {
                return context
            }

            override fun getView(): View? {
                return containerLayout
            }

            override fun getFrameSize(): Pair2<Int, Int>? {
                return null
            }

            override fun getFromPage(): String {
                return "home.player.SVideoPlayerView"
            }
        }
    }

    private fun defPlayerCallback() {
        playerCallback = object : SimpleVideoPlayerCallback() {
            // Hides the cover once video is visible, then pauses the player if it is not slid in,
            // so a player started by bind alone stops on its first frame.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                log.debug("onRenderedFirstFrame")
                if (coverImage.visibility == VISIBLE)
                    coverImage.visibility = INVISIBLE
                val current = player
                if (current != null && current.isSlideIn) {
                } else {
                    current?.pause(true)
                }
            }

            override fun unBindPlayer() {
                super.unBindPlayer()
                log.debug("unBindPlayer")
                // Clearing the reference makes bindPlayerIfNeeded and activate create a new
                // player, and the cover is shown again in its place.
                player = null
                coverImage.visibility = VISIBLE
            }
        }
    }

    private class TouchForwarder(private val detector: GestureDetector) : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return detector.onTouchEvent(event)
        }
    }
}
