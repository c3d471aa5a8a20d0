/*
 * Presenter that turns requests from the individual/group tab view into RxJava use case calls and
 * hands each result back to that view. Each request method creates a fresh inner SingleSubscriber
 * for the call, and that subscriber forwards the outcome to the view through its callbacks. The
 * only shared state is the view reference set by setView. Every use case is nullable, so a null
 * one turns its request into a no-op. destroy unsubscribes all eight use cases, while
 * removeUseCaseCallback unsubscribes only the two search ones.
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
import com.galvatro.feature.shareAssignV2.view.IndividualGroupTabView
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class IndividualGroupTabPresenter @Inject
constructor(private val searchTeamsUseCase: GetSearchTeamsUseCase?,
            private val searchUsersUseCase: GetSearchUsersUseCase?,
            private val assignedTeamsUseCase: GetAssignedTeamsUseCase?,
            private val sharedTeamsAndIndividualUseCase: GetSharedTeamsAndIndividualUseCase?,
            private val userSmartSearchUseCase: UserSmartSearchUseCase?,
            private val createGroupUseCase: CreateGroupUseCase?,
            private val userFieldsUseCase: UserFieldsUseCase?,
            private val changeGroupUserRoleUseCase: ChangeGroupUserRoleUseCase?) {

    // Stays null until setView is called. Every callback reaches it through a safe call, so
    // results that arrive while it is null are dropped.
    private var view: IndividualGroupTabView? = null

    // Does nothing. Work starts only when one of the request methods below is called.
    fun onStart() {

    }

    fun onStop() {

    }

    fun setView(view: IndividualGroupTabView) {
        this.view = view
    }

    // groupId goes both to the use case and to the subscriber, so the view's onGroupCreated
    // callback can say which group the role change applied to.
    fun changeGroupUserRole(groupId: Int, inviteUserGroup: InviteUserGroup?) {
        changeGroupUserRoleUseCase?.subscribeRoleChange(ChangeGroupUserRoleSubscriber(groupId), groupId, inviteUserGroup)
    }

    // Loading is shown before the call. CreateGroupSubscriber hides it on both success and error,
    // so the two stay paired.
    fun createGroup(postTeam: PostTeam) {
        view?.showLoading()
        createGroupUseCase?.execute(CreateGroupSubscriber(), postTeam)
    }

    // One try block covers all eight calls, so an exception from one skips the calls after it. The
    // exception is logged only when EdDataConstant.enableFlag is set.
    fun destroy() {
        try {
            searchTeamsUseCase?.unsubscribe()
            searchUsersUseCase?.unsubscribe()
            assignedTeamsUseCase?.unsubscribe()
            sharedTeamsAndIndividualUseCase?.unsubscribe()
            userSmartSearchUseCase?.unsubscribe()
            createGroupUseCase?.unsubscribe()
            changeGroupUserRoleUseCase?.unsubscribe()
            userFieldsUseCase?.unsubscribe()
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in destroy ==>> "+e.message)
        }

    }

    // The try catches only exceptions thrown while subscribing. Errors that arrive later go to the
    // subscriber's onError, which ignores them.
    fun getAssignedTeams(searchOption: SearchOption) {
        try {
            assignedTeamsUseCase?.execute(GetAssignedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeams ==>> "+e.message)
        }

    }

    // The result is shown through showRemovedTeams, not showSelectedTeams.
    fun getSharedTeams(searchOption: SearchOption) {
        try {
            sharedTeamsAndIndividualUseCase?.subscribeToSharedTeams(GetSharedTeamsSubscriber(), searchOption)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in getAssignedTeams ==>> "+e.message)
        }

    }

    // The same fields string is used as the query and kept by the subscriber, which writes it into
    // the result's name.
    fun getUserFieldsValues(fields: String) {
        try {
            userFieldsUseCase?.executeFilteredUserFields(GetUserFieldsValuesSubscriber(fields), fields)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserFieldValues ==>> "+e.message)
        }

    }

    fun getUserFields() {
        try {
            userFieldsUseCase?.executeUserFields(GetUserFieldsSubscriber())
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in getUserFields ==>> "+e.message)
        }

    }

    // The use case receives the negation of isAdmin, so isAdmin=true passes false. limit and
    // offset are passed on unchanged for paging.
    fun getUserSelectionList(query: String?, limit: Int, offset: Int, isAdmin: Boolean, contributableEntity: String?, excludedUsers: ArrayList<Int>?) {
        try {
            userSmartSearchUseCase?.executeFilteredUserSmartSearch(UserSelectionListSubscriber(), query, limit, offset, !isAdmin, contributableEntity, excludedUsers)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in " + e.message)
        }

    }

    fun searchUsers(searchOption: SearchOption) {
        try {
            searchUsersUseCase?.subscribeToSearchUsers(GetSearchUserSubscriber(), searchOption)
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in searchUsers ==>> "+e.message)
        }

    }

    // Only the search subscriptions are cancelled. Assigned, shared, field, selection, create and
    // role requests that are still pending keep delivering to the view.
    fun removeUseCaseCallback() {

        try {
            searchTeamsUseCase?.unsubscribe()
            searchUsersUseCase?.unsubscribe()
        } catch (e: Exception) {
            if(EdDataConstant.enableFlag)
                Timber.e("Exception caught in removeUseCaseCallback ==>> "+e.message)
        }

    }

    // A null result is ignored and errors are swallowed, so the view gets no callback in either
    // case.
    inner class GetAssignedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(t: TeamsAndIndividuals?) {

            if (t.isNotNull()) {
                view?.showSelectedTeams(t)
            }

        }

        override fun onError(error: Throwable) {

        }
    }

    inner class GetSharedTeamsSubscriber : SingleSubscriber<TeamsAndIndividuals>() {

        override fun onSuccess(t: TeamsAndIndividuals?) {

            if (t.isNotNull()) {
                view?.showRemovedTeams(t)
            }

        }

        override fun onError(error: Throwable) {

        }
    }

    // Unlike the other subscribers, a null user is passed to the view unchecked. An error only
    // hides the progress indicator.
    inner class GetSearchUserSubscriber : SingleSubscriber<User>() {

        override fun onSuccess(t: User?) {

            view?.showSearchUser(t)

        }

        override fun onError(error: Throwable) {
            view?.hideProgress()
        }
    }

    // Holds the field that was queried, so the response can be labelled with it. getField exposes
    // that value.
    inner class GetUserFieldsValuesSubscriber constructor(private val field: String) : SingleSubscriber<UserFields>() {

        fun getField(): String {
            return field
        }

        override fun onSuccess(t: UserFields?) {

            if (t.isNotNull()) {
                // Overwrites the returned name with the queried field. For example, a request for
                // "department" produces options whose name is "department".
                t?.name = field
                view?.showFieldOptions(t)
            }

        }

        override fun onError(error: Throwable) {

        }
    }

    inner class GetUserFieldsSubscriber : SingleSubscriber<UserFields>() {

        override fun onSuccess(t: UserFields?) {

            if (t.isNotNull()) {
                view?.showFieldValues(t)
            }

        }

        override fun onError(error: Throwable) {

        }
    }

    // The success list is non-null. On error the view gets null rather than an empty list, so the
    // view is called on both paths.
    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {

        override fun onSuccess(t: List<User>) {
            view?.showUsers(t)
        }

        override fun onError(e: Throwable) {
            view?.showUsers(null)
        }
    }

    // Both outcomes are reported through onGroupCreated, with true for success and false for
    // error, together with the groupId captured at construction.
    inner class ChangeGroupUserRoleSubscriber(private val groupId: Int) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(t: ResponseResult?) {
            view?.onGroupCreated(true, groupId)
        }

        override fun onError(error: Throwable) {
            view?.onGroupCreated(false, groupId)
        }
    }

    // Shows the created team or the error message, then hides the loading indicator that
    // createGroup turned on.
    inner class CreateGroupSubscriber : SingleSubscriber<TeamListItem>() {
        override fun onSuccess(t: TeamListItem?) {

            view?.showSelectedTeam(t)
            view?.hideLoading()

        }

        override fun onError(error: Throwable?) {
            view?.showError(error?.message)
            view?.hideLoading()
        }
    }
}
