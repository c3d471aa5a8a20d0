/*
 * Presenter that passes requests from an individual-tab screen to injected RxJava use cases and
 * sends each result back to the attached view. Each public request method builds a new inner
 * SingleSubscriber. That subscriber's callbacks reach the view through the nullable view field, so
 * setView must run first or results are dropped silently. Every use case is nullable and is called
 * with a safe call, so a missing dependency turns its request into a no-op. destroy unsubscribes
 * all eight use cases, while removeUseCaseCallback cancels only the team-search and user-search
 * ones.
 */
package com.galvatro.feature.shareAssignV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.ChangeGroupUserRoleUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetAssignedTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchUsersUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSharedTeamsAndIndividualUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserFieldsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserFields
import com.galvatro.feature.shareAssignV2.view.IndividualTabView
import com.galvatro.util.kotlinExtensions.isNotNull
import rx.SingleSubscriber
import timber.log.Timber
import javax.inject.Inject

@PerActivity
class IndividualTabPresenter @Inject constructor(
        private val mGetSearchTeamsUseCase: GetSearchTeamsUseCase?,
        private val mGetSearchUsersUseCase: GetSearchUsersUseCase?,
        private val mGetAssignedTeamsUseCase: GetAssignedTeamsUseCase?,
        private val mGetSharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
        private val mUserSmartSearchUseCase: UserSmartSearchUseCase?,
        private val mCreateGroupUseCase: CreateGroupUseCase?,
        private val mUserFieldsUseCase: UserFieldsUseCase?,
        private val mChangeGroupUserRoleUseCase: ChangeGroupUserRoleUseCase?) {

    /**
     * Assigned only by setView. Neither destroy nor any other method resets it, so subscribers
     * still deliver to the last attached view.
     */
    private var view: IndividualTabView? = null

    fun changeGroupUserRole(groupId: Int, inviteUserGroup: InviteUserGroup?) {
        // groupId goes to both the use case and the subscriber, so the result can be reported
        // against the same group.
        mChangeGroupUserRoleUseCase?.subscribeRoleChange(ChangeGroupUserRoleSubscriber(groupId), groupId, inviteUserGroup)
    }

    fun createGroup(postTeam: PostTeam) {
        // The loading state is shown before the call starts. CreateGroupSubscriber calls
        // hideLoading on both success and error, so either outcome clears it.
        view?.showLoading()
        mCreateGroupUseCase?.execute(CreateGroupSubscriber(), postTeam)
    }

    /**
     * call on activity destroy stage to clean up all rx subscriptions related to this presenter
     */
    fun destroy() {
        // All unsubscribe calls share one try block, so an exception from one of them skips every
        // call after it and is only logged.
        try {
            mGetSearchTeamsUseCase?.unsubscribe()
            mGetSearchUsersUseCase?.unsubscribe()
            mGetAssignedTeamsUseCase?.unsubscribe()
            mGetSharedTeamsAndIndividualUseCase?.unsubscribe()
            mUserSmartSearchUseCase?.unsubscribe()
            mCreateGroupUseCase?.unsubscribe()
            mChangeGroupUserRoleUseCase?.unsubscribe()
            mUserFieldsUseCase?.unsubscribe()
        } catch (e: Exception) {
            // The exception is logged only when EdDataConstant.enableFlag is true; otherwise it is
            // swallowed without a trace.
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in destroy ==>> ${e.message}")
        }
    }

    /**
     * @param searchOption all info related to search will be part of this model
     */
    fun getAssignedTeams(searchOption: SearchOption) {
        try {
            mGetAssignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> ${e.message}")
        }
    }

    /**
     * @param searchOption all info related to search will be part of this model
     */
    fun getSharedTeams(searchOption: SearchOption) {
        try {
            // Results from this call go to the view's showRemovedTeams, not to showSelectedTeams.
            mGetSharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(
                    GetSharedTeamsSubscriber(),
                    searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getAssignedTeams ==>> ${e.message}")
        }
    }

    fun getUserFieldsValues(fields: String) {
        try {
            // The same string is used twice: the use case gets it as the filter, and the
            // subscriber copies it into the returned model's name.
            mUserFieldsUseCase?.executeFilteredUserFields(GetUserFieldsValuesSubscriber(fields), fields)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getUserFieldValues ==>> ${e.message}")
        }
    }

    fun getUserFields() {
        try {
            mUserFieldsUseCase?.executeUserFields(GetUserFieldsSubscriber())
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getUserFields ==>> ${e.message}")
        }
    }

    fun userSmartSearch(query: String?, limit: Int, offset: Int, isAdmin: Boolean, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
        try {
            // The use case receives the inverse of isAdmin; for example, isAdmin = true passes
            // false.
            mUserSmartSearchUseCase?.executeFilteredUserSmartSearch(UserSelectionListSubscriber(),
                    query,
                    limit,
                    offset,
                    !isAdmin,
                    contributableEntity,
                    excludedUsers)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in ${e.message}")
        }
    }

    /**
     * @param searchOption all info related to search will be part of this model
     */
    fun searchUsers(searchOption: SearchOption) {
        try {
            mGetSearchUsersUseCase?.subscribeToSearchUsers(GetSearchUserSubscriber(), searchOption)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in searchUsers ==>> ${e.message}")
        }
    }

    fun setView(view: IndividualTabView) {
        this.view = view
    }

    fun onStart() {}

    /**
     * Only the two search use cases are cancelled here. Assigned, shared, smart-search, field,
     * group and role requests keep running, unlike in destroy.
     */
    fun removeUseCaseCallback() {
        try {
            mGetSearchTeamsUseCase?.unsubscribe()
            mGetSearchUsersUseCase?.unsubscribe()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in removeUseCaseCallback ==>> ${e.message}")
        }
    }

    fun onStop() {}

    /**
     * On error the view receives showUsers(null), so the view must accept null as the failure case
     * for the user list.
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
     * An error never reaches showSearchUser; the view only gets hideProgress.
     */
    inner class GetSearchUserSubscriber : SingleSubscriber<User>() {

        override fun onSuccess(searchUser: User?) {
            view?.showSearchUser(searchUser)
        }

        override fun onError(error: Throwable) {
            view?.hideProgress()
        }
    }


    /**
     * A null result and an error both end with no call to the view, so the removed-teams list
     * stays as it was.
     */
    inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (teamsAndIndividuals.isNotNull()) view?.showRemovedTeams(teamsAndIndividuals)
        }

        override fun onError(error: Throwable) {}
    }

    /**
     * Non-null results go to showSelectedTeams; a null result and an error are both ignored.
     */
    inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
        override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
            if (teamsAndIndividuals.isNotNull()) view?.showSelectedTeams(teamsAndIndividuals)
        }

        override fun onError(error: Throwable) {}
    }


    /**
     * field holds the string passed to getUserFieldsValues, kept so the reply can be labelled with
     * the field it was requested for.
     */
    inner class GetUserFieldsValuesSubscriber(val field: String) : SingleSubscriber<UserFields>() {

        override fun onSuccess(userFields: UserFields?) {
            if (userFields.isNotNull()) {
                // The returned model's name is overwritten with the requested field. For example,
                // a request for "department" yields a model whose name is "department", whatever
                // the response held.
                userFields?.name = field
                view?.showFieldOptions(userFields)
            }
        }

        override fun onError(error: Throwable) {}
    }

    /**
     * Unlike the filtered variant, which calls showFieldOptions, unfiltered results go to
     * showFieldValues with their name left unchanged.
     */
    inner class GetUserFieldsSubscriber : SingleSubscriber<UserFields>() {

        override fun onSuccess(userFields: UserFields?) {
            if (userFields.isNotNull()) {
                view?.showFieldValues(userFields)
            }
        }

        override fun onError(error: Throwable) {}
    }

    inner class CreateGroupSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onSuccess(teamListItem: TeamListItem?) {
            view?.showSelectedTeam(teamListItem)
            view?.hideLoading()
        }

        /**
         * The throwable is nullable here, so showError may receive a null message.
         */
        override fun onError(throwable: Throwable?) {
            view?.showError(throwable?.message)
            view?.hideLoading()
        }
    }

    /**
     * The ResponseResult content is ignored. Only success or failure is reported, through
     * onGroupCreated(true or false) with the stored group id.
     */
    inner class ChangeGroupUserRoleSubscriber(private val mGroupId: Int) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.onGroupCreated(true, mGroupId)
        }

        override fun onError(throwable: Throwable) {
            view?.onGroupCreated(false, mGroupId)

        }
    }
}
