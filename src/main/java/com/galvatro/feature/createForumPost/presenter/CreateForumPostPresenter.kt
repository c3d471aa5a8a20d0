/*
 * Presenter for the create-forum-post screen that runs three use cases: create post, upload image
 * and search user suggestions. Each result comes back through its own inner subscriber, which
 * forwards it to the attached view. Every view call is null-safe, so results that arrive before
 * attachView are dropped. Upload and search errors become user messages through showErrorMessage,
 * while a create error only reports failure and hides loading. unsubscribe cancels all three use
 * cases together.
 */
package com.galvatro.feature.createForumPost.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.forumPost.interactor.CreateForumPost
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList
import com.galvatro.domain.interactor.DefaultSubscriber
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.ForumPost
import com.galvatro.domain.model.PostForumPost
import com.galvatro.domain.model.User
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.createForumPost.view.CreateForumPostView
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import javax.inject.Inject
import javax.inject.Named

import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class CreateForumPostPresenter @Inject
constructor(
        @Named("createForumPost") private val createForumPostUseCase: CreateForumPost?,
        @Named("uploadImage") private val uploadImageUseCase: UploadImageFile?,
        @Named("getUserSelectionList") private val userSuggestionListUseCase: GetUserSuggestionList?) {

    // Null until attachView and never cleared in this class.
    private var view: CreateForumPostView? = null

    @Instrumented
    inner class CreateForumPostSubscriber : DefaultSubscriber<ForumPost>() {

        override fun onCompleted() {
            view?.hideLoading()
        }

        /**
         * The error is not shown to the user; the view only learns that the request failed.
         */
        override fun onError(e: Throwable) {
            view?.handleApiStatus(false)
            view?.hideLoading()
        }

        override fun onNext(forumPost: ForumPost) {
            if (EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                val prettyJson = gson.toJson(forumPost)
                Timber.d(prettyJson)
            }
            // Success is reported before the timestamp is adjusted and the post is handed over.
            view?.handleApiStatus(true)
            // Keeps all but the last four characters and appends "000Z", so a value ending ".457Z"
            // ends ".000Z". A createdAt shorter than four characters makes substring throw.
            val dateStr = forumPost.createdAt.substring(0, forumPost.createdAt.length - 4)
            forumPost.createdAt = dateStr + "000Z"
            view?.newForumPost(forumPost)
        }
    }

    @Instrumented
    inner class UploadImageAttachmentSubscriber : DefaultSubscriber<FileResource>() {
        /**
         * Nothing to do on completion, because each file is passed to the view in onNext.
         */
        override fun onCompleted() {

        }

        override fun onError(e: Throwable) {
            if(EdDataConstant.enableFlag) {
                Timber.d("called onError of UploadImageAttachmentSubscriber")
                Timber.d("Throwable e==> %s", e.message)
            }
            // After the message is shown, the view's form is reset.
            showErrorMessage(DefaultErrorBundle(e as Exception))
            view?.resetForm()
        }

        override fun onNext(fileResource: FileResource) {
            if(EdDataConstant.enableFlag) {
                val gson = GsonBuilder().setPrettyPrinting().create()
                val prettyJson = gson.toJson(fileResource)
                Timber.d(prettyJson)
            }
            view?.showAttachment(fileResource)
        }
    }

    inner class UserSelectionListSubscriber : SingleSubscriber<List<User>>() {

        /**
         * A null list is ignored, so the view is not called.
         */
        override fun onSuccess(userSuggestionList: List<User>?) {
            if (userSuggestionList != null) {
                view?.showUsers(userSuggestionList)
            }
        }

        /**
         * Search failures use the same message path as upload failures.
         */
        override fun onError(e: Throwable) {
            showErrorMessage(DefaultErrorBundle(e as Exception?))
        }
    }

    private fun showErrorMessage(errorBundle: ErrorBundle) {
        if(EdDataConstant.enableFlag) Timber.d("called showErrorMessage")
        // Context is null when no view is attached, and it is passed as is to the factory.
        val context: Context? = view?.getViewContext()
        val exception = errorBundle.exception
        val errorMessage = ErrorMessageFactory.create(context, exception)
        if(EdDataConstant.enableFlag) Timber.d("errorMessage ==>$errorMessage")
        view?.showMessage(errorMessage)
    }

    // These lifecycle hooks do no work; cancelling is done only in unsubscribe.
    fun onStart() {

    }

    fun onStop() {

    }

    fun createPost(courseId: Int, postForumPost: PostForumPost?, uid: Int) {
        if(EdDataConstant.enableFlag) {
            Timber.d("called createForumPostRequest !")
            Timber.d("courseId == > $courseId")
        }
        // Each call creates a new subscriber. If the use case was not injected, nothing runs and
        // the loading state is left unchanged.
        createForumPostUseCase?.execute(CreateForumPostSubscriber(), courseId, postForumPost, uid)
    }

    fun showLoading() {
        view?.showLoading()
    }

    fun hideLoading() {
        view?.hideLoading()
    }

    fun attachView(view: CreateForumPostView) {
        this.view = view
    }

    fun unsubscribe() {
        createForumPostUseCase?.unsubscribe()
        uploadImageUseCase?.unsubscribe()
        userSuggestionListUseCase?.unsubscribe()
    }

    fun uploadImageAttachment(filePath: String?) {
        if(EdDataConstant.enableFlag) Timber.d("called uploadImageAttachment !")
        uploadImageUseCase?.execute(UploadImageAttachmentSubscriber(), filePath)
    }

    fun searchUserSuggestions(query: String?, fromUserTeams:Boolean) {
        try {
            // Encodes the query for use in a URL, so "a b" becomes "a+b".
            val keyword = URLEncoder.encode(query, "UTF-8")
            userSuggestionListUseCase?.execute(UserSelectionListSubscriber(), 20, keyword, 0, fromUserTeams)
        } catch (e: UnsupportedEncodingException) {
            if(EdDataConstant.enableFlag) Timber.e("UnsupportedEncodingException: $e")
        }
    }
}
