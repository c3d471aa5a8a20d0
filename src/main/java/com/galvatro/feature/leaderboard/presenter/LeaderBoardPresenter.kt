/*
 * Drives the leaderboard screen by starting three use-case requests and turning each result into
 * calls on an attached LeaderBoardView: the ranking, the group list and one group's details. Each
 * request is given a fresh inner subscriber whose callbacks hide the loading indicator and then
 * pass data, null or an error state to the view. Every view call goes through the nullable view
 * field, so attachView must run before any request for its result to appear; calls made while no
 * view is attached are dropped. destroy unsubscribes all three use cases.
 */
package com.galvatro.feature.leaderboard.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.user.interactor.GetLeaderBoardUseCase
import com.galvatro.domain.model.LeaderBoard
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.leaderboard.view.LeaderBoardView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * LeaderBoardPresenter
 */
@PerActivity
class LeaderBoardPresenter @Inject
constructor(private val getLeaderBoardUseCase: GetLeaderBoardUseCase?, private val getLeaderBoardGroupListUseCase:
GetLeaderBoardGroupListUseCase?, private val getGroupDetailsUseCase: GetGroupDetailsUseCase?) {
    private var view: LeaderBoardView? = null

    fun start() {

    }

    fun stop() {

    }

    // Call when the screen goes away; any use case that was not supplied is skipped.
    fun destroy() {
        getLeaderBoardUseCase?.unsubscribe()
        getLeaderBoardGroupListUseCase?.unsubscribe()
        getGroupDetailsUseCase?.unsubscribe()
    }

    fun getGroupDetails(groupId: Int) {
        // Only positive ids are fetched; an id of 0 or -1 goes straight to the view as null
        // details, with no loading state.
        if (groupId > 0) {
            showLoadingState()
            getGroupDetailsUseCase?.subscribeGroupDetailsByName(GroupDetailsSubscriber(), groupId.toString(), false, true)
        } else {
            view?.showGroupDetails(null)
        }
    }

    fun getGroupList(uid: Int, limit: Int, offset: Int, pullToRefresh: Boolean, sortBy: String?, isWritable: Boolean) {
        // Only the first page shows loading; a later page, such as offset 20 with limit 20, loads
        // without it.
        if (offset == 0) {
            showLoadingState()
        }
        getLeaderBoardGroupListUseCase?.subscribeLeaderBoard(GetGroupListSubscriber(), uid, limit, offset, null,
                pullToRefresh, null, sortBy, false, isWritable, false)
    }

    fun getLeaderBoard(period: String?, fromDate: String?, toDate: String?, group_ids: ArrayList<String>?,
                       show_my_result: Boolean, order_attr: String?, limit: Int, offset: Int,
                       uid: Int, pullToRefresh: Boolean, version: String?) {
        // A pull-to-refresh at offset 0 and every later page skip the loading state.
        if (offset == 0 && !pullToRefresh) {
            showLoadingState()
        }
        getLeaderBoardUseCase?.execute(GetLeaderBoardSubscriber(), period, fromDate, toDate, group_ids, show_my_result,
                order_attr, limit, offset, uid, pullToRefresh, version)
    }

    fun attachView(leaderBoardView: LeaderBoardView) {
        view = leaderBoardView
    }

    private fun hideLoading() {
        view?.hideLoading()
    }

    private fun showEmpty() {
        view?.showEmptyState()
    }

    private fun showGroupList(groupList: TeamsAndIndividuals?) {
        view?.showGroupList(groupList)
    }

    // Offline failures get the dedicated network-error state, and any other failure becomes a text
    // message built from the view's context. Nothing is shown if no view is attached.
    private fun showError(errorBundle: ErrorBundle) {
        if (isNotNull(view)) {
            if (EdDomainUtility.isOfflineException(errorBundle.exception)) {
                view?.showNetworkErrorState()
            } else {
                val message = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
                view?.showMessage(message)
            }
        }
    }

    private fun showLoadingState() {
        view?.showLoading()
    }

    /**
     * UseCaseResponse
     */
    inner class GetLeaderBoardSubscriber:SingleSubscriber<LeaderBoard>() {
        override fun onSuccess(leaderBoard: LeaderBoard?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("GetLeaderBoardSubscriber onSuccess ==>> ")
            }
            hideLoading()
            view?.showLeaderBoard(leaderBoard)
        }

        /**
         * The view gets three calls in this order: loading is hidden, the error is shown, and then
         * the empty state is shown as well.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLeaderBoardSubscriber onError ==>> %s", e.message)
            }
            hideLoading()
            showError(DefaultErrorBundle(e as Exception))
            showEmpty()
        }
    }

    /**
     * UseCaseResponse
     */
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(t: TeamListItem?) {
            hideLoading()
            view?.showGroupDetails(t)
        }

        /**
         * A failure is reported as null details, the same as an invalid id, so the view cannot
         * tell the two apart.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GroupDetailsSubscriber onError ==>> %s", error.message)
            }
            hideLoading()
            view?.showGroupDetails(null)
        }
    }

    /**
     * UseCaseResponse
     */
    inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(t: TeamsAndIndividuals?) {
            hideLoading()
            showGroupList(t)
        }

        /**
         * The error itself is dropped, and the view only receives a null list.
         */
        override fun onError(e: Throwable) {
            hideLoading()
            showGroupList(null)
        }
    }
}
