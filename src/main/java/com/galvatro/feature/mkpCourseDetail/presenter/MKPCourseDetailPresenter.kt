/*
 * Presenter for the course detail screen that extends the card detail base presenter with
 * scheduling, enrollment and event recording. Each public method starts a use case with a new
 * subscriber; the inner subscribers forward results or error messages to the attached view. The
 * view sits in a nullable field, so results that arrive before attachView or without a view are
 * dropped. dispose unsubscribes all four use cases after the base cleanup.
 */
package com.galvatro.feature.mkpCourseDetail.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.mkpCourseDetail.interactor.EnrollCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetEnrolledCourseEventsUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.GetScheduleCourseEventUseCase
import com.galvatro.domain.feature.mkpCourseDetail.interactor.RecordInfluxEventUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.InfluxEvent
import com.galvatro.domain.model.MKPCourseEvent
import com.galvatro.domain.model.MKPCourseEventStructure
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.feature.mkpCourseDetail.MKPCourseDetailView
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Only the schedule, enrolled, enroll and record use cases stay here; all other parameters are
 * handed to the base presenter.
 */
class MKPCourseDetailPresenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase,
    mGetScheduleCourseEventUseCase: GetScheduleCourseEventUseCase,
    mGetEnrolledCourseEventsUseCase: GetEnrolledCourseEventsUseCase,
    mEnrollCourseEventUseCase: EnrollCourseEventUseCase,
    private val mRecordInfluxEventUseCase: RecordInfluxEventUseCase,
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
     * Kept typed as MKPCourseDetailView, because the base presenter is given the view only as the
     * common card view type.
     */
    private var view: MKPCourseDetailView? = null

    private val mGetScheduleCourseEventUseCase: GetScheduleCourseEventUseCase =
        mGetScheduleCourseEventUseCase

    private val mGetEnrolledCourseEventsUseCase: GetEnrolledCourseEventsUseCase =
        mGetEnrolledCourseEventsUseCase

    private val mEnrollCourseEventUseCase: EnrollCourseEventUseCase = mEnrollCourseEventUseCase

    /**
     * The base cleanup runs first; then every course use case is unsubscribed, so no subscriber
     * can call the view afterwards.
     */
    override fun dispose() {
        super.dispose()
        mGetScheduleCourseEventUseCase.unsubscribe()
        mGetEnrolledCourseEventsUseCase.unsubscribe()
        mEnrollCourseEventUseCase.unsubscribe()
        mRecordInfluxEventUseCase.unsubscribe()
    }

    /**
     * The field is set before the base call, so a callback started during base attachment can
     * already reach the typed view.
     */
    fun attachView(view: MKPCourseDetailView) {
        this.view = view
        super.attachView(view)
    }

    /**
     * The event object is not sent with the request; the subscriber keeps it and passes it back to
     * the view with the success message.
     */
    fun enrollCourseEvent(cardId: String, eventSKU: String, mkpCourseEvent: MKPCourseEvent?) {
        mEnrollCourseEventUseCase.executeEnrollCourseEvent(
            EnrollCourseEventSubscriber(mkpCourseEvent),
            cardId,
            eventSKU
        )
    }

    /**
     * Results arrive through showEnrolledCourseEvents or showEnrolledCourseEventsError.
     */
    fun getEnrolledCourseEvents(cardId: String) {
        mGetEnrolledCourseEventsUseCase.executeGetEnrolledCourseEvents(
            GetEnrolledCourseEventSubscriber(),
            cardId
        )
    }

    /**
     * Results arrive through showScheduleCourseEvents or showScheduleCourseEventsError.
     */
    fun getScheduleCourseEvents(cardId: String) {
        mGetScheduleCourseEventUseCase.execute(GetScheduleCourseEventSubscriber(), cardId)
    }

    /**
     * Nothing reaches the view; the outcome is only logged by RecordInfluxEventSubscriber.
     */
    fun recordInfluxEvent(cardId: String, eventSKU: String, influxEvent: InfluxEvent) {
        mRecordInfluxEventUseCase.execute(RecordInfluxEventSubscriber(), cardId, eventSKU, influxEvent)
    }

    /**
     * An inner class, so the callbacks read the presenter's current view field at delivery time,
     * not when the request was made.
     */
    inner class GetScheduleCourseEventSubscriber :
        SingleSubscriber<MKPCourseEventStructure>() {

        override fun onSuccess(mkpCourseEventStructure: MKPCourseEventStructure?) {
            view?.showScheduleCourseEvents(mkpCourseEventStructure)
        }

        /**
         * Only the message is passed on, and it is null when the exception or its message is null.
         */
        override fun onError(exception: Throwable?) {
            view?.showScheduleCourseEventsError(exception?.message)
        }
    }

    /**
     * Forwards the enrolled event structure unchanged, including a null value.
     */
    inner class GetEnrolledCourseEventSubscriber :
        SingleSubscriber<MKPCourseEventStructure>() {

        override fun onSuccess(mkpCourseEventStructure: MKPCourseEventStructure?) {
            view?.showEnrolledCourseEvents(mkpCourseEventStructure)
        }

        override fun onError(exception: Throwable?) {
            view?.showEnrolledCourseEventsError(exception?.message)
        }
    }

    /**
     * For example, enrolling with event E ends in showEnrollSuccess(msg, E) on success, or
     * showEnrollError with only the message on failure.
     */
    inner class EnrollCourseEventSubscriber(private val mkpCourseEvent: MKPCourseEvent?) :
        SingleSubscriber<String>() {

        override fun onSuccess(msg: String?) {
            view?.showEnrollSuccess(msg, mkpCourseEvent)
        }

        override fun onError(exception: Throwable?) {
            view?.showEnrollError(exception?.message)
        }
    }

    /**
     * Success and failure are logged only, and only while EdDataConstant.enableFlag is true; with
     * the flag false both outcomes pass silently.
     */
    inner class RecordInfluxEventSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            if (EdDataConstant.enableFlag) {
                Timber.d("Success inside RecordInfluxEventSubscriber")
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside RecordInfluxEventSubscriber ==> Error : ${error?.message}")
            }
        }

    }
}
