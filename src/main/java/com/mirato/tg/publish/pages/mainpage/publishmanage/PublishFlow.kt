/*
 * Runs the publishing of one post from local media files to a created server post, moving the flow
 * through PublishState and reporting to registered callbacks and to the owning PublishCenter.
 * publish() starts an IO coroutine that validates and probes the media, scales, crops or
 * transcodes videos and extracts first frames into the center's work directory, uploads the files,
 * checks that every item now has an http or https remote address, and sends the post request.
 * Processing writes its results back into the shared OnePost items, through trancesedInfo,
 * firstFrame and remoteUri, which later steps read. Success and failure are delivered on the main
 * thread. toSaveState and restore let a flow be persisted and rebuilt later.
 */
package com.mirato.tg.publish.pages.mainpage.publishmanage

import analytics.Analytics
import android.graphics.Rect
import android.net.Uri
import android.text.TextUtils
import androidx.core.net.toFile
import com.alibaba.fastjson.JSONObject
import com.vv51.base.data.PostEntity
import com.vv51.base.util.FileUtil2
import com.vv51.mediatool.MediaTools
import com.vv51.mediatool.TransFilterParameter
import com.vv51.mediatool.TransScaleParameter
import com.vv51.mediatool.Transcode
import com.vv51.mvbox.vvbase.IUnProguard
import crop.CropCalculator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.ServiceLocator
import network.HttpResult
import network.dataOrNull
import network.onError
import network.onSuccess
import network.requestApi
import org.apache.commons.io.FileUtils
import publish.PublishApi
import publish.PublishCallback
import publish.PublishUtils
import upload.MediaUploader
import upload.UploadContext
import java.io.File

/**
 * Every construction path runs the init block, so a flow always starts with a non-empty media
 * list; an empty list throws PublishManageException.
 */
class PublishFlow constructor(
    val id: String,
    private val publishCenter: PublishCenter,
    mediaItemInfoList: List<PublishMediaItemInfo>
) {

    /**
     * The API service is created through ServiceLocator only when the first request is made, not
     * when the flow is constructed.
     */
    private val apiLazy: Lazy<PublishApi> = lazy {
        ServiceLocator.create(PublishApi::class.java)
    }

    private val api: PublishApi
        get() = apiLazy.value

    /**
     * Assigned in init, and replaced by the restoring constructor after init has run.
     */
    private var onePost: OnePost
    var state: PublishState = PublishState.IDLE
    var startTime: Long = 0
        private set
    /**
     * Stays 0 until a success; a failure does not set it, so getPublishDuration then returns -1.
     */
    var endTime: Long = 0

    /**
     * Listeners are notified in the order they were added; adding the same callback twice makes it
     * fire twice.
     */
    private val callbacks = mutableListOf<PublishCallback>()

    private var publishJob: Job? = null

    /**
     * Used only by restore. The primary constructor and init run first and build a fresh OnePost
     * in DATA_READY; the lines below then overwrite the state, start time and post with the saved
     * values.
     */
    private constructor(
        id: String,
        onePost: OnePost,
        publishState: PublishState,
        publishTime: Long,
        publishCenter: PublishCenter
    ) : this(id, publishCenter, onePost.mediaList) {
        this.state = publishState
        this.startTime = publishTime
        this.onePost = onePost
    }

    init {
        if (mediaItemInfoList.isEmpty()) {
            throw PublishManageException("生成PublishFlow，mediaItemInfoList不可能为空")
        }
        onePost = OnePost(mediaList = mediaItemInfoList)

        state = PublishState.DATA_READY
    }

    val onePostData: OnePost
        get() = onePost

    val publishState2: PublishState get() = state

    fun getOnePost2(): OnePost = onePost


    /**
     * Picks the cover from the first media item. A photo is copied as-is; a video is first
     * re-measured from its file, then a first-frame JPEG is extracted and the cover becomes a
     * PHOTO copy pointing at that frame with duration 0. Other media types leave the cover
     * unchanged.
     */
    suspend fun makeCover() {
        onePost.let {
            if (it.mediaList.isNotEmpty()) {
                val item = it.mediaList[0]
                when (item.mediaType) {
                    PublishMediaItemInfo.MediaType.PHOTO -> {
                        it.cover = item.copy()
                    }

                    PublishMediaItemInfo.MediaType.VIDEO -> {
                        adjustVideoSize(item)
                        val firstFrameUri = extractFirstFrame(item)
                        it.cover = item.copy(mediaType = PublishMediaItemInfo.MediaType.PHOTO, localUri = firstFrameUri, duration = 0)
                    }
                    else -> {
                        //ignore
                    }
                }

            }

        }
        PublishUtils.getLogger().info("makeCover complete!   cover uri: ${onePost.cover?.localUri}")
    }

    /**
     * The callback is registered even when the call returns early, so a caller of an already
     * running flow still gets its result. IDLE, DATA_READY and PUBLISH_FAILED may start a run, so
     * a failed flow can be retried; a running, finished or abandoned flow cannot.
     */
    fun publish(callback: PublishCallback? = null) {
        callback?.let {
            callbacks.add(it)
        }
        if (state == PublishState.PUBLISHING ||
            state == PublishState.PUBLISH_COMPLETE ||
            state == PublishState.PUBLISH_ABANDON) {
            PublishUtils.getLogger().debug("publish  return! current state: $state")
            return
        } else {
            state = PublishState.PUBLISHING
            startTime = System.currentTimeMillis()
            endTime = 0
        }

        // Each step throws PublishManageException on a problem, and the catch turns any throwable
        // into a single notifyFailure. The order matters: checkPostData relies on the remote URIs
        // set by the upload, and publishApiPost relies on checkPostData.
        publishJob = GlobalScope.launch(Dispatchers.IO) {

            try {
                checkPreData()

                publishCenter.onPublishStart(this@PublishFlow)

                preProcessMedia()

                uploadMediaFileList { total, progress ->
                    val p: Int = (progress.toDouble() / total * 100).toInt()
                    notifyProgress(p)
                }


                checkPostData()

                val post: PostEntity = publishApiPost()

                publishCenter.onPostCreated(post)

                notifySuccess(post)

                // The flow is removed from the center only after success; a failed flow stays
                // registered.
                publishCenter.removeFlow(this@PublishFlow)
            } catch (t: Throwable) {
                notifyFailure(t)
            }


        }

    }

    fun removeCallback(callback: PublishCallback) {
        callbacks.remove(callback)
    }

    fun setCaption(caption: String) {
        onePost.caption = caption
    }

    /**
     * Cancels the running job and sets PUBLISH_ABANDON, which makes any later publish() return at
     * once.
     */
    fun abandon() {
        publishJob?.cancel()
        publishCenter.removeFlow(this)
        state = PublishState.PUBLISH_ABANDON
    }

    fun addCallback(callback: PublishCallback) {
        callbacks.add(callback)
    }

    /**
     * Writes the frame next to the other work files, named from the source path plus .jpg. A
     * non-zero result from MediaTools is treated as failure and throws.
     */
    private fun extractFirstFrame(srcMediaInfo: PublishMediaItemInfo): Uri {
        if (srcMediaInfo.mediaType != PublishMediaItemInfo.MediaType.VIDEO) {
            throw PublishManageException("mediaType != MediaType.VIDEO")
        }
        val destDir = publishCenter.getWorkDir(this)
        val destFile = File("${destDir.path}/${FileUtil2.toFileName(srcMediaInfo.localUri.path)}.jpg")
        val inPath = srcMediaInfo.localUri.path
        val outPath = destFile.path
        PublishUtils.getLogger().info("getVideoFirstFrame  inPath: $inPath, outPath: $outPath")
        val getVideoFirstPictureResult = MediaTools.getInstance()
            .getVideoFirstPicture(inPath, outPath)
        if (getVideoFirstPictureResult != 0) {
            throw PublishManageException("生成第一帧失败. result:$getVideoFirstPictureResult")
        }
        return Uri.fromFile(destFile)
    }


    /**
     * Switches to the main thread before updating state and callbacks. The reported postSize sums
     * the byte lengths of the local files in needUpdateMediaList.
     */
    private suspend fun notifySuccess(post: PostEntity) = withContext(Dispatchers.Main) {
        state = PublishState.PUBLISH_COMPLETE
        endTime = System.currentTimeMillis()
        callbacks.forEach { it.onSuccess(post) }
        publishCenter.onPublishSuccess(post)

        val data = JSONObject()
        val data2 = JSONObject()
        data2["id"] = post.insPostId
        var postSize = 0L
        onePostData.needUpdateMediaList.forEach { mediaInfo ->
            postSize += mediaInfo.localUri.toFile().length()
        }
        data2["postSize"] = postSize

        data2["duration"] = getPublishDuration()
        data["publishSuccess"] = data2.toJSONString()
        Analytics.report("publish_flow", data)

        PublishUtils.getLogger().debug("publish  onSuccess! post: $post,   PublishFlow: ${this@PublishFlow}")
    }

    private suspend fun notifyFailure(throwable: Throwable) = withContext(Dispatchers.Main) {

        val data = JSONObject()
        data["publishFailure"] = throwable.message
        Analytics.report("publish_flow", data)

        PublishUtils.getLogger().error("publish  onFailure   throwable: $throwable")
        PublishUtils.getLogger().error("${throwable.stackTrace.joinToString("\n")}")
        state = PublishState.PUBLISH_FAILED
        callbacks.forEach() {
            it.onFailure(throwable)
        }

    }


    /**
     * Runs on whatever thread the uploader calls its progress callback on; unlike success and
     * failure, it does not switch to the main thread.
     */
    private fun notifyProgress(progress: Int) {
        callbacks.forEach {
            PublishUtils.getLogger().debug("publish  onProgress! $progress")
            it.onProgress(progress)
        }
    }

    /**
     * Runs after upload. Photos and videos must have valid metadata and a remote URI. A video with
     * transcoded output must have a first frame on that output; otherwise the first frame must be
     * on the item itself. The cover is checked the same way when it is set.
     */
    private fun checkPostData() {
        onePost.mediaList.forEach {
            if (it.mediaType == PublishMediaItemInfo.MediaType.PHOTO) {
                checkMediaInfo(it)
                checkRemoteUri(it)
            } else if (it.mediaType == PublishMediaItemInfo.MediaType.VIDEO) {

                checkMediaInfo(it)
                checkRemoteUri(it)
                it.trancesedInfo?.let { trancedInfo ->
                    if (trancedInfo.firstFrame == null) {
                        throw PublishManageException("media.trancesedInfo.firstFrame cant be null.  mediaItemInfo: $it")
                    }
                    return@forEach
                }

                if (it.firstFrame == null) {
                    throw PublishManageException("media.firstFrame cant be null.  mediaItemInfo: $it")
                }
            }
        }
        onePost.cover?.let {
            checkMediaInfo(it)
            checkRemoteUri(it)
        }

        PublishUtils.getLogger().debug("postCheck  success!")

    }


    /**
     * 发布ins post的预检查
     */
    private fun checkPreData() {
        // Videos are not checked directly here; adjustVideoSize first replaces their width and
        // height with values probed from the file, then checks them.
        onePost.mediaList.forEach {
            if (it.mediaType == PublishMediaItemInfo.MediaType.PHOTO) {
                checkMediaInfo(it)
            } else if (it.mediaType == PublishMediaItemInfo.MediaType.VIDEO) {
                adjustVideoSize(it)
            }
        }

        onePost.cover?.let {
            checkMediaInfo(it)
        }

        PublishUtils.getLogger().debug("preCheck  success!")
    }

    /**
     * Also recurses into firstFrame and trancesedInfo. First frames are built as PHOTO with
     * duration 0, so the duration rule does not reject them.
     */
    private fun checkMediaInfo(mediaItemInfo: PublishMediaItemInfo) {
        if (mediaItemInfo.width <= 0 || mediaItemInfo.height <= 0) {
            throw PublishManageException("The video size is incorrect.  width: ${mediaItemInfo.width}, " +
                " height: ${mediaItemInfo.height}, " +
                " mediaItemInfo: $mediaItemInfo")
        }

        if (mediaItemInfo.mediaType == PublishMediaItemInfo.MediaType.VIDEO && mediaItemInfo.duration <= 0) {
            throw PublishManageException("The video duration is incorrect.  duration: ${mediaItemInfo.duration}, " +
                " mediaItemInfo: $mediaItemInfo")
        }

        // The URI must be a file URI for toFile() below to work.
        if (mediaItemInfo.localUri.toString().isBlank()) {
            throw PublishManageException("The video localUri is incorrect.  localUri: ${mediaItemInfo.localUri}, " +
                " mediaItemInfo: $mediaItemInfo")
        }

        val localFile = mediaItemInfo.localUri.toFile()
        if (!localFile.exists()) {
            throw PublishManageException("The video file not exists.  localFile: ${localFile.path}, " +
                " mediaItemInfo: $mediaItemInfo")
        }

        if (FileUtils.sizeOf(localFile) <= 0) {
            throw PublishManageException("The video file size is incorrect.  file size: ${FileUtils.sizeOf(localFile)}, " +
                " mediaItemInfo: $mediaItemInfo")
        }

        mediaItemInfo.firstFrame?.let {
            checkMediaInfo(it)
        }

        mediaItemInfo.trancesedInfo?.let {
            checkMediaInfo(it)
        }

    }

    /**
     * Any error is only logged here. A video whose scaling, transcoding or frame extraction failed
     * then reaches upload and checkPostData without the expected trancesedInfo or firstFrame, and
     * is rejected there.
     */
    private fun preProcessMedia() {
        try {
            onePost.mediaList.forEach {
                if (it.mediaType == PublishMediaItemInfo.MediaType.PHOTO) {
                    copyMediaItem(it)
                } else if (it.mediaType == PublishMediaItemInfo.MediaType.VIDEO) {
                    processVideo(it)
                }
            }
        } catch (t: Throwable) {
            PublishUtils.getLogger().info("preProcess media failed!!")
        }
    }


    private fun copyMediaItem(mediaInfo: PublishMediaItemInfo): PublishMediaItemInfo {
        return mediaInfo.copy()
    }


    /**
     * Caps the shorter side at 1080 and scales the video when the size changes. It crops or
     * transcodes when PublishUtils requires it or when a crop is set, then extracts a first frame
     * from the newest output. Results are stored on a copy, which becomes mediaInfo.trancesedInfo;
     * the original item keeps its source path and size.
     */
    private fun processVideo(mediaInfo: PublishMediaItemInfo) {
        val originWidth = mediaInfo.width
        val originHeight = mediaInfo.height

        val trancescodeMediaItemInfo = mediaInfo.copy()
        val newSize: Pair<Int, Int> = calculateScaleSize(originWidth, originHeight, 1080, 1080)

        val newWidth = newSize.first
        val newHeight = newSize.second

        PublishUtils.getLogger().info("calculateScaleVideoSize end. width: $originWidth,  height: $originHeight, newWidth: $newWidth, newHeight:$newHeight")

        var videoUri = trancescodeMediaItemInfo.localUri

        // The scaler gets aligned dimensions, while the copy records the unaligned newWidth and
        // newHeight.
        if (originWidth != newWidth || originHeight != newHeight) {
            videoUri = scaleVideo(mediaInfo.localUri, PublishUtils.alignSize(newWidth), PublishUtils.alignSize(newHeight))
            // scaleVideo returns its input URI on failure, so an unchanged URI means the original
            // file is kept.
            if (videoUri != mediaInfo.localUri) {
                trancescodeMediaItemInfo.localUri = videoUri
                trancescodeMediaItemInfo.width = newWidth
                trancescodeMediaItemInfo.height = newHeight

                mediaInfo.trancesedInfo = trancescodeMediaItemInfo
            }
        }

        // Probes the file that is actually going to be processed, either the scaled output or the
        // original.
        val videoInfo = MediaTools.getInstance()
            .getVideoInfo("com/vv51/mediatool/VideoMediaInfo", videoUri.path)
        PublishUtils.getLogger().debug("MediaTools.getInstance().getVideoInfo:    $videoInfo")
        val needsTransCode = PublishUtils.needTransCode(videoInfo) || mediaInfo.cropInfo != null
        PublishUtils.getLogger().debug("videoInfo.needTransCode():    $needsTransCode")
        // Defaults to the whole probed frame, so a transcode with no crop keeps the full picture.
        var finalCropRect = Rect(0, 0, videoInfo.width, videoInfo.height)
        // The source rectangle is mapped through the preview's display matrix into screen space.
        // CropCalculator then converts the UI crop rectangle into pixel coordinates of the probed,
        // possibly scaled, video.
        mediaInfo.cropInfo?.let { cropInfo ->
            val videoOriginRect = Rect(0, 0, mediaInfo.width, mediaInfo.height)
            val videoPreviewRect = CropCalculator.mapRect(videoOriginRect, cropInfo.displayMatrix)
            val scaledVideoRect = Rect(0, 0, videoInfo.width, videoInfo.height)
            val uiCropRect: Rect = cropInfo.cropRect
                ?: throw PublishManageException("processVideo！ cropRect must not be null when cropInfo is not null")
            finalCropRect = CropCalculator.calculateCropRect(videoPreviewRect, uiCropRect, scaledVideoRect)
            PublishUtils.getLogger().debug("videoOriginRect: $videoOriginRect, videoPreviewRect: $videoPreviewRect, " +
                " scaledVideoRect:$scaledVideoRect, " +
                " finalCropRect: $finalCropRect")
        }

        if (needsTransCode) {
            val newVideoInfo = PublishUtils.adjustVideoInfo(videoInfo)
            PublishUtils.getLogger().debug("newVideoInfo:    $newVideoInfo")
            val clippedUri = clipVideo(finalCropRect.left, finalCropRect.top, finalCropRect.width(), finalCropRect.height(),
                newVideoInfo.timelength.toInt(), newVideoInfo.frameRate, newVideoInfo.bitrate, videoUri)

            // clipVideo also returns its input on failure. This throw stops processing for the
            // remaining items in the list, and preProcessMedia swallows it.
            if (clippedUri == videoUri) {
                throw PublishManageException("transcode failed! inPathUri: ${videoUri}, " +
                    " videoInfo: $videoInfo, " +
                    "  adjustedVideoInfo: $newVideoInfo")
            }
            PublishUtils.getLogger().debug("trancescode  complete!  outPathUri:    ${clippedUri}")
            // The stored size becomes the crop rectangle, for example 1080 by 1080 after a square
            // crop of a 1080 by 1920 video.
            trancescodeMediaItemInfo.duration = newVideoInfo.timelength
            trancescodeMediaItemInfo.localUri = clippedUri
            trancescodeMediaItemInfo.width = finalCropRect.width()
            trancescodeMediaItemInfo.height = finalCropRect.height()

            mediaInfo.trancesedInfo = trancescodeMediaItemInfo

            PublishUtils.getLogger().debug("mediaItemInfo.trancesedInfo:    ${mediaInfo.trancesedInfo}")
        }

        //创建封面
        val trancesedInfo = mediaInfo.trancesedInfo
        // When transcoded output exists, the frame is taken from that output and stored on it,
        // because trancescodeMediaItemInfo is the same object as mediaInfo.trancesedInfo here.
        if (trancesedInfo != null) {
            val firstFrameUri = extractFirstFrame(trancesedInfo)
            trancescodeMediaItemInfo.firstFrame = PublishMediaItemInfo(
                PublishMediaItemInfo.MediaType.PHOTO,
                localUri = firstFrameUri,
                width = trancesedInfo.width,
                height = trancesedInfo.height,
                duration = 0)
        } else {
            val firstFrameUri = extractFirstFrame(mediaInfo)
            mediaInfo.firstFrame = PublishMediaItemInfo(
                PublishMediaItemInfo.MediaType.PHOTO,
                localUri = firstFrameUri,
                width = mediaInfo.width,
                height = mediaInfo.height,
                duration = 0)
        }

    }

    /**
     * Reports the request content to analytics before sending it. The dataOrNull()!! below is
     * reached only when onError has not thrown.
     */
    private suspend fun publishApiPost(): PostEntity {
        val content = buildPostContent()

        val data = JSONObject()
        data["publishApiPost"] = "postContent: $content"
        Analytics.report("publish_flow", data)

        PublishUtils.getLogger().info("publishApiPost!  postContent: $content")
        // Any request error becomes a PublishManageException, which publish() turns into a failure
        // result.
        val httpResult: HttpResult<InsPost> = requestApi {
            api.publishPost(content)
        }

        httpResult.onSuccess<InsPost> { resp ->
            PublishUtils.getLogger().info("publishApiPost success!  resp: $resp")
        }.onError {
            throw PublishManageException("publishApiPost error!!  error: $it")
        }

        return httpResult.dataOrNull()!!.insPost
    }

    /**
     * Writes to scale_<name> in the work directory, with a bit rate of 1200 * 1024 = 1,228,800 and
     * gopSize -1. On a non-zero result it returns the input URI instead of throwing, and callers
     * detect failure by comparing URIs.
     */
    private fun scaleVideo(inPathUri: Uri, newWidth: Int, newHeight: Int): Uri {
        val inPath = inPathUri.path
        val outPathUri = publishCenter.getWorkDir(this@PublishFlow)
        val outPath = "${outPathUri.path}/scale_${inPathUri.toFile().name}"
        val transScaleParameter = TransScaleParameter()
        transScaleParameter.width = newWidth
        transScaleParameter.height = newHeight
        transScaleParameter.inPath = inPath
        transScaleParameter.outPath = outPath
        transScaleParameter.bitRate = 1200 * 1024
        transScaleParameter.gopSize = -1
        PublishUtils.getLogger().info("start scaleVideo   transScaleParameter: $transScaleParameter")
        val transScaleResult = Transcode().transcode_video_scale("com/vv51/mediatool/TransScaleParameter", transScaleParameter)
        if (transScaleResult == 0) {
            val resultUri = Uri.fromFile(File(outPath))
            PublishUtils.getLogger().info("scaleVideo  success.  resultUri: $resultUri")
            return resultUri
        } else {
            PublishUtils.getLogger().info("scaleVideo  failed!  resultUri: $inPathUri")
            return inPathUri
        }
    }


    /**
     * Crops the time range from 0 to duration and the given rectangle into clip_<name>. After
     * scaling, the input is already scale_x, so the output becomes clip_scale_x.
     */
    private fun clipVideo(cropX: Int, cropY: Int, width: Int, height: Int, duration: Int,
                          finalFrameRate: Long, finalBitRate: Int,
                          inPathUri: Uri): Uri {
        val outPathUri = publishCenter.getWorkDir(this@PublishFlow)
        val outPath = "${outPathUri.path}/clip_${inPathUri.toFile().name}"
        val transcode = Transcode()
        val para = TransFilterParameter()
        para.inPath = inPathUri.path
        para.outPath = outPath
        para.gopSize = -1
        para.cropX = cropX
        para.cropY = cropY
        para.cropWidth = width
        para.cropHeight = height
        para.startCropTime = 0
        para.endCropTime = duration
        para.bitRate = finalBitRate
        PublishUtils.getLogger().info("start transcode.  TransFilterParameter: $para")
        val transcodeResult = transcode.transcodeVideoCrop("com/vv51/mediatool/TransFilterParameter", para)
        if (transcodeResult == 0) {
            val resultUri = Uri.fromFile(File(outPath))
            PublishUtils.getLogger().info("transcode success.  resultUri: $resultUri")
            return resultUri
        } else {
            PublishUtils.getLogger().info("transcode failed!.  resultUri: $inPathUri")
            return inPathUri
        }
    }


    /**
     * Uploads every file in needUpdateMediaList in one batch. Server URLs are matched back to
     * items by comparing each item's localUri with Uri.fromFile of the uploaded file, so a
     * localUri written in another form would get no remoteUri and fail checkPostData. The cover
     * gets a URL only if its local file was among the uploads.
     */
    private suspend fun uploadMediaFileList(onProgressCallback: (total: Long, progress: Long) -> Unit) {
        val mc = MediaUploader.create()
        val needUpdateMediaList = onePost.needUpdateMediaList
        val uploadContextList = needUpdateMediaList.map {
            UploadContext(it.localUri.toFile(), it.mediaType.value)
        }
        PublishUtils.getLogger().info("start upload media!  needUpdateMediaLis: ${onePost.needUpdateMediaList} \n" +
            "uploadContextList: $uploadContextList")
        val uploadSuccess = mc.upload(uploadContextList, onProgressCallback)
        if (uploadSuccess) {
            uploadContextList.forEach {
                PublishUtils.getLogger().info("upload media FileServerUrl: ${it.fileServerUrl}")
                PublishUtils.getLogger().info("upload media LocalFile: ${Uri.fromFile(it.file)}")
                needUpdateMediaList.firstOrNull { mediaInfo ->
                    mediaInfo.localUri == Uri.fromFile(it.file)
                }?.run {
                    this.remoteUri = Uri.parse(it.fileServerUrl)
                }
                onePost.cover?.let { mediaItemInfo ->
                    if (mediaItemInfo.localUri == Uri.fromFile(it.file)) {
                        mediaItemInfo.remoteUri = Uri.parse(it.fileServerUrl)
                    }
                }
                PublishUtils.getLogger().info("upload media complete!")
                PublishUtils.getLogger().info("onePost: $onePost")
            }
        } else {
            throw PublishManageException("upload media failed！")
        }
    }

    /**
     * The ratio never exceeds 1, so media is never enlarged. Landscape uses the height limit and
     * portrait or square uses the width limit, which caps the shorter side. For example, 3840x2160
     * gives a ratio of 0.5 and 1920x1080, while 1440x2560 gives 0.75 and 1080x1920. Results are
     * truncated to Int.
     */
    private fun calculateScaleSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        val originWidth = width
        val originHeight = height
        val aspectRatio = width.toFloat() / height

        val scaleRatio: Float
        //横屏
        if (aspectRatio > 1f) {
            //调高
            scaleRatio = (maxHeight / originHeight.toFloat()).coerceAtMost(1f)
        } else {
            //竖屏
            scaleRatio = (maxWidth / originWidth.toFloat()).coerceAtMost(1f)
        }

        val newWidth = originWidth * scaleRatio
        val newHeight = originHeight * scaleRatio

        return Pair(newWidth.toInt(), newHeight.toInt())
    }

    /**
     * Overwrites the stored width and height with values probed from the file, then validates the
     * item, so a video whose probe yields 0 fails here.
     */
    private fun adjustVideoSize(mediaItemInfo: PublishMediaItemInfo) {
        //获取尺寸
        PublishUtils.getLogger().info("before adjust size.  width: ${mediaItemInfo.width},  height: ${mediaItemInfo.height}")
        val videoInfo = MediaTools.getInstance()
            .getVideoInfo("com/vv51/mediatool/VideoMediaInfo", mediaItemInfo.localUri.path)

        mediaItemInfo.width = videoInfo.width
        mediaItemInfo.height = videoInfo.height
        PublishUtils.getLogger().info("get video size from video.  width: ${mediaItemInfo.width},  height: ${mediaItemInfo.height}")
        checkMediaInfo(mediaItemInfo)
    }

    /**
     * When transcoded output exists, only that output needs a remote URI and a first frame,
     * because toFileInfo sends the output in place of the source.
     */
    private fun checkRemoteUri(mediaItemInfo: PublishMediaItemInfo) {
        mediaItemInfo.trancesedInfo?.let { originMedia ->
            //需要转码的view
            if (isInvalidRemoteUri(originMedia.remoteUri)) {
                throw PublishManageException("media.trancesedInfo remoteUri is incorrect.  remoteUri: ${originMedia.remoteUri}, " +
                    " mediaItemInfo: $mediaItemInfo")
            }

            if (originMedia.mediaType == PublishMediaItemInfo.MediaType.VIDEO &&
                originMedia.firstFrame == null) {
                throw PublishManageException("media.trancesedInfo.firstFrame remoteUri is incorrect.  remoteUri: ${originMedia.remoteUri}, " +
                    " mediaItemInfo: $mediaItemInfo")
            }

        } ?: apply {
            //无需转码的view， mediaItemInfo.trancesedInfo为空
            if (isInvalidRemoteUri(mediaItemInfo.remoteUri)) {
                throw PublishManageException("media.remoteUri is incorrect.  remoteUri: ${mediaItemInfo.remoteUri}, " +
                    " mediaItemInfo: $mediaItemInfo")
            }

            if (mediaItemInfo.mediaType == PublishMediaItemInfo.MediaType.VIDEO &&
                mediaItemInfo.firstFrame == null) {
                throw PublishManageException("media.firstFrame remoteUri is incorrect.  remoteUri: ${mediaItemInfo.firstFrame?.remoteUri}, " +
                    " mediaItemInfo: $mediaItemInfo")
            }
        }
    }

    /**
     *判断uri是否有效
     * @return true无效， false有效
     */
    private fun isInvalidRemoteUri(remoteUri: Uri?): Boolean {
        if (remoteUri != null &&
            !remoteUri.toString().isBlank() &&
            ((remoteUri.scheme?.equals("http", true) == true) ||
                (remoteUri.scheme?.equals("https", true) == true))) {
            return false
        } else {
            return true
        }
    }

    /**
     * The cover must have been uploaded, or the request is not built. Cover width and height fall
     * back to 0 when absent.
     */
    private fun buildPostContent(): PostContent {
        val postType = onePost.postType.value
        val files = onePost.mediaList.map {
            it.toFileInfo()
        }
        val captions = onePost.caption
        val thumbnailMediaItemInfo = onePost.cover
        val remoteUri = thumbnailMediaItemInfo?.remoteUri
        if (remoteUri != null) {
            val thumbnail = remoteUri.toString()
            val thumbnailWidth = onePost.cover?.width ?: 0
            val thumbnailHeight = onePost.cover?.height ?: 0
            return PostContent(postType, files, captions, thumbnail, thumbnailWidth, thumbnailHeight)
        } else {
            throw PublishManageException("没有获取到文件上传后的远程地址，检查是否上传成功")
        }
    }

    /**
     * Sends the transcoded output when present, including its size, MD5 and first frame, but takes
     * the type code from the outer item. Duration is divided by 1000 as a float, so 15500 becomes
     * 15.5.
     */
    private fun PublishMediaItemInfo.toFileInfo(): FileInfo {
        val mediaItemInfo = if (trancesedInfo != null) {
            trancesedInfo!!
        } else {
            this
        }

        return FileInfo(if (mediaType.value == 1) 2 else 1,
            mediaItemInfo.remoteUri.toString(),
            mediaItemInfo.width,
            mediaItemInfo.height,
            mediaItemInfo.firstFrame?.remoteUri?.toString(),
            mediaItemInfo.firstFrame?.width,
            mediaItemInfo.firstFrame?.height,
            mediaItemInfo.duration / 1000f,
            mediaItemInfo.localUri.toFile().length(),
            FileUtil2.getMd5(mediaItemInfo.localUri.toFile())
        )
    }

    /**
     * Saves startTime as publishTime; endTime and callbacks are not part of the saved state.
     */
    fun toSaveState(): SaveState{
        return SaveState(id, onePost, state, startTime)
    }

    override fun toString(): String {
        return "PublishFlow(id='$id', onePost=$onePost, publishState=$state)"
    }


    /**
     * 发布耗时ms。 若没耗时返回-1
     */
    private fun getPublishDuration():Long{
        // For example, a start of 1000 and an end of 4500 give 3500. A run that has not finished,
        // or a start time of 0, gives -1.
        var ret = -1L
        if(endTime > startTime && startTime >0){
            ret = endTime - startTime
        }
        return ret
    }

    companion object {
        /**
         * Goes through the private constructor, so the restored flow keeps its saved state and
         * start time but has no callbacks or running job.
         */
        fun restore(publishCenter: PublishCenter, saveState: SaveState): PublishFlow {
            return PublishFlow(saveState.id, saveState.onePost, saveState.publishState, saveState.publishTime, publishCenter)
        }
    }

    /**
     * 保存状态。
     */
    data class SaveState(
        val id: String,
        val onePost: OnePost,
        val publishState: PublishState,
        val publishTime: Long
    ) : IUnProguard {

        /**
         * The null checks can only fail for instances created without Kotlin's constructor checks,
         * since the declared types are non-null.
         */
        fun isValid(): Boolean {
            return !TextUtils.isEmpty(id) && onePost != null && publishState != null
        }

    }

    enum class PublishState : IUnProguard {
        IDLE, DATA_READY, PUBLISHING, PUBLISH_COMPLETE, PUBLISH_FAILED, PUBLISH_ABANDON
    }


}
