/*
 * Drives the self-declaration screen. Each public method starts one use case with its own inner
 * subscriber, and each subscriber reports back through the view field. attachView sets that field,
 * and detachView clears it after cancelling all four use cases. Calls made before attachView still
 * start their requests, but their view updates are skipped. isPostingEligibility is the only other
 * state: it lets one eligibility post run at a time. postEligibilityDetails sets it, and either
 * outcome of its subscriber or detachView clears it.
 */
package com.galvatro.feature.fspregistration.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.fspRegistration.interactor.GetFileStackUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspEligibilityUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.GetFspFormInformationUseCase
import com.galvatro.domain.feature.fspRegistration.interactor.PostFspEligibilityUseCase
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.FspEligibilityResponse
import com.galvatro.domain.model.FspInfoModel
import com.galvatro.domain.model.PostFspEligibilityDetails
import com.galvatro.feature.fspregistration.view.viewgroup.FspSelfDeclarationView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * The self-declaration step: the applicant's eligibility, the form's category lists, the job proof
 * upload and the declaration itself. Every callback goes through the nullable view, so results that
 * arrive after detachView are dropped.
 */
@PerActivity
class FspSelfDeclarationPresenter @Inject constructor(
    private val eligibilityUseCase: GetFspEligibilityUseCase?,
    private val postEligibilityUseCase: PostFspEligibilityUseCase?,
    private val formInformationUseCase: GetFspFormInformationUseCase?,
    private val fileStackUseCase: GetFileStackUseCase?
) {

    var view: FspSelfDeclarationView? = null

    private var isPostingEligibility = false

    fun attachView(view: FspSelfDeclarationView) {
        this.view = view
    }

    /**
     * Cancels the running requests before the view goes away.
     */
    fun detachView() {
        eligibilityUseCase?.unsubscribe()
        postEligibilityUseCase?.unsubscribe()
        // Cleared here as well, so a post started after the next attachView is not blocked by one
        // cancelled above.
        isPostingEligibility = false
        formInformationUseCase?.unsubscribe()
        fileStackUseCase?.unsubscribe()
        view = null
    }

    /**
     * Paired with GetFspEligibilitySubscriber, whose success and error paths both call
     * hideLoading, so the indicator shown here is taken down either way.
     */
    fun loadFspEligibility() {
        view?.showLoading()
        eligibilityUseCase?.execute(GetFspEligibilitySubscriber())
    }

    /**
     * Loads the form information (qualifications, job types, resource centers) the declaration
     * form is filled from.
     */
    fun submitDeclaration() {
        view?.showLoading()
        formInformationUseCase?.execute(GetFspFormInformationSubscriber())
    }

    /**
     * Fetches the Filestack metadata of the uploaded job proof.
     */
    fun onJobProofUploaded(fileUrl: String?) {
        // A null URL starts nothing. No loading indicator is shown for this request, and its
        // subscriber shows none either.
        fileUrl?.let { fileStackUseCase?.execute(GetFilestackDataSubscriber(), it) }
    }

    fun postEligibilityDetails(eligibilityDetails: PostFspEligibilityDetails) {
        // Drops repeated calls while a post is outstanding. For example, a second tap before the
        // first response arrives returns here without posting.
        if (isPostingEligibility) return
        isPostingEligibility = true
        view?.enableSubmit()
        postEligibilityUseCase?.execute(PostFspEligibilitySubscriber(), eligibilityDetails)
    }

    inner class GetFspEligibilitySubscriber : SingleSubscriber<FspEligibilityResponse>() {
        override fun onSuccess(fspEligibilityResponse: FspEligibilityResponse?) {
            view?.hideLoading()
            view?.showEligibilityStatus(fspEligibilityResponse)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            view?.showErrorMessage(e.message)
            // Logging happens only when EdDataConstant.enableFlag is set. The user-facing message
            // above is shown either way.
            if (EdDataConstant.enableFlag)
                Timber.e("GetFspEligibilitySubscriber onError ==>> " + e.message)
        }
    }

    inner class GetFspFormInformationSubscriber : SingleSubscriber<FspInfoModel>() {
        override fun onSuccess(fspInfoModel: FspInfoModel?) {
            view?.hideLoading()
            view?.showFspInfo(fspInfoModel)
        }

        override fun onError(e: Throwable) {
            view?.hideLoading()
            // Unlike the eligibility error, this shows an error state rather than the exception's
            // message.
            view?.showErrorState()
            if (EdDataConstant.enableFlag)
                Timber.e("GetFspFormInformationSubscriber onError ==>> " + e.message)
        }
    }

    inner class GetFilestackDataSubscriber : SingleSubscriber<Filestack>() {
        override fun onSuccess(fileStack: Filestack?) {
            view?.showFilestackUploaded(fileStack)
        }

        override fun onError(e: Throwable) {
            view?.showErrorMessage(e.message)
            if (EdDataConstant.enableFlag)
                Timber.e("GetFilestackDataSubscriber onError ==>> " + e.message)
        }
    }

    inner class PostFspEligibilitySubscriber : SingleSubscriber<FspEligibilityResponse>() {
        override fun onSuccess(fspEligibilityResponse: FspEligibilityResponse?) {
            // Cleared before the view call, so the next postEligibilityDetails is accepted even if
            // the view is gone.
            isPostingEligibility = false
            view?.showEligibilityResult(fspEligibilityResponse)
        }

        override fun onError(e: Throwable) {
            isPostingEligibility = false
            view?.showSubmitError(e.message)
            if (EdDataConstant.enableFlag)
                Timber.e("PostFspEligibilitySubscriber onError ==>> " + e.message)
        }
    }
}
