/*
 * Loads assigned or shared teams and individuals for a search option, and removes assignments and
 * shares for a card by team and user ids. Each outcome is handed to the attached
 * CurrentlyAssignedView. Every request runs through an injected use case with a new subscriber
 * whose callbacks reach the view field, so attachView must come first or the null-safe calls drop
 * the results. destroy unsubscribes all four use cases, while onStart and onStop do nothing.
 */
package com.galvatro.feature.shareAssignV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.groupDetails.interactor.RemoveAssignmentsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.ShareToGroupUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.feature.shareAssignV2.view.CurrentlyAssignedView
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class CurrentlyAssignedPresenter @Inject constructor(private val getAssignedTeamsUseCase: GetAssignedTeamsUseCase?,
                                private val removeAssignmentsUseCase: RemoveAssignmentsUseCase?,
                                private val getSharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
                                private val shareToGroupUseCase: ShareToGroupUseCase) {

    /**
     * Null until attachView; every callback reads it with a null-safe call.
     */
    private var view: CurrentlyAssignedView? = null

    fun attachView(view: CurrentlyAssignedView) {
        this.view = view
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun destroy() {
        try {
            // Three of the use cases are optional and are skipped when null. An exception from one
            // unsubscribe is logged, and the later unsubscribes are not reached.
            getAssignedTeamsUseCase?.unsubscribe()
            removeAssignmentsUseCase?.unsubscribe()
            shareToGroupUseCase.unsubscribe()
            getSharedTeamsAndIndividualUseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in destroy ==>> " + e.message)
        }

    }

    fun loadAssignedTeams(searchOption: SearchOption) {
        try {

            // If the use case is null, nothing runs and the view gets no update.
            getAssignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeamsOrIndividuals ==>> " + e.message)
        }

    }

    fun loadSharedTeams(searchOption: SearchOption) {
        try {
            // Shared teams reuse GetAssignedTeamsSubscriber, so they also arrive through
            // showAssignedTeams.
            getSharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(GetAssignedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
        }

    }

    inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            // Both branches pass the value through unchanged, so a null result reaches the view as
            // null.
            if (teamsAndIndividuals.isNotNull()) {
                view?.showAssignedTeams(teamsAndIndividuals)
            } else {
                view?.showAssignedTeams(null)
            }
        }

        override fun onError(error: Throwable) {
            // The error is not forwarded; the view gets the same null it gets for a null result.
            view?.showAssignedTeams(null)
        }
    }

    fun removeAssignments(cardId: String, teamIds: List<Int>, userIds: List<Int>) {
        try {
            // Loading is shown before the request. hideLoading runs only in onError; success only
            // calls setRemoveVisible(true).
            view?.showLoading()
            removeAssignmentsUseCase?.execute(RemoveAssignmentSubscriber(), cardId, teamIds, userIds)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeAssignments ==>> " + e.message)
        }

    }

    fun removeShared(cardId: String, teamIds: List<Int>, userIds: List<Int>) {
        try {
            view?.showLoading()
            // Shares are removed through shareToGroupUseCase with the same card and id lists; the
            // trailing null and boolean arguments are fixed values.
            shareToGroupUseCase.executeShareToGroup(RemoveSharedSubscriber(), cardId, teamIds, userIds, null, null, false, true)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeShared ==>> " + e.message)
        }

    }

    inner class RemoveAssignmentSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            // On success, setRemoveVisible receives true, and the response itself is not read.
            view?.setRemoveVisible(true)
        }

        override fun onError(error: Throwable) {
            // On failure, loading is hidden and setRemoveVisible receives false.
            view?.hideLoading()
            view?.setRemoveVisible(false)
        }
    }

    inner class RemoveSharedSubscriber : SingleSubscriber<Card>() {

        override fun onSuccess(card: Card?) {
            // As with assignments, the returned Card is not read.
            view?.setRemoveVisible(true)
        }

        override fun onError(error: Throwable) {
            view?.hideLoading()
            view?.setRemoveVisible(false)
        }
    }

}
