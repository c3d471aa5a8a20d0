/*
 * Keeps the displayed card in a plain field and uses showCard to fill the title, the question
 * count and the child report fragment from it. User actions such as start, report download,
 * promote and dismiss go to the presenter or to CardNavigator. The presenter comes from whichever
 * component the hosting activity exposes. It is bound in onActivityCreated and disposed in
 * onDestroyView, and every presenter call is skipped while it is uninjected. Most presenter
 * callbacks lead to showCard or to a message, and navigateBack closes the activity only outside a
 * pathway or journey.
 */
package com.galvatro.feature.quiz.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment
import com.galvatro.feature.pathwayConsumptionV2.PathwayJourneyConsumptionV2Component
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizDetailPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizDetailView
import com.galvatro.navigator.CardNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import javax.inject.Inject

/**
 * The detail of a multi-question quiz card: its title and number of questions, the start of the
 * quiz (the questions themselves are answered in the quiz consumption screen) and, where the quiz
 * allows it, the report download. Hosted by MultiQuestionQuizDetailActivity or, inside a pathway
 * or journey, by the consumption pager.
 */
class MultiQuestionQuizDetailFragment : CardDetailBaseFragment(), MultiQuestionQuizDetailView,
    MultiQuestionQuizReportFragment.MultiQuestionQuizReportFragmentListener {

    /**
     * This lateinit field may never be set, because onActivityCreated injects only for the two
     * component types it recognises; each use therefore checks isInitialized first.
     */
    @Inject
    lateinit var mPresenter: MultiQuestionQuizDetailPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Set by newInstance and by showCard when given a non-null card. It is not written to
     * arguments or saved state, so a fragment the system re-creates starts with null here.
     */
    private var card: Card? = null
    /**
     * Decides whether navigateBack finishes the host activity; it is false unless newInstance sets
     * it.
     */
    private var isFromPathwayOrJourney = false
    private var cardIndexPosition = -1
    private var fullScreen = false

    private var titleView: AppCompatTextView? = null
    private var questionCountView: AppCompatTextView? = null
    private var reportFragment: MultiQuestionQuizReportFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multi_question_quiz_detail, container, false)
        titleView = view.findViewById(R.id.tv_multiQuestionQuizDetail_title)
        questionCountView = view.findViewById(R.id.tv_multiQuestionQuizDetail_questionCount)
        view.findViewById<MaterialButton>(R.id.btn_multiQuestionQuizDetail_start).setOnClickListener { startQuiz() }
        // On a fresh start the report child is created here. After re-creation the child fragment
        // manager has already restored it, and adding another would place a second report in the
        // container.
        if (savedInstanceState == null) {
            reportFragment = MultiQuestionQuizReportFragment()
            // commit runs asynchronously, so the report's views may not exist yet when showCard
            // calls setCard. setCard stores the card anyway, and the report applies it in its own
            // onCreateView.
            childFragmentManager.beginTransaction()
                .replace(R.id.fl_multiQuestionQuizDetail_reportContainer, reportFragment!!).commit()
        } else {
            // This is null when no report fragment sits in the container, and showCard then skips
            // updating it.
            reportFragment = childFragmentManager.findFragmentById(R.id.fl_multiQuestionQuizDetail_reportContainer) as? MultiQuestionQuizReportFragment
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injected by the detail screen's component, or by the consumption pager's one inside a
        // pathway or journey.
        when (val component = (activity as? HasComponent<*>)?.getComponent()) {
            is MultiQuestionQuizDetailComponent -> component.injectQuizDetail(this)
            is PathwayJourneyConsumptionV2Component -> component.inject(this)
        }
        // Without this guard, bindView on an uninitialized lateinit would throw when the host
        // exposes neither component.
        if (::mPresenter.isInitialized) {
            mPresenter.bindView(this)
        }
        // Shows whatever newInstance stored, after the presenter is bound. With a null card the
        // title is cleared and the count reads 0.
        showCard(card)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the bindView in onActivityCreated and is guarded the same way.
        if (::mPresenter.isInitialized) {
            mPresenter.dispose()
        }
    }

    private fun startQuiz() {
        card?.let {
            // A null hasAttempted counts as not attempted, so isRetry is true only for an explicit
            // true.
            val isRetry = it.quiz?.hasAttempted == true
            // The quiz opens at question index 0, and nothing opens while card is null.
            CardNavigator.openMultiQuestionQuizConsumption(context, it.id, 0, isRetry, null, null)
        }
    }

    fun isFullScreenFlag(): Boolean = fullScreen

    fun exitFullScreen() {
        fullScreen = false
    }

    fun removeCardWithMessage(card: Card?, message: String?) {
        message?.let { showMessage(it) }
    }

    fun onCardUpdated2(card: Card?) {
        card?.let { showCard(it) }
    }

    /**
     * Like onCardRefreshed and onDismissAssignment below, this call is dropped when the presenter
     * was never injected.
     */
    fun onPromoteCard(card: Card?) {
        if (::mPresenter.isInitialized) mPresenter.promoteCard(card)
    }

    override fun onCardRefreshed(card: Card?) {
        if (::mPresenter.isInitialized) mPresenter.unPromoteCard(card)
    }

    fun onDismissAssignment(card: Card?, uid: Int) {
        if (::mPresenter.isInitialized) mPresenter.dismissAssignment(card, uid)
    }

    override fun onCardLoaded(card: Card?) {
        card?.let { showCard(it) }
    }

    /**
     * The card is gone: the message is shown and the screen closes.
     */
    override fun onCardDeleted(card: Card?, deletedSuccessfulMessage: String?, deletedFailedMessage: String?) {
        deletedSuccessfulMessage?.let { showMessage(it) }
        navigateBack()
    }

    override fun onDownloadReportClick() {
        if (::mPresenter.isInitialized) {
            // The quiz id is passed as text, or as null when the card, its quiz or the id is
            // missing. The report child reaches this method through its parent fragment.
            mPresenter.downloadReport(card?.quiz?.id?.toString())
        }
    }

    /**
     * A null argument keeps the stored card and only re-renders it. The title falls back to the
     * message when title is null. A quiz with 5 questions fills the count string with 5, and a
     * missing quiz or question list gives 0.
     */
    override fun showCard(card: Card?) {
        if (card != null) {
            this.card = card
        }
        titleView?.text = this.card?.title ?: this.card?.message
        val questionCount = this.card?.quiz?.quizQuestions?.size ?: 0
        questionCountView?.text = getString(R.string.multi_question_quiz_question_count, questionCount)
        // Hands the stored card to the report child so it can show or hide its download button.
        reportFragment?.setCard(this.card)
    }

    override fun showErrorMessage(message: String?) {
        message?.let { showMessage(it) }
    }

    override fun showInfoMessage(message: String?) {
        message?.let { showMessage(it) }
    }

    override fun showSuccessMessage(message: String?) {
        message?.let { showMessage(it) }
    }

    override fun onCardDeleted(cardId: String) {
        navigateBack()
    }

    override fun onSubscribeSuccess() {
    }

    override fun showLoadError(t: Throwable?) {
        t?.message?.let { showMessage(it) }
    }

    override fun showWarning(message: String) {
        showMessage(message)
    }

    override fun showCompletion(card: Card?, markAsComplete: MarkAsComplete?) {
        card?.let { showCard(it) }
    }

    override fun showThrowable(t: Throwable) {
        t.message?.let { showMessage(it) }
    }

    override fun showSkillLimit(count: Int) {
    }

    override fun navigateBack() {
        // Inside a pathway or journey the activity hosts the consumption pager, so this call
        // leaves it open and does nothing.
        if (!isFromPathwayOrJourney) {
            activity?.finish()
        }
    }

    override fun showCardDetails(card: Card?) {
        showCard(card)
    }

    override fun showCardWithAnalytics(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?) {
        showCard(card)
    }

    override fun showCardAuthor(card: Card?) {
        card?.let { showMessage(getString(R.string.dismiss_assignment_success_message)) }
    }

    override fun onLikeSuccess() {
    }

    /**
     * The flag is written onto the caller's card object before the message is chosen; a null card
     * still gets the message.
     */
    override fun showOfficialCard(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial
        showMessage(getString(if (isOfficial) R.string.card_successfully_promoted else R.string.card_successfully_unpromoted))
    }

    override fun onShareStarted() {
    }

    override fun onDeleteStarted() {
        showLoading()
    }

    override fun onSubscribeStarted() {
    }

    override fun showSubscribeError(errorMessage: String?) {
        errorMessage?.let { showMessage(it) }
    }

    companion object {
        /**
         * The values go straight into fields rather than a Bundle, so they are lost if the system
         * re-creates the fragment, as noted for card.
         */
        fun newInstance(card: Card?, isFromPathwayOrJourneyConsumption: Boolean, cardIndexPosition: Int): MultiQuestionQuizDetailFragment {
            val fragment = MultiQuestionQuizDetailFragment()
            fragment.card = card
            fragment.isFromPathwayOrJourney = isFromPathwayOrJourneyConsumption
            fragment.cardIndexPosition = cardIndexPosition
            return fragment
        }
    }
}
