/*
 * Welcome screen shown after an account is registered and completed. It displays the image passed
 * in the "data" extra, or the session user's avatar when that extra is absent. After three seconds
 * it posts WELCOME_FINISHED and closes itself. A screen restored from saved state closes
 * immediately, without showing anything or posting the event.
 */
package com.mirato.tg.personal.edit

import android.os.Bundle
import android.widget.TextView
import com.vv51.mvbox.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.mirato.tg.personal_space.databinding.ActivityWelcomeAccountBinding
import com.vv51.base.util.StringFormatUtil
import com.vv51.imageloader.ImageLoader2
import com.vv51.mvbox.BaseMviActivity
import com.vv51.mvbox.util.statusbar.StatusBarStyle
import com.vv51.mvbox.util.statusbar.StatusBarType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import s9.EventCenter2
import s9.EventCodes
import session.UserSession

/**
 * 注册和完善信息之后的欢迎页
 */
@Route(path = "/personal/welcome_newaccount_activity")
@StatusBarStyle(isDark = true, changHeightViewId = ["space"], type = StatusBarType.PIC)
class WelcomeAccountActivity : BaseMviActivity() {

    private lateinit var binding: ActivityWelcomeAccountBinding
    /**
     * Held so onDestroy can cancel the countdown.
     */
    private var countdownJob: Job? = null

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {//从最近任务恢复
            finish()
            return
        }
        binding = ActivityWelcomeAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)
        findViewById<TextView>(R.id.tv_welcome).text = StringFormatUtil.getString(R.string.welcome_lifegram)
        //配图
        if (intent.extras != null && intent.extras!!.containsKey("data")) {
            intent.extras!!.getString("data").let { img ->
                if (img != "") {
                    ImageLoader2.loadImage(binding.imageIv, img)
                }
            }
        } else {
            // Requires a logged-in session user, because photo1 is read through a non-null
            // assertion.
            ImageLoader2.loadAvatar(
                binding.imageIv,
                UserSession.getUserInfo()!!.photo1,
            )
        }
        // 3秒倒计时
        countdownJob = CoroutineScope(Dispatchers.Main).launch {
            delay(3000L)
            EventCenter2.getInstance().post(EventCodes.WELCOME_FINISHED)
            finish()
        }
    }

    override fun pageName(): String = "welcomeAccount"

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops the event from being posted after the screen has already closed,
        // for example when the user leaves within the three seconds.
        countdownJob?.cancel()
    }
}
