package com.galvatro.feature.channelDetailV2.view.fragment

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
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
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.channelCard.view.adapter.ChannelCardAdapter
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2
import com.galvatro.feature.channelDetailV2.presenter.ChannelDetailV2Presenter
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchFilterAdapter
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import de.greenrobot.event.EventBus
import javax.inject.Inject
import kotlin.jvm.JvmField
import rx.Single

/**
 * Each annotated field is filled by ButterKnife when the view is bound, and the binding is kept in
 * unbinder. Reading a lateinit field before that binding throws
 * UninitializedPropertyAccessException.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    /**
     * ButterKnife writes these fields directly, so they must not be private. They are lateinit
     * because they have no value until binding.
     */
    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String


    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout


    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var mTvSearchResultCount: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var mGroupCuratorList: Group

    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: RecyclerView

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView


    /**
     * This is set by the injector, not by ButterKnife. Reading it before injection throws, like
     * the bound fields.
     */
    @Inject
    lateinit var mEventBus: EventBus
    private var key: String? = null

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: LottieAnimationView

    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group


    @BindView(R.id.layout_channelDetailV5_customSnackBar)
    lateinit var mCustomSnackBarContainer: View

    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCustomSnackBarAnimationView: LottieAnimationView

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCustomSnackBarMessageTV: AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCustomSnackBarNegativeTV: AppCompatTextView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCustomSnackBarPositiveTV: AppCompatTextView

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String


    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation = 0f

    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp = 0f


    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.ok)
    lateinit var mOkText: String


    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    /**
     * A colour int has the same lateinit limit as the dimensions, so the value is 0 until binding.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor = 0

    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    /**
     * Both bookmark and unbookmark go through this presenter. It must be injected before any
     * carousel callback fires.
     */
    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailV2Presenter

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    private var isSearchActive = false
    private var menuItem: MenuItem? = null
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var curatorsAdapter: GroupMemberListAdapter? = null
    private var listener: ChannelDetailFragmentV2Listener? = null
    /**
     * This is kept so the ButterKnife binding can be released. After release, the bound views must
     * not be touched.
     */
    private var unbinder: Unbinder? = null

    private var channel: Channel? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    private var channelId: Int? = null
    private var carouselId: String? = null
    /**
     * Inside this class the name `context` means this field, not the fragment's own context
     * getter. It stays null until something assigns it.
     */
    private var context: Context? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var isFiltersSelected = false
    private var isSearchInProgress = false
    private var bigCardAdapter: BigCardAdapter? = null
    private var isSearchViewExpanded = false
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    /**
     * This is keyed by a String, and each key holds a list of SearchChannelCardAgg entries. It is
     * null until set.
     */
    private var filterAggregations: Map<String, List<SearchChannelCardAgg>>? = null
    private var selectedFilter: SearchV3Filter? = null
    private var isFilterChanged = false
    /**
     * The paging offsets for search, carousels and curators each start at 0 and are tracked
     * separately.
     */
    private var searchOffset = 0
    private var carouselOffset = 0
    private var curatorOffset = 0
    private var isRefreshing = false
    private var searchView: SearchView? = null
    private var moreMenuItem: MenuItem? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var loadedCardCount = 0
    /**
     * This is nullable but starts as an empty list, so it is not null before any load.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    /**
     * This is the page size; it starts at 20.
     */
    private var pageSize = 20
    /**
     * Each filter dimension keeps its own list of selections, and every list starts empty.
     */
    private var searchFilters: MutableList<SearchV3Filter> = ArrayList()
    private var selectedCardTypes: MutableList<String> = ArrayList()
    private var selectedSources: MutableList<String> = ArrayList()
    private var selectedUserIds: MutableList<Long> = ArrayList()
    private var selectedDates: MutableList<String> = ArrayList()
    private var selectedLanguages: MutableList<String> = ArrayList()
    private var selectedStandardTypes: MutableList<String> = ArrayList()
    private var isPrePaginationEnabled = true

    // Forwards card actions from the channel carousels to the host listener.
    private val mChannelFeaturedCardCommonListener = object : ChannelFeaturedCardCommonListener {
        override fun getUserOnClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener? {
            // This returns null when no host listener is attached.
            return listener?.getUserOnClickListener(context, sessionManagerService, user, cardId)
        }

        override fun unbookmarkCard(cardModel: Card?): Single<ResponseResult>? {
            // The content type passed is the literal "Card", and false marks a removal. If
            // cardModel is null, a null id is passed to the presenter.
            return mChannelDetailPresenter.bookmarkContent(cardModel?.id, "Card", false)
        }

        // Likes are only tracked here. This callback does not forward them to the host listener.
        override fun onLikeClicked(smartBite: Card?, isLikeRequest: Boolean) {
            trackCardLike(smartBite, isLikeRequest)
        }

        // This makes the same presenter call as unbookmarkCard, but with true to add the bookmark.
        override fun bookmarkCard(cardModel: Card?): Single<ResponseResult>? {
            return mChannelDetailPresenter.bookmarkContent(cardModel?.id, "Card", true)
        }

        // headerTitle is a key, not display text. It is matched ignoring case against fixed keys,
        // and each key opens the listing with its own localised label. For example, "PATHWAYS" and
        // "pathways" both show mPathwayStr. If the title matches no key, nothing happens.
        override fun onViewAllClicked(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            // The "videos" key is shown with the live-stream label, not a label of its own.
            if ("videos".equals(headerTitle, ignoreCase = true)) {
                listener?.openCardListing(id, cardTypes, mLiveStreamStr, false, null, isMultilingualAllowed())
            } else if ("pathways".equals(headerTitle, ignoreCase = true)) {
                listener?.openCardListing(id, cardTypes, mPathwayStr, false, null, isMultilingualAllowed())
            } else if ("smartbite".equals(headerTitle, ignoreCase = true)) {
                listener?.openCardListing(id, cardTypes, mSmartCardsStr, false, null, isMultilingualAllowed())
            } else if ("courses".equals(headerTitle, ignoreCase = true)) {
                listener?.openCardListing(id, cardTypes, mCoursesStr, false, null, isMultilingualAllowed())
            } else if ("journey".equals(headerTitle, ignoreCase = true)) {
                // The key checked here is the singular "journey".
                listener?.openCardListing(id, cardTypes, mJourneyLabel, false, null, isMultilingualAllowed())
            } else if ("custom_carousel_entity_type".equals(headerTitle, ignoreCase = true)) {
                listener?.openCardListing(
                    channel?.id ?: -1, null, label, true, id.toString(), isMultilingualAllowed()
                )
            }
        }

        // This returns the user held by the fragment, which may still be null.
        override fun getCurrentUser(): User? {
            return user
        }

        // This returns the session manager held by the fragment, which may still be null.
        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        override fun onVideoStreamCardClicked(videoStreamCard: Card?) {
            listener?.onVideoStreamCardClicked(videoStreamCard)
        }

        override fun onCardClicked(card: Card?, screenType: String?) {
            listener?.onCardClicked(card, screenType)
        }

        override fun onCardAction(card: Card?) {
            listener?.onCardAction(card)
        }

        override fun openCardDetail(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardDetail(card, screenType, cardViewType)
        }

        override fun onCardItemClicked(card: Card?, position: Int) {
            listener?.onCardItemClicked(card, position)
        }

        override fun showCustomSnackBar() {
            // A snackbar request from a carousel is handled by this fragment itself rather than
            // forwarded to the host.
            triggerSnackBar()
        }

        override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
            listener?.openLink(linkUrl, cardTitle, isPDF, cardId)
        }

        override fun openCardById(cardId: String?) {
            listener?.openCardById(cardId)
        }

        override fun showMessage(message: String?) {}
    }
}
