package com.mirato.tg.publish.pages.mainpage.publishmanage

import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Handler
import android.os.Looper
import appcontext.AppContextProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.vv51.base.data.PostEntity
import logging.Logger
import java.io.File
import java.io.FileOutputStream

/**
 * The photo feed's publish flows: each has a work folder for its processed files; the flows not yet
 * published are saved (as [PublishFlow.SaveState]) and loaded again on the next start, once the
 * application's services exist.
 */
class PublishCenter private constructor() {

    private val flows = LinkedHashMap<String, PublishFlow>()

    fun onPublishStart(flow: PublishFlow) {
        logger.info("onPublishStart ${flow.id}")
        synchronized(flows) { flows[flow.id] = flow }
        save()
    }

    fun onPostCreated(post: PostEntity) {
        logger.info("onPostCreated ${post.insPostId}")
    }

    fun onPublishSuccess(post: PostEntity) {
        logger.info("onPublishSuccess ${post.insPostId}")
    }

    /** A published or abandoned flow: forgotten, with its work folder. */
    fun removeFlow(flow: PublishFlow) {
        synchronized(flows) { flows.remove(flow.id) }
        getWorkDir(flow).deleteRecursively()
        save()
    }

    fun getWorkDir(flow: PublishFlow): File = File(rootDir(), flow.id).apply { mkdirs() }

    private fun save() {
        val states = synchronized(flows) { flows.values.map { it.toSaveState() } }
        File(rootDir(), SAVE_FILE).writeText(gson.toJson(states))
    }

    private fun load() {
        val file = File(rootDir(), SAVE_FILE)
        if (!file.exists()) return
        val type = object : TypeToken<List<PublishFlow.SaveState>>() {}.type
        val states: List<PublishFlow.SaveState> = gson.fromJson(file.readText(), type) ?: emptyList()
        synchronized(flows) {
            states.filter { it.isValid() }.forEach { flows[it.id] = PublishFlow.restore(this, it) }
        }
    }

    companion object {
        private val logger = Logger.create(PublishCenter::class.java)
        private const val SAVE_FILE = "flows.json"
        private val instance = PublishCenter()
        private val gson: Gson = GsonBuilder()
            .registerTypeHierarchyAdapter(Uri::class.java, UriTypeAdapter())
            .registerTypeAdapter(Matrix::class.java, MatrixTypeAdapter())
            .create()
        private val mainHandler = Handler(Looper.getMainLooper())
        private val afterLoaded = mutableListOf<() -> Unit>()
        private var loaded = false

        private fun rootDir(): File = File(AppContextProvider.getContext().filesDir, "publish").apply { mkdirs() }

        /** Loads the flows saved by the last run (off the main thread), then runs what waited for them. */
        @JvmStatic
        fun onServiceCreated() {
            logger.info("onServiceCreated")
            Thread {
                try {
                    instance.load()
                } catch (e: Exception) {
                    logger.error("load publish flows failed: $e")
                }
                mainHandler.post {
                    loaded = true
                    afterLoaded.forEach { it() }
                    afterLoaded.clear()
                }
            }.start()
        }

        /** [action] on the main thread once the saved flows are loaded (now, when they are). */
        @JvmStatic
        fun runAfterLoaded(action: () -> Unit) {
            if (loaded) action() else afterLoaded.add(action)
        }

        /** The flows not published yet (failed, waiting or running), oldest first. */
        @JvmStatic
        fun getUnCompleteList(): List<PublishFlow> = synchronized(instance.flows) {
            instance.flows.values.filter {
                it.state != PublishFlow.PublishState.PUBLISH_COMPLETE && it.state != PublishFlow.PublishState.PUBLISH_ABANDON
            }
        }

        /** Whether a flow is being published now. */
        @JvmStatic
        fun isPublishing(): Boolean = synchronized(instance.flows) {
            instance.flows.values.any { it.state == PublishFlow.PublishState.PUBLISHING }
        }

        /** The cropped picture of [flow] as a JPEG in its work folder. */
        @JvmStatic
        fun saveCropBitmap(flow: PublishFlow, bitmap: Bitmap): Uri {
            val file = File(instance.getWorkDir(flow), "crop_${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
            return Uri.fromFile(file)
        }
    }
}
