/*
 * Presenter that hands follow and unfollow requests back as Singles for the caller to subscribe
 * to, and loads a user profile asynchronously for whichever view is attached. The caller must
 * attach an EndScreenOverviewView or a LiveStreamView through the setters before calling
 * loadUserInfo. Results are routed at callback time and dropped when neither view is set. The
 * three use cases are injected by name and cancelled together by unsubscribeAll.
 */
package com.galvatro.feature.publishVideoStreaming.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.liveStreamViewerV2.view.view.LiveStreamView
import com.galvatro.feature.videoplayer.view.EndScreenOverviewView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class FollowUnfollowUserPresenter @Inject constructor(
        @param:Named("followUser") private val mFollowUserUseCase: FollowUser?,
        @param:Named("unFollowUser") private val mUnFollowUserUseCase: UnFollowUser?,
        @param:Named("getAllUser") private val mGetUserUseCase: GetUser?) {
    /**
     * When both views are set, the end screen takes precedence in both the success and error
     * paths.
     */
    private var liveStreamView: LiveStreamView? = null
    private var endScreenView: EndScreenOverviewView? = null
    fun onStart() {}
    fun onStop() {}
    fun unsubscribeAll() {
        mFollowUserUseCase?.unsubscribe()
        mUnFollowUserUseCase?.unsubscribe()
        mGetUserUseCase?.unsubscribe()
    }

    //follow and Unfollow User from RestAPI
    fun followUser(userId: Int, uid: Int, screenType: String?): Single<ResponseResult>? {
        if (EdDataConstant.enableFlag) {
            Timber.d("called Follow User RESTAPI observer from presenter")
        }
        return mFollowUserUseCase?.createFollowUserSingle(userId, uid, screenType)
    }

    fun unFollowUser(userId: Int, uid: Int, screenType: String?): Single<ResponseResult>? {
        if (EdDataConstant.enableFlag) {
            Timber.d("called UnFollow User RESTAPI observer from presenter")
        }
        return mUnFollowUserUseCase?.buildUseCaseSingle(userId, uid, screenType)
    }

    fun loadUserInfo(user: User, isAuthorReq: Boolean) {
        if (endScreenView != null) {
            endScreenView!!.showLoading()
        }
        // The user id is passed as a string. The subscriber keeps the original user so the error
        // path can still show it.
        mGetUserUseCase?.execute(UserInfoSubscriber(user, isAuthorReq), user.id.toString(), false)
    }
    fun getUser(userId: Int): Single<User>? {
        return mGetUserUseCase?.getUser(userId.toString(), false)
    }

    fun setLiveStreamView(view: LiveStreamView) {
        this.liveStreamView = view
    }

    fun setEndScreenView(view: EndScreenOverviewView) {
        this.endScreenView = view
    }

    /**
     * Cancels only the profile load, leaving the follow and unfollow use cases untouched.
     */
    fun clearUserInfoSubscription() {
        mGetUserUseCase?.unsubscribe()
    }

    inner class UserInfoSubscriber(mUser: User, mIsUserAuthor: Boolean): SingleSubscriber<User>() {
        var user: User = mUser
        var userAuthor: Boolean = mIsUserAuthor

        /**
         * The parameter shadows the user field, so the fetched user, possibly null, is what gets
         * shown.
         */
        override fun onSuccess(user: User?) {
            if (isNotNull(endScreenView)) {
                endScreenView?.hideLoading()
                endScreenView?.showUser(user)
            } else if (isNotNull(liveStreamView)) {
                liveStreamView?.showUserAuthor(user, userAuthor)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("UserInfoSubscriber %s", e.message)
            }
            if (isNotNull(endScreenView) && isNotNull(e)) {
                endScreenView?.hideLoading()
                endScreenView?.showTitle(e.message)
            } else if (isNotNull(liveStreamView)) {
                liveStreamView?.showUserAuthor(user, userAuthor)
            }
        }


    }
}
