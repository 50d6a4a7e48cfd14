/*
 * Shows the selected media item in one of three modes (zoomable photo, looping video or empty
 * placeholder), rebuilding the views on every doBuild2 call from a MediaViewerUIState. For each
 * media URI it records a CropInfo (content bounds, display matrix, view size) in cropInfoMap, so
 * callers can later read how each item was framed. When the selection mode switches to
 * multi-select with exactly one item selected, a crop rectangle is computed once and then drives a
 * fixed-size photo layout or a scaled, clipped video container. Photo minimum zoom is computed off
 * the main thread from the image aspect ratio. buildGeneration and job cancellation stop work left
 * over from an earlier build from touching the view.
 */
package com.mirato.tg.publish.pages.mainpage

import android.content.Context
import android.graphics.Matrix
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.exoplayer2.player.ExoAvPlayer
import com.google.android.exoplayer2.player.IPlayerVisitor
import com.google.android.exoplayer2.player.datasource.LocalDataSource
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishCenter
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishFlow
import com.mirato.tg.publish.pages.mainpage.publishmanage.PublishManageException
import com.vv51.base.mvi.BaseUiElement
import com.vv51.base.mvi.BaseViewModel
import com.vv51.mvbox.util.Pair2
import com.vv51.ins.ui.photoview.PhotoView
import com.vv51.mediatool.MediaTools
import com.vv51.mvbox.util.BitmapUtil
import com.vv51.mvbox.R
import crop.CropCalculator
import dt.PlayerAccessor
import publish.PublishUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.Glide
import appcontext.AppContextProvider
import viewutil.ViewBitmapUtil

/**
 * Views are bound in doSetupView2 and used with !! afterwards, so doBuild2, the lifecycle
 * callbacks and the public methods all rely on setup having run first.
 */
class MediaViewerUIElement(owner: ViewModelStoreOwner, rootView: View, params: Map<String, Any>) :
    BaseUiElement<MediaViewerUIState>(owner, rootView, params){

    // 资源容器
    private var photoViewer: PhotoView? = null
    /**
     * Its first child is the surface the player renders into; crop mode scales that child and
     * clips this container.
     */
    private var videoViewer: RelativeLayout? = null
    private var emptyView: View? = null
    private var resetButton: View? = null
    private var player: ExoAvPlayer? = null

    // 本地变量
    private var cropRect: Rect? = null // 预览窗口裁剪区
    private var cropInfo: CropInfo? = null
    /**
     * A copy of the last built state, compared on the next build to detect a change in selectMode.
     */
    private var uiState: MediaViewerUIState? = null
    /**
     * Tracks which scale the reset button applies next; doBuild2 sets it back to false.
     */
    private var zoomed = false
    /**
     * Set by the lifecycle callbacks; while true, playVideo does nothing.
     */
    private var paused = false

    private val localDataSource: LocalDataSource by lazy { LocalDataSource() }
    /**
     * Keyed by file URI; a later save for the same URI replaces the earlier entry.
     */
    private val cropInfoMap = mutableMapOf<Uri, CropInfo>()
    /**
     * Incremented on each build so that a layout listener registered by an older build can tell it
     * is stale.
     */
    private var buildGeneration = 0
    private var minScaleJob: Job? = null
    private var imageLoadJob: Job? = null

    /**
     * Saves the current photo framing for the media in the stored uiState; video entries are
     * written in doBuild2 instead.
     */
    private fun updateCropInfo() {
        // photoView端，记录photoView的矩阵与大小
        val state = uiState
        // Runs only in photo mode, so calling it with no stored state or in video/empty mode
        // changes nothing.
        if (state == null || state.showState != MediaViewerUIState.ShowState.PHOTO_VIEWER) {
            return
        }
        state.mediaBean?.getFileUri()?.let { uri ->
            val matrix = Matrix()
            photoViewer!!.getDisplayMatrix(matrix)
            val bounds: Rect

            // 获取bounds -----------------------------------------------------------
            if(photoViewer!!.drawable == null){
                val maxWidth = photoViewer!!.rootView.width * 2
                val maxHeight = photoViewer!!.rootView.height * 2
                val rect = BitmapUtil.getImageDimensions(photoViewer!!.context, uri)
                var w_h = intArrayOf(photoViewer!!.width, photoViewer!!.height)
                if(rect.isNotEmpty()){
                    w_h = BitmapUtil.getScaledDimensions(rect[0], rect[1], maxWidth, maxHeight)
                }
                bounds = Rect(0, 0, w_h[0], w_h[1])
            }else{
                bounds = photoViewer!!.drawable.bounds
            }
            // ---------------------------------------------------------------------

            val info = CropInfo(
                uri,
                bounds, matrix, Rect(0, 0, photoViewer!!.width, photoViewer!!.height))
            cropInfoMap[uri] = info
        }
    }

    /**
     * Picks a minimum zoom from the image aspect ratio compared with the display region, then
     * loads the image with that minimum on the main thread.
     */
    private fun calculateAndSetPhotoViewMinScale(
        uiState: MediaViewerUIState, displayRegionWidth: Float, displayRegionHeight: Float){
        val uri: Uri? = uiState.mediaBean?.uri
        if (uri == null) return

        minScaleJob = GlobalScope.launch {
            // Stays 0.5 if reading the size throws or the ratio matches no branch, e.g. a 0/0 size
            // gives NaN, which fails every comparison.
            var minScale = 0.5f // 出错或无法判断比例时默认为0.5f
            try {
                val context = AppContextProvider.getApplicationLike()
                val sizePair = CropCalculator.getImageSize(context, uri)
                val width = sizePair.first
                val height = sizePair.second

                PublishUtils.getLogger().info(
                    "displayRegionWidth: $displayRegionWidth" +
                        ",  displayRegionHeight: $displayRegionHeight")
                PublishUtils.getLogger().info(
                    "imageWidth: $width" +
                        ",  imageHeight: $height")


                // Example with a 1080x1350 region: 2000x1000 (ratio 2.0) gives 1080/1.9≈568.4, and
                // 568.4/1350≈0.42; 1500x1000 (1.5) gives 720/1350≈0.53; 900x1000 (0.9) gives
                // 1215/1080=1.125; any ratio of 0.8 or below gives 0.8.
                val whAspectRatio = width.toFloat() / height.toFloat()
                // 情况一
                if (whAspectRatio > 1.9f) {
                    val imageWidth4Max = displayRegionWidth / 1.9f

                    // 显示区域宽最小，基于此宽缩放图片得到图片高度
                    minScale = imageWidth4Max / displayRegionHeight
                }
                // 情况二
                else if (whAspectRatio > 1.0f && whAspectRatio <= 1.9f) {
                    val imageHeight = (displayRegionWidth / width) * height
                    // 显示区域宽最小，基于此宽缩放图片得到图片高度
                    minScale = imageHeight / displayRegionHeight
                }
                // 情况三
                else if (whAspectRatio == 1.0f) {
                    // 最小为1
                    minScale = 1.0f
                }
                // 情况四
                else if (whAspectRatio > 0.8f && whAspectRatio < 1.0f) {
                    val imageWidth = (displayRegionHeight / height) * width
                    minScale = imageWidth / displayRegionWidth
                }
                // 情况五
                else if (whAspectRatio <= 0.8f) {
                    val imageHeight = 0.8f * displayRegionHeight
                    minScale = imageHeight / displayRegionHeight
                }
                PublishUtils.getLogger().info("SetPhotoViewMinScale minScale: $minScale")
            } catch (e: Exception) {
                PublishUtils.getLogger().error(e)
            }
            // Image loading is done on the main thread because it sets minimumScale and hands the
            // view to Glide.
            withContext(Dispatchers.Main) {
                loadImageAndSetMinScale(photoViewer!!, uri, minScale)
            }
        }
    }

    /**
     * Returns the visible content area in view coordinates: the photo's display rect rounded
     * outward and clipped to the view, or the video frame fitted into the container. Both a null
     * state and a missing video URI give an empty Rect.
     */
    private fun computeCropRect(uiState: MediaViewerUIState?): Rect {
        val cropRect: Rect
        if (uiState == null) {
            cropRect = Rect()
        } else if(uiState.showState == MediaViewerUIState.ShowState.PHOTO_VIEWER){
            val bounds = photoViewer!!.getDisplayRect()
            cropRect = Rect().apply { bounds.roundOut(this) }
            // The display rect can extend past the view when zoomed in; intersecting keeps the
            // crop inside the visible area.
            cropRect.intersect(Rect(0, 0, photoViewer!!.width, photoViewer!!.height))
        }else{
            val uri = uiState.mediaBean?.getFileUri()
            if (uri != null) {
                val info = MediaTools.getInstance().getVideoInfo("com/vv51/mediatool/VideoMediaInfo", uri.path)
                cropRect = CropCalculator.calculateDisplayRect(info.width, info.height,
                    Rect(0, 0, videoViewer!!.width, videoViewer!!.height)
                )
            }else{
                cropRect = Rect()
            }
        }
        return cropRect
    }

    /**
     * Reads the URI from the base-class state rather than the stored copy, renders the photo view
     * as it currently appears into a bitmap, and saves that bitmap through the selected flow.
     */
    fun cropAndSaveBitmap(selectedFlow: PublishFlow): Triple<Uri, Uri, Rect> {
        // step1. 获取当前工作的childBean的uri
        val curUri = state.mediaBean?.getFileUri()
        if(curUri != null){
            // step2. 根据预览窗中显示的裁剪区域裁剪临时图片
            val cropBitmap = ViewBitmapUtil.createBitmap(photoViewer!!)

            // step3. 保存裁剪后的图片
            val newUri = PublishCenter.saveCropBitmap(selectedFlow, cropBitmap)

            // Returns the original URI, the saved URI, and a rect with the bitmap's size.
            val result = Triple(curUri, newUri, Rect(0, 0, cropBitmap.width, cropBitmap.height))
            PublishUtils.getLogger().info("cropBitmap complete! resutl: $result")
            return result
        }else{
            // Without a source URI nothing is rendered or saved; the exception reaches the caller.
            throw PublishManageException("截图时的原始uri是空")
        }
    }


    /**
     * Updates the current photo's entry first, so a pan or zoom made after the last build is
     * included. The returned map is the live one, not a copy.
     */
    fun getCropInfoMap(): Map<Uri, CropInfo>{
        updateCropInfo() // 修正最新的cropInfo
        return cropInfoMap
    }

    /**
     * Sets up the player on the video container. The calls run in order: create, loop, attach,
     * then the local data source.
     */
    private fun initPlayer(playerContainer: View){
        player = ExoAvPlayer()
        player!!.setPlayerVisitor(object : PlayerAccessor {
            override fun getApplicationContext(): Context {
                return AppContextProvider.getApplicationLike()
            }

            override fun getHost(): Context {
                return AppContextProvider.getApplicationLike()
            }

            override fun getView(): View {
                return playerContainer
            }

            // Returning null leaves the frame size to the player.
            override fun getFrameSize(): Pair2<Int, Int>? {
                return null
            }
        })

        player!!.create(playerContainer.context)
        player!!.setLoopPlay(true)
        player!!.attachPlayer()
        player!!.setPlayerDataSource(localDataSource)
    }

    /**
     * Sets the minimum scale before the image arrives, then loads it through Glide with the size
     * capped at twice the root view. If the image dimensions cannot be read it falls back to
     * setImageURI.
     */
    private fun loadImageAndSetMinScale(photoViewer: PhotoView, uri: Uri?, scale: Float){
        // 加载图片，并在这里设置好minScale
        imageLoadJob = GlobalScope.launch {
            val maxWidth = photoViewer.rootView.width * 2
            val maxHeight = photoViewer.rootView.height * 2
            val rect = BitmapUtil.getImageDimensions(photoViewer.context, uri)
            withContext(Dispatchers.Main){
                // 先设置最小缩放率
                photoViewer.minimumScale = scale

                // glide加载
                if(rect.isNotEmpty()){
                    val w_h = BitmapUtil.getScaledDimensions(
                        rect[0], rect[1], maxWidth, maxHeight)
                    Glide.with(photoViewer.context)
                        .load(uri)
                        .override(w_h[0], w_h[1])
                        .into(photoViewer)

                }else{
                    photoViewer.setImageURI(uri)
                }
            }
        }
    }

    /**
     * Each call starts from position 0, so resuming or rebuilding restarts the video.
     */
    private fun playVideo(uri: Uri){
        if(paused){
            return
        }

        player!!.start(uri.toString(), 0)
    }

    /**
     * Undoes crop mode: the photo view fills its parent again, the video child is unscaled, and
     * the crop fields are cleared, so the next build takes the non-crop branches.
     */
    private fun resetViewer(){
        photoViewer!!.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        photoViewer!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        photoViewer!!.requestLayout()

        // An unmeasured container (width 0) keeps its current clip bounds instead of getting an
        // empty rect.
        if(videoViewer!!.width != 0) {
            videoViewer!!.clipBounds = Rect(0, 0, videoViewer!!.width, videoViewer!!.height)
        }

        videoViewer!!.getChildAt(0)?.scaleX = 1.0f
        videoViewer!!.getChildAt(0)?.scaleY = 1.0f

        cropInfo = null
        cropRect = null

        PublishUtils.getLogger().info("reset viewer")
    }

    /**
     * Binds the views, makes the reset button toggle the zoom, and creates the player. It must run
     * before any build.
     */
    override fun doSetupView2(elementRootView: View) {
        photoViewer = elementRootView.findViewById<PhotoView>(R.id.photo_viewer)
        photoViewer!!.setDisallowInterceptWhenTouch(true)
        photoViewer!!.setScaleType(ImageView.ScaleType.CENTER_CROP)
        videoViewer = elementRootView.findViewById<RelativeLayout?>(R.id.video_viewer)
        emptyView = elementRootView.findViewById<View?>(R.id.empty_view)
        resetButton = elementRootView.findViewById<View?>(R.id.reset_btn)
        resetButton!!.setOnClickListener {
            toggleScale(it)
        }

        // 初始化播放器
        initPlayer(videoViewer!!)
    }

    override fun createViewModel(paramsMap: Map<String, *>): BaseViewModel<MediaViewerUIState> {
        return MediaViewerViewModel(paramsMap)
    }

    /**
     * Resume clears the paused flag and restarts a video if one is shown; pause sets it and pauses
     * the player; destroy releases the player.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if(event == Lifecycle.Event.ON_RESUME){
            paused = false
            if(state.showState == MediaViewerUIState.ShowState.VIDEO_VIEWER){
                state.mediaBean?.let { playVideo(it.uri) }
            }
        }

        if(event == Lifecycle.Event.ON_PAUSE){
            paused = true
            if(state.showState == MediaViewerUIState.ShowState.VIDEO_VIEWER
                && state.showState == MediaViewerUIState.ShowState.VIDEO_VIEWER){
                player!!.pause(true)
            }
        }
        if(event == Lifecycle.Event.ON_DESTROY){
            player!!.destroy()
        }
    }

    /**
     * With zoomed false the press goes to minimumScale, and the next press returns to mediumScale.
     */
    private fun toggleScale(view: View){
        val scale = if(zoomed) photoViewer!!.mediumScale else photoViewer!!.minimumScale
        photoViewer!!.setScale(scale)
        zoomed = !zoomed
    }

    /**
     * PhotoView has width 0 before its first layout, so the calculation waits for a global layout
     * that gives a non-zero size.
     */
    private fun calculateMinScaleWhenReady(uiState: MediaViewerUIState){
        val viewWidth = photoViewer!!.width.toFloat()
        val viewHeight = photoViewer!!.height.toFloat()
        val generation = buildGeneration
        if (viewWidth == 0f) {
            // 如果视图还没有宽度就设置一个监听
            photoViewer!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val vw = photoViewer!!.width
                    val vh = photoViewer!!.height
                    if (vw != 0 && vh != 0) {
                        // The listener removes itself on the first usable size so it fires once.
                        // The generation check drops the result if another build has happened
                        // since it was registered.
                        photoViewer!!.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        if (generation == buildGeneration) {
                            calculateAndSetPhotoViewMinScale(uiState, vw.toFloat(), vh.toFloat())
                        }
                    }
                }
            })
        } else {
            calculateAndSetPhotoViewMinScale(uiState, viewWidth, viewHeight)
        }
    }

    /**
     * Stale async work is cancelled first. updateCropInfo runs while this.uiState still holds the
     * previous item, so it records the framing of the media being left.
     */
    override fun doBuild2(uiState: MediaViewerUIState) {
        zoomed = false
        buildGeneration++
        minScaleJob?.cancel()
        imageLoadJob?.cancel()

        updateCropInfo()
        // 模式发生改变时，对photoView进行reset，并修改videoView的clipBounds
        if(this.uiState != null && (uiState.selectMode != this.uiState!!.selectMode)){
            resetViewer()
            // 多选且选了一个时才计算cropRect
            if(uiState.selectMode == MediaSelectorUIState.SelectMode.MULTI && uiState.selectedCount == 1){
                cropRect = computeCropRect(uiState)
                PublishUtils.getLogger().info("multi select mode.   cropRect: $cropRect")
            }
        }

        // 修改按钮可见性（多选模式下不显示reset）
        val isMultiSelectMode = uiState.selectMode == MediaSelectorUIState.SelectMode.MULTI
        val resetBtnVisibility = if(isMultiSelectMode) View.GONE else View.VISIBLE


        when(uiState.showState){
            MediaViewerUIState.ShowState.PHOTO_VIEWER -> {
                // 处理photoViewer
                photoViewer!!.visibility = View.VISIBLE

                // 处理videoViewer、emptyView与resetBtn
                videoViewer!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.GONE
                resetButton!!.visibility = resetBtnVisibility

                // Stops any video from the previous state so it does not keep playing behind the
                // photo.
                player!!.stop()

                // crop mode
                cropRect?.let {
                    photoViewer!!.layoutParams.width = it.width()
                    photoViewer!!.layoutParams.height = it.height()
                    photoViewer!!.requestLayout()

                    photoViewer!!.scaleType = ImageView.ScaleType.CENTER_CROP

                    // 裁剪时未设置scale，因此恒为1
                    loadImageAndSetMinScale(photoViewer!!, uiState.mediaBean?.uri, 1f)

                    PublishUtils.getLogger().info("photo crop state")
                } ?: run {
                    // 非crop mode
                    // 通过view的宽高来动态计算准确的替代minimumScale
                    calculateMinScaleWhenReady(uiState)
                }
            }
            MediaViewerUIState.ShowState.VIDEO_VIEWER -> {
                // 处理photoViewer
                photoViewer!!.visibility = View.INVISIBLE

                // 处理videoViewer、emptyView与resetBtn
                videoViewer!!.visibility = View.VISIBLE
                emptyView!!.visibility = View.GONE
                resetButton!!.visibility = View.GONE // reset不可见

                // crop mode
                cropRect?.let {
                    PublishUtils.getLogger().info("videoViewer  w:h: ${videoViewer!!.width}:${videoViewer!!.height}")
                    val videoInfo = MediaTools.getInstance().getVideoInfo("com/vv51/mediatool/VideoMediaInfo", uiState.mediaBean?.getFileUri()?.path)

                    val rect = CropCalculator.calculateDisplayRect(videoInfo.width, videoInfo.height,
                            Rect(0, 0, videoViewer!!.width, videoViewer!!.height))

                    val centerPointRect = CropCalculator.calculateCenterPointRect(
                        Rect(0, 0, videoViewer!!.width, videoViewer!!.height), rect)

                    val scaleTriple = CropCalculator.calculateScale(centerPointRect)

                    val scaleX = scaleTriple.first
                    val scaleY = scaleTriple.second

                    val modifyPointRect = CropCalculator.scaleRect(rect, scaleX)

                    // 视频播放容器：设置缩放比例，并将显示区域裁剪至裁剪区
                    videoViewer!!.getChildAt(0)?.scaleX = scaleX
                    videoViewer!!.getChildAt(0)?.scaleY = scaleY
                    videoViewer!!.clipBounds = it

                    // 保存当前videoView裁剪信息
                    val matrix = CropCalculator.calculateMatrix(
                        Rect(0, 0, videoInfo.width, videoInfo.height),
                        modifyPointRect)

                    // Crop mode is entered here only when a media item is selected, so a file URI
                    // is expected.
                    val uri = uiState.mediaBean?.getFileUri()!!

                    val info = CropInfo(uri,
                        Rect(0, 0, videoInfo.width, videoInfo.height),
                        matrix,
                        Rect(0, 0, videoViewer!!.width, videoViewer!!.height),
                        scaleX, it)
                    cropInfoMap[uri] = info



                    PublishUtils.getLogger().info("video preview!  scale and crop")
                }

                // Playback starts only if the view is not paused; otherwise ON_RESUME starts it.
                uiState.mediaBean?.let { playVideo(it.uri) }
            }
            MediaViewerUIState.ShowState.EMPTY -> {
                // The parent of the photo view gets a solid color so that no earlier frame or
                // image shows through.
                photoViewer!!.visibility = View.INVISIBLE
                (photoViewer!!.parent as View).setBackgroundColor(
                    ContextCompat.getColor(photoViewer!!.context,R.color.color_000000))

                videoViewer!!.visibility = View.INVISIBLE
                emptyView!!.visibility = View.VISIBLE
                resetButton!!.visibility = resetBtnVisibility

                player!!.stop()
            }
            else -> {}
        }

        // Stored as a copy so that the next build compares against the values seen here.
        this.uiState = uiState.copy()
    }

    companion object
}
