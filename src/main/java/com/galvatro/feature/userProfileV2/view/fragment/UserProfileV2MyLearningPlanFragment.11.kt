package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.galvatro.R
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.User
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.util.SnackBarUtil
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * This screen lists the user's learning by tab (assigned, shared, bookmarked, history), with
 * quarter and year filters. It also receives assignment results as an AssignmentView.
 */
class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView, AssignmentView{
    @Inject
    lateinit var mAssignmentPresenter : AssignmentPresenter
    @BindColor(R.color.default_background)
    @JvmField
    var mQuarterDeafultButtonBackground = 0

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mSearchViewHintColor = 0

    @BindColor(R.color.fully_transparent)
    @JvmField
    var mLearningDeafultButtonBackground = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mLearningDeafultButtonTextColor = 0

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindView(R.id.mlp_quarterFour_Button)
    internal lateinit var mQuarterFourButton: MaterialButton

    @BindView(R.id.mlp_quarterOne_Button)
    internal lateinit var mQuarterOneButton: MaterialButton

    @BindView(R.id.swipeRefreshLayout_mlp)
    internal lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindString(R.string.bookmarked_on_label)
    internal lateinit var mBookmarkedStr: String
    @BindString(R.string.user_assign_completed)
    internal lateinit var mCompletedStr: String
    @BindString(R.string.promotion_course_start_date)
    internal lateinit var mStartDateStr: String
    @BindString(R.string.assignment_type_optional_label)
    internal lateinit var mOptionalRadioStr: String
    @BindString(R.string.bookmarked_date_desc)
    internal lateinit var mBookmarkedDateStr: String
    @BindString(R.string.user_assign_started)
    internal lateinit var mStartedStr: String
    @BindString(R.string.mlp_content_only)
    internal lateinit var mMyContentOnlyLabel: String

    @BindString(R.string.videostream_error_message)
    internal lateinit var mVideoStreamErrorMessage : String

    @BindString(R.string.videostream_resource_recording_error_message)
    internal lateinit var mVideoStreamResourceRecordingErrorMessage : String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView
    @BindString(R.string.no_search_results_for)
    internal lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.cancel_label)
    internal lateinit var mCancelLabel: String
    @BindString(R.string.total_lable)
    internal lateinit var mTotalLabel : String
    @BindString(R.string.feed_constants_comingsoon_button)
    internal lateinit var mComingSoonLabel : String
    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String
    @BindString(R.string.please_note)
    internal lateinit var mPleaseNoteStr: String
    @BindString(R.string.notification_video_stream_scheduled_stream)
    internal lateinit var mNotificationVideoStreamScheduledStream: String
    @BindString(R.string.card_successfully_promoted)
    internal lateinit var mCardSuccessfullyPromoted: String
    @BindView(R.id.mlp_yearFilter_spinner)
    internal lateinit var mMlpYearFilterSpinner: AppCompatSpinner

    /**
     * Both stay 0 until assigned, and 0 as a colour int is fully transparent.
     */
    private var selectedTextColor: Int = 0
    private var selectedBackground: Int = 0
    private var user: User? = null
    private var filterBy: String? = null
    private var selectedQuarter: String? = null

    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    /**
     * This is declared nullable, but it starts as an empty list and is only ever cleared and
     * refilled, never set to null.
     */
    private var statusFilters: ArrayList<String>? = ArrayList<String>()
    /**
     * Inside this class, `context` resolves to this private field rather than the Fragment's own
     * context, so reads such as the snackbar call get null until the field is assigned.
     */
    private var context: Context? = null
    private var durationAscIcon: AppCompatImageView? = null
    private var bottomSheetTriggerButton: AppCompatButton? = null
    private var bigCardAdapter: BigCardAdapter? = null

    private var bottomSheetDialog:BottomSheetDialog? = null


    /**
     * On error, the loading row is removed and the empty state is shown. The error message itself
     * is not displayed.
     */
    override fun showAssignmentError(errorMessage: String?) {
        bigCardAdapter?.removeProgressItem()
        updateCardEmptyState()
    }

    /**
     * position tells the adapter which list row receives the loaded assignors.
     */
    override fun showAssignment(assignmentCollection: AssignmentCollection?, position : Int) {
        adapter?.updateAssignorsAt(assignmentCollection, position)
    }

    @Suppress("unused", "unused")
    fun showOrganizationSnackBar(){
        // organizationId falls back to 0 when no user has been set.
        SnackBarUtil.showNoInternetSnackbar(coordinatorLayout,context,user?.organizationId ?: 0)
    }

    @OnClick(R.id.mlp_yearFilter_spinner)
    fun mYearFilterClicked() {
        mMlpYearFilterSpinner.performClick()
        // The listener is installed only when the spinner is clicked, so selections made before
        // the first click trigger no reload. Each click replaces the previous listener, so only
        // one is ever active.
        mMlpYearFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // getLastMessage() is read both before and after setSelectedYear. Keep this order
                // so the default and the button label come from the right side of the change.
                setDefaultYear(getLastMessage())
                // Assumes the spinner's items are in the same order as mYearFilterArray, since the
                // position is used directly as the array index.
                setSelectedYear(mYearFilterArray[position])
                yearFilterButton.text = getLastMessage()
                resetAndReloadFromFragment()

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }


    @OnClick(R.id.mlp_quarterTwo_Button)
    fun mlpQuarterTwoButtonCLicked(){
        // The tapped quarter gets the selected style and the other four are reset. selectedQuarter
        // must be set before resetAndReload so the reload uses the new quarter.
        styleFilterButton(quarterTwoButton,selectedBackground, selectedTextColor, fontSansSerifMedium)

        styleFilterButton(mQuarterOneButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterThreeButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterFourButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterUntimedButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        selectedQuarter = Assignment.QUARTER_TWO
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterThree_Button)
    fun mlpQuarterThreeButtonCLicked(){
        styleFilterButton(quarterThreeButton,selectedBackground, selectedTextColor, fontSansSerifMedium)

        styleFilterButton(quarterTwoButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterOneButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterFourButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterUntimedButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        selectedQuarter = Assignment.QUARTER_THREE
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterFour_Button)
    fun mlpQuarterFourButtonCLicked(){
        styleFilterButton(mQuarterFourButton,selectedBackground, selectedTextColor, fontSansSerifMedium)

        styleFilterButton(quarterTwoButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterThreeButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterOneButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterUntimedButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        selectedQuarter = Assignment.QUARTER_FOUR
        resetAndReload()
    }

    @OnClick(R.id.mlp_quarterOne_Button)
    fun mlpQuarterOneButtonCLicked(){
        styleFilterButton(mQuarterOneButton,selectedBackground, selectedTextColor, fontSansSerifMedium)

        styleFilterButton(quarterTwoButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterThreeButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterFourButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterUntimedButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        selectedQuarter = Assignment.QUARTER_ONE
        resetAndReload()
    }

    @OnClick(R.id.mlp_untimed_Button)
    fun mlpQuarterUntimedCLicked(){
        styleFilterButton(quarterUntimedButton,selectedBackground, selectedTextColor, fontSansSerifMedium)

        styleFilterButton(quarterTwoButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(quarterThreeButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterFourButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        styleFilterButton(mQuarterOneButton,mQuarterDeafultButtonBackground, mSearchViewHintColor, fontSansSerif)
        selectedQuarter = Assignment.UNTIMED
        resetAndReload()
    }

    @OnClick(R.id.mlp_learningAssignedButton)
    fun mlpLearningAssignedButtonClicked(){
        quartersGroup.visibility = View.GONE
        quartersGroup.visibility = View.VISIBLE
        // Fires the sheet's trigger button only once a bottom sheet exists. If the trigger button
        // is still null, nothing happens.
        if (bottomSheetDialog != null) {
             bottomSheetTriggerButton?.callOnClick()
        }
        styleFilterButton(learningAssignedButton,selectedBackground, selectedTextColor, fontSansSerifMedium, true)

        styleFilterButton(learningSharedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        // The previous tab's statuses are cleared first so they never mix with these. Assigned
        // covers both "assigned" and "started" items, and the list must be filled before
        // resetAndReload reads it.
        statusFilters?.clear()
        statusFilters?.add("assigned")
        statusFilters?.add("started")
        // Filters are cleared before the year spinner is rebuilt and the data reloads, so the new
        // tab starts unfiltered.
        clearFilters()
        updateYearSpinner()
        resetAndReload()
    }

    @OnClick(R.id.mlp_learningSharedButton)
    fun mlpLearningSharedButtonClicked() {
        quartersGroup.visibility = View.GONE
        if (bottomSheetDialog != null){
            bottomSheetTriggerButton?.callOnClick()
        }
        styleFilterButton(learningSharedButton, selectedBackground, selectedTextColor, fontSansSerifMedium, true)
        styleFilterButton(learningAssignedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("shared")
        clearFilters()
        // Shared and Bookmarked hide both year controls, while Assigned and History rebuild the
        // spinner with updateYearSpinner instead.
        yearFilterButton.visibility = View.GONE
        mMlpYearFilterSpinner.visibility = View.GONE
        resetAndReload()
    }


    @OnClick(R.id.mlp_learningBookmarkedButton)
    fun mlpLearningBookmarkedButtonClicked(){
        quartersGroup.visibility = View.GONE
        if (bottomSheetDialog != null){
            bottomSheetTriggerButton?.callOnClick()
        }


        styleFilterButton(learningBookmarkedButton,selectedBackground, selectedTextColor, fontSansSerifMedium, true)

        styleFilterButton(learningSharedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningAssignedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("bookmarked")
        clearFilters()
        yearFilterButton.visibility = View.GONE
        mMlpYearFilterSpinner.visibility = View.GONE
        resetAndReload()
    }

    @OnClick(R.id.mlp_learningHistoryButton)
    fun mlpLearningHistoryButtonClicked(){
        if (bottomSheetDialog != null ){
            bottomSheetTriggerButton?.callOnClick()
        }


        styleFilterButton(learningHistoryButton,selectedBackground, selectedTextColor, fontSansSerifMedium, true)

        styleFilterButton(learningAssignedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningSharedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("completed")
        clearFilters()
        // History always sets filterBy to all contents just before the check, so this handler
        // hides the quarter buttons.
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        if (filterBy == Assignment.FILTER_BY_ALL_CONTENTS) {
            quartersGroup.visibility = View.GONE
        } else {
            quartersGroup.visibility = View.GONE
            quartersGroup.visibility = View.VISIBLE
        }
        updateYearSpinner()
        resetAndReload()
    }

    /**
     * This button only opens the sort options and doesn't reload anything by itself.
     */
    @OnClick(value = [R.id.learningFilter])
    @Suppress("unused")
    fun learningFilterClicked() {
        showSortOptions()
    }

    /**
     * The success message is shown first, then the DISMISS_ASSIGNMENT event goes out on the
     * default EventBus so any subscriber can update its copy of the card.
     */
    override fun showCard(card: Card?) {
        showMessage(dismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }


    /**
     * Presenters are set up before the recycler views, and the year spinner is filled before the
     * search view is configured.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPresenters()
        setupRecyclerView()
        setUpRecyclerView()
        updateYearSpinner()
        setupSearchView()
    }

}
