/*
 * Starts search and user-selection requests through injected use cases, giving each request a new
 * SingleSubscriber inner class that forwards the result to a SearchOptionView. The only shared
 * state is the view field: it stays null until setView, and every subscriber reads it when the
 * result arrives, so results delivered before then are dropped. Most request methods catch
 * exceptions thrown while starting and log them only when EdDataConstant.enableFlag is true.
 * destroy unsubscribes all nine use cases, while removeUseCaseCallback unsubscribes only four.
 */
package com.galvatro.feature.searchV3.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchChannelsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.searchV3.view.SearchOptionView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class SearchOptionPresenter @Inject constructor(private val searchTeamsUseCase: GetSearchTeamsUseCase?,
                                                private val searchUsersUseCase: GetSearchUsersUseCase?,
                                                private val searchChannelsUseCase: GetSearchChannelsUseCase?,
                                                private val assignedTeamsUseCase: GetAssignedTeamsUseCase?,
                                                private val sharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
                                                private val reportersUseCase: GetReportersUseCase?,
                                                private val notCuratorsUseCase: GetNotCuratorsUseCase?,
                                                private val userSmartSearchUseCase: UserSmartSearchUseCase?,
                                                private val notContributorsUseCase: GetNotContributorsUseCase?) {
    /**
     * Read through safe calls in every subscriber callback, so a null view makes each result a
     * no-op.
     */
    private var view: SearchOptionView? = null


    /**
     * All nine calls share one try block, so an exception from one unsubscribe skips the ones
     * after it and is only logged.
     */
    fun destroy() {
        try {
            searchTeamsUseCase?.unsubscribe()
            searchUsersUseCase?.unsubscribe()
            searchChannelsUseCase?.unsubscribe()
            assignedTeamsUseCase?.unsubscribe()
            sharedTeamsAndIndividualUseCase?.unsubscribe()
            reportersUseCase?.unsubscribe()
            notCuratorsUseCase?.unsubscribe()
            userSmartSearchUseCase?.unsubscribe()
            notContributorsUseCase?.unsubscribe()
        } catch (e: Exception) {
            // When the flag is false the exception is swallowed without any output.
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in destroy ==>> " + e.message)
        }

    }

    fun start() {
    }

    fun stop() {
    }

    /**
     * Only the teams, users, channels and reporters use cases are cancelled here; assigned teams,
     * shared teams, smart search, not-curators and not-contributors requests keep running and
     * still reach the view.
     */
    fun removeUseCaseCallback() {
        try {
            searchTeamsUseCase?.unsubscribe()
            searchUsersUseCase?.unsubscribe()
            searchChannelsUseCase?.unsubscribe()
            reportersUseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeUseCaseCallback ==>> " + e.message)
        }

    }

    /**
     * A new subscriber is created per call, so the channel reaches view.showChannel, and a failure
     * reaches view.hideLoader.
     */
    fun getSearchChannels(searchOption: SearchOption) {
        try {
            searchChannelsUseCase?.subscribeToSearchChannels(GetSearchChannelSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in searchChannels ==>> " + e.message)
        }
    }

    fun getSearchTeams(searchOption: SearchOption) {
        try {
            searchTeamsUseCase?.subscribeToSearchTeams(GetSearchTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in searchTeams ==>> " + e.message)
        }
    }

    fun getSearchUsers(searchOption: SearchOption) {
        try {
            searchUsersUseCase?.subscribeToSearchUsers(GetSearchUserSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in searchUsers ==>> " + e.message)
        }
    }

    /**
     * Uses execute rather than a subscribeTo method, and the result is shown through
     * showSelectedTeamsAndIndividuals.
     */
    fun getAssignedTeams(searchOption: SearchOption) {
        try {
            assignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)

        }
    }

    /**
     * The result goes to showRemovedTeamsAndIndividuals, not to the selected-teams view method.
     */
    fun getSharedTeams(searchOption: SearchOption) {
        try {
            sharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(GetSharedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
        }

    }

    /**
     * There is no try block here, unlike the other request methods, so an exception thrown while
     * starting propagates to the caller.
     */
    fun getReporters() {
        reportersUseCase?.execute(GetReportersSubscriber())
    }

    /**
     * This method and the three that follow all use UserSelectionListSubscriber, so each of their
     * results goes to view.showUsers.
     */
    fun getSmartSearchUsers(query: String?, limit: Int, offset: Int, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
        try {
            userSmartSearchUseCase?.executeUserSmartSearch(UserSelectionListSubscriber(), query, limit, offset, contributableEntity, excludedUsers)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in " + e.message)
        }
    }

    /**
     * The flag is inverted before it is passed on: isAdmin = true sends false to
     * executeFilteredUserSmartSearch, and false sends true.
     */
    fun getSmartSearchUsersByRole(query: String?, limit: Int, offset: Int, isAdmin: Boolean, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
        try {
            userSmartSearchUseCase?.executeFilteredUserSmartSearch(UserSelectionListSubscriber(), query, limit, offset, !isAdmin, contributableEntity, excludedUsers)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in " + e.message)
        }
    }

    fun getNotCurators(channelId: Int, query: String?, limit: Int, offset: Int) {
        try {
            notCuratorsUseCase?.executeGetNotCurators(UserSelectionListSubscriber(), channelId, query, limit, offset)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in " + e.message)
        }
    }

    fun getNotContributors(channelId: Int, query: String?, limit: Int, offset: Int, isTrusted: Boolean) {
        try {
            notContributorsUseCase?.executeGetNotContributors(UserSelectionListSubscriber(), channelId, query, limit, offset, isTrusted)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in loadNotContributorsUserList ==>> %s", e.message)
        }
    }

    fun setView(view: SearchOptionView) {
        this.view = view
    }

    /**
     * As an inner class it reads the presenter's view at callback time rather than capturing it
     * when created.
     */
    inner class GetSearchChannelSubscriber : SingleSubscriber<Channel>() {

        override fun onSuccess(searchChannel: Channel?) {
            view?.showChannel(searchChannel)
        }

        override fun onError(error: Throwable) {
            view?.hideLoader()
        }
    }

    /**
     * On failure showUsers receives null, so the view must treat a null list as the error case;
     * hideLoader is not called here.
     */
    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>) {
            view?.showUsers(userList)
        }

        override fun onError(e: Throwable) {
            view?.showUsers(null)
        }
    }

    /**
     * A null result is ignored without calling hideLoader, so the view gets no callback in that
     * case.
     */
    inner class GetSearchTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (teamsAndIndividuals.isNotNull()) {
                view?.showTeamsAndIndividuals(teamsAndIndividuals)
            }
        }

        override fun onError(error: Throwable) {
            view?.hideLoader()
        }
    }

    /**
     * Delivers a single User to view.showUser, and a failure only hides the loader.
     */
    inner class GetSearchUserSubscriber : SingleSubscriber<User>() {

        override fun onSuccess(searchUser: User?) {
            view?.showUser(searchUser)
        }

        override fun onError(error: Throwable) {
            view?.hideLoader()
        }
    }

    /**
     * Non-null results are shown as the selected teams and individuals; both null results and
     * errors produce no view call.
     */
    inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (teamsAndIndividuals.isNotNull()) {
                view?.showSelectedTeamsAndIndividuals(teamsAndIndividuals)
            }
        }

        override fun onError(error: Throwable) {
            // do nothing
        }
    }

    /**
     * Same null check as GetAssignedTeamsSubscriber, but the result goes to
     * showRemovedTeamsAndIndividuals.
     */
    inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (teamsAndIndividuals.isNotNull()) {
                view?.showRemovedTeamsAndIndividuals(teamsAndIndividuals)
            }
        }

        override fun onError(error: Throwable) {
            // do nothing
        }
    }

    /**
     * The reporters are passed to view.showReporters even when null, and onError here takes a
     * nullable Throwable, unlike the other subscribers.
     */
    inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {

        override fun onSuccess(reporters: Reporters?) {
            view?.showReporters(reporters)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoader()
        }
    }
}
