/*
 * Runs VIP sign-in and membership-status requests through a RequestExecutor taken from the
 * application's core config, and publishes the outcomes through two LiveData values. login sends
 * the credentials. On a successful response with a token, it stores the token and user ID in MMKV,
 * sets loginSuccess and vipStatus to true, starts a status query and records a sign-in event.
 * Errors from the request stream or failures reported by the server are logged and sent to
 * Analytics, and server-side failures also show a toast. The executor and both LiveData objects
 * are built lazily by the provider objects.
 */
package com.valviza.unblock.free.accelerator.top.vip

import cd.Analytics
import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.valviza.unblock.free.accelerator.top.AcceleratorApplication
import com.valviza.unblock.free.accelerator.top.repository.entities.http.VipLoginBean
import com.valviza.unblock.free.accelerator.top.repository.entities.http.VipStatusBean
import xc.RequestExecutor
import logging.Logger
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers.mainThread
import wc.ApiFactory
import rc.MmkvHelper

class VipLoginViewModel(application: Application) : AndroidViewModel(application) {

    val logger = Logger.create(javaClass.name)

    /**
     * Being lazy, the service lookup in AcceleratorApplication runs on the first request, not when
     * the view model is constructed.
     */
    val apiService: Lazy<RequestExecutor> = lazy(ApiServiceProvider)
    val loginSuccess: Lazy<MutableLiveData<Boolean>> = lazy(LoginResultProvider)
    val vipStatus: Lazy<MutableLiveData<Boolean>> = lazy(VipStatusProvider)

    fun login(userId: String, password: String) {
        val subscriber = object : Subscriber<VipLoginBean?>() {
            override fun onCompleted() {
                logger.info("onCompleted")
            }

            // Stream errors show no toast and leave loginSuccess unset, and a null throwable is
            // dropped without logging.
            override fun onError(e: Throwable?) {

                e?.let {
                    logger.info(e.message)
                    // \u57cb\u70b9
                    Analytics.trackSignInFailure(userId, e.message)
                }

            }

            override fun onNext(vipLoginBean: VipLoginBean?) {
                vipLoginBean?.let {
                    // There are three outcomes: success with a token, success without one, and a
                    // server failure carrying retCode and retMsg.
                    if (it.isSuccess) {
                        val vipToken = it.result?.vipToken
                        if (vipToken != null) {
                            // If mmkv() returns null, the token and user ID are not stored, yet
                            // loginSuccess and vipStatus are still set to true.
                            MmkvHelper.mmkv()?.encode("VIP_TOKEN", vipToken)

                            MmkvHelper.mmkv()?.encode("VIP_USER_ID", userId)

                            // setValue must run on the main thread, which the
                            // observeOn(mainThread()) in login arranges for this callback.
                            loginSuccess.value.value = true
                            vipStatus.value.value = true

                            // \u767b\u5f55\u6210\u529f\u4e4b\u540e\u8bf7\u6e96\u4f1a\u5458\u63a5\u53e3
                            apiService.value.execute(VipStatusBean::class.java, apiService.value.api().vipStatus())
                                .subscribe(VipStatusSubscriber(this@VipLoginViewModel))

                            // \u57cb\u70b9
                            Analytics.tracker?.let { tracker ->
                                val obj = JSONObject()
                                obj.put("userId", userId)
                                obj.put("isSuccess", true)
                                tracker.track("sign-in", obj)
                            }

                        } else {
                            // A successful response without a token counts as a failure: no
                            // LiveData changes and no status query is made.
                            logger.info("vip token is null")
                            Toast.makeText(getApplication<Application>(), "vip token is null", Toast.LENGTH_LONG).show()
                            // \u57cb\u70b9
                            Analytics.trackSignInFailure(userId, "vip token is null")
                        }
                    } else {
                        logger.info("login fail, retCode : ${it.retCode}, retMsg : ${it.retMsg}")
                        Toast.makeText(getApplication<Application>(), it.retMsg, Toast.LENGTH_LONG).show()
                        // \u57cb\u70b9
                        Analytics.trackSignInFailure(userId, it.retMsg)
                    }
                }
            }

        }
        // api().login builds the request and execute runs it. observeOn moves onNext and onError
        // to the main thread, which the toasts and LiveData writes need.
        apiService.value.execute(VipLoginBean::class.java, apiService.value.api().login(userId, password))
            .observeOn(mainThread()).subscribe(subscriber)
    }

    /** Asks the server whether the signed-in VIP user is a member; the answer goes to vipStatus. */
    fun queryVipStatus() {
        apiService.value.execute(VipStatusBean::class.java, apiService.value.api().vipStatus())
            .observeOn(mainThread()).subscribe(VipStatusSubscriber(this))
    }

    /**
     * Each provider is a Function0 handed to lazy(), whose default synchronized mode creates the
     * instance once, even if it is first read from two threads.
     */
    object LoginResultProvider : Function0<MutableLiveData<Boolean>> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

    object ApiServiceProvider : Function0<RequestExecutor> {
        override fun invoke(): RequestExecutor {
            // If the config returns another type, these casts throw ClassCastException on the
            // first use of apiService.
            return (AcceleratorApplication.instance.coreConfig.getService(ApiFactory::class.java) as ApiFactory)
                .requestExecutor() as RequestExecutor
        }
    }

    /**
     * It is a separate instance from loginSuccess, so membership observers are not notified of
     * sign-in results alone.
     */
    object VipStatusProvider : Function0<MutableLiveData<Boolean>> {
        override fun invoke(): MutableLiveData<Boolean> {
            return MutableLiveData()
        }
    }

}
