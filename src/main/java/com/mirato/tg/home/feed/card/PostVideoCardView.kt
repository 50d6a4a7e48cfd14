/*
 * Shows a feed card for a post's video: bind loads a cover image, and playback starts only when
 * activate is called. activate builds a fresh player that draws into the video container and
 * applies the mute flag stored on the bound data. The player reports back through the callback
 * made in initViews: the first rendered frame hides the cover, and completion shows the replay
 * overlay unless the card is in looping mode. deactivate stops and drops the player and shows the
 * cover again; it also runs when the card leaves the window or opens the post detail. While
 * attached, an UNMUTE_VIDEO event turns the sound back on.
 */
package com.mirato.tg.home.feed.card

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import videoplayer.VideoPlayerFactory
import com.google.android.exoplayer2.player.IPlayerVisitor
import com.google.android.exoplayer2.player.IVideoPlayer
import com.vv51.base.data.ElementData
import com.vv51.base.data.PostFile
import com.vv51.base.util.DisplayUtil
import com.vv51.mvbox.util.Pair2
import com.vv51.imageloader.ImageContentView
import com.vv51.imageloader.ImageLoader2
import com.vv51.imageloader.PictureSizeFormatUtil
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.event.EventCenter
import com.vv51.mvbox.event.EventId
import com.vv51.mvbox.home.mediacontrol.globalsonglist.GlobalSongListManager
import activation.ActivationRegistry
import cardlayout.CardLayoutHelper
import dt.PlayerAccessor
import playback.PlaybackTarget
import playback.SimpleVideoPlayerCallback
import oa.ImageSize
import s9.EventCenter2
import s9.EventCodes
import com.vv51.mvbox.R

class PostVideoCardView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseCardView(context, attrs), PlaybackTarget, EventCenter2.EventListener {

    private var player: IVideoPlayer? = null
    private var playerVisitor: IPlayerVisitor? = null
    private var playerCallback: IVideoPlayer.IVideoPlayerCallback? = null

    private var eventCenter: EventCenter? = null

    /**
     * Measured in dp; computeFrameSize converts it to pixels before passing it to
     * CardLayoutHelper.computeHeight.
     */
    private val maxSize = 150f

    private lateinit var videoContainer: RelativeLayout
    private var coverView: ImageContentView? = null
    private lateinit var completeContainer: LinearLayout
    private lateinit var watchMoreView: TextView
    private lateinit var watchAgainView: TextView
    private lateinit var volumeView: ImageView

    /**
     * Set by bind from the chosen file; activate plays whatever this holds, so it stays empty
     * until a bind reaches a valid file index.
     */
    private var videoUrl: String = ""

    // When false: the video loops, no completion overlay is shown and taps do not open the post
    private var enabled: Boolean = true
    private var doubleClickListener: (MotionEvent) -> Unit = { }
    /**
     * Each assignment builds a new DoubleClickDetector on this view with openDetail and the new
     * listener; the default no-op listener gets no detector until this setter is called.
     */
    var onDoubleClickListener: (MotionEvent) -> Unit
        get() = doubleClickListener
        set(value) {
            doubleClickListener = value
            DoubleClickDetector(this, { openDetail() }, doubleClickListener)
        }

    init {
        val application = VVApplication.getApplicationLike()
        // Looked up once at construction; activate uses it to fire ePipMute.
        eventCenter = application.serviceFactory.getServiceProvider(EventCenter::class.java)
    }

    override fun initViews() {
        val view = LayoutInflater.from(context).inflate(R.layout.view_post_video, this, true)
        videoContainer = view.findViewById(R.id.video_container)
        coverView = view.findViewById(R.id.video_cover)
        completeContainer = view.findViewById(R.id.complete_container)
        watchMoreView = view.findViewById(R.id.tv_watch_more)
        watchAgainView = view.findViewById(R.id.tv_watch_again)
        volumeView = view.findViewById(R.id.iv_volume)

        // Replay restarts playback from position 0 through activate, which also hides the
        // completion overlay again.
        watchAgainView.setOnClickListener {
            activate()
        }

        initPlayerCallbacks()
    }

    private fun initPlayerCallbacks() {
        volumeView.setOnClickListener {
            toggleMute()
        }

        // Gives the player the host context and videoContainer as the view to render into.
        playerVisitor = object : PlayerAccessor {
            override fun getHost(): Context {
                return context
            }

            override fun getView(): View? {
                log.info("getView")
                return videoContainer
            }

            override fun getFrameSize(): Pair2<Int, Int>? {
                return null
            }

            override fun getFromPage(): String {
                return "home.feed.card.PostVideoCardView"
            }
        }
        playerCallback = object : SimpleVideoPlayerCallback() {
            override fun unBindPlayer() {
                super.unBindPlayer()
            }

            // Only non-looping cards (enabled true) show the completion overlay.
            override fun onComplete() {
                super.onComplete()
                if (enabled) {
                    completeContainer.visibility = View.VISIBLE
                }
            }

            // The cover stays up until real video is drawn; deactivate makes it visible again for
            // the next start.
            override fun onRenderedFirstFrame() {
                super.onRenderedFirstFrame()
                if (coverView?.visibility == View.VISIBLE)
                    coverView?.visibility = View.INVISIBLE
                log.info("onRenderedFirstFrame")
            }
        }
    }

    override fun bindData(data: ElementData) {
        // Feed binding uses the first file in enabled mode, while bind's own default is false, so
        // direct callers get the looping, non-opening mode unless they pass true.
        bind(data, 0, true)
    }

    fun bind(data: ElementData, index: Int = 0, enabled: Boolean = false) {
        // An element without a post is ignored, so data, post and videoUrl keep their previous
        // values.
        data.post ?: return
        this.data = data
        post = data.post
        this.enabled = enabled

        coverView?.visibility = View.VISIBLE

        // A missing list counts as size 0; an out-of-range index skips the cover and keeps the old
        // videoUrl. For example, index 1 on a one-file list does nothing here.
        if (index >= 0 && index < post?.insPostFileList?.size ?: 0) {
            val firstFileEntity = post?.insPostFileList?.get(index)
            videoUrl = firstFileEntity?.fileUrl ?: ""
            // In disabled mode the image loader is asked for height 0.
            loadCover(firstFileEntity, if (enabled) computeFrameSize(firstFileEntity) else 0)
        }
    }

    /**
     * Uses the file's firstFrameUrl and falls back to the post's cover when it is null or empty;
     * the width is coverView's current width, which is 0 before layout.
     */
    private fun loadCover(postFile: PostFile?, frameSizeEnabled: Int) {
        if (TextUtils.isEmpty(postFile?.firstFrameUrl)) {
            ImageLoader2.loadResizedImage(
                coverView, post?.cover,
                PictureSizeFormatUtil.PictureResolution.BIG_IMG,
                ImageSize(coverView?.width ?: 0, frameSizeEnabled)
            )
        } else {
            ImageLoader2.loadResizedImage(
                coverView, postFile?.firstFrameUrl,
                PictureSizeFormatUtil.PictureResolution.BIG_IMG,
                ImageSize(coverView?.width ?: 0, frameSizeEnabled)
            )
        }
    }

    private fun computeFrameSize(postFile: PostFile?): Int {
        return if (postFile != null) {
            // The dp limit becomes pixels first: 150 dp is 300 px at density 2.0.
            CardLayoutHelper.computeHeight(this, postFile, DisplayUtil.dp2px(context, maxSize))
        } else {
            0
        }
    }

    private fun isMuted(): Boolean {
        // With no bound data the card counts as unmuted.
        return data?.isMute ?: false
    }

    private fun toggleMute() {
        // Flips the flag on the bound data, then updates the icon and the volume; with no data
        // nothing changes.
        data ?: return
        data?.isMute = !isMuted()
        setPlayerMute(data?.isMute ?: false)
    }

    /**
     * Updates the icon even when no player exists, so the icon already matches the flag before
     * activate; the volume is 0 when muted and 1 otherwise.
     */
    private fun setPlayerMute(it: Boolean) {
        if (it) {
            volumeView.setImageResource(R.drawable.ui_home_icon_notelesssmall_nor)
        } else {
            volumeView.setImageResource(R.drawable.ui_home_icon_sonancesmall_nor)
        }
        player?.setVolume(if (it) 0f else 1f)
    }

    /**
     * Disabled cards ignore the tap; otherwise playback stops before OPEN_POST_DETAIL is posted
     * with the bound data.
     */
    private fun openDetail() {
        if (!enabled) {
            return
        }
        deactivate()
        EventCenter2.getInstance().post(EventCodes.OPEN_POST_DETAIL, data)
    }

    override fun getDetectableView(): View? {
        return this
    }

    /**
     * Stops any previous player before replacing it; the force-unwraps need initViews to have run
     * first. Afterwards it marks this card as activated, fires ePipMute and stops
     * GlobalSongListManager playback.
     */
    override fun activate() {
        player?.stop()
        player = VideoPlayerFactory.createPlayer(context, playerVisitor!!, playerCallback!!)
        player?.also {
            it.setLoopPlay(!enabled)
            it.attachPlayer()
            it.start(videoUrl, 0)
            // Applied after start so the new player's volume matches the stored flag.
            setPlayerMute(isMuted())
            completeContainer.visibility = View.INVISIBLE
            log.info("activate start " + post?.createTimeFormat)
        }
        ActivationRegistry.setActivated(this, true)
        eventCenter?.fireEvent(EventId.ePipMute, null)
        GlobalSongListManager.getInstance().stop()
    }

    /**
     * With no player it only restores the cover and clears the activation flag.
     */
    override fun deactivate() {
        player?.also {
            it.stop()
            log.info("deactivate stop " + post?.createTimeFormat)
        }
        player = null

        coverView?.visibility = View.VISIBLE
        ActivationRegistry.setActivated(this, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listening only while attached; detaching both deactivates and unregisters.
        EventCenter2.getInstance().register(this, EventCodes.UNMUTE_VIDEO)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        deactivate()
        EventCenter2.getInstance().unregister(this, EventCodes.UNMUTE_VIDEO)
    }

    override fun onEvent(eventId: Int, from: Int, vararg args: Any?) {
        when (eventId) {
            EventCodes.UNMUTE_VIDEO -> {
                // Only unmutes; calling toggleMute on an already unmuted card would mute it.
                if (isMuted()) toggleMute()
            }
        }
    }
}
