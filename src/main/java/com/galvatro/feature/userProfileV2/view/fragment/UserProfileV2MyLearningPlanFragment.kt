/*
 * Shows the user's learning plan as one of four lists, chosen by tab buttons that rewrite
 * statusFilters: assigned and started items, shared items, bookmarked cards, or completed items.
 * loadContent reads statusFilters[0] together with the sort, order, date, year, quarter and search
 * fields and calls the matching presenter request. showAssignmentList and showBookmarkList add
 * each returned page to the assignment adapter or the BigCardAdapter, and advance currentPage as
 * an item offset. A bottom sheet stages sort and date choices, which onFilterApplyClicked copies
 * into sortBy, defaultOrder and filterBy before reloading. EventBus events from card actions cause
 * delayed reloads and in-place card updates.
 */
package com.galvatro.feature.userProfileV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.userProfileV2.presenter.UserProfileV2MyLearningPlanPresenter
import com.galvatro.feature.userProfileV2.view.UserProfileV2MyLearningPlanView
import com.galvatro.feature.userProfileV2.view.adapter.UserProfileV2MyLearningPlanAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.HtmlUtils
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.view.LoadDataFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

import de.greenrobot.event.EventBus

import java.util.ArrayList
import java.util.Date

import javax.inject.Inject
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import ru.slybeaver.slycalendarview.SlyCalendarDialog
import android.app.Activity
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.ErrorResponse
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.service.SessionCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.userProfileV2.di.components.UserProfileV2Component
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isNull
import com.galvatro.view.CustomBottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import rx.Single
import timber.log.Timber

class UserProfileV2MyLearningPlanFragment :
        LoadDataFragment(),
        UserProfileV2MyLearningPlanView,
        AssignmentView {
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    // colors
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    /**
     * Besides being shown as text, this string is the tag that loadContent and updateFilterViews
     * put on dueDateField for tabs other than completed. calendarCallback compares the target's
     * tag with it and stores a range that matches in dueFromDate and dueToDate.
     */
    @BindString(R.string.due_label)
    lateinit var dueStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.font_sans_serif)
    lateinit var fontSansSerif: String

    @BindString(R.string.font_sans_medium)
    lateinit var fontSansSerifMedium: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable
    @BindColor(R.color.white)
    @JvmField
    var mDisableButtonBackgroundColor: Int = 0
    @BindColor(R.color.live_event_create)
    @JvmField
    var mDisableButtonTextColor: Int = 0
    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String

    @BindString(R.string.content_does_not_exist)
    lateinit var mContentDoesNotExist: String

    /**
     * Separator placed, with a space on each side, between the two dates in updateDateRangeText
     * and between the two labels of the date-field hint built in showFilterSortBottomSheet.
     */
    @BindString(R.string.minus_sign)
    lateinit var dashString: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    /**
     * When selectedYear equals this label, loadContent treats the year as unrestricted. The
     * completed request sends Assignment.UNTIMED, and the shared and bookmarked requests are not
     * sent at all. updateYearSpinner swaps this label back to defaultYear.
     */
    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.promotion_course_start_date)
    lateinit var mStartDateStr: String

    @BindString(R.string.promotion_course_end_date)
    lateinit var mEndDateStr: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindDrawable(R.drawable.button_deactive_state_rounded_corner)
    lateinit var mDrawableDeavtiveButtonBackground: Drawable

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    /**
     * Injected in setupPresenters, which runs from onActivityCreated. onDestroy checks
     * isInitialized before touching either presenter, because a fragment destroyed before that
     * point never received them.
     */
    @Inject lateinit var myLearningPlanPresenter: UserProfileV2MyLearningPlanPresenter

    @Inject lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView. The
     * onEventMainThread handlers therefore run only between those two calls.
     */
    @Inject lateinit var mEventBus: EventBus

    @BindView(R.id.coordinatorLayout_mlp)
    lateinit var mCoordinatorLayout: CoordinatorLayout
    @BindString(R.string.courseware_empty_msg)
    lateinit var mEmptyView: String

    @BindColor(R.color.mlp_selected_button_background)
    @JvmField
    var mEnableButtonBackgroundColor: Int = 0
    @BindColor(R.color.white)
    @JvmField
    var mLearningSelectedButtonTextColor: Int = 0
    @BindColor(com.galvatro.R.color.fully_transparent)
    @JvmField var mLearningDeafultButtonBackground: Int = 0
    @BindColor(com.galvatro.R.color.text_primary_v2)
    @JvmField var mLearningDeafultButtonTextColor: Int = 0
    @BindColor(R.color.default_background)
    @JvmField
    var mQuarterDeafultButtonBackground: Int = 0

    /**
     * Tag and label that loadContent gives dueDateField on the bookmarked tab. calendarCallback
     * uses it to send a chosen range into bookmarkedFromDate and bookmarkedToDate.
     */
    @BindString(R.string.bookmarked_on_label)
    lateinit var mBookmarkedStr: String

    /**
     * calendarCallback stores a range in assignedFromDate and assignedToDate only when the target
     * view's tag equals this string.
     */
    @BindString(R.string.assigned_title)
    lateinit var mAssignedStr: String

    @BindColor(R.color.mlp_quarter_default_button_text)
    @JvmField
    var mQuaterDefaultButtonTextColor: Int = 0

    /**
     * Suffix shown after the year in yearDateField when the selected year equals initialYear, the
     * calendar year at the time the fragment was created.
     */
    @BindString(R.string.current_label)
    lateinit var mCurrentStr: String

    /**
     * Format string that receives the assignment count in showAssignmentList.
     */
    @BindString(R.string.total_lable)
    lateinit var mTotalLabel: String

    /**
     * Tab buttons. styleFilterButton marks the chosen one with the organization colour and a
     * stroke that matches its fill, and gives the rest the default colours.
     */
    @BindView(R.id.mlp_assigned_button)
    lateinit var learningAssignedButton: MaterialButton

    @BindView(R.id.mlp_bookmarked_button)
    lateinit var learningBookmarkedButton: MaterialButton

    /**
     * Card list for the bookmarked tab, fed by bigCardAdapter. loadContent shows it only on that
     * tab and shows mAssigmentListRv on every other tab.
     */
    @BindView(R.id.mlp_bookmarkList_rv)
    lateinit var mContentListRV: CustomBigCardRecyclerView

    /**
     * List for the assigned, shared and completed tabs. setupRecyclerView gives it a new
     * UserProfileV2MyLearningPlanAdapter on every first-page load.
     */
    @BindView(R.id.mlp_assignmentList_rv)
    lateinit var mAssigmentListRv: RecyclerView

    /**
     * Looping animation shown next to the no-results message when a search finds nothing.
     */
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.mlp_empty_textView)
    lateinit var emptyTextView: AppCompatTextView

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.assignment_type_mandatory_label)
    lateinit var mMandatoryRadioStr: String

    @BindString(R.string.assignment_type_optional_label)
    lateinit var mOptionalRadioStr: String

    @BindString(R.string.assignment_type_recommended_label)
    lateinit var mRecommendedRadioStr: String

    /**
     * Shows selectedYear above the spinner, which updateYearSpinner keeps INVISIBLE. Both are
     * hidden when the user has no onboarding year, and on the shared and bookmarked tabs.
     */
    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var yearFilterButton: MaterialButton

    @BindView(R.id.mlp_assignmentCount_tv)
    lateinit var mAssignmentCountTv: AppCompatTextView

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.mlp_content_only)
    lateinit var mMyContentOnlyLabel: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.user_assign_started)
    lateinit var mStartedStr: String

    @BindString(R.string.user_assign_completed)
    lateinit var completedStr: String

    @BindString(R.string.assigned_date_desc)
    lateinit var mAssignedDateStr: String

    @BindString(R.string.bookmarked_date_desc)
    lateinit var mBookmarkedDateStr: String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var emptyResultContainer: RelativeLayout

    /**
     * A pull calls reloadData, and stopRefreshing turns the indicator off again.
     */
    @BindView(R.id.swipeRefreshLayout_mlp)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.mlp_yearFilter_spinner)
    lateinit var mMlpYearFilterSpinner: AppCompatSpinner

    @BindView(R.id.mlp_learningHistory_button)
    lateinit var learningHistoryButton: MaterialButton

    /**
     * Quarter buttons. Each click stores one quarter value in selectedQuarter, which only the
     * assignment request in loadContent's final branch sends.
     */
    @BindView(R.id.mlp_quarterOne_Button)
    lateinit var mQuarterOneButton: MaterialButton

    @BindView(R.id.mlp_quarterTwo_Button)
    lateinit var quarterTwoButton: MaterialButton

    @BindView(R.id.mlp_quarterThree_Button)
    lateinit var quarterThreeButton: MaterialButton

    @BindView(R.id.mlp_quarterFour_Button)
    lateinit var mQuarterFourButton: MaterialButton

    @BindView(R.id.mlp_untimed_Button)
    lateinit var quarterUntimedButton: MaterialButton

    /**
     * Holds the quarter buttons. It is shown only for the assigned tab and for completed items
     * under a category other than all contents.
     */
    @BindView(R.id.mlp_quarters_group)
    lateinit var quartersGroup: Group

    @BindView(R.id.tv_profileV5Header_learningFilter)
    lateinit var mLearningFilterContainer: ConstraintLayout

    /**
     * SearchView that setupSearchView styles and wires.
     */
    @BindView(R.id.tv_profileV5Header_learningSearch)
    lateinit var mEtSearchUser: SearchView

    @BindView(R.id.mlp_shared_button)
    lateinit var learningSharedButton: MaterialButton

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSearchFilterColor: Int = 0
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0f

    /**
     * Signed-in user, read from the host listener in onCreate. Many calls fall back to uid 0 or
     * organization id 0 when it is null.
     */
    var user: User? = null
    /**
     * Private field that shadows Fragment's context inside this class. onCreate sets it to the
     * host activity, so code here reads that activity rather than Fragment.getContext().
     */
    private var context: Context? = null
    /**
     * Session service from the host listener. Each card-progress call in bigCardListener is
     * skipped while it is null.
     */
    private var sessionManager: SessionManagerService? = null
    private var organization: Organization? = null
    private var completedToDate: String? = null
    private var titleAscIcon: AppCompatImageView? = null
    private var unbinder: Unbinder? = null
    private var filterApplied: Boolean = false
    /**
     * Host activity, cast in onCreate. It opens cards and plays video streams for this fragment.
     */
    private var listener: MyLearningPlanFragmentListener? = null
    /**
     * Adapter of mAssigmentListRv. loadContent drops it and setupRecyclerView builds a fresh one
     * on each first-page load, so rows from the previous list are not kept.
     */
    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    /**
     * Adapter of mContentListRV, created in setUpRecyclerView. It is still null during the first
     * loadContent call, which setupPresenters makes before setUpRecyclerView runs, so every use
     * goes through a null-safe call.
     */
    private var bigCardAdapter: BigCardAdapter? = null
    private var dueDateField: AppCompatTextView? = null
    private var yearSpinner: AppCompatSpinner? = null
    private var quarterOneRadio: AppCompatRadioButton? = null
    private var startedOnRadio: AppCompatRadioButton? = null
    private lateinit var mFilterPlaceholderArray: Array<String>
    /**
     * Sort key staged in the bottom sheet by the sort radio handlers. onFilterApplyClicked copies
     * it into sortBy.
     */
    private var selectedSortBy: String? = null
    private var bookmarkedFromDate: String? = null
    private var bookmarkedToDate: String? = null
    private var assignedToDate: String? = null
    private var notAllContentType: Boolean = false
    /**
     * True after resetToDefaultFilters, and false after an apply on the assigned, shared or
     * bookmarked tab. While it is true, showSortOptions unchecks every sort radio. Otherwise
     * showSortOptions checks the radio that matches sortBy.
     */
    private var hasLoaded: Boolean = false
    /**
     * Offset sent as the page argument. It counts items, not pages: showBookmarkList adds each
     * page's size, and showAssignmentList sets it to the adapter's item count. Two full pages of
     * 10 therefore make it 20. Zero means a first-page load.
     */
    private var currentPage: Int = 0
    /**
     * Items per request. A shorter page ends paging: showBookmarkList tests size >= pageSize, and
     * showAssignmentList tests size == pageSize.
     */
    private val pageSize: Int = 10
    private var mFilterQuarter: String? = null
    private var sortBy: String? = null
    private var filterBy: String? = null
    private var startedFromDate: String? = null
    /**
     * Gate for loadContent, which only hides the empty state while this is false. resetAndReload
     * and reloadData set it. The list callbacks clear it when a page comes back short, for example
     * 7 items against a pageSize of 10.
     */
    private var isRefreshing: Boolean = false
    private var yearDateField: AppCompatTextView? = null
    private var defaultYear: String? = null
    private var dueDateLabel: AppCompatTextView? = null
    private var sortByArrow: AppCompatImageView? = null
    private var filterTextView: AppCompatTextView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var durationSortGroup: Group? = null
    private var dueOnSortGroup: Group? = null
    private var filterByGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var durationAscIcon: AppCompatImageView? = null
    private var durationDescIcon: AppCompatImageView? = null
    private var dueOnAscIcon: AppCompatImageView? = null
    private var dueOnDescIcon: AppCompatImageView? = null
    private var bookmarkedOnDescIcon: AppCompatImageView? = null
    private var filterByArrow: AppCompatImageView? = null
    private var durationRadio: AppCompatRadioButton? = null
    private var defaultOrder: String? = null
    private var bookmarkedOnRadio: AppCompatRadioButton? = null
    private var assignedOnRadio: AppCompatRadioButton? = null
    private var dueOnRadio: AppCompatRadioButton? = null
    private var allContentRadio: AppCompatRadioButton? = null
    private var myContentOnlyRadio: AppCompatRadioButton? = null
    private var cancelText: AppCompatTextView? = null
    private var applyButton: AppCompatButton? = null
    private var quarterOne: String? = null
    private var quarterTwo: String? = null
    private var quarterThree: String? = null
    private var quarterFour: String? = null
    private var quarterUntimed: String? = null
    private var categoryFilter: String? = null
    private var assignmentTypeContainer: ConstraintLayout? = null
    private var assignmentTypeGroup: ConstraintLayout? = null
    private var mandatoryGroup: Group? = null
    private var optionalGroup: Group? = null
    private var recommendedGroup: Group? = null
    private var mandatoryCheck: AppCompatCheckBox? = null
    private var optionalCheck: AppCompatCheckBox? = null
    private var recommendedCheck: AppCompatCheckBox? = null
    private var selectedQuarter: String? = null
    private var startedDateField: AppCompatTextView? = null
    private var assignedDateField: AppCompatTextView? = null
    /**
     * Set by reloadData for a pull-to-refresh and cleared by stopRefreshing. While it is true,
     * loadContent and showAssignmentList take the first-page path even when currentPage is not 0.
     */
    private var isLoading: Boolean = false
    private var isLoadingMore: Boolean = false
    /**
     * Starts as an empty string. The empty-state methods and showAssignmentList treat "" as no
     * search, and the completed request sends null in its place.
     */
    private var searchQuery: String? = ""
    /**
     * Organization colour used for selected buttons and for the checked tint of radios and check
     * boxes. onCreate sets selectedTextColor to black or white depending on whether this colour is
     * light.
     */
    private var selectedBackground: Int = 0
    private var selectedTextColor: Int = 0
    /**
     * Organization primary colour, parsed in onCreate. It is used for the calendar header, the
     * refresh spinner, the chosen sort arrows and the enabled Apply button.
     */
    private var accentColor: Int = 0
    private var totalCount: Int = 0
    private var bookmarkedOnAscIcon: AppCompatImageView? = null
    /**
     * Year filter as a string, starting at the current calendar year. The spinners replace it with
     * an entry of mYearFilterArray, and loadContent lower-cases it before sending it.
     */
    private var selectedYear: String? = Calendar.getInstance().get(Calendar.YEAR).toString()
    private var backIcon: AppCompatImageView? = null
    private var resetButton: AppCompatButton? = null
    private var dateRangeContainer: ConstraintLayout? = null
    private var filterByContainer: ConstraintLayout? = null
    private var sortByHeader: ConstraintLayout? = null
    private var sortByOptions: ConstraintLayout? = null
    private var filterByHeader: ConstraintLayout? = null
    private var selectedDateRange: String? = null
    private var assignmentTypeFilter: String? = null
    private var contentTypeFilter: String? = null
    /**
     * Range last picked in the calendar. showCalendarDialog reopens the dialog on it, and with no
     * start the dialog opens on its default range. clearFilters leaves these two dates untouched.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var selectedContentTypes: ArrayList<String>? = null
    private var selectedAssignmentTypes: ArrayList<String>? = null
    /**
     * Callbacks from BigCardAdapter for the bookmark cards. Card-progress calls go through
     * sessionManager with uid 0 when there is no user, and refresh requests restart the current
     * tab from offset 0.
     */
    private val bigCardListener: BigCardListener = object : BigCardListener {
        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            // Forwards the callback to the presenter together with the user's uid, or 0 when there
            // is no user.
            myLearningPlanPresenter.getPathwayCardInfo(
                pathwayId,
                user?.uid ?: 0,
                pathwayCardInfoViewCallback
            )
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(
                mContext,
                cardId, 0, null, screenType
            )
        }

        // Asks sessionManager to fetch the card's progress with this screen's update subscriber.
        // Nothing happens when either the session or the card is null.
        override fun hideCard(card: Card?) {
            if (sessionManager != null && card != null) {
                sessionManager!!.fetchCardProgress(
                    UserProfileV2MyLearningPlanUpdateCardSubscriber(),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        // Builds a UserOnClickListener for the tapped user and fires its click at once on the
        // given view.
        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            buildClickListener(context, sessionManager, user, null).onClick(view)
        }

        // clearCards and refreshCards both go through resetAndReload, so either one restarts the
        // current tab from offset 0.
        override fun clearCards() {
            resetAndReload()
        }

        override fun refreshCards() {
            resetAndReload()
        }

        // Opens the card option sheet. The adapter's cardViewType becomes the title that the
        // sheet's getQuery returns.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            card?.let { showCardOptions(it, screenType, cardViewType) }
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            bigCardAdapter?.updateCardVotes(card, position)
        }

        // Runs the same progress fetch as hideCard.
        override fun onCardSelected(card: Card?) {
            hideCard(card)
        }

        // Fetches progress with a subscriber that receives this fragment, the card, and whether
        // the journey section can expand.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null && sessionManager != null) {
                sessionManager!!.fetchCardProgress(
                    UserProfileV2MyLearningPlanJourneySubItemClickedSubscriber(this@UserProfileV2MyLearningPlanFragment, card, isJourneySectionExpandable),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        override fun getSessionManager(): SessionManagerService? =
            sessionManager


        // A null screenType reaches the subscriber as an empty string.
        override fun onCardPositionClicked(
            card: Card?,
            cardPosition: Int,
            screenType: String?
        ) {
            if (card != null && sessionManager != null) {
                sessionManager!!.fetchCardProgress(
                    UserProfileV2MyLearningPlanPathwaySubItemClickedSubscriber(
                        this@UserProfileV2MyLearningPlanFragment, card, cardPosition, screenType ?: ""
                    ),
                    card,
                    user?.uid ?: 0
                )
            }
        }

        // Hands the card to the host with the fixed screen type "profile_screen_type".
        override fun removeCard(card: Card?) {
            listener?.openCard(card, "profile_screen_type")
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(
                mContext,
                cardId, 0, screenType
            )
        }

        // The card must be non-null, because of the !! below. Video stream cards, whose type is
        // compared ignoring case, go to handleVideoStreamClick. Other cards open at the given
        // position through the host, and nothing opens when the host is null.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card!!.cardType, ignoreCase = true)) {
                handleVideoStreamClick(card)
            } else if (listener != null) listener!!.openCardAt(card, position)
        }

        // Returns the card with its URLs resolved by PresentationUtility for this user.
        override fun copyCard(card: Card?): Card? {
            return PresentationUtility.resolveCardUrls(
                mContext,
                card,
                user
            )
        }

        // Shows the no-internet snackbar through showOrganizationSnackBar.
        override fun hideCardMenu() {
            showOrganizationSnackBar()
        }

        override fun openChannel(channel: Channel?, screenType: String?) {}

        // Logs impressions for the given card ids through the injected analytics service.
        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?
        ) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        // Sends the card id as a string, with item type "Card". For a null card no request is
        // made, so the callback is never invoked.
        override fun bookmarkCard(
            card: Card?,
            isBookmarkRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                myLearningPlanPresenter.executeBookmark(
                    it.id.toString(), "Card",
                    isBookmarkRequest, apiRequestCallback
                )
            }
        }

        // Only tracks the like state; no request is sent from here.
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        // Refreshes the sheet's sections with updateFilterViews, then shows the message through
        // the base fragment.
        override fun showMessage(message: String?) {
            updateFilterViews()
            super@UserProfileV2MyLearningPlanFragment.showMessage(message)
        }

        // Returns the offline file path that PresentationUtility computes for this card and user.
        override fun getCardType(card: Card?): String? {
            return PresentationUtility.getOfflineFilePath(
                mContext,
                user?.uid ?: 0,
                card
            )
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                myLearningPlanPresenter.executeLike(
                    it.id.toString(), "Card",
                    isLikeRequest, apiRequestCallback
                )
            }
        }

        // Returns PresentationUtility's offline-access Single for the card id.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.checkOfflineAccess(
                mContext, user?.uid ?: 0, card?.id
            )
        }

        // Channel likes are not handled here, so this always returns null.
        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean
        ): Single<ResponseResult>? {
            return null
        }

    }
    /**
     * Callbacks from the assignment adapter.
     */
    private var adapterListener: UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener =
        object :
            UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener {
            // A load-more request from the adapter only shows the no-internet snackbar here.
            override fun onLoadMore() {
                showOrganizationSnackBar()
            }

            // Requests the assignors of one card with the current status filters and sort. The
            // position travels with the request, and showAssignment later updates the row at that
            // position.
            override fun onAssignorsRequested(cardId: String, position: Int) {
                myLearningPlanPresenter.getAssignorsList(
                    statusFilters,
                    lastMessage, defaultOrder, sortBy,
                    cardId, organization?.isMultiAssignmentsFlowEnabled ?: false, position
                )
            }

            // Shows the dueStr text as a message.
            override fun onArchivedClick() {
                super@UserProfileV2MyLearningPlanFragment.showMessage(dueStr)
            }
        }
    /**
     * Receives the range picked in showCalendarDialog.
     */
    private var calendarCallback: SlyCalendarDialog.Callback = object : SlyCalendarDialog.Callback {
        override fun onCancelled() {
        }

        // Stores the range and writes it into filterTextView. It then stores the range in one
        // from/to pair of strings, chosen by that view's tag and formatted by
        // DateTimeUtil.formatSlashMonthFirstDate. If the tag matches none of the five labels, no
        // strings are stored, although startDate and endDate keep the pick.
        override fun onDataSelected(firstDate: Calendar?, secondDate: Calendar?, hours: Int, minutes: Int) {
            filterApplied = true
            startDate = firstDate?.time
            endDate = secondDate?.time

            // A single picked day becomes a two-day range. endDate takes the picked day and
            // startDate moves one day earlier, so picking day D sends D minus one through D.
            if (isNotNull(startDate) && isNull(endDate)) {
                endDate = startDate
                startDate = DateTimeUtil.daysAgoFromDate(startDate, 1)
            }
            updateDateRangeText()

            // The tag decides the pair, not which view it is. dueDateField's tag changes with the
            // tab, so that one field fills the due, completed or bookmarked pair.
            if (filterTextView?.tag != null && filterTextView?.tag == mAssignedStr) {
                assignedFromDate = DateTimeUtil.formatSlashMonthFirstDate(startDate)
                assignedToDate = DateTimeUtil.formatSlashMonthFirstDate(endDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == dueStr) {
                dueFromDate = DateTimeUtil.formatSlashMonthFirstDate(startDate)
                dueToDate = DateTimeUtil.formatSlashMonthFirstDate(endDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == completedStr) {
                completedFromDate = DateTimeUtil.formatSlashMonthFirstDate(startDate)
                completedToDate = DateTimeUtil.formatSlashMonthFirstDate(endDate)
            } else if (filterTextView?.tag != null && filterTextView?.tag == mStartedStr) {
                startedFromDate = DateTimeUtil.formatSlashMonthFirstDate(startDate)
                startedToDate = DateTimeUtil.formatSlashMonthFirstDate(endDate)
            } else {
                val isBookmarkedFilter = filterTextView?.tag != null && filterTextView?.tag == mBookmarkedStr
                if (isBookmarkedFilter) {
                    bookmarkedFromDate = DateTimeUtil.formatSlashMonthFirstDate(startDate)
                    bookmarkedToDate = DateTimeUtil.formatSlashMonthFirstDate(endDate)
                }
            }
        }
    }


    /**
     * Contract the host activity must implement. onCreate casts the activity to it with as, which
     * throws ClassCastException for any other activity.
     */
    interface MyLearningPlanFragmentListener {
        fun getSourceScreen(): String?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun playVideoStream(videoStreamCard: Card?)
        fun openCard(card: Card?, screenType: String)
        fun getDefaultTab(): String?
        fun openCardAt(card: Card?, position: Int)
    }

    /**
     * progressKey lives in the companion, so setFragmentName changes it for every instance in the
     * process. fragmentName and sortName are likewise shared, mutable values.
     */
    companion object {
        @JvmStatic
        fun newInstance(): UserProfileV2MyLearningPlanFragment {
            return UserProfileV2MyLearningPlanFragment()
        }

        fun progressType(): String = progressKey
        fun setFragmentName(fragmentName: String) {
            progressKey = fragmentName
        }

        private var progressKey: String = "progress"
        private const val PROGRESS_KEY = "progress_key"
        private const val SORT_KEY = "sort_key"
        private const val ASSIGNEDON_KEY = "assignedon_key"
        private const val DUEDATE_KEY = "duedate_key"
        private const val NAME_KEY = "name_key"

        @JvmField var fragmentName = PROGRESS_KEY
        var sortName = ASSIGNEDON_KEY
    }

    /**
     * Sent unchanged with the assignors request in onAssignorsRequested.
     */
    private var lastMessage: String? = ""
    /**
     * Calendar year when the instance was created, as a string. It is compared with selectedYear
     * to decide whether the year text gets the mCurrentStr suffix.
     */
    private var initialYear: String? = Calendar.getInstance().get(Calendar.YEAR).toString()
    /**
     * Sort direction staged by the sort radios and arrow icons. It is copied into defaultOrder on
     * apply, but only for the assigned, shared and bookmarked tabs.
     */
    private var selectedOrder: String? = null
    private lateinit var filterOptions: Array<String>
    /**
     * Status values sent with the requests. The first entry picks the tab in loadContent:
     * "assigned" (followed by "started"), "shared", "bookmarked" or "completed". loadContent and
     * several handlers read index 0 directly, so the list must not be empty when they run.
     */
    private var statusFilters: ArrayList<String>? = ArrayList<String>()
    /**
     * Priority filter values sent with the assignment requests. buildPriorityLabels seeds it with
     * one capitalized label. The check boxes add lower-cased tags and remove matches in any letter
     * case.
     */
    private var assignmentTypeFilters: ArrayList<String>? = ArrayList()
    /**
     * Duration in milliseconds of every arrow rotation.
     */
    private val animDuration = 150
    private var assignedDateGroup: Group? = null
    private var sharedGroup: Group? = null
    private var contentOnlyRadio: AppCompatRadioButton? = null
    private var assignedFromDate: String? = null
    private var startedToDate: String? = null
    private var dueFromDate: String? = null
    private var dueToDate: String? = null
    private var completedFromDate: String? = null
    private var priorityContainer: ConstraintLayout? = null
    private var titleRadio: AppCompatRadioButton? = null
    /**
     * Source screen from the host. setupPresenters passes it to onTabSelected, where only
     * "bookmarked" has an effect.
     */
    private  var initialTab: String? = null

    /**
     * Runs when Apply is tapped, and callers pass this fragment. On the assigned, shared and
     * bookmarked tabs it copies the staged sort and order and clears hasLoaded. For any other
     * first status, or no status, it copies the staged sort and category but keeps defaultOrder.
     * The year control is rebuilt when a first status exists and is not "bookmarked". The list
     * then reloads from offset 0.
     */
    private fun onFilterApplyClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        val statusFilters = fragment.statusFilters
        if (statusFilters != null) {
            if (statusFilters.size > 0 && ("assigned" == statusFilters[0] || "shared" == statusFilters[0] || "bookmarked" == statusFilters[0])) {
                fragment.hasLoaded = false
                fragment.sortBy = fragment.selectedSortBy
                fragment.defaultOrder = fragment.selectedOrder
            } else {
                fragment.sortBy = fragment.selectedSortBy
                fragment.filterBy = fragment.categoryFilter
            }
            if (statusFilters.size > 0 && "bookmarked" != statusFilters[0]) {
                fragment.updateYearSpinner()
            }
            fragment.resetAndReload()
            // hide keeps the dialog and its views, so showSortOptions can show the same sheet
            // again with its checked radios and date texts.
            val bottomSheet = fragment.bottomSheetDialog
            bottomSheet?.hide()
        }
    }

    /**
     * Bookmarked lists use their own title sort key. The checked radio's tag is kept in
     * selectedOrder, which becomes defaultOrder on apply. The other sort radios are unchecked so
     * only one stays selected.
     */
    private fun onSortByTitleClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "bookmarked" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.selectedSortBy = Assignment.SORT_BY_BOOKMARKED_TITLE
        } else {
            fragment.selectedSortBy = Assignment.SORT_BY_TITLE
        }
        // The string template turns a null radio or tag into the text "null". The tag normally
        // holds the ascending or descending constant set in showFilterSortBottomSheet or by the
        // arrow icons.
        fragment.selectedOrder = "${fragment.titleRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.durationRadio, false)
        fragment.setRadioButtonChecked(fragment.assignedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.startedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    /**
     * The assigned tab, whose first status is "assigned", uses the card-duration sort key. Every
     * other tab, and an empty status list, uses the plain duration key. The rest mirrors
     * onSortByTitleClicked.
     */
    private fun onSortByDurationClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "assigned" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.selectedSortBy = Assignment.SORT_BY_CARD_DURATION
        } else {
            fragment.selectedSortBy = Assignment.SORT_BY_DURATION
        }
        fragment.selectedOrder = "${fragment.durationRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.titleRadio, false)
        fragment.setRadioButtonChecked(fragment.assignedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.startedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    /**
     * On the bookmarked tab, updateFilterViews relabels this radio as the bookmarked date, so
     * there it sorts by creation time. On other tabs it sorts by assignment date.
     */
    private fun onSortByAssignedClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (fragment.statusFilters != null && fragment.statusFilters!!.size > 0 && "bookmarked" == fragment.statusFilters?.get(
                0
            )
        ) {
            fragment.selectedSortBy = Assignment.SORT_BY_CREATED_AT
        } else {
            fragment.selectedSortBy = Assignment.SORT_BY_ASSIGNED
        }
        fragment.selectedOrder = "${fragment.assignedOnRadio?.tag}"
        fragment.setRadioButtonChecked(fragment.durationRadio, false)
        fragment.setRadioButtonChecked(fragment.titleRadio, false)
        fragment.setRadioButtonChecked(fragment.startedOnRadio, false)
        fragment.setRadioButtonChecked(fragment.dueOnRadio, false)
        fragment.setRadioButtonChecked(fragment.bookmarkedOnRadio, false)
        fragment.updateApplyButton()
    }

    /**
     * Cancel closes the sheet. bottomSheetDialog still points at it, so showSortOptions shows it
     * again instead of building a new one.
     */
    private fun onDismissClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        val bottomSheet = fragment.bottomSheetDialog
        bottomSheet?.dismiss()
    }

    /**
     * Stages the all-contents category, which onFilterApplyClicked applies only outside the
     * assigned, shared and bookmarked tabs. The sort section is hidden, with its arrow turned to
     * -90°, the collapsed position. contentOnlyRadio is unchecked so that only one category stays
     * checked.
     */
    private fun onAllContentsSelected(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.categoryFilter = Assignment.FILTER_BY_ALL_CONTENTS
        fragment.setRadioButtonChecked(fragment.contentOnlyRadio, false)
        fragment.sortByHeader?.visibility = View.GONE
        fragment.sortByOptions?.visibility = View.GONE
        fragment.sortByArrow?.animate()?.setDuration(fragment.animDuration.toLong())?.rotation(-(90).toFloat())
        fragment.durationSortGroup?.visibility = View.GONE
        fragment.bookmarkGroup?.visibility = View.GONE
    }

    /**
     * Reset only clears the staged and applied filter fields and greys out Apply. Nothing reloads
     * until Apply is tapped. The tab buttons also run this through callOnClick and then reload on
     * their own.
     */
    private fun onResetClicked(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.clearFilters()
        fragment.updateApplyButton()
    }

    /**
     * Mirror of onAllContentsSelected for my contents. The sort section and its duration row are
     * shown, the arrow returns to 0°, and the bookmark sort row stays hidden.
     */
    private fun onMyContentsSelected(fragment: UserProfileV2MyLearningPlanFragment, view: View) {
        fragment.categoryFilter = Assignment.FILTER_BY_MY_CONTENTS
        fragment.setRadioButtonChecked(fragment.allContentRadio, false)
        fragment.sortByHeader?.visibility = View.VISIBLE
        fragment.sortByOptions?.visibility = View.VISIBLE
        fragment.sortByArrow?.animate()?.setDuration(fragment.animDuration.toLong())?.rotation(0f)
        fragment.durationSortGroup?.visibility = View.VISIBLE
        fragment.bookmarkGroup?.visibility = View.GONE
    }

    /**
     * The priority section shows only when the caller passes VISIBLE, the assignment-priority flag
     * is on for this user, and not all three labels are hidden. Only an explicit false hides a
     * label, so a null visible counts as shown. For example, mandatory false, recommended false
     * and optional null leaves the section visible.
     */
    private fun updatePriorityFilterVisibility(visible: Int) {
        if (visible == View.VISIBLE) {
            if (LaunchDarklyManager.isAssignmentPriorityEnabled(context, user)) {
                priorityContainer?.visibility = View.VISIBLE
                val org = organization
                // The priority filter is hidden when the org hides every priority label
                if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == false) {
                    if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == false) {
                        if (org?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelOptional?.visible == false) {
                            priorityContainer?.visibility = View.GONE
                        }
                    }
                }
            } else {
                priorityContainer?.visibility = View.GONE
            }
        } else {
            priorityContainer?.visibility = View.GONE
        }
    }

    /**
     * Order matters. Injection must come before attachView. resetToDefaultFilters sets the tab and
     * clears assignmentTypeFilters, and buildPriorityLabels runs after that clear, so its label
     * reaches the first request made by loadContent. A source screen of "bookmarked" then switches
     * tabs, which reloads again.
     */
    private fun setupPresenters() {
        getComponent(UserProfileV2Component::class.java).injectLearningPlanFragment(this)
        myLearningPlanPresenter.attachView(this)
        mAssignmentPresenter.attachView(this)
        resetToDefaultFilters()
        buildPriorityLabels()
        loadContent()
        if(this.initialTab != null){
            this.initialTab?.let { onTabSelected(it) }
        }
    }

    /**
     * Sends one request for the next page of the current tab, and only while isRefreshing is true.
     * A first-page load (currentPage 0, or isLoading set) clears both lists and rebuilds the
     * assignment adapter. A later page only appends a progress row.
     */
    private fun loadContent() {
        hideEmptyState()

        if (isRefreshing) {
            // The loading flag goes to the current adapter before a first-page load replaces it.
            adapter?.setLoading(true)

            // A fresh load clears the lists, a next page only appends a progress item
            if (isLoading || currentPage == 0) {
                mAssignmentCountTv.visibility = View.GONE
                adapter?.clearAssignments()
                adapter = null
                bigCardAdapter?.clearCards()
                setupRecyclerView()
            } else {
                adapter?.addProgressItem()
            }


            // Reading index 0 needs at least one status, and the tab handlers and
            // resetToDefaultFilters add one after each clear. On the shared tab the year is
            // lower-cased and sent with the type "user_team_share". When selectedYear equals
            // mAllLabel, searchSelectedYear stays null and no request goes out.
            if ("shared" == statusFilters?.get(0)) {
                mAssigmentListRv.visibility = View.VISIBLE
                contentListRV.visibility = View.GONE
                quartersGroup.visibility = View.GONE
                var searchSelectedYear: String? = null
                if (mAllLabel == selectedYear) {
                    Assignment.UNTIMED
                } else {
                    searchSelectedYear = selectedYear?.lowercase(Locale.getDefault())
                }

                if (searchSelectedYear != null) {
                    myLearningPlanPresenter.getSharedCards(
                        pageSize,
                        currentPage,
                        isLoading,
                        "user_team_share",
                        searchSelectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy
                    )
                }
            } else if ("bookmarked" == statusFilters?.get(0)) {
                // On the bookmarked tab, the card list replaces the assignment list. dueDateField
                // takes the bookmarked tag, so a calendar range lands in the bookmarked pair.
                mAssigmentListRv.visibility = View.GONE
                contentListRV.visibility = View.VISIBLE
                quartersGroup.visibility = View.GONE
                dueDateField?.tag = mBookmarkedStr

                if (dueDateLabel != null) {
                    dueDateLabel?.text = mBookmarkedStr
                }

                // A later page shows a progress row at the end of the card list, and a first-page
                // load removes any leftover one.
                if (!isLoading && currentPage != 0) {
                    bigCardAdapter?.addProgressItem()
                } else {
                    bigCardAdapter?.removeProgressItem()
                }

                var searchSelectedYear: String? = null
                if (mAllLabel == selectedYear) {
                    Assignment.UNTIMED
                } else {
                    searchSelectedYear = selectedYear?.lowercase(Locale.getDefault())
                }

                // The bookmarked and started date strings go out as stored, so a cleared filter is
                // sent as an empty string.
                if (searchSelectedYear != null) {
                    myLearningPlanPresenter.getBookmarkList(
                        pageSize,
                        currentPage,
                        isLoading,
                        null,
                        searchSelectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy,
                        bookmarkedFromDate,
                        bookmarkedToDate,
                        startedFromDate,
                        startedToDate
                    )
                }
            }else if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy && "completed" == statusFilters?.get(0)) {
                // Completed items under all contents. Sort and order are fixed to id, descending,
                // whatever the sheet holds. The all-years label maps to Assignment.UNTIMED, and
                // every empty search or date string is sent as null. After a reset, for example,
                // assignedFromDate is "" and goes out as null.
                mAssigmentListRv.visibility = View.VISIBLE
                contentListRV.visibility = View.GONE
                quartersGroup.visibility = View.GONE

                dueDateField?.tag = completedStr

                if (dueDateLabel != null) {
                    dueDateLabel?.text = completedStr
                }

                var order: String? = Assignment.ORDER_BY_DESCENDING
                var sort: String? = Assignment.SORT_BY_ID
                myLearningPlanPresenter.getCompletedAssignmentList(
                    pageSize,
                    currentPage,
                    isLoading,
                    Assignment.TYPE_COMPLETED.lowercase(Locale.getDefault()),
                    if (mAllLabel == selectedYear) {
                        Assignment.UNTIMED
                    } else {
                        selectedYear?.lowercase(Locale.getDefault())
                    },
                    if (searchQuery != "") searchQuery else null,
                    assignmentTypeFilters,
                    if (assignedFromDate != "") assignedFromDate else null,
                    if (assignedToDate != "") assignedToDate else null,
                    if (startedFromDate != "") startedFromDate else null,
                    if (startedToDate != "") startedToDate else null,
                    if (dueFromDate != "") dueFromDate else null,
                    if (dueToDate != "") dueToDate else null,
                    if (completedFromDate != "") completedFromDate else null,
                    if (completedToDate != "") completedToDate else null,
                    organization != null && (organization as Organization).isMultiAssignmentsFlowEnabled,order, sort
                )
            } else {
                // Every other case: the assigned tab, or completed items under another category.
                // The whole status list goes out, for example ["assigned", "started"]. It is sent
                // with selectedQuarter, notAllContentType and the date strings as stored, empty
                // strings included.
                mAssigmentListRv.visibility = View.VISIBLE
                contentListRV.visibility = View.GONE
                quartersGroup.visibility = View.GONE
                quartersGroup.visibility = View.VISIBLE

                // dueDateField and its label switch between the completed and due texts. This also
                // decides which date pair calendarCallback fills.
                if ("completed" ==  statusFilters?.get(0)) {
                    dueDateField?.tag = completedStr
                    if (dueDateLabel != null) {
                        dueDateLabel?.text = completedStr
                    }
                } else {
                    dueDateField?.tag = dueStr
                    if (dueDateLabel != null) {
                        dueDateLabel?.text = dueStr
                    }
                }

                if ("shared" !=  statusFilters?.get(0) && "bookmarked" != statusFilters?.get(0)) {
                    myLearningPlanPresenter.getAssignmentList(
                        pageSize,
                        currentPage,
                        isLoading,
                        statusFilters,
                        selectedYear,
                        searchQuery,
                        defaultOrder,
                        sortBy,
                        selectedQuarter,
                        assignmentTypeFilters,
                        notAllContentType,
                        assignedFromDate,
                        assignedToDate,
                        startedFromDate,
                        startedToDate,
                        dueFromDate,
                        dueToDate,
                        completedFromDate,
                        completedToDate,
                        organization != null && (organization as Organization).isMultiAssignmentsFlowEnabled
                    )
                }
            }
        }
    }

    /**
     * Picks one of three started-date sort keys: SORT_BY_STARTED on the bookmarked tab,
     * SORT_BY_START_DATE_DASH on the assigned tab, and SORT_BY_START_DATE otherwise, including an
     * empty status list. The direction comes from startedOnRadio's tag, which defaults to
     * descending. toString turns a missing radio or tag into "null".
     */
    private fun onStartedSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0 && "bookmarked" == myLearningPlanFragment.statusFilters?.get(0)) {
            myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_STARTED
        } else {
            if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0) {
                if ("assigned" == myLearningPlanFragment.statusFilters?.get(0)) {
                    myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_START_DATE_DASH
                } else {
                    myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_START_DATE
                }
            } else {
                myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_START_DATE
            }
        }
        myLearningPlanFragment.selectedOrder = myLearningPlanFragment.startedOnRadio?.tag.toString()
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.titleRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.dueOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.bookmarkedOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    /**
     * On the completed tab, updateFilterViews relabels this radio as the completed date, so it
     * sorts by completion time. On other tabs, or with no status, it sorts by due date.
     */
    private fun onDueSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        if (myLearningPlanFragment.statusFilters?.size ?: 0 > 0) {
            if ("completed" == myLearningPlanFragment.statusFilters?.get(0)) {
                myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_COMPLETED_AT
            } else {
                myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_DUE
            }
        } else {
            myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_DUE
        }

        // Reads the direction stored on dueOnRadio by onDueOnAscendingClick or
        // onDueOnDescendingClick.
        myLearningPlanFragment.selectedOrder = myLearningPlanFragment.dueOnRadio?.tag.toString()
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.startedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.titleRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.bookmarkedOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    /**
     * Chooses the progress sort key on every tab and unchecks the other five sort radios.
     */
    private fun onProgressSortClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedSortBy = Assignment.SORT_BY_PROGRESS
        // The progress sort takes its direction from bookmarkedOnRadio, the radio that
        // onBookmarkedOnAscendingClick and onBookmarkedOnDescendingClick tag.
        myLearningPlanFragment.selectedOrder = myLearningPlanFragment.bookmarkedOnRadio?.tag.toString()
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.durationRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.assignedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.startedOnRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.titleRadio, false)
        myLearningPlanFragment.setRadioButtonChecked(myLearningPlanFragment.dueOnRadio, false)
        myLearningPlanFragment.updateApplyButton()
    }

    /**
     * Arrow taps change only the direction. They neither check titleRadio nor call
     * updateApplyButton, so Apply keeps whatever state the radios last left it in.
     */
    private fun onTitleAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Sets the direction in two places. selectedOrder holds it for the pending request, and the
        // radio tag keeps it so a later sort click on this row reads it back. The chosen arrow
        // gets the accent tint and the other arrow the secondary text colour.
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.titleRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.titleAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.titleDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    /**
     * Mirror of onTitleAscendingClick. It stores descending in selectedOrder and in the title
     * radio's tag, and moves the accent tint to the descending arrow.
     */
    private fun onTitleDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.titleRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.titleAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.titleDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    /**
     * The duration arrows follow the same pattern. The tag keeps the direction for
     * onSortByDurationClicked to read.
     */
    private fun onDurationAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.durationRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.durationAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.durationDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    // Confirmation of the delete dialog: asks the presenter to delete the card for the current user
    private fun onDeleteConfirmClick(
        message: String?,
        myLearningPlanFragment: UserProfileV2MyLearningPlanFragment,
        card: Card?,
        dialog: DialogInterface,
        which: Int,
    ) {
        // A null message skips the delete. Otherwise the card id falls back to "" and the uid to
        // 0.
        if (message != null) {
            myLearningPlanFragment.myLearningPlanPresenter.deleteCard(
                card?.id ?: "",
                myLearningPlanFragment.user?.uid ?: 0,
                false,
                message,
            )
        }
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDismissClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun onDurationDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.durationRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.durationAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.durationDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    /**
     * The due arrows store the direction on dueOnRadio. onDueSortClick reads it for both the due
     * sort and the completed sort.
     */
    private fun onDueOnAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.dueOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.dueOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.dueOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    private fun onDueOnDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.dueOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.dueOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.dueOnDescIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    /**
     * These arrows tag bookmarkedOnRadio, the radio wired to onProgressSortClick.
     */
    private fun onBookmarkedOnAscendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.bookmarkedOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        myLearningPlanFragment.bookmarkedOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.accentColor)
        myLearningPlanFragment.bookmarkedOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
    }

    private fun onBookmarkedOnDescendingClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.selectedOrder = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.bookmarkedOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        myLearningPlanFragment.bookmarkedOnAscIcon?.imageTintList = ColorStateList.valueOf(myLearningPlanFragment.mColorTextSecondary)
        myLearningPlanFragment.bookmarkedOnDescIcon?.imageTintList =
            ColorStateList.valueOf(myLearningPlanFragment.accentColor)
    }

    /**
     * Resets the staged and the applied filter state without reloading. Date strings become "",
     * sort staging becomes "", order becomes ascending, and the category goes to all contents.
     * sortBy becomes the due sort except on the shared tab. Tab handlers set the new status first
     * because this reads statusFilters[0]. selectedYear, selectedQuarter, searchQuery, startDate
     * and endDate keep their values.
     */
    private fun clearFilters() {
        assignedDateField?.text = ""
        startedDateField?.text = ""
        dueDateField?.text = ""

        teamId = ""
        groupId = ""
        dueToDate = ""
        completedFromDate = ""
        completedToDate = ""
        ownerName = ""
        bookmarkedToDate = ""
        startedFromDate = ""
        startedToDate = ""
        assignedFromDate = ""
        dueFromDate = ""
        assignedToDate = ""
        bookmarkedFromDate = ""
        assignmentTypeFilters?.clear()
        sortBy = ""
        defaultOrder = ""
        selectedSortBy = ""
        selectedOrder = ""
        categoryFilter = ""
        defaultOrder = Assignment.ORDER_BY_ASCENDING

        // With no status, the due sort is used. With statusFilters set to ["shared"], sortBy stays
        // empty.
        sortBy =
            if (statusFilters?.size ?: 0 <= 0) {
                Assignment.SORT_BY_DUE
            } else {
                if ("shared" == statusFilters?.get(0)) "" else Assignment.SORT_BY_DUE
            }
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        // Unchecking through isChecked fires no click listener, so none of the staging handlers
        // run here.
        setRadioButtonChecked(titleRadio, false)
        setRadioButtonChecked(durationRadio, false)
        setRadioButtonChecked(startedOnRadio, false)
        setRadioButtonChecked(assignedOnRadio, false)
        setRadioButtonChecked(dueOnRadio, false)
        setRadioButtonChecked(bookmarkedOnRadio, false)
        setRadioButtonChecked(allContentRadio, false)
        setRadioButtonChecked(contentOnlyRadio, false)
        setCheckBoxChecked(mandatoryCheck, false)
        setCheckBoxChecked(recommendedCheck, false)
        setCheckBoxChecked(optionalCheck, false)
    }

    /**
     * Points the calendar result at the assigned-date field before opening the dialog.
     * calendarCallback then stores the range according to that field's tag.
     */
    private fun onAssignedDateFieldClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        myLearningPlanFragment.filterTextView = myLearningPlanFragment.assignedDateField
        myLearningPlanFragment.showCalendarDialog()
    }

    private fun onStartedDateFieldClick(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, view: View) {
        // Same as onAssignedDateFieldClick, but targets the started-date field.
        myLearningPlanFragment.filterTextView = myLearningPlanFragment.startedDateField
        myLearningPlanFragment.showCalendarDialog()
    }

    /**
     * Restarts the current tab from offset 0. isRefreshing must be set first, or loadContent
     * returns at once. With currentPage at 0, loadContent clears both lists.
     */
    private fun resetAndReload() {
        isRefreshing = true
        currentPage = 0
        loadContent()
    }

    /**
     * Hides both the search no-results container and the plain empty text.
     */
    override fun hideEmptyState() {
        emptyResultContainer.visibility = View.GONE
        emptyTextView.visibility = View.GONE
    }

    /**
     * Styles the support SearchView through its internal androidx.appcompat view ids and wires the
     * query listener. Typing only stores searchQuery; submitting reloads from offset 0 and hides
     * the keyboard. Any exception during styling is logged when EdDataConstant.enableFlag is on,
     * and the remaining steps are skipped.
     */
    private fun setupSearchView() {
        try {
            val searchPlateView: View =
                mEtSearchUser.findViewById(androidx.appcompat.R.id.search_plate)
            searchPlateView.setBackgroundColor(mTransparentColor)

            val searchMagIcon: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_mag_icon)
            searchMagIcon?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
                PorterDuff.Mode.SRC_ATOP,
            )

            val searchCloseBtn: ImageView? = mEtSearchUser.findViewById(androidx.appcompat.R.id.search_close_btn)
            searchCloseBtn?.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
                PorterDuff.Mode.SRC_ATOP,
            )

            val searchEditText: AutoCompleteTextView? =
                mEtSearchUser.findViewById<View>(androidx.appcompat.R.id.search_src_text) as? AutoCompleteTextView
            // Queries are capped at 50 characters.
            searchEditText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(50))
            searchEditText?.setHintTextColor(
                ContextCompat.getColor(requireContext(), R.color.text_secondary_v2),
            )
            searchEditText?.setTextColor(mPrimaryTextColor)

            mEtSearchUser.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // Returning false lets SearchView handle the change itself. Clearing the text
                    // sets searchQuery to "", but the list does not reload until the next submit.
                    override fun onQueryTextChange(query: String): Boolean {
                        searchQuery = query
                        return false
                    }

                    override fun onQueryTextSubmit(query: String): Boolean {
                        searchQuery = query
                        resetAndReload()
                        SystemUtil.hideSearchViewKeyboard(requireContext(), mEtSearchUser)
                        return true
                    }
                },
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showBottomSheetDialog ==>> ${e.message}")
            }
        }
    }
    /**
     * clearFilters resets these three to empty strings.
     */
    private var teamId: String? = null
    private var ownerName: String? = null
    private var groupId: String? = null
    private var optionalDescIcon: AppCompatImageView? = null

    private fun loadContentFromFragment(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment) {
        myLearningPlanFragment.loadContent()
    }

    private fun resetAndReloadFromFragment(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment) {
        myLearningPlanFragment.resetAndReload()
    }

    private fun setAssignedFromDate(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.assignedFromDate = s
    }

    private fun setOwnerName(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.ownerName = s
    }

    private fun setAssignedToDate(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.assignedToDate = s
    }

    private fun setBookmarkedFromDate(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.bookmarkedFromDate = s
    }

    private fun setBookmarkedToDate(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment, s: String?) {
        myLearningPlanFragment.bookmarkedToDate = s
    }

    private fun getSortOptions(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): Array<String> {
        return myLearningPlanFragment.filterOptions
    }

    private fun getProgressKey(): String {
        return progressKey
    }

    private fun getUser(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): User? {
        return myLearningPlanFragment.user
    }

    private fun getStatusFilter(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): String? {
        return myLearningPlanFragment.sortBy
    }

    private fun getSelectedFilters(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): ArrayList<String>? {
        return myLearningPlanFragment.statusFilters
    }

    /**
     * Returns selectedYear. mYearFilterClicked reads it both to save the previous year and to
     * label the year button.
     */
    private fun getLastMessage(myLearningPlanFragment: UserProfileV2MyLearningPlanFragment): String? {
        return myLearningPlanFragment.selectedYear
    }

    /**
     * Turns the pull-to-refresh indicator off and clears isLoading. The next loadContent then
     * decides between a first page and a later page from currentPage alone.
     */
    private fun stopRefreshing() {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
        }
        isLoading = false
    }

    private fun onRefreshDone() {
        stopRefreshing()
    }
    /**
     * buildPriorityLabels sets this when it adds a priority label.
     */
    private var showTeamsOptions: Boolean = false

    /**
     * Seeds assignmentTypeFilters when the organization enables assignment priority. Only the
     * first visible label is added, checked in the order Mandatory, Recommended, Optional. With
     * mandatory hidden and recommended visible, the list becomes ["Recommended"]. When the feature
     * is off or no label is visible, the list is replaced by a new empty one.
     */
    private fun buildPriorityLabels() {
        if (UserPermissionUtil.isAssignmentPriorityEnabled(organization)) {
            val priorityLabels = organization?.orgAssignmentPriorityLabels
            val isMandatory = priorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true
            val isRecommended = priorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true
            val isOptional = priorityLabels?.orgAssignmentPriorityLabelOptional?.visible == true

            if (isMandatory || isRecommended || isOptional) {
                when {
                    isMandatory -> assignmentTypeFilters?.add("Mandatory")
                    isRecommended -> assignmentTypeFilters?.add("Recommended")
                    else -> assignmentTypeFilters?.add("Optional")
                }
                showTeamsOptions = true
                return
            }
        }
        assignmentTypeFilters = arrayListOf()
    }
    private var filterType: String? = null

    /**
     * Year entries for both spinners, assigned only when the user has an onboarding year. The
     * spinner listeners index into it, and reading it before it is assigned throws.
     */
    private lateinit var mYearFilterArray: Array<String>

    /**
     * The date label target is set to dueDateField so updateDateRangeText writes the chosen range
     * there.
     */
    private fun onDateRangeClicked() {
        filterTextView = dueDateField
        showCalendarDialog()
    }

    private fun setApplyButtonEnabled(status: Boolean) {
        applyButton?.isEnabled = status
    }

    /**
     * This toggles the sort-by options. The arrow turns to -90° on collapse and back to 0° on expand.
     * Which groups show depends on the first status filter: "shared", "bookmarked", or anything
     * else, including no filters.
     */
    private fun onSortByToggleClick() {
        if (sortByOptions?.visibility == View.VISIBLE) {
            sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
            sortByOptions?.visibility = View.GONE
        } else {
            sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
            sortByOptions?.visibility = View.VISIBLE
            // firstOrNull sends an empty status list to the last branch instead of throwing.
            if (statusFilters?.firstOrNull() == "shared") {
                durationSortGroup?.visibility = View.GONE
                dueOnSortGroup?.visibility = View.GONE
                sharedGroup?.visibility = View.VISIBLE
            } else if (statusFilters?.firstOrNull() == "bookmarked") {
                durationSortGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.VISIBLE
                dueOnSortGroup?.visibility = View.GONE
            } else {
                durationSortGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.GONE
            }
        }
    }

    /**
     * This uses the same collapse and expand pattern as onSortByToggleClick, with filterByArrow as the
     * arrow.
     */
    private fun onFilterByToggleClick() {
        if (filterByHeader?.visibility == View.VISIBLE) {
            filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
            filterByHeader?.visibility = View.GONE
        } else {
            filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
            filterByHeader?.visibility = View.VISIBLE
        }
    }


    /**
     * Creates a new assignment adapter from the current user, organization and session, and
     * attaches adapterListener. Inside apply, this.adapter is the RecyclerView's adapter while the
     * labelled reference is the fragment's field. Both end up pointing at the same new instance.
     */
    private fun setupRecyclerView() {
        mAssigmentListRv.apply {
            layoutManager = WrapContentLinearLayoutManager(this.context)
            this@UserProfileV2MyLearningPlanFragment.adapter =
                UserProfileV2MyLearningPlanAdapter(this.context, user, organization, sessionManager, this@apply)
                    .also { it.setListener(adapterListener) }
            this.adapter = this@UserProfileV2MyLearningPlanFragment.adapter
        }
    }

    /**
     * Runs from onCreateView after binding. accentColor is already set because onCreate runs
     * earlier. A pull calls reloadData.
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(accentColor)
        swipeRefreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun onRefresh() {
        reloadData()
    }


    /**
     * Colours a tab or quarter button. With isAppliedFilter set, the stroke takes the background
     * colour so the border blends into the fill. Otherwise the stroke uses the primary text
     * colour. The font is looked up by family name with the normal style.
     */
    private fun styleFilterButton(
        button: com.google.android.material.button.MaterialButton,
        backgroundColor: Int,
        textColor: Int,
        fontFamily: String,
        isAppliedFilter: Boolean = false
    ) {
        button.backgroundTintList =
            android.content.res.ColorStateList.valueOf(backgroundColor)
        if (isAppliedFilter) {
            button.strokeColor =
                android.content.res.ColorStateList.valueOf(backgroundColor)
        } else {
            button.strokeColor =
                android.content.res.ColorStateList.valueOf(
                    mPrimaryTextColor
                )
        }
        button.setTextColor(textColor)
        button.typeface = Typeface.create(fontFamily, Typeface.NORMAL)
    }


    /**
     * Opens the range calendar, seeded from the last pick. It uses both dates, or just the start,
     * or by default the span from DateTimeUtil.getNinetyDaysAgo to now. The selection goes to
     * calendarCallback. The fragment must be attached, because a null activity makes the !! throw.
     */
    private fun showCalendarDialog() {
        val min: Date?
        val max: Date?

        if (isNotNull(startDate) && isNotNull(endDate)) {
            min = startDate
            max = endDate
        } else if (isNotNull(startDate) && isNull(endDate)) {
            min = startDate
            max = null
        } else {
            min = DateTimeUtil.getNinetyDaysAgo()
            max = Calendar.getInstance(
                TimeZone.getDefault(),
                Locale.getDefault()
            ).time
        }

        SlyCalendarDialog()
            .setSingle(false)
            .setHeaderColor(accentColor)
            .setSelectedColor(accentColor)
            .setStartDate(min)
            .setEndDate(max)
            .setCallback(calendarCallback)
            .show(activity?.supportFragmentManager!!, "TAG")
    }

    /**
     * Writes the range into filterTextView: two month-name dates joined by a spaced dashString, or
     * one date when only the start exists. With no start it shows the default text built from
     * ninetyDaysAgoDisplayDate and currentDisplayDate.
     */
    private fun updateDateRangeText() {
        if (isNotNull(startDate) && isNotNull(endDate)) {
            filterTextView?.text = DateTimeUtil.formatMonthNameDate(startDate) + " " + dashString + " " + DateTimeUtil.formatMonthNameDate(endDate)
        } else if (isNotNull(startDate) && isNull(endDate)) {
            filterTextView?.text = DateTimeUtil.formatMonthNameDate(startDate)
        } else {
            filterTextView?.text = DateTimeUtil.ninetyDaysAgoDisplayDate() + " " + dashString + " " + DateTimeUtil.currentDisplayDate()
        }
    }

    /**
     * Forces the sheet fully open when it is shown, instead of the collapsed peek state.
     * design_bottom_sheet is the container view inside BottomSheetDialog's own layout.
     */
    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet!!).state = BottomSheetBehavior.STATE_EXPANDED
    }


    /**
     * Rebuilds the tab-bar year control. An all-years selection falls back to defaultYear, the
     * year held before the last spinner change. With no onboarding year both controls are hidden.
     * Otherwise the button shows selectedYear and the INVISIBLE spinner gets the options from
     * PresentationUtility.getYearOptions. The listener is cleared before setSelection, so
     * restoring the position triggers no reload.
     */
    private fun updateYearSpinner() {
        if (mAllLabel.equals(selectedYear, ignoreCase = true)) {
            selectedYear = defaultYear
        }
        val createdAt = user?.onboardingCompletedDate
        val firstYear = DateTimeUtil.extractYearFromIso(createdAt)
        if (firstYear != null) {
            yearFilterButton.visibility = View.VISIBLE
            mMlpYearFilterSpinner.visibility = View.INVISIBLE
            yearFilterButton.text = selectedYear
            // Under all contents on the completed tab, the options are built with the completed
            // flag set. showFilterSortBottomSheet applies the same rule to its own spinner.
            val isAllContentCompleted =
                filterBy == Assignment.FILTER_BY_ALL_CONTENTS && statusFilters?.get(0) == "completed"
            mYearFilterArray = PresentationUtility.getYearOptions(
                firstYear,
                isAllContentCompleted,
                context
            )
            val adapter = ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_item,
                mYearFilterArray
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            mMlpYearFilterSpinner.adapter = adapter
            mMlpYearFilterSpinner.onItemSelectedListener = null
            // indexOfIgnoreCase returns -1 when selectedYear is not among the options, and the
            // spinner then keeps its default position.
            val index = PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            if (index != -1) {
                mMlpYearFilterSpinner.setSelection(index)
            }
        } else {
            yearFilterButton.visibility = View.GONE
            mMlpYearFilterSpinner.visibility = View.GONE
        }
    }

    /**
     * Empty-state logic for the assignment list. With rows, both empty views are hidden. With no
     * rows and no search, the plain empty text shows. With a search, the no-results message shows
     * the query in bold quotes next to a looping animation.
     */
    private fun updateSearchEmptyState() {
        if (!isNotEmpty(adapter?.assignments)) {
            if ("" == searchQuery) {
                emptyTextView.visibility = View.VISIBLE
            } else {
                emptyResultContainer.visibility = View.VISIBLE
                val noResultMessage =
                    String.format(mNoSearchResultFoundMessage, formattedSearchQuery())
                mTvEmptyResultMessage.text = Html.fromHtml(noResultMessage)
                mEmptyResultIcon.apply {
                    setAnimation(R.raw.no_search)
                    loop(true)
                    playAnimation()
                }
            }
        } else {
            emptyResultContainer.visibility = View.GONE
            emptyTextView.visibility = View.GONE
        }
    }

    /**
     * Same three cases as updateSearchEmptyState, counted from the bookmark adapter's card
     * collection. A missing adapter counts as zero cards.
     */
    private fun updateCardEmptyState() {
        val currentSize = (bigCardAdapter?.cardCollection?.size ?: 0)
        if (currentSize > 0) {
            emptyResultContainer.visibility = View.GONE
            emptyTextView.visibility = View.GONE
        } else if ("" == searchQuery) {
            emptyTextView.visibility = View.VISIBLE
        } else {
            emptyResultContainer.visibility = View.VISIBLE
            val noResultMessage =
                String.format(mNoSearchResultFoundMessage, formattedSearchQuery())
            mTvEmptyResultMessage.text = Html.fromHtml(noResultMessage)
            mEmptyResultIcon.apply {
                setAnimation(R.raw.no_search)
                loop(true)
                playAnimation()
            }
        }
    }

    /**
     * Group that updateFilterViews shows only on the bookmarked tab.
     */
    private var groupF: Group? = null

    /**
     * Acts only when there is a connection; offline it shows nothing. The status is matched
     * ignoring case. Upcoming shows the scheduled message, past plays only a recording that has an
     * HLS location, live plays at once, and any other status shows the generic error.
     */
    private fun handleVideoStreamClick(card: Card) {
        if (SystemUtil.hasInternetConnection(context)) {
            when {
                "upcoming".equals(card.videoStream.status, true) -> {
                    super@UserProfileV2MyLearningPlanFragment.showMessage(mNotificationVideoStreamScheduledStream)
                }
                "past".equals(card.videoStream.status, true) -> {
                    val recording = card.videoStream.recording
                    if (recording != null) {
                        if (recording.hlsLocation != null) {
                            listener?.playVideoStream(card)
                        } else {
                            super@UserProfileV2MyLearningPlanFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                        }
                    } else {
                        super@UserProfileV2MyLearningPlanFragment.showMessage(mVideoStreamResourceRecordingErrorMessage)
                    }
                }
                "live".equals(card.videoStream.status, true) -> {
                    listener?.playVideoStream(card)
                }
                else -> {
                    super@UserProfileV2MyLearningPlanFragment.showMessage(mVideoStreamErrorMessage)
                }
            }
        }
    }

    /**
     * Builds the sheet on first use and reuses it afterwards. After a reset every sort radio is
     * unchecked. After an apply, the radio matching sortBy is checked, and each tab-specific key
     * maps to one radio; SORT_BY_CREATED_AT, for example, checks assignedOnRadio. Apply's state is
     * refreshed before the sheet is shown.
     */
    private fun showSortOptions() {
        if (bottomSheetDialog.isNotNull().not()) {
            showFilterSortBottomSheet()
        }

        updateFilterViews()
        if (hasLoaded) {
            //*** Set Sort Tag Selection **//
            setRadioButtonChecked(titleRadio, false)
            setRadioButtonChecked(durationRadio, false)
            setRadioButtonChecked(assignedOnRadio, false)
            setRadioButtonChecked(startedOnRadio, false)
            setRadioButtonChecked(dueOnRadio, false)
            setRadioButtonChecked(bookmarkedOnRadio, false)
        } else {
            when (sortBy) {
                Assignment.SORT_BY_TITLE, Assignment.SORT_BY_BOOKMARKED_TITLE ->{
                    setRadioButtonChecked(titleRadio, true)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_DURATION, Assignment.SORT_BY_CARD_DURATION ->             {
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, true)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_ASSIGNED, Assignment.SORT_BY_CREATED_AT-> {
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, true)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_START_AT,
                Assignment.SORT_BY_START_DATE,
                Assignment.SORT_BY_START_DATE_DASH,
                Assignment.SORT_BY_STARTED -> {
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, true)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_DUE, Assignment.SORT_BY_COMPLETED_AT->                     {
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, true)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
                Assignment.SORT_BY_PROGRESS ->{
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, true)
                }
                else -> {
                    setRadioButtonChecked(titleRadio, false)
                    setRadioButtonChecked(durationRadio, false)
                    setRadioButtonChecked(assignedOnRadio, false)
                    setRadioButtonChecked(startedOnRadio, false)
                    setRadioButtonChecked(dueOnRadio, false)
                    setRadioButtonChecked(bookmarkedOnRadio, false)
                }
            }
        }
        updateApplyButton()
        bottomSheetDialog?.show()
    }

    /**
     * Shapes the sheet for the current tab. Completed relabels the due radio as the completed
     * date. Bookmarked relabels the assigned radio as the bookmarked date and hides the priority
     * filter. Shared keeps only the shared sort row and hides the filter section. Any other
     * status, and an empty list, gets the assigned layout.
     */
    private fun updateFilterViews() {
        statusFilters?.let {
            if (it.size > 0 && "completed" == it.get(0)) {
                assignedOnRadio?.text = mAssignedDateStr
                dueOnRadio?.text = completedStr
                dueDateField?.tag = completedStr
                dueDateLabel?.text = completedStr

                // Under all contents the sort section is collapsed and hidden, which matches the
                // fixed id sort that loadContent sends in that case.
                if (Assignment.FILTER_BY_ALL_CONTENTS == filterBy) {
                    setRadioButtonChecked(allContentRadio, true)
                    setRadioButtonChecked(contentOnlyRadio, false)
                    sortByHeader?.visibility = View.GONE
                    sortByOptions?.visibility = View.GONE
                    sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
                    durationSortGroup?.visibility = View.GONE
                    bookmarkGroup?.visibility = View.GONE
                } else {
                    setRadioButtonChecked(allContentRadio, false)
                    setRadioButtonChecked(contentOnlyRadio, true)
                    updatePriorityFilterVisibility(View.VISIBLE)
                    sortByHeader?.visibility = View.VISIBLE
                    sortByOptions?.visibility = View.VISIBLE
                    sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                    durationSortGroup?.visibility = View.VISIBLE
                    bookmarkGroup?.visibility = View.GONE
                }
                updatePriorityFilterVisibility(View.VISIBLE)
                filterByContainer?.visibility = View.VISIBLE
                filterByHeader?.visibility = View.VISIBLE
                filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f) // Drop down icon
                filterByGroup?.visibility = View.VISIBLE
                assignedDateGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE
                yearSpinner?.visibility = View.GONE
                dateRangeContainer?.visibility = View.VISIBLE
            } else if (it.size > 0 && "bookmarked" == it.get(0)) {
                assignedOnRadio?.text = mBookmarkedDateStr
                sortByHeader?.visibility = View.VISIBLE
                sortByOptions?.visibility = View.VISIBLE
                sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                durationSortGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.VISIBLE
                dueOnSortGroup?.visibility = View.GONE
                filterByHeader?.visibility = View.VISIBLE
                filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                filterByContainer?.visibility = View.VISIBLE
                filterByGroup?.visibility = View.GONE
                updatePriorityFilterVisibility(View.GONE)
                assignedDateGroup?.visibility = View.GONE
                groupF?.visibility = View.VISIBLE
                yearSpinner?.visibility = View.INVISIBLE
                dateRangeContainer?.visibility = View.VISIBLE
            } else if (it.size > 0 && "shared" == it.get(0)) {
                sortByHeader?.visibility = View.VISIBLE
                sortByOptions?.visibility = View.VISIBLE
                durationSortGroup?.visibility = View.GONE
                bookmarkGroup?.visibility = View.GONE
                dueOnSortGroup?.visibility = View.GONE
                sharedGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE

                yearSpinner?.visibility = View.GONE
                sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                filterByHeader?.visibility = View.GONE
                filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(-90f)
                filterByContainer?.visibility = View.GONE
            } else {
                assignedOnRadio?.text = mAssignedDateStr
                dueOnRadio?.text = dueStr
                dueDateField?.tag = dueStr
                dueDateLabel?.text = dueStr
                sortByHeader?.visibility = View.VISIBLE
                sortByOptions?.visibility = View.VISIBLE
                sortByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                durationSortGroup?.visibility = View.VISIBLE
                bookmarkGroup?.visibility = View.GONE
                filterByContainer?.visibility = View.VISIBLE
                filterByHeader?.visibility = View.VISIBLE
                filterByArrow?.animate()?.setDuration(animDuration.toLong())?.rotation(0f)
                filterByGroup?.visibility = View.GONE
                updatePriorityFilterVisibility(View.VISIBLE)
                assignedDateGroup?.visibility = View.VISIBLE
                groupF?.visibility = View.GONE
                yearSpinner?.visibility = View.GONE
                dateRangeContainer?.visibility = View.VISIBLE
            }
        }
    }


 /**
  * Refreshes the card in the session cache. Every callback is empty, so success and failure alike
  * are ignored and nothing on screen changes.
  */
 private fun updateCardInCache(card: Card?) {
        card?.let {
            sessionManager?.fetchCardProgress(object : SessionCallback<Boolean>() {
                override fun onSuccess(isAddedToCache: Boolean?) {
                }

                override fun onServerError() {
                }

                override fun onConnectionError() {
                }

                override fun onError(error: ErrorResponse) {
                }
            }, it, user?.uid ?: 0)
        }
    }

    /**
     * Passes both the popup's user and the signed-in user to UserOnClickListener, with the fixed
     * profile screen type.
     */
    private fun buildClickListener(context: Context?, sessionManager: SessionManagerService?,user : User?, cardId: String?): UserOnClickListener =
            UserOnClickListener(context, sessionManager, user,this.user, "profile_screen_type")

/**
 * Apply is always enabled on the completed tab. On other tabs it is enabled only when a sort radio
 * is checked or a date field has text, so right after a reset with nothing chosen it is greyed out
 * and disabled. With statusFilters null nothing changes.
 */
private fun updateApplyButton() {

    statusFilters?.let {
        if(!(it.size > 0 && "completed" == it.get(0)) ){
            if (dueOnRadio.isNotNull() && dueOnRadio?.isChecked == true ||
                startedOnRadio.isNotNull() && startedOnRadio?.isChecked == true ||
                assignedOnRadio.isNotNull() && assignedOnRadio?.isChecked == true ||
                durationRadio.isNotNull() && durationRadio?.isChecked == true ||
                titleRadio.isNotNull() && titleRadio?.isChecked == true ||
                bookmarkedOnRadio.isNotNull() && bookmarkedOnRadio?.isChecked == true ||
                assignedDateField.isNotNull() && assignedDateField?.text.toString().length > 0 ||
                startedDateField.isNotNull() && startedDateField?.text.toString().length > 0 ||
                dueDateField.isNotNull() && dueDateField?.text.toString().length > 0) {
                applyButton?.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor)
                applyButton?.setTextColor(mColorWhite)
                setApplyButtonEnabled(true)
            }  else {
                applyButton?.background = mDrawableDeavtiveButtonBackground
                applyButton?.setTextColor(mDisableButtonTextColor)
                setApplyButtonEnabled(false)
            }
        }else{
            applyButton?.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, accentColor)
            applyButton?.setTextColor(mColorWhite)
            setApplyButtonEnabled(true)
        }
    }
}


    /**
     * Copies of the context, user and organization, set in onCreate. The card list code reads
     * these copies.
     */
    private var mContext: Context? = null

    private var mUser: User? = null

    private var mOrganization: Organization? = null

    private var mListener: MyLearningPlanFragmentListener? = null

    // Selects the assigned tab and the current quarter, restores the default filters and reloads.
    private fun resetToDefaultFilters() {
        styleFilterButton(learningAssignedButton, selectedBackground, selectedTextColor, fontSansSerifMedium, true)
        styleFilterButton(learningSharedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        var button: MaterialButton = mQuarterOneButton
        var quarter = Assignment.QUARTER_ONE
        val organization = mOrganization
        // The quarter number comes from DateTimeUtil, which uses the organization's custom
        // quarters when they are enabled. A value of 2, 3 or 4 picks that button, and anything
        // else stays on quarter one; 3, for example, selects quarterThreeButton and QUARTER_THREE.
        // The other quarter buttons keep their current style.
        when (DateTimeUtil.getCurrentQuarter(organization?.isCustomQuarterEnable ?: false, organization?.quarters)) {
            2 -> {
                button = quarterTwoButton
                quarter = Assignment.QUARTER_TWO
            }
            3 -> {
                button = quarterThreeButton
                quarter = Assignment.QUARTER_THREE
            }
            4 -> {
                button = mQuarterFourButton
                quarter = Assignment.QUARTER_FOUR
            }
        }
        styleFilterButton(button, selectedBackground, selectedTextColor, fontSansSerifMedium)
        // hasLoaded set to true makes showSortOptions open with no sort radio checked. This method
        // only sets isRefreshing and offset 0; the fetch itself is the loadContent call in
        // setupPresenters.
        hasLoaded = true
        isRefreshing = true
        currentPage = 0
        selectedQuarter = quarter
        defaultOrder = Assignment.ORDER_BY_DESCENDING
        sortBy = Assignment.SORT_BY_ID
        filterBy = Assignment.FILTER_BY_ALL_CONTENTS
        statusFilters?.clear()
        statusFilters?.add("assigned")
        statusFilters?.add("started")
        // clearFilters runs last, so its values replace the ones set above. When loadContent first
        // reads them, sortBy is the due sort and defaultOrder is ascending.
        clearFilters()
    }

    /**
     * Wraps the query in bold, with HTML apostrophe entities around it, for markup rendering. For
     * example, "java" becomes "<b>&apos;java&apos;</b>". A null query appears as the text "null".
     */
    private fun formattedSearchQuery(): String {
        return "<b>&apos;${HtmlUtils.escapeHtml(searchQuery.toString())}&apos;</b>"
    }

    // Uses the organization's custom label of the "my assignments" tab, if one is configured.
    private fun updateTabLabel(mMyContentTextView: AppCompatTextView) {
        val organization = mOrganization
        if (organization != null && organization.orgFeedCustomTab.isNotEmpty() && organization.orgFeedCustomTab.size > 0) {
            for (orgLabelMenuConfig in organization.orgFeedCustomTab) {
                // The first entry whose carouselsKey, lower-cased with Locale.US, contains
                // "myassignments" wins. Its label, or defaultLabel when the label is blank, is
                // placed before mMyContentOnlyLabel. With no match, the text keeps its layout
                // value.
                if (orgLabelMenuConfig.carouselsKey.lowercase(Locale.US).contains("myassignments")) {
                    val label = if (orgLabelMenuConfig.label.isNotNullOrEmpty()) {
                        orgLabelMenuConfig.label
                    } else {
                        orgLabelMenuConfig.defaultLabel
                    }
                    mMyContentTextView.text = "$label $mMyContentOnlyLabel"
                    return
                }
            }
        }
    }

    /**
     * Sets the box without firing its click listener, so onMandatoryCheckClicked and its siblings
     * do not change assignmentTypeFilters.
     */
    private fun setCheckBoxChecked(radioButton: AppCompatCheckBox?, status: Boolean) {
        radioButton?.isChecked = status
    }

    private fun setRadioButtonChecked(radioButton: AppCompatRadioButton?, status: Boolean) {
        radioButton?.isChecked = status
    }

    /**
     * Builds the bookmark card list: a spacing decoration, a layout manager, and a BigCardAdapter
     * that starts empty and reports to bigCardListener. Each call adds another spacing decoration;
     * onActivityCreated calls it once. The list's own listener supplies the user and organization
     * and always answers ready to play. Exceptions are logged when the flag is on.
     */
    private fun setUpRecyclerView() {
        try {
            contentListRV.apply {
                addItemDecoration(VerticalSpaceItemDecoration(CommonAdapterMethods.getDefaultPadding(mContext)))
                layoutManager = WrapContentLinearLayoutManager(mContext)

                bigCardAdapter = BigCardAdapter(mContext, this,
                        ArrayList(),
                        "profile_screen_type",
                        PresentationUtility.getOrgPrimaryColorString(
                                mContext, mOrganization?.id ?: 0), mUser, mOrganization, false
                )

                bigCardAdapter!!.setBigCardListener(bigCardListener)
                adapter = bigCardAdapter
            }

            this.contentListRV.setListener(object : CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                override fun getUser(): User?
                    = mUser

                override fun getOrganization(): Organization?
                    = mOrganization

                override fun isReadyToPlay(): Boolean
                    = true
            })

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught while setUpBookmarkContentViews ==>> %s", e.message)
            }

        }

    }

    /**
     * Opens a bottom sheet that offers only the bookmark action. Its callbacks map to presenter
     * calls: onCardAction fetches pathway analytics, onCardAssign deletes the card, onCardOpen
     * promotes, onCardDownload unpromotes, and onCardPreview dismisses the assignment.
     * onCardDetails confirms before marking the card incomplete. title is returned as the sheet's
     * query.
     */
    private fun showCardOptions(card: Card, screenType: String?, title: String?) {
        val itemList = ArrayList<String>()
        itemList.add("bookmark")
        val menu = CustomBottomSheetDialog(mContext, card, screenType, mUser, mOrganization, sessionManager, itemList, object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun onDialogDismiss(dialog: CustomBottomSheetDialog) {
                dialog.dismiss()
            }

            override fun getQuery(): String?
                = title

            override fun onCardEdit(card: Card) {}

            override fun requestData(cardId: String): Single<*>? {
                return null
            }

            override fun onCardAction(card: Card?, successfulMessage: String?, failedMessage: String?) {
                myLearningPlanPresenter.fetchJourneyPathwayAnalytics(card, successfulMessage)
            }

            override fun onCardShare(card: Card) {}

            override fun updateCardStatus(card: Card, isBookMark: Boolean): Single<ResponseResult>? {
                return myLearningPlanPresenter.requestBookmark(card.id, "Card", isBookMark)
            }

            override fun onCardAssign(card: Card?, successfulAssignMessage: String) {
                if (card != null) {
                    myLearningPlanPresenter.deleteCard(card.id, mUser?.uid ?: 0, false, successfulAssignMessage)
                }
            }

            override fun showMessage(message: String) {
                super@UserProfileV2MyLearningPlanFragment.showMessage(message)
            }

            override fun showPermissionError(message: String) {
                super@UserProfileV2MyLearningPlanFragment.showMessage(message)
            }

            override fun onCardFavorite(card: Card?) {

            }

            override fun onCardOpen(card: Card) {
                myLearningPlanPresenter.promoteCard(card)
            }

            override fun onCardDownload(card: Card) {
                myLearningPlanPresenter.unPromoteCard(card)
            }

            override fun onCardPreview(card: Card) {
                mAssignmentPresenter.dismissAssignment(card, mUser?.uid ?: 0, context)
            }

            override fun onCardRemove(card: Card?) {
                //no implementation needed
            }

            override fun onCardDetails(card: Card?) {
                DialogBuilderUtil.showAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    myLearningPlanPresenter.markAsIncomplete(card, true, null, null)
                }, null, true, 0)
            }

        })
        menu.show()
    }

    /**
     * Reload targets for the 500 ms delayed posts in the event handlers.
     */
    private fun onEventMainThreadReload(fragment: UserProfileV2MyLearningPlanFragment) {
        fragment.resetAndReload()
    }

    private fun onEventMainThreadRefresh(fragment: UserProfileV2MyLearningPlanFragment) {
        fragment.resetAndReload()
    }
    private var titleDescIcon: AppCompatImageView? = null
    /**
     * Year row of the sheet, hidden when the user has no onboarding year.
     */
    private var yearDateGroup: Group? = null
    private var selectedFilter: String? = null

    /**
     * Inflates the filter and sort sheet, stores every control in its field, tints radios and
     * boxes, seeds the sort directions and the year row, and wires all listeners. Apart from the
     * year options and the priority section, nothing here depends on the current tab, so
     * showSortOptions runs updateFilterViews afterwards. Showing the dialog is left to the caller.
     */
    private fun showFilterSortBottomSheet() {
        val view =
            layoutInflater.inflate(R.layout.profile_v2_mlp_filter_sort_bottomsheet_dialog, null)
        updateTabLabel(view.findViewById(R.id.rg_mlpBottomSheet_contentOnly))
        sortByArrow = view.findViewById(R.id.sort_by_expand_arrow)
        filterByArrow = view.findViewById(R.id.filter_by_expand_arrow)
        allContentRadio = view.findViewById(R.id.rg_mlpBottomSheet_allContentRadio)
        contentOnlyRadio = view.findViewById(R.id.rg_mlpBottomSheet_contentOnlyRadio)
        allContentRadio?.tintRadioButton()
        contentOnlyRadio?.tintRadioButton()

        titleRadio = view.findViewById(R.id.rg_mlpBottomSheet_titleRadio)
        durationRadio = view.findViewById(R.id.rg_mlpBottomSheet_durationRadio)
        assignedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_assignedOnRadio)
        startedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_startedOnRadio)
        dueOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_dueOnRadio)
        bookmarkedOnRadio = view.findViewById(R.id.rg_mlpBottomSheet_bookmarkdOnRadio)
        titleAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_title_asc)
        titleDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_title_desc)
        durationAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_duration_asc)
        durationDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_duration_desc)
        dueOnAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_dueOn_asc)
        dueOnDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_dueOn_desc)
        bookmarkedOnAscIcon = view.findViewById(R.id.iv_mlpBottomSheet_bookmarkedOn_asc)
        bookmarkedOnDescIcon = view.findViewById(R.id.iv_mlpBottomSheet_bookmarkedOn_desc)
        titleRadio?.tintRadioButton()
        durationRadio?.tintRadioButton()
        assignedOnRadio?.tintRadioButton()
        startedOnRadio?.tintRadioButton()
        dueOnRadio?.tintRadioButton()
        bookmarkedOnRadio?.tintRadioButton()

        val greyColor = mColorTextSecondary
        // Ascending arrows start accented, matching the title, duration, due and progress tags set
        // below, all of which default to ascending.
        titleAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        titleDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        durationAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        durationDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        dueOnAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        dueOnDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)
        bookmarkedOnAscIcon?.imageTintList = ColorStateList.valueOf(accentColor)
        bookmarkedOnDescIcon?.imageTintList = ColorStateList.valueOf(greyColor)

        // Default sort order of each sort option
        titleRadio?.tag = Assignment.ORDER_BY_ASCENDING
        durationRadio?.tag = Assignment.ORDER_BY_ASCENDING
        assignedOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        startedOnRadio?.tag = Assignment.ORDER_BY_DESCENDING
        dueOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        bookmarkedOnRadio?.tag = Assignment.ORDER_BY_ASCENDING
        sharedGroup = view.findViewById(R.id.sharedSortGroup)
        bookmarkGroup = view.findViewById(R.id.bookmarkedSortGroup)
        durationSortGroup = view.findViewById(R.id.durationSortGroup)
        dueOnSortGroup = view.findViewById(R.id.dueOnSortGroup)
        priorityContainer = view.findViewById(R.id.assignment_type_container)
      updatePriorityFilterVisibility(
          View.VISIBLE)
        assignmentTypeGroup = view.findViewById(R.id.rg_assignment_type)
        mandatoryCheck = view.findViewById(R.id.rbtn_mandatory_assignment_type)
        recommendedCheck = view.findViewById(R.id.rbtn_recommended_assignment_type)
        optionalCheck = view.findViewById(R.id.rbtn_optional_assignment_type)
        assignedDateField = view.findViewById(R.id.et_mlpBottomSheet_assignedDateField)
        startedDateField = view.findViewById(R.id.et_mlpBottomSheet_startedDateField)
        dueDateField = view.findViewById(R.id.et_mlpBottomSheet_dueDateField)
        dueDateLabel = view.findViewById(R.id.rg_mlpBottomSheet_due_date)
        yearDateField = view.findViewById(R.id.et_mlpBottomSheet_yearDateField)
        yearSpinner = view.findViewById(R.id.sp_mlpBottomSheet_yearSpinner)
        // The year text gets the mCurrentStr suffix only for the year in which the fragment was
        // created.
        if (initialYear == selectedYear) {
            yearDateField?.text = "$selectedYear $mCurrentStr"
        } else {
            yearDateField?.text = selectedYear
        }

        yearDateGroup = view.findViewById(R.id.yearDateGroup)
        val onboardingYear = DateTimeUtil.extractYearFromIso(user?.onboardingCompletedDate)
        // Without an onboarding year the whole year row is hidden. Otherwise yearDateField shows
        // the year, and the INVISIBLE spinner only supplies the dropdown opened from that field.
        if (onboardingYear == null) {
            yearDateGroup?.isVisible = false
            yearSpinner?.isVisible = false
        } else {
            yearDateGroup?.isVisible = true
            yearDateField?.isVisible = true
            yearSpinner?.visibility = View.INVISIBLE
            if (initialYear == selectedYear) {
                yearDateField?.text = "$selectedYear $mCurrentStr"
            } else {
                yearDateField?.text = selectedYear
            }
            val onlyCompleted = filterBy == Assignment.FILTER_BY_ALL_CONTENTS &&
                statusFilters?.get(0) == "completed"

            mYearFilterArray = PresentationUtility.getYearOptions(
                onboardingYear,
                onlyCompleted,
                mContext
            )

            val adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_spinner_item, mYearFilterArray
            )
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            yearSpinner?.adapter = adapter

            // Clear the listener before restoring the selection
            yearSpinner?.onItemSelectedListener = null

            // Restore the previously selected year if any
            val startIndex = PresentationUtility.indexOfIgnoreCase(mYearFilterArray, selectedYear)
            if (startIndex != -1) {
                yearSpinner?.setSelection(startIndex)
            }
        }

        yearDateField?.setOnClickListener { openYearFilterSpinner(it) }

        // Hint for all three date fields: the start label, a spaced dash, and the end label.
        val headerText = "$mStartDateStr $dashString $mEndDateStr"
        dateRangeContainer = view.findViewById(R.id.date_range_container)
        assignedDateGroup = view.findViewById(R.id.assignedDateGroup)
        filterByContainer = view.findViewById(R.id.filter_by_container)
        filterByHeader = view.findViewById(R.id.filter_by_header)
        sortByHeader = view.findViewById(R.id.sort_by_header)
        assignedDateField?.hint = headerText
        startedDateField?.hint = headerText
        dueDateField?.hint = headerText
        mandatoryCheck?.tintCheckBox()
        recommendedCheck?.tintCheckBox()
        optionalCheck?.tintCheckBox()

        // The mandatory and recommended boxes follow the organization's label visibility, but the
        // optional box is not hidden here.
        val mandatoryVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelMandatory?.visible == true
        if (mandatoryVisible) {
            mandatoryCheck?.visibility = View.VISIBLE
        } else {
            mandatoryCheck?.visibility = View.GONE
        }

        val recommendedVisible =
            organization?.orgAssignmentPriorityLabels?.orgAssignmentPriorityLabelRecommended?.visible == true
        if (recommendedVisible) {
            recommendedCheck?.visibility = View.VISIBLE
        } else {
            recommendedCheck?.visibility = View.GONE
        }
        mandatoryCheck?.text = mMandatoryRadioStr
        recommendedCheck?.text = mRecommendedRadioStr
        optionalCheck?.text = mOptionalRadioStr
        // The tags carry the capitalized filter values, and the check handlers lower-case them
        // when adding.
        mandatoryCheck?.tag = "Mandatory"
        recommendedCheck?.tag = "Recommended"
        optionalCheck?.tag = "Optional"
        // Only the first filter entry is restored as a checked box, matched by its exact
        // capitalized text.
        if ((assignmentTypeFilters?.size ?: 0) > 0) {
            if (assignmentTypeFilters?.get(0).equals("Mandatory")) {
                mandatoryCheck?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals("Recommended")) {
                recommendedCheck?.isChecked = true
            } else if (assignmentTypeFilters?.get(0).equals("Optional")) {
                optionalCheck?.isChecked = true
            }
        }

        mandatoryCheck?.setOnClickListener { onMandatoryCheckClicked(it) }
        recommendedCheck?.setOnClickListener { onRecommendedCheckClicked(it) }
        optionalCheck?.setOnClickListener { onOptionalCheckClicked(it) }
        applyButton = view.findViewById(R.id.btn_apply)
        resetButton = view.findViewById(R.id.btn_reset)
        filterByGroup = view.findViewById(R.id.group_mlpBottomSheet_filterByGroup)
        sortByOptions = view.findViewById(R.id.sort_by_options)
        cancelText = view.findViewById(R.id.tv_mlpBottomSheet_cancel)
        // Each handler receives this fragment as its first argument.
        cancelText?.setOnClickListener { onDismissClicked(this, it) }
        resetButton?.setOnClickListener { onResetClicked(this, it) }
        applyButton?.setOnClickListener { onFilterApplyClicked(this, it) }
        allContentRadio?.setOnClickListener { onAllContentsSelected(this, it) }
        contentOnlyRadio?.setOnClickListener { onMyContentsSelected(this, it) }
        titleRadio?.setOnClickListener { onSortByTitleClicked(this, it) }
        durationRadio?.setOnClickListener { onSortByDurationClicked(this, it) }
        assignedOnRadio?.setOnClickListener { onSortByAssignedClicked(this, it) }
        startedOnRadio?.setOnClickListener { onStartedSortClick(this, it) }
        dueOnRadio?.setOnClickListener { onDueSortClick(this, it) }
        bookmarkedOnRadio?.setOnClickListener { onProgressSortClick(this, it) }
        titleAscIcon?.setOnClickListener { onTitleAscendingClick(this, it) }
        titleDescIcon?.setOnClickListener { onTitleDescendingClick(this, it) }
        durationAscIcon?.setOnClickListener { onDurationAscendingClick(this, it) }
        durationDescIcon?.setOnClickListener { onDurationDescendingClick(this, it) }
        dueOnAscIcon?.setOnClickListener { onDueOnAscendingClick(this, it) }
        dueOnDescIcon?.setOnClickListener { onDueOnDescendingClick(this, it) }
        bookmarkedOnAscIcon?.setOnClickListener { onBookmarkedOnAscendingClick(this, it) }
        bookmarkedOnDescIcon?.setOnClickListener { onBookmarkedOnDescendingClick(this, it) }
        assignedDateField?.setOnClickListener { onAssignedDateFieldClick(this, it) }

        startedDateField?.setOnClickListener { onStartedDateFieldClick(this, it) }
        // The due field opens the same calendar through onDateRangeClicked. Its tag, set per tab,
        // decides where the range is stored.
        dueDateField?.setOnClickListener { onDateRangeClicked() }
        sortByArrow?.setOnClickListener { onSortByToggleClick() }
        filterByArrow?.setOnClickListener { onFilterByToggleClick() }
        // The dialog is created after the view is wired and takes that view as its content last.
        // Showing it is left to showSortOptions.
        bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.MLPBottomSheetDialog)
        bottomSheetDialog?.setOnShowListener {
            expandBottomSheet(it)
        }
        bottomSheetDialog?.setContentView(view)
    }

    /**
     * Opens the dropdown, then installs the listener that handles the pick. A pick stores the
     * previous year in defaultYear and the new one in selectedYear, and updates the text, but does
     * not reload. The new year is sent on the next reload, such as the one Apply triggers.
     */
    private fun openYearFilterSpinner(view: View) {
        yearSpinner?.performClick()
        yearSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                defaultYear = selectedYear
                selectedYear = mYearFilterArray[position]
                // Choosing the year equal to initialYear shows it followed by a space and
                // mCurrentStr; any other choice shows the selected year alone.
                if (selectedYear == initialYear) {
                    yearDateField?.text = "$selectedYear $mCurrentStr"
                } else {
                    yearDateField?.text = selectedYear
                }
            }
        }

    }

    // Adds the check box's lower-cased tag to the assignment type filters, or removes it in any letter case.
    private fun onMandatoryCheckClicked(view: View) {
        if (mandatoryCheck?.isChecked == true) {
            // Lower-casing with Locale.US keeps the filter value the same on every device locale.
            // add does not check for an existing entry, and removal drops every match in any letter case.
            assignmentTypeFilters?.add(mandatoryCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.removeAll { it.equals(mandatoryCheck?.tag.toString(), ignoreCase = true) }
        }
    }

    /**
     * Same add and remove rules as onMandatoryCheckClicked, for the recommended box.
     */
    private fun onRecommendedCheckClicked(view: View) {
        if (recommendedCheck?.isChecked == true) {
            assignmentTypeFilters?.add(recommendedCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.removeAll { it.equals(recommendedCheck?.tag.toString(), ignoreCase = true) }
        }
    }

    /**
     * Same add and remove rules as onMandatoryCheckClicked, for the optional box.
     */
    private fun onOptionalCheckClicked(view: View) {
        if (optionalCheck?.isChecked == true) {
            assignmentTypeFilters?.add(optionalCheck?.tag.toString().lowercase(Locale.US))
        } else {
            assignmentTypeFilters?.removeAll { it.equals(optionalCheck?.tag.toString(), ignoreCase = true) }
        }
    }

    /**
     * Posts a card change on the default EventBus. A null card posts nothing, and any exception is
     * logged only when EdDataConstant.enableFlag is on.
     */
    fun postUpdateCardEvent(updatedCard: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (updatedCard == null) return
        try {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.cardUpdateState = cardUpdateState
            updateCardEvent.card = updatedCard
            EventBus.getDefault().post(updateCardEvent)
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCardEvent ==>> " + exception.message)
        }
    }

    /**
     * Shows the success text; any exception is only logged.
     */
    override fun showDeleteSuccess(deletedSuccessfulMessage: String?) {
        try {
            showMessage(deletedSuccessfulMessage)
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in cardDeleted ==>> " + exception.message)
        }
    }

    /**
     * Copies the returned completion state onto the card and announces it with
     * CARD_COMPLETE_EVENT. A null markAsComplete does nothing, and a null card posts nothing.
     */
    override fun onMarkAsComplete(card: Card?, markAsComplete: MarkAsComplete?) {
        try {
            if (markAsComplete != null) {
                if (card != null) {
                    card.completionState = markAsComplete.state
                }
                postUpdateCardEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            }
        } catch (exception: Throwable) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in renderMarkAsCompleteAndInComplete ==>> " + exception.message)
        }
    }

    /**
     * Only "bookmarked", compared ignoring case, switches tabs; any other name is ignored.
     */
    fun onTabSelected(tabName: String) {
        if (tabName.equals("bookmarked", ignoreCase = true)) {
            mlpLearningBookmarkedButtonClicked()
        }
    }

    override fun showError(errorMessage: String?) {
        showMessage(errorMessage)
    }
    /**
     * Read-only access to the calendar callback.
     */
    val callback: SlyCalendarDialog.Callback get() = calendarCallback
    private var filterValue: String? = null

    /**
     * A null isOfficial counts as false. The card is then marked unofficial, UN_PROMOTE is posted,
     * and the unpromoted message is shown.
     */
    override fun updatePromoteStatus(card: Card?, isOfficial: Boolean?) {
        try {
            card?.isOfficial = isOfficial == true
            postUpdateCardEvent(
                    card,
                    if (isOfficial == true) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE
            )
            showMessage(if (isOfficial == true) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
        } catch (e: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in promotedCard ==>> ${e.message}")
            }
        }
    }

    /**
     * Reloads the content from the first page when a connection is available.
     */
    fun reloadData(): Unit {
        // isLoading makes loadContent treat this as a first-page load. Offline, the snackbar shows
        // and the refresh indicator stops, and nothing is requested.
        if (SystemUtil.hasInternetConnection(context)) {
            this.isLoading = true
            this.isRefreshing = true
            this.currentPage = 0
            loadContent()
        } else {
            showOrganizationSnackBar()
            stopRefreshing()
        }
    }

    /**
     * Member extension, usable only with this fragment as receiver. The state list is matched
     * top-down: the first entry matches unchecked boxes (secondary text colour) and the second
     * matches checked ones (selectedBackground). SRC_IN is applied through BlendMode on Android Q
     * and later, and through PorterDuff on older versions.
     */
    fun AppCompatCheckBox.tintCheckBox() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, selectedBackground)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) buttonTintBlendMode = BlendMode.SRC_IN
        else buttonTintMode = PorterDuff.Mode.SRC_IN
        invalidate()
    }

    /**
     * Same two-colour tint for radio buttons.
     */
    fun AppCompatRadioButton.tintRadioButton() {
        buttonTintList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_checked)
            ),
            intArrayOf(mColorTextSecondary, selectedBackground)
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) buttonTintBlendMode = BlendMode.SRC_IN
        else buttonTintMode = PorterDuff.Mode.SRC_IN
        invalidate()
    }

    /**
     * With no analytics nothing is shown. A card used in no pathway and no journey gets the delete
     * confirmation, whose confirm button runs onDeleteConfirmClick. A card used in any pathway or
     * journey gets an alert that can only be dismissed. Exceptions are logged when the flag is on.
     */
    override fun deleteCard(
            card: Card?,
            contentAnalytics: PathwayJourneyAnalyticsDetail?,
            deletedSuccessfulMessage: String?
    ) {
        try {
            if (isNotNull(contentAnalytics)) {
                // Once pathwayCount equals 0, contentAnalytics is known to be non-null, so
                // journeyCount is read directly.
                if (contentAnalytics?.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                    DialogBuilderUtil.showConfirmCardDeleteDialog(
                            getContext(),
                            DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDeleteConfirmClick(deletedSuccessfulMessage, this, card, di, i) },
                            DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onCancelClick(di, i) },
                            false,
                            user?.organizationId ?: 0,
                            card
                    )
                } else {
                    DialogBuilderUtil.showDeleteCardAlert(
                        getContext(),
                        DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDismissClick(di, i) }, false,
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

    /**
     * Only records the completion or incompletion through the tracking call. A null card is
     * skipped, and tracking errors are logged.
     */
    override fun markCardComplete(card: Card?, isMarkAsCompleteRequest: Boolean) {
        card?.let {
            try {
                CleverTapUtil.trackCardCompletionStatus(it, isMarkAsCompleteRequest)
            } catch (e: Throwable) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in trackMarkAsCompletionEvent ==>> ${e.message}")
                }
            }
        }

    }


    /**
     * An error on a bookmark request removes the trailing progress row and rechecks the card empty
     * state. The assignment list is left unchanged.
     */
    override fun showAssignmentError(errorMessage: String?) {
        bigCardAdapter?.removeProgressItem()
        updateCardEmptyState()
    }

    /**
     * Updates the row at position with its assignors, the counterpart of the request sent in
     * onAssignorsRequested.
     */
    override fun showAssignment(assignmentCollection: AssignmentCollection?, position : Int) {
        adapter?.updateAssignorsAt(assignmentCollection, position)
    }

    /**
     * Shows the no-internet snackbar on the coordinator layout, using organization id 0 when there
     * is no user.
     */
    @Suppress("unused", "unused")
    fun showOrganizationSnackBar(){
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout,context,user?.organizationId ?: 0)
    }

    /**
     * Tab-bar year picker, bound by ButterKnife. It opens the dropdown and then sets the listener.
     * A pick saves the old year in defaultYear, stores the new one, relabels yearFilterButton and
     * reloads at once, unlike the sheet's picker, which waits for a reload.
     */
    @OnClick(R.id.mlp_yearFilter_spinner)
    fun mYearFilterClicked() {
        mMlpYearFilterSpinner.performClick()
        mMlpYearFilterSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                defaultYear = getLastMessage(this@UserProfileV2MyLearningPlanFragment)
                selectedYear = mYearFilterArray[position]
                yearFilterButton.text = getLastMessage(this@UserProfileV2MyLearningPlanFragment)
                resetAndReloadFromFragment(this@UserProfileV2MyLearningPlanFragment)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

    }


    /**
     * Each quarter button styles itself as selected and the other four as default, stores its
     * quarter and reloads. The quarter is sent only by the assignment request in loadContent's
     * final branch.
     */
    @OnClick(R.id.mlp_quarterTwo_Button)
    fun mlpQuarterTwoButtonCLicked(){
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

    /**
     * The untimed button stores Assignment.UNTIMED as the quarter.
     */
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

    /**
     * Switches to assigned and started items. Once the sheet exists, its Reset is clicked to clear
     * the staged controls. statusFilters is rewritten before clearFilters, because clearFilters
     * picks sortBy from the first status. The year control is rebuilt and the list reloads from
     * offset 0.
     */
    @OnClick(R.id.mlp_learningAssignedButton)
    fun mlpLearningAssignedButtonClicked(){
        quartersGroup.visibility = View.GONE
        quartersGroup.visibility = View.VISIBLE
        if (bottomSheetDialog != null) {
             resetButton?.callOnClick()
        }
        styleFilterButton(learningAssignedButton,selectedBackground, selectedTextColor, fontSansSerifMedium, true)

        styleFilterButton(learningSharedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("assigned")
        statusFilters?.add("started")
        clearFilters()
        updateYearSpinner()
        resetAndReload()
    }

    /**
     * Shared tab, using the same sequence with the status "shared", so clearFilters leaves sortBy
     * empty. The year and quarter controls are hidden.
     */
    @OnClick(R.id.mlp_learningSharedButton)
    fun mlpLearningSharedButtonClicked() {
        quartersGroup.visibility = View.GONE
        if (bottomSheetDialog != null){
            resetButton?.callOnClick()
        }
        styleFilterButton(learningSharedButton, selectedBackground, selectedTextColor, fontSansSerifMedium, true)
        styleFilterButton(learningAssignedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningHistoryButton, mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("shared")
        clearFilters()
        yearFilterButton.visibility = View.GONE
        mMlpYearFilterSpinner.visibility = View.GONE
        resetAndReload()
    }


    /**
     * Bookmarked tab, using the same sequence with the status "bookmarked". The year and quarter
     * controls are hidden, and loadContent shows the card list.
     */
    @OnClick(R.id.mlp_learningBookmarkedButton)
    fun mlpLearningBookmarkedButtonClicked(){
        quartersGroup.visibility = View.GONE
        if (bottomSheetDialog != null){
            resetButton?.callOnClick()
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

    /**
     * Completed tab. After clearFilters the category is all contents, so the quarters are hidden
     * and the year control is rebuilt with the all-contents completed options.
     */
    @OnClick(R.id.mlp_learningHistoryButton)
    fun mlpLearningHistoryButtonClicked(){
        if (bottomSheetDialog != null ){
            resetButton?.callOnClick()
        }


        styleFilterButton(learningHistoryButton,selectedBackground, selectedTextColor, fontSansSerifMedium, true)

        styleFilterButton(learningAssignedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningSharedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        styleFilterButton(learningBookmarkedButton,mLearningDeafultButtonBackground, mLearningDeafultButtonTextColor, fontSansSerif)
        statusFilters?.clear()
        statusFilters?.add("completed")
        clearFilters()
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
     * Opens the sort and filter sheet.
     */
    @OnClick(value = [R.id.learningFilter])
    @Suppress("unused")
    fun learningFilterClicked() {
        showSortOptions()
    }

    /**
     * After an assignment is dismissed, shows the success text and posts DISMISS_ASSIGNMENT on the
     * default EventBus.
     */
    override fun showCard(card: Card?) {
        showMessage(mDismissAssignmentSuccessMessage)
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.cardUpdateState = UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT
        updateCardEvent.card = card
        EventBus.getDefault().post(updateCardEvent)
    }


    /**
     * Order matters. setupPresenters injects, sets the default tab and makes the first request.
     * setupRecyclerView then gives the assignment list a fresh adapter and setUpRecyclerView
     * builds the bookmark list. The year control and the search view come last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupPresenters()
        setupRecyclerView()
        setUpRecyclerView()
        updateYearSpinner()
        setupSearchView()
    }


    private var activityContext: Context? = null


    /**
     * Adds one page of bookmark cards, clearing the list first when the offset is 0. A non-empty
     * page advances currentPage by its size and keeps paging only if the page was full. For
     * example, 10 cards at offset 0 give currentPage 10 with paging on, and 4 more give 14 with
     * paging off. An empty page stops paging, and a null list changes neither value.
     */
    override fun showBookmarkList(bookmarkList: List<Card>?) {
        try {
            bigCardAdapter?.removeProgressItem()

            if (bookmarkList != null) {
                if (currentPage == 0) {
                    bigCardAdapter?.clearCards()
                }
                if (bookmarkList != null && bookmarkList.isNotEmpty()) {
                    bigCardAdapter?.resetLoadMoreRequested()
                    currentPage += bookmarkList.size
                    isRefreshing = bookmarkList.size >= pageSize

                    val fileStackUrlUpdatedList = PresentationUtility.resolveCardList(activityContext, bookmarkList, user)
                    bigCardAdapter?.addCards(fileStackUrlUpdatedList)


                    if (bookmarkList.isNotNull() && bookmarkList.isNotEmpty()) {
                        mContentListRV.setCardList(fileStackUrlUpdatedList)
                    }
                } else {
                    isRefreshing = false
                }
            }
            updateCardEmptyState()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("exception caught in onSuccessMyContentData ==>> %s", e.message)
            }
        }

    }

    /**
     * Reads everything from the host before super.onCreate: listener, user, organization, session,
     * default tab and source screen. notAllContentType is true when the organization's content
     * type value equals "notAllContentType", ignoring case. Color.parseColor throws for a colour
     * string it cannot parse. Text on selected buttons is black on a light organization colour and
     * white otherwise.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        activityContext = activity
        listener = activityContext as MyLearningPlanFragmentListener
        user = listener?.getUser()
        organization = listener?.getOrganization()
        mContext = activityContext; mUser = user; mOrganization = organization; context = activityContext
        notAllContentType = "notAllContentType".equals(organization?.mlpCardContentTypeValue, ignoreCase = true)
        sessionManager = listener?.getSessionManager()
        mFilterQuarter = listener?.getDefaultTab()
        initialTab = listener?.getSourceScreen()
        accentColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(activityContext, user?.organizationId ?: 0))
        selectedBackground = PresentationUtility.getOrgPrimaryColorForTV(context, user?.organizationId ?: 0)
        selectedTextColor = if (ActionBarUtil.isLightColor(selectedBackground)) Color.BLACK else Color.WHITE

        super.onCreate(savedInstanceState)
    }

    /**
     * Binds the views and resources, keeping the Unbinder for onDestroy, then sets up
     * pull-to-refresh, which needs the bound layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_user_profile_learning_plan, container, false)
        unbinder = ButterKnife.bind(this, root)
        setHasOptionsMenu(true)
        setupSwipeRefresh()
        return root
    }

    /**
     * Unsubscribes the presenter's requests, detaches the assignment presenter and unbinds the
     * views. The isInitialized checks cover a fragment destroyed before injection. Errors are only
     * logged.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (this::myLearningPlanPresenter.isInitialized) {
                myLearningPlanPresenter.unsubscribeAll()
            }
            if (this::mAssignmentPresenter.isInitialized) {
                mAssignmentPresenter.detachView()
            }
            if (unbinder != null) {
                unbinder?.unbind()
            }
        } catch (ex: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + ex.message)
            }
        }
    }

    /**
     * Stops event delivery. The check skips unregistering when onStart never registered this
     * subscriber.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
                mEventBus.unregister(this)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onDestroyView ==>> " + e.message)
            }
        }

    }

    /**
     * Seven completion, dismissal, deletion or start states schedule a reload of the current tab
     * after 500 ms on the current thread's looper. Separately, a carried card is updated in the
     * bookmark list and refreshed in the cache. If it is no longer bookmarked, it is removed from
     * the bookmark list and the card empty state is rechecked.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        if (event == null)
            return

        if (event.cardUpdateState == UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.DISMISS_ASSIGNMENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.CARD_MARK_AS_INCOMPLETE_EVENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.SUB_CARD_INCOMPLETE_EVENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.SUB_CARD_COMPLETE_EVENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.DELETE_EVENT || event.cardUpdateState == UpdateCardEvent.CardUpdateState.CARD_STARTED_EVENT) {
            val fragment = this
            Handler().postDelayed({ onEventMainThreadReload(fragment) }, 500)
        }

        if (event.card != null) {
            bigCardAdapter?.updateCardInList(event.card)
            updateCardInCache(event.card)

            // A card that is no longer bookmarked leaves the bookmark list
            if (!event.card.isBookmarked) {
                bigCardAdapter?.removeCardById(event.card.id, "")
                mContentListRV?.removeCard(event.card.id)
                updateCardEmptyState()
            }
        }
    }

    /**
     * Home goes back through the host activity, and the result is always the base class's.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                val activity = activityContext as? Activity
                if (activity != null)
                    activity.onBackPressed()
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Registers only when not yet registered, because onStart can run again while the subscription
     * lasts until onDestroyView.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (!mEventBus.isRegistered(this)) {
                // Subscribe with priority 10
                mEventBus.register(this, 10)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }

    }

    /**
     * Fills the assignment list with one page. A later page first removes the progress row, while
     * a first page (offset 0 or pull-to-refresh) clears the list. Paging continues only when
     * exactly pageSize items came back. currentPage becomes the adapter's item count, for example
     * 20 after two pages of 10. A null collection only updates the empty state.
     */
    override fun showAssignmentList(assignmentCollection: AssignmentCollection?) {
        if (assignmentCollection != null) {
            if (assignmentCollection.assignmentCount > 0 && "" == (searchQuery)) {
                mAssignmentCountTv.visibility = View.GONE
                mAssignmentCountTv.text = String.format(mTotalLabel, assignmentCollection.assignmentCount)
            } else {
                mAssignmentCountTv.visibility = View.GONE
                if (isLoadingMore) {
                    isLoadingMore = false
                    this.assignmentTypeFilters?.clear()
                    loadContent()
                }
            }
            adapter?.setLoading(false)
            if (!isLoading && currentPage != 0) {
                adapter?.removeProgressItem()
            } else {
                adapter?.clearAssignments()
            }
            adapter?.addAssignments(assignmentCollection.assignments)
            isRefreshing = assignmentCollection.assignments != null && assignmentCollection.assignments.size == pageSize
            currentPage = adapter?.itemCount ?: 0
            onRefreshDone()
        }
        updateSearchEmptyState()
    }

    /**
     * Non-null getter for the bookmark card list.
     */
    val contentListRV: CustomBigCardRecyclerView get() = mContentListRV

    @JvmField
    @BindString(R.string.assignedon_sort)
    var assignedOnSort: String? = null

    @JvmField
    @BindString(R.string.duedate_sort)
    var dueDateSort: String? = null

    @JvmField
    @BindString(R.string.name_sort)
    var nameSort: String? = null

    /**
     * Removes deleted cards of the insight type from both the bookmark adapter and the list. Other
     * card types are ignored.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        if (EdDataConstant.insightType.equals(event.cardType, ignoreCase = true)) {
            if (bigCardAdapter != null)
                bigCardAdapter!!.removeCardById(event.cardId, "")

            contentListRV.removeCard(event.cardId)
        }
    }

    /**
     * A card action event whose status equals 2 schedules a reload of the current tab after 500
     * ms.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        if (cardActionDataEvent != null && cardActionDataEvent.status == 2) {
            val fragment = this
            Handler().postDelayed({ onEventMainThreadRefresh(fragment) }, 500L)
        }
    }

    /**
     * View callbacks that have no effect on this screen.
     */
    override fun showCards(cardList: List<Card>?, insightType: String, customTabConfig: CustomTabConfig?) {}
    override fun showBookmarks(cardList: List<Card>?, isBookmark: Boolean) {}
    override fun showAssignmentListError(errorMessage: String?) {}
    override fun clearList() {}
}
