package com.galvatro.feature.channelDetail.view.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindColor
import butterknife.BindDimen
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SearchChannelCardAgg
import com.galvatro.domain.model.SearchV3Filter
import com.galvatro.domain.model.SmartSearchItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.bigAndMiniCard.view.adapter.BigCardAdapter
import com.galvatro.feature.channelDetail.ChannelDetailView
import com.galvatro.feature.channelDetail.presenter.ChannelDetailPresenter
import com.galvatro.feature.channelDetail.view.bottomsheet.UsersBottomSheetFragment
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue
import com.galvatro.feature.searchV3.view.adapter.SearchV3MenuFiltersAdapter
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.RichEditor
import com.galvatro.util.customviews.CustomBigCardRecyclerView
import com.galvatro.util.customviews.CustomNestedScrollView
import com.galvatro.view.BaseFragment
import com.galvatro.view.MaxHeightScrollView
import com.google.android.material.chip.ChipGroup
import de.greenrobot.event.EventBus
import java.util.Date
import javax.inject.Inject
import kotlin.jvm.JvmField

/**
 * ButterKnife annotations need constant resource IDs, and lint flags R fields used that way
 * because they may not be final in library modules. This suppresses that warning for the whole
 * class.
 */
@SuppressLint("NonConstantResourceId")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    //<editor-fold desc="Injections">

    @Inject
    lateinit var mChannelDetailPresenter: ChannelDetailPresenter
    /**
     * Injected fields are public lateinit so the injector can set them after construction.
     * Touching any of them before injection has run throws.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    /**
     * The EventBus keeps references to registered subscribers until they are unregistered. Any
     * registration of this fragment must be undone before the fragment is released, or it stays
     * reachable and keeps receiving events.
     */
    @Inject
    lateinit var mEventBus: EventBus

    //</editor-fold>

    //<editor-fold desc="Binding">

    //region -BindView-
    @BindView(R.id.aciv_channel_private_image)
    lateinit var mAcivChannelPrivateImage: AppCompatImageView

    /**
     * View fields are lateinit and filled only when binding runs against the inflated layout.
     * Reading any of them before that throws UninitializedPropertyAccessException rather than
     * returning null. Every ID must exist in the inflated layout for binding to succeed.
     */
    @BindView(R.id.actv_channel_curators_label)
    lateinit var mActvChannelCuratorsLabel: AppCompatTextView

    @BindView(R.id.actv_channel_collaborators_label)
    lateinit var mActvChannelCollaboratorsLabel: AppCompatTextView

    @BindView(R.id.actv_channel_trusted_collaborators_label)
    lateinit var mActvChannelTrustedCollaboratorsLabel: AppCompatTextView

    @BindView(R.id.channel_title_label)
    lateinit var mChannelTitleLabel: AppCompatTextView

    @BindView(R.id.channel_title_sub_label)
    lateinit var mChannelTitleSubLabel: AppCompatTextView

    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.channel_notification_image_view)
    lateinit var mChannelNotificationImageView: AppCompatImageView

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    @BindView(R.id.progressBar_channelDetail)
    lateinit var mPbLoader: ProgressBar

    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var mEmptyViewContainer: ConstraintLayout

    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: RecyclerView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    @BindView(R.id.chipGroup_channel_topics)
    lateinit var mChipGroupChannelTopics: ChipGroup

    @BindView(R.id.chipGroup_channel_curators)
    lateinit var mChipGroupChannelCurators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_curators)
    lateinit var mMaxHeightChipGroupChannelCurators: MaxHeightScrollView

    @BindView(R.id.chipGroup_channel_collaborators)
    lateinit var mChipGroupChannelCollaborators: ChipGroup

    @BindView(R.id.chipGroup_channel_trusted_collaborators)
    lateinit var mChipGroupChannelTrustedCollaborators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_collaborators)
    lateinit var mMaxHeightChipGroupChannelCollaborators: MaxHeightScrollView

    @BindView(R.id.max_height_chipGroup_channel_trusted_collaborators)
    lateinit var mMaxHeightChipGroupChannelTrustedCollaborators: MaxHeightScrollView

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

    @BindView(R.id.actv_about_description_value)
    lateinit var mActvAboutDescriptionValue: AppCompatTextView

    @BindView(R.id.aciv_about_description_empty_icon)
    lateinit var mAcivAboutDescriptionEmptyIcon: AppCompatImageView

    @BindView(R.id.actv_about_description_empty_title)
    lateinit var mActvAboutDescriptionEmptyTitle: AppCompatTextView

    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    @BindView(R.id.discover_empty_view_container)
    lateinit var mEmptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.empty_view_message_for_main_filters)
    lateinit var mEmptyViewMessageForMainFilters: AppCompatTextView

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    @BindView(R.id.constraintLayout_main_filter_searchResultContainer)
    lateinit var mConstraintLayoutMainFilterSearchResultContainer: ConstraintLayout

    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var mRvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_followersCountLabel)
    lateinit var mAppCompatTextViewChannelDetailFollowersCountLabel: AppCompatTextView

    @BindView(R.id.constraintLayout_contentTab_emptyView)
    lateinit var mConstraintLayoutContentTabEmptyView: ConstraintLayout

    @BindView(R.id.appCompatButton_channelDetail_curate)
    lateinit var mAppCompatButtonChannelDetailCurate: AppCompatButton

    @BindView(R.id.recyclerView_viewAll_cardList_all_content)
    lateinit var mRecyclerViewViewAllCardListAllContent: CustomBigCardRecyclerView

    @BindView(R.id.layout_channel_consumption_all_content_posts_tab)
    lateinit var mLayoutChannelConsumptionAllContentPostsTab: ConstraintLayout

    @BindView(R.id.layout_channel_consumption_home_tab)
    lateinit var mLayoutChanelConsumptionHomeTab: ConstraintLayout

    @BindView(R.id.channel_tabs_rv)
    lateinit var mChannelTabsRv: RecyclerView

    @BindView(R.id.edit_channel_button_about_tab)
    lateinit var mEditChannelButtonAboutTab: AppCompatButton

    @BindView(R.id.edit_channel_button_message_about_tab)
    lateinit var mEditChannelButtonMessageAboutTab: AppCompatTextView

    @BindView(R.id.layout_channel_consumption_about_tab)
    lateinit var mLayoutChanelConsumptionAboutTab: ConstraintLayout

    @BindView(R.id.appCompactImageView_contentTab_emptyView)
    lateinit var mAppCompactImageViewContentTabEmptyView: AppCompatImageView

    @BindView(R.id.appCompactTextView_contentTab_emptyView_message_1)
    lateinit var mAppCompactTextViewContentTabEmptyViewMessage1: AppCompatTextView

    @BindView(R.id.channel_banner_widget_content_label)
    lateinit var mChannelBannerWidgetContentLabel: RichEditor

    @BindView(R.id.channel_banner_widget_content)
    lateinit var mChannelBannerWidgetContent: AppCompatTextView

    @BindView(R.id.channel_banner_widget_section_container)
    lateinit var mChannelBannerWidgetSectionContainer: CardView

    @BindView(R.id.about_tab_empty_view)
    lateinit var mAboutTabEmptyView: ConstraintLayout

    @BindView(R.id.progressBar_channelDetail_tabs)
    lateinit var mProgressBarChannelDetailTabs: ProgressBar

    @BindView(R.id.progressBar_channelDetail_main_filters)
    lateinit var mProgressBarChannelDetailMainFilters: ProgressBar

    @BindView(R.id.recyclerView_channelDetail_main_filters_searchResult)
    lateinit var mRecyclerViewChannelDetailMainFiltersSearchResult: CustomBigCardRecyclerView

    //endregion

    //region -BindColor-
    @BindColor(R.color.cardBackgroundColor)
    @JvmField
    var mCardBackgroundColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mPrimaryTextColor: Int = 0

    @BindColor(R.color.border_color)
    @JvmField
    var mBorderColor: Int = 0

    @BindColor(R.color.text_color_v2)
    @JvmField
    var mColorActive: Int = 0

    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.grey)
    @JvmField
    var mGreyColor: Int = 0
    //endregion

    //region -BindDimen-
    @BindDimen(R.dimen.dimen_16sp)
    @JvmField
    var mDimen16Sp: Int = 0

    /**
     * ButterKnife resolves a dimension differently depending on the field type. A Float keeps the
     * exact scaled value, while an Int field like mDimen16Sp gets a whole pixel size. For example,
     * at a scale of 1.33, 16sp is 21.28 px and is stored as 21 in the Int field, whereas a Float
     * would keep the fraction.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0.0f

    //endregion

    //region -BindString-
    @BindString(R.string.journeys)
    lateinit var mJourneyLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    @BindString(R.string.pathways)
    lateinit var mPathwayStr: String

    @BindString(R.string.smartcards)
    lateinit var mSmartCardsStr: String

    @BindString(R.string.courses_header)
    lateinit var mCoursesStr: String

    @BindString(R.string.screen_label_streams)
    lateinit var mLiveStreamStr: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowButtonText: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingButtonText: String

    @BindString(R.string.show_more_channel_topics_label)
    lateinit var mShowMoreChannelTopicsLabel: String

    @BindString(R.string.private_channel_label)
    lateinit var mPrivateChannelLabel: String

    @BindString(R.string.channel_detail_followers_text)
    lateinit var mStringFollowersLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(R.string.public_channel_sub_title_label)
    lateinit var mPublicChannelSubTitleLabel: String

    @BindString(R.string.private_channel_sub_title_label)
    lateinit var mPrivateChannelSubTitleLabel: String

    @BindString(R.string.your_channel_has_no_content_yet_label)
    lateinit var mEmptyViewMessage: String

    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    @BindString(R.string.collaborators_static_text)
    lateinit var mCollaboratorsText: String

    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    /**
     * Drawables loaded from the same resource can share constant state. Tinting or resizing one of
     * these without mutate() may change how the same drawable looks elsewhere.
     */
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindString(R.string.public_channel_label)
    lateinit var mPublicChannelLabel: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mComingSoonLabel: String

    @BindString(R.string.channel_widget_settings_label)
    lateinit var mChannelWidgetSettingsLabel: String

    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    @BindString(R.string.edit_your_channel_to_add_description_label)
    lateinit var mEditYourChannelToAddDescriptionLabel: String

    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.pathways)
    lateinit var mPathways: String

    @BindString(R.string.courses_header)
    lateinit var mCourses: String

    @BindString(R.string.journeys)
    lateinit var mJourneys: String

    @BindString(R.string.smartcards)
    lateinit var mSmartcards: String

    @BindString(R.string.feed_constants_comingsoon_button)
    lateinit var mCommingSoonLabel: String

    @BindString(R.string.screen_label_streams)
    lateinit var mScreenLabelStreams: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String

    @BindString(R.string.advanced_radio_text)
    lateinit var mAdvancedLabel: String

    @BindString(R.string.beginner_radio_text)
    lateinit var mBeginnerLabel: String

    @BindString(R.string.intermediate_radio_text)
    lateinit var mIntermediateLabel: String

    @BindString(R.string.free)
    lateinit var mFreeLabel: String

    @BindString(R.string.paid_label)
    lateinit var mPaidLabel: String

    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.free_paid_label)
    lateinit var mFreePaidLabel: String

    @BindString(R.string.premium_label)
    lateinit var mPremiumLabel: String

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.card_type_label)
    lateinit var mCardTypeLabel: String

    @BindDrawable(R.drawable.ic_search)
    lateinit var mSearchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_lock)
    lateinit var mIcCardCreateSettingPrivateContentLock: Drawable

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mIcGlobe: Drawable

    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindString(R.string.channel_banner_widget_default_text_label)
    lateinit var mChannelBannerWidgetDefaultText: String

    @BindString(R.string.channel_banner_widget_default_text_value)
    lateinit var mChannelBannerWidgetDefaultTextValue: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindString(R.string.filestack_filetype_not_supported_message)
    lateinit var mFileStackFileTypeNotSupportedMessage: String

    @BindString(R.string.remove_from_channel)
    lateinit var mStringAlertTitle: String

    @BindString(R.string.confirmation_remove_channel_smartcard_alert)
    lateinit var mRemoveSmartCardMessage: String

    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    @BindString(R.string.channel_notification_bell_disabled_message_v2)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.channel_notification_bell_enabled_message_v2)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindDrawable(R.drawable.settings_icon)
    lateinit var mSettingsIconMenuDrawable: Drawable

    //endregion

    //</editor-fold>

    //<editor-fold desc="UI Adapters">

    private var channelName: String? = null

    private var hasCards: Boolean = false
    private var filtersAdapter2: SearchV3MenuFiltersAdapter? = null
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var cardAdapter: BigCardAdapter? = null
    private var cardAdapter2: BigCardAdapter? = null
    private var deepLinkPayload: DeepLinkExtraPayload? = null


    private var currentFilter: SearchV3Filter? = null

    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null

    private var followersFetched: Boolean = false
    /**
     * Null until a channel ID is supplied, so any use needs a null check. Zero is an ordinary Int
     * here and is not treated as missing by this declaration.
     */
    private var channelId: Int? = null
    private var organization: Organization? = null
    /**
     * Unlike the nullable fields below, this bottom sheet has no default. Reading it before it is
     * assigned throws instead of yielding null.
     */
    private lateinit var usersBottomSheet: UsersBottomSheetFragment
    private var following: Boolean = false
    /**
     * This private property shadows the inherited Fragment context accessor inside this class.
     * Here `context` always reads this field, which stays null until something assigns it, not the
     * host the fragment is attached to.
     */
    private var context: Context? = null
    private var isRefreshing: Boolean = false
    private var carouselLoaded: Boolean = false

    private var currentUser: User? = null
    private var channel: Channel? = null
    private var searchQuery: String? = null
    private var endDate: Date? = null
    /**
     * Until a real colour is assigned, 0 is a fully transparent ARGB value. Anything tinted with
     * it in the meantime will not show.
     */
    private var primaryColor: Int = 0
    /**
     * Nullable and separate from an empty map. Code reading it has to handle both null and a map
     * with no entries, and each list inside may also be empty.
     */
    private var searchAggregates: Map<String, List<SearchChannelCardAgg>>? = null
    private var smartSearchItem: SmartSearchItem? = null
    private var activeFilter: SearchV3Filter? = null

    private var filterListPending: Boolean = false
    private var contentTabIndex: Int = 0


    private var bigCardAdapter: BigCardAdapter? = null
    private var contentType: String? = null

    private var followChanged: Boolean = false
    private var sessionManager: SessionManagerService? = null
    /**
     * Paging and carousel counters all start at zero for every new instance of the fragment.
     * Nothing in these declarations carries them over when the fragment is recreated.
     */
    private var offset = 0
    private var pageOffset = 0
    private var carouselCount = 0
    private var carouselCallbackCount = 0
    private var cardCount = 0
    //</editor-fold>

}
