/*
 * Runs a topic search through the injected GetSearchTopics and reports its progress to whichever
 * AddSkillView is currently set. A search shows loading, drops the earlier subscription, then
 * executes with a new SearchSkillsSubscriber, which hides loading and either passes the topics on
 * or shows an error. Every view call is a safe call, so a result arriving while no view is set is
 * dropped.
 */
package com.galvatro.feature.addSkills.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.model.Topic
import com.galvatro.feature.addSkills.view.AddSkillView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

class AddSkillPresenter @Inject constructor(
        private val searchTopics: GetSearchTopics?
) {

    private var view: AddSkillView? = null

    fun getView(): AddSkillView? {
        return view
    }

    fun setView(view: AddSkillView?) {
        this.view = view
    }

    fun unsubscribe() {
        searchTopics?.unsubscribe()
    }

    fun attachView(addSkillView: AddSkillView) {
        this.view = addSkillView
    }

    fun onStart() {

    }

    fun onStop() {

    }

    fun searchSkills(apiBaseUrl: String?, query: String?, language: String?, skillIds: ArrayList<String>?) {
        view?.showLoading()
        // The previous subscription is dropped before each execute, so every query is handled by
        // its own fresh SearchSkillsSubscriber.
        searchTopics?.unsubscribe()
        searchTopics?.execute(SearchSkillsSubscriber(), apiBaseUrl, query, language, null, skillIds)
    }

    /**
     * Being inner, the subscriber reads the presenter's view at the moment the result arrives
     * rather than when the search started.
     */
    inner class SearchSkillsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(skills: List<Topic>?) {

            view?.hideLoading()
            view?.showSkills(skills)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("SearchSkillsSubscriber onError ==>> %s", e.message)
            }
            view?.hideLoading()
            view?.showErrorMessage()
        }
    }

}
