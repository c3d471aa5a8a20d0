/*
 * Starts use-case requests for channels, users, groups and assignable items, and pairs each one
 * with an inner SingleSubscriber that forwards the result to the attached GetListDataView. On
 * error, each subscriber passes null to the view instead. The view is held in the nullable
 * listDataView, so it must be attached through setView before results can reach it.
 * searchUsersAndTeams merges a user search and an optional team search into one RestrictToData,
 * using a shared counter so the view receives it once. unsubscribeAll and unsubscribeSearches
 * cancel the use cases, and the second one covers only part of them.
 */
package com.galvatro.feature.shareassign.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.channel.interactor.GetWritableChannelUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetNotContributorsUseCase
import com.galvatro.domain.feature.channelV2.interactor.GetNotCuratorsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAllGroupMemberListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetAssignableItemUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetShareableGroupListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetUserInviteGroupUseCase
import com.galvatro.domain.feature.smartSearch.interactor.GetSearchTeamsUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.GroupMemberList
import com.galvatro.domain.model.RestrictToData
import com.galvatro.domain.model.SearchOption
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.feature.shareassign.view.GetListDataView
import com.galvatro.model.AssignableTeamAndIndividual
import com.galvatro.util.kotlinExtensions.isNotNull

import javax.inject.Inject
import javax.inject.Named

import rx.Observable
import rx.SingleSubscriber
import rx.Subscriber

import timber.log.Timber

/**
 * Every injected use case is nullable, so each call goes through ?. and does nothing at all when a
 * use case was not provided.
 */
@PerActivity
class ShareAssignPresenter @Inject constructor(
	@Named("getUserSelectionList") private val userSuggestionListUseCase: GetUserSuggestionList?,
	@Named("getWritableChannelList") private val writableChannelUseCase: GetWritableChannelUseCase?,
	@Named("assignableItemList") private val assignableItemUseCase: GetAssignableItemUseCase?,
	private val leaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
	private val userSmartSearchUseCase: UserSmartSearchUseCase?,
	private val shareableGroupListUseCase: GetShareableGroupListUseCase?,
	private val notContributorsUseCase: GetNotContributorsUseCase?,
	private val notCuratorsUseCase: GetNotCuratorsUseCase?,
	private val allGroupMemberListUseCase: GetAllGroupMemberListUseCase?,
	private val userInviteGroupUseCase: GetUserInviteGroupUseCase?,
	private val searchTeamsUseCase: GetSearchTeamsUseCase?
) {


	/**
	 * Null until setView runs, so any subscriber callback that arrives earlier reaches no view.
	 */
	private var listDataView: GetListDataView? = null


	/* UseCase subscriptions */
	fun unsubscribeAll() {
		// Cancels all eleven injected use cases, whereas unsubscribeSearches cancels only five.
		writableChannelUseCase?.unsubscribe()
		userSuggestionListUseCase?.unsubscribe()
		assignableItemUseCase?.unsubscribe()
		leaderBoardGroupListUseCase?.unsubscribe()
		userSmartSearchUseCase?.unsubscribe()
		shareableGroupListUseCase?.unsubscribe()
		notContributorsUseCase?.unsubscribe()
		notCuratorsUseCase?.unsubscribe()
		allGroupMemberListUseCase?.unsubscribe()
		userInviteGroupUseCase?.unsubscribe()
		searchTeamsUseCase?.unsubscribe()
	}

	/* For Channel List*/
	fun loadChannelList(
		limit: Int,
		offset: Int
	) {
		// Each call creates a fresh subscriber, so the paging values limit and offset are passed
		// straight through to the use case.
		writableChannelUseCase?.subscribeWritableChannels(GetChannelListSubscriber(), limit, offset)
	}

	/* For Assignable Team And Individual List*/
	fun loadAssignableTeamsAndIndividuals(
		type: String?,
		cardID: String?,
		query: String?,
		limit: Int,
		offset: Int
	) {
		// type goes both to the use case and to the subscriber, and the subscriber uses it to
		// decide whether the view gets users or groups.
		assignableItemUseCase?.subscribeAssignableItems(
			GetAssignableTeamsAndIndividualListSubscriber(type),
			cardID,
			query,
			limit,
			offset,
			type
		)
	}

	/* For Group List */
	fun loadLeaderBoardGroups(
		uid: Int,
		limit: Int,
		offset: Int,
		query: String?,
		pullToRefresh: Boolean,
		roleType: String?,
		sortBy: String?,
		isForAdmin: Boolean,
		isWritable: Boolean
	) {
		// The trailing false is fixed here, so callers of loadLeaderBoardGroups cannot set that
		// argument.
		leaderBoardGroupListUseCase?.subscribeLeaderBoard(
			GetGroupListSubscriber(),
			uid,
			limit,
			offset,
			query,
			pullToRefresh,
			roleType,
			sortBy,
			isForAdmin,
			isWritable,
			false
		)
	}

	/* For User Invite Group List */
	fun inviteUsersToGroup(query: String?, limit: Int, offset: Int, groupId: Int) {
		// The try only catches exceptions thrown while the request is being started; errors
		// reported later reach UserSelectionListSubscriber.onError instead.
		try {
			userInviteGroupUseCase?.execute(UserSelectionListSubscriber(), query, limit, offset, groupId)

		} catch (ex: Exception) {
			// Logging everywhere in this class is gated on EdDataConstant.enableFlag, and the
			// exception is otherwise swallowed.
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception caught in getInviteUserListForGroup method: %s", ex.message)
			}
		}
	}

	/* For Pending User Group List */
	fun loadPendingGroupMembers(
		flag: Int,
		memberFlag: Int,
		loadLimit: Int,
		limit: Int,
		meta: Boolean
	) {
		// Results reach the view only through showPendingUsers, which receives null on any
		// failure.
		allGroupMemberListUseCase?.subscribeMemberList(
			GetPendingGroupMemberListSubscriber(),
			flag,
			memberFlag,
			loadLimit,
			limit,
			meta,
			null
		)
	}

	/* For Sharable Group List */
	fun loadShareableGroups(
		limit: Int,
		offset: Int,
		searchKey: String?,
		myLearning: Boolean,
		madeByMe: Boolean
	) {
		shareableGroupListUseCase?.subscribeShareableGroups(
			GetSharableGroupListSubscriber(),
			limit,
			offset,
			searchKey,
			myLearning,
			madeByMe
		)
	}

	/* search Groups */
	fun searchGroups(mOptions: SearchOption?) {
		// With null options no request starts, so the view gets no callback at all, not even a
		// null one.
		if (mOptions != null) {
			try {
				searchTeamsUseCase?.subscribeToSearchTeams(GroupListSearchSubscriber(), mOptions)
			} catch (ex: Exception) {
				if (EdDataConstant.enableFlag) {
					Timber.e(
						"Exception caught in getSmartSearchGroupList ==>> %s", ex.message
					)
				}
			}
		}
	}

	/**
	 * Builds a list of one or two sections and fires one request per section; number[0] counts
	 * finished requests and completes the observer once it equals menuList.size. For example, with
	 * null options the size is 1 and the user search alone completes it, while with options the
	 * size is 2 and both searches must finish.
	 */
	private fun fetchUsersAndTeams(query: String?, limit: Int, offset: Int, isHeaderVisible: Boolean, options: SearchOption?, mRestrictToData: RestrictToData, number: IntArray, observer: Subscriber<in String>) {
		val menuList = ArrayList<String>()
		menuList.add("Individuals")
		if (options != null) menuList.add("Groups")
		for (menu in menuList) {
			if ("Individuals".equals(menu, ignoreCase = true)) {
				userSmartSearchUseCase?.executeFilteredUserSmartSearch(
					object : SingleSubscriber<List<User?>?>() {
						override fun onSuccess(userModelList: List<User?>?) {
							// This is an unchecked cast from List<User?>? to MutableList<User>?,
							// and the result is stored directly on the shared RestrictToData.
							mRestrictToData.userCollection = userModelList as MutableList<User>?
							number[0]++
							if (number[0] == menuList.size) {
								observer.onCompleted()
							}
						}

						// A failed user search still bumps the counter, so the observer completes
						// with whatever results arrived.
						override fun onError(e: Throwable) {
							if (EdDataConstant.enableFlag) {
								Timber.e("Exception caught in get user result :%s", e.message)
							}
							number[0]++
							if (number[0] == menuList.size) {
								observer.onCompleted()
							}
						}
					}, query, limit, offset, !isHeaderVisible, null, null
				)
			} else if (options != null) {
				searchTeamsUseCase?.subscribeToSearchTeams(
					object : SingleSubscriber<TeamsAndIndividuals>() {
						override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
							// A null result or a null teams list leaves teamsCollection at
							// whatever value RestrictToData already holds.
							if (teamsAndIndividuals != null) {
								val teamCollection = teamsAndIndividuals.teams
								if (teamCollection != null) {
									mRestrictToData.teamsCollection = teamCollection
								}
							}
							number[0]++
							if (number[0] == menuList.size) {
								observer.onCompleted()
							}
						}

						// As with users, a failure here still bumps the counter so
						// showRestrictToData is called.
						override fun onError(e: Throwable) {
							if (EdDataConstant.enableFlag) {
								Timber.e("Exception caught in get teams result :%s", e.message)
							}
							number[0]++
							if (number[0] == menuList.size) {
								observer.onCompleted()
							}
						}
					}, options
				)
			}
		}
	}

	/* For Search Users And Teams */
	fun searchUsersAndTeams(query: String?, limit: Int, offset: Int, isHeaderVisible: Boolean,
						 options: SearchOption?) {
		try {
			// A new RestrictToData and counter are made per call, so overlapping searches each
			// fill and report their own result.
			val mRestrictToData = RestrictToData()
			val number = intArrayOf(0)
			// Observable.create runs fetchUsersAndTeams when subscribe is called, and the observer
			// only ever receives onCompleted from it.
			Observable.create<String> { observer ->
				fetchUsersAndTeams(query, limit, offset, isHeaderVisible, options, mRestrictToData, number, observer)
			}
				.subscribe(object : Subscriber<String>() {
				override fun onCompleted() {
					// Runs once both searches have reported, or only the user search when options
					// is null; any section that failed or was empty is left unset.
					listDataView?.showRestrictToData(mRestrictToData)
				}

				// The counter logic never calls onError or onNext, so these handlers are empty.
				override fun onError(e: Throwable) {}
				override fun onNext(s: String) {}
			})
		} catch (ex: Exception) {
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception caught in getUserAndTeamsResult :%s", ex.message)
			}
		}
	}

	/* For User Smart Search List */
	fun searchUsers(
		query: String?,
		limit: Int,
		offset: Int,
		headerVisible: Boolean,
		cardId: String?,
		excludedUsers: ArrayList<Int>?
	) {
		try {
			// The header flag is inverted before being passed, just as fetchUsersAndTeams does
			// with isHeaderVisible.
			userSmartSearchUseCase?.executeFilteredUserSmartSearch(
				UserSelectionListSubscriber(),
				query,
				limit,
				offset,
				!headerVisible,
				cardId,
				excludedUsers
			)
		} catch (ex: Exception) {
			if (EdDataConstant.enableFlag) {
				// This logs the exception object itself, whereas the other handlers log only its
				// message.
				Timber.e("Exception: %s", ex)
			}
		}
	}

	/* For Suggested User List */
	fun loadSuggestedUsers(searchKey: String?, limit: Int, offset: Int, following: Boolean) {
		try {
			// The use case takes limit before searchKey, which is a different order from this
			// method's parameters.
			userSuggestionListUseCase?.execute(
				UserSelectionListSubscriber(),
				limit,
				searchKey,
				offset,
				following
			)
		} catch (e: Exception) {
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception: %s", e.message)
			}
		}
	}

	/* For Load Not Contributors */
	fun loadNotContributors(
		channelId: Int,
		query: String?,
		limit: Int,
		offset: Int,
		isTrusted: Boolean
	) {
		try {
			notContributorsUseCase?.executeGetNotContributors(
				UserSelectionListSubscriber(),
				channelId,
				query,
				limit,
				offset,
				isTrusted
			)
		} catch (e: Exception) {
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception caught in loadNotContributorsUserList ==>> %s", e.message)
			}
		}
	}

	/* For Load Not Curators */
	fun loadNotCurators(
		channelId: Int,
		query: String?,
		limit: Int,
		offset: Int
	) {
		try {
			notCuratorsUseCase?.executeGetNotCurators(
				UserSelectionListSubscriber(),
				channelId,
				query,
				limit,
				offset
			)
		} catch (e: Exception) {
			if (EdDataConstant.enableFlag) {
				Timber.e("Exception caught in loadNotCuratorsUserList ==>> %s", e.message)
			}
		}
	}

	/**
	 * Leaves the channel, contributor, curator, group member, invite and team-search requests
	 * running; use unsubscribeAll to stop everything.
	 */
	fun unsubscribeSearches() {
		userSuggestionListUseCase?.unsubscribe()
		assignableItemUseCase?.unsubscribe()
		leaderBoardGroupListUseCase?.unsubscribe()
		userSmartSearchUseCase?.unsubscribe()
		shareableGroupListUseCase?.unsubscribe()
	}

	/**
	 * Empty lifecycle hooks; all request handling lives in the load and search methods.
	 */
	fun onStart() {}

	fun onStop() {

	}

	/**
	 * Must be called before any load or search for results to be shown; the same view receives
	 * every subscriber's output.
	 */
	fun setView(getListDataView: GetListDataView) {
		listDataView = getListDataView
	}

	inner class GetPendingGroupMemberListSubscriber : SingleSubscriber<GroupMemberList?>() {
		override fun onSuccess(groupMemberList: GroupMemberList?) {
			// A null group list, a null pendingMember or a null users list each end in
			// showPendingUsers(null).
			val userModelList = groupMemberList?.pendingMember?.users
			if (userModelList != null && listDataView != null) {
				listDataView?.showPendingUsers(userModelList)
			} else {
				listDataView?.showPendingUsers(null)
			}
		}

		override fun onError(e: Throwable) {
			listDataView?.showPendingUsers(null)
		}

	}

	/**
	 * type is captured when the request starts, so success and error route to the same view
	 * method.
	 */
	inner class GetAssignableTeamsAndIndividualListSubscriber(var type: String?) : SingleSubscriber<TeamsAndIndividuals?>() {
		override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
			// When the view or the result is null, nothing is shown at all; there is no null
			// callback in that case.
			if (isNotNull(listDataView) && isNotNull(teamsAndIndividuals)) {
				// Kotlin's String?.equals returns false for a null type, so type null, or any
				// value other than TYPE_INDIVIDUALS, shows the team collection.
				val isShowIndividuals = type.equals(AssignableTeamAndIndividual.TYPE_INDIVIDUALS, ignoreCase = true)
				if (isShowIndividuals) {
					listDataView?.showUsers(teamsAndIndividuals?.users)
				} else {
					listDataView?.showGroupCollection(teamsAndIndividuals?.teams)
				}
			}
		}

		override fun onError(e: Throwable) {
			// Mirrors the onSuccess choice, so the same view list receives null on failure.
			if (type.equals(AssignableTeamAndIndividual.TYPE_INDIVIDUALS, ignoreCase = true)) {
				listDataView?.showUsers(null)
			} else {
				listDataView?.showGroupCollection(null)
			}
		}

	}

	/**
	 * Shared by the invite, smart-search, suggestion, not-contributor and not-curator calls, so
	 * all of them write into the same showUsers target.
	 */
	inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {
		override fun onSuccess(userModelList: List<User>) {
			listDataView?.showUsers(userModelList)
		}

		override fun onError(e: Throwable) {
			listDataView?.showUsers(null)
		}

	}

	/* For Group List Subscriber */
	inner class GetGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals?>() {

		override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
			// A null result leaves the view unchanged, while onError explicitly sends null.
			if (teamsAndIndividuals != null) {
				listDataView?.showGroups(teamsAndIndividuals.teams)
			}
		}

		override fun onError(e: Throwable) {
			listDataView?.showGroups(null)
		}
	}

	inner class GroupListSearchSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
		override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
			// The view is updated only when both the result and its teams are non-null; otherwise
			// the success is silently ignored.
			if (isNotNull(teamsAndIndividuals) && isNotNull(teamsAndIndividuals?.teams)) {
				listDataView?.showGroups(teamsAndIndividuals?.teams)
			}
		}

		override fun onError(e: Throwable) {
			listDataView?.showGroups(null)
			if (EdDataConstant.enableFlag) {
				Timber.e(
					"inside onError GroupListSearchSubscriber() ==> Error : %s",
					e.message
				)
			}
		}
	}
	/* For Channel List Subscriber */
	inner class GetChannelListSubscriber : SingleSubscriber<List<Channel>?>() {
		/**
		 * The list is forwarded as it is, including when it is null.
		 */
		override fun onSuccess(channels: List<Channel>?) {
			listDataView?.showChannels(channels)
		}

		override fun onError(e: Throwable) {
			if (EdDataConstant.enableFlag) {
				Timber.e("GetChannelListSubscriber onError ==>> %s", e.message)
			}
			listDataView?.showChannels(null)
		}
	}

	/* For Sharable Group List Subscriber */
	inner class GetSharableGroupListSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
		/**
		 * The parameter is declared non-null, so teams is read without any null check.
		 */
		override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals) {
			listDataView?.showGroups(teamsAndIndividuals.teams)
		}

		override fun onError(error: Throwable) {
			if (EdDataConstant.enableFlag) {
				Timber.e("GetSharableGroupListSubscriber onError ==>> %s", error.message)
			}
			listDataView?.showGroups(null)
		}
	}
}
