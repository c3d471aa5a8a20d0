package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.channelDetail.view.bottomsheet.ChannelFiltersBottomSheetTabDialogue
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.util.RichEditor
import com.galvatro.view.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.JvmField
import ru.slybeaver.slycalendarview.SlyCalendarDialog

/**
 * The Butter Knife annotations below take R.id, R.color, R.dimen, R.drawable and R.string values
 * as annotation arguments, which this lint check flags.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(),
    ChannelDetailView {

    private var isLoading = false

    private var filtersBottomSheet: ChannelFiltersBottomSheetTabDialogue?=null

    private var featuredApplied = false

    private var isFilterSheetShowing = false


    private var isContentLocked = false

    private var filterMenuItem: MenuItem?=null

    private var selectedFilter2: SearchV3Filter?=null


    /**
     * This is a list position, so 0 always means the first entry.
     */
    private val ALL_FILTERS_POSITION = 0

    private var searchView: SearchView?=null

    private var searchMenuItem: MenuItem?=null

    private var settingsMenuItem: MenuItem?=null

    private var calendarTheme = 0

    private var channelSubtitle: String?=null

    private var cardAdapter3 : ChannelDetailCardAdapter?=null

    private var candidateMode = 0

    private var curatorAdapter :GroupMemberListAdapter?=null

    /**
     * Other classes can read this, but only this fragment can set it. It stays null until first
     * assigned.
     */
    var lastUpdated: Date? = null
        private set
    var listener: ChannelDetailFragmentListener? = null

    private var bottomSheetDialog: BottomSheetDialog?=null

    /**
     * Null until a binding has been made and stored here.
     */
    private var unbinder: Unbinder? = null

    private var channelId2: String? = null
    /**
     * Declared nullable even though it starts as an empty list, so readers still have to handle
     * null.
     */
    private var channelCards: List<ChannelCard>? = ArrayList()
    /**
     * pageSize, cardPageSize and userPageSize are separate fields, so changing one leaves the
     * other two at 10.
     */
    private var pageSize = 10

    private var cardPageSize = 10

    private var userPageSize = 10

    private var appliedFilters: List<SearchV3Filter> = ArrayList()

    private var carouselIds:List<String> = ArrayList()

    private var selectedFilterIds: List<Long> = ArrayList()

    private var selectedTagNames: List<String> = ArrayList()

    private var firstPage = true


    private var chipsById = hashMapOf<String, Chip>()

    private var chipMap: HashMap<String, Chip> = hashMapOf()


    private var chipsById2 = hashMapOf<String, Chip>()

    private var chipMap2: HashMap<String, Chip> = hashMapOf()

    /**
     * These four values are distinct negative numbers, so each marker can be told apart from the
     * others. Keep them distinct when changing any one.
     */
    private var curatorChipId = -2
    private var allFilterId = -3

    private var clearFilterId = -4

    private var pendingPosition = -5
    private var tabFilters: List<SearchV3Filter> = ArrayList()

    private var authors: ArrayList<User> = ArrayList()


    var contributors :  ArrayList<User> =  ArrayList<User>()

    var curators : ArrayList<User> = ArrayList()


    val TAG = "CChannelDetailFragment"


    @JvmField
    @BindColor(R.color.themeDefaultPrimaryColor)
    var mThemePrimaryColor: Int = 0

    @JvmField
    @BindColor(R.color.themeDefaultSecondaryColor)
    var mThemeDefaultSecondaryColor: Int = 0

    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0

    @JvmField
    @BindColor(R.color.black_shade_alpha_00)
    var mTransparentColor: Int = 0

    /**
     * 0f is only a placeholder until binding assigns the real dimension.
     */
    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mToolbarElevation: Float = 0.toFloat()

    /**
     * lateinit: reading any of these bound fields before binding runs throws
     * UninitializedPropertyAccessException.
     */
    @BindDrawable(R.drawable.bars_filter_light)
    lateinit var mThreeDotMenuDrawable: Drawable


    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.tv_channel_image_icon_default_view)
    lateinit var mTvChannelImageIconDefaultView: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    /**
     * Field injection sets this from outside the class. Reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mWebRiskMiddleware: WebRiskMiddleware

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    /**
     * This and mUnFollowDialogNegativeButtonText both bind R.string.cancel, so editing that
     * resource changes both labels.
     */
    @BindString(R.string.cancel)
    lateinit var mStringNoMessage: String

    @BindString(R.string.remove)
    lateinit var mStringYesMessage: String

    @BindString(R.string.unspecified)
    lateinit var mUnspecified: String

    @BindString(R.string.subscription_label)
    lateinit var mSubscriptionLabel: String

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.your_channel_has_no_description_yet_label)
    lateinit var mYourChannelHasNoDescriptionYetLabel: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.view_all_label)
    lateinit var mViewAllLabel: String

    @BindString(R.string.user_generated_content)
    lateinit var mUserGeneratedContent: String

    @BindString(R.string.trusted_collaborators_static_text)
    lateinit var mTrustedCollaboratorsText: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String


    /**
     * None of these have a value until assigned. Reading one earlier throws
     * UninitializedPropertyAccessException, so check isInitialized where the order of assignment
     * is not guaranteed.
     */
    private lateinit var selectedFilterValues: HashMap<String, List<String>>
    private lateinit var appliedFilters3: List<SearchV3Filter>
    private lateinit var contentSourceFilter: SearchV3Filter
    private lateinit var durationFilters2: List<SearchV3Filter>
    private lateinit var durationFilter2: SearchV3Filter
    private lateinit var authorFilters: List<SearchV3Filter>
    private lateinit var authorFilter: SearchV3Filter
    private lateinit var providerFilters: List<SearchV3Filter>
    private lateinit var durationFilter: SearchV3Filter
    private lateinit var typeFilters: List<SearchV3Filter>
    private lateinit var languageFilter: SearchV3Filter
    private lateinit var languageFilters: List<SearchV3Filter>
    private lateinit var selectedFilter: SearchV3Filter
    private lateinit var pricingFilters: List<SearchV3Filter>
    private lateinit var allPostsFilter: SearchV3Filter
    private lateinit var durationFilters: List<SearchV3Filter>
    private lateinit var levelFilter: SearchV3Filter
    private lateinit var createdOnFilterList: List<SearchV3Filter>
    private lateinit var createdOnFilter: SearchV3Filter
    private lateinit var ratingFilters: List<SearchV3Filter>
    private lateinit var linkClickListener: RichEditor.OnLinkClickListener
    private lateinit var postedByFilter: SearchV3Filter
    private lateinit var appliedFilters2: List<SearchV3Filter>
    private lateinit var calendarCallback: SlyCalendarDialog.Callback
    private lateinit var defaultFilter: SearchV3Filter
    private lateinit var allFilterList: List<SearchV3Filter>

    private val mSelectionDoneListener = object { }
    private lateinit var searchFilterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    private val mChannelFeaturedCardCommonListener = object { }
    private val mMiniCardListener = object { }
    private val mChannelFiltersBottomSheetTabDialogueListener = object { }
    private val mSearchAdapterListener = object { }
    private lateinit var menuFilterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    private val mHorizontalFilterBottomSheetDialogListener = object { }

    interface ChannelDetailFragmentListener {


    }
}
