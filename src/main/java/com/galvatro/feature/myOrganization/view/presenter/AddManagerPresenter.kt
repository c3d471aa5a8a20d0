/*
 * Presenter that lets a screen search users, add a manager by user id and show a manager, passing
 * each request to an injected use case and sending its single result back to the attached view.
 * Every subscriber reports through the nullable view field, so attachView has to run before
 * results arrive or they are dropped. Each call builds a fresh inner subscriber. Failures reach
 * the view as a null or false value instead of an exception.
 */
package com.galvatro.feature.myOrganization.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.addManager.interactor.AddManagerUseCase
import com.galvatro.domain.feature.addManager.interactor.GetManagerUseCase
import com.galvatro.domain.feature.smartSearch.interactor.UserSmartSearchUseCase
import com.galvatro.domain.feature.user.interactor.GetUserProfileById
import com.galvatro.domain.model.ManagerModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.feature.myOrganization.view.AddManagerView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class AddManagerPresenter @Inject
/**
 * All four use cases are nullable; when one is null, the matching presenter call does nothing and
 * no view callback follows.
 */
constructor(mUserSmartSearchUseCase: UserSmartSearchUseCase?, mAddManagerUseCase: AddManagerUseCase?, mGetManagerUseCase: GetManagerUseCase?, mGetUserProfileByIdUseCase: GetUserProfileById?) {

    private val userSmartSearchUseCase: UserSmartSearchUseCase?
    private val addManagerUseCase: AddManagerUseCase?
    private val getManagerUseCase: GetManagerUseCase?
    private val getUserProfileById: GetUserProfileById?

    private var view: AddManagerView? = null

    init {
        this.userSmartSearchUseCase = mUserSmartSearchUseCase
        this.addManagerUseCase = mAddManagerUseCase
        this.getManagerUseCase = mGetManagerUseCase
        this.getUserProfileById = mGetUserProfileByIdUseCase
    }

    // The outcome reaches the view only as onAddResult(true) or onAddResult(false); the
    // ResponseResult content is not inspected.
    fun addManager(userId: Int) {
        addManagerUseCase?.execute(AddManagerSubscriber(), userId)
    }

    // Asks every use case to unsubscribe, whether or not it was started; meant for screen
    // teardown.
    fun unsubscribeAll() {
        userSmartSearchUseCase?.unsubscribe()
        addManagerUseCase?.unsubscribe()
        getManagerUseCase?.unsubscribe()
        getUserProfileById?.unsubscribe()
    }

    // Only query, limit and offset vary here; the remaining search arguments are fixed at false,
    // null and null.
    fun searchUsers(query: String?, limit: Int, offset: Int) {
        userSmartSearchUseCase?.executeFilteredUserSmartSearch(SearchUserSubscriber(), query, limit, offset, false, null, null)
    }

    fun getManagers() {
        getManagerUseCase?.execute(GetManagerSubscriber())
    }

    // The single id is wrapped in a one-element list, and the result goes to showManager just as
    // getManagers does.
    fun getUserProfile(userId: Int) {
        val ids = ArrayList<Int>()
        ids.add(userId)
        getUserProfileById?.execute(GetManagerSubscriber(), ids)
    }

    fun attachView(myAddManagerView: AddManagerView) {
        this.view = myAddManagerView
    }

    // Stops only the search use case, so add and get requests keep running.
    fun cancelSearch() {
        userSmartSearchUseCase?.unsubscribe()
    }

    // Lifecycle hooks with no work; teardown is done by unsubscribeAll.
    fun onStart() {
    }

    fun onStop() {

    }

    inner class SearchUserSubscriber : SingleSubscriber<List<User>>() {

        /**
         * The list may be null, and onError also passes null, so the view gets null for both
         * cases.
         */
        override fun onSuccess(usersList: List<User>?) {
            view?.showUsers(usersList)
        }

        override fun onError(error: Throwable?) {
            // Logging happens only while enableFlag is set; the view is notified either way.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in SearchUserSubscriber: " + error?.message)
            }
            view?.showUsers(null)
        }
    }

    inner class AddManagerSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableFlag) {
                Timber.d("AddManagerSubscriber onSuccess")
            }
            view?.onAddResult(true)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in AddManagerSubscriber: " + error?.message)
            }
            view?.onAddResult(false)
        }
    }

    inner class GetManagerSubscriber : SingleSubscriber<ManagerModel>() {
        override fun onSuccess(managerModel: ManagerModel) {
            view?.showManager(managerModel)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetManagerSubscriber: " + error?.message)
            }
            view?.showManager(null)
        }
    }
}
