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
import com.galvatro.feature.homeV2.view.fragment.UpdateCardInCacheSubscriber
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
import android.app.Activity
import android.app.SearchManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import butterknife.ButterKnife
import butterknife.OnClick
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.SearchChannelCardItem
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.adapter.ChannelDetailBottomSheetAdapter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.fragment.SearchV3Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isTrue
import com.media.controller.Media
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Implements ChannelDetailViewV2, and injectDependencies hands this instance to the presenter
 * through setView, so the overrides below are where its results are drawn. Every ButterKnife-bound
 * field is filled by ButterKnife.bind in onCreateView, and the lateinit ones throw if they are
 * read before that call.
 */
class ChannelDetailFragmentV2 : BaseFragment(), ChannelDetailViewV2 {

    @BindString(R.string.search_label_search)
    lateinit var mSearchLabel: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mSomethingWentWrongMessage: String

    /**
     * Format string filled first with the result total and then with the raw searchQuery in
     * showSearchResult; the formatted text is parsed as HTML before it goes into
     * tvSearchResultCount.
     */
    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    /**
     * Format string whose single argument is the bold, quoted, HTML-escaped query from
     * buildSearchQueryHtml; showNoSearchResults parses the formatted result as HTML.
     */
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    /**
     * Chip label for the posted_by filter, which buildFilters adds only when the search
     * aggregations hold a non-empty author_id list.
     */
    @BindString(R.string.posted_by_label)
    lateinit var mPostedByLabel: String

    @BindString(R.string.type_label)
    lateinit var mTypeLabel: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String

    /**
     * Shown as the first option of the year filter sheet. setDateFilters compares each selected
     * option to this exact text to pick the rolling 30-day range, so the option text and this
     * string have to stay equal.
     */
    @BindString(R.string.last_30_days_label)
    lateinit var mLast30DaysLabel: String

    /**
     * Plays the same role as mLast30DaysLabel, for the rolling 90-day range.
     */
    @BindString(R.string.last_90_days_label)
    lateinit var mLast90DaysLabel: String

    @BindString(R.string.all_label)
    lateinit var mAllLabel: String


    /**
     * Scroll container for the header and the carousels; it is hidden when a query is submitted
     * and shown again when the search action view collapses.
     */
    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    /**
     * Panel for a search with no results. showNoSearchResults shows it, and resetAdapters and
     * showChannelContent hide it.
     */
    @BindView(R.id.discover_empty_view_container)
    lateinit var emptyResultContainer: RelativeLayout

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    /**
     * Holds the filter chips. It shows with any result page, and with an empty result only when
     * didFilterApply is true.
     */
    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    /**
     * Parent of the search results. showSearchResult and onFilterApplied make it visible, and
     * collapsing the search view hides it.
     */
    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout


    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: RecyclerView

    /**
     * Shows the formatted result count. It is hidden on query submit, in resetAdapters and in
     * showNoSearchResults, and shown by showChannelContent.
     */
    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var tvSearchResultCount: AppCompatTextView

    /**
     * resetFilters hides it and bindChannel tints it with themeColor; updateEmptyState shows it
     * only while a filter list holds a value. Its click handler is onClearFilterButton.
     */
    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    /**
     * Receives the blurred copy of the channel image; mDrawableCustomPlaceHolder is passed to the
     * loader as the fallback.
     */
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    /**
     * Its text is mCuratorText formatted with the curator count; bindCurators hides this view when
     * the curator list is empty.
     */
    @BindView(R.id.appCompatTextView_channelDetail_curatorCountLabel)
    lateinit var mTvCuratorCountLabel: AppCompatTextView

    /**
     * Follower total passed through formatNumber; bindHeader sets it, and it is set again after a
     * follow change when a followers list is present.
     */
    @BindView(R.id.appCompatTextView_channelDetail_followersCount)
    lateinit var mTvFollowersCount: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    /**
     * Shown only when the description has text according to PresentationUtility.hasText in
     * bindHeader.
     */
    @BindView(R.id.appCompatTextView_channelDetail_channelDescription)
    lateinit var mTvChannelDescription: ReadMoreTextView

    /**
     * bindChannel recolours its background with themeColor, a 1-pixel stroke and mDimen8Dp
     * corners, but only when that background is a GradientDrawable.
     */
    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var mFollowButton: AppCompatButton

    /**
     * Anchor for the no-internet snack bar shown by showSnackBar.
     */
    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Spinner for search pages, tinted with themeColor. It shows on query submit and on
     * updateLoadingState(false), while a pull-to-refresh search relies on the swipe indicator and
     * keeps it hidden.
     */
    @BindView(R.id.progressBar_channelDetail)
    lateinit var progressBar: ProgressBar

    /**
     * Vertical list of carousel rows, one ChannelCard per row, backed by channelCardAdapter.
     */
    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: androidx.recyclerview.widget.RecyclerView

    /**
     * Hidden when hasFetchedChannel is true, which onCreateView sets from
     * OrganizationUtil.isChannelFollowersListHidden.
     */
    @BindView(R.id.group_channelDetail_followersCount)
    lateinit var mGroupFollowersCountLabel: Group

    // Group views
    @BindView(R.id.group_channelDetail_curatorList)
    lateinit var groupCuratorList: Group

    /**
     * Horizontal curator list backed by curatorsAdapter; it is only set up when
     * OrganizationUtil.isOktaEnabled returns true.
     */
    @BindView(R.id.recyclerView_channelDetail_curatorList)
    lateinit var mRvCuratorList: androidx.recyclerview.widget.RecyclerView

    /**
     * Empty screen for the channel. It shows when showChannel gets null, or when
     * updateResultsState finds every expected carousel response in and no rows left; hideFilterBar
     * hides it.
     */
    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var emptyViewContainer: ConstraintLayout

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    /**
     * Pull-to-refresh. A pull reloads the channel, or re-runs the search when cardFocusRequested
     * and a query are both set.
     */
    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Search results list. Besides holding the adapter, this view handles video playback
     * (stopPlayback, playVisibleVideo), scrollToCard, removeCard and clearCards, so those calls go
     * to the view and not to bigCardAdapter.
     */
    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var rvSearchResult: CustomBigCardRecyclerView

    /**
     * Lottie view that loops the no_search animation while the no-results panel is up.
     */
    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView


    /**
     * The injected bus is used only to register in onStart and unregister in onDestroyView; events
     * this class posts go through EventBus.getDefault(). Both bus calls check isInitialized,
     * because the field is only set by injection in onActivityCreated.
     */
    @Inject
    lateinit var mEventBus: EventBus
    private var key: String? = null

    /**
     * Notification bell. onChannelNotificationImageViewClick starts a looping bell animation,
     * which setSubscribed or showError cancels when the request ends; updateNotificationBell
     * decides whether the bell is shown and clickable.
     */
    @BindView(R.id.channel_notification_image_view)
    lateinit var channelNotificationImageView: LottieAnimationView

    /**
     * updateMenuVisibility shows this group only when a channel is loaded and not followed.
     */
    @BindView(R.id.group_channelDetail_followButton)
    lateinit var mGroupFollowButton: Group


    /**
     * Custom snack bar container. Together with the four views below it is passed whole to
     * CustomSnackBarUtil.showCustomSnackBar for card action results.
     */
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

    /**
     * Logs card impressions. The search listener checks isInitialized before using it, because
     * rvSearchResult's adapter is created in onCreateView and injection only comes later, in
     * onActivityCreated.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    /**
     * Search icon. bindChannel calls mutate() on it and onCreateOptionsMenu tints it for the
     * organization, so the tint does not change other drawables loaded from the same resource.
     */
    @BindDrawable(R.drawable.ic_search)
    lateinit var searchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_three_dot_menu)
    lateinit var mThreeDotMenuDrawable: Drawable

    /**
     * Filled-bell icon, tinted for the organization before it is set on the bell when the user is
     * subscribed.
     */
    @BindDrawable(R.drawable.ic_notification_active)
    lateinit var mActiveNotifcationDrawable: Drawable

    /**
     * Fallback drawable for loadBlurredImageWithFallback in bindChannel.
     */
    @BindDrawable(R.drawable.button_white_bg)
    lateinit var mDrawableCustomPlaceHolder: Drawable

    /**
     * Body of the unfollow confirmation that showUnfollowConfirmDialog builds, together with
     * mUnFollowDialogTitle and the two button texts below.
     */
    @BindString(R.string.channel_unfollow_message)
    lateinit var mUnFollowDialogMessage: String

    /**
     * Format string taking the channel name; showFollowConfirmDialog shows it after a successful
     * unfollow.
     */
    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.unfollow)
    lateinit var mUnFollowDialogPositiveButtonText: String

    @BindString(R.string.cancel)
    lateinit var mUnFollowDialogNegativeButtonText: String

    /**
     * Format string taking the channel name; showFollowConfirmDialog shows it after a successful
     * follow.
     */
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String


    /**
     * Elevation given to the filter chip container when results show, at the same moment the host
     * toolbar's elevation is set to 0.
     */
    @BindDimen(R.dimen.dimen_4dp)
    @JvmField
    var mToolbarElevation = 0f

    /**
     * 8dp in pixels, used for the search item spacing, the follow button's corner radius and the
     * options sheet's top padding.
     */
    @BindDimen(R.dimen.dimen_8dp)
    @JvmField
    var mDimen8Dp: Float = 0f


    /**
     * Format string taking the curator count for mTvCuratorCountLabel.
     */
    @BindString(R.string.curators_static_text)
    lateinit var mCuratorText: String

    /**
     * Row titles for the built-in carousels. addContentCountCards and addAllChannelCards use them
     * as placeholder labels, and openCardList passes them on as the list header.
     */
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

    /**
     * Dialog bodies that setSubscribed shows after the subscribe or unsubscribe request returns;
     * the disabled message below covers the unsubscribed case.
     */
    @BindString(R.string.channel_notification_bell_enabled_message)
    lateinit var mNotificationBellEnabled: String

    @BindString(R.string.channel_notification_bell_disabled_message)
    lateinit var mNotificationBellDisabled: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    @BindString(R.string.ok)
    lateinit var okText: String


    /**
     * Confirmation shown by setCardOfficial when a card is promoted; mCardSuccessfullyUnPromoted
     * below is its counterpart.
     */
    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    /**
     * Status text passed to updateCardStatus for rows whose card was removed from the channel.
     */
    @BindString(R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    /**
     * Shown by onFeaturedChanged when no message comes back and the request was a feature request;
     * the un-featured failure string covers the reverse.
     */
    @BindString(R.string.card_featured_failure_message)
    lateinit var mCardFeaturedFailureMessage: String

    /**
     * Shown by onChannelCardFeatured after a card is featured; the un-featured success string
     * covers the reverse.
     */
    @BindString(R.string.card_featured_successful_message)
    lateinit var mCardFeaturedSuccessMessage: String

    @BindString(R.string.card_un_featured_failure_message)
    lateinit var mCardUnFeaturedFailureMessage: String

    @BindString(R.string.card_un_featured_succssful_message)
    lateinit var mCardUnFeaturedSuccessfulMessage: String

    /**
     * Title of the dialog showFollowRequiredDialog shows when the channel does not allow
     * following; mChannelComingSoonErrorMessage, formatted with the channel label, is its body.
     */
    @BindString(R.string.channel_coming_soon_message)
    lateinit var mChannelComingSoonMessage: String

    @BindString(R.string.channel_viewing_coming_soon_error_message)
    lateinit var mChannelComingSoonErrorMessage: String

    /**
     * Title shared by the follow result dialog and the notification bell dialogs.
     */
    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    @BindString(R.string.no_home_custom_content_title)
    lateinit var mEmptyViewMessage: String

    /**
     * Shown by onCardClicked when there is no connection.
     */
    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    /**
     * Shown by pinOrFeatureCard when a feature request arrives while the adapter already reports
     * ten cards.
     */
    @BindString(R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    /**
     * The three video stream messages below are chosen in onCardClicked. The scheduled message is
     * for an upcoming stream, the recording error for a past stream with no playable recording,
     * and the generic error for any status other than upcoming, past or live.
     */
    @BindString(R.string.notification_video_stream_scheduled_stream)
    lateinit var mNotificationVideoStreamScheduledStream: String

    @BindString(R.string.videostream_error_message)
    lateinit var mVideoStreamErrorMessage: String

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    /**
     * Result text for onCardStatusUpdated, chosen by its status flag; mCardRatingErrorLabel is the
     * false case.
     */
    @BindString(R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    /**
     * Colour for the search field text, hint and icons set in setupSearchView.
     */
    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mSearchViewHintColor = 0

    /**
     * Background colour that bindChannel sets on emptyViewContainer.
     */
    @BindColor(R.color.default_background)
    @JvmField
    var mBackgroundColor: Int = 0

    @BindColor(R.color.black_shade_alpha_00)
    @JvmField
    var mTransparentColor = 0

    @BindString(R.string.unfollow_channel_text)
    lateinit var mUnFollowDialogTitle: String

    /**
     * Set by component.inject in onActivityCreated. Code that can run earlier checks hasPresenter
     * first, because reading this field before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var channelDetailPresenter: ChannelDetailV2Presenter

    @BindString(R.string.standard_types)
    lateinit var mStandardTypesLabel: String

    @BindString(R.string.sources_label)
    lateinit var mSourcesLabel: String

    /**
     * True while the search action view is expanded. The search listener sends like, bookmark and
     * pathway info requests only while it is true.
     */
    private var isSearchActive: Boolean = false
    /**
     * Search menu item. onCreateOptionsMenu hides it and showChannel shows it for followable
     * channels; it is hidden while search is expanded and, on collapse, shown again only if the
     * channel is followed.
     */
    private var menuItem: MenuItem? = null
    /**
     * Adapter for the carousel rows. setupChannelCards rebuilds it on each bindChannel, and it is
     * null while context or organization is missing, so every use goes through a safe call.
     */
    private var channelCardAdapter: ChannelCardAdapter? = null
    private var curatorsAdapter: GroupMemberListAdapter? = null
    /**
     * Host activity cast in onCreateView. It is null when the activity does not implement the
     * interface, and then every call through it is skipped.
     */
    private var listener: ChannelDetailFragmentV2Listener? = null;
    private var unbinder: Unbinder? = null

    // data
    private var channel: Channel? = null
    /**
     * Current user from the host, read in onCreateView; many calls fall back to id 0 when the user
     * or its ids are null.
     */
    var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Id from newInstance, which refreshChannelDetail uses only when channel is still null.
     */
    private var channelId: Int? = null
    /**
     * Holds the screenType passed to newInstance. It is handed on as the screen type in the
     * mini-card removeCard callback and as the source screen of the curators sheet.
     */
    private var carouselId: String? = null
    /**
     * Set to the host activity in onCreateView and passed to most helpers in this class.
     */
    private var context: Context? = null
    /**
     * Deep link data from newInstance; handleDeepLink matches its structureId against carousel and
     * row ids.
     */
    private var deepLinkPayload: DeepLinkExtraPayload? = null

    private var isFiltersSelected = false
    private var isSearchInProgress = false
    private var bigCardAdapter: BigCardAdapter? = null
    private var isSearchViewExpanded = false
    private var searchFilterAdapter: SearchFilterAdapter? = null
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    private var filterAggregations: Map<String, List<SearchChannelCardAgg>>? = null
    private var selectedFilter: SearchV3Filter? = null
    private var isFilterChanged = false
    private var searchOffset = 0
    private var carouselOffset = 0
    private var curatorOffset = 0
    private var isRefreshing = false
    private var searchView: SearchView? = null
    private var moreMenuItem: MenuItem? = null
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * Offset of the next search page. It advances by pageSize after each non-empty page, whatever
     * that page's real size, and resetAdapters sets it back to 0.
     */
    private var loadedCardCount: Int = 0
    /**
     * Placeholder rows built by setupCarousels and handed to the adapter. loadChannelCarousels
     * requests data for each one, and reloadChannel clears the list.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList<ChannelCard>()
    /**
     * Page size of each search request, and the step by which loadedCardCount advances.
     */
    private var pageSize: Int = 20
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
        // Asks the host for the click listener; returns null when there is no host listener.
        override fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener? {
            return listener?.createUserClickListener(context, sessionManagerService, user, cardId)
        }

        override fun likeCard(cardModel: Card?): Single<ResponseResult>? {
            // The content type passed is the literal "Card", and true asks for the like. If
            // cardModel is null, a null id is passed to the presenter.
            return channelDetailPresenter.likeCard(cardModel?.id, "Card", true)
        }

        // Only records the like status in analytics; the request itself goes through likeCard or
        // unlikeCard.
        override fun updateLikeStatus(smartBite: Card?, isLikeRequest: Boolean) {
            trackCardLike(smartBite, isLikeRequest)
        }

        // The same presenter call as likeCard, with false to remove the like.
        override fun unlikeCard(cardModel: Card?): Single<ResponseResult>? {
            return channelDetailPresenter.likeCard(cardModel?.id, "Card", false)
        }

        // Maps a row's header key to its localized title and opens the full list through the host.
        // The keys match the types addCards and addPlaceholderCard give the rows: for example, a
        // row typed pathways opens with mPathwayStr. A header that matches no key opens nothing.
        override fun openCardList(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            if ("videos".equals(headerTitle, ignoreCase = true)) {
                listener?.navigateToCardList(id, cardTypes, mLiveStreamStr, false, null, checkMultilingualEnabled())
            } else if ("pathways".equals(headerTitle, ignoreCase = true)) {
                listener?.navigateToCardList(id, cardTypes, mPathwayStr, false, null, checkMultilingualEnabled())
            } else if ("smartbite".equals(headerTitle, ignoreCase = true)) {
                listener?.navigateToCardList(id, cardTypes, mSmartCardsStr, false, null, checkMultilingualEnabled())
            } else if ("courses".equals(headerTitle, ignoreCase = true)) {
                listener?.navigateToCardList(id, cardTypes, mCoursesStr, false, null, checkMultilingualEnabled())
            } else if ("journey".equals(headerTitle, ignoreCase = true)) {
                listener?.navigateToCardList(id, cardTypes, mJourneyLabel, false, null, checkMultilingualEnabled())
            } else if ("custom_carousel_entity_type".equals(headerTitle, ignoreCase = true)) {
                // Custom carousels open by channel id, or -1 with no channel, with the carousel id
                // passed as a string, no card types, the given label and isCustomCarousel true.
                listener?.navigateToCardList(
                    channel?.id ?: -1, null, label, true, id.toString(), checkMultilingualEnabled()
                )
            }
        }

        override fun getCurrentUser(): User? {
            return user
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        // Hands the card straight to the host; the status checks in onCardClicked do not run on
        // this path.
        override fun playVideoStream(videoStreamCard: Card?) {
            listener?.openVideoStream(videoStreamCard)
        }

        override fun openCardDetail(card: Card?, screenType: String?) {
            listener?.openCardDetail(card, screenType)
        }

        // Opens card detail with the fixed channel detail screen type, unlike openCardDetail,
        // which passes on the caller's screen type.
        override fun onCardClick(card: Card?) {
            listener?.openCardDetail(card, "channel_detail_screen_type")
        }

        override fun openCard(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            listener?.onCardSelected(card, position)
        }

        // Shows the no-internet snack bar; nothing is reloaded.
        override fun refresh() {
            showSnackBar()
        }

        override fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?) {
            listener?.openLink(linkUrl, cardTitle, isPDF, cardId)
        }

        override fun removeCard(cardId: String?) {
            listener?.onCardDismissed(cardId)
        }

        // Messages from the carousel cards are dropped here.
        override fun showMessage(message: String?) {}
    }
    private var filterAdapter: SearchFilterAdapter? = null
    private var mContext: Context? = null
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var mUser: User? = null
    private var carouselCardCount: Int = 0
    private var cardOffset: Int = 0
    private var totalCardCount: Int = 0
    private var isLoadingCards: Boolean = false
    private var hasMoreCards: Boolean = false
    private var groupMemberListAdapter: GroupMemberListAdapter? = null
    private var searchLimit: Int = 20
    private var isLoadingSearchResults: Boolean = false
    private var hasMoreSearchResults: Boolean = false
    private var isFilterApplied: Boolean = false

    private var activeFilters: MutableList<SearchV3Filter> = ArrayList()
    private var searchAggregations: kotlin.collections.Map<String, List<SearchChannelCardAgg>>? = null
    private var appliedFilterTypes: MutableList<String> = ArrayList()
    private var appliedFilterValues: MutableList<String> = ArrayList()

    /**
     * Callbacks for the mini cards inside the carousel rows, set on channelCardAdapter in
     * setupChannelCards. Several members are empty or return null.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun getCardType(card: Card?): String? {
            // Returns PresentationUtility.getAudioFilePath for the card, using uid 0 when mUser is
            // null.
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            val itemClickListener = listener?.createUserClickListener(context, sessionManager, user, cardId)
            itemClickListener?.onClick(view)
        }

        // Records the like or unlike in analytics only.
        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun showMessage(message: String?) {
            this@ChannelDetailFragmentV2.showMessage(message)
        }

        // Passes the offline status lookup to the presenter, which answers through apiCallback.
        override fun fetchCardStatus(cardId: String?, uid: Int, apiCallback: ApiCallback<Int>?) {
            channelDetailPresenter.getOfflineContentStatus(cardId, uid, apiCallback)
        }

        override fun updateCardProgress(card: Card?, position: Int) {
        }

        override fun removeCard(card: Card?) {
            listener?.openCardDetail(card, this@ChannelDetailFragmentV2.carouselId)
        }

        // Download status as a Single from PresentationUtility, using uid 0 when mUser is null and
        // a null id when the card is null.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?,
        ) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        // Shows the no-internet snack bar.
        override fun hideCardMenu() {
            showSnackBar()
        }

        // Refreshes the cached copy of the card through updateCardInCacheFor.
        override fun onCardSelected(card: Card?) {
            updateCardInCacheFor(card)
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun followTeam(
            teamListItem: TeamListItem?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?,
        ) {
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
        }

        // Sends the like through the presenter with the literal type Card. A null card sends
        // nothing, and this code then never calls the callback.
        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            card?.let {
                channelDetailPresenter.executeLike(it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback)
            }
        }

        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        // Always passes channel_screen_type as the screen type, whatever screenType the card sent.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, "channel_screen_type", cardViewType)
        }

        override fun followChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?,
        ) {
        }
    }

    /**
     * Last submitted query, null until the first submit. loadCards and the pull-to-refresh search
     * path only run when it is set.
     */
    private var searchQuery: String? = null
    /**
     * Callbacks for big cards in the search results. Like, bookmark and pathway info requests go
     * out only while isSearchActive is true.
     */
    private val mSearchAdapterListener = object : BigCardListener {
        // Returns a copy of the card with its FileStack URL updated for the user.
        override fun copyCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(mContext, card, mUser)
        }

        // Fetches the card's progress through the session manager and hands the result to a
        // PathwaySubItemSubscriber built with this fragment, the card, its position and the screen
        // type. A null card does nothing.
        override fun onCardPositionClicked(card: Card?, cardPosition: Int, screenType: String?) {
            if (card != null) {
                sessionManager?.fetchCardProgress(
                    PathwaySubItemSubscriber(this@ChannelDetailFragmentV2, card, cardPosition, screenType),
                    card,
                    mUser?.uid ?: 0)
            }
        }

        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(mContext, mUser?.uid ?: 0, card)
        }

        // Opens the share screen for the card id, with 0 as the third argument.
        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.openCardShare(mContext, cardId, 0, screenType)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(mContext, mUser?.uid ?: 0, card?.id)
        }

        // Channel likes are not handled in search results, so this returns null.
        override fun requestChannelLike(
            channelId: String?,
            isLikeRequest: Boolean,
        ): Single<ResponseResult>? {
            return null
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            updateCardInCacheFor(card)
        }

        override fun getSessionManager(): SessionManagerService? {
            return sessionManager
        }

        // Opens card detail with the view-all screen type.
        override fun removeCard(card: Card?) {
            listener?.openCardDetail(card, "channel_detail_view_all_screen")
        }

        override fun openPathwayCardInfo(
            pathwayId: String?,
            pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?,
        ) {
            if (isSearchActive) {
                channelDetailPresenter.loadPathwayCardInfo(pathwayId,
                    mUser?.uid ?: 0,
                    pathwayCardInfoViewCallback)
            }
        }

        // Sends the like only for a non-null card while search is active; in any other case the
        // callback is never called.
        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (card.isNotNull && isSearchActive) {
                channelDetailPresenter.executeLike(card?.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback)
            }
        }

        override fun openChannel(card: Channel?, screenType: String?) {
        }

        override fun showUserPopup(view: View?, context: Context?, user: User?, cardId: String?) {
            val itemClickListener = listener?.createUserClickListener(context, sessionManager, user, cardId)
            itemClickListener?.onClick(view)
        }

        override fun hideCard(card: Card?) {
            updateCardInCacheFor(card)
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (isSearchActive && card.isNotNull) {
                channelDetailPresenter.executeBookmark(card?.id.toString(),
                    "Card",
                    isBookmarkRequest,
                    apiRequestCallback)

            }
        }

        // Opens detail by id, passing 0 and null as the middle arguments.
        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(mContext, cardId, 0, null, screenType)
        }

        // Same progress fetch as onCardPositionClicked, except that the result goes to a
        // JourneySubItemSubscriber, which also carries the expand flag.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            if (card != null) {
                sessionManager?.fetchCardProgress(
                    JourneySubItemSubscriber(this@ChannelDetailFragmentV2,
                        card,
                        isJourneySectionExpandable),
                    card,
                    mUser?.uid ?: 0)
            }
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            // Video stream cards are handled here; every other card goes to the listener
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                onCardClicked(card)
            } else {
                listener?.onCardSelected(card, position)
            }
        }

        override fun shareCardWithUsers(
            context: Context?,
            screenType: String?,
            cardIds: ArrayList<String>?,
        ) {
            // Adapter callbacks can arrive before onActivityCreated injects the service, so the
            // call is skipped until injection has happened.
            if (this@ChannelDetailFragmentV2::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun hideCardMenu() {
            showSnackBar()
        }

        override fun onCardSelected(card: Card?) {
            updateCardInCacheFor(card)
        }

        // Null messages are dropped here, whereas the fragment's own showMessage replaces null
        // with the generic error text.
        override fun showMessage(message: String?) {
            if (message != null) {
                this@ChannelDetailFragmentV2.showMessage(message)
            }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun clearCards() {
            // Does nothing until isContentLoaded() is true. Once it is, the adapter's cards are
            // cleared before resetAdapters runs.
            if (contentLoaded) {
                bigCardAdapter?.clearCards()
                resetAdapters()
            }
        }

        // A card left the results: the next page is asked for while more results remain.
        override fun refreshCards() {
            if (contentLoaded) {
                loadCards()
            }
        }
    }

    /**
     * Listener for the filter chip row. Tapping a chip opens its option sheet and getFilterCount
     * supplies the chip counts; the remaining callbacks are empty or return fixed values.
     */
    private val mHorizontalFilterAdapterListener =
        object : SearchFilterAdapter.SearchFilterAdapterListener {
            override fun onFilterSelected(smartSearchFilter: SearchV3Filter?) {
                showHorizontalFilterOptionsBottomSheet(smartSearchFilter)
            }

            override fun onContentTypeSelected(contentType: String?) {
            }

            override fun onContentTypeRemoved(contentType: String?) {
            }

            override fun onContentTypeApplied(contentType: String?) {
            }

            override fun onFilterTypeCleared(filterType: String?) {
            }

            override fun onContentTypeReset(contentType: String?) {
            }

            // Counts the selected options per chip from the lists the sheet writes: sources from
            // selectedDates (filled by updateSources), type from contentTypeFilters, year from
            // selectedAuthors (one start date per chosen range) and posted_by from cardIds.
            // Picking two sources returns 2 for sources, and any other type returns 0.
            override fun getFilterCount(type: String): Int {
                return when (type) {
                    "sources" -> selectedDates.size
                    "type" -> contentTypeFilters.size
                    "year" -> selectedAuthors.size
                    "posted_by" -> cardIds.size
                    else -> 0
                }
            }

            // This and every per-category count below, through getSelectedAssignmentCount, return
            // 0; only getFilterCount reports real selections.
            override fun getSelectedContentTypeCount(): Int {
                return 0
            }

            override fun getSelectedSourceCount(): Int {
                return 0
            }

            override fun getSelectedProviderCount(): Int {
                return 0
            }

            override fun getSelectedLanguageCount(): Int {
                return 0
            }

            override fun getSelectedLevelCount(): Int {
                return 0
            }

            override fun getSelectedDurationCount(): Int {
                return 0
            }

            override fun getSelectedPriceCount(): Int {
                return 0
            }

            override fun getSelectedCurrencyCount(): Int {
                return 0
            }

            override fun getSelectedSkillCount(): Int {
                return 0
            }

            override fun getSelectedChannelCount(): Int {
                return 0
            }

            override fun getSelectedGroupCount(): Int {
                return 0
            }

            override fun getSelectedUserCount(): Int {
                return 0
            }

            override fun getSelectedDateCount(): Int {
                return 0
            }

            override fun getSelectedRatingCount(): Int {
                return 0
            }

            override fun getSelectedTagCount(): Int {
                return 0
            }

            override fun getSelectedTopicCount(): Int {
                return 0
            }

            override fun getSelectedAuthorCount(): Int {
                return 0
            }

            override fun getSelectedYearCount(): Int {
                return 0
            }

            override fun getSelectedFormatCount(): Int {
                return 0
            }

            override fun getSelectedStatusCount(): Int {
                return 0
            }

            override fun getSelectedLocationCount(): Int {
                return 0
            }

            override fun getSelectedJobRoleCount(): Int {
                return 0
            }

            override fun getSelectedCompanyCount(): Int {
                return 0
            }

            override fun getSelectedCertificationCount(): Int {
                return 0
            }

            override fun getSelectedPlanCount(): Int {
                return 0
            }

            override fun getSelectedCategoryCount(): Int {
                return 0
            }

            override fun getSelectedSubjectCount(): Int {
                return 0
            }

            override fun getSelectedPostedByCount(): Int {
                return 0
            }

            override fun getSelectedAssignmentCount(): Int {
                return 0
            }

            // No adapter type is reported for this screen.
            override fun getAdapterType(): SearchV3Fragment.AdapterType? {
                return null
            }


        }

    /**
     * Selected content types, lowercased in the default locale by setSelectedCardTypes.
     */
    private var contentTypeFilters: MutableList<String> = ArrayList()
    /**
     * Cleared along with the other filters, and passed to loadCards only when it holds a value.
     */
    private var postedByFilters: MutableList<String> = ArrayList()
    /**
     * Author ids chosen in the posted_by sheet, parsed to Long by updateAuthorIds.
     */
    private var cardIds: MutableList<Long> = ArrayList()
    /**
     * Start dates of the chosen date ranges, filled by setDateFilters; each sits at the same index
     * as its matching end date in endDates.
     */
    private var selectedAuthors: MutableList<String> = ArrayList()
    /**
     * End dates, one for each entry in selectedAuthors.
     */
    private var endDates: MutableList<String> = ArrayList()

    /**
     * True after a search page while fewer cards are loaded than the result total. clearCards and
     * refreshCards in the search listener act only while it is true; resetAdapters and a
     * pull-to-refresh search set it to false.
     */
    private var contentLoaded: Boolean = false
    /**
     * Starts false. It decides whether a pull refreshes the search instead of the channel, and
     * whether applyPendingCardFocus scrolls the results to a card.
     */
    private var cardFocusRequested = false
    /**
     * Set from OrganizationUtil.isChannelFollowersListHidden. When it is true, the followers group
     * is hidden, showChannel does not load followers, and follower label clicks do nothing.
     */
    private var hasFetchedChannel: Boolean = false
    /**
     * Set when a submitted query differs from the previous one; buildFilters rebuilds the chip
     * list only while it is true, then clears it.
     */
    private var isFiltersDirty: Boolean = false

    /**
     * Organization primary colour parsed in onCreateView, used for the spinner, the follow button,
     * the clear-filter text and the refresh indicator.
     */
    private var themeColor: Int = 0
    /**
     * Number of carousel responses received since refreshChannelDetail reset it. addCards and
     * showCarouselCard each add one, and updateResultsState compares the total to
     * carouselCardCount.
     */
    private var carouselUpdateCount: Int = 0
    /**
     * Set once the featured (Channel) list has arrived in addCards; markFeaturedCards only marks
     * cards after that point.
     */
    private var featuredEnabled: Boolean = false
    /**
     * Set after the featured flags have been applied; applyFeaturedCardList only runs while it is
     * false. reloadChannel clears both this flag and featuredEnabled.
     */
    private var featuredApplied = false

    private val mHorizontalFilterBottomSheetDialogListener = object : SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {
        override fun getOrganization(): Organization? {
            return organization
        }

        // With selectAll, the filter is stored and the next page is requested at the current
        // offset. Otherwise the selection is copied into the list for its type and the chip is
        // told to update; updateLoadingState(false) then clears the results and searches again
        // from offset 0. That reload happens even for a type that matches none of the branches.
        override fun onFilterSelected(smartSearchFilter: SearchV3Filter?, selectAll: Boolean, isRemoveSelectedItem: Boolean) {
            if (selectAll) {
                selectedFilter = smartSearchFilter
                loadCards()
            } else {
                smartSearchFilter?.contentType?.let { contentType ->
                    when (contentType) {
                        "sources" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            updateSources(contentTypeList)
                            filterAdapter?.notifyFilterChanged("sources")
                        }
                        "type" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            setSelectedCardTypes(contentTypeList)
                            filterAdapter?.notifyFilterChanged("type")
                        }
                        "year" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            setDateFilters(contentTypeList)
                            filterAdapter?.notifyFilterChanged("year")
                        }
                        "posted_by" -> {
                            val contentTypeList: List<String> = smartSearchFilter.selectCardTypeList
                            updateAuthorIds(contentTypeList)
                            filterAdapter?.notifyFilterChanged("posted_by")
                        }
                    }
                }
                updateLoadingState(false)
            }
        }

        // Clears the search view's focus when the sheet closes.
        override fun onDismissed() {
            searchView?.clearFocus()
        }

    }

    /**
     * Clears the carousel rows and placeholders and resets the featured flags, so the next
     * featured list is applied again. It then refreshes with the swipe indicator on. With no
     * channel loaded, it only stops the indicator.
     */
    private fun reloadChannel() {
        channel?.let { existingChannel ->
            channelCardAdapter?.clearCards()
            channelCards?.clear()

            channel?.let {
                featuredEnabled = false
                featuredApplied = false
                mSwipeRefreshLayout.isRefreshing = true
                refreshChannelDetail()
            } ?: kotlin.run {
                mSwipeRefreshLayout.apply {
                    if (isRefreshing)
                        isRefreshing = false
                }
            }
        } ?: kotlin.run {
            mSwipeRefreshLayout.apply {
                if (isRefreshing)
                    isRefreshing = false
            }
        }
    }

    /**
     * Replaces the author id list. Each option is parsed with toLong, so a non-numeric option
     * throws NumberFormatException.
     */
    private fun updateAuthorIds(selectedOptionList: List<String>) {
        cardIds.clear()
        selectedOptionList.forEach { id ->
            cardIds.add(id.toLong())
        }

    }

    /**
     * Replaces the source list kept in selectedDates with the chosen sources.
     */
    private fun updateSources(selectedOptionList: List<String>) {
        selectedDates.clear()
        selectedOptionList.forEach { source ->
            selectedDates.add(source)
        }

    }

    /**
     * Stops result video playback, empties bigCardAdapter and sets the offset back to 0, so the
     * next loadCards fetches page one. The presenter's cached search cards are cleared only when
     * the presenter has been injected.
     */
    private fun resetAdapters() {
        rvSearchResult.stopPlayback()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.resetLoadMoreRequested()
        loadedCardCount = 0
        tvSearchResultCount.visibility = View.GONE
        emptyResultContainer.visibility = View.GONE
        contentLoaded = false
        if (hasPresenter()) {
            channelDetailPresenter.clearSearchChannelCards(
            )
        }
    }


    /**
     * Chip row in a horizontal list; chip clicks reach mHorizontalFilterAdapterListener.
     */
    private fun setupFilterAdapter() {
        mRvHorizontalSearchFilter.layoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val searchFilterAdapter = SearchFilterAdapter(context, user)
        filterAdapter = searchFilterAdapter
        searchFilterAdapter.setListener(mHorizontalFilterAdapterListener)
        mRvHorizontalSearchFilter.adapter = filterAdapter
    }

    /**
     * Requests one search page for the loaded channel at offset loadedCardCount with pageSize 20.
     * Each filter list is sent as null when it is empty, in this order: content types, posted-by,
     * author ids, sources, start dates, end dates. For the second page of a query with only two
     * sources picked, the offset is 20 and only the sources list is non-null. Nothing is sent
     * without a query or a channel.
     */
    private fun loadCards() {
        if (isNotNull(searchQuery) && isNotNull(channel)) {
            searchQuery?.let { query ->
                channelDetailPresenter.searchChannelCards(
                    channel?.id ?: 0,
                    query,
                    loadedCardCount,
                    pageSize,
                    if (contentTypeFilters.size > 0) contentTypeFilters else null,
                    if (postedByFilters.size > 0) postedByFilters else null,
                    if (cardIds.size > 0) cardIds else null,
                    if (selectedDates.size > 0) selectedDates else null,
                    if (selectedAuthors.size > 0) selectedAuthors else null,
                    if (endDates.size > 0) endDates else null,
                    true,
                    hasAnySelectedFilters()
                )
            }
        }

    }

    /**
     * Rebuilds the carousel adapter. The adapter stays null unless both context and organization
     * are set, and the list then gets a null adapter.
     */
    private fun setupChannelCards() {
        val layoutManager = WrapContentLinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.canScrollVertically()
        channelCardAdapter = context?.let { nonNullContext ->
            organization?.let { nonNullOrg ->
                ChannelCardAdapter(nonNullContext, ArrayList(), user, channel, "channel_detail_screen_type", nonNullOrg)
            }
        }
        channelCardAdapter?.setFeaturedCardListener(mChannelFeaturedCardCommonListener)
        channelCardAdapter?.setListener(mMiniCardListener)
        mChannelCardsRV.apply {
            this.layoutManager = layoutManager
            adapter = channelCardAdapter
        }
    }

    /**
     * Adds one carousel response to the rows. A Channel response is the featured list: it turns
     * featuredEnabled on and marks matching cards in the other rows, while any other response has
     * its cards marked against the first adapter row. The server type becomes the row type and
     * label, so pack becomes pathways. A non-empty list updates that row, an empty one removes the
     * row by label, and every call counts toward carouselUpdateCount.
     */
    private fun addCards(cardList: List<Card>?, cardType: String?, cardsCount: Int, isCardCount: Boolean) {
        carouselUpdateCount++
        val channelCard = ChannelCard()
        var label: String? = "Channel"
        if (cardType.equals("Channel", ignoreCase = true)) {
            featuredEnabled = true
            channelCard.cardList = cardList
            applyFeaturedCardList(cardList)
        } else {
            channelCard.cardList = markFeaturedCards(cardList)
        }
        // Only showInnerCard passes a count; showCards passes false, so its rows keep no count.
        if (isCardCount) {
            channelCard.count = cardsCount
            channelCard.isCardsCount = true
        }
        // A type that matches no branch leaves channelCard.type unset and label null, so an empty
        // list then calls removeCardByType(null).
        label = if (cardType.equals("pack", ignoreCase = true)) {
            channelCard.type = "pathways"
            "pathways"
        } else if (cardType.equals("course", ignoreCase = true)) {
            channelCard.type = "courses"
            "courses"
        } else if (cardType.equals("video_stream", ignoreCase = true)) {
            channelCard.type = "videos"
            "videos"
        } else if (cardType.equals("media", ignoreCase = true)) {
            channelCard.type = "smartbite"
            "smartbite"
        } else if (cardType.equals("Channel", ignoreCase = true)) {
            channelCard.type = "Channel"
            label
        } else if (cardType.equals("journey", ignoreCase = true)) {
            channelCard.type = "journey"
            "journey"
        } else
            null
        if (isNotNull(cardList) && isNotEmpty(cardList)) {
            channelCardAdapter?.updateChannelCard(channelCard)
        } else {
            channelCardAdapter?.removeCardByType(label)
        }
        updateResultsState()
    }

    /**
     * Runs only when OrganizationUtil.isOktaEnabled returns true. It shows the curator count,
     * builds the horizontal adapter from the channel's curators (which needs context and user),
     * and opens the curators sheet when members are tapped; otherwise the curator group is hidden.
     */
    private fun setupCurators() {
        if (OrganizationUtil.isOktaEnabled(organization)) {

            bindCurators(channel)
            val curatorLayoutManager = WrapContentLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            curatorsAdapter = context?.let { nonNullContext ->
                user?.let { nonNullUser ->
                    GroupMemberListAdapter(nonNullContext, channel?.curators, channel?.curators?.size ?: 0, themeColor, true, nonNullUser)
                }
            }
            curatorsAdapter?.setListener(object : GroupMemberListAdapter.GroupMemberListAdapterListener {
                override fun onMembersSelected(collaboratorsList: ArrayList<User>?) {
                    this@ChannelDetailFragmentV2.showCuratorsBottomSheet(collaboratorsList)
                }
            })
            mRvCuratorList.apply {
                layoutManager = curatorLayoutManager
                adapter = curatorsAdapter
            }
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Builds the placeholder rows from the channel's carousel config. If any config is the smart
     * card entry, the configs are sorted and channel.carousels is replaced by the sorted list;
     * each visible built-in with a count above 0, and each visible custom carousel, then gets a
     * row. With configs but no smart card entry, addAllChannelCards adds all five built-ins
     * regardless of count. With no configs, addContentCountCards adds the built-ins whose counts
     * are above 0.
     */
    private fun setupCarousels(channel: Channel) {
        if (isNotNull(channel.carousels) && isNotEmpty(channel.carousels)) {
            if (hasSmartCardCarousel(channel.carousels)) {
                channel.carousels = CustomTabConfigUtil.sortLabelMenuConfigs(channel.carousels)
                for (config in channel.carousels) {
                    // The default label is translated before it is used as the row title; the
                    // custom carousels further down keep the raw label.
                    var value = config.defaultLabel
                    if (isNotNull(value)) {
                        value = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(context, value)
                    }
                    if ((config.defaultLabel.equals(Channel.CARD_TYPE_SMARTCARD, ignoreCase = true)
                                || config.defaultLabel.equals(Channel.CARD_TYPE_SMARTBITES, ignoreCase = true))
                        && !config.customCarousel) {
                        val smartbitesCount = channel.smartbitesCount
                        if (smartbitesCount > 0) {
                            if (config.visible)
                                addPlaceholderCard(channelCards, value, "smartbite", false, smartbitesCount, DEFAULT_CAROUSEL_ID)
                        }
                    } else if (config.defaultLabel.equals("pathways", ignoreCase = true) && !config.customCarousel) {
                        val publishedPathwaysCount = channel.publishedPathwaysCount
                        if (publishedPathwaysCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "pathways", false, publishedPathwaysCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals("journeys", ignoreCase = true) && !config.customCarousel) {
                        val publishedJourneysCount = channel.publishedJourneysCount
                        if (publishedJourneysCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "journey", false, publishedJourneysCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals(Channel.CARD_TYPE_STREAMS, ignoreCase = true) && !config.customCarousel) {
                        val videoStreamsCount = channel.videoStreamsCount
                        if (videoStreamsCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "videos", false, videoStreamsCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (config.defaultLabel.equals("courses", ignoreCase = true) && !config.customCarousel) {
                        val coursesCount = channel.coursesCount
                        if (coursesCount > 0) {
                            if (config.visible) {
                                addPlaceholderCard(channelCards, value, "courses", false, coursesCount, DEFAULT_CAROUSEL_ID)
                            }
                        }
                    } else if (isNotNull(config.defaultLabel) && config.visible && config.customCarousel) {
                        // Custom carousels start with count 0 and use the config id, which makes
                        // loadChannelCarousels request them through loadCustomCarousels.
                        addPlaceholderCard(channelCards, config.defaultLabel, "custom_carousel", true, 0, config.id.toInt())
                    }
                }
            } else {
                addAllChannelCards(channel)
            }
        } else {
            addContentCountCards(channel)
        }
    }

    /**
     * The label is parsed as HTML in legacy mode, so markup or entities in it are rendered.
     */
    private fun bindHeader() {
        channel?.let {
            mTvChannelTitle.text = HtmlCompat.fromHtml(it.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
            mTvFollowersCount.text = formatNumber(it.followersCount)
            if (PresentationUtility.hasText(it.description)) {
                mTvChannelDescription.visibility = View.VISIBLE
                mTvChannelDescription.text = it.description
            } else {
                mTvChannelDescription.visibility = View.GONE
            }
        }
    }

    /**
     * Null curators hide the whole group. An empty list hides only the count label and leaves the
     * group's visibility as it was, while one or more curators show the group with the count.
     */
    private fun bindCurators(channel: Channel?) {
        if (channel?.curators != null) {
            if (channel.curators.size > 0) {
                groupCuratorList.visibility = View.VISIBLE
                mTvCuratorCountLabel.text = String.format(mCuratorText, channel.curators.size)
            } else {
                mTvCuratorCountLabel.visibility = View.GONE
            }
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Offline, a pull only shows the no-internet snack bar.
     */
    private fun setupSwipeRefresh() {
        mSwipeRefreshLayout.setColorSchemeColors(themeColor)
        mSwipeRefreshLayout.setOnRefreshListener {
            if (SystemUtil.hasInternetConnection(context)) {
                // While search results are shown, refresh the search instead of the whole channel
                if (cardFocusRequested && searchQuery != null) {
                    mSwipeRefreshLayout.isRefreshing = true
                    contentLoaded = false
                    updateLoadingState(true)
                } else {
                    reloadChannel()
                }
            } else {
                showSnackBar()
            }
        }
    }

    /**
     * Result list with 8dp gaps and a BigCardAdapter using the channel detail screen type. Change
     * animations are turned off, so a card updated in place is rebound without the cross-fade.
     */
    private fun setupBigCardList() {
        rvSearchResult.apply {
            layoutManager = WrapContentLinearLayoutManager(this@ChannelDetailFragmentV2.context)
            addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
            val searchAdapter = BigCardAdapter(this@ChannelDetailFragmentV2.context, rvSearchResult, ArrayList<Card>(), "channel_detail_screen_type", PresentationUtility.getOrgPrimaryColorString(this@ChannelDetailFragmentV2.context, user?.organizationId ?: 0), user, organization, false)
            bigCardAdapter = searchAdapter
            searchAdapter.setBigCardListener(mSearchAdapterListener)
            adapter = bigCardAdapter
            (rvSearchResult?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }
    }

    /**
     * Rebuilds the chips only after the query has changed. The order is type, posted_by, sources,
     * then year; the first three appear only when their aggregation list is non-empty, and year is
     * always added. Aggregations holding only author_id give posted_by followed by year.
     */
    private fun buildFilters() {
        if (isFiltersDirty) {
            activeFilters.clear()
            if (isNotEmpty(searchAggregations?.get("standard_type"))) {
                activeFilters.add(createFilterOption("type", mStandardTypesLabel))
            }
            if (isNotEmpty(searchAggregations?.get("author_id"))) {
                activeFilters.add(createFilterOption("posted_by", mPostedByLabel))
            }
            if (isNotEmpty(searchAggregations?.get("source_display_name"))) {
                activeFilters.add(createFilterOption("sources", mSourcesLabel))
            }
            activeFilters.add(createFilterOption("year", mYearLabel))
            filterAdapter?.setFilters(activeFilters)
            isFiltersDirty = false
        }
    }

    /**
     * Binds the loaded channel: applies the tints, loads the image and its blurred copy and styles
     * the follow button, then rebuilds the carousel adapter and binds the header, curators and
     * bell. It runs in onCreateView with the channel from newInstance and again from showChannel;
     * with no channel it does nothing.
     */
    private fun bindChannel() {
        channel?.let {
            progressBar.indeterminateDrawable.setColorFilter(themeColor, PorterDuff.Mode.SRC_ATOP)
            val imageUrl = ImageUtil.getChannelProfileImageUrl(it)
            ImageUtil.getInstance().loadImage(context, imageUrl, mIvChannelImage, false, user)
            ImageUtil.getInstance().loadBlurredImageWithFallback(context,
                imageUrl,
                mIvChannelImageBlur,
                user,
                mDrawableCustomPlaceHolder)
            val followButtonDrawable = mFollowButton.background
            val tvFollowDrawable = if (followButtonDrawable is GradientDrawable) followButtonDrawable else null
            tvFollowDrawable?.setColor(themeColor)
            tvFollowDrawable?.setStroke(1, themeColor)
            tvFollowDrawable?.cornerRadius = mDimen8Dp
            searchDrawable.mutate()
            mTvEmptyViewTitle.text = mEmptyViewMessage
            emptyViewContainer.setBackgroundColor(mBackgroundColor)
            mGroupFollowersCountLabel.visibility = if (hasFetchedChannel) View.GONE else View.VISIBLE
            mTvClearFilter.setTextColor(themeColor)
            // Each call creates a new carousel adapter, which is why showChannel afterwards hands
            // it the placeholder list through updateCardAdapter.
            setupChannelCards()
            bindHeader()
            setupCurators()
            updateNotificationBell(it)
        }
    }


    companion object {
        private const val DEFAULT_CAROUSEL_ID = -1
    }

    /**
     * Collects the options for the more menu. A follower gets the language toggle, unfollow when
     * not a curator, edit when a curator, and curate when isCurateOnlyAccessible is true; a
     * non-follower gets only the language toggle. When the list ends up empty, for example with
     * multilingual content off and no follow, no sheet opens.
     */
    private fun buildChannelOptions() {
        val channelOptions = arrayListOf<Int>()
        channel?.let {
            if (it.following) {
                addLanguageOption(channelOptions)
                if (channel?.following == true && !isCurrentUserCurator()) channelOptions.add(R.string.unfollow_channel_text)
                if (isCurrentUserCurator()) channelOptions.add(R.string.edit_channel)
                if (isCurateOnlyAccessible()) channelOptions.add(R.string.curate_content_label)
            } else addLanguageOption(channelOptions)
        }
        if (channelOptions.size > 0) showChannelOptionsBottomSheet(channelOptions)
    }
    /**
     * Builds a fresh bottom sheet listing the option labels on each call; any selection is handled
     * first, and then the sheet is dismissed.
     */
    private fun showChannelOptionsBottomSheet(itemList: List<Int>) {
        context?.let { curContext ->
            bottomSheetDialog = BottomSheetDialog(curContext, R.style.MLPBottomSheetDialog)
            val rootView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)
            bottomSheetDialog?.setContentView(rootView)
            val parentLayoutId = bottomSheetDialog?.window?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            parentLayoutId?.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner)
            val adapter = ChannelDetailBottomSheetAdapter(context, itemList)
            adapter.setListener(object : ChannelDetailBottomSheetAdapter.ChannelDetailBottomSheetAdapterListener {
                override fun onLabelSelected(label: Int?) {
                    when(label) {
                        R.string.curate_content_label -> {
                            channel?.let {
                                CardNavigator.openCurateChannelContent(context, it.id ?: 0)
                            }
                        }
                        R.string.edit_channel -> BaseNavigator.navigateToCreateChannelByFeatureFlag(context, "update", channel, user)
                        R.string.unfollow_channel_text -> showUnfollowConfirmDialog()
                        // addLanguageOption offers enable-all while allLanguagesEnabled is true,
                        // so choosing preferred here makes the next sheet offer all, and choosing
                        // all makes it offer preferred. multilingualAllowed feeds
                        // checkMultilingualEnabled for the reload.
                        R.string.enable_preferred_language_label -> {
                            // Both language choices reset the page index to 0 before reloading.
                            // They differ in the initialLoad and language flags they set.
                            pageOffset = 0
                            initialLoad = true
                            multilingualAllowed = true
                            allLanguagesEnabled = true
                            reloadChannel()
                        }
                        R.string.enable_all_language_label -> {
                            pageOffset = 0
                            initialLoad = false
                            multilingualAllowed = false
                            allLanguagesEnabled = false
                            reloadChannel()
                        }
                    }
                    bottomSheetDialog?.dismiss()
                }
            })

            val contentRecyclerView = rootView.findViewById<RecyclerView>(R.id.bottom_sheet_rv)
            contentRecyclerView.layoutManager = LinearLayoutManager(context)
            contentRecyclerView.adapter = adapter
            contentRecyclerView.setPadding(0, mDimen8Dp.toInt(), 0, 0)
            bottomSheetDialog?.show()
        }
    }

    /**
     * Posts an UpdateCardEvent for a non-null card on the default bus.
     */
    private fun postCardUpdateEvent(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = card
            event.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(event)
        }
    }

    private var bottomSheetTabDialogue: SearchV3BottomSheetTabDialogue? = null

    /**
     * Decides which language option addLanguageOption offers; the options sheet toggles it.
     */
    private var allLanguagesEnabled = true
    /**
     * loads all featured cards of all content types for current channel
     */

    private fun fetchChannelCards(channel: Channel?) {
        // Requests up to 10 featured cards from offset 0 with type Channel; addCards treats a
        // response of type Channel as the featured list.
        channel?.let { curChannel ->
            channelDetailPresenter.loadFeaturedCards(curChannel.id, "Channel", 10, 0, checkMultilingualEnabled())
        }
    }

    private fun showSnackBar() {
        SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, context, user?.id ?: 0)
    }

    /**
     * Adds nothing when multilingual content is off for this user.
     */
    private fun addLanguageOption(args: MutableList<Int>) {
        if (LaunchDarklyManager.isMultilingualContentEnabled(context, user)) {
            if (allLanguagesEnabled) {
                args.add(R.string.enable_all_language_label)
            } else {
                args.add(R.string.enable_preferred_language_label)
            }
        }
    }

    /**
     * Shows a single OK button that only dismisses the dialog.
     */
    private fun showNotificationBellDialog(notificationBellMessage: String) {
        DialogBuilderUtil.showAlertDialog(context, mChannelSuccessTitle, notificationBellMessage, okText, null, DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }, null, true, user?.organizationId ?: 0)
    }

    /**
     * Only sends a content analytics event. With no channel, the id string is the text null,
     * because calling toString on null in Kotlin gives that text.
     */
    private fun loadChannelDetails() {
        channelDetailPresenter.trackContentAnalytics(channel?.id.toString(), "Channel")
    }

    /**
     * Hands the placeholder rows to the current carousel adapter.
     */
    private fun updateCardAdapter() {
        channelCardAdapter?.addCards(channelCards)
    }

    /**
     * Only the positive button sends the unfollow; both buttons dismiss the dialog.
     */
    private fun showUnfollowConfirmDialog() {
        context?.let {
            DialogBuilderUtil.showAlertDialog(it, mUnFollowDialogTitle, mUnFollowDialogMessage, mUnFollowDialogPositiveButtonText, mUnFollowDialogNegativeButtonText,
                    DialogInterface.OnClickListener { originalDialog, index ->
                        if (index == DialogInterface.BUTTON_POSITIVE) requestFollowChange(false)
                        originalDialog.dismiss()
                    }, DialogInterface.OnClickListener { originalDialog, index ->
                originalDialog.dismiss()
            }, true, user?.organizationId ?: 0)
        }
    }

    /**
     * Clears every search filter list and chip selection and hides the clear button; it does not
     * start a search.
     */
    private fun resetFilters() {
        mTvClearFilter.visibility = View.GONE
        filterAdapter?.clearSelections()
        contentTypeFilters.clear()
        postedByFilters.clear()
        cardIds.clear()
        selectedDates.clear()
        selectedAuthors.clear()
        endDates.clear()
    }

    /**
     * Replaces the results with the empty panel and its looping animation. The chip container
     * stays visible when didFilterApply is true, so a filter that emptied the results can still be
     * changed.
     */
    private fun showNoSearchResults(didFilterApply: Boolean) {
        tvSearchResultCount.visibility = View.GONE
        rvSearchResult.visibility = View.GONE
        mClHorizontalFilterContainer.visibility = if (didFilterApply) View.VISIBLE else View.GONE
        emptyResultContainer.visibility = View.VISIBLE
        mTvEmptyResultMessage.text = HtmlUtils.fromHtml(String.format(mNoSearchResultFoundMessage, buildSearchQueryHtml()))
        mEmptyResultIcon.setAnimation(R.raw.no_search)
        mEmptyResultIcon.loop(true)
        mEmptyResultIcon.playAnimation()
    }

    private fun showEmptyView() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    /**
     * Opens the option sheet for a chip, with options from getFiltersForType; the choices come
     * back to mHorizontalFilterBottomSheetDialogListener. Exceptions are logged only when
     * EdDataConstant.enableFlag is set.
     */
    private fun showHorizontalFilterOptionsBottomSheet(filterType: SearchV3Filter?) {
        try {
            val dialogue = SearchV3BottomSheetTabDialogue(context, filterType,
                    getFiltersForType(filterType?.contentType), user, false, "channel_detail_screen_type")
            bottomSheetTabDialogue = dialogue
            dialogue.setListenerAndFilter(mHorizontalFilterBottomSheetDialogListener, null)
            bottomSheetTabDialogue?.showBottomSheetDialog()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + e.message)
            }
        }
    }

    /**
     * Shows the given users in a bottom sheet fragment whose source screen is carouselId; a null
     * list does nothing.
     */
    private fun showCuratorsBottomSheet(users: ArrayList<User>?) {
        users?.let { curUsers ->
            val fragment = CardDetailGroupChannelBottomSheetFragment<User>()
            val bundle = Bundle()
            bundle.putString("card_detail_bottom_sheet_type", PresentationUtility.resolveRelativeUrl(mStringCuratorLabel))
            fragment.arguments = bundle
            fragment.attachListener(object : CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                override fun getUser(): User? {
                    return user
                }

                override fun getItems(): List<User> {
                    return curUsers
                }

                override fun getSourceScreen(): String? {
                    return carouselId
                }
            })
            fragment.show(parentFragmentManager, fragment.tag)
        }
    }

   /**
    * Adds a row with id -1 for each built-in type whose count is above 0, so a channel with only
    * courses gets one row.
    */
   private fun addContentCountCards(channel: Channel?) {
        channel?.let { curChannel ->
            if (curChannel.smartbitesCount > 0) {
                addPlaceholderCard(channelCards, mSmartCardsStr, "smartbite", false, curChannel.smartbitesCount, -1)
            }

            if (curChannel.publishedPathwaysCount > 0) {
                addPlaceholderCard(channelCards, mPathwayStr, "pathways", false, curChannel.publishedPathwaysCount, -1)
            }

            if (curChannel.publishedJourneysCount > 0) {
                addPlaceholderCard(channelCards, mJourneyLabel, "journey", false, curChannel.publishedJourneysCount, -1)
            }

            if (curChannel.videoStreamsCount > 0) {
                addPlaceholderCard(channelCards, mLiveStreamStr, "videos", false, curChannel.videoStreamsCount, -1)
            }

            if (curChannel.coursesCount > 0) {
                addPlaceholderCard(channelCards, mCoursesStr, "courses", false, curChannel.coursesCount, -1)
            }
        }
    }

    /**
     * add the placeholder card to the card list
     */
    private fun addPlaceholderCard(collectionList: MutableList<ChannelCard>?, label: String?, type: String,
                                   isCustomCarousel: Boolean, count: Int, id: Int) {
        // A placeholder starts with isLoading true until its carousel response fills it; built-in
        // rows use id -1 and custom rows use their config id.
        val card = ChannelCard()
        card.id = id
        card.type = type
        card.isCustomCarousel = isCustomCarousel
        card.isLoading = true
        card.count = count
        card.label = label
        collectionList?.add(card)
    }

    /**
     * Year filter options, five in all: last 30 days, last 90 days, then the current year Y from
     * the device clock, Y-1 and Y-2. setDateFilters turns the chosen ones into date ranges.
     */
    private fun buildYearFilterAggregates(): List<SearchChannelCardAgg> {
        val yearFilters: MutableList<SearchChannelCardAgg> = ArrayList()
        val filterLast30Days = SearchChannelCardAgg()
        filterLast30Days.displayName = mLast30DaysLabel
        yearFilters.add(filterLast30Days)
        val filterLast90Days = SearchChannelCardAgg()
        filterLast90Days.displayName = mLast90DaysLabel
        yearFilters.add(filterLast90Days)
        val calFilter = Calendar.getInstance()
        calFilter.timeInMillis = System.currentTimeMillis()
        val filterYear = calFilter[Calendar.YEAR]
        var filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = filterYear.toString()
        yearFilters.add(filterYearAgg)
        filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = (filterYear - 1).toString()
        yearFilters.add(filterYearAgg)
        filterYearAgg = SearchChannelCardAgg()
        filterYearAgg.displayName = (filterYear - 2).toString()
        yearFilters.add(filterYearAgg)
        return yearFilters
    }

    /**
     * Called from onPause: empties the search list view and redraws it.
     */
    private fun refreshCardList() {
        rvSearchResult.clearCards()
        rvSearchResult.adapter?.notifyDataSetChanged()

    }

    /**
     * Adds all five built-in rows even when a count is 0, then a row for each visible custom
     * carousel that has a label.
     */
    private fun addAllChannelCards(channel: Channel?) {
        channel?.let { curChannel ->
            addPlaceholderCard(channelCards, mSmartCardsStr, "smartbite", false, curChannel.smartbitesCount, -1)
            addPlaceholderCard(channelCards, mPathwayStr, "pathways", false, curChannel.publishedPathwaysCount, -1)
            addPlaceholderCard(channelCards, mJourneyLabel, "journey", false, curChannel.publishedJourneysCount, -1)
            addPlaceholderCard(channelCards, mLiveStreamStr, "videos", false, curChannel.videoStreamsCount, -1)
            addPlaceholderCard(channelCards, mCoursesStr, "courses", false, curChannel.coursesCount, -1)
            if (isNotNull(curChannel.carousels) && curChannel.carousels.size > 0) {
                for (config: OrgLabelMenuConfig in curChannel.carousels) {
                    if (isNotNull(config.defaultLabel) && config.visible && config.customCarousel) {
                        addPlaceholderCard(channelCards, config.defaultLabel, "custom_carousel", true, 0, config.id.toInt())
                    }
                }
            }
        }
    }

    /**
     * The bell shows only for a followed channel that is either not followed through a team or is
     * subscribed through a team. A team subscription shows the active bell, disabled; a direct
     * subscription shows it active and clickable; otherwise the plain bell shows, clickable. A
     * channel followed through a team but not subscribed through it hides the bell.
     */
    private fun updateNotificationBell(channel: Channel?) {
        channel?.let {
            if (it.following && (!it.isFollowsViaTeam || it.isSubscribedViaTeam)) {
                when {
                    it.isSubscribedViaTeam -> {
                        channelNotificationImageView.visibility = View.VISIBLE
                        ActionBarUtil.setDrawableTint(getContext(), mActiveNotifcationDrawable, user?.organizationId ?: 0)
                        channelNotificationImageView.setImageDrawable(mActiveNotifcationDrawable)
                        channelNotificationImageView.isEnabled = false
                        channelNotificationImageView.isClickable = false
                    }
                    it.isSubscribed -> {
                        ActionBarUtil.setDrawableTint(getContext(), mActiveNotifcationDrawable, user?.organizationId ?: 0)
                        channelNotificationImageView.setImageDrawable(mActiveNotifcationDrawable)
                        channelNotificationImageView.visibility = View.VISIBLE
                        channelNotificationImageView.isEnabled = true
                        channelNotificationImageView.isClickable = true
                    }
                    else -> {
                        channelNotificationImageView.setImageResource(R.drawable.ic_notification)
                        channelNotificationImageView.visibility = View.VISIBLE
                        channelNotificationImageView.isEnabled = true
                        channelNotificationImageView.isClickable = true
                    }
                }
            } else channelNotificationImageView.visibility = View.GONE
        }
    }

    // updates the single card in cache
    private fun updateCardInCacheFor(card: Card?) {
        // Refreshes the cached card through the session manager, with UpdateCardInCacheSubscriber
        // taking the result; null cards are ignored.
        if (card != null) {
            sessionManager?.fetchCardProgress(UpdateCardInCacheSubscriber(), card, user?.uid ?: 0);
        }
    }
    /**
     * False after all languages are chosen; checkMultilingualEnabled requires it to be true along
     * with the feature flag.
     */
    private var multilingualAllowed = true
    /**
     * Styles the action view: searchable info from the activity, the hint, full width, the hint
     * colour on text and icons, a 50-character input limit and no voice button. It needs
     * searchView to be set first, as onCreateOptionsMenu does.
     */
    private fun setupSearchView() {
        val searchManager = context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
        if (searchManager != null) {
            if (searchView != null) {
                searchView!!.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            }
        }
        if (searchView != null) {
            searchView!!.queryHint = mSearchLabel
            searchView!!.setIconifiedByDefault(false)
            searchView!!.maxWidth = Int.MAX_VALUE
            searchView!!.background = mSearchViewBackgroundDrawable
            val txtView =
                searchView!!.findViewById<View>(R.id.search_src_text) as? AutoCompleteTextView
            txtView?.setHintTextColor(mSearchViewHintColor)
            txtView?.setTextColor(mSearchViewHintColor)
            txtView?.filters = arrayOf(InputFilter.LengthFilter(50))
            var searchImage = searchView!!.findViewById<ImageView>(R.id.search_mag_icon)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_close_btn)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_button)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            var linearLayout = searchView!!.findViewById<LinearLayout>(R.id.submit_area)
            linearLayout?.background = null
            searchImage = searchView!!.findViewById(R.id.search_go_btn)
            searchImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
            searchImage = searchView!!.findViewById(R.id.search_voice_btn)
            searchImage?.visibility = View.GONE
            searchView!!.setBackground(mSearchViewBackgroundDrawable)
        }
    }

    /**
     * Puts the screen in its results state: hides the empty panel, shows the list, count and
     * chips, raises the chips and flattens the host toolbar.
     */
    private fun showChannelContent() {
        emptyResultContainer.visibility = View.GONE
        rvSearchResult.visibility = View.VISIBLE
        tvSearchResultCount.visibility = View.VISIBLE
        mClHorizontalFilterContainer.visibility = View.VISIBLE
        mClHorizontalFilterContainer.elevation = mToolbarElevation
        val toolbar = if (listener != null) listener!!.getToolbar() else null
        toolbar?.elevation = 0f
    }

    /**
     * The clear button shows when any of the four filters that hasAnySelectedFilters checks holds
     * a value.
     */
    private fun updateEmptyState() {
        mTvClearFilter.visibility =
            if (contentTypeFilters.size <= 0 && cardIds.size <= 0 && selectedDates.size <= 0 && selectedAuthors.size <= 0) View.GONE else View.VISIBLE
    }

    /**
     * Posts the updated channel on the default bus.
     */
    private fun publishChannelUpdate(channel: Channel?) {
        if (channel != null) {
            val updateChannel = UpdateChannel()
            updateChannel.channel = channel
            EventBus.getDefault().post(updateChannel)
        }
    }

    /**
     * For a channel that does not allow follows, shows a dialog whose OK button dismisses it and
     * finishes the host activity.
     */
    private fun showFollowRequiredDialog(channel: Channel?) {
        if (channel != null) {
            if (!channel.allowFollow) {
                val comingSoonMessage = String.format(mChannelComingSoonErrorMessage, channel.label)
                DialogBuilderUtil.showSpannedAlertDialog(
                    context,
                    mChannelComingSoonMessage,
                    HtmlUtils.fromHtml(comingSoonMessage),
                    okText,
                    null,
                    { dialog, which -> dismissAndFinish(dialog, which) },
                    null,
                    false,
                    if (user != null) user!!.organizationId else 0
                )
            }
        }
    }

    /**
     * Refreshes the curators in the existing adapter without creating one, so setupCurators must
     * already have run through bindChannel.
     */
    private fun showCurators(channel: Channel) {
        if (OrganizationUtil.isOktaEnabled(organization)) {
            bindCurators(channel)
            val curatorList: List<User>? = channel.curators
            if (curatorList != null) {
                if (curatorsAdapter != null) {
                    curatorsAdapter!!.updateMembers(curatorList.toMutableList(), curatorList.size)
                }
            }
        } else {
            groupCuratorList.visibility = View.GONE
        }
    }

    /**
     * Scrolls the results to the card only when cardFocusRequested is true.
     */
    private fun applyPendingCardFocus(cardId: String?) {
        if (cardFocusRequested) {
            scrollToCard(cardId)
        }
    }

    /**
     * context is the host activity here, so the cast holds once onCreateView has run.
     */
    @Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
    private fun dismissAndFinish(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        (context as Activity).finish()
    }

    /**
     * Once the featured list has arrived, sets isFeatured on each card whose id appears among the
     * first adapter row's cards. It compares every pair, sets featuredApplied even when nothing
     * matched, and returns the same list.
     */
    private fun markFeaturedCards(cardList: List<Card>?): List<Card>? {
        if (featuredEnabled) {
            if (cardList != null) {
                val featuredCards: List<Card>? =
                    if (channelCardAdapter != null) channelCardAdapter!!.channelCards?.getOrNull(0)?.cardList else null
                if (featuredCards != null) {
                    for (i in featuredCards.indices) {
                        for (j in cardList.indices) {
                            if (featuredCards[i].id == cardList[j].id) {
                                cardList[j].isFeatured = true
                            }
                        }
                    }
                }
            }
            featuredApplied = true
        }
        return cardList
    }

    private fun scrollToCard(cardId: String?) {
        rvSearchResult.scrollToCard(cardId)
    }

    /**
     * When the responding carousel id equals the deep link's structureId, opens insights for the
     * first placeholder row whose id matches it. Any exception is swallowed, and logged only when
     * the debug flag is on.
     */
    private fun handleDeepLink(carouselsId: String?) {
        try {
            // found the carousel
            if (carouselsId != null && carouselsId.equals(
                    deepLinkPayload?.structureId,
                    ignoreCase = true
                )
            ) {
                // check card with the id
                val cards = channelCards
                if (cards != null) {
                    for (card in cards) {
                        if (deepLinkPayload?.structureId?.equals(
                                card.id.toString(), ignoreCase = true
                            ) == true
                        ) {
                            // card found
                            BaseNavigator.navigateToInsights(
                                context,
                                false,
                                card.id.toString(),
                                card.label,
                                "me",
                                "carouselcard",
                                user?.id ?: 0,
                                card.label,
                                false
                            )
                            break
                        }
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in handleDeepLinkWorkflow ==>> %s ", e.message)
            }
        }
    }

    /**
     * Applies the featured list once. In each row not of type Channel, it marks the first card
     * matching each featured id, then pushes every non-null row back to the adapter. Nothing runs
     * for an empty list or after featuredApplied is set.
     */
    private fun applyFeaturedCardList(featuredCardList: List<Card>?) {
        if (isNotNullOrEmpty(featuredCardList) && !featuredApplied) {
            val channelCards = channelCardAdapter?.channelCards
            if (channelCards != null) {
                for (main in channelCards) {
                    if (!"Channel".equals(main?.type, ignoreCase = true)) {
                        val cardList = main?.cardList
                        if (featuredCardList != null) {
                            for (feat in featuredCardList) {
                                if (cardList == null) continue
                                for (card in cardList) {
                                    if (card.id == feat.id) {
                                        card.isFeatured = true
                                        break
                                    }
                                }
                            }
                        }
                    }
                    if (main == null) {
                        continue
                    }
                    channelCardAdapter?.updateChannelCard(main)
                }
            }
            featuredApplied = true // Flag to prevent re-applying
        }
    }

    /**
     * The message follows channel.following, which onFollowRequestResult has just updated: the
     * following message after a follow, the unfollowed message after an unfollow. A channel
     * without label text uses an empty name, and with no channel the body is empty.
     */
    private fun showFollowConfirmDialog(channel: Channel?) {
        var msg = ""
        val name = if (PresentationUtility.hasText(channel?.label)) channel?.label else ""
        if (channel != null) {
            msg = if (channel.following) {
                String.format(mChannelFollowingMessage, name)
            } else {
                String.format(mChannelUnFollowedMessage, name)
            }
        }
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            mChannelSuccessTitle,
            HtmlUtils.fromHtml(msg),
            okText,
            null,
            { dialog, which -> dismissDialog(dialog, which) },
            null,
            true,
            0
        )
    }

    /**
     * carouselCardCount is the placeholder count plus one for the featured list. When the
     * responses reach that number and the adapter has no rows, the empty view shows; otherwise it
     * is hidden. With 3 placeholders, the check fires on the fourth response.
     */
    private fun updateResultsState() {
        if (carouselUpdateCount == carouselCardCount) {
            if (channelCardAdapter != null && channelCardAdapter?.channelCards?.isEmpty() == true) {
                showEmptyView()
                return
            }
        }
        hideFilterBar()
    }

    /**
     * Handles video stream cards from search. No connection shows the offline message and upcoming
     * shows the scheduled message. Past opens only with an HLS recording and a host, and otherwise
     * shows the recording error. Live opens through the host. Any other status, including none,
     * shows the generic stream error.
     */
    private fun onCardClicked(card: Card?) {
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(mNoInternetConnectionMsg)
        } else {
            val videoStatus = card?.videoStream?.status
            if ("upcoming".equals(videoStatus, ignoreCase = true)) {
                showMessage(mNotificationVideoStreamScheduledStream)
            } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
                if (card != null) {
                    val recording = card.videoStream?.recording
                    if (recording != null && recording.hlsLocation != null) {
                        if (listener != null) {
                            listener!!.openVideoStream(card)
                            return
                        }
                    }
                }
                showMessage(mVideoStreamResourceRecordingErrorMessage)
            } else {
                val status = card?.videoStream?.status
                if ("live".equals(status, ignoreCase = true)) {
                    if (listener != null) {
                        listener!!.openVideoStream(card)
                    }
                } else {
                    showMessage(mVideoStreamErrorMessage)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER", "UNUSED_ANONYMOUS_PARAMETER")
    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * With no channel, both the more item and the follow button hide. A follower sees the more
     * item and no follow button. A non-follower sees the follow button, and sees the more item
     * only when multilingual content is on, since the language toggle is then its only option.
     */
    private fun updateMenuVisibility() {
        if (channel == null) {
            moreMenuItem?.isVisible = false
            mGroupFollowButton.visibility = View.GONE
            return
        }

        if (channel!!.following) {
            moreMenuItem?.isVisible = true
            mGroupFollowButton.visibility = View.GONE
        } else {
            moreMenuItem?.isVisible = LaunchDarklyManager.isMultilingualContentEnabled(context, user)
            mGroupFollowButton.visibility = View.VISIBLE
        }
    }

    /**
     * Turns aggregation entries into chip options. The display name becomes the content type
     * through resolveRelativeUrl, and the label replaces underscores with spaces and capitalises
     * each word, so video_stream becomes Video Stream. A null list gives an empty list.
     */
    private fun getFilterOptionList(optionList: List<SearchChannelCardAgg>?): List<SearchV3Filter> {
        val filters: MutableList<SearchV3Filter> = ArrayList()

        if (optionList != null) {
            for (agg in optionList) {
                val filter = SearchV3Filter()
                filter.id = agg.id
                filter.contentType = PresentationUtility.resolveRelativeUrl(agg.displayName)
                filter.labelName = agg.displayName
                    ?.replace("_", " ")
                    ?.split(" ")
                    ?.joinToString(" ") { word ->
                        word.replaceFirstChar { it.uppercaseChar() }
                    }
                filter.type = agg.type
                filter.count = agg.count
                filters.add(filter)
            }
        }

        return filters
    }

    /**
     * Options for the opened chip: type, posted_by and sources come from the matching search
     * aggregations, year from buildYearFilterAggregates, and any other type gets none.
     */
    private fun getFiltersForType(type: String?): List<SearchV3Filter> {
        return when (type) {
            "type" -> getFilterOptionList(searchAggregations?.get("standard_type"))
            "posted_by" -> getFilterOptionList(searchAggregations?.get("author_id"))
            "sources" -> getFilterOptionList(searchAggregations?.get("source_display_name"))
            "year" -> getFilterOptionList(buildYearFilterAggregates())
            else -> ArrayList()
        }
    }

    /**
     * Hides the empty channel view when it is showing.
     */
    private fun hideFilterBar() {
        if (emptyViewContainer.visibility == View.VISIBLE) {
            emptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Wraps the escaped query in bold with quotes; a null query is rendered as the text null.
     */
    private fun buildSearchQueryHtml(): String {
        return "<b>&apos;" + HtmlUtils.escapeHtml(searchQuery.toString()) + "&apos;</b>"
    }

    /**
     * getComponent has to return a component; otherwise the presenter is never injected and
     * reading it on the next line throws. Injection runs before the presenter is given this view.
     */
    private fun injectDependencies() {
        val component: ChannelDetailComponentV2? = getComponent(
            ChannelDetailComponentV2::class.java
        )
        if (component != null) component.inject(this)
        channelDetailPresenter.setView(this)
    }

    /**
     * Builds an unselected chip option for a filter type.
     */
    private fun createFilterOption(contentType: String, labelName: String): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.apply {
            this.contentType = contentType
            this.labelName = labelName
            this.isSelected = false
            this.isFilterOption = true // mark this as a filter option
        }
        return filter
    }

    /**
     * True for a curate-only channel that is open and followed, or a curate-only channel where the
     * user is a curator; false when no channel is loaded.
     */
    private fun isCurateOnlyAccessible(): Boolean {
        val currentChannel = channel ?: return false

        val isOpen = currentChannel.isOpen
        val isCurateOnly = currentChannel.curateOnly
        val isFollowing = currentChannel.following

        return (isCurateOnly && isFollowing && isOpen) || (isCurateOnly && isCurrentUserCurator())
    }

    /**
     * Only these four lists count, so a value held only in postedByFilters or endDates does not
     * mark filters as applied.
     */
    private fun hasAnySelectedFilters(): Boolean {
        return contentTypeFilters.size > 0 || cardIds.size > 0 || selectedDates.size > 0 || selectedAuthors.size > 0
    }

    private fun checkMultilingualEnabled(): Boolean {
        return LaunchDarklyManager.isMultilingualContentEnabled(context, user) && multilingualAllowed
    }

    /**
     * True when any carousel config's default label matches Channel.CARD_TYPE_SMARTCARD, ignoring
     * case.
     */
    private fun hasSmartCardCarousel(carousels: List<OrgLabelMenuConfig>): Boolean {
        return carousels.any {
            Channel.CARD_TYPE_SMARTCARD.equals(
                it.defaultLabel,
                ignoreCase = true
            )
        }
    }

    /**
     * The presenter is lateinit and injected in onActivityCreated; this check guards calls that
     * may run before that.
     */
    private fun hasPresenter(): Boolean {
        return this::channelDetailPresenter.isInitialized
    }

    /**
     * Resets the response counter, then asks for channel info by the loaded channel's id, falling
     * back to channelId. Offline, it shows the snack bar and stops the swipe indicator.
     */
    private fun refreshChannelDetail() {
        if (SystemUtil.hasInternetConnection(context)) {
            carouselUpdateCount = 0
            channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
            loadChannelDetails()
        } else {
            showSnackBar()
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Generic function to fetch cards by type for a channel.
     *
     * @param channel The channel object.
     * @param type    The card type (e.g., "media", "journey", "pack").
     */
    private fun loadCardsByType(channel: Channel?, type: String) {
        // Maps a type to card types and states. media maps to the types from
        // CardTypeUtil.getPollMediaCardTypes. video_stream, journey and pack map to published
        // content, with pack also taking pack_draft. course maps to scorm and course with no state
        // filter. Any other type maps to itself. journey is matched case-sensitively and the
        // others ignoring case, and each request asks for 10 cards from 0.
        if (channel != null) {
            val cardTypes = ArrayList<String>()
            val states = ArrayList<String>()
            if ("media".equals(type, ignoreCase = true)) {
                cardTypes.addAll(CardTypeUtil.getPollMediaCardTypes())
            } else if ("video_stream".equals(type, ignoreCase = true)) {
                cardTypes.add("video_stream")
                states.add("published")
            } else if ("journey" == type) {
                cardTypes.add("journey")
                states.add("published")
            } else if ("pack".equals(type, ignoreCase = true)) {
                cardTypes.add("pack_draft")
                cardTypes.add("pack")
                states.add("published")
            } else if ("course".equals(type, ignoreCase = true)) {
                cardTypes.add("scorm")
                cardTypes.add("course")
            } else {
                cardTypes.add(type)
            }

            channelDetailPresenter.loadChannelCards(
                channel.id,
                cardTypes,
                states,
                10,
                0,
                type,
                checkMultilingualEnabled()
            )
        }
    }

    /**
     * Clears the results and requests page one; the progress bar shows unless the call comes from
     * pull-to-refresh.
     */
    private fun updateLoadingState(isPullToRefresh: Boolean) {
        resetAdapters()

        progressBar.visibility = if (isPullToRefresh) View.GONE else View.VISIBLE
        loadCards()
    }

    /**
     * Loads specific channel carousels based on the channel card type (e.g., smartbite, journey, videos).
     *
     * @param channel The channel object containing carousel information.
     */
    private fun loadChannelCarousels(channel: Channel?) {
        try {
            // One more than the placeholder count, for the featured request that is sent next.
            carouselCardCount = (if (channelCards == null) 0 else (channelCards?.size ?: 0)) + 1
            fetchChannelCards(channel)

            // Each row is walked on an io scheduler, so the presenter calls start off the main
            // thread, and errors are ignored. Custom rows with an id other than -1 load by
            // carousel id, and built-in rows map back to server types, for example videos to
            // video_stream.
            Observable.from(channelCards)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(object : Subscriber<ChannelCard?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(channelCard: ChannelCard?) {
                        if (channelCard != null) {
                            if (channelCard.isCustomCarousel && channelCard.id != -1) {
                                channelDetailPresenter.loadCustomCarousels(
                                    channelCard.id.toString(),
                                    user?.id ?: 0,
                                    user?.uid ?: 0,
                                    10,
                                    0,
                                    checkMultilingualEnabled()
                                )
                            } else if (channelCard.type != null) {

                                when (channelCard.type) {
                                    "smartbite" -> loadCardsByType(channel, "media")
                                    "videos" -> loadCardsByType(channel, "video_stream")
                                    "courses" -> loadCardsByType(channel, "course")
                                    "pathways" -> loadCardsByType(channel, "pack")
                                    "journey" -> loadCardsByType(channel, "journey")
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            Timber.e("Exception inside loadChannelCarousels() " + e.message)
        }
    }

    /**
     * Sends the delete with an empty id when the card is null, and with uid 0 when there is no
     * user.
     */
    private fun deleteCardConfirmed(
        card: Card?,
        message: String?,
        dialog: DialogInterface,
        which: Int
    ) {
        channelDetailPresenter.deleteCard(card?.id ?: "", user?.uid ?: 0, message)
    }

    private fun dismissDialogOnClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun dismissDialogOnCancel(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Expanding hides the search item and enters search mode. Collapsing restores the channel
     * view, clears the presenter's search cards and the filters, and leaves search mode.
     */
    private fun setSearchMenuListener(searchMenuItem: MenuItem?) {
        if (searchMenuItem != null) {
            searchMenuItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(expandedItem: MenuItem): Boolean {
                    menuItem?.isVisible = false
                    isSearchActive = true
                    return true
                }

                override fun onMenuItemActionCollapse(collapsedItem: MenuItem): Boolean {
                    menuItem?.isVisible = channel?.following ?: false
                    mClSearchResultContainer.setVisibility(View.GONE)
                    mNestedScrollView.setVisibility(View.VISIBLE)
                    progressBar.setVisibility(View.GONE)
                    if (hasPresenter()) {
                        channelDetailPresenter.clearSearchChannelCards()
                    }
                    resetFilters()
                    isSearchActive = false
                    return true
                }
            })
        }
    }

    /**
     * Follows or unfollows the loaded channel; with no channel loaded, only the generic error
     * shows.
     */
    private fun requestFollowChange(isFollowingRequest: Boolean) {
        val currentChannel = channel
        if (currentChannel != null) {
            val channelId = currentChannel.id
            channelDetailPresenter.followOrUnfollowChannel(
                channelId,
                isFollowingRequest,
                user?.uid ?: 0
            )
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Search submit handler. Both callbacks return false, which leaves the SearchView's default
     * handling in place.
     */
    private fun setupSearchView(searchView: SearchView?) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Compare against the previous query before it is overwritten.
                        // A first search, where searchQuery is still null, also marks the filters
                        // dirty.
                        if (!searchQuery.equals(query)) {
                            isFiltersDirty = true
                        }
                        searchQuery = query
                        // The results are reset only when the presenter is injected and a channel
                        // is loaded; otherwise the query is just stored.
                        if (hasPresenter() && isNotNull(searchQuery) && isNotNull(channel)) {
                            mNestedScrollView.setVisibility(View.GONE)
                            tvSearchResultCount.setVisibility(View.GONE)
                            progressBar.setVisibility(View.VISIBLE)
                            emptyResultContainer.setVisibility(View.GONE)
                            resetFilters()
                            updateLoadingState(false)
                        }
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception Caught ==>> " + e.message)
                }
            }
        }
    }

    /**
     * Replaces the content types with lowercased copies, and also clears postedByFilters.
     */
    private fun setSelectedCardTypes(selectedOptionList: List<String>) {
        contentTypeFilters.clear()
        postedByFilters.clear()
        for (selectedOption in selectedOptionList) {
            contentTypeFilters.add(selectedOption.lowercase(Locale.getDefault()))
        }
    }

    /**
     * Turns each selected option into a start date and an end date stored at the same index. The
     * 30-day and 90-day labels give a range ending today; any other option is treated as a year Y
     * and gives 1/1/Y to 31/12/Y.
     */
    private fun setDateFilters(selectedOptionList: List<String>) {
        selectedAuthors.clear()
        endDates.clear()
        val calendar: Calendar = GregorianCalendar()
        for (selectedOption in selectedOptionList) {
            var startDates: String
            var endDate: String
            if (selectedOption == mLast30DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DATE, -30)
                startDates = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                endDate = DateTimeUtil.getCurrentDate()
            } else if (selectedOption == mLast90DaysLabel) {
                calendar.time = Date(System.currentTimeMillis())
                calendar.add(Calendar.DATE, -90)
                startDates = DateTimeUtil.getSpecificDateInReadableForm(calendar.time)
                endDate = DateTimeUtil.getCurrentDate()
            } else {
                startDates = "1/1/" + selectedOption
                endDate = "31/12/" + selectedOption
            }
            selectedAuthors.add(startDates)
            endDates.add(endDate)
        }
    }

    /**
     * Set by the language options: true after choosing preferred, false after choosing all.
     */
    private var initialLoad: Boolean = true
    /**
     * Callback triggered when filters are applied to the search results.
     * Shows the search result container and the no-results state.
     *
     * @param didFilterApply Whether a filter was applied.
     */
    override fun onFilterApplied(didFilterApply: Boolean) {
        // Shows the search container in its no-results state.
        progressBar.visibility = View.GONE
        mClSearchResultContainer.visibility = View.VISIBLE
        showNoSearchResults(didFilterApply)
    }

    /**
     * Runs only when the presenter is injected, the card has an id and a channel is loaded; the id
     * is wrapped in a one-item list for the presenter call.
     */
    fun addCardToChannel(card: Card?) {
        if (hasPresenter() && isNotNull(card?.id) && isNotNull(channel)) {
            val cardIds: MutableList<String> = ArrayList()
            cardIds.add(card?.id!!)
            channel?.let { channelDetailPresenter.removeChannelCards(it.id, cardIds) }
        }
    }

    /**
     * Null shows the empty view, and a channel that does not allow follows gets the coming-soon
     * dialog. Otherwise the channel is stored and bound and followers load unless hidden.
     * Placeholder rows are then built, handed to the adapter and each requested, followed by the
     * menu and bell updates. Exceptions are logged only under the debug flag.
     */
    override fun showChannel(channel: Channel?) {
        try {
            if (channel == null) {
                showEmptyView()
            } else {
                if (channel.allowFollow) {
                    menuItem?.isVisible = true
                    // Stored before bindChannel, which reads this.channel.
                    this.channel = channel
                    bindChannel()

                    if (!hasFetchedChannel) {
                        channelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                    }

                    val currentChannel = this.channel
                    currentChannel?.let { loadedChannel ->
                        loadedChannel.followers?.let { followers ->
                            channel.followers = followers
                        }
                    }

                    channelCardAdapter?.setChannel(currentChannel)
                    mSwipeRefreshLayout.isRefreshing = false

                    currentChannel?.let {
                        showCurators(it)
                        setupCarousels(it)
                    }

                    // The adapter receives the placeholder rows before any of their requests go
                    // out.
                    updateCardAdapter()
                    loadChannelCarousels(this.channel)
                    updateMenuVisibility()
                    updateNotificationBell(channel)
                } else {
                    showFollowRequiredDialog(channel)
                }
            }
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : " + exp.message)
            }
        }
    }

    /**
     * Stops the bell animation and shows the message when it is non-empty; an empty message shows
     * nothing.
     */
    override fun showError(errorMessage: String?) {
        channelNotificationImageView.cancelAnimation()
        if (isNotNullOrEmpty(errorMessage)) {
            showMessage(errorMessage)
        }
    }

    /**
     * For a non-empty page, it shows the list, drops the load-more spinner, stores the
     * aggregations and rebuilds the chips if dirty, appends the cards, sets the count text and
     * advances the offset. contentLoaded then records whether more remain: with a total of 45, 20
     * cards gives true and 45 gives false. An empty page shows the no-results panel, and a null
     * list shows it only if no page has loaded yet.
     */
    override fun showSearchResult(
        channelSearchItem: SearchChannelCardItem?,
        didFilterApply: Boolean
    ) {
        progressBar.visibility = View.GONE
        mClSearchResultContainer.visibility = View.VISIBLE

        var hasResults = false
        if (channelSearchItem?.cards != null) {
            if (!channelSearchItem.cards!!.isEmpty()) {
                showChannelContent()
                bigCardAdapter?.removeProgressItem()
                bigCardAdapter?.resetLoadMoreRequested()
                searchAggregations = channelSearchItem.aggs
                buildFilters()
                bigCardAdapter?.addCards(channelSearchItem.cards as MutableList<Card>)
                rvSearchResult.setCardList(channelSearchItem.cards)
                tvSearchResultCount.text = HtmlUtils.fromHtml(
                    String.format(
                        mSearchResultFoundText,
                        channelSearchItem.total,
                        searchQuery
                    )
                )
                // Advances by pageSize, not by the returned count, so a short last page still
                // moves the offset by 20.
                loadedCardCount += pageSize
                contentLoaded = (bigCardAdapter?.getCardsCollection()?.size ?: 0) < channelSearchItem.total
                hasResults = true
            } else {
                showNoSearchResults(didFilterApply)
                hasResults = true
            }
        }

        if (!hasResults && loadedCardCount == 0) {
            showNoSearchResults(didFilterApply)
        }

        mSwipeRefreshLayout.isRefreshing = false
    }


    /**
     * Shows the result message and, when card focus was requested, scrolls to the card.
     */
    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        showMessage(deletedSuccessfulMessage)
        applyPendingCardFocus(cardId)
    }

    /**
     * Rows from showCards carry no count.
     */
    override fun showCards(cardList: List<Card>?, cardType: String?) {
        addCards(cardList, cardType, 0, false)
    }

    override fun showFollowers(followers: Followers?) {
        channel?.followers = followers
    }

    /**
     * On success, it updates the following flag, the followers list and count and the menu,
     * broadcasts the change, notifies the presenter and shows the result dialog. A status naming
     * group membership is shown as a plain message instead. Analytics are tracked on any success,
     * and failure shows the generic error.
     */
    override fun onFollowRequestResult(status: Boolean, isFollowingRequest: Boolean, responseResult: ResponseResult?) {
        if (status) {
            // The server reports a blocked unfollow through these status messages
            if (!"Unable to Unfollow because you are a member of the group that is following this channel".equals(responseResult?.status, ignoreCase = true)
                    && !"You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(responseResult?.status, ignoreCase = true)) {
                val channel: Channel? = this.channel
                if (channel != null) {
                    channel.following = isFollowingRequest
                }
                channel?.followers = DataUtils.updateFollowersList(channel?.followers, isFollowingRequest, user)
                val followersObject = channel?.followers
                if (channel != null && followersObject != null) {
                    channel.followersCount = followersObject.total
                    mTvFollowersCount.text = formatNumber(followersObject.total)
                } else if (isFollowingRequest) {
                    // Without a followers list the count moves by one, for example from 120 to 121
                    // after a follow.
                    channel?.also { it.followersCount = it.followersCount + 1 }
                } else {
                    channel?.also { it.followersCount = it.followersCount - 1 }
                }
                updateMenuVisibility()
                publishChannelUpdate(channel)
                channel?.also { channelDetailPresenter.followChannel(it, user?.uid ?: 0) }
                showFollowConfirmDialog(channel)
            } else {
                showMessage(responseResult?.status)
            }
            CleverTapUtil.trackChannelFollowedUnFollowed(channel, user, organization, isFollowingRequest)
        } else {
            showMessage(mSomethingWentWrongMessage)
        }
    }

    /**
     * Stops the bell animation, shows the active or plain bell with its dialog, and stores the new
     * state on the channel.
     */
    override fun setSubscribed(isUserSubscribedToChannel: Boolean) {
        channelNotificationImageView.cancelAnimation()
        if (isUserSubscribedToChannel) {
            ActionBarUtil.setDrawableTint(context, mActiveNotifcationDrawable, user?.organizationId
                    ?: 0)
            channelNotificationImageView.setImageDrawable(mActiveNotifcationDrawable)
            showNotificationBellDialog(mNotificationBellEnabled)
        } else {
            channelNotificationImageView.setImageResource(R.drawable.ic_notification)
            showNotificationBellDialog(mNotificationBellDisabled)
        }
        channel?.isSubscribed = isUserSubscribedToChannel
    }

    /**
     * Updates the card's row when a card is given, then shows the rating result for the status.
     */
    override fun onCardStatusUpdated(card: Card?, status: Boolean) {

        if (card != null) {
            channelCardAdapter?.updateCard(card)
        }

        super.showMessage(if (status) mCardRatingSuccessLabel else mCardRatingErrorLabel)

    }

    /**
     * Returns the presenter's bookmark Single for the card, with type Card.
     */
    fun bookmarkCard(card: Card?,
                     isBookmark: Boolean): Single<ResponseResult>? {

        return channelDetailPresenter.bookmarkCard(card?.id,
                "Card", isBookmark)
    }

    /**
     * The same card and message are taken by showCardAnalytics, which builds the delete dialog.
     */
    fun deleteCard(card: Card?,
                   deletedSuccessfulMessage: String?,
                   deletedFailedMessage: String?) {

        // The remaining parameters keep their default values
        channelDetailPresenter.fetchJourneyPathwayAnalytics(card, deletedSuccessfulMessage)

    }

    /**
     * Sends the delete with user.id, or 0 when there is no user.
     */
    fun removeCardFromChannel(card: Card?,
                              deletedSuccessfulMessage: String?) {

        channelDetailPresenter.deleteCard(card?.id,
                user?.id ?: 0, deletedSuccessfulMessage)

    }

    /**
     * Null analytics shows nothing. The confirmation's positive button leads to
     * deleteCardConfirmed with the card and message, while the alert for a card still in use only
     * dismisses.
     */
    override fun showCardAnalytics(card: Card?,
                                   contentAnalytics: PathwayJourneyAnalyticsDetail?,
                                   deletedSuccessfulMessage: String?) {
        if (contentAnalytics.isNotNull()) {
            // Deletion is only confirmed when the card is used in no pathway and no journey
            if (contentAnalytics?.pathwayCount == 0
                    && contentAnalytics.journeyCount == 0) {
                DialogBuilderUtil.showConfirmCardDeleteDialog(context, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    deleteCardConfirmed(card, deletedSuccessfulMessage, dialog, which)
                }, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dismissDialogOnClick(dialog, which)
                }, false, user?.organizationId ?: 0, card)
            } else {
                DialogBuilderUtil.showDeleteCardAlert(context, DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    dismissDialogOnCancel(dialog, which)
                }, false, user?.organizationId ?: 0, card)
            }
        }

    }

    /**
     * Counts the response first. A non-empty result fills the row with the numeric carousel id and
     * an empty one removes that row; then the empty state and the deep link are checked. A null id
     * only counts and checks, and a non-numeric id throws NumberFormatException from toInt.
     */
    override fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?) {
        carouselUpdateCount++

        carouselId?.let { carousel ->
            if (cardInnerModel?.cards.isNotNull() && cardInnerModel?.cards?.isNotEmpty() == true) {

                if (channelCardAdapter == null) {
                    updateResultsState()
                    handleDeepLink(carousel)
                    return
                }
                channelCardAdapter?.updateCarouselCards(cardInnerModel, carousel.toInt())
                updateResultsState()
                handleDeepLink(carousel)
                return

            } else {
                channelCardAdapter?.removeCarousel(carousel.toInt())
            }
        }
        updateResultsState()
        handleDeepLink(carouselId)
    }

    /**
     * True when any curator's id equals the user's id; false when there is no channel or the
     * channel has no curators.
     */
    fun isCurrentUserCurator(): Boolean
        {
            if (channel != null && channel!!.curators != null) {
                for (curator in channel!!.curators) {
                    if (curator.id == user?.id) {
                        return true
                    }
                }
            }
            return false
        }

    /**
     * True only when autoPinCards is true; null counts as false.
     */
    fun isAutoPinEnabled(): Boolean
        = isTrue(channel?.autoPinCards)

    /**
     * Injection has to come before refreshChannelDetail, which calls the presenter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        injectDependencies()
        refreshChannelDetail()

        CleverTapUtil.trackChannelVisited(channel, user, organization)
    }

    /**
     * The bell animation loops until the result arrives; the request asks for the opposite of the
     * stored isSubscribed.
     */
    @OnClick(R.id.appCompatImageView_channelDetail_channelNotificationBell)
    fun onChannelNotificationImageViewClick() {
        val channel = this.channel
        if (channel != null) {
            val notificationImageView = channelNotificationImageView
            notificationImageView.setAnimation(R.raw.bell_animation)
            notificationImageView.loop(true)
            notificationImageView.playAnimation()
            channelDetailPresenter.subscribeOrUnsubscribeChannel(channel.id, !channel.isSubscribed)
        }
    }

    /**
     * Clears the filters and results and searches again from page one with the progress bar.
     */
    @OnClick(R.id.tv_clear_filter)
    fun onClearFilterButton() {
        resetFilters()
        resetAdapters()
        updateLoadingState(false)
    }

    /**
     * Both menu items start hidden: showChannel reveals search and updateMenuVisibility decides
     * the more item. searchView has to be taken from the action view before the two
     * setupSearchView calls.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail_v2, menu)

        moreMenuItem = menu.findItem(R.id.menuItem_channelDetail_more)
        menuItem = menu.findItem(R.id.menuItem_channelDetail_search)

        searchView = menuItem?.getActionView() as SearchView

        ActionBarUtil.tintMenuItemIcon(context, mThreeDotMenuDrawable, moreMenuItem, organization?.id ?: 0)
        moreMenuItem?.setIcon(mThreeDotMenuDrawable)
        moreMenuItem?.icon?.mutate()

        menuItem?.setIcon(searchDrawable)
        menuItem?.setVisible(false)

        moreMenuItem?.setVisible(false)

        ActionBarUtil.tintMenuItemIcon(context, searchDrawable, menuItem, organization?.id ?: 0)

        setupSearchView()
        setupSearchView(searchView)
        setSearchMenuListener(menuItem)

        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Order matters: the views are bound first, the host data is read next, and themeColor is
     * parsed before bindChannel and setupSwipeRefresh use it. Color.parseColor throws
     * IllegalArgumentException for a string it cannot parse.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_channel_detail_v2, container, false)

        unbinder = ButterKnife.bind(this, view)

        context = getActivity()
        listener = context as? ChannelDetailFragmentV2Listener
        organization = listener?.getOrganization()
        user = listener?.getCurrentUser()
        sessionManager = listener?.getSessionManager()
        themeColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, user?.organizationId ?: 0))

        hasFetchedChannel = OrganizationUtil.isChannelFollowersListHidden(organization, user)

        bindChannel()
        setupSwipeRefresh()
        setupBigCardList()
        setupFilterAdapter()

        setHasOptionsMenu(true)

        return view
    }

    /**
     * Releases the presenter's work, unregisters from the bus, dismisses the custom snack bar and
     * stops playback, all before the views are unbound.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        channelDetailPresenter.disposeUseCases()

        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }

        CustomSnackBarUtil.dismiss()

        rvSearchResult.stopPlayback()

        unbinder?.unbind()
    }

    /**
     * Refreshes a carousel card that was changed elsewhere.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.card?.let { card ->
            if (channelCardAdapter != null) {
                channelCardAdapter!!.updateCard(card)
            }
        }
    }

    /**
     * The follow button sends a follow request.
     */
    @OnClick(R.id.appCompatImageView_channelDetail_followButton)
    fun onFollowButtonClick() {
        requestFollowChange(true)
    }

    override fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
    }

    /**
     * Sets the flag, broadcasts a promote or un-promote update and shows the matching message.
     */
    override fun setCardOfficial(card: Card?, isOfficial: Boolean) {
        if (card != null) {
            card.isOfficial = isOfficial
        }
        postCardUpdateEvent(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        super@ChannelDetailFragmentV2.showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * A message from the result is shown as it is; without one, the failure text for the requested
     * state shows.
     */
    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        if (message != null) {
            super@ChannelDetailFragmentV2.showMessage(message)
        } else {
            super@ChannelDetailFragmentV2.showMessage(if (isFeatured) mCardFeaturedFailureMessage else mCardUnFeaturedFailureMessage)
        }
    }

    override fun showRequestError(message: String?) {
        super@ChannelDetailFragmentV2.showMessage(message)
    }

    /**
     * Instance method that builds a new fragment. It stores the arguments directly in fields and
     * marks the passed channel's type as deeplink.
     */
    fun newInstance(channel: Channel?, channelId: Int?, screenType: String?, deepLinkExtraPayload: DeepLinkExtraPayload?): ChannelDetailFragmentV2 {
        val fragment = ChannelDetailFragmentV2()
        fragment.channel = channel
        fragment.channelId = channelId
        fragment.carouselId = screenType
        fragment.deepLinkPayload = deepLinkExtraPayload
        channel?.type = "deeplink"
        return fragment
    }

    /**
     * Home goes back through the host activity's onBackPressed, and the more item opens the
     * options sheet.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        when (itemId) {
            android.R.id.home -> {
                val activity = context as? Activity
                activity?.onBackPressed()

            }
            R.id.menuItem_channelDetail_more -> {
                buildChannelOptions()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The search list's cards are cleared whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        refreshCardList()
    }

    /**
     * Registers for events once injected, and resumes playback of the visible search video.
     */
    override fun onStart() {
        super.onStart()

        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
        rvSearchResult.playVisibleVideo()
    }

    /**
     * A null message becomes the generic error text.
     */
    override fun showMessage(message: String?) {
        super@ChannelDetailFragmentV2.showMessage(message ?: mSomethingWentWrongMessage)
    }

    fun trackCardLike(smartBite: Card?, isLikeRequest: Boolean) {
        smartBite?.let { CleverTapUtil.trackCardLikeUnlikeStatus(it, isLikeRequest) }
    }

    /**
     * Returns silently when there is no carousel adapter. A feature request with ten cards already
     * counted shows the limit message; otherwise a pin request ties the card to the channel.
     */
    fun pinOrFeatureCard(card: Card?, isFeaturedRequest: Boolean) {
        val totalFeaturedCards = channelCardAdapter?.getChannelCardCount() ?: return

        // No further card is featured once the adapter holds ten
        if (isFeaturedRequest && totalFeaturedCards == 10) {
            super@ChannelDetailFragmentV2.showMessage(mPinMaxCardsMessage)
        } else if (hasPresenter() && isNotNull(card) && isNotNull(channel)) {
            // The pinnable is the channel and the object is the card, both typed with literals.
            val pinRequest = PinRequest()
            pinRequest.pinnableId = channel?.id ?: 0
            pinRequest.pinnableType = "Channel"
            pinRequest.objectId = card?.id
            pinRequest.objectType = "Card"
            if (card != null) {
                channelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, card)
            }
        }
    }

    fun featureCard(card: Card?) {
        channelDetailPresenter.markCardAsComplete(card, true, null, null)
    }

    fun promoteOrUnpromoteCard(card: Card?, isPromote : Boolean) {
        channelDetailPresenter.promoteOrUnpromoteCard(card, isPromote)
    }

    /**
     * For this channel, marks each removed card's row with the removal message, and scrolls to it
     * when focus was requested.
     */
    override fun onCardsRemoved(channelId: Int, cardIds: List<String>) {
        if (channel != null && channelId == channel?.id) {
            for (cardId in cardIds) {
                channelCardAdapter?.updateCardStatus(cardId, mCardRemovedSuccessfulMessage, false)
                applyPendingCardFocus(cardId)
            }
        }
    }

    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val updateCardEvent = UpdateCardEvent()
        updateCardEvent.card = card
        updateCardEvent.cardUpdateState = eventType
        // The event goes through EventBus.getDefault() rather than the injected mEventBus.
        EventBus.getDefault().post(updateCardEvent)
    }

    /**
     * Ignored for other channels. Featuring adds the card to the channel row, while unfeaturing
     * updates its status and may scroll to it.
     */
    override fun onChannelCardFeatured(isFeatured: Boolean, card: Card, channelId: Int) {
        if (channel?.id == channelId) {
            channelCardAdapter?.updateCard(card)

            if (isFeatured) {
                channelCardAdapter?.addCardToChannel(card)
                super@ChannelDetailFragmentV2.showMessage(mCardFeaturedSuccessMessage)
            } else {
                channelCardAdapter?.updateCardStatus(card.id, null, true)
                applyPendingCardFocus(card.id)
                super@ChannelDetailFragmentV2.showMessage(mCardUnFeaturedSuccessfulMessage)
            }
        }
    }

    /**
     * Rows from showInnerCard carry the model's total as their count, or 0 without a model.
     */
    override fun showInnerCard(cardInnerModel: CardInnerModel?, cardType: String?) {
        addCards(cardInnerModel?.cards, cardType, cardInnerModel?.total ?: 0, true)
    }

    fun fetchCardResponse(cardId: String?): Single<ResponseResult>? {
        return channelDetailPresenter.publishPathway(cardId)
    }

    /**
     * Opens the followers screen unless the followers list is hidden; with no channel loaded, the
     * generic error shows.
     */
    @OnClick(R.id.tv_channelDetail_followers, R.id.tv_channelDetail_followersLabel)
    fun onFollowerLabelClicks() {
        if (!hasFetchedChannel) {
            val currentChannel = channel
            if (currentChannel == null) {
                super@ChannelDetailFragmentV2.showMessage(mSomethingWentWrongMessage)
            } else {
                BaseNavigator.openFollowersScreen(context, "channel_detail_screen_type", currentChannel.id)
            }
        }
    }

    private var isLoaded = false
    /**
     * Reset to 0 by the language options before reloading.
     */
    private var pageOffset = 0

    /**
     * Contract for the host activity, cast in onCreateView. It supplies the user, organization,
     * session manager, toolbar and root layout, and takes the navigation requests.
     */
    interface ChannelDetailFragmentV2Listener {
        fun getToolbar(): Toolbar?
        fun getCurrentUser(): User?
        fun getRootLayout(): ConstraintLayout
        fun getOrganization(): Organization?
        fun getSessionManager(): SessionManagerService?

        fun removeCard(card: Card?)
        fun openLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
        fun openCardDetail(card: Card?, screenType: String?)
        fun onCardDismissed(cardId: String?)
        fun openVideoStream(videoStreamCard: Card?)
        fun onCardSelected(card: Card?, position: Int)
        fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?)
        fun navigateToCardList(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
            isPreferredLanguageSelected: Boolean
        )

        fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?
    }

    /**
     * Syncs the media state of channel cards with the player. The card whose id matches
     * currentCardId takes the event's state, and the one matching previousCardId is set to
     * ENDED. Any exception is swallowed, so a failed update leaves the rows as they were.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.let {
            try {
                var cardPlayingPrevious: Card? = null
                var cardPlayingNow: Card? = null
                channelCardAdapter?.channelCards?.forEach { fdcCard ->
                    fdcCard?.cardList?.forEach { card ->
                        if (card == null) return@forEach
                        // A match on the current id takes the event's state, and return@forEach
                        // moves on to the next card, so that card is not also checked against
                        // previousCardId.
                        it.currentCardId?.run {
                            if (equals(card.id, true)) {
                                card.mediaState = it.mediaState
                                cardPlayingNow = card
                                return@forEach
                            }
                        }
                        it.previousCardId?.run {
                            if (equals(card.id, true)) {
                                card.mediaState = Media.MediaState.ENDED
                                cardPlayingPrevious = card
                            }
                        }
                    }
                }
                cardPlayingPrevious?.run {
                    channelCardAdapter?.updateCard(this)
                }
                cardPlayingNow?.run {
                    channelCardAdapter?.updateCard(this)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag)
                    Timber.d("Exception inside channel Card Fragment in MediaCardEvent :%s ", e.message)
            }
        }
    }

    /**
     * Shows the result message of a card action in the custom snack bar.
     *
     * @param cardActionDataEvent , card action result event
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        // Status 2 and status 1 build the toast text with true and false respectively; any other
        // status shows nothing.
        if (cardActionDataEvent.isNotNull()) {
            val actionStatusMessage = when (cardActionDataEvent?.status) {
                2 ->
                    AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        true
                    )
                1 ->
                    AdapterItemCommonMethod.getActionToastMessage(
                        context,
                        cardActionDataEvent.action,
                        cardActionDataEvent.toastMsg,
                        false
                    )
                else -> null
            }
            if (actionStatusMessage.isNotNullOrEmpty()) {
                // actionStatusMessage decides whether the snack bar appears and is the text
                // passed to it.
                CustomSnackBarUtil.showCustomSnackBar(
                    actionStatusMessage,
                    mCustomSnackBarContainer,
                    mCustomSnackBarMessageTV,
                    mCustomSnackBarAnimationView,
                    mCustomSnackBarNegativeTV,
                    mCustomSnackBarPositiveTV,
                    context,
                    listener?.getRootLayout()
                )
            }
        }
    }

    private var lastDeletedPosition: Int? = null
    /**
     * For this channel, marks each removed card's row and takes the card out of the search list.
     */
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        val removedCardIds = event?.cardIds
        if (removedCardIds != null && event.channelId == channel?.id) {
            for (cardId in removedCardIds) {
                channelCardAdapter?.updateCardStatus(cardId, mCardRemovedSuccessfulMessage, false)
                rvSearchResult.removeCard(cardId)

            }
        }
    }

    /**
     * Only for this channel: refreshes the card, then either adds it to the featured row or, when
     * unfeatured, updates its status.
     */
    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        val card = event?.card
        if (card != null && event.channelId == channel?.id) {
            channelCardAdapter?.updateCard(card)
            if (event.isFeatured)
                channelCardAdapter?.addCardToChannel(card)
            else
                channelCardAdapter?.updateCardStatus(card.id, null, true)
        }
    }

    /**
     * Only insight-type deletions that carry a card id update a row; exceptions are logged under
     * the debug flag.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            if (EdDataConstant.insightType.equals(event.cardType, true) && event.cardId.isNotNull())
                channelCardAdapter?.updateCardStatus(event.cardId, null, false)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
        }
    }
}
