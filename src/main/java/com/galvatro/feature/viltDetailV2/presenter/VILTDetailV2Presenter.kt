/*
 * Adds two VILT requests, registration and a page of attendees, to the shared card-detail
 * presenter. Each request runs its use case with a new inner subscriber. That subscriber reads the
 * presenter's `view` field when the result arrives, so the result goes to whatever view is
 * attached then, or is dropped if none is. Results reach the view only after attachView has been
 * called. dispose runs the base cleanup and then unsubscribes both VILT use cases. When either
 * VILT use case is null, its request, and its unsubscribe in dispose, do nothing.
 */
package com.galvatro.feature.viltDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.AttendeesData
import com.galvatro.domain.model.RegisterUserForVILT
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.viltDetailV2.VILTDetailV2View

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Dedicated presenter for the VILT detail V2 experience.
 */
class VILTDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    private val registrationUseCase: VILTCardRegistrationUseCase?,
    private val attendeesUseCase: VILTCardAttendeesUseCase?,
    journeyPathwayAnalyticsUseCase: JourneyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase: GetCardSubscriptionUseCase
) : CardDetailBasePresenter(
    getCardUseCase,
    contentAnalyticsUseCase,
    deleteCardUseCase,
    promoteCardUseCase,
    unPromoteCardUseCase,
    cardStartedUseCase,
    dismissAssignmentUseCase,
    journeyPathwayAnalyticsUseCase,
    getCardSubscriptionUseCase
) {

    /**
     * Typed reference that lets the subscribers call the VILT-specific callbacks. It stays null
     * until attachView runs, and the safe calls in the subscribers then drop any result.
     */
    private var view: VILTDetailV2View? = null

    /** Delegates to the base class, then releases the VILT specific use cases. */
    override fun dispose() {
        // Base cleanup runs first, then the two use cases that only this subclass holds.
        super.dispose()
        registrationUseCase?.unsubscribe()
        attendeesUseCase?.unsubscribe()
    }

    /** Requests attendees list updates via the attendees usecase. */
    fun loadAttendees(trainingID: Int, limit: Int, offset: Int) {
        // limit and offset are passed to the use case unchanged. Each call gets its own
        // subscriber, so every response is reported separately.
        attendeesUseCase?.execute(AttendeesSubscriber(), trainingID, limit, offset)
    }

    /** Executes the VILT registration usecase request for the given state. */
    fun registerForVILT(trainingID: Int, requestType: String) {
        // The subscriber keeps requestType so the view can tell which request a result or failure
        // belongs to when calls overlap.
        registrationUseCase?.execute(VILTRegistrationSubscriber(requestType), trainingID, requestType)
    }

    /**
     * Overridden without calling super, so any start work in the base class is skipped here.
     * Requests begin only through explicit calls.
     */
    override fun onStart() {
        // No-op
    }

    /**
     * Also overridden without calling super.
     */
    override fun onStop() {
        // No-op
    }

    fun attachView(view: VILTDetailV2View) {
        super.attachView(view)
        // Set after the base attach, so the base class and this field hold the same view.
        this.view = view
    }

    /**
     * Handles registration callbacks and relays the response to the view.
     */
    inner class VILTRegistrationSubscriber(val requestType: String) : SingleSubscriber<RegisterUserForVILT>() {
        override fun onSuccess(response: RegisterUserForVILT?) {
            // The flag is true even when the response is null. The view must cope with a
            // successful call that has no body.
            view?.onRegistrationResult(true, response, requestType)
        }

        override fun onError(error: Throwable) {
            // The view is told of the failure before the optional log, using the same requestType
            // as the request.
            view?.onRegistrationResult(false, null, requestType)
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in VILTRegistrationSubscriber: ${error.message}")
            }
        }
    }

    /**
     * Handles attendees updates and relays the response to the view.
     */
    inner class AttendeesSubscriber : SingleSubscriber<AttendeesData>() {
        /**
         * Same pattern as registration: true plus the data, which may be null.
         */
        override fun onSuccess(attendeesData: AttendeesData?) {
            view?.onAttendeesUpdated(true, attendeesData)
        }

        override fun onError(error: Throwable) {
            // Failure always clears the payload to null. The error text is logged only when the
            // flag is enabled.
            view?.onAttendeesUpdated(false, null)
            if (EdDataConstant.enableFlag) {
                Timber.e("Error in AttendeesSubscriber: ${error.message}")
            }
        }
    }

}
