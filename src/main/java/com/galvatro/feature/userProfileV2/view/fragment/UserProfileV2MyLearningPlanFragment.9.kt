package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.AdapterView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import timber.log.Timber

class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView,
        AssignmentView {

    private var context: Context? = null

    private var organization: Organization? = null

    @Inject
    lateinit var myLearningPlanPresenter: UserProfileV2MyLearningPlanPresenter

    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Read when a year is picked, so it must be initialised before the year filter is opened.
     */
    private lateinit var mYearFilterArray: Array<String>

    private var yearSpinner: AppCompatSpinner? = null
    private var durationRadio: AppCompatRadioButton? = null
    private var durationAscIcon: AppCompatImageView? = null
    private var assignedCheck: AppCompatCheckBox? = null
    private var bookmarkedCheck: AppCompatCheckBox? = null
    private var completedCheck: AppCompatCheckBox? = null

    private var selectedYear: String? = null
    private var defaultYear: String? = null

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var bigCardAdapter: BigCardAdapter? = null
    /**
     * While null, the check box handlers below record nothing.
     */
    private var assignmentTypeFilters: ArrayList<String>? = null

    /**
     * Opens the year dropdown, then replaces any earlier listener, so only one selection handler
     * is ever active.
     */
    private fun openYearFilterSpinner(view: View) {
        yearSpinner?.performClick()
        yearSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                defaultYear = lastMessage
                // The position indexes mYearFilterArray directly, so the spinner's items must
                // match this array in order and count.
                selectedYear = mYearFilterArray[position]
                // Choosing the year equal to lastMessage shows it followed by a space and
                // mCurrentStr; any other choice shows lastMessage alone.
                if (selectedYear == lastMessage) {
                    subtitleView?.text = "$lastMessage $mCurrentStr"
                } else {
                    subtitleView?.text = lastMessage
                }
            }
        }

    }

    // Adds or removes the check box's lower-cased tag from the assignment type filters.
    private fun onFirstCheckBoxClicked(view: View) {
        if (assignedCheck?.isChecked == true) {
            // Lower-casing with Locale.US keeps the filter value the same on every device locale.
            // add does not check for an existing entry, and remove drops only the first match.
            assignmentTypeFilters?.add(assignedCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.remove(assignedCheck?.tag.toString().lowercase(Locale.US))
        }
    }

    /**
     * Same rule as the first check box, for the bookmarked box's tag.
     */
    private fun onSecondCheckBoxClicked(view: View) {
        if (bookmarkedCheck?.isChecked == true) {
            assignmentTypeFilters?.add(bookmarkedCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.remove(bookmarkedCheck?.tag.toString().lowercase(Locale.US))
        }
    }

    /**
     * Same rule as the first check box, for the completed box's tag.
     */
    private fun onThirdCheckBoxClicked(view: View) {
        if (completedCheck?.isChecked == true) {
            assignmentTypeFilters?.add(completedCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.remove(completedCheck?.tag.toString().lowercase(Locale.US))
        }
    }

    @BindView(R.id.mlp_bookmarkList_rv)
    lateinit var mContentListRV: CustomBigCardRecyclerView

    @BindView(R.id.tv_profileV5Header_learningSearch)
    lateinit var mEtSearchUser: SearchView

    @BindView(R.id.mlp_empty_textView)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindView(R.id.mlp_assigned_button)
    lateinit var mLearningAssignedButton: MaterialButton

    @BindView(R.id.mlp_bookmarked_button)
    lateinit var mLearningBookmarkedButton: MaterialButton

    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var mYearFilterButton: MaterialButton

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindString(R.string.promotion_course_end_date)
    lateinit var mEndDateStr: String

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyView: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.content_does_not_exist)
    lateinit var mContentDoesNotExist: String

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.user_assign_completed)
    lateinit var mCompletedStr: String

    @BindString(R.string.current_label)
    lateinit var mCurrentStr: String

    @BindString(R.string.total_lable)
    lateinit var mTotalLabel: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @BindString(R.string.minus_sign)
    lateinit var mDashString: String

    @BindView(R.id.coordinatorLayout_mlp)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    private var isLoading = false
    private var isRefreshing = false

    /**
     * A null card posts nothing. Any failure while posting is only logged, and only when
     * EdDataConstant.enableFlag is set, so callers never see an exception.
     */
    fun postUpdateCardEvent(updatedCard: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (updatedCard == null) return
        try {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.cardUpdateState = cardUpdateState
            updateCardEvent.card = updatedCard
            EventBus.e().n(updateCardEvent)
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCardEvent ==>> " + exception.message)
        }
    }

    /**
     * Failures from showMessage are swallowed here and logged only when EdDataConstant.enableFlag
     * is set.
     */
    override fun showDeleteSuccess(deletedSuccessfulMessage: String?) {
        try {
            showMessage(deletedSuccessfulMessage)
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardDeleted ==>> " + exception.message)
        }
    }

    /**
     * Without a MarkAsComplete result nothing is posted.
     */
    override fun onMarkAsComplete(card: Card?, markAsComplete: MarkAsComplete?) {
        try {
            if (markAsComplete != null) {
                if (card != null) {
                    // The card takes the new state before posting, so the update event carries the
                    // changed completion state.
                    card.completionState = markAsComplete.state
                }
                // A null card reaches postUpdateCardEvent, which then returns without posting.
                postUpdateCardEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            }
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderMarkAsCompleteAndInComplete ==>> " + exception.message)
        }
    }

    /**
     * Only "bookmarked", in any letter case, triggers an action; every other tab name is ignored.
     */
    fun onTabSelected(tabName: String) {
        if (tabName.equals("bookmarked", ignoreCase = true)) {
            mlpLearningBookmarkedButtonClicked()
        }
    }

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String

    /**
     * Unlike showDeleteSuccess, this call is not wrapped, so an exception from showMessage reaches
     * the caller.
     */
    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }
}
