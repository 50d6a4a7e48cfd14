/*
 * Drives the About screen. onCreate fills in the title and version name, then gives each tappable
 * row an AboutItemClickListener built from this activity and its own flag from 0 to 4. Upload-log
 * state from AboutViewModel and results from an AppUpdateChecker are both observed through
 * AboutUpdateObserver, with flag 0 or 1 telling them apart. handleUploadLogState turns a state
 * constant into button, progress and text changes, or a toast.
 */
package com.valviza.unblock.free.accelerator.top.about

import about.listeners.AboutItemClickListener
import about.listeners.AboutLongClickListener
import about.listeners.AboutUpdateObserver
import about.listeners.AppUpdateChecker
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.valviza.unblock.free.accelerator.top.BaseFragmentActivity
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.databinding.ActivityAboutBinding
import logging.Logger
import settings.AppSettings
import toast.SafeToast
import com.vv51.mvbox.util.ResourceUtil
import app.network.VersionUtil

/**
 * 关于页面
 */
class AboutActivity : BaseFragmentActivity() {

    private val logger = Logger.getLogger(this::class.java.name)

    /**
     * Created on first access, which is the setContentView call in onCreate; the layout is
     * inflated with no parent.
     */
    val binding by lazy {
        ActivityAboutBinding.bind(
            layoutInflater.inflate(R.layout.activity_about, null, false)
        )
    }
    val viewModel by viewModels<AboutViewModel>()

    val handler = Handler()

    @JvmField
    var versionChecker: AppUpdateChecker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.actionbarLayout.tvTitle.text =
            ResourceUtil.getString(R.string.menu_about)
        binding.actionbarLayout.ivBack.setOnClickListener(
            AboutItemClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        binding.tvVersionName.text = VersionUtil.getVersionName(this)

        binding.tvVersionName.setOnLongClickListener(AboutLongClickListener(this))
        binding.flVersionUpdate.setOnClickListener(
            AboutItemClickListener(
                this,
                3
            )
        )

        binding.flPrivacy.setOnClickListener(
            AboutItemClickListener(
                this,
                2
            )
        )
        binding.flServiceTerms.setOnClickListener(
            AboutItemClickListener(
                this,
                1
            )
        )

        binding.flLogUploadAction.setOnClickListener(
            AboutItemClickListener(
                this,
                4
            )
        )
        viewModel.uploadLogStateLiveData.observe(this, AboutUpdateObserver(this, 0))

        versionChecker = AppUpdateChecker()
        // The observer is attached before checkForUpdate starts, and it uses flag 1 where the
        // upload-state observer uses 0.
        versionChecker!!.updateResult.observe(this, AboutUpdateObserver(this, 1))
        versionChecker!!.checkForUpdate(this, false)

        // Starts the upload row in its reset look: enabled, default colour and text, and progress
        // 100.
        handleUploadLogState(AboutViewModel.LOG_UPLOAD_STATE_DEFAULT)

        if (AppSettings.instance.isLogUpdateHidden()) {
            // INVISIBLE hides the row but keeps its space in the layout, unlike GONE.
            binding.rlLogVersionUpdate.visibility = View.INVISIBLE
        } else {
            binding.rlLogVersionUpdate.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending callback and message on handler, so nothing it queued
        // runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 is handled.
        if (requestCode == 2) {
            val checker = versionChecker!!
            checker.logger.log("updateResult result $resultCode")
            // Any result other than RESULT_OK clears the pending update result
            if (resultCode != Activity.RESULT_OK) {
                // postValue hands null to the main thread, so the updateResult observer sees it
                // after this method returns rather than during it.
                checker.updateResult.postValue(null)
            }
        }
    }

    fun handleUploadLogState(state: Int) {
        logger.log("handleUploadLogState:state${state}")
        // DEFAULT (1) has no branch of its own, so it goes to else, as does any unlisted value
        // such as 0.
        when (state) {
            AboutViewModel.LOG_UPLOAD_STATE_START -> {
                // Only disables the action; the text and progress stay as they were until another
                // state arrives.
                binding.flLogUploadAction.isEnabled = false
            }
            AboutViewModel.LOG_UPLOAD_STATE_PROGRESS -> {
                // Resets the bar to 0 and shows the progress string formatted with 0, in white.
                binding.lpiUploadLog.progress = 0
                binding.tvUploadProgress.setTextColor(
                    ResourceUtil.getColor(
                        R.color.white
                    )
                )
                binding.tvUploadProgress.text = String.format(
                    ResourceUtil.getContext().getString(R.string.upload_log_progress), 0
                )
            }
            // FAIL and SUCCESS only show a toast and leave the button's enabled flag unchanged.
            AboutViewModel.LOG_UPLOAD_STATE_FAIL -> {
                val msg = ResourceUtil.getString(R.string.upload_log_fail)
                SafeToast.makeText(this, msg, Toast.LENGTH_SHORT).toast.show()

            }

            AboutViewModel.LOG_UPLOAD_STATE_SUCCESS -> {
                val msg = ResourceUtil.getString(R.string.upload_log_success)
                SafeToast.makeText(this, msg, Toast.LENGTH_SHORT).toast.show()
            }
            else -> {
                // Reset look: re-enables the action, restores the colour and the upload prompt,
                // and fills the bar to 100.
                binding.flLogUploadAction.isEnabled = true
                binding.tvUploadProgress.setTextColor(
                    ResourceUtil.getColor(
                        R.color.color_112A27
                    )
                )
                binding.tvUploadProgress.text = ResourceUtil.getString(R.string.log_now_upload)
                binding.lpiUploadLog.progress = 100
            }
        }
    }

    companion object {

        /**
         * Flag given to the back button's listener; the other rows pass literal flags 1 to 4.
         */
        const val DEFAULT_FLAG = 0
    }
}
