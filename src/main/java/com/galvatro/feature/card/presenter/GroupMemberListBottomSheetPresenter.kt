/*
 * Loads either a group's member list or a project's user list and hands it to the attached view as
 * a GroupMemberList. Group members go from loadGroupMembers through
 * GetLeaderOrAdminListSubscriber, which labels the page with its group id and request type and
 * shows it. Project users go from loadProjectUsers through GetProjectDetailUserListSubscriber to
 * updateUserList, which starts one GetUser fetch per user. Each GetUserSubscriber swaps the
 * fetched user into the shared list and counts completions in fetchedUserCounts. Results reach the
 * screen only while a view is set through setView.
 */
package com.galvatro.feature.card.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.projectDetailV2.interactor.GetProjectDetailV2UserListUseCase
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.model.GroupMember
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.User
import com.galvatro.feature.card.view.GroupMemberListBottomSheetView
import java.util.IdentityHashMap
import javax.inject.Inject
import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

class GroupMemberListBottomSheetPresenter @Inject constructor(
    private val mGetLeaderOrAdminListUseCase: GetAllGroupMemberListUseCase?,
    private val mGetUser: GetUser?,
    private val getProjectDetailV2UserListUseCase: GetProjectDetailV2UserListUseCase?) {

    private var view: GroupMemberListBottomSheetView? = null
    /**
     * Counts successful per-user fetches; it is reset when a project list arrives.
     */
    private var fetchedUserCount: Int = 0
    /**
     * Counts successful per-user fetches for each project list, keyed by the list instance; it is
     * compared with the list size to decide when to show it.
     */
    private val fetchedUserCounts = IdentityHashMap<List<User>, Int>()

    fun unsubscribe() {
        mGetLeaderOrAdminListUseCase?.unsubscribe()
    }

    fun onStart() {}

    fun onStop() {}

    /**
     * groupId and userType go both to the request and to the subscriber, which copies them onto
     * the returned page.
     */
    fun loadGroupMembers(uid: Int, groupId: Int, limit: Int, offset: Int, pullToRefresh: Boolean, userType: String?) {
        mGetLeaderOrAdminListUseCase?.subscribeMemberList(GetLeaderOrAdminListSubscriber(groupId, userType), uid, groupId, limit, offset, pullToRefresh, userType)
    }

    fun loadProjectUsers(cardId: Int, userType: String?, limit: Int, offset: Int) {
        getProjectDetailV2UserListUseCase?.executeUseCase(GetProjectDetailUserListSubscriber(userType),
            cardId,
            userType,
            limit,
            offset)
    }

    /**
     * Passing null detaches the view, and results that arrive afterwards are dropped by the safe
     * calls.
     */
    fun setView(view: GroupMemberListBottomSheetView?) {
        this.view = view
    }

    /**
     * Emits each user on the io scheduler and starts one fetch per user by id; with three users,
     * three fetches run and the list is shown after the third succeeds.
     */
    fun updateUserList(userType: String?, userList: List<User>?) {
        try {
            Observable.from(userList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(object : Subscriber<User>() {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable) {
                            if (EdDataConstant.enableFlag) {
                                Timber.e("Error caught in updateUserList onError ==>> ${e.message}")
                            }
                        }

                        override fun onNext(user: User?) {
                            // The same list instance goes to every subscriber, so their counts add
                            // up under one identity key and their replacements land in one list.
                            mGetUser?.execute(GetUserSubscriber(userType, userList as ArrayList<User>?), "${user?.id}", false)
                        }
                    })
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateUserList ==>> ${e.message}")
            }
        }
    }

    inner class GetUserSubscriber(val userType: String?, val userList: ArrayList<User>?) :
        SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            fetchedUserCount++
            var position: Int = -1
            for (listUser in userList!!) {
                position++
                if (listUser.id == user.id) {
                    userList[position] = user
                    break
                }
            }
            // Show the list only once every user in it has been fetched
            val fetchedForList = synchronized(fetchedUserCounts) {
                val count = (fetchedUserCounts[userList] ?: 0) + 1
                // For a list of 3 the counts go 1, 2, then 3, which equals the size and removes
                // the entry, so the map keeps no finished lists.
                if (count == userList.size) fetchedUserCounts.remove(userList) else fetchedUserCounts[userList] = count
                count
            }
            if (userList.size == fetchedForList) {
                val list = GroupMemberList().apply {
                    // This path has no group, so the id is 0 and total is the list size.
                    groupId = 0
                    memberGroupType = userType
                    groupMember = GroupMember().apply {
                        users = userList
                        total = userList.size
                    }
                }
                view?.showGroupMembers(list)
            }
        }

        /**
         * A failed fetch is only logged; its user is never counted, so the list holding it is
         * never shown.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception Caught GetUserSubscriber ==>> ${e.message}")
            }
        }

    }

    inner class GetProjectDetailUserListSubscriber(val userType: String?) : SingleSubscriber<List<User>>() {
        override fun onSuccess(userList: List<User>?) {
            // Reset before refetching. An empty list starts no fetch and is never shown.
            fetchedUserCount = 0
            updateUserList(userType, userList)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetProjectDetailUserListSubscriber: ${error?.message}")
            }
        }
    }

    inner class GetLeaderOrAdminListSubscriber(var mGroupId: Int, var requestType: String?) :
        SingleSubscriber<GroupMemberList>() {
        override fun onSuccess(groupMemberList: GroupMemberList?) {
            // A null page is ignored and nothing is shown.
            groupMemberList?.let {
                it.groupId = mGroupId
                it.memberGroupType = requestType
                view?.showGroupMembers(it)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetLeaderOrAdminListSubscriber onError ==>> ${e.message}")
            }
        }

    }
}
