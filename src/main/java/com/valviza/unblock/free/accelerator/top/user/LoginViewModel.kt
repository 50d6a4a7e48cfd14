/*
 * Sends sign-up, login and account-change requests through a lazily built RequestExecutor,
 * subscribes to each on the io scheduler, and turns the answers into ReqResult values in LiveData
 * holders that screens observe. Login and account change also rewrite the user record held by
 * MmkvHelper and save it back, so later reads of cachedUser see the new name and password, plus
 * the new token and expiry after a login. Failed logins either post to loginResult or show a
 * toast, depending on the return code, and are reported to Analytics.
 */
package com.valviza.unblock.free.accelerator.top.user

import rx.Observer
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cd.Analytics
import rx.schedulers.Schedulers
import com.alibaba.fastjson.JSONObject
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.R
import com.valviza.unblock.free.accelerator.top.repository.entities.http.Rsp
import com.valviza.unblock.free.accelerator.top.repository.entities.http.UserBean
import logging.Logger
import md.StringResolver
import rc.MmkvHelper
import wc.ApiFactory
import xc.RequestExecutor

class LoginViewModel(application: Application) : AndroidViewModel(application) {

    val logger: Logger = Logger.getLogger(LoginViewModel::class.java.name)

    /**
     * Each holder is created on its first `.value` access, so the observing screen and the posting
     * callback share one instance for the life of this view model.
     */
    val loginResult: Lazy<MutableLiveData<ReqResult>> = lazy { MutableLiveData() }
    val loginStatus: Lazy<MutableLiveData<ReqResult>> = lazy { MutableLiveData() }
    val changeUserInfoResult: Lazy<MutableLiveData<ReqResult>> = lazy { MutableLiveData() }

    /**
     * Return codes that login reports through loginResult instead of a toast.
     */
    val retCode6008  = 6008
    val retCode6007 = 6007
    val retCode6006 = 6006

    /**
     * The entered name, password and isSwitch go to SignUpObserver with the request; this method
     * returns without waiting for the answer.
     */
    fun signUp(username: String, password: String, isSwitch: Boolean) {
        requestExecutor.value.request(Rsp::class.java, requestExecutor.value.api().signUp(username, password))
            .subscribeOn(Schedulers.io())
            .subscribe(SignUpObserver(this, username, password, isSwitch))
    }

    fun login(username: String, password: String, isSwitch: Boolean) {
        requestExecutor.value.request(UserBean::class.java, requestExecutor.value.api().login(username, password))
            .subscribeOn(Schedulers.io())
            .subscribe(object : Observer<Any?> {
                override fun onCompleted() {
                    logger.info("onCompleted")
                }

                // A null error is ignored; otherwise the failure gets the generic login-failed
                // toast and an Analytics report under the entered user name.
                override fun onError(error: Throwable?) {
                    if(error == null) return
                    logger.error(error.message)
                    showToast(R.string.login_failed)
                    cd.Analytics.logError(username, error.message)
                }

                override fun onNext(`object`: Any?) {
                    val userBean = `object` as UserBean? ?: let{
                        logger.error("login fail, userBean is null")
                        showToast(R.string.login_failed)
                        cd.Analytics.logError(username, "userBean is null")
                        return
                    }
                    if( ! userBean.isSuccess) {
                        logger.error("login fail, retCode: ${userBean.retCode}, retMsg: ${userBean.retMsg}" +
                                ", toatMsg: ${userBean.toatMsg}")
                        // Codes 6007 and 6008 pass toatMsg to loginResult, for example 6007 gives
                        // ReqResult(false, toatMsg); any other code only shows that message as a
                        // toast, so the observer hears nothing.
                        when (userBean.retCode) {
                            retCode6007 -> {
                                loginResult.value.value = ReqResult(false, userBean.toatMsg)
                            }
                            retCode6008 -> {
                                loginResult.value.value = ReqResult(false, userBean.toatMsg)
                            }
                            else -> {
                                Toast.makeText(getApplication(), userBean.toatMsg, Toast.LENGTH_LONG).show()
                            }
                        }
                        cd.Analytics.logError(username, "retCode:${userBean.retCode} retMsg:${userBean.retMsg}")
                        return
                    }
                    // The previous name and id are read before the cached record is overwritten
                    // below, because the same object is changed in place; reading them later would
                    // report the new account as the original.
                    val cachedUser = MmkvHelper.cachedUser
                    // log analytics event
                    val userId = userBean.result!!.userID.toString()
                    val oriUserName = cachedUser.result!!.username
                    val oriUserId = cachedUser.result!!.userID.toString()
                    if (Analytics.tracker != null) {
                        val properties = JSONObject()
                        properties.put("userId", userId)
                        properties.put("userName", username)
                        properties.put("isSuccess", true)
                        properties.put("isSwitch", isSwitch)
                        properties.put("oriUserName", oriUserName)
                        properties.put("oriUserId", oriUserId)
                        Analytics.tracker?.track("sign-in", properties)
                    }
                    // save locally
                    cachedUser.let{
                        it.result!!.userID = userBean.result!!.userID
                        it.result!!.tokenID = userBean.result!!.tokenID
                        it.result!!.username = username
                        it.result!!.password = password
                        it.result!!.expireTime = userBean.result!!.expireTime
                        it.result!!.forbidden = userBean.result!!.forbidden
                        it.result!!.hasInit = userBean.result!!.hasInit
                    }
                    MmkvHelper.saveUser(cachedUser)
                    // return success
                    loginResult.value.value = ReqResult(true, "")
                }
            })
    }

    /** Changes the stored user's name and password on the server; the answer goes to changeUserInfoResult. */
    fun changeUserInfo(username: String, password: String, isSwitch: Boolean) {
        requestExecutor.value.request(Rsp::class.java, requestExecutor.value.api().changeUserInfo(username, password))
            .subscribeOn(Schedulers.io())
            .subscribe({ rsp ->
                if (rsp.isSuccess) {
                    // On success only the name and password in the cached record change; token and
                    // expiry stay as they were.
                    val cachedUser = MmkvHelper.cachedUser
                    cachedUser.result!!.username = username
                    cachedUser.result!!.password = password
                    MmkvHelper.saveUser(cachedUser)
                    changeUserInfoResult.value.value = ReqResult(true, "")
                } else {
                    // The message prefers toatMsg, then retMsg, and falls back to an empty string
                    // when both are null.
                    changeUserInfoResult.value.value = ReqResult(false, rsp.toatMsg ?: rsp.retMsg ?: "")
                }
            }, { error ->
                logger.error(error.message)
                changeUserInfoResult.value.value = ReqResult(false, error.message.orEmpty())
            })
    }

    /**
     * Resolved on first use from the application's ApiFactory service, so the first request pays
     * for the lookup and later ones reuse it.
     */
    private val requestExecutor: Lazy<RequestExecutor> = lazy {
        AcceleratorApplication.instance.coreConfig
            .getService(ApiFactory::class.java).requestExecutor() as RequestExecutor
    }


    private fun showToast(resId: Int) {
        val content = StringResolver.getString(resId)
        Toast.makeText(getApplication(), content, Toast.LENGTH_LONG).show()
    }

    /**
     * msg is empty on success and carries the server or error text on failure.
     */
    data class ReqResult(val succeed: Boolean, val msg: String)

}
