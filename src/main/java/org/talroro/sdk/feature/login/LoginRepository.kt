/*
 * Wraps three login calls on RemoteApiClient: password, guest and SSO. Each call runs on the Rx io
 * scheduler and is observed on the Android main thread. Every outcome becomes one call on the
 * registered LoginCallback. setLoginResponseInterface must be called before any login method,
 * because the callback is lateinit and a result arriving before it is set would throw.
 */
package org.talroro.sdk.feature.login

import android.content.Context
import org.talroro.sdk.restapi.model.LogInBody
import org.talroro.sdk.restapi.model.LogInResponse
import org.talroro.sdk.restapi.model.SSOLoginBody
import rx.SingleSubscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import GarroNia.OPEN_BRACE.LoginCallback
import GarroNia.OPEN_BRACE.RemoteApiClient

class LoginRepository(context: Context) {
    private lateinit var loginResponseInterface: LoginCallback
    private val cloudService: RemoteApiClient = RemoteApiClient.getInstance(context)
    /**
     * In password login, a successful response carrying this code is passed on with only the token
     * and a null user.
     */
    private val SUCCESS_CODE_RESPONSE = 1015

    fun setLoginResponseInterface(loginResponseInterface: LoginCallback) {
        this.loginResponseInterface = loginResponseInterface
    }

    /**
     * Maps each response to one callback. If error is false and code is 1015, it calls
     * onLoginResponse(1015, null, token). If error is false with another code, it calls
     * onLoginResponse(code, user, null). A null body, or one with error set, goes to onLoginError.
     */
    fun login(logInBody: LogInBody) {
        cloudService.logInWithPassword(logInBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleSubscriber<LogInResponse?>() {
                override fun onSuccess(logInResponse: LogInResponse?) {
                    if (logInResponse != null && !logInResponse.error && logInResponse.code == SUCCESS_CODE_RESPONSE) {
                        val token: String =logInResponse.data.token
                        loginResponseInterface.onLoginResponse(logInResponse.code,null,token)
                    } else {
                        if (logInResponse != null && !logInResponse.error) {
                            val model = logInResponse.data.user
                            loginResponseInterface.onLoginResponse(logInResponse.code,model,null)
                        } else {
                            // Reports the first item of the response's message, or "Empty response
                            // body" when there is no body or no message.
                            loginResponseInterface.onLoginError(logInResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                        }
                    }
                }

                override fun onError(error: Throwable?) {
                    // Transport or parsing failures pass on their message, which may be null.
                    loginResponseInterface.onLoginError(error?.message)
                }
            })
    }

    /**
     * Sends a body with blank email and password and keep_login "0" through logIn. It has no 1015
     * branch, so the user is passed on with whatever code comes back.
     */
    fun guestLogin() {
        val logInBody = LogInBody()
        logInBody.email_id = ""
        logInBody.password = ""
        logInBody.keep_login = "0"
        logInBody.token = "string"
        cloudService.logIn(logInBody).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleSubscriber<LogInResponse?>() {
                override fun onSuccess(logInResponse: LogInResponse?) {
                    if (logInResponse != null && !logInResponse.error) {
                        val model = logInResponse.data.user
                        loginResponseInterface.onLoginResponse(logInResponse.code,model,null)
                    } else {
                        loginResponseInterface.onLoginError(logInResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(error: Throwable?) {
                    loginResponseInterface.onLoginError(error?.message)
                }
            })
    }

    /**
     * Only team_url goes into the body. The token is passed to ssoLogInSingle as a separate
     * argument, and results are mapped as in guestLogin.
     */
    fun ssoLogin(teamUrl: String,token: String) {
        val ssoLoginBody = SSOLoginBody()
        ssoLoginBody.team_url = teamUrl
        cloudService.ssoLogInSingle(ssoLoginBody,token).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleSubscriber<LogInResponse?>() {
                override fun onSuccess(logInResponse: LogInResponse?) {
                    if (logInResponse != null && !logInResponse.error) {
                        val model = logInResponse.data.user
                        loginResponseInterface.onLoginResponse(logInResponse.code,model,null)

                    } else {
                        loginResponseInterface.onLoginError(logInResponse?.message?.firstOrNull()?.toString() ?: "Empty response body")
                    }
                }

                override fun onError(error: Throwable?) {
                    loginResponseInterface.onLoginError(error?.message)
                }
            })


    }
}
