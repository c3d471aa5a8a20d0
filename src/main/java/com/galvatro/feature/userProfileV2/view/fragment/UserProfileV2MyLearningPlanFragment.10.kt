package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.view.LoadDataFragment
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import javax.inject.Inject
import kotlin.jvm.JvmField

import ru.slybeaver.slycalendarview.SlyCalendarDialog

import timber.log.Timber

/**
 * Profile "My Learning Plan" screen. It handles paged assignment loading and refresh, filter
 * control tinting, and the card promote, delete and completion callbacks from both view
 * interfaces.
 */
class UserProfileV2MyLearningPlanFragment : LoadDataFragment(), UserProfileV2MyLearningPlanView,
    AssignmentView {

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Zero-based page index for paged loading; reloadData sets it back to 0.
     */
    private var currentPage: Int = 0

    private var isLoading: Boolean = false
    private var isRefreshing: Boolean = false

    private var sessionManager: SessionManagerService? = null
    private var assignedGroup: Group? = null
    private var user: User? = null
    private var context: Context? = null


    @BindView(R.id.mlp_assignmentList_rv) lateinit var mAssigmentListRv: RecyclerView
    @BindView(R.id.discover_empty_view_container) lateinit var mEmptyResultContainer: RelativeLayout
    @BindView(R.id.empty_view_icon) lateinit var mEmptyResultIcon: LottieAnimationView
    @BindView(R.id.mlp_empty_textView) lateinit var mEmptyTextView: AppCompatTextView
    @BindView(R.id.mlp_yearFilter_spinner) lateinit var mMlpYearFilterSpinner: AppCompatSpinner
    @BindView(R.id.mlp_shared_button) lateinit var mLearningSharedButton: MaterialButton
    @BindView(R.id.mlp_assigned_button) lateinit var mLearningAssignedButton: MaterialButton
    @BindView(R.id.mlp_untimed_Button) lateinit var mQuarterUntimedButton: MaterialButton
    @BindView(R.id.mlp_quarterOne_Button) lateinit var mQuarterOneButton: MaterialButton
    @BindView(R.id.mlp_quarterTwo_Button) lateinit var mQuarterTwoButton: MaterialButton
    @BindView(R.id.mlp_quarterThree_Button) lateinit var mQuarterThreeButton: MaterialButton
    @BindView(R.id.mlp_quarterFour_Button) lateinit var mQuarterFourButton: MaterialButton
    @BindView(R.id.mlp_bookmarked_button) lateinit var mLearningBookmarkedButton: MaterialButton
    @BindView(R.id.mlp_learningHistory_button) lateinit var mLearningHistoryButton: MaterialButton
    @BindView(R.id.tv_profileV5Header_learningFilter) lateinit var mLearningFilterContainer: ConstraintLayout
    @BindView(R.id.tv_profileV5Header_learningSearch) lateinit var mEtSearchUser: SearchView
    @BindView(R.id.mlp_quarters_group) lateinit var mQuartersGroup: Group
    // colors
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    private var selectedBackground: Int = 0

    private var calendarCallback: SlyCalendarDialog.Callback
    /**
     * Exposes the calendar callback read-only, so other code cannot replace it.
     */
    val callback: SlyCalendarDialog.Callback get() = calendarCallback

    private var durationRadio: AppCompatRadioButton? = null
    private var durationDescIcon: AppCompatImageView? = null
    private var countTextView: AppCompatTextView? = null
    private var sortBy: String? = null
    private var filterValue: String? = null

    @BindString(R.string.mark_as_incomplete_message_text) lateinit var mMarkAsIncompleteMessageStr: String
    @BindString(R.string.promotion_course_end_date) lateinit var mEndDateStr: String
    @BindString(R.string.notification_video_stream_scheduled_stream) lateinit var mNotificationVideoStreamScheduledStream: String
    @BindDrawable(R.drawable.button_deactive_state_rounded_corner) lateinit var mDrawableDeavtiveButtonBackground: Drawable
    @BindString(R.string.assigned_date_desc) lateinit var mAssignedDateStr: String
    @BindString(R.string.due_label) lateinit var mDueStr: String
    @BindString(R.string.assigned_title) lateinit var mAssignedStr: String
    @BindString(R.string.assignment_type_mandatory_label) lateinit var mMandatoryRadioStr: String
    @BindString(R.string.assignment_type_recommended_label) lateinit var mRecommendedRadioStr: String
    @BindString(R.string.assignment_type_optional_label) lateinit var mOptionalRadioStr: String
    @BindString(R.string.all_label) lateinit var mAllLabel: String
    @BindString(R.string.mlp_content_only) lateinit var mMyContentOnlyLabel: String
    @BindString(R.string.courseware_empty_msg) lateinit var mEmptyView: String
    @BindString(R.string.exception_message_not_found) lateinit var mExceptionMessageNotFound: String
    @BindString(R.string.font_sans_serif) lateinit var mFontSansSerif: String
    @BindString(R.string.font_sans_medium) lateinit var mFontSansSerifMedium: String

    @BindDrawable(R.drawable.ic_search) lateinit var mSearchDrawable: Drawable

    @BindString(R.string.please_note) lateinit var mPleaseNoteStr: String
    @BindString(R.string.no_search_results_for) lateinit var mNoSearchResultFoundMessage: String

    private var listener: MyLearningPlanFragmentListener? = null

    override fun promotedCard(card: Card?, isOfficial: Boolean?) {
        try {
            // A null card skips setting the flag, but the update event and message still go out
            // with a null card.
            card?.isOfficial = isOfficial
            postUpdateCardEvent(
                    card,
                    if (isOfficial == true) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial == true) cardSuccessfullyPromoted else cardSuccessfullyUnPromoted)
        } catch (e: Throwable) {
            // Failures here are swallowed; they are only logged when EdDataConstant.enableFlag is
            // set.
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in promotedCard ==>> ${e.message}")
            }
        }
    }

    /**
     * Reloads the content from the first page when a connection is available.
     */
    fun reloadData(): Unit {
        // Offline, the refresh indicator is stopped here; otherwise it would keep spinning with no
        // load running.
        if (SystemUtil.hasInternetConnection(context)) {
            this.isLoading = true
            this.isRefreshing = true
            // Resetting to page 0 makes loadContent fetch the first page again instead of
            // appending the next one.
            this.currentPage = 0
            loadContent()
        } else {
            showOrganizationSnackBar()
            stopRefreshing()
        }
    }

    /**
     * Declared as a member extension, so it can only be called inside this fragment and always
     * uses this fragment's colour fields.
     */
    fun AppCompatCheckBox.tintCheckBox() {
        // Colours pair with the state arrays by index: the first entry (a negated attribute,
        // meaning "not checked") gets mColorTextSecondary, and the checked entry gets
        // selectedBackground. The first matching state wins, so the order of the two entries
        // matters.
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, selectedBackground)
        )
        // BlendMode and buttonTintBlendMode exist only from API 29, so older devices get the
        // equivalent PorterDuff SRC_IN mode. SRC_IN keeps the button drawable's shape and alpha
        // but replaces its colour with the tint.
        if (Build.VERSION.SDK_INT >= 29) buttonTintBlendMode = BlendMode.SRC_IN
        else buttonTintMode = PorterDuff.Mode.SRC_IN
        // This forces a redraw so the new tint shows at once.
        invalidate()
    }

    fun AppCompatRadioButton.tintRadioButton() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, selectedBackground)
        )
        if (Build.VERSION.SDK_INT >= 29) buttonTintBlendMode = BlendMode.SRC_IN
        else buttonTintMode = PorterDuff.Mode.SRC_IN
        // This forces a redraw so the new tint shows at once.
        invalidate()
    }

    override fun onSuccessJourneyPathwayAnalytic(
            card: Card?,
            contentAnalytics: PathwayJourneyAnalyticsDetail?,
            deletedSuccessfulMessage: String?
    ) {
        try {
            if (isNotNull(contentAnalytics)) {
                // The delete confirmation is offered only when both counts are zero. Content still
                // used in any pathway or journey gets an alert with just a dismiss action. A null
                // contentAnalytics shows no dialog at all.
                if (contentAnalytics?.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                    DialogBuilderUtil.showConfirmCardDeleteDialog(
                            getContext(),
                            DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDeleteConfirmed(deletedSuccessfulMessage, this, card, di, i) },
                            DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onCancelDialogClick(di, i) },
                            false,
                            user?.organizationId ?: 0,
                            card
                    )
                } else {
                    DialogBuilderUtil.showDeleteCardAlert(
                        getContext(),
                        DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDismissDialogClick(di, i) }, false,
                        user?.organizationId ?: 0,
                        card
                    )
                }
            }
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSuccessJourneyPathwayAnalytic ==>> ${e.message}")
            }
        }
    }

    override fun trackMarkAsCompletionEvent(card: Card?, isMarkAsCompleteRequest: Boolean) {
        // Nothing is tracked for a null card.
        card?.let {
            try {
                CleverTapUtil.trackCardCompletion(it, isMarkAsCompleteRequest)
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackMarkAsCompletionEvent ==>> ${e.message}")
                }
            }
        }

    }
}
