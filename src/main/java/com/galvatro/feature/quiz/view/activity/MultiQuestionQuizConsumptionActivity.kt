/*
 * Runs a multi-question quiz, showing one question per page in a pager and tracking which options
 * the learner has picked. Startup is a chain of callbacks: the logged-in user is fetched first,
 * its success fetches the organization, and that step fetches the card whether it succeeds or
 * fails. When the card arrives, it is stored (as a reset copy on retry), the component and answer
 * map are created, and the views and pager are bound. After that, the fragment listener methods
 * read the card, user and index, and report option changes that drive the progress bar. Back
 * navigation asks for confirmation until a submission or the dialog's "yes" sets leaveConfirmed.
 */
package com.galvatro.feature.quiz.view.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionPagerAdapter
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.NonSwipeableViewPager
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the DI component holder, the pager's page listener and the question fragments' listener,
 * so all quiz state lives in this activity and is shared through the overrides below.
 */
class MultiQuestionQuizConsumptionActivity : BaseActivity(),
    HasComponent<MultiQuestionQuizConsumptionComponent>, ViewPager.OnPageChangeListener,
    MultiQuestionQuizConsumptionFragment.MultiQuestionConsumptionFragmentListener {

    @BindView(R.id.viewPager_multiQuestionConsumption)
    lateinit var mQuestionListViewPager: NonSwipeableViewPager

    @BindView(R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex)
    lateinit var mTvCurrentQuestionIndex: AppCompatTextView

    @BindView(R.id.appCompatTextView_multiQuestionConsumption_totalQuestion)
    lateinit var mTvTotalQuestionCount: AppCompatTextView

    @BindView(R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress)
    lateinit var mPbAttemptedQuestionProgress: ProgressBar

    @BindString(R.string.current_question_index_among_multi_question)
    lateinit var mCurrentQuestionIndexLabel: String

    @BindString(R.string.multi_quiz_leave_dialog_title)
    lateinit var mLeaveDialogTitle: String

    @BindString(R.string.multi_quiz_leave_dialog_message)
    lateinit var mLeaveDialogMessage: String

    @BindString(R.string.yes)
    lateinit var mPositiveYesText: String

    @BindString(R.string.no)
    lateinit var mNegativeNoText: String

    private var context: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    private var unbinder: Unbinder? = null

    private var card: Card? = null

    private var cardId: String? = null

    private var pagerAdapter: MultiQuestionQuizConsumptionPagerAdapter? = null

    /**
     * Zero-based index of the visible page; it starts from the intent extra, follows
     * onPageSelected, and is shown to the user plus one.
     */
    private var currentQuestionIndex: Int = 0

    /**
     * When true, the fetched card is replaced by a copy whose quiz is marked unattempted, so an
     * already taken quiz can be answered again.
     */
    private var isRetry: Boolean = false

    /**
     * Returned by isQuestionNavigable; it is false only for a quiz that was already attempted
     * outside a retry.
     */
    private var submitEnabled: Boolean = false

    /**
     * Once true, onBackPressed finishes without showing the leave dialog.
     */
    private var leaveConfirmed: Boolean = false

    /**
     * Question id to selected option ids; it stays null until initComponent runs, so option
     * callbacks before the card loads are dropped. A question whose last option is deselected
     * loses its key, so the map size equals the number of answered questions.
     */
    private var attemptedAnswers: MutableMap<Int, MutableList<Int>>? = null

    private var contextType: String? = null

    private var pathwayOrJourneyId: String? = null

    private var component: MultiQuestionQuizConsumptionComponent? = null

    /**
     * The three subscribers are kept only so onDestroy can unsubscribe them.
     */
    private var cardSubscriber: GetCardSubscriber? = null

    private var userSubscriber: SingleSubscriber<User>? = null

    private var organizationSubscriber: SingleSubscriber<Organization>? = null

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, MultiQuestionQuizConsumptionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_multi_question_quiz_consumption)
        unbinder = ButterKnife.bind(this)
        context = this
        cardId = intent.getStringExtra("card_id")
        currentQuestionIndex = intent.getIntExtra("multi_quiz_question_index", 0)
        isRetry = intent.getBooleanExtra("is_retry", false)
        contextType = intent.getStringExtra("context_type")
        pathwayOrJourneyId = intent.getStringExtra("pathway_or_journey_id")
        // Starts the user → organization → card chain; the views stay unbound until the card
        // arrives.
        fetchLoggedInUser()
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Stops user, organization and card callbacks from reaching views after they are unbound below.
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()
        if (unbinder != null) unbinder!!.unbind()
    }

    override fun onBackPressed() {
        // The dialog appears only when the card and its quiz are loaded and the quiz is either a
        // retry or not yet attempted; every other case finishes with the slide-out transition.
        if (leaveConfirmed.not()) {
            val quizCard = card
            var handled = false
            if (quizCard != null) {
                val quiz = quizCard.quiz
                if (quiz != null) {
                    handled = true
                    if (isRetry || quiz.hasAttempted.not()) {
                        showLeaveDialog()
                    } else {
                        super.onBackPressed()
                        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                    }
                }
            }
            if (handled.not()) {
                super.onBackPressed()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            }
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

    override fun onPageSelected(position: Int) {
        currentQuestionIndex = position
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, currentQuestionIndex + 1)
    }

    override fun onPageScrollStateChanged(state: Int) = Unit

    /**
     * leaveConfirmed is set first so the following onBackPressed finishes instead of asking again.
     */
    override fun onQuizSubmitted() {
        leaveConfirmed = true
        onBackPressed()
    }

    inner class GetCardSubscriber : SingleSubscriber<Card>() {

        /**
         * A null card is ignored, leaving the screen empty; initComponent runs before bindCard so
         * the component and answer map exist before the pager creates its pages.
         */
        override fun onSuccess(card: Card?) {
            if (card != null) {
                this@MultiQuestionQuizConsumptionActivity.card = if (isRetry) copyCardForRetry(card) else card
                initComponent()
                // Binds the stored card, which on retry is the reset copy rather than the fetched
                // one.
                bindCard(card = this@MultiQuestionQuizConsumptionActivity.card!!)
            }
        }

        /**
         * Errors are only logged, behind the flag; no questions are shown.
         */
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableFlag)
                Timber.e("onError() inside getCardSubscriber() ===>> Error : ${error?.message}")
        }
    }

    @OnClick(R.id.imageView_multiQuestionConsumption_closeQuiz)
    fun onCloseQuizClick() {
        onBackPressed()
    }

    override fun getComponent(): MultiQuestionQuizConsumptionComponent? {
        return this.component
    }

    override fun getUser(): User? {
        return user
    }

    override fun getCard(): Card? {
        return this.card
    }

    override fun getCurrentQuestionIndex(): Int {
        return currentQuestionIndex
    }

    override fun isQuestionNavigable(): Boolean {
        return submitEnabled
    }

    /**
     * Out-of-range indices, or calls made before the card loads, are ignored; with 3 questions,
     * goToQuestion(5) does nothing.
     */
    override fun goToQuestion(index: Int) {
        if (card?.quiz?.quizQuestions?.getOrNull(index) != null) {
            mQuestionListViewPager.currentItem = index
        }
    }

    /**
     * Example: starting from {}, selecting option 2 on question 7 gives {7:[2]}, selecting option
     * 3 gives {7:[2,3]}, and selecting 2 again leaves it unchanged.
     */
    override fun onOptionSelected(questionId: Int, option: QuizOption) {
        val answers = attemptedAnswers ?: return
        if (answers.containsKey(questionId)) {
            val optionIds = answers[questionId]
            if (optionIds != null) {
                if (optionIds.containsId(option.id).not()) {
                    optionIds.add(option.id)
                }
                answers[questionId] = optionIds
            }
        } else {
            answers[questionId] = mutableListOf(option.id)
        }
        updateProgress(answers)
    }

    /**
     * Removing the last option of a question drops its key, so the progress bar goes down.
     */
    override fun onOptionDeselected(questionId: Int, option: QuizOption) {
        val answers = attemptedAnswers ?: return
        if (answers.containsKey(questionId)) {
            answers[questionId]?.apply {
                remove(option.id)
                if (this.isEmpty()) answers.remove(questionId)
            }
        }
        updateProgress(answers)
    }

    /**
     * Returns the live map, so the caller sees later selections.
     */
    override fun getSelectedOptions(): Map<Int, List<Int>>? {
        return attemptedAnswers
    }

    private fun fetchLoggedInUser() {
        val subscriber = object : SingleSubscriber<User>() {
            // A null user ends the chain: no organization or card is fetched.
            override fun onSuccess(t: User?) {
                if (t != null) {
                    this@MultiQuestionQuizConsumptionActivity.user = t
                    fetchOrganization()
                }
            }

            override fun onError(e: Throwable?) {
                if (EdDataConstant.enableFlag)
                    Timber.e("onError() inside getLoggedInUser() ==> Error : ${e?.message}")
            }
        }
        userSubscriber = subscriber
        mSessionManagerService?.fetchList(subscriber)
    }

    private fun fetchOrganization() {
        val subscriber = object : SingleSubscriber<Organization>() {
            // The card is fetched even when the organization is null or the call fails, so the
            // quiz still loads without it.
            override fun onSuccess(t: Organization?) {
                if (t != null) {
                    organization = t
                }
                fetchCard()
            }

            override fun onError(error: Throwable?) {
                if (EdDataConstant.enableFlag)
                    Timber.e("onError() inside getOrganization() ===> Error ${error?.message}")
                fetchCard()
            }
        }
        organizationSubscriber = subscriber
        // organizationId falls back to 0 if no user is stored.
        mSessionManagerService.fetchByCode(subscriber, user?.organizationId ?: 0)
    }

    /**
     * Also replaces the answer map with an empty one, discarding any earlier selections.
     */
    private fun initComponent() {
        component = DaggerMultiQuestionQuizConsumptionComponent.builder()
            .activityModule(ActivityModule(this))
            .applicationComponent(getApplicationComponent())
            .build()
        attemptedAnswers = mutableMapOf()
    }

    // Builds a fresh card holding the quiz with its attempt state reset, so it can be taken again
    private fun copyCardForRetry(card: Card): Card {
        // Only the quiz fields below are carried over; other card fields keep their defaults.
        // quizAttemptsCount becomes 1 if the original was attempted, otherwise 0, and a card
        // without a quiz yields an empty Quiz.
        return Card().apply {
            quiz = Quiz().apply {
                card.quiz?.also { quizCopyFrom ->
                    this.cardId = quizCopyFrom.cardId
                    this.hasAttempted = false
                    this.passed = null
                    this.id = quizCopyFrom.id
                    this.quizQuestions = quizCopyFrom.quizQuestions
                    this.reAnswerable = quizCopyFrom.reAnswerable
                    this.mandatory = quizCopyFrom.mandatory
                    this.quizAttemptsCount = if (quizCopyFrom.hasAttempted) 1 else 0
                }
            }
        }
    }

    private fun fetchCard() {
        // Without a card id the chain stops here silently.
        val safeCardId = cardId ?: return
        cardSubscriber = GetCardSubscriber()
        mSessionManagerService.fetchByHandle(cardSubscriber, safeCardId)
    }

    /**
     * The total shows 0 when the quiz has no questions; the pager is built last so the labels and
     * navigability are set before pages appear.
     */
    private fun bindCard(card: Card) {
        mTvCurrentQuestionIndex.text = String.format(mCurrentQuestionIndexLabel, currentQuestionIndex + 1)
        mTvTotalQuestionCount.text = (card.quiz?.quizQuestions?.size ?: 0).toString()
        updateCompletionState(card)
        setupPager(card)
    }

    /**
     * A card without a quiz leaves submitEnabled unchanged at its default false.
     */
    private fun updateCompletionState(card: Card) {
        val quiz = card.quiz ?: return
        if (isRetry.not() && quiz.hasAttempted) {
            submitEnabled = false
            // A previously attempted quiz shows the bar full even though the answer map is empty.
            if (::mPbAttemptedQuestionProgress.isInitialized) {
                mPbAttemptedQuestionProgress.progress = 100
            }
        } else {
            submitEnabled = true
        }
    }

    /**
     * The adapter is sized by the question count; the offscreen limit equals that count so every
     * question page stays alive and keeps its selections (ViewPager raises values below 1 to 1).
     */
    private fun setupPager(card: Card) {
        pagerAdapter = MultiQuestionQuizConsumptionPagerAdapter(
            supportFragmentManager,
            card.quiz?.quizQuestions?.size ?: 0,
            contextType,
            pathwayOrJourneyId
        )
        mQuestionListViewPager.adapter = pagerAdapter
        mQuestionListViewPager.offscreenPageLimit = card.quiz?.quizQuestions?.size ?: 0
        // The start page is set before the listener is added, so it does not fire onPageSelected;
        // bindCard already wrote its label.
        mQuestionListViewPager.currentItem = currentQuestionIndex
        mQuestionListViewPager.addOnPageChangeListener(this)
    }

    private fun updateProgress(answers: Map<Int, List<Int>>) {
        val questions = card?.quiz?.quizQuestions ?: return
        if (::mPbAttemptedQuestionProgress.isInitialized.not()) return
        // Integer percentage of answered questions, truncated: 2 of 5 gives 40, 1 of 3 gives 33.
        val progressValue = ((answers.size.toDouble() / questions.size) * 100).toInt()
        mPbAttemptedQuestionProgress.progress = progressValue

    }

    /**
     * Both buttons share one listener, and the dialog is skipped while the activity is finishing.
     */
    private fun showLeaveDialog() {
        val safeContext = context ?: return
        if ((safeContext as Activity).isFinishing) return
        val clickListener = DialogInterface.OnClickListener { dialog, which ->
            onLeaveDialogClicked(dialog, which)
        }
        DialogBuilderUtil.showConfirmationDialog(context, mLeaveDialogTitle, mLeaveDialogMessage, mPositiveYesText, mNegativeNoText, clickListener, clickListener, false, user?.organizationId ?: 0)
    }

    /**
     * "Yes" marks the leave as confirmed and re-enters onBackPressed, which then finishes; the
     * dismiss is skipped if finishing has started, and "no" only dismisses.
     */
    private fun onLeaveDialogClicked(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            leaveConfirmed = true
            onBackPressed()
        }
        val safeContext = context ?: return
        if ((safeContext as Activity).isFinishing) return
        dialog.dismiss()
    }

    /**
     * Used by onOptionSelected to avoid storing the same option id twice for a question.
     */
    private fun MutableList<Int>.containsId(compareId: Int): Boolean {
        return this.any { it == compareId }
    }
}
