/*
 * Each public action starts one use case with a new subscriber instance, and the subscriber's
 * callbacks send the outcome to whichever view is attached when they fire. The view should be
 * attached with attachView before calling actions whose progress or results it needs, and
 * detachView unsubscribes all five use cases before clearing it. Errors also go to Timber, but
 * only while EdDataConstant.enableFlag is true.
 */
package com.galvatro.feature.skillsPassport.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.card.interactor.CreateInsight
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportCredentialUseCase
import com.galvatro.domain.feature.skillsPassport.interactor.PostSkillsPassportCredentialUseCase
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportCredentialUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.PostSkillsPassportCredentialDataModel
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Topic
import com.galvatro.feature.skillsPassport.view.AddAndUpdateSkillsView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Adds, updates and deletes a skills passport credential (skill, certificate, badge), searches the
 * topics it can be tagged with and reads the metadata of its uploaded file. Results that arrive
 * with no view attached are dropped.
 */
@PerActivity
class AddAndUpdateSkillsPresenter @Inject constructor(
    private val searchTopicsUseCase: GetSearchTopics?,
    private val postCredentialUseCase: PostSkillsPassportCredentialUseCase?,
    private val updateCredentialUseCase: UpdateSkillsPassportCredentialUseCase?,
    private val deleteCredentialUseCase: DeleteSkillsPassportCredentialUseCase?,
    private val createInsightUseCase: CreateInsight?
) {

    /**
     * Single view slot: a second attachView replaces the first view rather than adding to it.
     */
    private var view: AddAndUpdateSkillsView? = null

    fun attachView(view: AddAndUpdateSkillsView) {
        this.view = view
    }

    /**
     * Unsubscribing first stops pending callbacks before the view is cleared; use cases that are
     * null are skipped.
     */
    fun detachView() {
        searchTopicsUseCase?.unsubscribe()
        postCredentialUseCase?.unsubscribe()
        updateCredentialUseCase?.unsubscribe()
        deleteCredentialUseCase?.unsubscribe()
        createInsightUseCase?.unsubscribe()
        view = null
    }

    fun searchTopics(apiBaseUrl: String?, query: String?, language: String?, topicIds: ArrayList<String>?) {
        // Cancelling the previous search first means a slower earlier query cannot overwrite the
        // results of the latest one.
        searchTopicsUseCase?.unsubscribe()
        searchTopicsUseCase?.execute(SearchTopicsSubscriber(), apiBaseUrl, query, language, null, topicIds)
    }

    /**
     * Drops a search still running, so its result no longer replaces the list.
     */
    fun cancelSearch() {
        searchTopicsUseCase?.unsubscribe()
    }

    fun fetchFilestackDetails(fileStackUrl: String?) {
        // The view hears that the upload started before the request goes out, and later gets
        // either the metadata or null through showFilestackUploaded.
        view?.onUploadStarted()
        createInsightUseCase?.getFilestackMetaData(FilestackSubscriber(), fileStackUrl)
    }

    fun postCredential(credential: PostSkillsPassportCredentialDataModel) {
        // Loading is shown here and hidden in both callbacks of PostCredentialSubscriber, so every
        // outcome clears it.
        view?.showLoading()
        postCredentialUseCase?.execute(PostCredentialSubscriber(), credential)
    }

    fun updateCredential(credentialId: Int, credential: PostSkillsPassportCredentialDataModel) {
        view?.showLoading()
        // The credential id picks the record to change, and the response is handed to the view
        // without clearing the form.
        updateCredentialUseCase?.execute(UpdateCredentialSubscriber(), credentialId, credential)
    }

    fun deleteCredential(credentialId: Int) {
        view?.showLoading()
        // On success the server's ResponseResult goes to the view; on failure the view shows a
        // generic server error without the message.
        deleteCredentialUseCase?.execute(DeleteCredentialSubscriber(), credentialId)
    }

    /**
     * Inner class, so each callback reads the presenter's view field at the moment it fires.
     */
    inner class SearchTopicsSubscriber : SingleSubscriber<List<Topic>>() {
        override fun onSuccess(topics: List<Topic>?) {
            view?.showTopics(topics)
        }

        override fun onError(error: Throwable?) {
            view?.showTopicsError(error?.message)
            // Only the logging depends on the flag; the view is told about the error whether or
            // not the flag is set.
            if (EdDataConstant.enableFlag)
                Timber.e("SearchTopicsSubscriber onError ==>> " + error?.message)
        }
    }

    inner class FilestackSubscriber : SingleSubscriber<Filestack>() {
        override fun onSuccess(filestack: Filestack?) {
            view?.showFilestackUploaded(filestack)
        }

        override fun onError(error: Throwable?) {
            // Failure reuses the success callback with null, so the view must treat a null
            // Filestack as a failed upload.
            view?.showFilestackUploaded(null)
            if (EdDataConstant.enableFlag)
                Timber.e("FilestackSubscriber onError ==>> " + error?.message)
        }
    }

    inner class PostCredentialSubscriber : SingleSubscriber<PostSkillsPassportCredentialDataModel>() {
        override fun onSuccess(credential: PostSkillsPassportCredentialDataModel?) {
            view?.hideLoading()
            // Only a successful post clears the form; an error leaves the user's input in place
            // for another attempt.
            view?.clearForm()
            view?.showPostSuccess(credential)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showPostError(error?.message)
            if (EdDataConstant.enableFlag)
                Timber.e("PostCredentialSubscriber onError ==>> " + error?.message)
        }
    }

    inner class UpdateCredentialSubscriber : SingleSubscriber<PostSkillsPassportCredentialDataModel>() {
        override fun onSuccess(credential: PostSkillsPassportCredentialDataModel?) {
            view?.hideLoading()
            view?.showUpdateSuccess(credential)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showUpdateError(error?.message)
            if (EdDataConstant.enableFlag)
                Timber.e("UpdateCredentialSubscriber onError ==>> " + error?.message)
        }
    }

    inner class DeleteCredentialSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.hideLoading()
            view?.showResponseResult(responseResult)
        }

        override fun onError(error: Throwable?) {
            view?.hideLoading()
            view?.showServerError()
            if (EdDataConstant.enableFlag)
                Timber.e("DeleteCredentialSubscriber onError ==>> " + error?.message)
        }
    }
}
