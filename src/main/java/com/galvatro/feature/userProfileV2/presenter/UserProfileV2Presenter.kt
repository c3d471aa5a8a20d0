/*
 * Connects a user profile view to nine user-related use cases: user details, smart bite score,
 * follow and unfollow, transcripts, skills passport credentials and engagement statistics. Each
 * fetch or action method starts its use case with a new inner subscriber. That subscriber sends
 * the single result to the view field as it stands when the result arrives, and does nothing if no
 * view is attached. Several subscribers handle errors only by logging when
 * EdDataConstant.enableFlag is set, so the view does not hear of those failures. All use cases are
 * nullable and reached by safe calls, and unsubscribe releases every one of them in a single call.
 */
package com.galvatro.feature.userProfileV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportCredentialListUseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetLearningTranscriptUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.GetUserTranscriptUseCase
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.feature.user.interactor.UserLearningHoursStatisticsUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportCredentialModel
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserEngagementStatistics
import com.galvatro.feature.userProfileV2.view.UserProfileV2View

import java.io.InputStream

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Two parameters share the type GetUser and are kept in separate fields. One serves basic details
 * and the other full details, so each has its own subscriber and is unsubscribed separately.
 */
@PerActivity
class UserProfileV2Presenter @Inject constructor(mGetUserBasicDetailsUseCase: GetUser?,
                                                 mGetSmartBiteScoreUseCase: GetSmartBiteScore?,
                                                 mGetUserUseCase: GetUser?,
                                                 mFollowUserUseCase: FollowUser?,
                                                 mUnFollowUserUseCase: UnFollowUser?,
                                                 mGetUserTranscriptUseCase: GetUserTranscriptUseCase?,
                                                 mGetLearningTranscriptUseCase: GetLearningTranscriptUseCase?,
                                                 mGetSkillsPassportCredentialListUseCase: GetSkillsPassportCredentialListUseCase?,
                                                 mUserLearningHoursStatisticsUseCase: UserLearningHoursStatisticsUseCase?) {
    private val getUserBasicDetailsUseCase: GetUser? = mGetUserBasicDetailsUseCase
    private val smartBiteScoreUseCase: GetSmartBiteScore? = mGetSmartBiteScoreUseCase
    private val getUserUseCase: GetUser? = mGetUserUseCase
    private val followUserUseCase: FollowUser? = mFollowUserUseCase
    private val unFollowUserUseCase: UnFollowUser? = mUnFollowUserUseCase
    private val userTranscriptUseCase: GetUserTranscriptUseCase? = mGetUserTranscriptUseCase
    private val learningTranscriptUseCase: GetLearningTranscriptUseCase? = mGetLearningTranscriptUseCase
    private val skillsPassportCredentialUseCase: GetSkillsPassportCredentialListUseCase? = mGetSkillsPassportCredentialListUseCase
    private val learningHoursStatisticsUseCase: UserLearningHoursStatisticsUseCase? = mUserLearningHoursStatisticsUseCase

    /**
     * Set by attachView and read by every subscriber when its callback runs. While it is null,
     * results are discarded.
     */
    private var view: UserProfileV2View? = null

    internal fun onStart() {

    }

    /**
     * Calls unsubscribe on each of the nine use cases, skipping any that are null. The view
     * reference is not cleared.
     */
    internal fun unsubscribe() {
        getUserBasicDetailsUseCase?.unsubscribe()
        smartBiteScoreUseCase?.unsubscribe()
        getUserUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        userTranscriptUseCase?.unsubscribe()
        learningTranscriptUseCase?.unsubscribe()
        skillsPassportCredentialUseCase?.unsubscribe()
        learningHoursStatisticsUseCase?.unsubscribe()
    }

    internal fun onStop() {

    }

    /**
     * isFollowing describes the current state, so true leads to unfollow and false leads to
     * follow. Both paths use the same subscriber type, which calls onLoadComplete on success and
     * hideProgress on failure.
     */
    internal fun followOrUnfollowUser(userId: Int, uid: Int, screenType:String, isFollowing: Boolean) {
        if (isFollowing) {
            unFollowUserUseCase?.execute(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        } else {
            followUserUseCase?.executeFollowUser(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        }
    }

    fun fetchLearningTranscript(){
        learningTranscriptUseCase?.execute(GetLearningTranscriptSubscriber())
    }

    /**
     * The path is passed on unchanged. The resulting InputStream goes to showImageStream.
     */
    fun fetchUserTranscript(transcriptFilePath: String) {
        userTranscriptUseCase?.execute(GetUserTranscriptSubscriber(), transcriptFilePath)
    }

    /**
     * The score goes to showSmartBiteScore. A failure is only logged, and the view is not told
     * about it.
     */
    internal fun fetchSmartBiteScore(userId: Int, uid: Int, pullToRefresh: Boolean) {
        smartBiteScoreUseCase?.execute(GetSmartBitScoreSubscriber(), userId, uid, pullToRefresh)
    }

    /**
     * The Int id is passed to the use case as a string, so 42 becomes "42", together with the
     * caller's profileVisited flag.
     */
    internal fun fetchUser(userId: Int, profileVisited: Boolean) {
        getUserUseCase?.execute(GetUserSubscriber(), userId.toString(), profileVisited)
    }

    /**
     * Uses the same use case type as fetchUser but always passes false as the second flag. Results
     * go to showUser rather than showUserDetails.
     */
    internal fun fetchUserBasicDetails(userId: Int) {
        getUserBasicDetailsUseCase?.execute(GetUserBasicDetailsSubscriber(), userId.toString(), false)
    }

    internal fun fetchEngagementStatistics(statistics: String,
                                                 filter: String,
                                                 userId: Int) {
        // The arguments are passed in a different order from the method's parameters: filter,
        // userId, statistics, then two nulls.
        learningHoursStatisticsUseCase?.executeEngagementStatistics(UserEngagementStatisticsSubscriber(),
                filter, userId, statistics, null, null)
    }

    /**
     * limit and offset are passed through without any checks. A null credentialType is passed on
     * as null.
     */
    fun fetchSkillsPassportCredentials(userId: Int, credentialType: String?, limit:Int, offset: Int){
        skillsPassportCredentialUseCase?.execute(GetUserSkillsPassportCredentialSubscriber(), userId, credentialType, limit, offset)
    }

    internal fun attachView(view: UserProfileV2View) {
        this.view = view
    }

    /**
     * Success calls showUser with a User that may be null. Errors are only logged, and the view is
     * not notified.
     */
    inner class GetUserBasicDetailsSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUser(user)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetUserBasicDetailsSubscriber onError ==>> %s", error.message)
        }
    }

    inner class GetSmartBitScoreSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(smartBiteScore: SmartBiteScore?) {
            view?.showSmartBiteScore(smartBiteScore)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetSmartBitScoreSubscriber onError ==>> %s", error.message)
        }
    }

    /**
     * onError takes a nullable Throwable, so both the log text and the message sent to showError
     * can be null.
     */
    inner class UserEngagementStatisticsSubscriber : SingleSubscriber<UserEngagementStatistics>() {
        override fun onSuccess(userEngagementStatistics: UserEngagementStatistics) {
            view?.showEngagementStatistics(userEngagementStatistics)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception in UserEngagementStatisticsSubscriber: " + error?.message)

            view?.showError(error?.message)
        }
    }

    /**
     * Unlike the basic details subscriber, onSuccess here takes a non-null User and calls
     * showUserDetails. Errors are only logged.
     */
    inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            view?.showUserDetails(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught GetUserSubscriber ==>> %s", e.message)
        }
    }

    /**
     * Shared by follow and unfollow requests, so the view cannot tell from these callbacks which
     * action finished.
     */
    inner class UserFollowUnFollowSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onLoadComplete()
        }

        override fun onError(e: Throwable) {
            view?.hideProgress()
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught GetUserSubscriber ==>> %s", e.message)
        }
    }

    /**
     * The stream goes to the view as it is, and this class does not close it. On error only
     * hideProgress is called, with no error message for the view.
     */
    inner class GetUserTranscriptSubscriber : SingleSubscriber<InputStream>() {
        override fun onSuccess(inputStream: InputStream?) {
            view?.showImageStream(inputStream)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetUserTranscriptSubscriber onError ==>> " + e.message)
            view?.hideProgress()
        }
    }

    /**
     * The Boolean result, which may be null, goes straight to onActionResult. A failure sends its
     * message to showErrorMessage.
     */
    inner class GetLearningTranscriptSubscriber : SingleSubscriber<Boolean>() {
        override fun onSuccess(isSuccess: Boolean?) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetLearningTranscriptSubscriber onSuccess ==>> isSuccess ==>> " + isSuccess)
            view?.onActionResult(isSuccess)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag)
                Timber.e("GetLearningTranscriptSubscriber onError ==>> " + e.message)
            view?.showErrorMessage(e.message)
        }
    }
    /**
     * The credential model goes to showCredentials. The parameter is non-null, unlike most success
     * callbacks in this class.
     */
    inner class GetUserSkillsPassportCredentialSubscriber : SingleSubscriber<SkillsPassportCredentialModel>() {
        override fun onSuccess(skillsPassportCredentialItem: SkillsPassportCredentialModel) {
            view?.showCredentials(skillsPassportCredentialItem)
        }

        override fun onError(error: Throwable?) {
            // Errors are ignored here.
        }
    }
}
