/*
 * Extends the shared card detail presenter with four extra loads for the article screen: a
 * Savannah course structure request, JciSumTotal activity content, JciSumTotal activity detail and
 * a SCORM launch URL. Each load shows the view's loading state and runs a use case with an inner
 * subscriber. That subscriber hides the loading state and passes the result or error back to the
 * view. The view reference comes from attachView, and every view call is null-safe, so results
 * with no view attached produce only logging. dispose unsubscribes the four use cases held here.
 */
package com.galvatro.feature.articleDetailV2.presenter

import android.content.Context
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.ContentAnalytic.interactor.JourneyPathwayAnalyticsUseCase
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.ScormConsumptionUseCase
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityContentUseCase
import com.galvatro.domain.feature.jciSumtotal.interceptor.GetJciSumTotalActivityDetailUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.GetCardSubscriptionUseCase
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CourseStructure
import com.galvatro.domain.model.JciSumTotalActivityDetail
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.articleDetailV2.view.ArticleDetailV2View
import com.galvatro.feature.card.presenter.CardDetailBasePresenter
import com.galvatro.util.kotlinExtensions.isNotNull
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import java.io.InputStream
import javax.inject.Inject
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Seven card use cases plus the analytics and subscription use cases go straight to the base
 * presenter. The four kept as private fields serve only this screen's extra loads.
 */
class ArticleDetailV2Presenter @Inject constructor(
    getCardUseCase: GetCard?,
    contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    deleteCardUseCase: DeleteCard?,
    promoteCardUseCase: PromoteCardUseCase?,
    unPromoteCardUseCase: UnPromoteCardUseCase?,
    cardStartedUseCase: CardStartedUseCase?,
    dismissAssignmentUseCase: DismissAssignmentUseCase?,
    private val mGetJciSumTotalActivityDetailUseCase: GetJciSumTotalActivityDetailUseCase?,
    private val mGetJciSumTotalActivityContentUseCase: GetJciSumTotalActivityContentUseCase?,
    private val mGetSimplifiedCourseStructureUseCase: GetSimplifiedCourseStructure?,
    private val mScormLaunchUrlUseCase: ScormConsumptionUseCase?,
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
     * Null until attachView runs. Subscribers reach the view only through safe calls, so a missing
     * view skips the UI updates.
     */
    private var view: ArticleDetailV2View? = null

    /**
     * Unsubscribes the four use cases this class holds, so their pending subscribers stop
     * receiving results.
     */
    override fun dispose() {
        mGetJciSumTotalActivityDetailUseCase?.unsubscribe()
        mGetJciSumTotalActivityContentUseCase?.unsubscribe()
        mScormLaunchUrlUseCase?.unsubscribe()
        mGetSimplifiedCourseStructureUseCase?.unsubscribe()
    }

    /**
     * Reads the Savannah endpoint from the properties file chosen for the context, then requests
     * the course structure with the flag true and the user id. The card and position travel inside
     * the subscriber, so the result can be matched to the list item that asked.
     */
    fun loadCourseStructure(
        context: Context?,
        card: Card?,
        savannahCourseId: Int,
        uid: Int,
        position: Int
    ) {
        view?.showLoading()
        val props = EdDomainUtility.getPropertiesFileName(context)
        val builder = EdDomainUtility.loadProperties(context, props)
        // A missing key yields null, and that null is passed on to the use case as the endpoint.
        val savannahApiUrl: String? = builder.get("savannah.api.endpoint.key") as String?
        mGetSimplifiedCourseStructureUseCase?.execute(
            GetSimplifiedCourseStructureSubscriber(card, position),
            savannahApiUrl,
            savannahCourseId, true, uid
        )
    }

    /**
     * Content arrives as an InputStream and goes to showArticle. Failures go to
     * onSumTotalContentError rather than to the generic error message.
     */
    fun loadJciActivityContent(baseUrl: String?, accessToken: String?, activityId: String?) {
        view?.showLoading()
        mGetJciSumTotalActivityContentUseCase?.execute(
            GetJciSumTotalActivityContentSubscriber(),
            baseUrl,
            accessToken,
            activityId
        )
    }

    /**
     * The parsed activity detail goes to showJciSumTotal, and failures go to
     * onSumTotalActivityDetailError.
     */
    fun loadJciActivityDetail(baseUrl: String?, accessToken: String?, activityId: String?) {
        view?.showLoading()
        mGetJciSumTotalActivityDetailUseCase?.execute(
            GetJciSumTotalActivityDetailSubscribe(),
            baseUrl,
            accessToken,
            activityId
        )
    }

    /**
     * On success the launch URL goes to openLaunchUrl. Failures use the generic showErrorMessage.
     */
    fun loadScormLaunchUrl(cardId: String?, languageCode: String?) {
        view?.showLoading()
        mScormLaunchUrlUseCase?.execute(GetScormLaunchUrlSubscriber(), cardId, languageCode)
    }

    /**
     * Registers the view with the base presenter and keeps the typed reference here. Call it
     * before any load, or the loading state and results never reach the screen.
     */
    fun attachView(articleDetailV2View: ArticleDetailV2View) {
        super.attachView(articleDetailV2View)
        this.view = articleDetailV2View
    }

    inner class GetJciSumTotalActivityDetailSubscribe :
        SingleSubscriber<JciSumTotalActivityDetail?>() {
        override fun onSuccess(value: JciSumTotalActivityDetail?) {
            view?.hideLoading()
            view?.showJciSumTotal(value)
        }

        /**
         * Logging here only happens when EdDataConstant.enableFlag is set. Loading is hidden
         * before the error callback so the spinner does not stay up; the other subscribers follow
         * the same order.
         */
        override fun onError(throwable: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception in GetJciSumTotalActivityDetailSubscribe: " + throwable?.message)
            }
            view?.hideLoading()
            view?.onSumTotalActivityDetailError(throwable?.message)
        }
    }

    inner class GetJciSumTotalActivityContentSubscriber : SingleSubscriber<InputStream?>() {
        override fun onSuccess(value: InputStream?) {
            view?.hideLoading()
            view?.showArticle(value)
        }

        override fun onError(throwable: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetJciSumTotalActivityContentSubscriber onError ==>> " + throwable?.message)
            }
            view?.hideLoading()
            view?.onSumTotalContentError(throwable?.message)
        }
    }

    inner class GetScormLaunchUrlSubscriber : SingleSubscriber<String?>() {
        override fun onSuccess(value: String?) {
            view?.hideLoading()
            view?.openLaunchUrl(value)
        }

        override fun onError(throwable: Throwable?) {
            if (EdDataConstant.enableFlag) {
                Timber.e("GetScormLaunchUrlSubscriber onError ==>> " + throwable?.message)
            }
            view?.hideLoading()
            view?.showErrorMessage(throwable?.message)
        }
    }

    /**
     * Reports the enrollment outcome as a Boolean for the same card and position: true from
     * onSuccess, false from onError.
     */
    @Instrumented
    inner class GetSimplifiedCourseStructureSubscriber(
        private val card: Card?,
        private val position: Int
    )
        : SingleSubscriber<CourseStructure>() {

        override fun onSuccess(value: CourseStructure) {
            // Pretty-prints the whole course structure into the debug log, building a new Gson
            // each time, but only when the logging flag is on.
            if (EdDataConstant.enableFlag) {
                Timber.d(
                    "GetSimplifiedCourseStructureSubscriber onSuccess ==>> %s",
                    (GsonBuilder().setPrettyPrinting().create() as Gson).let {
                        GsonInstrumentation.toJson(
                            it,
                            value
                        )
                    }
                )
            }
            view?.hideLoading()
            if (isNotNull(view)) {
                view?.onSavannahEnrollmentResult(card, position, true)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.d(
                    "GetSimplifiedCourseStructureSubscriber onError ==>> %s",
                    error.message
                )
            }
            view?.hideLoading()
            if (isNotNull(view)) {
                view?.onSavannahEnrollmentResult(card, position, false)
            }
        }

    }

}
