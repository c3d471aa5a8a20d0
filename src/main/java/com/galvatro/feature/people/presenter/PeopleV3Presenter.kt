/*
 * Connects the people screen to the follow, unfollow and user-search use cases. followUser and
 * unfollowUser return a Single for the caller to subscribe to. searchUsers subscribes itself and
 * reports through UserSearchV3Subscriber to the view given by setView. destroy and cancelSearch
 * unsubscribe use cases, while attach and detach do nothing.
 */
package com.galvatro.feature.people.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.smartSearch.interactor.UserSearchV3UseCase
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.people.view.PeopleV3View

import java.util.ArrayList

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class PeopleV3Presenter @Inject constructor(private val mFollowUserUseCase: FollowUser?,
                                            private val mUnFollowUserUseCase: UnFollowUser?,
                                            private val mUserSearchV3UseCase: UserSearchV3UseCase?) {

    /**
     * Set only through setView; while it is null, search results and errors are silently dropped.
     */
    private var view: PeopleV3View? = null

    fun attach() {
    }

    fun destroy() {
        // Any use case may be null; an exception from one unsubscribe skips the ones after it and
        // is only logged.
        try {
            mFollowUserUseCase?.unsubscribe()
            mUnFollowUserUseCase?.unsubscribe()
            mUserSearchV3UseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in destroy ==>> ${e.message}")
            }
        }
    }

    fun detach() {
    }

    /**
     * Returns null when no follow use case was injected; every call passes the same fixed screen
     * type string.
     */
    fun followUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return mFollowUserUseCase?.createFollowUserSingle(userId, uid,
                "smart_search_screen_type")
    }

    fun unfollowUser(userId: Int, uid: Int): Single<ResponseResult>? {
        return mUnFollowUserUseCase?.buildUseCaseSingle(userId, uid,
                "smart_search_screen_type")
    }


    /**
     * Each call uses a fresh subscriber. If starting the search throws, the exception is only
     * logged and no callback reaches the view, so hideLoading is not called.
     */
    fun searchUsers(query: String?, limit: Int, offset: Int, skipAggs: Boolean, searchBy: ArrayList<String>, followers: Boolean,
                    following: Boolean, expertTopics: ArrayList<String>) {
        try {
            mUserSearchV3UseCase?.searchUsers(UserSearchV3Subscriber(), query, limit, offset, skipAggs, searchBy,
                    followers, following, expertTopics)

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSmartSearchUser ==>> ${e.message}")
            }
        }
    }

    inner class UserSearchV3Subscriber : SingleSubscriber<User>() {
        /**
         * Both callbacks hide loading before showing the result or the error.
         */
        override fun onSuccess(searchUser: User?) {
            view?.hideLoading()
            view?.showSearchResult(searchUser)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.showSearchError()
        }
    }

    fun setView(view: PeopleV3View) {
        this.view = view
    }

    /**
     * Makes the same unsubscribe call as destroy, but only for the search use case.
     */
    fun cancelSearch() {
        mUserSearchV3UseCase?.unsubscribe()
    }

}
