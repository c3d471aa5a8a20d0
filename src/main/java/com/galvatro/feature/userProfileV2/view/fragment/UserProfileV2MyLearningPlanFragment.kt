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

/**
 * Serves as the view for both the learning-plan presenter and AssignmentView, so callbacks from
 * either injected presenter land here. Every ButterKnife-annotated member below has no usable
 * value until ButterKnife binds this fragment.
 */
class UserProfileV2MyLearningPlanFragment :
        LoadDataFragment(),
        UserProfileV2MyLearningPlanView,
        AssignmentView {
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0
    @BindColor(R.color.text_secondary_v2)
    @JvmField
    var mColorTextSecondary: Int = 0
    /**
     * Bound to the same resource as mDisableButtonBackgroundColor and
     * mLearningSelectedButtonTextColor. Each field holds its own copy of the int, so pointing one
     * annotation at another resource leaves the others white.
     */
    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    /**
     * lateinit String and Drawable fields throw UninitializedPropertyAccessException if read
     * before ButterKnife binds them. They cannot quietly fall back to an empty value.
     */
    @BindString(R.string.due_label)
    lateinit var mDueStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.delete_smart_card_insight_successful_message)
    lateinit var mDeleteSmartCardMsg: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.font_sans_serif)
    lateinit var mFontSansSerif: String

    @BindString(R.string.font_sans_medium)
    lateinit var mFontSansSerifMedium: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    /**
     * Bound to the same resource as mColorTextSecondary but kept as a separate field.
     */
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

    @BindString(R.string.minus_sign)
    lateinit var mDashString: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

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
     * Field injection needs these to stay non-private lateinit. Any read before the injector runs
     * throws instead of returning null.
     */
    @Inject lateinit var myLearningPlanPresenter: UserProfileV2MyLearningPlanPresenter

    @Inject lateinit var mAssignmentPresenter: AssignmentPresenter

    @Inject lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @Inject lateinit var mEventBus: EventBus

    /**
     * BindView fields point at views in the bound layout. After `unbinder` releases them, they
     * still hold the old references and must not be used.
     */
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
    @BindColor(R.color.fully_transparent)
    @JvmField
    var mLearningDeafultButtonBackground: Int = 0
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mLearningDeafultButtonTextColor: Int = 0
    @BindColor(R.color.default_background)
    @JvmField
    var mQuarterDeafultButtonBackground: Int = 0

    @BindString(R.string.bookmarked_on_label)
    lateinit var mBookmarkedStr: String

    @BindString(R.string.assigned_title)
    lateinit var mAssignedStr: String

    @BindColor(R.color.mlp_quarter_default_button_text)
    @JvmField
    var mQuaterDefaultButtonTextColor: Int = 0

    @BindString(R.string.current_label)
    lateinit var mCurrentStr: String

    @BindString(R.string.total_lable)
    lateinit var mTotalLabel: String

    @BindView(R.id.mlp_assigned_button)
    lateinit var mLearningAssignedButton: MaterialButton

    @BindView(R.id.mlp_bookmarked_button)
    lateinit var mLearningBookmarkedButton: MaterialButton

    @BindView(R.id.mlp_bookmarkList_rv)
    lateinit var mContentListRV: CustomBigCardRecyclerView

    @BindView(R.id.mlp_assignmentList_rv)
    lateinit var mAssigmentListRv: RecyclerView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.mlp_empty_textView)
    lateinit var mEmptyTextView: AppCompatTextView

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.assignment_type_mandatory_label)
    lateinit var mMandatoryRadioStr: String

    @BindString(R.string.assignment_type_optional_label)
    lateinit var mOptionalRadioStr: String

    @BindString(R.string.assignment_type_recommended_label)
    lateinit var mRecommendedRadioStr: String

    @BindView(R.id.mlp_yearFilter_Button)
    lateinit var mYearFilterButton: MaterialButton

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
    lateinit var mCompletedStr: String

    @BindString(R.string.assigned_date_desc)
    lateinit var mAssignedDateStr: String

    @BindString(R.string.bookmarked_date_desc)
    lateinit var mBookmarkedDateStr: String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.swipeRefreshLayout_mlp)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.mlp_yearFilter_spinner)
    lateinit var mMlpYearFilterSpinner: AppCompatSpinner

    @BindView(R.id.mlp_learningHistory_button)
    lateinit var mLearningHistoryButton: MaterialButton

    @BindView(R.id.mlp_quarterOne_Button)
    lateinit var mQuarterOneButton: MaterialButton

    @BindView(R.id.mlp_quarterTwo_Button)
    lateinit var mQuarterTwoButton: MaterialButton

    @BindView(R.id.mlp_quarterThree_Button)
    lateinit var mQuarterThreeButton: MaterialButton

    @BindView(R.id.mlp_quarterFour_Button)
    lateinit var mQuarterFourButton: MaterialButton

    @BindView(R.id.mlp_untimed_Button)
    lateinit var mQuarterUntimedButton: MaterialButton

    @BindView(R.id.mlp_quarters_group)
    lateinit var mQuartersGroup: Group

    @BindView(R.id.tv_profileV5Header_learningFilter)
    lateinit var mLearningFilterContainer: ConstraintLayout

    @BindView(R.id.tv_profileV5Header_learningSearch)
    lateinit var mEtSearchUser: SearchView

    @BindView(R.id.mlp_shared_button)
    lateinit var mLearningSharedButton: MaterialButton

    @BindColor(R.color.mlp_search_filter)
    @JvmField
    var mSearchFilterColor: Int = 0
    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor: Int = 0
    /**
     * BindDimen into a Float gives the size already converted to pixels, not dp. For example, 4dp
     * at density 2.0 is 8f and at density 3.0 is 12f.
     */
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation: Float = 0f

    /**
     * Plain Kotlin state starts here and is not touched by ButterKnife. Nullable fields start as
     * null, flags as false and counters as 0.
     */
    private var user: User? = null
    private var context: Context? = null
    private var sessionManager: SessionManagerService? = null
    private var organization: Organization? = null
    private var categoryName: String? = null
    private var ivSearchClear: AppCompatImageView? = null
    /**
     * Holds the handle returned by ButterKnife binding, and unbinding goes through it. It stays
     * null until binding has happened.
     */
    private var unbinder: Unbinder? = null
    private var filterApplied: Boolean = false
    private var listener: MyLearningPlanFragmentListener? = null
    private var adapter: UserProfileV2MyLearningPlanAdapter? = null
    private var bigCardAdapter: BigCardAdapter? = null
    private var countText: AppCompatTextView? = null
    private var yearSpinner: AppCompatSpinner? = null
    private var quarterOneRadio: AppCompatRadioButton? = null
    private var quarterTwoRadio: AppCompatRadioButton? = null
    /**
     * Unlike the nullable fields around it, this has no default value. It must be assigned before
     * its first read or the access throws.
     */
    private lateinit var mFilterPlaceholderArray: Array<String>
    private var searchQueryFilter: String? = null
    private var courseName: String? = null
    private var assigneeName: String? = null
    private var departmentName: String? = null
    /**
     * Separate from isLoading and isLoadingMore below. All three start false and each must be
     * reset on its own.
     */
    private var isLoadingMore2: Boolean = false
    private var hasLoaded: Boolean = false
    /**
     * Paging starts at page 0 with a page size of 0 until something assigns them.
     */
    private var currentPage: Int = 0
    private var pageSize: Int = 0
    private var mFilterQuarter: String? = null
    private var sortBy: String? = null
    private var filterBy: String? = null
    private var dueFilter: String? = null
    private var isRefreshing: Boolean = false
    private var subtitleView: AppCompatTextView? = null
    private var defaultYear: String? = null
    private var countTextView: AppCompatTextView? = null
    private var arrowImage: AppCompatImageView? = null
    private var filterTextView: AppCompatTextView? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var defaultGroup: Group? = null
    private var assignedGroup: Group? = null
    private var dueDateGroup: Group? = null
    private var bookmarkGroup: Group? = null
    private var durationAscIcon: AppCompatImageView? = null
    private var durationDescIcon: AppCompatImageView? = null
    private var dueOnAscIcon: AppCompatImageView? = null
    private var dueOnDescIcon: AppCompatImageView? = null
    private var bookmarkedOnDescIcon: AppCompatImageView? = null
    private var clearIconIv: AppCompatImageView? = null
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
    private var assignedCheck: AppCompatCheckBox? = null
    private var completedCheck: AppCompatCheckBox? = null
    private var bookmarkedCheck: AppCompatCheckBox? = null
    private var selectedQuarter: String? = null
    private var startedDateField: AppCompatTextView? = null
    private var assignedDateField: AppCompatTextView? = null
    private var isLoading: Boolean = false
    private var isLoadingMore: Boolean = false
    private var searchQuery: String? = null
    private var selectedBackground: Int = 0
    private var selectedTextColor: Int = 0
    private var accentColor: Int = 0
    private var totalCount: Int = 0
    private var bookmarkedOnAscIcon: AppCompatImageView? = null
    private var selectedYear: String? = null
    private var backIcon: AppCompatImageView? = null
    private var bottomSheetTriggerButton: AppCompatButton? = null
    private var dateRangeContainer: ConstraintLayout? = null
    private var contentLayout: ConstraintLayout? = null
    private var contentLayout1: ConstraintLayout? = null
    private var contentLayout2: ConstraintLayout? = null
    private var emptyStateLayout: ConstraintLayout? = null
    private var selectedDateRange: String? = null
    private var assignmentTypeFilter: String? = null
    private var contentTypeFilter: String? = null
    private var startDate: Date? = null
    private var endDate: Date? = null
    private var selectedContentTypes: ArrayList<String>? = null
    private var selectedAssignmentTypes: ArrayList<String>? = null
    /**
     * These three callbacks are lateinit. They must be assigned before any adapter or dialog that
     * receives them is created, otherwise the handover itself throws.
     */
    private lateinit var bigCardListener: BigCardListener
    private lateinit var adapterListener:
            UserProfileV2MyLearningPlanAdapter.MyLearningPlanAdapterListener
    private lateinit var calendarCallback: SlyCalendarDialog.Callback

    /**
     * Contract the host must fulfil. Most getters return nullable types, so each caller has to
     * handle a missing user, organization, session manager, source screen or default tab.
     */
    interface MyLearningPlanFragmentListener {
        fun getSourceScreen(): String?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?
        fun playVideoStream(videoStreamCard: Card?)
        /**
         * screenType is non-null here, while the card may be null.
         */
        fun openCard(card: Card?, screenType: String)
        fun getDefaultTab(): String?
        fun openCardAt(card: Card?, position: Int)
    }

    /**
     * Members of the companion are JVM static in effect. Their state is shared by every instance
     * of this fragment, not held per instance.
     */
    companion object {
        @JvmStatic
        fun newInstance(): UserProfileV2MyLearningPlanFragment =
                UserProfileV2MyLearningPlanFragment()

        /**
         * Returns the shared key, which is "progress" until setFragmentName replaces it.
         */
        fun getFragmentName(): String = progressKey
        /**
         * Changes the key for every instance, including ones already created. The last call wins.
         */
        fun setFragmentName(fragmentName: String) {
            progressKey = fragmentName
        }

        /**
         * Initial value of the shared key read by getFragmentName.
         */
        private var progressKey: String = "progress"
    }
}
