/*
 * Drives the report screen. A call to reportComment or reportCard shows a loader and starts the
 * matching use case, and that use case's subscriber hides the loader and passes the outcome back
 * to the attached view. setView must come first, since every view call is null-safe and is
 * silently skipped without a view. Card errors become a false status, while comment errors become
 * a readable message from ErrorMessageFactory. unsubscribe releases both use cases.
 */
package com.galvatro.feature.repotIt.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.exception.ErrorBundle
import com.galvatro.domain.feature.card.interactor.CardReportItUseCase
import com.galvatro.domain.feature.comment.interactor.CommentReportingUseCase
import com.galvatro.domain.model.ResponseResult
import com.galvatro.exception.ErrorMessageFactory
import com.galvatro.feature.repotIt.ReportItView
import com.galvatro.util.kotlinExtensions.isNotNull
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

@PerActivity
class ReportItPresenter @Inject constructor(mCardReportItUseCase: CardReportItUseCase?,
                                 mCommentReportingUseCase: CommentReportingUseCase?) {

    private val cardReportItUseCase:CardReportItUseCase? =  mCardReportItUseCase

    private val commentReportingUseCase:CommentReportingUseCase? =  mCommentReportingUseCase

    private var view: ReportItView?=null

    fun onStart() {

    }

   /**
     * Set view
     */
    fun setView(reportItView: ReportItView) {
      view = reportItView
    }

    fun reportComment(commentId:Int, reason:String?){
        showLoading()
        if (reason != null) {
            commentReportingUseCase?.reportComment(commentId, reason, CommentReportingSubscriber())
        }
    }

    fun reportCard(cardId:String?, reason:String?){
        showLoading()
        cardReportItUseCase?.reportCard(CardReportItSubscriber(),cardId,reason)
    }



    /**
     * show loader
     */
    private fun showLoading() {
        view?. showLoading()
    }

    /**
     * Hide loader
     */
    private fun hideLoading() {
        view?.hideLoading()
    }

    inner class CardReportItSubscriber : SingleSubscriber<Boolean>() {

        override fun onSuccess(status: Boolean?) {
            hideLoading()
            // A null status hides the loader but shows no report status.
            if (status!=null) {
                view?.showCardReportStatus(status)
            }

        }

        override fun onError(error: Throwable) {
            hideLoading()
            // Failures are shown as an unsuccessful report rather than as an error message, and
            // the message goes only to the debug log when logging is enabled.
            view?.showCardReportStatus(false)
            if (EdDataConstant.enableFlag) Timber.e("Inside onError of CardReportItSubscriber : %s", error.message)
        }
    }


    /**
     * [SingleSubscriber] that receives the result of reporting a comment.
     */
    inner class CommentReportingSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            hideLoading()
            // The status text is matched case-insensitively, so "SUCCESS" counts as success, while
            // any other text or a null status reports false.
            if ("success".equals(responseResult.status,true)) {
                view?.showCommentReportStatus(true)
            }else{
               view?.showCommentReportStatus(false)
            }
        }

        override fun onError(error: Throwable) {
            hideLoading()
            showErrorMessage(DefaultErrorBundle(error as Exception?))
        }
    }

    /**
     * Show exception message
     * @param errorBundle Error Bundle
     */
    private fun showErrorMessage(errorBundle : ErrorBundle) {
        if (EdDataConstant.enableFlag) Timber.e("called showErrorMessage")
        // Without a view there is no context for ErrorMessageFactory, so nothing is shown.
        if (view.isNotNull()) {
            val errorMessage = ErrorMessageFactory.create(view?.getViewContext(), errorBundle.exception)
            if (EdDataConstant.enableFlag) Timber.e("errorMessage ==> %s", errorMessage)
            view?.showErrorMessage(errorMessage)
        }
    }

    fun unsubscribe() {

        // Calls unsubscribe on both use cases, and skips each one whose reference is null.
        cardReportItUseCase?.unsubscribe()
        commentReportingUseCase?.unsubscribe()
    }

    fun onStop() {

    }
}
