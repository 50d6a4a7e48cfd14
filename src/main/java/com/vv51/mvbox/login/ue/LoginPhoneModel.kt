/*
 * Drives phone sign-in: handleIntent either requests an SMS code or verifies an entered code. A
 * verified code then chains findUserByMobile, which leads to smsLogin for a found account or
 * registerByMobile otherwise. Every request observes on the Android main thread, and every path
 * ends in setState with the same uiState. The chained steps read the phone number back from that
 * state's uiIntent. Error callbacks republish the state without touching data and toast through
 * showLoginError.
 */
package com.vv51.mvbox.login.ue

import com.vv51.mvbox.VVApplication
import com.vv51.mvbox.repository.RepositoryService
import com.vv51.mvbox.repository.datasource.DataSource
import com.vv51.mvbox.repository.datasource.http.DataSourceHttpApi
import com.vv51.mvbox.repository.datasource.http.HttpApi
import com.vv51.mvbox.repository.exception.HttpResultException
import com.vv51.mvbox.util.StringUtils
import com.vv51.mvbox.util.ToastUtil2
import com.vv51.mvbox.util.mvi.CommonViewModel
import com.vv51.mvbox.R
import rx.android.schedulers.AndroidSchedulers
import ts.UserApi
import ba.UiIntent
import uistate.UiState
import network.ServiceLocator

internal class LoginPhoneModel : CommonViewModel<Any>() {
    private val service by lazy {
        ServiceLocator.getService(UserApi::class.java)
    }

    /**
     * Taken in init from the repository service's HTTP data source; the cast requires that data
     * source to implement HttpApi, and every request below goes through it.
     */
    private var httpApi: HttpApi

    init {
        val dataSource: DataSource = VVApplication.getApplicationLike().getServiceFactory()
            .getServiceProvider(RepositoryService::class.java).getDataSource(DataSourceHttpApi::class.java)
        httpApi = dataSource as HttpApi
    }

    /**
     * Precondition: any intent that is not a SendCodeIntent must be a PhoneLoginIntent, or the
     * cast throws; uiState.uiIntent must hold that same intent, since the chained helpers read the
     * phone from it.
     */
    override fun handleIntent(uiIntent: UiIntent, uiState: UiState<Any>) {
        if (uiIntent is SendCodeIntent) {
            httpApi.getCheckInPhoneSendCodeRsp(8, uiIntent.phone, null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                   // The send-code response becomes the state's data whether or not it reports
                   // success, leaving that decision to the observer.
                   uiState.data = it
                   setState(uiState)
                },
                {
                    setState(uiState)
                    showLoginError(it, R.string.phone_verify_error)
                })
        } else {
            uiIntent as PhoneLoginIntent
            httpApi.verifySmsCodeRsp(8, uiIntent.phone, uiIntent.code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only an accepted code continues to the account lookup, with no intermediate
                    // state emitted meanwhile; a rejected code is published as data.
                    if (it.isSuccess) {
                        findUserByMobile(uiState)
                    } else {
                        uiState.data = it
                        setState(uiState)
                    }
                },
                {
                    setState(uiState)
                    showLoginError(it, R.string.login_verify_sms_code_failure)
                })
        }
    }

    /**
     * Reachable only from the PhoneLoginIntent branch, because it casts uiState.uiIntent; an empty
     * string is passed as the lookup's second argument.
     */
    private fun findUserByMobile(uiState: UiState<Any>) {
        val phoneLoginIntent = uiState.uiIntent as PhoneLoginIntent
        val observable = httpApi.getFindUsersExtendByBindMobile(phoneLoginIntent.phone, "")
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if (it.isSuccess) {
                // regType 1 or 3: log in with the found user's id, otherwise register the number
                if (it.regType == 1 || it.regType == 3) {
                    // The first returned user's userId is converted to Long for smsLogin.
                    val user = it.users[0]
                    smsLogin(user.userId.toLong(), uiState)
                } else {
                    registerByMobile(uiState)
                }
            } else {
                // A failed lookup toasts the response and republishes the state without data,
                // ending the chain.
                ToastUtil2.showResponseError(it)
                setState(uiState)
            }
        },
        {
            setState(uiState)
            showLoginError(it, R.string.login_verify_sms_code_failure)
        })
    }

    private fun smsLogin(userId: Long, uiState: UiState<Any>) {
        val phoneLoginIntent = uiState.uiIntent as PhoneLoginIntent
        val observable = httpApi.smsLogin(userId, phoneLoginIntent.phone)
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
            if (it.isSuccess) {
                uiState.data = it
                setState(uiState)
            } else {
                // A toastFlag of 1 suppresses the toast of toatMsg; any other value shows it
                // before the state is republished.
                if (it.toastFlag != 1) {
                    ToastUtil2.showToast(it.toatMsg)
                }
                setState(uiState)
            }
        },
        {
            setState(uiState)
            showLoginError(it, R.string.login_verify_sms_code_failure)
        })
    }

    /**
     * Used when the lookup's regType is neither 1 nor 3; a successful registration response
     * becomes data exactly as a login response does.
     */
    private fun registerByMobile(uiState: UiState<Any>) {
        val phoneLoginIntent = uiState.uiIntent as PhoneLoginIntent
        val observable = httpApi.registerByMobileEmpty(phoneLoginIntent.phone)
            .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe({
                if (it.isSuccess) {
                    uiState.data = it
                    setState(uiState)
                } else {
                    ToastUtil2.showToast(it.toatMsg)
                    setState(uiState)
                }
            },
            {
                setState(uiState)
                showLoginError(it, R.string.login_verify_sms_code_failure)
            })
    }


    /**
     * Prefers the server's retMsg when the error is an HttpResultException with a non-empty
     * message; otherwise it shows the caller's resource, for example phone_verify_error when
     * sending a code.
     */
    private fun showLoginError(th: Throwable, errorRes: Int) {
        if (th is HttpResultException && !StringUtils.isEmpty(th.retMsg)) {
            ToastUtil2.showToast(th.retMsg)
        } else {
            ToastUtil2.showToast(errorRes)
        }
    }
}
