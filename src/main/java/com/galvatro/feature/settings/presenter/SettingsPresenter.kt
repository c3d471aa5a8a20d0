/*
 * Connects the settings view to three use cases: profile update, onboarding data fetch and user
 * deletion. Each action starts its use case with a fresh inner subscriber. That subscriber's
 * callbacks pass the result to the attached view, and on error they pass null or false instead.
 * All view calls are null-safe, so results that arrive before setView, or with no view set, are
 * dropped silently. unsubscribe cancels the work of all three use cases together.
 */
package com.galvatro.feature.settings.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData
import com.galvatro.domain.feature.user.interactor.DeleteUser
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.settings.view.SettingsView
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class SettingsPresenter @Inject constructor(
    @Named("updateProfileInfo") mUpdateProfileInfo: UpdateProfileInfo?,
    mGetOnBoardingInitialDataUseCase: GetOnBoardingInitialData?,
    mDeleteUserUseCase: DeleteUser?
) {
    /**
     * Stays null until setView; while null, every view call below does nothing.
     */
    private var view: SettingsView? = null
    /**
     * The use case fields are nullable, so an action whose use case was not injected does nothing
     * and no callback fires.
     */
    private val updateProfileInfoUseCase: UpdateProfileInfo? = mUpdateProfileInfo
    private val getOnBoardingInitialDataUseCase: GetOnBoardingInitialData? = mGetOnBoardingInitialDataUseCase
    private val deleteUserUseCase: DeleteUser? = mDeleteUserUseCase


    fun setView(view: SettingsView) {
        this.view = view
    }

    @Suppress("unused")
    fun onStop() {
    }

    @Suppress("unused")
    fun onStart() {
    }

    /**
     * Loading is shown first; both callbacks of UpdateProfileInfoSubscriber hide it, whether the
     * update succeeds or fails.
     */
    fun updateProfile(userId: Int, organizationId: Int, profileParameters: UpdateProfileParameters?) {
        showLoading()
        updateProfileInfoUseCase?.subscribeUpdateProfileRemote(
            UpdateProfileInfoSubscriber(),
            userId, organizationId, profileParameters
        )
    }

    /**
     * Cancels on all three use cases in one call; any that are null are skipped.
     */
    fun unsubscribe() {
        updateProfileInfoUseCase?.unsubscribe()
        getOnBoardingInitialDataUseCase?.unsubscribe()
        deleteUserUseCase?.unsubscribe()
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    /**
     * No loading indicator is involved: this method does not show one, and the subscriber does not
     * hide one.
     */
    fun fetchOnBoardingInitialData() {
        getOnBoardingInitialDataUseCase?.execute(OnBoardingInitialDataSubscriber())
    }

    /**
     * The view receives only a boolean outcome; the returned ResponseResult is never inspected.
     */
    fun deleteUser(userId: String, uid: Int) {
        deleteUserUseCase?.executeDeleteUser(DeleteUserSubscriber(), userId, uid)

    }


    /**
     * A failed update reaches the view as showUserProfile(null), so the view must treat a null
     * user as the error case.
     */
    inner class UpdateProfileInfoSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            // Debug logging in every subscriber is gated on this global flag.
            val enableFlag = EdDataConstant.enableFlag
            if (enableFlag) {
                Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>")
            }
            hideLoading()
            view?.showUserProfile(user)
        }

        override fun onError(e: Throwable) {
            val enableFlag = EdDataConstant.enableFlag
            if (enableFlag) {
                Timber.e("UpdateProfileInfoSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            view?.showUserProfile(null)
        }

    }

    @Instrumented
    inner class OnBoardingInitialDataSubscriber : SingleSubscriber<OnBoardingInitialData>() {
        override fun onSuccess(onBoardingInitialData: OnBoardingInitialData?) {
            if (EdDataConstant.enableFlag) {
                // The Gson pretty-print of the whole payload runs only when the flag is on, so the
                // serialization is skipped otherwise.
                Timber.d(
                    "SettingPresenter OnBoardingInitialDataSubscriber onSuccess ==>> ${
                        GsonBuilder().setPrettyPrinting().create().toJson(
                            onBoardingInitialData
                        )
                    }"
                )
            }
            view?.showOnBoardingData(onBoardingInitialData)
        }


        /**
         * Here the view is told first and the log comes after, and loading is not touched.
         */
        override fun onError(e: Throwable) {
            view?.showOnBoardingData(null)
            if (EdDataConstant.enableFlag) {
                Timber.e(" SettingPresenter OnBoardingInitialDataSubscriber onError ==>> %s", e.message)
            }
        }
    }

    inner class DeleteUserSubscriber : SingleSubscriber<ResponseResult>() {
        /**
         * Any emitted value counts as success, including a null ResponseResult, and the view gets
         * true.
         */
        override fun onSuccess(responseResult: ResponseResult?) {
            val enableFlag = EdDataConstant.enableFlag
            if (enableFlag) {
                Timber.d("DeleteUserSubscriber onSuccess ==>>")
            }
            hideLoading()
            view?.showDeleteUserResult(true)
        }

        override fun onError(e: Throwable) {
            val enableFlag = EdDataConstant.enableFlag
            if (enableFlag) {
                Timber.e("DeleteUserSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            view?.showDeleteUserResult(false)
        }

    }

}
