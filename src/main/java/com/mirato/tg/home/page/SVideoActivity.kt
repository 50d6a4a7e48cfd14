/*
 * Full-screen short-video page that embeds an SVideoFragment in its container and forwards pause
 * and resume to it. initView reuses a fragment already attached to the container, which happens
 * after recreation, or creates one, then sets its title, feed parameters from the "data_id" extra
 * and back handler before adding it only if it is not yet added. The screen is kept on while
 * resumed. When the activity is pausing because it is finishing, the shared PlayerManager is
 * released.
 */
package com.mirato.tg.home.page

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import b00.PlayerManager
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.SystemUtil
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import i3.SVideoFragment
import homefeed.FeedParams
import com.vv51.mvbox.R

@StatusBarStyle(isDark = false, statusColor = "black", type = StatusBarType.PIC)
class SVideoActivity : BaseSkinActivity() {
    /**
     * Null only until initView runs in onCreate.
     */
    private var contentFragment: SVideoFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_svideo)

        initView()
    }

    private fun initView() {
        // The lookup avoids adding a second fragment when the system restores the old one.
        contentFragment = supportFragmentManager.findFragmentById(R.id.container) as? SVideoFragment ?: SVideoFragment()
        // Persian locale always gets an empty title; other locales use the bundle "title" or the
        // default video string.
        if (SystemUtil.isPersianLocale()) {
            contentFragment?.setTitle("")
        } else {
            contentFragment?.setTitle(
                intent?.getBundleExtra("bundle")?.getString("title")?:StringFormatUtil.getString(R.string.home_video))
        }
        // A missing data_id becomes an empty string passed to FeedParams.Factory.create.
        contentFragment?.setParams(FeedParams.Factory.create(intent?.getStringExtra("data_id")?:""))
        contentFragment?.setBackClickListener(this::onBackClick)
        // Fields are set on the fragment before it is committed, and a restored fragment is not
        // added again.
        if (contentFragment?.isAdded != true) {
            supportFragmentManager.beginTransaction().add(R.id.container, contentFragment!!).commit()
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        contentFragment?.onPauseContent()
        // Release happens only on finishing, so a plain pause, for example to the background,
        // keeps the player for resume.
        if (isFinishing) {
            PlayerManager.release()
        }
        // Clearing the flag on every pause lets the screen sleep while the page is not in front.
        clearKeepScreenOn()
    }

    override fun onResume() {
        super.onResume()
        contentFragment?.onResumeContent()
        // Re-added on each resume because onPause cleared it.
        keepScreenOn()
    }

    private fun keepScreenOn() {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun clearKeepScreenOn() {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun pageName(): String {
        return localClassName
    }
}
