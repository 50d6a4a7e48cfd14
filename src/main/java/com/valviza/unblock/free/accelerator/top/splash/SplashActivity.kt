/*
 * Shows the splash screen: it records launch statistics, shows the private statement, starts
 * remote config once, then opens MainActivity with any deep-link data attached. onCreate updates
 * the stored launch counters and seeds the privateStatement LiveData, whose observer is
 * PrivateStatementHandler. initServices is guarded so it runs only once; it starts remote config
 * unless ForbiddenChecker blocks it, then decides when navigateToMain runs. navigateToMain copies
 * either the webURL query value or the decoded params account into the MainActivity intent, then
 * finishes the splash.
 */
package com.valviza.unblock.free.accelerator.top.splash

import adapter.ListenerAdapter
import adapter.ObserverAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import checker.ForbiddenChecker
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.main.MainActivity
import com.belvetec.ang.dto.SchemeVipAccount
import com.belvetec.ang.dto.VipAccount
import logging.Logger
import loghub.LogHolder as LogManager
import logimpl.Logger2 as LogPrinter
import remoteconfig.FetchContinuation
import remoteconfig.RemoteConfigCallback
import remoteconfig.RemoteConfigFailureListener
import remoteconfig.RemoteConfigSettingsBlock
import tracking.EventTracker
import settings.AppSettings
import startup.StartupManager
import statement.PrivateStatementHandler
import java.util.Calendar
import java.util.Date
import java.util.Objects
import java.util.Timer
import kotlin.concurrent.schedule

class SplashActivity : BaseFragmentActivity() {
    /**
     * Resolved lazily by getViewModel, so the view model is created on first access.
     */
    private val viewModelDelegate: Lazy<SplashViewModel> = viewModels()
    val logger = Logger.forName(SplashActivity::class.java.name)
    /**
     * When false, initServices navigates after a fixed delay; when true, it navigates right away
     * only if pendingNavigate is also set.
     */
    var canNavigate = false
    var servicesStarted = false
    var pendingNavigate = false
    var ownsAppRelease = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Throws NullPointerException if the startup singleton is null.
        Objects.requireNonNull(StartupManager.getInstance())
        findViewById<View>(R.id.iv_bottom).visibility = View.GONE
        val mHelper = AppSettings.instance
        // With no stored value this is epoch 0, which falls in a different year from now, so the
        // day counter below goes from 0 to 1 on first launch.
        val before = Date(mHelper.mmkv.value?.decodeLong("launch_time_last", 0L) ?: 0L)

        val calendarBefore = Calendar.getInstance()
        calendarBefore.time = before

        val calendarNow = Calendar.getInstance()
        val nowL = System.currentTimeMillis()
        val now = Date(nowL)
        calendarNow.time = now

        //如果上次启动和本次启动不再同一天
        val isSameYear = calendarBefore.get(Calendar.YEAR) == calendarNow.get(Calendar.YEAR)
        // Both fields are compared because the same DAY_OF_YEAR in different years is a different
        // day.
        val isSameDay = calendarBefore.get(Calendar.DAY_OF_YEAR) == calendarNow.get(Calendar.DAY_OF_YEAR)
        if (!isSameYear || !isSameDay) {
            mHelper.mmkv.value?.encode(
                "launch_app_day",
                (mHelper.mmkv.value?.decodeInt("launch_app_day", 0) ?: 0) + 1
            )
        }

        val time = System.currentTimeMillis()
        // Stored after the day check, so the check always compares against the previous launch,
        // not this one.
        mHelper.mmkv.value?.encode("launch_time_last", time)

        // Defaults to true when nothing is stored or storage is unavailable.
        getViewModel().privateStatement.value =
            mHelper.mmkv.value?.decodeBool("private_statement", true) ?: true
        val statementHandler = PrivateStatementHandler(this)
        getViewModel().privateStatement.observe(this, ObserverAdapter(statementHandler, 18))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (ownsAppRelease) {
            AcceleratorApplication.release()
        }
    }

    override fun initServices() {
        // Makes repeated calls a no-op, so remote config and the navigation timer start only once.
        if (servicesStarted) return
        servicesStarted = true
        val recorder = LogManager.config
        (recorder.printer as LogPrinter).log(logger.tag, "onServiceCreated")
        val forbiddenChecker = ForbiddenChecker.instance
        if (forbiddenChecker.isForbidden()) {
            (recorder.printer as LogPrinter).log(ForbiddenChecker.logger.tag, "initHttpApiRequest isForbidden")
        } else {
            val firebaseInstance = Firebase.remoteConfig
            val configSettings = remoteConfigSettings(RemoteConfigSettingsBlock.instance)
            firebaseInstance.setConfigSettingsAsync(configSettings)
            // The locally stored auto_upload_log flag becomes the remote default, so it stays in
            // effect until a fetched value replaces it.
            val hiddenLogEnabled =
                AppSettings.instance.mmkv.value?.decodeBool("auto_upload_log", false) ?: false
            val defaults = HashMap<String, Any>()
            defaults["auto_upload_log"] = hiddenLogEnabled
            firebaseInstance.setDefaultsAsync(defaults)
            firebaseInstance.fetchAndActivate()
                .continueWith(FetchContinuation.instance)
                .addOnSuccessListener(ListenerAdapter(RemoteConfigCallback(firebaseInstance), 1))
                .addOnFailureListener(RemoteConfigFailureListener.instance)
            // Marked initialized only when the fetch was started, not in the forbidden branch.
            forbiddenChecker.setInitialized(true)
        }
        if (canNavigate) {
            if (pendingNavigate) navigateToMain()
        } else {
            val timer = Timer()
            // java.util.Timer runs this on its own background thread after 2000 ms; cancelling it
            // lets that thread end.
            timer.schedule(2000) {
                timer.cancel()
                navigateToMain()
            }
        }
    }

    fun handleSchemeParams(it: Intent) {
        // Reads the activity's launch intent, not the parameter, which only receives the extra.
        val data: Uri? = intent.data
        val params = data?.getQueryParameter("params")
        if (params != null) {
            // the parameter is a hex string of UTF-8 bytes
            val bb = params.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
            val s = String(bb, Charsets.UTF_8).replace("blog.cloudflare.com", "")

            val gson = Gson()
            // Malformed JSON throws and is caught by navigateToMain; empty input gives null, so no
            // extra is added.
            val account = gson.fromJson(s, SchemeVipAccount::class.java)
            val userId = account?.userid
            val password = account?.pwd
            logger.info("userId : $userId")
            logger.info("password : ${if (password != null) "******" else null}")
            val schemeUri = intent.data

            EventTracker.track(
                "vip-sign-in-scheme",
                com.alibaba.fastjson.JSONObject().also {
                    // The query is cleared, so the encoded params are not sent with the event.
                    it["scheme"] = schemeUri?.buildUpon()?.clearQuery()?.build()?.toString() ?: ""
                })

            // The extra is added only when both fields are present.
            if (userId != null && password != null) {
                it.putExtra(
                    "vip_data",
                    VipAccount(userId, password)
                )
            }
        }
    }

    fun getViewModel() = viewModelDelegate.value

    fun navigateToMain() {
        val recorder = LogManager.config
        (recorder.printer as LogPrinter).log(logger.tag, "gotoMainActivity")
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("from", 1)
        try {
            if (this.intent.data != null) {
                val scheme = this.intent.scheme
                val host = this.intent.data?.host
                logger.info("scheme : $scheme")
                logger.info("host : $host")
                val webUrl = this.intent.data?.getQueryParameter("webURL") ?: ""
                // A webURL value takes priority, so params is decoded only when webURL is missing
                // or empty.
                if (webUrl.isNullOrEmpty()) {
                    handleSchemeParams(intent)
                } else {
                    intent.putExtra(
                        "web_url", webUrl
                    )
                    logger.info("webUrl : $webUrl")
                }
            }
        } catch (e: Exception) {
            logger.error(Log.getStackTraceString(e))
        }
        startActivity(intent)
        // Finishing removes the splash from the back stack.
        finish()
    }

    companion object {
        const val NO_VALUE = 0
    }
}
