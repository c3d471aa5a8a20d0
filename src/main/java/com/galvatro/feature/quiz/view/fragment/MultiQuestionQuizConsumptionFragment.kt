/*
 * Shows one question of a multi-question quiz, picked by an index from the fragment arguments. The
 * card, user and navigability come from the hosting activity through
 * MultiQuestionConsumptionFragmentListener, which also keeps the map of selected options that
 * option toggles are forwarded into. The next button asks the host to move one index forward, and
 * the submit button checks mandatory quizzes before handing the answers to the injected presenter.
 * showQuiz posts an UpdateCardEvent, tracks completion and tells the host, while hideLoading
 * re-enables submit and shows a failure message. The presenter is attached in onActivityCreated
 * and detached in onDestroyView.
 */
package com.galvatro.feature.quiz.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.MultiQuizCard
import com.galvatro.domain.model.PathwayCompletion
import com.galvatro.domain.model.Quiz
import com.galvatro.domain.model.QuizOption
import com.galvatro.domain.model.User
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizConsumptionComponent
import com.galvatro.feature.quiz.presenter.MultiQuestionQuizConsumptionPresenter
import com.galvatro.feature.quiz.view.MultiQuestionQuizConsumptionView
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter
import com.galvatro.feature.quiz.view.adapter.MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterListener
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.kotlinExtensions.isTrue
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField

class MultiQuestionQuizConsumptionFragment : LoadDataFragment(), MultiQuestionQuizConsumptionView {

    companion object {

        /**
         * Both values go into plain fields, so they outlive recreation only through
         * onSaveInstanceState and the restore in onCreate. The question index is read from the int
         * argument "multi_quiz_question_index", which this factory never sets; without it getInt
         * yields 0, the first question.
         */
        fun newInstance(pathwayOrJourneyId: String?, contextType: String?): MultiQuestionQuizConsumptionFragment {
            val fragment = MultiQuestionQuizConsumptionFragment()
            fragment.contextType = contextType
            fragment.pathwayOrJourneyId = pathwayOrJourneyId
            return fragment
        }
    }

    /**
     * Used as the stroke width of both buttons in styleButtons.
     */
    @BindDimen(R.dimen.dimen_1dp)
    @JvmField
    var mDimen1Dp: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindView(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    lateinit var mNextQuestionButton: MaterialButton
    @BindString(R.string.ok)
    lateinit var mOKText: String

    @BindString(R.string.quiz_mandatory_message)
    lateinit var mQuizMandatoryMessage: String
    @BindView(R.id.recyclerView_multiQuizConsumption_optionList)
    lateinit var mRvOptionList: RecyclerView
    @BindString(R.string.submit_answer_dialog_message)
    lateinit var mSubmitAnswerDialogMessage: String
    @BindView(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    lateinit var mSubmitQuizButton: MaterialButton
    @BindString(R.string.failed_to_submit_quiz)
    lateinit var mSubmitQuizFailure: String

    @BindColor(R.color.themeDefaultPrimaryColor)
    @JvmField
    var mThemePrimaryColor = 0
    @BindView(R.id.appCompatTextView_multiQuizConsumption_question)
    lateinit var mTvQuestionTitle: AppCompatTextView
    @Inject
    lateinit var mMultiQuestionConsumptionPresenter: MultiQuestionQuizConsumptionPresenter
    private var card: Card? = null
    private var context: Context? = null
    private var contextType: String? = null
    private var isQuestionNavigable: Boolean = false
    private var isSingleAttempt: Boolean = false
    private var listener: MultiQuestionConsumptionFragmentListener? = null
    private var optionAdapter: MultiQuestionQuizConsumptionOptionAdapter? = null
    private var organizationColor: Int = 0
    private var pathwayOrJourneyId: String? = null
    private var questionIndex: Int = 0
    private var unbinder: Unbinder? = null
    private var user: User? = null
    /**
     * Turns the adapter's toggle flag into a select or deselect call on the host. When there is no
     * host listener, the toggle is simply dropped.
     */
    private val optionAdapterListener: MultiQuestionQuizConsumptionOptionAdapterListener
            = object : MultiQuestionQuizConsumptionOptionAdapterListener {
        override fun onOptionToggled(willAdd: Boolean, questionId: Int, option: QuizOption) {
            if (willAdd) {
                listener?.onOptionSelected(questionId, option)
            } else {
                listener?.onOptionDeselected(questionId, option)
            }
        }
    }

    /**
     * Serves as the failure path after submitQuiz disabled the button: submit becomes usable again
     * and the failure text is shown. The plain loading teardown lives in showContent, which goes
     * to the base class.
     */
    override fun hideLoading() {
        // enable quiz
        mSubmitQuizButton.isEnabled = true
        showMessage(mSubmitQuizFailure)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only these two fields are restored, because newInstance stored them as fields that a
        // recreated fragment would otherwise lose.
        savedInstanceState?.let {
            contextType = it.getString("multi_quiz_context_type")
            pathwayOrJourneyId = it.getString("multi_quiz_pathway_or_journey_id")
        }

        arguments?.let {
            questionIndex = it.getInt("multi_quiz_question_index")
        }

        context = activity
        // A safe cast, so an activity without the interface leaves the listener null. Card, user
        // and navigability then keep their defaults, and setupQuestionView only runs the button
        // styling.
        listener = activity as? MultiQuestionConsumptionFragmentListener
        listener?.let {
            card = it.getCard()
            isQuestionNavigable = it.isQuestionNavigable()
            user = it.getUser()
            // Falls back to organization id 0 when the host supplies no user.
            organizationColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_multi_question_quiz_consumption, container, false)
        // Binding has to happen before setupQuestionView, because that method writes to the bound
        // views and reads the bound dimension.
        unbinder = ButterKnife.bind(this, view)
        setupQuestionView()
        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("multi_quiz_context_type", contextType)
        outState.putString("multi_quiz_pathway_or_journey_id", pathwayOrJourneyId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter may never have been injected if no component was found, so the guard
        // avoids touching an uninitialised lateinit.
        if (::mMultiQuestionConsumptionPresenter.isInitialized) {
            mMultiQuestionConsumptionPresenter.detachView()
        }
        unbinder?.unbind()
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_nextQuestion)
    fun onNextQuizButtonClick() {
        // The next index comes from the host's current index, not from this fragment's
        // questionIndex.
        listener?.let {
            it.goToQuestion(it.getCurrentQuestionIndex() + 1)
        }
    }

    @OnClick(R.id.materialButton_multiQuestionConsumption_submitQuiz)
    fun onSubmitQuizButtonClick() {
        // For a mandatory quiz, the number of map entries must equal the question count. For
        // example, 3 questions and 2 entries shows the mandatory dialog, while 3 entries submits.
        val selectedOptions = listener?.getSelectedOptions()
        card?.let {
            it.quiz?.let {
                val isQuizMandatory = it.mandatory
                if ( selectedOptions != null && isQuizMandatory) {
                    val filledSelectedOptions = selectedOptions.size
                    if (it.quizQuestions == null || filledSelectedOptions != it.quizQuestions!!.size) {
                        showMandatoryDialog()
                    } else {
                        submitQuiz(it, selectedOptions)
                    }
                } else {
                    submitQuiz(it, selectedOptions)
                }
            }
        }
    }

    /**
     * Re-enables submit, posts the card update and records the card as complete in CleverTap, then
     * lets the host react to the submission.
     */
    override fun showQuiz(multiQuizCard: MultiQuizCard) {
        mSubmitQuizButton.isEnabled = true
        val card = multiQuizCard.card
        if (card != null) {
            postCardUpdateEvent(card, multiQuizCard.markAsComplete)
            CleverTapUtil.trackCardCompletionStatus(card, true)
        }
        listener?.let {
            it.onQuizSubmitted()
        }
    }

    /**
     * Resets isSelected on every option of every question of the host's card. It runs at the start
     * of each question view setup, and the host's selected-options map is left untouched.
     */
    private fun clearSelectedOptions() {
        card?.let {
            it.quiz?.let {
                it.quizQuestions?.let {
                    for (quizQuestion in it) {
                        quizQuestion.questionOptions?.let {
                            for (quizOption in it) {
                                quizOption.isSelected = false
                            }
                        }
                    }
                }
            }
        }
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun injectDependencies() {
        // getComponent can return null; then nothing is injected and the presenter stays
        // uninitialised, which the isInitialized checks elsewhere handle.
        val quizComponent = getComponent(MultiQuestionQuizConsumptionComponent::class.java)
        quizComponent?.let {
            it.inject(this)
            if (::mMultiQuestionConsumptionPresenter.isInitialized) {
                mMultiQuestionConsumptionPresenter.attachView(this)
            }
        }
    }

    private fun postCardUpdateEvent(card: Card, markAsComplete: MarkAsComplete?) {
        // The state stays null unless markAsComplete carries a pathwayCompletion list.
        var subCardUpdateState: UpdateCardEvent.CardUpdateState? = null
        val pathwayCompletion: List<PathwayCompletion>? = markAsComplete?.pathwayCompletion
        if (pathwayCompletion != null) {
            // A quiz that is passed and allows more than one attempt gives
            // SUB_CARD_COMPLETE_EVENT. A failed quiz, or a passed one with exactly one attempt,
            // gives SUB_CARD_QUIZ_NOT_PASSED_EVENT.
            subCardUpdateState = if (!card.quiz.passed.isTrue()) {
                UpdateCardEvent.CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT
            } else {
                if (isSingleAttempt) {
                    UpdateCardEvent.CardUpdateState.SUB_CARD_QUIZ_NOT_PASSED_EVENT
                } else {
                    UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT
                }
            }
        }
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.pathwayCompletion = markAsComplete?.pathwayCompletion
        updateCardEvent.journeyCompletion = markAsComplete?.journeyCompletion
        updateCardEvent.pathwayOrJourneyId = pathwayOrJourneyId
        // A fixed screen name goes with every update event from this fragment.
        updateCardEvent.screenName = "multi_question_quiz_detail_screen"
        updateCardEvent.cardUpdateState = subCardUpdateState

        // Posted on the default EventBus, so every subscriber registered for UpdateCardEvent
        // receives it.
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Both buttons get the same look: fill and stroke in the organization color, white text and a
     * 1dp stroke.
     */
    private fun styleButtons() {
        with(mNextQuestionButton) {
            strokeColor = ColorStateList.valueOf(organizationColor)
            setTextColor(ColorStateList.valueOf(Color.WHITE))
            backgroundTintList = ColorStateList.valueOf(organizationColor)
            strokeWidth = mDimen1Dp
        }
        with(mSubmitQuizButton) {
            strokeColor = ColorStateList.valueOf(organizationColor)
            setTextColor(ColorStateList.valueOf(Color.WHITE))
            backgroundTintList = ColorStateList.valueOf(organizationColor)
            strokeWidth = mDimen1Dp
        }
    }

    private fun setupQuestionView() {
        clearSelectedOptions()
        // only updated when the quiz reports an attempts count
        card?.quiz?.quizAttemptsCount?.let {
            // True only when the attempts count is exactly 1; a null count keeps the earlier
            // value, which starts out false.
            isSingleAttempt = card?.quiz?.quizAttemptsCount == 1
        }
        card?.let {
            it.quiz?.let {
                it.quizQuestions?.let {
                    // getOrNull means an index outside the list leaves the title and option list
                    // unset instead of throwing.
                    val quizQuestion = it.getOrNull(questionIndex)
                    quizQuestion?.let {
                        mTvQuestionTitle.text = it.question
                        with(mRvOptionList) {
                            // The adapter receives the host's shared card and this single
                            // question, and reports toggles through optionAdapterListener.
                            optionAdapter = MultiQuestionQuizConsumptionOptionAdapter(this@MultiQuestionQuizConsumptionFragment.context, card, it)
                            optionAdapter!!.setOptionListener(optionAdapterListener)
                            layoutManager = LinearLayoutManager(this@MultiQuestionQuizConsumptionFragment.context)
                            adapter = optionAdapter
                            isNestedScrollingEnabled = false
                        }
                    }
                }
            }
        }
        card?.let {
            it.quiz?.let {
                // With 4 questions, index 3 shows submit only and index 1 shows next only. With
                // zero questions, questionsCount - 1 is -1, which never matches the index, so next
                // is shown.
                if (isQuestionNavigable) {
                    val questionsCount = it.quizQuestions?.size ?: 0

                    // if isQuestionNavigable,
                    if (questionsCount - 1 == questionIndex) { // and questionIndex is last,
                        // show submit and hide next
                        mNextQuestionButton.visibility = View.GONE
                        mSubmitQuizButton.visibility = View.VISIBLE
                    } else { // or if questionIndex is not last,
                        // show next and hide submit
                        mNextQuestionButton.visibility = View.VISIBLE
                        mSubmitQuizButton.visibility = View.GONE
                    }
                } else {
                    // if isQuestionNavigable false, hide both buttons
                    mNextQuestionButton.visibility = View.GONE
                    mSubmitQuizButton.visibility = View.GONE
                }
            }
        }
        styleButtons()
    }

    private fun showMandatoryDialog() {
        // The single button only dismisses the dialog, and the organization id is passed as 0 when
        // there is no user.
        DialogBuilderUtil.showAlertDialog(context, mQuizMandatoryMessage, null, mOKText, null,
                DialogInterface.OnClickListener({ dialog, which -> dismissDialog(dialog, which) }), null, true, user?.organizationId ?: 0)
    }

    private fun submitQuiz(quiz: Quiz, selectedOptions: Map<Int, List<Int>>?) {
        // Submit stays disabled until showQuiz or hideLoading turns it back on, so it cannot be
        // pressed twice while a submission is pending.
        mSubmitQuizButton.isEnabled = false
        mSubmitQuizButton.isEnabled = false
        if (::mMultiQuestionConsumptionPresenter.isInitialized) {
            // Nothing is sent when injection did not happen, and the button then stays disabled.
            mMultiQuestionConsumptionPresenter.submitQuiz(quiz.id.toString(), selectedOptions, true, contextType, pathwayOrJourneyId)
        }
    }

    /**
     * Implemented by the hosting activity, which owns the card, the current index and the selected
     * options shared across question fragments.
     */
    interface MultiQuestionConsumptionFragmentListener {
        fun getCard(): Card?
        fun getCurrentQuestionIndex(): Int
        fun getSelectedOptions(): Map<Int, List<Int>>?
        fun getUser(): User?
        fun goToQuestion(index: Int)
        fun isQuestionNavigable(): Boolean
        fun onOptionDeselected(questionId: Int, option: QuizOption)
        fun onOptionSelected(questionId: Int, option: QuizOption)
        fun onQuizSubmitted()
    }

    /**
     * The question is on screen: the loading state goes away.
     */
    override fun showContent() {
        // Calls the base class's hideLoading directly, bypassing this class's override, which
        // would otherwise re-enable submit and show the failure message.
        super.hideLoading()
    }
}
