/*
 * Loads a group's admin and leader member lists through the member-list use case and passes the
 * results to the attached view. Both fetch methods forward the same arguments to the use case;
 * only the subscriber differs. Each subscriber stamps the response with the requested group id and
 * user type, then calls showAdmins or showLeaders. A result that arrives while no view is attached
 * is silently dropped by the null-safe view call.
 */
package com.galvatro.feature.groupDetailsCardV3.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.feature.groupDetailsCardV3.GroupAboutTabV3View
import javax.inject.Inject
import rx.SingleSubscriber

@PerActivity
class GroupAboutTabV3Presenter @Inject constructor(mGetLeaderOrAdminListUseCase: GetAllGroupMemberListUseCase?) {
    /**
     * May be null, and then every fetch and unsubscribe call does nothing.
     */
    private val useCase: GetAllGroupMemberListUseCase?
    private var view: GroupAboutTabV3View? = null

    init {
        useCase = mGetLeaderOrAdminListUseCase
    }

    fun onStart() {}
    fun onStop() {}

    fun unsubscribe() {
        if (null != useCase) {
            useCase.unsubscribe()
        }
    }

    /**
     * The subscriber created here sends the result to showAdmins, whatever userType is passed.
     */
    fun fetchAdminList(
        uid: Int,
        groupId: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        userType: String?
    ) {
        useCase?.subscribeMemberList(
            GetAdminListSubscriber(groupId, userType),
            uid,
            groupId,
            limit,
            offset,
            pullToRefresh,
            userType
        )
    }

    fun fetchLeaderList(
        uid: Int,
        groupId: Int,
        limit: Int,
        offset: Int,
        pullToRefresh: Boolean,
        userType: String?
    ) {
        useCase?.subscribeMemberList(
            GetLeaderListSubscriber(groupId, userType),
            uid,
            groupId,
            limit,
            offset,
            pullToRefresh,
            userType
        )
    }

    fun attachView(view: GroupAboutTabV3View) {
        this.view = view
    }


    /**
     * As an inner class it reads the presenter's view when the result arrives, so a view attached
     * or replaced after subscribing still gets the result.
     */
    inner class GetAdminListSubscriber(
        var groupId: Int,
        var requestType: String?
    ) : SingleSubscriber<GroupMemberList?>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null response is ignored and the view is not notified.
            if (groupMemberList != null) {
                // Tag the result with the group and member type it was requested for
                groupMemberList.groupId = groupId
                groupMemberList.memberGroupType = requestType
                view?.showAdmins(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {
        }
    }

    inner class GetLeaderListSubscriber(
        var groupId: Int,
        var requestType: String?
    ) : SingleSubscriber<GroupMemberList?>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            if (groupMemberList != null) {
                // Tag the result with the group and member type it was requested for
                groupMemberList.groupId = groupId
                groupMemberList.memberGroupType = requestType
                // Sent to showLeaders; the fields set above let the view tell which group and
                // member type the list belongs to.
                view?.showLeaders(groupMemberList)
            }
        }

        override fun onError(e: Throwable) {
        }
    }
}
