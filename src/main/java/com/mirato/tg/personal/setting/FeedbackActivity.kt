/*
 * Lets the user write feedback of at most 800 characters and send it with login and device
 * details, and links to a feedback group web page and to log upload. onCreate wires the title
 * bar's back and submit buttons and the two links. It also adds a TextWatcher that cuts typed or
 * pasted text down to 800 characters. submitFeedback checks the trimmed text, builds an ordered
 * list of user id, text, client version tag, device type, OS version and terminal ip, asks Conf to
 * turn it into one string, and passes that to postFeedback. The page closes only when sending
 * succeeds; after a failure it stays open with the text still in it.
 */
package com.mirato.tg.personal.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.vv51.mvbox.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.vv51.base.ui.titlebar.TitleBar
import com.vv51.base.util.StringFormatUtil
import com.vv51.base.util.StringUtils
import com.vv51.mvbox.BaseSkinActivity
import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.conf.Conf
import com.vv51.mvbox.log.LogUploadActivity
import com.vv51.mvbox.login.LoginManager
import com.vv51.mvbox.util.HttpResponseChecker
import com.vv51.mvbox.util.ToastUtil2
import com.vv51.mvbox.util.sharingactivity.WebPageActivity
import network.ServiceLocator
import network.execute
import network.onFailure
import network.onSuccess
import toast.ToastBuilder
import apiservice.FeedbackApi

/**
 * 反馈页
 *
 */
@Route(path = "/personal/setting_feedback_activity", name = "反馈页")
class FeedbackActivity : BaseSkinActivity() {

    companion object {

    }

    private fun submitFeedback() {
        // Trimming comes before the checks, so text of only spaces counts as empty and is not
        // sent.
        val content = findViewById<EditText>(R.id.et).text.toString().trim()
        if (StringUtils.isEmpty(content)) {
            ToastUtil2.showToastWithDuration(
                this,
                getString(R.string.please_input_feedback_info),
                Toast.LENGTH_SHORT
            )
            return
        }
        // Same 800 limit that afterTextChanged enforces while the user types.
        if (content.length > 800) {
            ToastUtil2.showToastWithDuration(
                this,
                getString(R.string.the_character_count_exceeds),
                Toast.LENGTH_SHORT
            )
            return
        }
        val conf: Conf = getServiceProvider(Conf::class.java)
        val pLoginManager: LoginManager = getServiceProvider(LoginManager::class.java)
        // When nobody is logged in this stays the literal string with its single quotes, "'-1'".
        var pLogInUserId = "'-1'"
        if (pLoginManager.hasAnyUserLogin()) {
            pLogInUserId = pLoginManager.queryUserInfo().getStringUserId()
        }
        // A version name of "1.2.3" gives "ANDROID_1.2.3". A tag of 100 or more characters is cut
        // to its first 99.
        var pReportDate = "" + "ANDROID_" + HttpResponseChecker.getVersionName()
        if (pReportDate.length >=100) {
            pReportDate = pReportDate.substring(0,99)
        }
        val pDevType: String = HttpResponseChecker.getDeviceType(this).toString()
        val pOSVer: String = HttpResponseChecker.getSysVersion()
        val pDevId: String = HttpResponseChecker.getTerminalIp(this)
        // getReportSet receives the values in this exact order: user id, content, version tag,
        // device type, OS version, terminal ip.
        val list = mutableListOf<Any>()
        list.add(pLogInUserId)
        list.add(content)
        list.add(pReportDate)
        list.add(pDevType)
        list.add(pOSVer)
        list.add(pDevId)
        val reportSet = conf.getReportSet(list)
        postFeedback(reportSet)
    }


    private fun postFeedback(content: String) {
        ServiceLocator.create(FeedbackApi::class.java).sendFeedback(content).execute {
            it.onSuccess {
                ToastBuilder().show {
                    // The toast is attached to whichever activity the app reports as current,
                    // which need not be this page.
                    setActivity(VVApplication.getApplicationLike().currentActivity)
                    setText(StringFormatUtil.resString(R.string.personal_feedback_successful))
                    setDuration(Toast.LENGTH_SHORT)
                    setGravity(Gravity.CENTER_VERTICAL)
                }
                finish()
            }.onFailure {
                ToastBuilder().show {
                    setActivity(VVApplication.getApplicationLike().currentActivity)
                    setText(StringFormatUtil.resString(R.string.personal_feedback_failed))
                    setDuration(Toast.LENGTH_SHORT)
                    setGravity(Gravity.CENTER_VERTICAL)
                }
            }
        }
    }


    private fun onBackClicked(v: View) {
        finish()
    }

    private fun onSubmitClicked(v: View) {
        submitFeedback()
    }

    private fun onFeedbackGroupClicked(v: View) {
        // The group URL is read from Conf on each click. It is opened with an empty string and
        // true as the other arguments.
        val pUrl =
            VVApplication.getApplicationLike().serviceFactory.getServiceProvider(Conf::class.java).telegramFeedbackGroupUrl
        WebPageActivity.openWebPageWithFlag(
            this,
            pUrl, "", true
        )
    }

    private fun onLogUploadClicked(v: View) {
        LogUploadActivity.start(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.feedback_activity)
        val titleBar: TitleBar = findViewById(R.id.title_bar)
        titleBar.setTitleGravity(Gravity.START)
        // The start view acts as back and the end view as submit.
        titleBar.setStartViewClickListener(View.OnClickListener { onBackClicked(it) })
        titleBar.setEndViewClickListener(View.OnClickListener { onSubmitClicked(it) })
        val group: View = findViewById(R.id.telegram_feedback_group_tv)
        group.setOnClickListener { onFeedbackGroupClicked(it) }
        val logUpload: View = findViewById(R.id.telegram_feedback_log_upload_tv)
        logUpload.setOnClickListener { onLogUploadClicked(it) }

        val et = findViewById<EditText>(R.id.et)
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (s.length > 800) {
                    Toast.makeText(
                        applicationContext,
                        getText(R.string.the_character_count_exceeds),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Deleting from index 800 to the end keeps the first 800 characters, so a
                    // paste that reaches 805 loses its last 5. The delete runs afterTextChanged
                    // again, but the length is then 800 and nothing more happens.
                    s.delete(800, s.length)
                }
            }

        })
    }

    override fun pageName(): String = "FeedbackActivity"

}
