/*
 * Connects the group tab view to five injected use cases. Each public request passes a newly
 * created inner subscriber to one use case, and that subscriber pushes the result or a failure
 * signal into the view last given to setView. mView is read when a callback fires, so setView has
 * to run before requests for anything to show. Every use case is nullable and reached through ?.,
 * which makes a request with a missing use case do nothing. removeUseCaseCallback cancels only the
 * team and user searches, while destroy unsubscribes all five use cases.
 */
package com.galvatro.feature.shareAssignV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.shareAssignV2.view.GroupTabView
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class GroupTabPresenter @Inject constructor(private val searchTeamsUseCase: GetSearchTeamsUseCase?,
                                            private val searchUsersUseCase: GetSearchUsersUseCase?,
                                            private val assignedTeamsUseCase: GetAssignedTeamsUseCase?,
                                            private val sharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
                                            private val userSmartSearchUseCase: UserSmartSearchUseCase?) {

        /**
         * Null until setView; while it is null, callbacks run but their results and errors are
         * silently discarded.
         */
        private var mView: GroupTabView? = null

        fun onStart() {

        }

        fun onStop() {
        }

        /**
         * A throw from any unsubscribe skips those after it in this block. The exception is logged
         * only when EdDataConstant.enableFlag is set.
         */
        fun destroy() {
                try {
                        this.searchTeamsUseCase?.unsubscribe()
                        this.searchUsersUseCase?.unsubscribe()
                        this.assignedTeamsUseCase?.unsubscribe()
                        this.sharedTeamsAndIndividualUseCase?.unsubscribe()
                        this.userSmartSearchUseCase?.unsubscribe()
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in destroy ==>> " + e.message)
                }

        }

        fun setView(view: GroupTabView) {
                this.mView = view
        }

        /**
         * Cancels only the team and user search subscriptions; assigned, shared and smart-search
         * requests keep running and can still reach the view.
         */
        fun removeUseCaseCallback() {
                try {
                        this.searchTeamsUseCase?.unsubscribe()
                        this.searchUsersUseCase?.unsubscribe()
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in removeUseCaseCallback ==>> " + e.message)
                }
        }

        /**
         * A fresh subscriber per call routes a non-null result to showSelectedTeams.
         */
        fun getAssignedTeams(searchOption: SearchOption) {
                try {
                        this.assignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
                }
        }

        /**
         * A non-null result is shown through showRemovedTeams. Stream errors reach
         * GetSharedTeamsSubscriber.onError, which does nothing, so only synchronous exceptions are
         * logged here.
         */
        fun getSharedTeams(searchOption: SearchOption) {
                try {
                        this.sharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(GetSharedTeamsSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> " + e.message)
                }
        }

        /**
         * Results arrive in GetSearchTeamsSubscriber and are shown through
         * showTeamsAndIndividuals.
         */
        fun searchTeams(searchOption: SearchOption) {
                try {
                        this.searchTeamsUseCase?.subscribeToSearchTeams(GetSearchTeamsSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in searchTeams ==>> " + e.message)
                }
        }

        fun searchUsers(searchOption: SearchOption) {
                try {
                        this.searchUsersUseCase?.subscribeToSearchUsers(GetSearchUserSubscriber(), searchOption)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in searchUsers ==>> " + e.message)
                }
        }

        fun smartSearchUsers(query: String?, limit: Int, offset: Int, isAdmin: Boolean, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
                try {
                        // isAdmin is negated for the use case, so an admin call passes false and a
                        // non-admin call passes true. The nullable query, contributableEntity and
                        // excludedUsers pass through untouched.
                        this.userSmartSearchUseCase?.executeFilteredUserSmartSearch(UserSelectionListSubscriber(), query, limit, offset, !isAdmin, contributableEntity, excludedUsers)
                } catch (e: Exception) {
                        if (EdDataConstant.enableFlag) Timber.e("Exception caught in " + e.message)
                }
        }

        inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
                /**
                 * A successful list, even an empty one, is shown as is, while onError below sends
                 * null, which the view must read as failure.
                 */
                override fun onSuccess(userList: List<User>) {
                        mView?.showUsers(userList)
                }

                override fun onError(e: Throwable) {
                        mView?.showUsers(null)
                }
        }

        inner class GetSearchTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
                override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
                        // A null payload leaves the view untouched and does not hide progress
                        // either; only onError calls hideProgress.
                        if (teamsAndIndividuals.isNotNull()) {
                                mView?.showTeamsAndIndividuals(teamsAndIndividuals)
                        }
                }

                override fun onError(error: Throwable) {
                        mView?.hideProgress()
                }
        }

        inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
                override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
                        // A null result is ignored, and onError does nothing, so a failed lookup
                        // leaves the current selection and any progress indicator unchanged.
                        if (teamsAndIndividuals.isNotNull()) {
                                mView?.showSelectedTeams(teamsAndIndividuals)
                        }
                }

                override fun onError(error: Throwable) {

                }
        }

        inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
                override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
                        // Mirrors the assigned subscriber but feeds showRemovedTeams; errors are
                        // likewise swallowed.
                        if (teamsAndIndividuals.isNotNull()) {
                                mView?.showRemovedTeams(teamsAndIndividuals)
                        }
                }

                override fun onError(error: Throwable) {

                }
        }

        inner class GetSearchUserSubscriber : SingleSubscriber<User>() {
                /**
                 * The user is forwarded even when null, so showSearchUser must accept null, and a
                 * failure only hides progress.
                 */
                override fun onSuccess(searchUser: User?) {
                        mView?.showSearchUser(searchUser)
                }

                override fun onError(error: Throwable) {
                        mView?.hideProgress()
                }
        }
}
