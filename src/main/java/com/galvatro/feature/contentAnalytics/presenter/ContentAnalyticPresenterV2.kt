/*
 * Extends the content-analytics presenter with follow and unfollow actions and a journey/pathway
 * analytics load, all sharing one attached view and loading indicator. The count, user-list and
 * pathway loads execute their use cases with inner subscribers that call back into the current
 * view. followUser and unFollowUser return a Single from their use case for the caller to
 * subscribe to, while executeFollowUnfollow passes both follow use cases to
 * UserFollowUnFollowExecute. unsubscribe releases all five use cases.
 */
package com.galvatro.feature.contentAnalytics.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.ContentAnalyticCount
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.bigAndMinCardV5.extension.UserFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.contentAnalytics.view.ContentAnalyticView

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class ContentAnalyticPresenterV2 @Inject constructor(private val listUseCase: GetContentAnalyticListUseCase?, private val countUseCase: GetContentAnalyticCountUseCase?, private val followUserUseCase: FollowUser?,private val unFollowUserUseCase: UnFollowUser?,private val journeyPathwayUseCase: JourneyPathwayAnalyticsUseCase) {
    private var view: ContentAnalyticView? = null

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showLoading() {
        view?.showLoading()
    }

    /**
     * Each nullable use case is skipped when null, while journeyPathwayUseCase is called directly.
     */
    fun unsubscribe() {
        listUseCase?.unsubscribe()
        countUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        journeyPathwayUseCase.unsubscribe()
    }

    fun onStart() {

    }

    fun onStop() {

    }

    /**
     * Unlike the first presenter, showLoading runs before the null check on countUseCase.
     */
    fun loadContentAnalyticCount(cardId: String?, version: String?) {
        showLoading()
        countUseCase?.execute(ContentAnalyticCountSubscriber(), cardId, version)
    }

    /**
     * Uses the same first-page rule: offset 0 without pull-to-refresh shows loading, and offset 10
     * does not.
     */
    fun loadContentAnalytics(cardId: String?, actionType: String?, limit: Int, offset: Int, isPullToRefresh: Boolean) {
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        listUseCase?.execute(ContentAnalyticSubscriber(), cardId, actionType, limit, offset)
    }

    /**
     * Returns null when followUserUseCase is null, otherwise the Single built by
     * createFollowUserSingle, leaving the subscription to the caller.
     */
    fun followUser(userId: Int, uid: Int, screenType: String?): Single<ResponseResult>? {
        return followUserUseCase?.createFollowUserSingle(userId, uid, screenType)
    }

    /**
     * Mirrors followUser but builds the Single through buildUseCaseSingle on the unfollow use
     * case.
     */
    fun unFollowUser(userId: Int, uid: Int, screenType: String?): Single<ResponseResult>? {
        return unFollowUserUseCase?.buildUseCaseSingle(userId,uid,screenType)
    }

    /**
     * screenType must be non-null, because the !! throws NullPointerException before the builder
     * finishes. Both use cases are passed along with isFollowingRequest and apiRequestCallback,
     * and the outcome goes to that callback rather than the view.
     */
    fun  executeFollowUnfollow( userId:Int,
                                uid:Int,
                                screenType:String?,
                                isFollowingRequest:Boolean,
                                apiRequestCallback: ApiRequestCallback?
    ){
        // Builds the follow/unfollow request and runs it right away
        UserFollowUnFollowExecute.Builder()
                .userId(userId)
                .uid(uid)
                .screenType(screenType!!)
                .followUser(followUserUseCase)
                .unFollowUser(unFollowUserUseCase)
                .isFollowingRequest(isFollowingRequest)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    /**
     * Applies the same first-page loading rule, and results reach showPathwayJourneyDetail through
     * JourneyPathwayAnalyticSubscriber.
     */
    fun loadJourneyPathwayAnalytics(cardId: String?, limit: Int, offset: Int, isPullToRefresh: Boolean) {
        if (offset == 0 && !isPullToRefresh) {
            showLoading()
        }
        journeyPathwayUseCase.execute(JourneyPathwayAnalyticSubscriber(), cardId, limit, offset)
    }

    /**
     * Unlike the first presenter, this takes a non-null view and stores no context.
     */
    fun attachView(view: ContentAnalyticView) {
        this.view = view
    }

    inner class ContentAnalyticSubscriber : SingleSubscriber<List<User>?>() {
        override fun onSuccess(contentAnalytics: List<User>?) {
            hideLoading()
            if (view != null) {
                view!!.showContentAnalyticUsers(contentAnalytics)
            }
        }

        /**
         * List errors are only logged, and only when enableFlag is set, so the view gets no
         * callback.
         */
        override fun onError(e: Throwable?) {
            hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("On Error ==>> " + e?.message)

        }

    }

    /**
     * The type argument is non-null, yet onSuccess accepts a nullable detail and forwards it
     * unchanged to the view.
     */
    inner class JourneyPathwayAnalyticSubscriber : SingleSubscriber<PathwayJourneyAnalyticsDetail>() {
        override fun onSuccess(contentAnalytics: PathwayJourneyAnalyticsDetail?) {
            hideLoading()
            view?.showPathwayJourneyDetail(contentAnalytics)
        }

        /**
         * Pathway errors hide loading but send nothing to the view.
         */
        override fun onError(e: Throwable?) {
            hideLoading()
            if (EdDataConstant.enableFlag)
                Timber.e("JourneyPathwayAnalyticSubscriber On Error ==>> " + e?.message)
        }

    }

    inner class ContentAnalyticCountSubscriber : SingleSubscriber<ContentAnalyticCount?>() {
        override fun onSuccess(contentAnalyticCount: ContentAnalyticCount?) {
            hideLoading()
            view?.showContentAnalyticCount(contentAnalyticCount)
        }

        override fun onError(e: Throwable?) {
            hideLoading()
            // The view is told null before the log call, so its null handling runs whether or not
            // enableFlag is set.
            view?.showContentAnalyticCount(null)
            if (EdDataConstant.enableFlag)
                Timber.e("On Error ==>> " + e?.message)

        }

    }
}
