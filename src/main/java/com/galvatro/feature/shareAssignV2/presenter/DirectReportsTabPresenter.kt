/*
 * Connects the direct-reports tab view to six injected use cases. Each public request method gives
 * a newly built inner subscriber to one use case, and that subscriber forwards the result, or a
 * failure signal, to the view last passed to setView. mView is the only shared state and is read
 * when a callback fires, so setView must run before any request for results to reach the screen.
 * The use cases are nullable and every call on them goes through ?., so a use case left out of
 * injection turns its request into a silent no-op. removeUseCaseCallback drops the search and
 * reporter subscriptions, and destroy unsubscribes the user search, assigned, shared, reporter and
 * smart-search use cases at teardown.
 */
package com.galvatro.feature.shareAssignV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.managerDashboard.interactor.GetReportersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.model.Reporters
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.shareAssignV2.view.DirectReportsTabView
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class DirectReportsTabPresenter @Inject constructor(private val searchTeamsUseCase: GetSearchTeamsUseCase?,
                                                    private val searchUsersUseCase: GetSearchUsersUseCase?,
                                                    private val assignedTeamsUseCase: GetAssignedTeamsUseCase?,
                                                    private val sharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
                                                    private val reportersUseCase: GetReportersUseCase?,
                                                    private val userSmartSearchUseCase: UserSmartSearchUseCase?) {

        /**
         * Target of every subscriber callback; it is null until setView runs, and while it is null
         * every result or error is dropped without notice.
         */
        private var mView: DirectReportsTabView? = null

        fun onStart() {

        }

        fun onStop() {
        }

        /**
         * All unsubscribes sit in one try, so if one throws, the ones after it are skipped. The
         * exception is only logged, and only when EdDataConstant.enableFlag is set.
         */
        fun destroy() {
                try {
                        this.searchUsersUseCase?.unsubscribe()
                        this.assignedTeamsUseCase?.unsubscribe()
                        this.sharedTeamsAndIndividualUseCase?.unsubscribe()
                        this.reportersUseCase?.unsubscribe()
                        this.userSmartSearchUseCase?.unsubscribe()
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in destroy ==>> " + e.message)
                }

        }

        fun setView(view: DirectReportsTabView) {
                this.mView = view
        }

        /**
         * Cancels the team search, user search and reporter subscriptions; assigned, shared and
         * smart-search requests keep running and can still reach the view.
         */
        fun removeUseCaseCallback() {
                try {
                        this.searchTeamsUseCase?.unsubscribe()
                        this.searchUsersUseCase?.unsubscribe()
                        this.reportersUseCase?.unsubscribe()
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in removeUseCaseCallback ==>> " + e.message)
                }
        }

        /**
         * A new subscriber is built on each call, and a non-null result lands in
         * showSelectedTeams.
         */
        fun getAssignedTeams(searchOption: SearchOption) {
                try {
                        this.assignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
                }
        }

        /**
         * The result goes to showRemovedTeams rather than showSelectedTeams. Only exceptions
         * thrown by the call itself are caught here, while stream errors reach
         * GetSharedTeamsSubscriber.onError, which does nothing.
         */
        fun getSharedTeams(searchOption: SearchOption) {
                try {
                        this.sharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(GetSharedTeamsSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
                }
        }

        fun getReporters() {
                // Unlike the other requests, this call has no try, so an exception thrown
                // synchronously by execute reaches the caller.
                this.reportersUseCase?.execute(GetReportersSubscriber())
        }

        fun searchUsers(searchOption: SearchOption) {
                try {
                        this.searchUsersUseCase?.subscribeToSearchUsers(GetSearchUserSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in searchUsers ==>> " + e.message)
                }
        }



        /**
         * The admin flag is inverted before it reaches the use case: isAdmin true is passed as
         * false, and false as true. query, contributableEntity and excludedUsers may be null and
         * are handed on unchanged.
         */
        fun smartSearchUsers(query: String?, limit: Int, offset: Int, isAdmin: Boolean, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
                try {
                        this.userSmartSearchUseCase?.executeFilteredUserSmartSearch(UserSelectionListSubscriber(), query, limit, offset, !isAdmin, contributableEntity, excludedUsers)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in " + e.message)
                }
        }

        /**
         * On error the view receives showUsers(null), so it must treat a null list as a failed
         * search, distinct from an empty list.
         */
        inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
                override fun onSuccess(userList: List<User>) {
                        mView?.showUsers(userList)
                }

                override fun onError(e: Throwable) {
                        mView?.showUsers(null)
                }
        }

        inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
                override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
                        // A null payload is skipped, so the view changes only for a present
                        // result, and onError below leaves the view as it was, including any
                        // progress indicator.
                        if (teamsAndIndividuals.isNotNull()) {
                                mView?.showSelectedTeams(teamsAndIndividuals)
                        }
                }

                override fun onError(error: Throwable) {

                }
        }

        inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
                override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
                        // Same null skip as the assigned-teams subscriber, but results feed
                        // showRemovedTeams; failures are ignored.
                        if (teamsAndIndividuals.isNotNull()) {
                                mView?.showRemovedTeams(teamsAndIndividuals)
                        }
                }

                override fun onError(error: Throwable) {

                }
        }

        /**
         * Reporters are passed on even when null, and a failure only hides the progress indicator,
         * so showReporters is never called on error.
         */
        inner class GetReportersSubscriber : SingleSubscriber<Reporters>() {
                override fun onSuccess(reporters: Reporters?) {
                        mView?.showReporters(reporters)
                }

                override fun onError(error: Throwable?) {
                        mView?.hideProgress()
                }
        }

        /**
         * The possibly null user goes straight to showSearchUser, and a failure only calls
         * hideProgress.
         */
        inner class GetSearchUserSubscriber : SingleSubscriber<User>() {
                override fun onSuccess(searchUser: User?) {
                        mView?.showSearchUser(searchUser)
                }

                override fun onError(error: Throwable) {
                        mView?.hideProgress()
                }
        }
}
