/*
 * Passes enrollment in a promotional course to the injected "enrollPromotionalCourse" use case and
 * releases that use case's subscription on unsubscribe. onStart and onStop do nothing, and when
 * the use case is null every call is skipped.
 */
package com.galvatro.feature.promotionCourseDetail.presenter

import com.galvatro.di.PerActivity
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse
import com.galvatro.domain.model.EnrollPromotionalCourseParameters
import javax.inject.Inject
import javax.inject.Named
import rx.SingleSubscriber

@PerActivity
class PromotionCoursePresenter @Inject constructor(
    @Named("enrollPromotionalCourse")
    private val enrollUseCase: EnrollPromotionalCourse?,
) {
    fun onStart() {
    }

    fun onStop() {
    }

    fun unsubscribe() {
        enrollUseCase?.unsubscribe()
    }

    fun enrollCourse(
        subscriber: SingleSubscriber<*>?,
        apiBaseUrl: String?,
        courseId: Int,
        enrollPromotionalCourseParameters: EnrollPromotionalCourseParameters?
    ) {
        // All arguments pass through unchanged; the result goes to the subscriber.
        enrollUseCase?.execute(subscriber, apiBaseUrl, courseId, enrollPromotionalCourseParameters)
    }
}
