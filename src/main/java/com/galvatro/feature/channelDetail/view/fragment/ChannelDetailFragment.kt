/*
 * Runs a channel's detail screen. The screen has a header (image, title, follower count, follow or
 * curate button, topic and member chips), a tab strip built from the channel's carousels that
 * swaps panels, and an in-channel search with filter chips, bottom sheets and a date-range picker.
 * onCreateView binds views and takes the user, organization and session manager from the host's
 * ChannelDetailFragmentListener. onActivityCreated then injects ChannelDetailPresenter, attaches
 * this fragment as its view and calls loadChannel. The presenter answers through the overridden
 * ChannelDetailView methods, which fill the carousel, tab and search adapters, while shared fields
 * hold the channel, the per-kind filter objects and the paging counters pageOffset, cardCount and
 * offset.
 */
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
import android.app.Activity
import android.app.SearchManager
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.channelV2.event.FeaturedUnFeaturedCardEvent
import com.galvatro.domain.feature.channelV2.event.RemoveCardFromChannelEvent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelCard
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.OrgLabelMenuConfig
import com.galvatro.domain.model.PathwayJourneyAnalyticsDetail
import com.galvatro.domain.model.PinRequest
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartSearchFilter
import com.galvatro.domain.model.SmartSearchParameter
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.WidgetParameter
import com.galvatro.domain.model.Widgets
import com.galvatro.domain.model.WidgetsDataModel
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.BigCardListener
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.bigAndMiniCard.itemDecorator.VerticalSpaceItemDecoration
import com.galvatro.feature.bigAndMiniCard.view.adapter.CommonAdapterMethods
import com.galvatro.feature.card.view.fragment.CardDetailGroupChannelBottomSheetFragment
import com.galvatro.feature.cardCreation.CardCreateExtensionUtil
import com.galvatro.feature.channelCard.event.UpdateChannel
import com.galvatro.feature.channelCard.view.ChannelFeaturedCardCommonListener
import com.galvatro.feature.channelDetail.di.components.ChannelDetailComponent
import com.galvatro.feature.channelDetail.view.adapter.ChannelDetailCardAdapter
import com.galvatro.feature.channelDetail.view.bottomsheet.ChannelFiltersBottomSheetTabDialogue
import com.galvatro.feature.darkTheme.ThemeHelper
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.groupList.view.adapter.GroupMemberListAdapter
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.searchV3.view.adapter.SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.BrowserUtility
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.CompatUtils
import com.galvatro.util.CustomSnackBarUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DataUtils
import com.galvatro.util.DateTimeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.GetStringIdForDefaultLabel
import com.galvatro.util.HtmlUtils
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SecuredSharePreferenceUtil
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserPermissionUtil
import com.galvatro.util.kotlinExtensions.formatNumber
import com.galvatro.util.kotlinExtensions.hideView
import com.galvatro.util.kotlinExtensions.isNotEmpty
import com.galvatro.util.kotlinExtensions.isNotNull
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.util.kotlinExtensions.isPositive
import com.galvatro.util.kotlinExtensions.isTrue
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.media.controller.Media
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import ru.slybeaver.slycalendarview.SlyCalendarDialog
import rx.Observable
import rx.Single
import rx.Subscriber
import rx.SingleSubscriber
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * ButterKnife binds the views, colours, strings and drawables below in onCreateView, and unbinder
 * releases them in onDestroyView. The lateinit view fields can therefore only be read between
 * those two calls, and presenter callbacks that arrive outside that window reach them inside the
 * try blocks that most handlers here wrap around their UI work.
 */
@SuppressLint("NonConstantResourceId")
@Suppress("unused")
class ChannelDetailFragment : BaseFragment(), ChannelDetailView {

    //<editor-fold desc="Injections">
    @Inject
    lateinit var channelDetailPresenter: ChannelDetailPresenter
    /**
     * Logs card impressions that the card adapters report through their shareCardWithUsers
     * callbacks. The big-card listener checks that this field is initialized before using it.
     */
    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService
    /**
     * Registered in onStart and unregistered in onDestroyView. Both calls check isInitialized and
     * isRegistered first, so a repeated onStart does not register twice. The onEventMainThread
     * methods near the end of the class receive its events.
     */
    @Inject
    lateinit var mEventBus: EventBus

    //</editor-fold>
    //<editor-fold desc="Binding">
    //region -BindView-
    @BindView(R.id.aciv_channel_private_image)
    lateinit var mAcivChannelPrivateImage: AppCompatImageView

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

    /**
     * Holds the header and the tab panels. It is hidden while search results or main-filter
     * results are shown, and shown again by showChannelContent or by collapsing the search item.
     * isContentVisible reports its state to the host.
     */
    @BindView(R.id.nestedScrollView_channelDetail)
    lateinit var mNestedScrollView: CustomNestedScrollView

    @BindView(R.id.channel_notification_image_view)
    lateinit var channelNotificationImageView: AppCompatImageView

    @BindView(R.id.coordinatorLayout_channelDetail)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * Main loader. It is shown when a search is submitted, when a filter reload runs through
     * setRefreshState(false), and while a notification toggle is pending. showSmartSearchItem,
     * showChannelError, setSubscribed and showEmptyView hide it again.
     */
    @BindView(R.id.progressBar_channelDetail)
    lateinit var pbLoader: ProgressBar

    /**
     * Empty-channel view. showEmptyState shows it once every expected carousel callback has
     * arrived with nothing to list, and showSearchFilterContainer shows it when showChannel
     * receives a null channel. hideEmptyState and hideHeaderLayout hide it.
     */
    @BindView(R.id.layout_channelDetail_emptyScreen)
    lateinit var emptyViewContainer: ConstraintLayout

    /**
     * Vertical list of the channel's sections, driven by carouselAdapter.
     * setupChannelCarouselRecyclerView builds a new adapter for it on every setupUI call.
     */
    @BindView(R.id.recyclerView_channelDetail_carouselsList)
    lateinit var mChannelCardsRV: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mIvChannelImage: AppCompatImageView

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mIvChannelImageBlur: AppCompatImageView

    @BindView(R.id.appCompatButton_channelDetail_follow)
    lateinit var followButton: AppCompatButton

    /**
     * Topic chips. They are keyed in chipsById, and addTopics rebuilds them from scratch each time
     * it runs.
     */
    @BindView(R.id.chipGroup_channel_topics)
    lateinit var mChipGroupChannelTopics: ChipGroup

    /**
     * Curator chips, keyed by user id in chipMap. That map is never cleared, so a curator already
     * shown is skipped on later calls.
     */
    @BindView(R.id.chipGroup_channel_curators)
    lateinit var mChipGroupChannelCurators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_curators)
    lateinit var mMaxHeightChipGroupChannelCurators: MaxHeightScrollView

    /**
     * Collaborator chips. Their keys go into chipsById, the same map that addTopics uses for topic
     * chips.
     */
    @BindView(R.id.chipGroup_channel_collaborators)
    lateinit var mChipGroupChannelCollaborators: ChipGroup

    /**
     * Trusted collaborator chips, keyed by user id in chipGroupHashMap.
     */
    @BindView(R.id.chipGroup_channel_trusted_collaborators)
    lateinit var mChipGroupChannelTrustedCollaborators: ChipGroup

    @BindView(R.id.max_height_chipGroup_channel_collaborators)
    lateinit var mMaxHeightChipGroupChannelCollaborators: MaxHeightScrollView

    @BindView(R.id.max_height_chipGroup_channel_trusted_collaborators)
    lateinit var mMaxHeightChipGroupChannelTrustedCollaborators: MaxHeightScrollView

    // Custom snack bar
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

    /**
     * Search results panel, holding rvSearchResult and its count label. showSmartSearchItem and
     * showEmptyView show it; it is hidden when the main filter panel or the channel content takes
     * over.
     */
    @BindView(R.id.constraintLayout_searchResultContainer)
    lateinit var mClSearchResultContainer: ConstraintLayout

    /**
     * No-results view. showEmptySearchResult fills it with a looping animation and a message that
     * names the query.
     */
    @BindView(com.galvatro.R.id.discover_empty_view_container)
    lateinit var emptyResultContainer: RelativeLayout

    @BindView(R.id.empty_view_icon)
    lateinit var mEmptyResultIcon: LottieAnimationView

    @BindView(R.id.empty_view_message_for_main_filters)
    lateinit var emptyViewMessageForMainFilters: AppCompatTextView

    @BindView(R.id.constraintLayout_channelDetail_filterContainer)
    lateinit var mClHorizontalFilterContainer: ConstraintLayout

    /**
     * Horizontal strip of search filter chips, fed by filtersAdapter. A tap on a chip goes to
     * bottomSheetAdapterListener, which opens the options for that filter kind.
     */
    @BindView(R.id.search_filter_type_option_rv)
    lateinit var mRvHorizontalSearchFilter: androidx.recyclerview.widget.RecyclerView

    @BindView(R.id.constraintLayout_channelDetail_filterBar)
    lateinit var mClFilterBar: ConstraintLayout

    /**
     * Main-filter results panel, shown by showFilteredCards. While it is visible, the home button
     * returns to the channel content instead of leaving the screen.
     */
    @BindView(R.id.constraintLayout_main_filter_searchResultContainer)
    lateinit var mConstraintLayoutMainFilterSearchResultContainer: ConstraintLayout

    /**
     * Search result cards, backed by bigCardAdapter. This list also plays the visible video:
     * onStart resumes playback, while onPause and onDestroyView stop it.
     */
    @BindView(R.id.recyclerView_channelDetail_searchResult)
    lateinit var rvSearchResult: CustomBigCardRecyclerView

    @BindView(R.id.appCompatTextView_channelDetail_followersCountLabel)
    lateinit var mAppCompatTextViewChannelDetailFollowersCountLabel: AppCompatTextView

    /**
     * Empty overlay for a tab's card list. updateCarouselState shows it when the tab adapter holds
     * no cards, and hideOverlayLayout hides it on every tab switch.
     */
    @BindView(R.id.constraintLayout_contentTab_emptyView)
    lateinit var mConstraintLayoutContentTabEmptyView: ConstraintLayout

    @BindView(R.id.appCompatButton_channelDetail_curate)
    lateinit var mAppCompatButtonChannelDetailCurate: AppCompatButton

    /**
     * Card list shared by the All Content Posts tab and the custom carousel tabs. It is backed by
     * viewAllCardAdapter, which is cleared on every tab switch.
     */
    @BindView(R.id.recyclerView_viewAll_cardList_all_content)
    lateinit var mRecyclerViewViewAllCardListAllContent: CustomBigCardRecyclerView

    // Screens
    @Suppress("unused")
    @BindView(R.id.layout_channel_consumption_all_content_posts_tab)
    lateinit var layoutChannelConsumptionAllContentPostsTab: ConstraintLayout

    @Suppress("unused")
    @BindView(R.id.layout_channel_consumption_home_tab)
    lateinit var mLayoutChanelConsumptionHomeTab: ConstraintLayout

    /**
     * The channel's tab strip, backed by tabFiltersAdapter.
     */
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

    /**
     * Rich editor used read-only to render banner HTML, either the default prompt or the code of
     * the channel's widget. Taps on its links go through linkClickListener.
     */
    @BindView(com.galvatro.R.id.channel_banner_widget_content_label)
    lateinit var channelBannerWidgetContentLabel: RichEditor

    @BindView(com.galvatro.R.id.channel_banner_widget_content)
    lateinit var channelBannerWidgetContent: AppCompatTextView

    @BindView(R.id.channel_banner_widget_section_container)
    lateinit var mChannelBannerWidgetSectionContainer: CardView

    @BindView(R.id.about_tab_empty_view)
    lateinit var mAboutTabEmptyView: ConstraintLayout

    @BindView(R.id.progressBar_channelDetail_tabs)
    lateinit var mProgressBarChannelDetailTabs: ProgressBar

    @BindView(R.id.progressBar_channelDetail_main_filters)
    lateinit var mProgressBarChannelDetailMainFilters: ProgressBar

    /**
     * Card list of the main filter panel, backed by searchResultsAdapter.
     */
    @BindView(com.galvatro.R.id.recyclerView_channelDetail_main_filters_searchResult)
    lateinit var mRecyclerViewChannelDetailMainFiltersSearchResult: CustomBigCardRecyclerView

    //endregion

    //region -BindColor-
    @BindColor(R.color.cardBackgroundColor)
    @JvmField
    var mCardBackgroundColor: Int = 0

    /**
     * Same colour resource as mSearchViewHintColor. The banner editor uses it as its text colour.
     */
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
     * Item spacing of the search result list. setupSearchRecyclerView truncates it to whole pixels
     * with toInt().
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

    /**
     * Format string that addTopics fills with the number of topics hidden behind the "more" chip.
     */
    @BindString(R.string.show_more_channel_topics_label)
    lateinit var mShowMoreChannelTopicsLabel: String

    @BindString(R.string.private_channel_label)
    lateinit var mPrivateChannelLabel: String

    /**
     * Lowercased with the default locale and appended after the formatted follower count in the
     * header.
     */
    @BindString(R.string.channel_detail_followers_text)
    lateinit var stringFollowersLabel: String

    @BindString(R.string.curators_label)
    lateinit var mStringCuratorLabel: String

    /**
     * Format string filled with the channel label and rendered as HTML in the dialog shown after a
     * follow succeeds. mChannelUnFollowedMessage plays the same role after an unfollow.
     */
    @BindString(R.string.channel_following_success_message)
    lateinit var mChannelFollowingMessage: String

    @BindString(R.string.channel_unfollowed_success_message)
    lateinit var mChannelUnFollowedMessage: String

    @BindString(R.string.ok)
    lateinit var mOkText: String

    @BindString(com.galvatro.R.string.public_channel_sub_title_label)
    lateinit var mPublicChannelSubTitleLabel: String

    @BindString(R.string.private_channel_sub_title_label)
    lateinit var mPrivateChannelSubTitleLabel: String

    @BindString(R.string.your_channel_has_no_content_yet_label)
    lateinit var mEmptyViewMessage: String

    /**
     * Used in two ways: formatted with the curator count as the title of the users sheet, and
     * unformatted as that sheet's placeholder. mCollaboratorsText and mTrustedCollaboratorsText
     * are used the same way.
     */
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

    /**
     * Format string that receives highlightedQuery. showEmptySearchResult parses the result as
     * HTML.
     */
    @BindString(R.string.no_search_results_for)
    lateinit var mNoSearchResultFoundMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var somethingWentWrongMessage: String

    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable

    @BindString(com.galvatro.R.string.public_channel_label)
    lateinit var mPublicChannelLabel: String

    @BindString(R.string.exception_message_connection_failure)
    lateinit var mNoInternetConnectionMsg: String

    @BindString(R.string.channel_success_title)
    lateinit var mChannelSuccessTitle: String

    /**
     * Format string filled with the channel label for the coming-soon dialog.
     */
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

    @BindString(com.galvatro.R.string.edit_your_channel_to_add_description_label)
    lateinit var mEditYourChannelToAddDescriptionLabel: String

    /**
     * Format string filled with the result total and the raw query. The result is parsed as HTML
     * for the result count label.
     */
    @BindString(R.string.search_v3_results_found)
    lateinit var mSearchResultFoundText: String

    @BindString(R.string.pathways)
    lateinit var mPathways: String

    @BindString(R.string.courses_header)
    lateinit var mCourses: String

    @BindString(R.string.journeys)
    lateinit var mJourneys: String

    /*  Resource Constant   */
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

    @BindString(com.galvatro.R.string.posted_by_label)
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
    lateinit var searchDrawable: Drawable

    @BindDrawable(R.drawable.toolbar_search_view)
    lateinit var mSearchViewBackgroundDrawable: Drawable

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_lock)
    lateinit var mIcCardCreateSettingPrivateContentLock: Drawable

    @BindDrawable(R.drawable.ic_globe)
    lateinit var mIcGlobe: Drawable

    /**
     * Format string that wraps banner HTML when that HTML has no font style of its own.
     * setCustomBannerWidgetView applies it.
     */
    @BindString(R.string.html_default_font_style)
    lateinit var mHTMLDefaultFontSize: String

    @BindString(com.galvatro.R.string.channel_banner_widget_default_text_label)
    lateinit var mChannelBannerWidgetDefaultText: String

    @BindString(R.string.channel_banner_widget_default_text_value)
    lateinit var mChannelBannerWidgetDefaultTextValue: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.card_rating_error_label)
    lateinit var mCardRatingErrorLabel: String

    @BindString(com.galvatro.R.string.card_rating_successfully_label)
    lateinit var mCardRatingSuccessLabel: String

    @BindString(com.galvatro.R.string.card_removed_successful_message)
    lateinit var mCardRemovedSuccessfulMessage: String

    @BindString(com.galvatro.R.string.filestack_filetype_not_supported_message)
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

    /**
     * makeCardFeaturedUnFeatured shows this message instead of sending a pin request when it
     * counts 10 or more featured cards.
     */
    @BindString(com.galvatro.R.string.pin_max_cards_message)
    lateinit var mPinMaxCardsMessage: String

    @BindDrawable(R.drawable.settings_icon)
    lateinit var mSettingsIconMenuDrawable: Drawable

    //endregion
    //</editor-fold>
    //<editor-fold desc="UI Adapters">
    private var channelName: String? = null

    /**
     * Set true when a tab page or custom carousel page returns cards, and false on an empty or
     * missing page or in resetLoadFlags. It gates several things: pathway info, like and bookmark
     * requests from the big-card listener, and cancelling searches when the search item collapses.
     */
    private var hasCards: Boolean = false
    /**
     * Adapter of the tab strip. setUpRecyclerViewForChannelTabs rebuilds it on every setupUI call,
     * always from the current tabFilters.
     */
    private var tabFiltersAdapter: SearchV3MenuFiltersAdapter? = null
    /**
     * Sheet opened by showHorizontalFilterOptions. showAuthors pushes the named author filters
     * into it once the profiles arrive.
     */
    private var filterBottomSheet: SearchV3BottomSheetTabDialogue? = null
    /**
     * Adapter of the main-filter result list. updateEmptyMessageVisibility reads its collection to
     * decide on the empty message.
     */
    private var searchResultsAdapter: BigCardAdapter? = null
    /**
     * Adapter of the tab card list. Every tab switch clears it, and updateCarousel and showNewCard
     * append each page to it.
     */
    private var viewAllCardAdapter: BigCardAdapter? = null
    /**
     * Set by newInstance. Its tabName selects the initially shown tab in setChannelTabs.
     */
    private var deepLinkPayload: DeepLinkExtraPayload? = null


    /**
     * Last filter passed to handleTabsVisibilityByContentType. For a custom carousel tab, its id
     * is the carousel id that fetchCarouselCards requests.
     */
    private var currentFilter: SearchV3Filter? = null

    /**
     * Adapter of the horizontal filter chips. updateFilterCount is keyed by content type strings
     * such as "duration" or "created_on".
     */
    private var filtersAdapter: SearchV3MenuFiltersAdapter? = null

    /**
     * Initialised in onCreateView from OrganizationUtil.isChannelFollowersListHidden. While true,
     * showChannel does not load followers and a tap on the followers label does nothing.
     */
    private var followersFetched: Boolean = false
    /**
     * Used when channel is still null: loadChannel and the follower count reload fall back to it.
     */
    var channelId: Int? = null
    var organization: Organization? = null
    private lateinit var usersBottomSheet: UsersBottomSheetFragment
    /**
     * Written only through setFollowing: true while the search action view is expanded, false
     * after it collapses.
     */
    private var following: Boolean = false
    /**
     * Set to the host activity in onCreateView. mContext, contexts and context1 all read this
     * field.
     */
    private var context: Context? = null
    /**
     * Written through setLoading, resetLoadFlags and showFilteredCards. The last of these sets it
     * true when a page brought cards.
     */
    private var isRefreshing: Boolean = false
    /**
     * After a search page, true while fewer cards are shown than the response total reports.
     * resetLoadFlags and clearCarouselResults reset it to false.
     */
    private var carouselLoaded: Boolean = false

    /**
     * Taken from the host listener in onCreateView. Its id and uid are sent with most presenter
     * requests, with 0 used when it is null.
     */
    var currentUser: User? = null
    // Channel Model
    var channel: Channel? = null
    /**
     * Formatted end-of-day string of the picked end date. It is sent with fromDate as the search
     * date range, and clearFilters resets it.
     */
    var tillDate: String? = null
    private var endDate: Date? = null
    /**
     * Organization primary colour, parsed in onCreateView. It tints the loaders, buttons, tab
     * adapter, banner link and empty icons.
     */
    private var primaryColor: Int = 0
    private var searchAggregates: Map<String, List<SearchChannelCardAgg>>? = null
    /**
     * Last search response, stored by showSmartSearchItem before any of its fields are read.
     */
    private var smartSearchItem: SmartSearchItem? = null
    private var activeFilter: SearchV3Filter? = null

    /**
     * Cleared by setHorizontalFilterList once the filter chip list has been built from a response.
     */
    private var filterListPending: Boolean = false
    /**
     * Counts the source responses received in showSmartSearchFilters. applySmartSearchFilters
     * resets it to 0 before requesting the sources again.
     */
    var contentTabIndex: Int = 0


    private var bigCardAdapter: BigCardAdapter? = null
    /**
     * Formatted start-of-day string of the picked start date. buildSearchParameter sends it as
     * fromDate, and also as tillDate when no end is set.
     */
    var fromDate: String? = null

    /**
     * Set after a successful follow change. The next UpdateChannel event then skips the channel
     * reload, and that handler resets this field to false either way.
     */
    private var followChanged: Boolean = false
    private var sessionManager: SessionManagerService? = null
    /**
     * Offset of the main-filter card requests. showFilteredCards advances it by the number of
     * cards each page returns.
     */
    private var offset: Int = 0
    /**
     * Offset of the in-channel search. A fresh loadContent and clearCarouselResults reset it to 0,
     * and showSmartSearchItem adds pageSize after every non-empty page: with pageSize 10, the
     * third request goes out with offset 20.
     */
    private var pageOffset: Int = 0
    /**
     * Number of section callbacks expected after loadChannelCarousels: one per placeholder section
     * plus one. With two placeholders it is 3.
     */
    private var carouselCount: Int = 0
    /**
     * Section callbacks received since the last loadChannel. setChannelCard and showCarouselCard
     * each add one, and updateCardsVisibility compares the total with carouselCount.
     */
    private var carouselCallbackCount: Int = 0
    /**
     * Offset of the next tab page request. Each tab switch resets it to 0. showNewCard adds the
     * number of cards received, while updateCarousel adds cardPageSize.
     */
    private var cardCount: Int = 0
    //</editor-fold>


    private var isLoading: Boolean = false

    /**
     * Sheet created by toggleFilterBottomSheet, which reports back through
     * mChannelFiltersBottomSheetTabDialogueListener.
     */
    private var filtersBottomSheet: ChannelFiltersBottomSheetTabDialogue?=null

    private var featuredApplied: Boolean = false

    /**
     * True while toggleFilterBottomSheet's sheet is considered open. The sheet's onDismiss resets
     * it, and so does a second toggle call.
     */
    private var isFilterSheetShowing: Boolean = false


    /**
     * True only while a custom carousel tab is shown. clearCards uses it to refetch that carousel
     * instead of re-running the tab switch.
     */
    private var isContentLocked = false

    /**
     * Filter item of the options menu. Tab switches show or hide it, and the search item hides it
     * while expanded.
     */
    private var filterMenuItem: MenuItem?=null

    private var selectedFilter2: SearchV3Filter?=null


    private val ALL_FILTERS_POSITION = 0

    /**
     * Action view of the search menu item, customised in customizeSearchView and wired in
     * setupSearchView.
     */
    private var searchView: SearchView?=null

    /**
     * Hidden when the menu is created. showChannel reveals it once a followable channel arrives,
     * and tab switches toggle it.
     */
    private var searchMenuItem: MenuItem?=null

    /**
     * Shown only to curators and to the channel creator. It opens the channel update screen.
     */
    private var settingsMenuItem: MenuItem?=null

    /**
     * Organization primary colour, used for the date picker and the filter chip adapter.
     */
    private var calendarTheme: Int = 0

    private var channelSubtitle: String?=null

    /**
     * Adapter of the channel's sections. It stays null when context or organization was null at
     * setup, and every call on it is null-safe.
     */
    private var carouselAdapter : ChannelDetailCardAdapter?=null

    /**
     * Set from the user's organization id. buildSearchParameter passes it to
     * PresentationUtility.getSecuredStringForIndex to get the search candidates.
     */
    private var candidateMode: Int = 0

    private var curatorAdapter :GroupMemberListAdapter?=null

    /**
     * Start of the picked date range. showDatePicker reopens the picker with it.
     */
    var lastUpdated: Date? = null
        private set
    /**
     * Host activity when it implements ChannelDetailFragmentListener, otherwise null. All
     * navigation and card-opening callbacks go through it, so they do nothing without a host.
     */
    var listener: ChannelDetailFragmentListener? = null

    private var bottomSheetDialog: BottomSheetDialog?=null

    private var unbinder: Unbinder? = null

    private var searchQuery: String? = null
    /**
     * Placeholder sections that setChannelLabelCounts appends to. loadChannelCarousels requests
     * one card page per entry, and refreshItems clears it before a reload.
     */
    private var channelCards: MutableList<ChannelCard>? = ArrayList()
    /**
     * Page size of the in-channel search and of the author filter pages.
     */
    private var pageSize: Int = 10

    // card pagination
    private var cardPageSize:Int = 10

    /**
     * Page size of the filtered card request made by loadCardsByType.
     */
    private var userPageSize = 10

    /**
     * Filter chip list rebuilt by setHorizontalFilterList from every search page.
     */
    var appliedFilters: MutableList<SearchV3Filter> = ArrayList()

    private var carouselIds: MutableList<String> = ArrayList()

    private var selectedFilterIds: List<Long> = ArrayList()

    private var selectedTagNames: List<String> = ArrayList()

    /**
     * Read by isAllLanguagesEnabled and addLanguageLabel. It starts true.
     */
    private var firstPage: Boolean = true


    /**
     * Chip map shared by topic chips and collaborator chips. addTopics replaces it with a new map
     * on every call.
     */
    private var chipsById: HashMap<String, Chip> = HashMap()

    /**
     * Curator chip map, never cleared, so isChipAdded skips curators that are already shown.
     */
    private var chipMap: HashMap<String, Chip> = hashMapOf()


    private var chipsById2 = hashMapOf<String, Chip>()

    private var chipMap2: HashMap<String, Chip> = hashMapOf()

    /**
     * Id of the curators "view all" chip. addChip's click handler opens the curator users sheet
     * for it.
     */
    private var curatorChipId:Int = -2
    /**
     * Id of the collaborators "view all" chip, which opens the users sheet over authors.
     */
    private var allFilterId = -3

    /**
     * Id of the trusted collaborators "view all" chip, which opens the users sheet over
     * contributorsList.
     */
    private var clearFilterId = -4

    /**
     * Id of the "more topics" chip. A tap on it calls addTopics(true) to list every topic.
     */
    private var pendingPosition: Int = -5
    /**
     * Tabs in display order. addFilter appends to it and skips any tab whose content type is
     * already present, ignoring case.
     */
    private var tabFilters: MutableList<SearchV3Filter> = ArrayList<SearchV3Filter>()

    /**
     * Collaborators shown as chips, rebuilt by updateCollaborators and listed by the -3 chip's
     * sheet.
     */
    private var authors: ArrayList<User> = ArrayList()


    var contributors :  ArrayList<User> =  ArrayList<User>()

    /**
     * Curators shown as chips, rebuilt by updateCurators and listed by the -2 chip's sheet.
     */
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

    @JvmField
    @BindDimen(R.dimen.dimen_4dp)
    var mToolbarElevation: Float = 0.toFloat()

    @BindDrawable(R.drawable.bars_filter_light)
    lateinit var mThreeDotMenuDrawable: Drawable


    @BindView(R.id.swipeRefreshLayout_channelDetail)
    lateinit var swipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.appCompatTextView_channelDetail_channelTitle)
    lateinit var mTvChannelTitle: AppCompatTextView

    @BindView(R.id.tv_channel_image_icon_default_view)
    lateinit var mTvChannelImageIconDefaultView: AppCompatTextView

    @BindView(R.id.appCompatTextView_channelDetail_searchCount)
    lateinit var tvSearchResultCount: AppCompatTextView

    @BindView(R.id.tv_clear_filter)
    lateinit var mTvClearFilter: AppCompatTextView

    @Inject
    lateinit var webRiskMiddleware: WebRiskMiddleware

    @BindView(R.id.curate_channel_empty_title_tv)
    lateinit var mTvEmptyViewTitle: AppCompatTextView

    @BindView(com.galvatro.R.id.curate_channel_empty_description_tv)
    lateinit var mTvEmptyViewDescription: AppCompatTextView

    @BindString(R.string.cancel)
    lateinit var mStringNoMessage: String

    @BindString(R.string.remove)
    lateinit var mStringYesMessage: String

    @BindString(com.galvatro.R.string.unspecified)
    lateinit var unspecified: String

    @BindString(R.string.subscription_label)
    lateinit var mSubscriptionLabel: String

    @BindString(com.galvatro.R.string.unfollow_channel_text)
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

    @BindView(com.galvatro.R.id.empty_view_message)
    lateinit var mTvEmptyResultMessage: AppCompatTextView

    @BindString(R.string.videostream_resource_recording_error_message)
    lateinit var mVideoStreamResourceRecordingErrorMessage: String

    @BindString(R.string.view_all_label)
    lateinit var viewAllLabel: String

    @BindString(com.galvatro.R.string.user_generated_content)
    lateinit var mUserGeneratedContent: String

    @BindString(R.string.trusted_collaborators_static_text)
    lateinit var mTrustedCollaboratorsText: String

    @BindString(R.string.year_label)
    lateinit var mYearLabel: String


    /**
     * Maps each filter kind ("type", "content_source", "languages", "pricing", "duration",
     * "authors", "provider") to the user's selection. applySmartSearchFilters does not rebuild a
     * kind's option list while its entry is non-empty, so options stay stable while they are in
     * use. clearFilters empties it.
     */
    private var selectedFilterValues: HashMap<String, List<String>> = hashMapOf()
    private lateinit var appliedFilters3: MutableList<SearchV3Filter>
    /**
     * Selected source ids are sent as sourceId; buildFilterList labels this filter
     * "content_source".
     */
    var contentSourceFilter: SearchV3Filter = SearchV3Filter()
    var contentSourceFilters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Its selection is set by the sheet's "pricing" branch and counted on the "pricing" chip.
     */
    var pricingFilter: SearchV3Filter = SearchV3Filter()
    /**
     * Its selection is set by the sheet's "type" branch and then also copied into languageFilter.
     */
    var typeFilter: SearchV3Filter = SearchV3Filter()
    // Tab filters of the default content types; emptied whenever the tabs are rebuilt
    private var defaultFilters: MutableList<SearchV3Filter> = ArrayList()
    // Set when a submitted query differs from the channel slug
    private var refreshNeeded = false
    /**
     * Duration options built from the latest response. They become the "duration" chip when
     * non-empty and are mirrored into durationFilters.
     */
    private var durationFilters2: List<SearchV3Filter> = ArrayList()
    /**
     * Labelled "duration" by buildFilterList. A selection here is sent as duration unless
     * durationFilter also has one.
     */
    private var durationFilter2: SearchV3Filter = SearchV3Filter()
    /**
     * One entry per author id from the response, with the id as content type and label.
     * getFilterPage reads pages from it.
     */
    var authorFilters: List<SearchV3Filter> = ArrayList()
    var authorFilter: SearchV3Filter = SearchV3Filter()
    /**
     * Provider options, built with the same id-as-label shape as the authors.
     */
    var providerFilters: List<SearchV3Filter> = ArrayList()
    /**
     * Set by the sheet's "duration" branch and labelled "provider" by buildFilterList. It is
     * checked after durationFilter2 in buildSearchParameter, so its selection is the duration that
     * gets sent.
     */
    var durationFilter: SearchV3Filter = SearchV3Filter()
    var typeFilters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Labelled "type" by buildFilterList and filled from the "type" and "languages" sheet
     * branches. Its selection is sent as standardType when content type standardization is on,
     * otherwise as contentType.
     */
    var languageFilter: SearchV3Filter = SearchV3Filter()
    var languageFilters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Set from the filter sheet's onApply and labelled "languages" by buildFilterList. Its
     * selection is sent as the search language list, and clearCards also reads its content type
     * and id to refill a tab.
     */
    private var selectedFilter: SearchV3Filter = SearchV3Filter()
    var pricingFilters: MutableList<SearchV3Filter> = ArrayList()
			// Filter objects for different query types
    private var allPostsFilter: SearchV3Filter = SearchV3Filter()
    var durationFilters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Its selection is sent as level; buildFilterList labels it "level".
     */
    var levelFilter: SearchV3Filter = SearchV3Filter()
    var createdOnFilterList: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Labelled "created_on" by buildFilterList. The date range itself lives in fromDate and
     * tillDate.
     */
    private var createdOnFilter: SearchV3Filter = SearchV3Filter()
    /**
     * When non-empty, buildFilterList adds a "rating" chip for it.
     */
    var ratingFilters: MutableList<SearchV3Filter> = ArrayList()
    /**
     * Banner link taps pass through onLinkClicked to the web risk check before anything is opened.
     */
    private val linkClickListener: RichEditor.OnLinkClickListener = RichEditor.OnLinkClickListener { url: String? ->
        onLinkClicked(url)
    }

    private var postedByFilter: SearchV3Filter = SearchV3Filter()
    private lateinit var appliedFilters2: List<SearchV3Filter>
    /**
     * Date picker result handler. Both dates give a range from the start of the first day to the
     * end of the second. Each picked path reloads page one, sets the "created_on" count to 1 and
     * then updates the clear button.
     */
    private var calendarCallback: SlyCalendarDialog.Callback = object : SlyCalendarDialog.Callback {
        override fun onDataSelected(firstDate: Calendar?, secondDate: Calendar?, hours: Int, minutes: Int) {
            if (isNotNull(firstDate) && isNotNull(secondDate)) {
                lastUpdated = firstDate?.time
                endDate = secondDate?.time
                fromDate = DateTimeUtil.formatStartOfDayIso(lastUpdated)
                tillDate = DateTimeUtil.endOfDayIso(endDate)
                loadContent(false)
                filtersAdapter?.updateFilterCount("created_on", 1)
            } else if (isNotNull(firstDate)) {
                // A single selected day is used as both ends of the range
                lastUpdated = firstDate?.time
                endDate = firstDate?.time
                fromDate = DateTimeUtil.formatStartOfDayIso(lastUpdated)
                tillDate = DateTimeUtil.endOfDayIso(endDate)
                loadContent(false)
                filtersAdapter?.updateFilterCount("created_on", 1)
            } else {
                filtersAdapter?.updateFilterCount("created_on", 0)
            }
            refreshContent()
        }

        override fun onCancelled() {
            // No Implementation required
        }
    }
    private var defaultFilter: SearchV3Filter = SearchV3Filter()
    private lateinit var allFilterList: MutableList<SearchV3Filter>

    /**
     * Listener handed to every users sheet. It gives the sheet the user and organization and
     * routes its follow toggles to the presenter.
     */
    private val mSelectionDoneListener =
        object : UsersBottomSheetFragment.OnSelectionDoneListener {
            override fun getCurrentUser(): User? {
                return mUser
            }

            override fun getOrganization(): Organization? {
                return mOrganization
            }

            override fun onUserSelected(
                user: User?,
                isFollowRequest: Boolean,
                apiRequestCallback: ApiRequestCallback?
            ) {
                try {
                    // A null user or missing uid is sent as 0 instead of being skipped, and the
                    // outcome reaches the sheet through apiRequestCallback.
                    channelDetailPresenter.followUser(
                        user?.id ?: 0,
                        mUser?.uid ?: 0,
                        "channel_detail_screen_type",
                        isFollowRequest,
                        apiRequestCallback
                    )
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in userFollowUnFollowAction ==>> " + e.message)
                    }
                }
            }

            override fun onUserRemoved(user: User?) {
                // For this screen, a removal from the sheet opens that user's profile.
                openProfile(
                    mContext,
                    user?.id ?: 0,
                    false,
                    "channel_detail_screen_type"
                )
            }

            override fun onTypeChanged(type: Int) {
                // No Implementation required
            }
        }
    private lateinit var searchFilterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    /**
     * Callbacks from the featured section of carouselAdapter. Most of them forward to the host
     * listener, so they do nothing without one.
     */
    private val mChannelFeaturedCardCommonListener = object : ChannelFeaturedCardCommonListener {
        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun showMessage(message: String?) {
            // No Implementation required
        }

        override fun playVideoStream(videoStreamCard: Card?) {
            listener?.openVideoStream(videoStreamCard)
        }

        // A refresh request from the section only shows the no-internet snackbar.
        override fun refresh() {
            showChannelSnack()
        }

        override fun getCurrentUser(): User? {
            return mUser
        }

        // Looks up a tab whose content type equals the label and selects it in the tab strip.
        // Every branch of the when makes the same call; an unknown label or a null label does
        // nothing.
        override fun openCardList(id: Int, cardTypes: ArrayList<String>?, headerTitle: String?, label: String?) {
            try {
                val filter = label?.let { findTabFilter(it) }
                if (filter != null) {
                    when {
                        "Home".equals(filter.id, ignoreCase = true) -> {
                            tabFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        "All Content Posts".equals(filter.contentType, ignoreCase = true) -> {
                            tabFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        "About".equals(filter.id, ignoreCase = true) -> {
                            tabFiltersAdapter?.selectFilterByContentType(filter.contentType)
                        }
                        else -> tabFiltersAdapter?.selectFilterByContentType(filter.contentType)
                    }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in navigateToViewAllScreen ==>> " + e.message)
                }
            }
        }

        override fun createUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener? {
            return listener?.getUserClickListener(
                context,
                sessionManagerService,
                user,
                cardId
            )
        }

        // Returns the presenter's like request typed as "Card"; unlikeCard sends the same request
        // with false.
        override fun likeCard(cardModel: Card?): Single<ResponseResult>? {
            return channelDetailPresenter.likeCardSingle(
                cardModel?.id, "Card", true
            )
        }

        override fun unlikeCard(cardModel: Card?): Single<ResponseResult>? {
            return channelDetailPresenter.likeCardSingle(
                cardModel?.id, "Card", false
            )
        }

        override fun updateLikeStatus(smartBite: Card?, isLikeRequest: Boolean) {
            trackCardLike(smartBite, isLikeRequest)
        }

        override fun openCardDetail(card: Card?, screenType: String?) {
            listener?.openCard(card, screenType)
        }

        override fun onCardClick(card: Card?) {
            listener?.openCardDetails(card)
        }

        override fun openCard(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun updateCardPosition(card: Card?, position: Int) {
            listener?.onCardItemClick(card, position)
        }

        override fun removeCard(cardId: String?) {
            listener?.openCardById(cardId)
        }

        override fun openLink(
            linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?
        ) {
            listener?.openCardLink(linkUrl, cardTitle, isPDF, cardId)
        }
    }
    /**
     * Callbacks from mini cards inside the sections. Follow, team and channel actions do nothing,
     * and requestFollowCard and getCurrentCard return null.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun requestFollowCard(card: Card?, isFollowRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        // The card's offline status reaches apiCallback from the presenter.
        override fun fetchCardStatus(
            cardId: String?,
            uid: Int,
            apiCallback: ApiCallback<Int>?
        ) {
            channelDetailPresenter.loadOfflineStatus(cardId, uid, apiCallback)
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun joinTeam(teamListItem: TeamListItem?, isJoinRequest: Boolean) {
            // No Implementation required
        }

        // A removal from a mini card opens the card through the host with channelName as screen
        // type.
        override fun removeCard(card: Card?) {
            listener?.openCard(card, channelName)
        }

        override fun likeCard(
            card: Card?,
            isLikeRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            card?.let {
                channelDetailPresenter.likeCard(
                    it.id.toString(),
                    "Card",
                    isLikeRequest,
                    apiRequestCallback
                )
            }
        }

        override fun followUser(user: User?, isFollowRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            // No Implementation required
        }

        // Reads the card's download status for the current uid; a missing uid is sent as 0.
        override fun requestCardCount(card: Card?): Single<Int>? {
            return PresentationUtility.getCardDownloadStatus(
                mContext, mUser?.uid ?: 0, card?.id
            )
        }

        // Returns the local audio file path that PresentationUtility resolves for the card, under
        // this method name.
        override fun getCardType(card: Card?): String? {
            return PresentationUtility.getAudioFilePath(
                mContext,
                mUser?.uid ?: 0,
                card
            )
        }

        override fun showUserPopup(
            view: View?, context: Context?, user: User?,
            cardId: String?
        ) {
            // The host builds a user click listener, and the tapped view is handed to its onClick;
            // without a host, nothing happens.
            listener?.let {
                it.getUserClickListener(
                    context,
                    mSessionManager,
                    user,
                    cardId
                )
            }?.onClick(view)
        }

        override fun followTeam(
            teamListItem: TeamListItem?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // No Implementation required
        }

        override fun hideCardMenu() {
            showChannelSnack()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
        }

        override fun showMessage(message: String?) {
            this@ChannelDetailFragment.showMessage(message)
        }

        // Forwards with the fixed "channel_screen_type" instead of the screen type it receives.
        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, "channel_screen_type", cardViewType)
        }

        override fun onCardSelected(card: Card?) {
            onCardAction(card)
        }

        override fun followChannel(
            channel: Channel?,
            isFollowRequest: Boolean,
            apiRequestCallback: ApiRequestCallback?
        ) {
            // No Implementation required
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            // No Implementation required
        }
    }
    /**
     * Receives the result of the sheet opened by toggleFilterBottomSheet.
     */
    private val mChannelFiltersBottomSheetTabDialogueListener =
        object : ChannelFiltersBottomSheetTabDialogue.BottomSheetDialogListener {
            override fun onDismiss() {
                isFilterSheetShowing = false
                setSearchExpanded(this@ChannelDetailFragment, false)
            }

            override fun onApply(
                smartSearchFilter: SearchV3Filter?,
                selectAll: Boolean,
                isRemoveSelectedItem: Boolean
            ) {
                // The applied filter becomes selectedFilter and is passed to
                // handleTabsVisibilityByContentType, which switches panels and fetches cards by
                // its content type. A null filter only collapses search.
                setSearchExpanded(this@ChannelDetailFragment, false)
                if (smartSearchFilter != null) {
                    // The tab card list is emptied and the loading flag dropped before the switch,
                    // so the new tab starts from an empty list.
                    selectedTabPosition = 0
                    viewAllCardAdapter?.clearCards()
                    setLoading(this@ChannelDetailFragment, false)
                    setSelectedFilter(this@ChannelDetailFragment, smartSearchFilter)
                    handleTabsVisibilityByContentType(smartSearchFilter)
                }
            }
        }
    /**
     * One listener shared by all three big-card adapters: search results, the tab card list and
     * the main-filter list.
     */
    private val mSearchAdapterListener = object : BigCardListener {

        // As in the mini-card listener: the host's click listener for that user handles the tap.
        override fun showUserPopup(view: View?, context: Context?, userToFollow: User?, followSource: String?) {
            listener?.getUserClickListener(context, mSessionManager, userToFollow, followSource)?.onClick(view)
        }

        override fun refreshCards() {
            refreshItems()
        }

        // Pathway info, likes and bookmarks are requested only after a tab page has returned cards
        // (hasCards).
        override fun openPathwayCardInfo(
            pathwayId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback?
        ) {
            if (hasCards) {
                channelDetailPresenter.loadPathwayCardInfo(
                    pathwayId, mUser?.uid ?: 0, pathwayCardInfoViewCallback
                )
            }
        }

        override fun setCardSelected(smartBite: Card?, isLikeRequest: Boolean) {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }

        override fun hideCard(card: Card?) {
            onCardAction(card)
        }

        // A video stream card opens the stream; any other card goes to the host's item-click
        // handler with its position.
        override fun updateCardPosition(card: Card?, position: Int) {
            if ("video_stream".equals(card?.cardType, ignoreCase = true)) {
                listener?.openVideoStream(card)
            } else {
                listener?.onCardItemClick(card, position)
            }
        }

        // Returns a copy of the card with FileStack URLs resolved for the current user.
        override fun copyCard(card: Card?): Card {
            return PresentationUtility.getFileStackUrlUpdatedCard(
                mContext,
                card,
                mUser
            )
        }

        override fun removeCard(card: Card?) {
            listener?.openCard(card, "channel_detail_view_all_screen")
        }

        override fun likeCard(card: Card?, isLikeRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (isNotNull(card) && hasCards) {
                channelDetailPresenter.likeCard(card?.id.toString(), "Card", isLikeRequest, apiRequestCallback)
            }
        }

        override fun bookmarkCard(card: Card?, isBookmarkRequest: Boolean, apiRequestCallback: ApiRequestCallback?) {
            if (hasCards && isNotNull(card)) {
                channelDetailPresenter.bookmarkCard(
                    card?.id.toString(), "Card", isBookmarkRequest, apiRequestCallback
                )
            }
        }

        override fun requestChannelLike(channelId: String?, isLikeRequest: Boolean): Single<ResponseResult>? {
            return null
        }

        override fun openChannel(card: Channel?, screenType: String?) {
            // No Implementation required
        }

        override fun hideCardMenu() {
            showChannelSnack()
        }

        override fun shareCardWithUsers(context: Context?, screenType: String?, cardIds: ArrayList<String>?) {
            // mGalvaTroAnalyticsService is a lateinit injected field. Reading it before injection
            // would throw UninitializedPropertyAccessException, so impressions are dropped until
            // it is set.
            if (this@ChannelDetailFragment::mGalvaTroAnalyticsService.isInitialized) {
                mGalvaTroAnalyticsService.logCardImpressions(context, screenType, cardIds)
            }
        }

        override fun showMessage(message: String?) {
            message?.let { this@ChannelDetailFragment.showMessage(it) }
        }

        override fun trackCardEvent(card: Card?, screenType: String?, cardViewType: String?) {
            listener?.openCardWithViewType(card, screenType, cardViewType)
        }

        override fun onCardSelected(card: Card?) {
            onCardAction(card)
        }

        override fun getCardType(card: Card?): String {
            return PresentationUtility.getAudioFilePath(
                mContext,
                mUser?.uid ?: 0,
                card
            )
        }

        override fun openCardDetail(cardId: String?, screenType: String?) {
            CardNavigator.openCardDetail(mContext, cardId, 0, null, screenType)
        }

        // The section is toggled only after the card's progress has been fetched;
        // JourneySubItemClickCallback then opens the journey unless the tap just expanded it.
        override fun setJourneySectionExpanded(card: Card?, isJourneySectionExpandable: Boolean) {
            card?.let {
                mSessionManager?.let { sessionManager ->
                    sessionManager.fetchCardProgress(
                        JourneySubItemClickCallback(it, isJourneySectionExpandable),
                        it,
                        mUser?.uid ?: 0
                    )
                }
            }
        }

        override fun requestCardCount(card: Card?): Single<Int> {
            return PresentationUtility.getCardDownloadStatus(
                mContext, mUser?.uid ?: 0, card?.id
            )
        }

        // PathwaySubItemClickCallback opens the pathway at cardPosition once the card's progress
        // fetch succeeds; without a session manager nothing happens.
        override fun onCardPositionClicked(
            card: Card?, cardPosition: Int, screenType: String?
        ) {
            card?.let {
                mSessionManager?.let { sessionManager ->
                    sessionManager.fetchCardProgress(
                        PathwaySubItemClickCallback(it, cardPosition, screenType),
                        it,
                        mUser?.uid ?: 0
                    )
                }
            }
        }

        // Refills the list after an adapter clears it. All Content Posts refetches its cards, and
        // a locked custom carousel refetches its carousel. Otherwise, once loaded, the tab switch
        // re-runs; before that, the whole channel reloads.
        override fun clearCards() {
            if (selectedFilter.contentType == "All Content Posts" && isLoaded) {
                fetchChannelCards(
                    channel, Channel.CARD_TYPE_ALL_CONTENT_POSTS
                )
            } else {
                if (isNotNull(selectedFilter)) {
                    if (isNotNull(selectedFilter.contentType) && isLoaded && isContentLocked) {
                        fetchCarouselCards(selectedFilter.id)
                        return
                    }
                }
                if (isNotNull(selectedFilter) && isLoaded) {
                    handleTabsVisibilityByContentType(selectedFilter)
                } else if (isNotNull(channel)) {
                    refreshItems()
                }
            }
        }

        override fun updateCardProgress(card: Card?, position: Int) {
            onCardAction(card)
        }

        override fun getSessionManager(): SessionManagerService? {
            return mSessionManager
        }

        override fun openCardShare(cardId: String?, screenType: String?) {
            CardNavigator.navigateToPathwayDetail(mContext, cardId, 0, screenType)
        }
    }
    private lateinit var menuFilterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    /**
     * Receives selections from the SearchV3BottomSheetTabDialogue that showHorizontalFilterOptions
     * opens.
     */
    private val mHorizontalFilterBottomSheetDialogListener = object :
        SearchV3BottomSheetTabDialogue.SearchV3BottomSheetDialogListener {

        override fun getOrganization(): Organization? {
            return mOrganization
        }

        // Stores the sheet's current list, or an empty list when it reports null.
        override fun onFilterListUpdated(list: List<SearchV3Filter>?) {
            appliedFilterList = list ?: ArrayList()
        }

        override fun onDismissed() {
            searchView?.clearFocus()
        }

        override fun onFilterSelected(
            smartSearchFilter: SearchV3Filter?, selectAll: Boolean,
            isRemoveSelectedItem: Boolean
        ) {
            // With select-all, the selection is only recorded in selectedFilterValues: nothing
            // reloads and no count changes.
            if (selectAll) {
                applyFilterParams(smartSearchFilter)
            } else if (smartSearchFilter != null) {
                val contentType = smartSearchFilter.contentType
                if (contentType != null) {
                    applyFilterParams(smartSearchFilter)
                    when (contentType) {
                        "duration" -> {
                            durationFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "duration", durationFilter.selectCardTypeList.size
                            )
                        }
                        "provider" -> {
                            providerFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "provider", providerFilter.selectCardTypeList.size
                            )
                        }
                        "authors" -> {
                            authorFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "authors", authorFilter.selectCardTypeList.size
                            )
                        }
                        "pricing" -> {
                            pricingFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "pricing", pricingFilter.selectCardTypeList.size
                            )
                        }
                        "type" -> {
                            // A content type pick is held by typeFilter and also copied into
                            // languageFilter, the object buildSearchParameter sends as content or
                            // standard type.
                            typeFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            languageFilter.selectCardTypeList = typeFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "type", typeFilter.selectCardTypeList.size
                            )
                        }
                        "level" -> {
                            levelFilter.selectCardTypeList = smartSearchFilter.selectCardTypeList
                            filtersAdapter?.updateFilterCount(
                                "level", levelFilter.selectCardTypeList.size
                            )
                        }
                        "content_source" -> {
                            // Source picks arrive in selectSourceIdList and are held in the card
                            // type list of contentSourceFilter.
                            contentSourceFilter.selectCardTypeList = smartSearchFilter.selectSourceIdList
                            filtersAdapter?.updateFilterCount(
                                "content_source", contentSourceFilter.selectCardTypeList.size
                            )
                        }
                        "languages" -> {
                            languageFilter.selectCardTypeList = smartSearchFilter.selectLanguageList
                            filtersAdapter?.updateFilterCount(
                                "languages", languageFilter.selectCardTypeList.size
                            )
                        }
                        "posted_by" -> {
                            // No Implementation required
                        }
                        else -> {
                            // No Implementation required
                        }
                    }
                    // Every recognised or unrecognised content type reloads page one and then
                    // updates the clear button; only a null content type skips this.
                    loadContent(false)
                    refreshContent()
                }
            }
        }
    }

    /**
     * Contract for the host activity: it supplies the user, organization, session manager, toolbar
     * and container layout, and it performs all card and video navigation.
     */
    interface ChannelDetailFragmentListener {


        fun openCard(card: Card?, screenType: String?)
        fun openCardCarousel(
            channelId: Int,
            cardTypes: List<String>?,
            headerTitle: String?,
            isCustomCarousel: Boolean,
            carouselId: String?,
            isPreferredLanguageSelected: Boolean
        )

        fun getToolbar(): Toolbar?
        fun getUserClickListener(
            context: Context?,
            sessionManagerService: SessionManagerService?,
            user: User?,
            cardId: String?
        ): UserOnClickListener?

        fun getSessionManager(): SessionManagerService?
        fun getUser(): User?
        fun getOrganization(): Organization?
        fun openVideoStream(videoStreamCard: Card?)
        fun onCardItemClick(card: Card?, position: Int)
        fun openCardById(cardId: String?)
        fun openCardWithViewType(card: Card?, screenType: String?, cardViewType: String?)
        fun getContainerLayout(): ConstraintLayout
        fun openCardDetails(card: Card?)
        fun openCardLink(linkUrl: String?, cardTitle: String?, isPDF: Boolean, cardId: String?)
    }

    /**
     * These getters read the current field values on each access, so callbacks see values assigned
     * after the listeners were created.
     */
    private val mContext: Context? get() = context

    private val mUser: User? get() = currentUser
    private val mOrganization: Organization? get() = organization
    private val mSessionManager: SessionManagerService? get() = sessionManager
    private var pendingFilter: SearchV3Filter? = null

    // region Constants & Fields
    private val filterMode = 6

    private var appliedFilterList: List<SearchV3Filter> = ArrayList()

    private var secondaryFilters: List<SearchV3Filter> = ArrayList()

    private var secondaryFilter: SearchV3Filter = SearchV3Filter()

    private var activeTabFilter: SearchV3Filter = SearchV3Filter()

    private var activeTabFilters: List<SearchV3Filter> = ArrayList()

    private var candidatePageNumber: Int = 0
    private var channelCardAdapter: ChannelDetailCardAdapter? = null

    private var isLoaded: Boolean = false

    private var selectedChipsById = hashMapOf<String, Chip>()

    /**
     * Chip taps from filtersAdapter. Each filter kind opens the filter sheet with its filter
     * object and option list, "created_on" opens the date picker, and other kinds do nothing.
     */
    private val bottomSheetAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(
                searchV3Filter: SearchV3Filter?,
                clickListener: SearchV3MenuFiltersAdapter.ClickListener
            ) {
                if (searchV3Filter != null) {
                    val contentType = searchV3Filter.contentType
                    if (contentType != null) {
                        when (contentType) {
                            "duration" -> toggleFilterBottomSheet(durationFilter, durationFilters)
                            "provider" -> toggleFilterBottomSheet(providerFilter, providerFilters)
                            "authors" -> toggleFilterBottomSheet(authorFilter, authorFilters)
                            "pricing" -> toggleFilterBottomSheet(pricingFilter, pricingFilters)
                            "type" -> toggleFilterBottomSheet(typeFilter, typeFilters)
                            "level" -> toggleFilterBottomSheet(levelFilter, levelFilters)
                            "content_source" -> toggleFilterBottomSheet(
                                contentSourceFilter,
                                contentSourceFilters
                            )
                            "created_on" -> showDatePicker()
                            "languages" -> toggleFilterBottomSheet(languageFilter, languageFilters)
                            "posted_by" -> {
                                // No Implementation required
                            }
                            else -> {
                                // No Implementation required
                            }
                        }
                    }
                }
            }
        }

    /**
     * Tab taps: the adapter's click is confirmed first, so the tab shows as selected, then the
     * panels are switched for the tab's content type.
     */
    private val searchFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(
                smartSearchFilter: SearchV3Filter?,
                clickListener: SearchV3MenuFiltersAdapter.ClickListener
            ) {
                try {
                    clickListener.onConfirm()
                    handleTabsVisibilityByContentType(smartSearchFilter)
                } catch (e: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in onClickFilter ==>> " + e.message)
                    }
                }
            }
        }
    private var isFollow = false
    private val mChannel: Channel? get() = channel
    private val mChannelId: Int? get() = channelId
    private val mChannelName: String? get() = channelName
    /**
     * Reads deepLinkExtraPayload, which is separate from the deepLinkPayload that newInstance
     * sets.
     */
    private val mBundle: DeepLinkExtraPayload? get() = deepLinkExtraPayload
    private val mCurrentUser: User? get() = currentUser
    private val currentOrganization: Organization? get() = organization
    private val sessionManagerService: SessionManagerService? get() = sessionManager
    private var isFeaturedApplied = false
    private var lastUpdate: Date? = null
    private val mListener: ChannelDetailFragmentListener? get() = listener
    private var chipText: String? = null
    private var channelCardsList: MutableList<ChannelCard>? = mutableListOf()
    private var chipGroupHashMap: HashMap<String, Chip> = HashMap()
    private var contributorsList = ArrayList<User>()
    /**
     * One filter per aggregate entry, keeping its ContentType, label and count. A null entry still
     * yields a filter, with null fields and count 0.
     */
    private fun convertSmartSearchContentFilters(
        smartSearchFilterList: List<SmartSearchFilter?>,
    ): List<SearchV3Filter> {
        val smartSearchContentFilterList = ArrayList<SearchV3Filter>()
        for (smartSearchFilter in smartSearchFilterList) {
            val filter = SearchV3Filter()
            filter.contentType = smartSearchFilter?.ContentType
            filter.count = smartSearchFilter?.count ?: 0
            filter.labelName = smartSearchFilter?.label
            smartSearchContentFilterList.add(filter)
        }
        return smartSearchContentFilterList
    }

    /**
     * Maps each price key to its localized label. An unknown key keeps a null label, and
     * addMissingPricingFilters then adds every missing key with count 0.
     */
    private fun convertSmartSearchPriceFilters(smartSearchFilterList: List<SmartSearchFilter?>): List<SearchV3Filter> {
        var smartSearchPricingFilterList = ArrayList<SearchV3Filter>()
        try {
            for (smartSearchContentPricingFilter in smartSearchFilterList) {
                val filter = SearchV3Filter()
                filter.contentType = smartSearchContentPricingFilter?.price
                // Example: a response holding only "free" with count 3 gives free (3) first,
                // followed by free/paid, paid, premium and subscription, each at 0.
                when (smartSearchContentPricingFilter?.price) {
                    "free/paid" -> filter.labelName = mFreePaidLabel
                    "premium" -> filter.labelName = mPremiumLabel
                    "free" -> filter.labelName = mFreeLabel
                    "paid" -> filter.labelName = mPaidLabel
                    "subscription" -> filter.labelName = mSubscriptionLabel
                }

                filter.count = smartSearchContentPricingFilter?.count ?: 0
                smartSearchPricingFilterList.add(filter)
            }
            smartSearchPricingFilterList = addMissingPricingFilters(smartSearchPricingFilterList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertSmartSearchContentPricingFilterToV3Search ==>> ${e.message}")
            }
        }
        return smartSearchPricingFilterList
    }

    /**
     * Marks cards as featured in every non-featured section when their id appears in the featured
     * list, then pushes each section back into the adapter. isFeaturedApplied limits this to the
     * first call that has a non-empty list.
     */
    private fun markFeaturedCards(featureCardList: List<Card>?) {
        try {
            if (isNotEmpty(featureCardList) && !isFeaturedApplied) {
                carouselAdapter?.channelCards?.forEach { cardBundle ->
                    if (!"Channel".equals(cardBundle?.type, ignoreCase = true)) {
                        val cardList = cardBundle?.cardList
                        featureCardList?.forEach { featuredCard ->
                            if (cardList != null) {
                                for (card in cardList) {
                                    // The break stops at the first matching card in a section, so
                                    // each featured id is marked once per section.
                                    if (card.id == featuredCard.id) {
                                        card.isFeatured = true
                                        break
                                    }
                                }
                            }
                        }
                    }

                    cardBundle?.apply {
                        carouselAdapter?.updateChannelCard(this)
                    }
                }
                isFeaturedApplied = true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateIsFeaturedFlagWhenFeaturedCardLoaded ==>> ${e.message}")
            }
        }
    }

    /**
     * The duration string serves as both content type and label; counts default to 0.
     */
    private fun convertSmartSearchDurationFilters(smartSearchFilterList: List<SmartSearchFilter?>): List<SearchV3Filter> {
        val smartSearchDurationFilterList = ArrayList<SearchV3Filter>()
        try {
            for (smartSearchContentPricingFilter in smartSearchFilterList) {
                val filter = SearchV3Filter()
                filter.contentType = smartSearchContentPricingFilter?.duration
                filter.labelName = smartSearchContentPricingFilter?.duration
                filter.count = smartSearchContentPricingFilter?.count ?: 0
                smartSearchDurationFilterList.add(filter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in convertSmartSearchDurationFilterToV3Search ==>> ${e.message}")
            }
        }
        return smartSearchDurationFilterList
    }

    /**
     * Rebuilds the trusted collaborator chips. contributorsList starts empty on each call, but
     * chipGroupHashMap keeps earlier entries, so users already shown are skipped by addChip.
     */
    private fun updateTrustedCollaborators(listOfCollaborators: List<User?>?) {
        try {
            contributorsList = ArrayList()
            if (listOfCollaborators == null) {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.GONE
            } else if (isNotEmpty(listOfCollaborators)) {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.VISIBLE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.VISIBLE
                // Chip ids run 1, 2, 3 and so on, so every user chip takes addChip's positive-id
                // path and its callback opens that user's profile.
                var idx = 1
                for (author in listOfCollaborators) {
                    if (author == null) continue
                    contributorsList.add(author)
                    val authorName = author.name
                    addChip(
                        idx,
                        authorName,
                        author.id.toString(),
                        mChipGroupChannelTrustedCollaborators,
                        chipGroupHashMap,
                        object : ChipCallbackListener {
                            override fun onChipSelected(
                                id: Int,
                                chipName: String,
                                chipId: String,
                            ) {
                                openProfile(
                                    context,
                                    chipId.toInt(), false, "channel_detail_screen_type"
                                )
                            }
                        })
                    idx++
                }
                // The count includes the "view all" chip once it exists. That chip's callback is
                // empty because addChip handles the -4 id itself.
                if (this.chipGroupHashMap.size > 1) {
                    addChip(
                        clearFilterId,
                        viewAllLabel,
                        clearFilterId.toString(),
                        mChipGroupChannelTrustedCollaborators,
                        chipGroupHashMap,
                        object : ChipCallbackListener {
                            override fun onChipSelected(
                                id: Int,
                                chipName: String,
                                chipId: String,
                            ) {
                            }
                        }
                    )
                }
            } else {
                mActvChannelTrustedCollaboratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelTrustedCollaborators.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateTrustedCollaborators ==>> ${e.message}")
            }
        }
    }

    /**
     * Copies a single source aggregate, using its ContentType as both type and label.
     */
    private fun convertSmartSearchItem(smartSearchFilter: SmartSearchFilter?): SearchV3Filter {
        val filter = SearchV3Filter()
        if (smartSearchFilter != null) {
            try {
                filter.contentType = smartSearchFilter.ContentType
                filter.labelName = smartSearchFilter.ContentType
                filter.sourceId = smartSearchFilter.sourceId
                filter.count = smartSearchFilter.count
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in convertSmartSearchItemToSearchV3Item ==>> ${e.message}")
                }
            }
        }
        return filter
    }

    private fun openChannelCards() {
        CardNavigator.openCurateChannelContent(context, mChannel?.id ?: 0)
    }

    /**
     * Opens the channel create screen in "update" mode, optionally on a given tab such as
     * "tab_type_widget".
     */
    private fun openUpdatesTab(tabType: String? = null) {
        BaseNavigator.navigateToCreateChannelByFeatureFlag(context, "update", mChannel, mCurrentUser, tabType)
    }

    /**
     * Chooses by video stream status. Upcoming streams show the scheduled message. Past streams
     * open only with a recording location. Live streams open directly, and any other status shows
     * an error. Offline always shows the connection message first.
     */
    private fun openCardByStatus(card: Card?) {
        if (!SystemUtil.hasInternetConnection(context)) {
            showMessage(mNoInternetConnectionMsg)
            return
        }
        val videoStatus = card?.videoStream?.status
        if ("upcoming".equals(videoStatus, ignoreCase = true)) {
            showMessage(mNotificationVideoStreamScheduledStream)
        } else if ("past".equals(card?.videoStream?.status, ignoreCase = true)) {
            card?.videoStream?.apply {
                val isLocationAvailable = this.recording?.hlsLocation != null
                if (isLocationAvailable) {
                    // The elvis shows the recording error only when there is no host listener.
                    mListener?.openVideoStream(card) ?: showMessage(mVideoStreamResourceRecordingErrorMessage)
                } else {
                    showMessage(mVideoStreamResourceRecordingErrorMessage)
                }
            }
        } else if ("live".equals(card?.videoStream?.status, ignoreCase = true)) {
            mListener?.openVideoStream(card)
        } else {
            showMessage(mVideoStreamErrorMessage)
        }
    }

    /**
     * Styles the toolbar search: org hint, full width, a 50-character input limit, icons tinted
     * with the hint colour, and the voice button hidden.
     */
    private fun customizeSearchView() {
        try {
            val searchManager =
                context?.getSystemService(Context.SEARCH_SERVICE) as? SearchManager
            searchManager?.let {
                searchView?.setSearchableInfo(searchManager.getSearchableInfo(activity?.componentName))
            }
            searchView?.apply {
                queryHint = mSearchLabel
                setIconifiedByDefault(false)
                maxWidth = Int.MAX_VALUE
                setBackground(mSearchViewBackgroundDrawable)
                val searchTextView = findViewById<View>(R.id.search_src_text)
                    as? AutoCompleteTextView
                searchTextView?.setHintTextColor(mSearchViewHintColor)
                searchTextView?.setTextColor(mSearchViewHintColor)
                searchTextView?.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(50))
                val magImage = searchView?.findViewById<ImageView>(
                    R.id.search_mag_icon
                )
                magImage?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val closeButton = searchView?.findViewById<ImageView>(
                    R.id.search_close_btn
                )
                closeButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val searchBtn = searchView?.findViewById<ImageView>(
                    R.id.search_button
                )
                searchBtn?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val searchView1 = searchView?.findViewById<LinearLayout>(
                    R.id.submit_area
                )
                searchView1?.background = null
                val goButton = searchView?.findViewById<ImageView>(
                    R.id.search_go_btn
                )
                goButton?.setColorFilter(mSearchViewHintColor, PorterDuff.Mode.SRC_ATOP)
                val voiceButton = searchView?.findViewById<ImageView>(
                    R.id.search_voice_btn
                )
                voiceButton?.visibility = View.GONE
                setBackground(mSearchViewBackgroundDrawable)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in customizeSearchView ==>> ${e.message}")
            }
        }
    }

    /**
     * The home button first closes the main-filter panel; only when that panel is hidden does it
     * go back in the activity.
     */
    private fun handleBack() {
        if (mConstraintLayoutMainFilterSearchResultContainer.visibility == View.VISIBLE) {
            showChannelContent()
        } else {
            val activity = context as? Activity
            activity?.onBackPressed()
        }
    }

    /**
     * Card refreshes apply only once the channel card list exists.
     */
    private fun refreshCardIfLoaded(cardId: String) {
        if (carouselAdapter != null) {
            refreshCard(cardId)
        }
    }

    /**
     * A feature flag chooses between the two profile screens; both receive the same id, the same
     * self flag and the source screen.
     */
    private fun openProfile(
        context: Context?,
        id: Int,
        isCurrentUser: Boolean,
        from: String?
    ) {
        if (LaunchDarklyManager.isPicassoEnabled(this.context, mCurrentUser)) {
            ProfileNavigator.openUserProfileV2(context, id, isCurrentUser, from)
        } else {
            ProfileNavigator.openProfileV5(context, id, isCurrentUser, from)
        }
    }

    private fun refreshCard(cardId: String) {
        channelDetailPresenter.loadCardsById(listOf(cardId), currentUser?.uid ?: 0)
    }

    /**
     * Releases any earlier check and checks the link for the user's organization. The link is
     * opened and the visit tracked only when the check returns true while the fragment is still
     * resumed.
     */
    private fun checkUrlWithWebRisk(url: String) {
        if (isNotNull(webRiskMiddleware)) {
            webRiskMiddleware.release()
            webRiskMiddleware.checkLink(
                this@ChannelDetailFragment.context,
                mCurrentUser?.organizationId ?: 0, url
            ) {
                if (it) {
                    if (isResumed) {
                        PresentationUtility.redirectLink(
                            this@ChannelDetailFragment.context,
                            url,
                            null,
                            mCurrentUser?.organizationId ?: 0
                        )
                        CleverTapUtil.trackChannelInAppBrowserVisit(
                            mChannel,
                            url, mCurrentUser, currentOrganization
                        )
                    }
                }
            }
        }
    }

    /**
     * Sets the follow button's look from the channel state. A followable, unfollowed channel gets
     * the tinted follow background; every other state gets mDrawableFollowing. Only
     * NullPointerException is caught here.
     */
    private fun updateFollowButton(channel: Channel?, followUnfollowButton: AppCompatButton) {
        channel?.let {
            try {
                val drawable: Drawable? =
                    if (!channel.following && channel.allowFollow) {
                        DrawableUtil.getTintedDrawable(
                            this.context, R.drawable.button_follow_background,
                            primaryColor
                        )
                    } else {
                        mDrawableFollowing
                    }
                followUnfollowButton.background = drawable
                // Unfollowable channels show the coming-soon label even when channel.following is
                // true, because the allowFollow check comes first.
                followUnfollowButton.text = when {
                    !channel.allowFollow -> mCommingSoonLabel
                    channel.following -> mFollowingButtonText
                    else -> mFollowButtonText
                }

                // Text colour: grey when the channel can't be followed, white in dark theme or
                // black otherwise when following, and white on the tinted follow background.
                val textColor = when {
                    !channel.allowFollow -> mGreyColor
                    channel.following -> {
                        if (isTrue(this.context?.let { ThemeHelper.isDarkThemeEnabled(it) })) {
                            mWhiteColor
                        } else {
                            mBlackColor
                        }
                    }
                    else -> mWhiteColor
                }



                followUnfollowButton.setTextColor(textColor)
            } catch (e: NullPointerException) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in followUnFollowChannel ==>> %s", e.message)
                }
            }
        }
    }

    /**
     * Runs after channel.following has been updated, so a follow shows the following message and
     * an unfollow shows the unfollowed one. The name is empty when the label has no text.
     */
    private fun showFollowConfirmDialog(channel: Channel?) {
        val channelName = if (PresentationUtility.hasText(channel?.label)) channel?.label else ""
        val channelMessage = channel?.let {
            if (channel.following) {
                String.format(mChannelFollowingMessage, channelName)
            } else {
                String.format(mChannelUnFollowedMessage, channelName)
            }
        } ?: ""
        DialogBuilderUtil.showSpannedAlertDialog(
            context,
            mChannelSuccessTitle,
            HtmlUtils.fromHtml(channelMessage),
            mOkText,
            null, { dialog, _ ->
                dialog.dismiss()
            }, null, true, 0
        )
    }

    interface ChipCallbackListener {
        fun onChipSelected(id: Int, chipName: String, chipId: String)
    }
    private var levelFilters: List<SearchV3Filter> = ArrayList()

    private val selectionDoneListener: SelectionDoneListener = object : SelectionDoneListener {
        override fun onUserSelected(user: User) {
        }
    }

    /**
     * Builds one search request confined to this channel. Paging uses pageSize and the given
     * offset, with aggregates on and hidden cards off. Each filter object adds its field only when
     * its selection is non-empty; a failure part-way returns whatever was filled so far.
     */
    private fun buildSearchParameter(query: String?, offset: Int): SmartSearchParameter {
        val smartSearchParameter: SmartSearchParameter = SmartSearchParameter()
        try {
            smartSearchParameter.candidates = PresentationUtility.getSecuredStringForIndex(context, candidateMode)
            smartSearchParameter.limit = pageSize
            smartSearchParameter.offset = offset
            smartSearchParameter.aggsEnabled = true
            smartSearchParameter.searchTerm = query
            smartSearchParameter.isAdmin = UserPermissionUtil.isAdminOnlyUser(currentUser)
            smartSearchParameter.loadHidden = false
            smartSearchParameter.isContentTypeStandardizationEnable = PresentationUtility.isContentTypeStandardizationEnabled(organization)
            smartSearchParameter.userId = currentUser?.id ?: 0
            smartSearchParameter.uid = currentUser?.uid ?: 0
            // The request is limited to this channel by id; with no channel the list holds a
            // single null.
            smartSearchParameter.channels = ArrayList<String?>()
            smartSearchParameter.channels?.add(channel?.id?.toString())
            smartSearchParameter.globalSearchRequest = java.lang.String.valueOf(false)
            if (isNotNull(languageFilter) && isNotNull(languageFilter.selectCardTypeList) && isNotEmpty(languageFilter.selectCardTypeList)) {
                if (PresentationUtility.isContentTypeStandardizationEnabled(organization)) {
                    smartSearchParameter.standardType = languageFilter.selectCardTypeList
                } else {
                    smartSearchParameter.contentType = languageFilter.selectCardTypeList
                }
            }
            if (isNotNull(contentSourceFilter) && isNotNull(contentSourceFilter.selectCardTypeList) && isNotEmpty(contentSourceFilter.selectCardTypeList)) {
                smartSearchParameter.sourceId = contentSourceFilter.selectCardTypeList
            }
            if (isNotNull(authorFilter) && isNotNull(authorFilter.selectCardTypeList) && isNotEmpty(authorFilter.selectCardTypeList)) {
                smartSearchParameter.authorList = authorFilter.selectCardTypeList
            }
            // Both duration objects write the same field; durationFilter is checked later, so its
            // selection wins whenever both are set.
            if (isNotNull(durationFilter2) && isNotNull(durationFilter2.selectCardTypeList) && isNotEmpty(durationFilter2.selectCardTypeList)) {
                smartSearchParameter.duration = durationFilter2.selectCardTypeList
            }
            if (isNotNull(allPostsFilter) && isNotNull(allPostsFilter.selectCardTypeList) && isNotEmpty(allPostsFilter.selectCardTypeList)) {
                smartSearchParameter.plan = allPostsFilter.selectCardTypeList
            }
            if (isNotNull(selectedFilter) && isNotNull(selectedFilter.selectCardTypeList) && isNotEmpty(selectedFilter.selectCardTypeList)) {
                smartSearchParameter.language = selectedFilter.selectCardTypeList
            }
            if (isNotNull(levelFilter) && isNotNull(levelFilter.selectCardTypeList) && isNotEmpty(levelFilter.selectCardTypeList)) {
                smartSearchParameter.level = levelFilter.selectCardTypeList
            }
            if (isNotNull(durationFilter) && isNotNull(durationFilter.selectCardTypeList) && isNotEmpty(durationFilter.selectCardTypeList)) {
                smartSearchParameter.duration = durationFilter.selectCardTypeList
            }
            // Here fromDate holds the start date and tillDate the end date. If only
            // tillDate is set, no date range is sent.
            if (isNotNull(fromDate) && isNotNull(tillDate)) {
                smartSearchParameter.fromDate = fromDate
                smartSearchParameter.tillDate = tillDate
            } else if (isNotNull(fromDate)) {
                // A single date is used as both ends of the range.
                smartSearchParameter.fromDate = fromDate
                smartSearchParameter.tillDate = fromDate
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getSearchParameter ==>> " + e.message)
            }
        }
        return smartSearchParameter
    }

    /**
     * Opens a new users sheet each time; the previous instance is replaced, and
     * mSelectionDoneListener handles follows and taps in it.
     */
    private fun showUsersBottomSheet(title: String?, placeholder: String?, users: List<User>, userListType: Int) {
        try {
            usersBottomSheet = UsersBottomSheetFragment.newInstance(title, placeholder, "channel_detail_screen_type", users, userListType)
            usersBottomSheet.setOnSelectionDoneListener(mSelectionDoneListener)
            usersBottomSheet.show(childFragmentManager, usersBottomSheet.tag)
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onSelectCuratorsOrCollaboratorsClick ==>> " + e.message)
            }
        }
    }

    /**
     * Announces a card change on the default EventBus; a null card posts nothing.
     */
    private fun postCardUpdate(card: Card?, cardUpdateState: UpdateCardEvent.CardUpdateState?) {
        if (card != null) {
            val updateCardEvent = UpdateCardEvent()
            updateCardEvent.card = card
            updateCardEvent.cardUpdateState = cardUpdateState
            EventBus.getDefault().post(updateCardEvent)
        }
    }

    /**
     * Returns null rather than an empty list for null or empty input, so fetchCardsMetaData then
     * sends no request.
     */
    private fun collectCardIds(cardModelList: List<Card>?): MutableList<String>? {
        var allCardIds: MutableList<String>? = null
        try {
            if (isNotNull(cardModelList) && isNotEmpty(cardModelList)) {
                allCardIds = ArrayList<String>()
                for (cardModel in cardModelList!!) {
                    allCardIds.add(cardModel.id)
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllCardIds ==>> " + e.message)
            }
        }
        return allCardIds
    }


    private fun fetchCardsMetaData(allCardIds: MutableList<String>?) {
        try {
            if (isNotNull(channelDetailPresenter) && isNotNull(allCardIds)) {
                channelDetailPresenter.loadCardListFromIds(allCardIds!!, currentUser?.id ?: 0, currentUser?.uid ?: 0)
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCardsMetaData ==>> " + e.message)
            }
        }
    }

    /**
     * The five content-type options of the filter sheet. Each uses the content type as its id and
     * none is selected.
     */
    private fun createDefaultFilters(): MutableList<SearchV3Filter> {
        val defaultFilters: MutableList<SearchV3Filter> = ArrayList()
        defaultFilters.add(createTabFilter("pathways", false, "pathways", mPathways))
        defaultFilters.add(createTabFilter("journeys", false, "journeys", mJourneys))
        defaultFilters.add(createTabFilter("smartcards", false, "smartcards", mSmartcards))
        defaultFilters.add(createTabFilter("streams", false, "streams", mScreenLabelStreams))
        defaultFilters.add(createTabFilter("courses", false, "courses", mCourses))
        return defaultFilters
    }

    /**
     * Sheet key used by the filter menu item when selectedFilter2 is null.
     */
    private fun createTypeFilter(): SearchV3Filter {
        val searchV3Filter: SearchV3Filter = SearchV3Filter()
        searchV3Filter.contentType = "type"
        searchV3Filter.labelName = mCardTypeLabel
        return searchV3Filter
    }


    /**
     * Sends the follow or unfollow request; the outcome arrives in onFollowStatusChanged.
     */
    private fun toggleFollow(isFollow: Boolean) {
        val channel = channel
        if (channel == null) {
            showMessage(somethingWentWrongMessage)
        } else {
            channelDetailPresenter.followOrUnfollowChannel(channel.id, isFollow, currentUser?.uid ?: 0)
        }
    }

    /**
     * isUpdated becomes the selected flag and isDivider the filter-option flag.
     */
    private fun createFilterMenuItem(
        isUpdated: Boolean, isDivider: Boolean,
        contentType: String, labelName: String?, hitCount: Int
    ): SearchV3Filter {
        val searchV3Filter: SearchV3Filter = SearchV3Filter()
        searchV3Filter.contentType = contentType
        searchV3Filter.labelName = labelName
        searchV3Filter.isSelected = isUpdated
        searchV3Filter.isFilterOption = isDivider
        searchV3Filter.count = hitCount
        return searchV3Filter
    }

    /**
     * Loads profiles for every author id in the response so the author filters can be named.
     */
    private fun loadUserProfiles(smartSearchItem: SmartSearchItem?) {
        try {
            if (smartSearchItem != null) {
                val userProfileIds: List<SmartSearchFilter>? = smartSearchItem.smartSearchFilterUserIds
                if (userProfileIds != null && userProfileIds.size > 0) {
                    val allUseProfileIds: MutableList<Int>? = collectUserIds(userProfileIds)
                    if (allUseProfileIds != null) {
                        channelDetailPresenter?.loadUserProfiles(ArrayList(allUseProfileIds))
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfilesUseCase ==>> " + e.message)
            }
        }
    }

    /**
     * Builds the chip list for a search response. "created_on" always comes first; each other kind
     * is added only when its option list is non-empty.
     */
    private fun buildFilterList(smartSearchItem: SmartSearchItem): MutableList<SearchV3Filter> {
        val items: MutableList<SearchV3Filter> = ArrayList()
        items.add(createFilterMenuItem(false, true, "created_on", context?.getString(R.string.created_on_label), 0))
        createdOnFilter.contentType = "created_on"
        createdOnFilter.labelName = context?.getString(R.string.created_on_label)
        // Example: with content types and pricing options only, the list is created_on, type,
        // pricing.
        if (isPositive(typeFilters.size)) {
            items.add(createFilterMenuItem(false, true, "type", context?.getString(R.string.type_label), 0))
            languageFilter.contentType = "type"
            languageFilter.labelName = context?.getString(R.string.type_label)
        }
        if (isPositive(languageFilters.size)) {
            items.add(createFilterMenuItem(false, true, "languages", context?.getString(R.string.setting_language_label), 0))
            selectedFilter.contentType = "languages"
            selectedFilter.labelName = context?.getString(R.string.setting_language_label)
        }
        if (isPositive(smartSearchItem.smartSearchFilterSource?.size)) {
            items.add(createFilterMenuItem(false, true, "content_source", context?.getString(R.string.content_source_label), 0))
            contentSourceFilter.contentType = "content_source"
            contentSourceFilter.labelName = context?.getString(R.string.content_source_label)
        }
        if (isPositive(pricingFilters.size)) {
            items.add(createFilterMenuItem(false, true, "pricing", context?.getString(R.string.pricing_label), 0))
            allPostsFilter.contentType = "pricing"
            allPostsFilter.labelName = context?.getString(R.string.pricing_label)
        }
        if (isPositive(durationFilters2.size)) {
            items.add(createFilterMenuItem(false, true, "duration", context?.getString(R.string.duration_text), 0))
            durationFilter2.contentType = "duration"
            durationFilter2.labelName = context?.getString(R.string.duration_text)
        }
        if (isPositive(authorFilters.size)) {
            items.add(createFilterMenuItem(false, true, "authors", context?.getString(R.string.author_label), 0))
            authorFilter.contentType = "authors"
            authorFilter.labelName = context?.getString(R.string.author_label)
            authorFilter.loadMoreDataFromAPI = java.lang.Boolean.TRUE
        }
        if (isPositive(providerFilters.size)) {
            items.add(createFilterMenuItem(false, true, "provider", context?.getString(R.string.provider_label), 0))
            durationFilter.contentType = "provider"
            durationFilter.labelName = context?.getString(R.string.provider_label)
        }
        if (isPositive(levelFilters.size)) {
            items.add(createFilterMenuItem(false, true, "level", context?.getString(R.string.search_filter_type_level), 0))
            levelFilter.contentType = "level"
            levelFilter.labelName = context?.getString(R.string.search_filter_type_level)
        }
        // The "rating" chip is added without a matching filter object being labelled.
        if (isPositive(ratingFilters.size)) {
            items.add(createFilterMenuItem(false, true, "rating", context?.getString(R.string.search_filter_type_rating), 0))
        }
        return items
    }

    /**
     * Author filters keep the user id in contentType, so their ids can be collected for a profile
     * request.
     */
    private fun loadUserProfilesFromFilters(filters: List<SearchV3Filter>?) {
        try {
            if (filters != null && filters.size > 0) {
                val allUseProfileIds: MutableList<Int>? = collectFilterIds(filters)
                if (allUseProfileIds != null) {
                    channelDetailPresenter?.loadUserProfiles(ArrayList(allUseProfileIds))
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getUserProfilesUseCase ==>> " + e.message)
            }
        }
    }

    /**
     * A non-numeric userId throws inside the loop; the ids gathered before it are still returned.
     */
    private fun collectUserIds(scmFilterData: List<SmartSearchFilter>?): MutableList<Int>? {
        var allUseProfileIds: MutableList<Int>? = null
        try {
            if (isNotNull(scmFilterData) && isNotEmpty(scmFilterData)) {
                allUseProfileIds = ArrayList<Int>()
                for (data in scmFilterData!!) {
                    allUseProfileIds.add(data.userId.toInt())
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllUseProfileIds ==>> " + e.message)
            }
        }
        return allUseProfileIds
    }

    /**
     * Same conversion over contentType. A non-numeric value ends the loop, and the ids gathered
     * before it are kept.
     */
    private fun collectFilterIds(filters: List<SearchV3Filter>?): MutableList<Int>? {
        var allUseProfileIds: MutableList<Int>? = null
        try {
            if (filters != null && isNotEmpty(filters)) {
                allUseProfileIds = ArrayList<Int>()
                for (filter in filters) {
                    if (filter == null) continue
                    allUseProfileIds.add(filter.contentType.toInt())
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getAllUseProfileIds ==>> " + e.message)
            }
        }
        return allUseProfileIds
    }

    /**
     * Returns the first tab whose content type equals the argument exactly, case-sensitive; it
     * returns null when none matches.
     */
    private fun findTabFilter(contentType: String): SearchV3Filter? {
        try {
            if (tabFilters != null && tabFilters.size > 0) {
                for (filter in tabFilters) {
                    if (filter == null) continue
                    if (filter.contentType == contentType) return filter
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTabTabFilter ==>> " + e.message)
            }
        }
        return null
    }

    /**
     * Static helpers that the listeners use to read and write this fragment's private state.
     */
    companion object {
        private fun onCancelDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()

        }

        private fun onCancelClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onRetryClicked(card: ChannelDetailFragment) {
            card.updateCardsVisibility()
        }

        /**
         * Deletes the card for the user's uid; an id of "" is sent when the card has none, and the
         * source string is passed as the presenter's third argument.
         */
        private fun onCardDeleteConfirmed(card: ChannelDetailFragment, cardRef: Card?, source: String?, dialog: DialogInterface, which: Int) {
            card.channelDetailPresenter?.deleteCard(
                cardRef?.id ?: "", card.currentUser?.uid ?: 0, source
            )
        }

        private fun dismissDialog(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        fun setSearchExpanded(fragment: ChannelDetailFragment, isExpanded: Boolean) {
            fragment.isSearchExpanded = isExpanded
        }

        @JvmStatic
        fun setSelectedFilter(fragment: ChannelDetailFragment, filter: SearchV3Filter?) {
            // A null filter leaves the current selection unchanged.
            fragment.selectedFilter = filter ?: return
        }

        @JvmStatic
        fun setLoading(fragment: ChannelDetailFragment, isLoading: Boolean) {
            fragment.isRefreshing = isLoading
        }

        @JvmStatic
        fun setOffset(fragment: ChannelDetailFragment, v: Int) {
            fragment.offset = v
        }

        @JvmStatic
        fun setSearchQuery(fragment: ChannelDetailFragment, query: String?) {
            // The query is kept in searchQuery, which highlightedQuery wraps for display.
            fragment.searchQuery = query
        }

        @JvmStatic
        fun setActiveFilter(fragment: ChannelDetailFragment, filter: SearchV3Filter?) {
            fragment.activeFilter = filter
        }

        @JvmStatic
        fun getFilterMenuItem(fragment: ChannelDetailFragment): MenuItem? = fragment.filterMenuItem

        // The settings item, shown only to curators and the channel creator
        @JvmStatic
        fun getSortMenuItem(fragment: ChannelDetailFragment): MenuItem? = fragment.settingsMenuItem

        @JvmStatic
        fun setFollowing(fragment: ChannelDetailFragment, isFollowing: Boolean) {
            fragment.following = isFollowing
        }

        @JvmStatic
        fun hasMoreCards(fragment: ChannelDetailFragment): Boolean = fragment.hasCards

        @JvmStatic
        fun resetSearchFilters(fragment: ChannelDetailFragment) {
            fragment.clearFilters()
        }

        @JvmStatic
        fun getChannelSlug(fragment: ChannelDetailFragment): String? = fragment.channel?.slug

        @JvmStatic
        fun getChannel(fragment: ChannelDetailFragment): Channel? = fragment.channel

        @JvmStatic
        fun setRefreshNeeded(fragment: ChannelDetailFragment, isNeeded: Boolean) {
            fragment.refreshNeeded = isNeeded
        }

        @JvmStatic
        fun loadContent(fragment: ChannelDetailFragment, isLoadMore: Boolean) {
            fragment.loadContent(isLoadMore)
        }

        // Positive action of the remove-card confirmation dialog
        private fun onRemoveCardConfirmed(card: Card?, fragment: ChannelDetailFragment, dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
            val cardIdList: MutableList<String> = ArrayList()
            card?.id?.let { cardIdList.add(it) }
            fragment.channel?.let {
                fragment.channelDetailPresenter.removeChannelCard(it.id, cardIdList)
            }
        }

        private fun onDialogDismissClicked(dialogInterface: DialogInterface, which: Int) {
            dialogInterface.dismiss()
        }
    }

    private var isLoadMoreRequested = false
    private var isSearchExpanded = false
    private var contentPageSize = 10
    private lateinit var filterAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    private val bottomSheetFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(smartSearchFilter: SearchV3Filter?, clickListener: SearchV3MenuFiltersAdapter.ClickListener) {
            }
        }

    /**
     * Expanding search hides the filter and settings items. Collapsing restores them, swaps the
     * search panels back for the channel content, cancels searches after a tab loaded cards, and
     * clears every filter.
     */
    private fun setupSearchMenuItem(item: MenuItem?) {
        item?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                getFilterMenuItem(this@ChannelDetailFragment)?.setVisible(false)
                getSortMenuItem(this@ChannelDetailFragment)?.setVisible(false)
                setFollowing(this@ChannelDetailFragment,true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                getFilterMenuItem(this@ChannelDetailFragment)?.setVisible(true)
                getSortMenuItem(this@ChannelDetailFragment)?.setVisible(isCurator() || isChannelCreator())
                mClSearchResultContainer.setVisibility(View.GONE)
                mNestedScrollView.setVisibility(View.VISIBLE)
                mConstraintLayoutMainFilterSearchResultContainer.setVisibility(View.GONE)
                pbLoader.setVisibility(View.GONE)
                if (hasMoreCards(this@ChannelDetailFragment)) {
                    channelDetailPresenter.cancelSearches()
                }

                resetSearchFilters(this@ChannelDetailFragment)
                setFollowing(this@ChannelDetailFragment,false)
                return true
            }
        })
    }

    /**
     * Requests the enabled widgets for this channel; showWidgets renders the first one. Without a
     * channel, no request is made.
     */
    private fun loadWidgets() {
        try {
            channel?.let {
                val widgetParameter = WidgetParameter()
                widgetParameter.parentId = it.id.toString()
                widgetParameter.parentType = "Channel"
                widgetParameter.context = "channel"
                widgetParameter.isEnabled = true
                channelDetailPresenter?.loadWidgets(widgetParameter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in getWidgets ==>> " + e.message)
        }

    }

    /**
     * Full reload: section data is cleared, the load flags are reset and the pull spinner is shown
     * before loadChannel. Without a channel, only a running spinner is stopped.
     */
    private fun refreshItems() {
        try {
            if (channel != null) {
                carouselAdapter?.clearCards()
                channelCards?.clear()
                if (channel != null) {
                    isLoading = false
                    isLoadMoreRequested = false
                    swipeRefreshLayout.setRefreshing(true)
                    loadChannel()
                } else if (swipeRefreshLayout.isRefreshing) {
                    swipeRefreshLayout.setRefreshing(false)
                }
            } else if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.setRefreshing(false)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in refreshItems ==>> " + e.message)
        }

    }

    /**
     * Wires query submission. A submit swaps the channel content for the loader, resets every
     * filter and loads the first result page.
     */
    private fun setupSearchView(searchView: SearchView?) {
        if (searchView != null) {
            try {
                searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Any query that differs from the channel slug, case included, sets
                        // refreshNeeded.
                        if (!getChannelSlug(this@ChannelDetailFragment).equals(query, ignoreCase = false)) setRefreshNeeded(this@ChannelDetailFragment, true)
                        setSearchQuery(this@ChannelDetailFragment,query)
                        if (getChannelSlug(this@ChannelDetailFragment).isNotNull() && getChannel(this@ChannelDetailFragment).isNotNull()) {
                            mNestedScrollView.setVisibility(View.GONE)

                            tvSearchResultCount.setVisibility(View.GONE)

                            pbLoader.setVisibility(View.VISIBLE)

                            emptyResultContainer.setVisibility(View.GONE)
                            resetSearchFilters(this@ChannelDetailFragment)
                            loadContent(this@ChannelDetailFragment,false)
                        }

                        // Returning false lets the SearchView also carry out its default submit
                        // action.
                        return false
                    }

                    override fun onQueryTextChange(newText: String): Boolean {
                        return false
                    }
                })
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception Caught ==>> " + e.message)
            }
        }
    }

    /**
     * Date aggregates: last 30 days, last 90 days, then the current year Y, Y-1 and Y-2 as labels;
     * none of them carries a count.
     */
    private fun createYearAggregates(): List<SearchChannelCardAgg> {
        val aggList: MutableList<SearchChannelCardAgg> = ArrayList()
        val last30Days = SearchChannelCardAgg()
        last30Days.displayName = mLast30DaysLabel
        aggList.add(last30Days)
        val last90Days = SearchChannelCardAgg()
        last90Days.displayName = mLast90DaysLabel
        aggList.add(last90Days)

        val calendar: Calendar = Calendar.getInstance()
        calendar.setTimeInMillis(System.currentTimeMillis())
        val currentYear: Int = calendar.get(Calendar.YEAR)
        val thisYear = SearchChannelCardAgg()
        thisYear.displayName = currentYear.toString()
        aggList.add(thisYear)
        val previousYear = SearchChannelCardAgg()
        previousYear.displayName = (currentYear - 1).toString()
        aggList.add(previousYear)
        val yearBeforePreviousYear = SearchChannelCardAgg()
        yearBeforePreviousYear.displayName = (currentYear - 2).toString()
        aggList.add(yearBeforePreviousYear)
        return aggList
    }

    /**
     * Sends one request per non-null source, each with the whole list. showSmartSearchFilters
     * counts the answers and publishes them after the last one.
     */
    private fun setSmartSearchSources(smartSearchFilterSource: List<SmartSearchFilter?>) {
        try {
            for (source in smartSearchFilterSource) {
                if (source != null) {
                    channelDetailPresenter.loadSourceSmartSearch(smartSearchFilterSource, source, currentUser?.id ?: 0, currentUser?.uid ?: 0, mUserGeneratedContent)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught on setSourceDisplayName method ==>> " + e.message)
        }
    }

    private fun createFilter(filterId: String?, type: String?, label: String?, filterCount: Int = 0): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.id = filterId
        filter.contentType = type
        filter.labelName = label
        filter.count = filterCount
        return filter
    }

    /**
     * Switches panels and menu items by tab content type. Home and About only show their layouts.
     * All Content Posts fetches channel cards, and any other tab fetches its carousel by id. Every
     * switch resets cardCount to 0 so paging restarts.
     */
    private fun handleTabsVisibilityByContentType(channelFilter: SearchV3Filter?) {
        try {
            currentFilter = channelFilter
            channelFilter?.contentType?.let {
                when (it) {
                    "About" -> {
                        cardCount = 0
                        viewAllCardAdapter?.clearCards()
                        hideOverlayLayout()
                        mLayoutChanelConsumptionHomeTab.setVisibility(View.GONE)
                        mLayoutChanelConsumptionAboutTab.setVisibility(View.VISIBLE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.GONE)
                        isContentLocked = false
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        // On About, All Content Posts and carousel tabs, the settings item changes
                        // only under the feature flag; without it, the item keeps its previous
                        // state.
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }
                    }

                    "Home" -> {
                        cardCount = 0
                        viewAllCardAdapter?.clearCards()
                        hideOverlayLayout()
                        mLayoutChanelConsumptionHomeTab.setVisibility(View.VISIBLE)
                        mLayoutChanelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.GONE)
                        isContentLocked = false
                        filterMenuItem?.setVisible(true)
                        searchMenuItem?.setVisible(true)
                        settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                    }

                    "All Content Posts" -> {
                        mLayoutChanelConsumptionHomeTab.setVisibility(View.GONE)
                        mLayoutChanelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.VISIBLE)
                        cardCount = 0
                        viewAllCardAdapter?.clearCards()
                        hideOverlayLayout()
                        fetchChannelCards(channel, Channel.CARD_TYPE_ALL_CONTENT_POSTS)
                        isContentLocked = false
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }
                    }

                    // Any other tab shows the cards of its carousel
                    else -> {
                        mLayoutChanelConsumptionHomeTab.setVisibility(View.GONE)
                        mLayoutChanelConsumptionAboutTab.setVisibility(View.GONE)
                        layoutChannelConsumptionAllContentPostsTab.setVisibility(View.VISIBLE)
                        cardCount = 0
                        viewAllCardAdapter?.clearCards()
                        hideOverlayLayout()
                        // Only this branch marks the content as locked, which clearCards reads to
                        // refetch the carousel.
                        fetchCarouselCards(currentFilter?.id)
                        isContentLocked = true
                        filterMenuItem?.setVisible(false)
                        searchMenuItem?.setVisible(false)
                        if (LaunchDarklyManager.isPicassoEnabled(context, currentUser)) {
                            settingsMenuItem?.setVisible(isCurator() || isChannelCreator())
                        }

                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleChanelTabsVisibilityBasedOnContentType ==>> " + e.message)
        }
    }

    /**
     * Horizontal tab strip with a new adapter on each call, loaded with the current tabFilters.
     */
    private fun setUpRecyclerViewForChannelTabs() {
        try {
            val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.canScrollVertically()
            mChannelTabsRv.setLayoutManager(layoutManager)
            tabFiltersAdapter = SearchV3MenuFiltersAdapter(context, primaryColor)
            tabFiltersAdapter?.addFilters(tabFilters)
            // searchFilterListener switches the shown tab. If setting up the adapter throws, the
            // exception is only logged, and channelTabsRv gets no adapter.
            tabFiltersAdapter?.setListener(searchFilterListener)
            mChannelTabsRv.setAdapter(tabFiltersAdapter)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpRecyclerViewForChanelTabs ==>> " + e.message)
        }
    }

    /**
     * The bell shows only for a followed channel that is either not followed through a team or
     * subscribed through a team. A team subscription shows a pressed bell that can't be tapped;
     * otherwise isSubscribed picks pressed or plain.
     */
    private fun updateChannelNotificationView(channel: Channel?) {
        if (channel != null) {
            try {
                if (channel.following && (!channel.isFollowsViaTeam || channel.isSubscribedViaTeam)) {
                    if (channel.isSubscribedViaTeam) {
                        channelNotificationImageView.setVisibility(View.VISIBLE)
                        ActionBarUtil.setDrawableTint(getContext(), mActiveNotifcationDrawable, currentUser?.organizationId ?: 0)
                        channelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                        channelNotificationImageView.setEnabled(false)
                        channelNotificationImageView.setClickable(false)
                    } else {
                        if (channel.isSubscribed) {
                            ActionBarUtil.setDrawableTint(getContext(), mActiveNotifcationDrawable, currentUser?.organizationId ?: 0)
                            channelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                            channelNotificationImageView.setVisibility(View.VISIBLE)
                            channelNotificationImageView.setEnabled(true)
                            channelNotificationImageView.setClickable(true)
                        } else {
                            channelNotificationImageView.setImageResource(R.drawable.ic_bell_channel)
                            channelNotificationImageView.setVisibility(View.VISIBLE)
                            channelNotificationImageView.setEnabled(true)
                            channelNotificationImageView.setClickable(true)
                        }
                    }
                } else {
                    channelNotificationImageView.setVisibility(View.GONE)
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleChannelNotificationView ==>> " + e.message)
            }
        }
    }


    /**
     * Horizontal filter chip strip; its adapter is created empty, and setHorizontalFilterList
     * fills it after each search page.
     */
    private fun setUpRecyclerViewForFilters() {
        try {
            val layoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            layoutManager.canScrollVertically()
            mRvHorizontalSearchFilter.setLayoutManager(layoutManager)
            filtersAdapter = SearchV3MenuFiltersAdapter(context, calendarTheme)
            // bottomSheetAdapterListener opens the bottom sheet of the tapped filter (by its content
            // type).
            filtersAdapter?.setListener(bottomSheetAdapterListener)
            mRvHorizontalSearchFilter.setAdapter(filtersAdapter)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setUpRecyclerViewForFilters ==>> " + e.message)
        }
    }

    /**
     * Bold HTML with &apos; quotes. For example, "java" becomes <b>&apos;java&apos;</b>, and a
     * null query renders as 'null'.
     */
    private val highlightedQuery: String
        get() = "<b>&apos;${HtmlUtils.escapeHtml(searchQuery.toString())}&apos;</b>"


    /**
     * The empty message shows only when the main-filter adapter exists and its collection is
     * empty; a null adapter or collection hides it.
     */
    private fun updateEmptyMessageVisibility() {
        val isEmptyResults = searchResultsAdapter != null && searchResultsAdapter?.getCardsCollection() != null && searchResultsAdapter?.getCardsCollection()!!.isEmpty()
        if (isEmptyResults) {
            if (emptyViewMessageForMainFilters != null) {
                emptyViewMessageForMainFilters.setVisibility(View.VISIBLE)
            }
        } else {
            if (emptyViewMessageForMainFilters != null) {
                emptyViewMessageForMainFilters.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Resets search paging and the result views. In-flight searches are cancelled only once the
     * presenter has been injected.
     */
    private fun clearCarouselResults() {
        rvSearchResult.stopPlayback()
        bigCardAdapter?.clearCards()
        bigCardAdapter?.resetLoadMoreRequested()
        pageOffset = 0
        tvSearchResultCount.setVisibility(View.GONE)
        emptyResultContainer.setVisibility(View.GONE)
        carouselLoaded = false
        if (hasPresenter()) {
            channelDetailPresenter.cancelSearches()
        }
    }

    /**
     * Curators and the channel creator see the default banner with a link to widget settings;
     * everyone else sees no banner until renderWidget shows an enabled widget.
     */
    private fun setupBannerSection() {
        try {
            if (isCurator() || isChannelCreator()) {
                mChannelBannerWidgetSectionContainer.setVisibility(View.VISIBLE)
                setDefaultBannerWidgetView()
            } else {
                mChannelBannerWidgetSectionContainer.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupBannerSection ==>> " + e.message)
        }
    }

    private fun createFilterOption(contentType: String?, labelName: String?): SearchV3Filter {
        val filter = SearchV3Filter()
        filter.contentType = contentType
        filter.labelName = labelName
        filter.isSelected = false
        filter.isFilterOption = true
        return filter
    }

    /**
     * An empty tab adapter shows the empty overlay. A non-empty or null adapter hides it.
     */
    private fun updateCarouselState() {
        if (viewAllCardAdapter?.getCardsCollection()?.isEmpty() == true) {
            showResultContainers()
        } else {
            hideOverlayLayout()
        }
    }

    private fun scrollToSelectedChannelTab(position: Int) {
        try {
            val recyclerView: RecyclerView? = mChannelTabsRv
            // Carousel indexes start at 1, as ensureDefaultCarousels assigns them, so index 1
            // scrolls to the first item of the strip.
            recyclerView?.layoutManager?.scrollToPosition(position - 1)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in scrollToSelectedChannelTab ==>> " + e.message)
        }
    }

    private var loading = false
    private var isSearchMode = false
    private var searchKeyword: String? = null

    private lateinit var featuredCardListener: ChannelFeaturedCardCommonListener
    private lateinit var miniCardListener: MiniCardListener
    private lateinit var searchAdapterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener
    // endregion

    // region UI Setup
    private fun setupChannelCarouselRecyclerView() {
        // Builds a new section adapter with an empty list on every setupUI call. showChannel
        // refills it afterwards through refreshCardAdapter and loadChannelCarousels.
        try {
            val carouselLayoutManager: LinearLayoutManager = WrapContentLinearLayoutManager(context)
            carouselLayoutManager.orientation = RecyclerView.VERTICAL
            carouselLayoutManager.canScrollVertically()
            carouselAdapter = context?.let { it1 ->
                organization?.let { it2 ->
                    ChannelDetailCardAdapter(
                        it1,
                        ArrayList(),
                        currentUser,
                        channel,
                        "channel_detail_screen_type",
                        it2
                    )
                }
            }
            // Any failure setting up the adapter is caught and logged, and the layout manager and
            // adapter below are then never
            // attached.
            carouselAdapter?.apply {
                setFeaturedCardListener(mChannelFeaturedCardCommonListener)
                setMiniCardListener(mMiniCardListener)
            }
            mChannelCardsRV.layoutManager = carouselLayoutManager
            mChannelCardsRV.adapter = carouselAdapter
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupChannelCarouselRecyclerView ==>> %s", ex.message)
        }
    }

    private fun setupSearchRecyclerView() {
        try {
            rvSearchResult.layoutManager = WrapContentLinearLayoutManager(context)
            // Adds a spacing decoration on each call; onActivityCreated calls this once.
            rvSearchResult.addItemDecoration(VerticalSpaceItemDecoration(mDimen8Dp.toInt()))
            bigCardAdapter = BigCardAdapter(
                context, rvSearchResult,
                ArrayList(),
                "channel_detail_screen_type",
                PresentationUtility.getOrgPrimaryColorString(
                    context,
                    currentUser?.organizationId ?: 0
                ),
                currentUser,
                organization,
                false
            )
            bigCardAdapter?.setBigCardListener(mSearchAdapterListener)
            rvSearchResult.adapter = bigCardAdapter
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupSearchRecyclerView ==>> %s", ex.message)
        }
    }

    /**
     * Runs only when the organization shows curators. The curator adapter's member selection opens
     * the member sheet.
     */
    private fun setupCuratorList() {
        try {
            if (OrganizationUtil.shouldShowCurators(organization)) {
                val horizontalLayoutManager = WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                curatorAdapter = context?.let {
                    currentUser?.let { user ->
                        GroupMemberListAdapter(
                            it,
                            channel?.curators,
                            channel?.curators?.size ?: 0,
                            primaryColor, true, user
                        )
                    }
                }
                curatorAdapter?.setListener(object : GroupMemberListAdapter.GroupMemberListAdapterListener {
                    override fun onMembersSelected(collaboratorsList: ArrayList<User>?) {
                        showMemberBottomSheet(collaboratorsList)
                    }
                })
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupCuratorList ==>> %s", ex.message)
        }
    }

    private fun setupPullToRefresh() {
        try {
            swipeRefreshLayout.setColorSchemeColors(primaryColor)
            swipeRefreshLayout.setOnRefreshListener { onPullToRefresh() }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setupPullToRefresh ==>> %s", ex.message)
        }
    }

    /**
     * Offline, the pull only shows the snackbar. In search mode with a query, it resets the load
     * flags and re-runs the search. Otherwise it reloads the channel and clears the tab selection.
     */
    private fun onPullToRefresh() {
        if (SystemUtil.hasInternetConnection(context)) {
            if (isSearchMode && searchQuery != null) {
                swipeRefreshLayout.isRefreshing = true
                tabFiltersAdapter?.clearFilters()
                resetLoadFlags()
            } else {
                refreshItems()
                contentTypeFilters = ArrayList()
                tabFiltersAdapter?.clearFilters()
            }
        } else {
            showChannelSnack()
        }
    }

    /**
     * Tints the curate button with the organization primary colour and sets white text.
     */
    private fun setCurateButtonBackground(curateButton: AppCompatButton) {
        try {
            val drawable: Drawable? = context?.let {
                ContextCompat.getDrawable(it, R.drawable.live_stream_follow_button_background)
            }
            drawable?.setColorFilter(
                Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0)),
                PorterDuff.Mode.SRC_IN
            )
            curateButton.setBackgroundDrawable(drawable)
            curateButton.setTextColor(mWhiteColor)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught when trying to set follow/unfollow image resource %s", ex.message)
        }
    }

    /**
     * The title is parsed as HTML, and the follower count is formatted, followed by the lowercased
     * label; topics are then drawn collapsed.
     */
    private fun setChannelHeaderDataInUI() {
        try {
            channel?.let {
                mTvChannelTitle.text = HtmlCompat.fromHtml(it.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
                mAppCompatTextViewChannelDetailFollowersCountLabel.text =
                    it.followersCount.formatNumber() + " " +
                            stringFollowersLabel!!.lowercase(Locale.getDefault())
            }
            addTopics(false)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setChannelHeaderDataInUI ==>> %s", ex.message)
        }
    }
    // endregion

    // region Tabs & Filters
    /**
     * Dynamically create and show tabs based on channel configurations.
     */
    private fun setChannelTabs(channel: Channel) {
        // Builds the tab strip from the channel's carousels and shows the default tab's panel. A
        // channel with no carousels gets no tabs.
        try {
            if (!(channel.carousels.isNotNull && channel.carousels.isNotEmpty())) return

            // Home, About and All Content Posts are added when missing, so every channel with
            // carousels has these three tabs.
            ensureDefaultCarousels(channel)

            val sortedCarousels =
                CustomTabConfigUtil.sortLabelMenuConfigs(channel.carousels)

            // Read from the first entry of channel.carousels as stored, not from the sorted list.
            val minCarouselIndex =
                getCarouselIndex(channel.carousels?.get(0))

            // channel.tabs is rebuilt from the carousels kept below.
            channel.tabs = ArrayList()

            var isDefaultTab = true

            // Hidden carousels are skipped, and so are non-custom carousels other than Home, About
            // and All Content Posts.
            for (carousel in sortedCarousels) {
                if (!(carousel.isNotNull && carousel.visible)) continue
                if (!isSupportedTab(carousel.defaultLabel) &&
                    !carousel.customCarousel
                ) continue

                channel.tabs.add(carousel)

                // A positive carousel id identifies the tab; otherwise its index does, and failing
                // both the id is null.
                val carouselId: String? =
                    if (carousel.id.isNotNull && carousel.id.toInt() > 0) {
                        carousel.id?.toString()
                    } else if (carousel.index.isNotNull) {
                        carousel.index.toString()
                    } else {
                        null
                    }

                // A tab named by the deep link becomes the selected one; without it the first tab stays selected
                deepLinkPayload?.tabName?.let {
                    if (it.equals(carousel.defaultLabel, ignoreCase = true) ||
                        it.equals("${carousel.id}", ignoreCase = true)
                    ) {
                        scrollToSelectedChannelTab(carousel.index)
                        isDefaultTab = true
                    } else {
                        isDefaultTab = false
                    }
                }

                val filter = createTabFilter(
                    carouselId,
                    isDefaultTab,
                    carousel.defaultLabel,
                    carousel.defaultLabel
                )

                // addFilter inserts at the position only when it equals the current tab count,
                // which is the same as appending, so tabs keep the sorted carousel order.
                if (minCarouselIndex == 0) {
                    addFilter(filter, carousel.index)
                } else {
                    val tabIndex = carousel.index - minCarouselIndex
                    if (tabIndex >= 0) {
                        addFilter(filter, tabIndex)
                    } else {
                        addFilter(filter, -1)
                    }
                }

                // Without a deep link, isDefaultTab starts true, so the first kept tab's panel is
                // shown and the reset below keeps later tabs from being shown too.
                if (isDefaultTab) {
                    handleTabsVisibilityByContentType(filter)
                }

                isDefaultTab = false
            }

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setChannelTabs ==>> %s", e.message)
        }
    }

    private fun loadSearchResults() {
        val query = searchQuery
        // Runs only with a keyword and a loaded channel; the request goes to the content search
        // service with the keyword and the current pageOffset.
        if (query.isNotNull && channel.isNotNull && query != null) {
            channelDetailPresenter.loadInternalSearchContent(PresentationUtility.getPremiumContentApiEndpoint(context, currentUser, organization), buildSearchParameter(query, pageOffset))
        }
    }

    /**
     * Replaces language codes with names from the bundled language list. "un" becomes the
     * unspecified label, "zh" and "zh-CMN" get fixed Chinese names, and any other unknown code
     * becomes the unspecified label followed by the code in brackets. The input filters are
     * changed in place.
     */
    private fun getLanguageName(smartSearchFilterLanguage: List<SmartSearchFilter?>?): List<SearchV3Filter> {
        var languageFilters = ArrayList<SearchV3Filter>()
        try {
            val languageList = DataUtils.getLanguageList(context, R.raw.language_list)
            val languageNames = HashMap<String?, String?>()
            if (languageList.isNotNull) {
                for (languageModel in languageList!!.languageListItemsEntities) {
                    languageNames[languageModel.serverLanguageCode] = languageModel.name
                }
            }
            if (smartSearchFilterLanguage.isNotNull) {
                languageFilters = ArrayList()
                for (filter in smartSearchFilterLanguage!!) {
                    // The name is written into both ContentType and label, so the resulting filter
                    // shows and carries the name rather than the code.
                    if (languageNames.isNotNull && languageNames.containsKey(filter?.language)) {
                        filter?.ContentType = languageNames[filter?.language]
                        filter?.label = languageNames[filter?.language]
                    } else if ("un".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = unspecified
                        filter?.label = unspecified
                    } else if ("zh".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = "Chinese (Simplified)"
                        filter?.label = "Chinese (Simplified)"
                    } else if ("zh-CMN".equals(filter?.language, ignoreCase = true)) {
                        filter?.ContentType = "Chinese (Traditional)"
                        filter?.label = "Chinese (Traditional)"
                    } else {
                        filter?.ContentType = "${unspecified} (${filter?.language})"
                        filter?.label = "${unspecified} (${filter?.language})"
                    }
                    if (filter == null) continue
                    languageFilters.add(convertToV3Filter(filter))
                }
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught on getLanguageName ==>> %s", ex.message)
        }
        return languageFilters
    }

    /**
     * Returns at most [pageSize] filters starting at [startIndex].
     */
    private fun getFilterPage(startIndex: Int): List<SearchV3Filter>? {
        // Reads from authorFilters. Example: with 23 authors and pageSize 10, start 20 returns 3
        // entries and start 30 returns none.
        val filters = authorFilters
        val page = ArrayList<SearchV3Filter>()
        var index = startIndex
        for (count in 1..pageSize) {
            if (index >= filters.size) break
            page.add(filters[index])
            index++
        }
        return page
    }
    // endregion

    // region Card Update Handling
    private fun setChannelCard(
        cardList: List<Card>, cardType: String?,
        cardsCount: Int, isCardCount: Boolean
    ) {
        // Writes one section into carouselAdapter and counts the callback. Featured ("Channel")
        // cards also mark matching cards in the other sections. An empty list removes the featured
        // or All Content Posts section, and custom types pass null for removal.
        var cardTypeToRemove: String? = "Channel"
        try {
            carouselCallbackCount++
            val channelCard = ChannelCard()

            // Featured cards keep their list unchanged; the cards of other types go through
            // updateIsFeaturedFlagForCardList first.
            if ("Channel".equals(cardType, ignoreCase = true)) {
                loading = true
                channelCard.cardList = cardList
                markFeaturedCards(cardList)
            } else {
                channelCard.cardList = updateIsFeaturedFlagForCardList(cardList)
            }

            if (isCardCount) {
                channelCard.count = cardsCount
                channelCard.isCardsCount = true
            }

            when {
                "Channel".equals(cardType, ignoreCase = true) -> {
                    channelCard.type = "Channel"
                }
                Channel.CARD_TYPE_ALL_CONTENT_POSTS.equals(cardType, ignoreCase = true) -> {
                    cardTypeToRemove = Channel.CARD_TYPE_ALL_CONTENT_POSTS
                    channelCard.type = cardTypeToRemove
                }
                else -> {
                    cardTypeToRemove = null
                }
            }

            // A non-empty list replaces or adds the section in the adapter.
            if (cardList.isNotNull && cardList.isNotEmpty()) {
                carouselAdapter?.updateChannelCard(channelCard)
            } else {
                carouselAdapter?.removeCardsByType(cardTypeToRemove)
            }

            updateCardsVisibility()

        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in setChannelCard ==>> %s", ex.message)
        }
    }

    /**
     * Shows the empty state only when every expected section callback has arrived and the adapter
     * has no sections. Example: carouselCount 3 and the third callback leaving nothing. Any
     * section present hides the empty state.
     */
    private fun updateCardsVisibility() {
        if (carouselCallbackCount == carouselCount &&
            carouselAdapter?.channelCards?.isEmpty() == true
        ) {
            showEmptyState()
            return
        }
        if (carouselAdapter?.channelCards?.isEmpty() == false) {
            hideEmptyState()
        }
    }

    /**
     * A channel that can't be followed gets a non-cancelable dialog whose OK closes the host
     * activity.
     */
    private fun handleComingSoonChannel(entity: Channel?) {
        try {
            if (entity != null && !entity.allowFollow) {
                // A channel that can't be followed yet is shown as coming soon; closing the dialog closes the screen
                DialogBuilderUtil.showMessageDialog(
                    context, mChannelComingSoonMessage,
                    HtmlUtils.fromHtml(String.format(mChannelComingSoonErrorMessage, entity.label)),
                    mOkText, null,
                    { dialogInterface: DialogInterface, which: Int ->
                        dialogInterface.dismiss()
                        (context as Activity?)!!.finish()
                    }, null, false,
                    currentUser?.organizationId ?: 0
                )
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in handleComingSoonChannel ==>> %s", ex.message)
        }
    }
    // endregion

    // region Filters Visibility Update
    private fun updateFilterVisibility() {
        // Every filter here is lateinit and read outside a try. Calling this before they are all
        // assigned throws UninitializedPropertyAccessException. The clear button is hidden only
        // when no filter has a selection and fromDate or tillDate is null.
        val noAppliedFilters = languageFilter.selectCardTypeList.size <= 0 && contentSourceFilter.selectCardTypeList.size <= 0 &&
                allPostsFilter.selectCardTypeList.size <= 0 && durationFilter2.selectCardTypeList.size <= 0 &&
                authorFilter.selectCardTypeList.size <= 0 && levelFilter.selectCardTypeList.size <= 0 &&
                selectedFilter.selectCardTypeList.size <= 0 &&
                durationFilter.selectCardTypeList.size <= 0 &&
                (fromDate == null || tillDate == null)
        mTvClearFilter.visibility = if (noAppliedFilters) View.GONE else View.VISIBLE
    }
    // endregion

    private fun setChannelLabelCounts(card: Channel) {
        // Appends one placeholder per shown section to channelCards and sorts channel.carousels in
        // place. The visible, non-custom All Content Posts carousel gets id -1 and the sum of the
        // content counts. Visible custom carousels get their own id and their unlocalized label.
        try {
            //Create channel items list
            if (isNotNull(card.carousels) && isNotEmpty(card.carousels)) {
                card.carousels = CustomTabConfigUtil.sortLabelMenuConfigs(card.carousels)
                for (smartSearchItem in card.carousels) {
                    var labelValue = smartSearchItem.defaultLabel
                    if (isNotNull(labelValue)) {
                        labelValue = GetStringIdForDefaultLabel.getInstance().getLocalizedLabel(mContext, labelValue)
                    }
                    if ((Channel.CARD_TYPE_ALL_CONTENT_POSTS.equals(smartSearchItem.defaultLabel, ignoreCase = true)) &&
                        (!smartSearchItem.customCarousel && smartSearchItem.visible)
                    ) {
                        // Example: 2 courses, 1 stream, 5 smartbites, 0 journeys and 3 pathways
                        // give a count of 11.
                        val count =
                            card.coursesCount + card.videoStreamsCount + card.smartbitesCount +
                                    card.publishedJourneysCount + card.publishedPathwaysCount
                        addChannelItem(
                            channelCards,
                            labelValue,
                            Channel.CARD_TYPE_ALL_CONTENT_POSTS,
                            false, count, -1
                        )
                    } else if (isNotNull(smartSearchItem.defaultLabel) && smartSearchItem.visible && smartSearchItem.customCarousel) {
                        addChannelItem(
                            channelCards,
                            smartSearchItem.defaultLabel,
                            "custom_carousel",
                            true,
                            0, smartSearchItem.id.toInt()
                        )
                    }
                }
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setChannelsLabelsCount ==>> " + ex.message)
            }
        }
    }

    /**
     * Draws the header, loaders, follow button, banner, About tab and a fresh tab strip and
     * section list from the current channel. Tabs are rebuilt only with shouldUpdateTabs, which
     * showChannel passes as true. Without a channel, nothing runs.
     */
    private fun setupUI(shouldUpdateTabs: Boolean) {
        try {
            channel?.let { channel ->
                pbLoader.indeterminateDrawable.setColorFilter(
                    primaryColor,
                    PorterDuff.Mode.SRC_ATOP
                )
                mProgressBarChannelDetailTabs.indeterminateDrawable.setColorFilter(
                    primaryColor,
                    PorterDuff.Mode.SRC_ATOP
                )
                mTvChannelImageIconDefaultView.hideView()
                val profileImageUrl = ImageUtil.getChannelProfileImageUrl(channel)
                ImageUtil.getInstance()
                    .loadImage(mContext, profileImageUrl, mIvChannelImage, false, currentUser)
                ImageUtil.getInstance().loadBlurredImageWithFallback(
                    mContext,
                    profileImageUrl,
                    mIvChannelImageBlur,
                    currentUser,
                    mDrawableCustomPlaceHolder
                )
                updateFollowButton(channel, followButton)
                searchDrawable.mutate()
                mTvEmptyViewDescription.visibility = View.GONE
                mTvEmptyViewTitle.text = mEmptyViewMessage
                emptyViewContainer.setBackgroundColor(mBackgroundColor)
                mTvClearFilter.setTextColor(primaryColor)
                setupChannelCarouselRecyclerView()
                setChannelHeaderDataInUI()
                setupCuratorList()
                updateChannelNotificationView(channel)
                setupBannerSection()
                setUpRecyclerViewForChannelTabs()
                defaultFilters.clear()
                // onActivityCreated and the UpdateChannel handler pass false, so only a fresh
                // channel response rebuilds the tabs.
                if (shouldUpdateTabs) {
                    setChannelTabs(channel)
                }
                setupUIForAboutTab(channel)
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUI ==>> " + ex.message)
            }
        }
    }

    /**
     * Curators can curate: the curate button replaces follow when canCurate is true, and otherwise
     * the follow button is shown whatever the follow state.
     */
    private fun updateFollowAndCurateButtons() {
        channel?.also { channel ->
            updateFollowButton(channel, followButton)
            if (canCurate()) {
                setCurateButtonBackground(mAppCompatButtonChannelDetailCurate)
                followButton.visibility = View.GONE
                mAppCompatButtonChannelDetailCurate.visibility = View.VISIBLE
            } else {
                if (!channel.following) {
                    followButton.visibility = View.VISIBLE
                    mAppCompatButtonChannelDetailCurate.visibility = View.GONE
                } else {
                    if (channel.following) {
                        followButton.visibility = View.VISIBLE
                        mAppCompatButtonChannelDetailCurate.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Shows the widget's HTML in the banner editor. FileStack sources are resolved for the current
     * user, and "cdn/uploads" sources get a file hash only when the organization's CDN preference
     * is set.
     */
    private fun setCustomBannerWidgetView(bannerContent: String) {
        try {
            mChannelBannerWidgetSectionContainer.visibility = View.VISIBLE
            channelBannerWidgetContent.visibility = View.GONE
            BrowserUtility.configureWebView(mContext, channelBannerWidgetContentLabel, currentUser)
            channelBannerWidgetContentLabel.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            channelBannerWidgetContentLabel.setInputEnabled(false)
            channelBannerWidgetContentLabel.setOnLinkClickListener(linkClickListener)
            channelBannerWidgetContentLabel.setTextColor(mPrimaryTextColor)
            channelBannerWidgetContentLabel.setEditorBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.setBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.settings.setDefaultFontSize(mDimen16Sp)
            var sectionHtml = bannerContent
            val list = CardCreateExtensionUtil.extractSrcUrls(sectionHtml)
            for (fsLink in list) {
                if (fsLink.contains("filestackcontent")) {
                    val resolvedFilestackContentSrc = PresentationUtility.resolveFileStackUrl(
                        mContext,
                        fsLink,
                        false,
                        true,
                        currentUser
                    )
                    sectionHtml = sectionHtml.replace(fsLink, resolvedFilestackContentSrc)
                } else if (fsLink.contains("cdn/uploads")) {
                    // The preference key combines the CDN flag name with the user's organization
                    // id, or 0 when the user is missing.
                    if (SecuredSharePreferenceUtil.getBoolean(
                            EdDataConstant.serveFsContentViaAwsCdnKey + "_" + (currentUser?.organizationId
                                ?: 0), false
                        )
                    ) {
                        val urlWithFileHash =
                            ImageUtil.getInstance().appendFileHash(mContext, fsLink)
                        sectionHtml = sectionHtml.replace(fsLink, urlWithFileHash ?: fsLink)
                    }
                }
            }
            // HTML that already carries a font style is shown as is; anything else is wrapped in
            // the default font format string.
            if (CardCreateExtensionUtil.containsFontStyle(sectionHtml)) {
                channelBannerWidgetContentLabel.setHtmlWithoutBlankTags(sectionHtml)
            } else {
                val html = String.format(mHTMLDefaultFontSize, sectionHtml)
                channelBannerWidgetContentLabel.setHtmlWithoutBlankTags(html)
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setCustomBannerWidgetView ==>> " + ex.message)
            }
        }
    }

    /**
     * Fills the About tab: privacy icon and texts, the description rendered as HTML or an empty
     * view, and edit controls shown only to curators and the channel creator.
     */
    private fun setupUIForAboutTab(channel: Channel?) {
        channel?.let { ch ->
            try {
                if (ch.isPrivate) {
                    mAcivChannelPrivateImage.setImageDrawable(mIcCardCreateSettingPrivateContentLock)
                    mChannelTitleLabel.text = mPrivateChannelLabel
                    mChannelTitleSubLabel.text = mPrivateChannelSubTitleLabel
                } else {
                    mAcivChannelPrivateImage.setImageDrawable(mIcGlobe)
                    mChannelTitleLabel.text = mPublicChannelLabel
                    mChannelTitleSubLabel.text = mPublicChannelSubTitleLabel
                }
                // A description made only of whitespace counts as empty.
                if (isNotNullOrEmpty(ch.description.trim())) {
                    mAboutTabEmptyView.visibility = View.GONE
                    mActvAboutDescriptionValue.visibility = View.VISIBLE
                    mActvAboutDescriptionValue.text = HtmlUtils.fromHtml(ch.description)
                } else {
                    mActvAboutDescriptionEmptyTitle.text = mYourChannelHasNoDescriptionYetLabel
                    mEditChannelButtonMessageAboutTab.text = mEditYourChannelToAddDescriptionLabel
                    mAboutTabEmptyView.visibility = View.VISIBLE
                    mActvAboutDescriptionValue.visibility = View.GONE
                    mAcivAboutDescriptionEmptyIcon?.setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP)
                    CompatUtils.setButtonColors(
                        mContext,
                        mEditChannelButtonAboutTab,
                        CompatUtils.createColorStateList(primaryColor, mThemePrimaryColor),
                        CompatUtils.createColorStateList(primaryColor, mBorderColor)
                    )
                }
                if (isCurator() || isChannelCreator()) {
                    mEditChannelButtonAboutTab.visibility = View.VISIBLE
                    mEditChannelButtonMessageAboutTab.visibility = View.VISIBLE
                } else {
                    mEditChannelButtonAboutTab.visibility = View.GONE
                    mEditChannelButtonMessageAboutTab.visibility = View.GONE
                }
            }  catch (ex: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in setupUIForAboutTab ==>> " + ex.message)
                }
            }
        }
    }

    private fun hideOverlayLayout() {
        if (mConstraintLayoutContentTabEmptyView.visibility == View.VISIBLE) {
            mConstraintLayoutContentTabEmptyView.visibility = View.GONE
        }
    }

    /**
     * Shows the default banner prompt. A tap on its settings span opens the update screen on the
     * widget tab.
     */
    private fun setDefaultBannerWidgetView() {
        try {
            channelBannerWidgetContentLabel.visibility = View.VISIBLE
            channelBannerWidgetContent.visibility = View.VISIBLE
            BrowserUtility.configureWebView(mContext, channelBannerWidgetContentLabel, currentUser)
            channelBannerWidgetContentLabel.settings.setJavaScriptCanOpenWindowsAutomatically(true)
            channelBannerWidgetContentLabel.setInputEnabled(false)
            channelBannerWidgetContentLabel.setOnLinkClickListener(linkClickListener)
            channelBannerWidgetContentLabel.setTextColor(mPrimaryTextColor)
            channelBannerWidgetContentLabel.setEditorBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.setBackgroundColor(Color.TRANSPARENT)
            channelBannerWidgetContentLabel.settings.setDefaultFontSize(mDimen16Sp)
            channelBannerWidgetContentLabel.setHtml(mChannelBannerWidgetDefaultText)
            channelBannerWidgetContent.text = HtmlUtils.fromHtml(mChannelBannerWidgetDefaultTextValue)
            PresentationUtility.setClickableTextSpan(
                primaryColor, channelBannerWidgetContent, mChannelWidgetSettingsLabel
            ) {
                try {
                   openUpdatesTab("tab_type_widget")
                }  catch (ex: Exception) {
                    if (EdDataConstant.enableFlag) {
                        Timber.e("Exception caught in setDefaultBannerWidgetView OnClickListener ==>> " + ex.message)
                    }
                }
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setDefaultBannerWidgetView ==>> " + ex.message)
            }
        }
    }

    private fun setupViewAllRecyclerView() {
        try {
            mRecyclerViewViewAllCardListAllContent.let {
                it.layoutManager = WrapContentLinearLayoutManager(mContext)
                it.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        CommonAdapterMethods.getDefaultPadding(
                            mContext
                        )
                    )
                )
                // Tab card adapter, sharing mSearchAdapterListener with the other big-card lists.
                // Change animations are switched off right after it is attached.
                viewAllCardAdapter = BigCardAdapter(
                    mContext,
                    mRecyclerViewViewAllCardListAllContent,
                    ArrayList(),
                    "channel_detail_view_all_screen",
                    PresentationUtility.getOrgPrimaryColorString(mContext, currentUser?.organizationId ?: 0),
                    currentUser,
                    organization,
                    false
                )
                viewAllCardAdapter?.setBigCardListener(mSearchAdapterListener)
                it.adapter = viewAllCardAdapter
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.setListener(object :
                    CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                    override fun getUser(): User? {
                        return this@ChannelDetailFragment.currentUser
                    }

                    override fun getOrganization(): Organization? {
                        return this@ChannelDetailFragment.organization
                    }

                    // The list may always play its visible video.
                    override fun isReadyToPlay(): Boolean {
                        return true
                    }
                })
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUIForAllContentTab ==>> " + ex.message)
            }
        }
    }

    /**
     * Shows the search results and filter bar. The filter bar takes the toolbar elevation and the
     * toolbar drops to 0, so the shadow sits under the filters.
     */
    private fun showContentLayout() {
        emptyResultContainer.visibility = View.GONE
        rvSearchResult.visibility = View.VISIBLE
        tvSearchResultCount.visibility = View.VISIBLE
        mClHorizontalFilterContainer.let {
            it.visibility = View.VISIBLE
            it.elevation = mToolbarElevation
        }
        listener?.getToolbar()?.elevation = 0F
    }

    /**
     * Main-filter card list. Its adapter also reports through mSearchAdapterListener.
     */
    private fun setupAllContentRecyclerView() {
        try {
            mRecyclerViewChannelDetailMainFiltersSearchResult.let {
                it.layoutManager = WrapContentLinearLayoutManager(mContext)
                it.addItemDecoration(
                    VerticalSpaceItemDecoration(
                        CommonAdapterMethods.getDefaultPadding(
                            mContext
                        )
                    )
                )
                searchResultsAdapter = BigCardAdapter(
                    mContext,
                    mRecyclerViewChannelDetailMainFiltersSearchResult,
                    ArrayList(),
                    "channel_detail_view_all_screen",
                    PresentationUtility.getOrgPrimaryColorString(mContext, currentUser?.organizationId ?: 0),
                    currentUser,
                    organization,
                    false
                )
                searchResultsAdapter?.setBigCardListener(mSearchAdapterListener)
                it.adapter = searchResultsAdapter
                mRecyclerViewChannelDetailMainFiltersSearchResult.setListener(object :
                    CustomBigCardRecyclerView.CustomBigCardRecyclerViewListener {
                    override fun getUser(): User? {
                        return this@ChannelDetailFragment.currentUser
                    }

                    override fun getOrganization(): Organization? {
                        return this@ChannelDetailFragment.organization
                    }

                    override fun isReadyToPlay(): Boolean {
                        return true
                    }
                })
            }
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setupUIForAllContentTab ==>> " + ex.message)
            }
        }
    }

    /**
     * Adds Home (index 1), About (2) and All Content Posts (3) when the channel lacks them,
     * matching labels exactly. It changes the channel's own carousel list.
     */
    private fun ensureDefaultCarousels(channel: Channel) {
        // Check for default carousels Home tab always present
        if (channel.carousels.filter { it.defaultLabel == "Home" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "Home"
                index = 1
                visible = true
            }
            channel.carousels.add(orgLabelMenuConfig)
        }
        // Check for default carousels About tab is always present
        if (channel.carousels.filter { it.defaultLabel == "About" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "About"
                index = 2
                visible = true
            }
            channel.carousels.add(orgLabelMenuConfig)
        }
        // Check for default carousels All Content Posts tab is always present
        if (channel.carousels.filter { it.defaultLabel == "All Content Posts" }.isEmpty()) {
            val orgLabelMenuConfig = OrgLabelMenuConfig().apply {
                customCarousel = false
                defaultLabel = "All Content Posts"
                index = 3
                visible = true

            }
            channel.carousels.add(orgLabelMenuConfig)
        }
    }

    private fun hideHeaderLayout() {
        if (emptyViewContainer.visibility == View.VISIBLE) {
            emptyViewContainer.visibility = View.GONE
        }
    }

    /**
     * Rebuilds the chip list from each response. buildFilterList also relabels the shared filter
     * objects.
     */
    private fun setHorizontalFilterList(searchResponseItem: SmartSearchItem) {
        try {
            appliedFilters.clear()
            appliedFilters = buildFilterList(searchResponseItem)
            filtersAdapter?.addFilters(appliedFilters)
            filterListPending = false
        }  catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setHorizontalFilterList ==>> " + ex.message)
            }
        }
    }

    /**
     * Opens a range picker seeded with the current range, or with today for both ends when either
     * end is missing. The host activity must be attached, because its fragment manager is
     * dereferenced with !!.
     */
    private fun showDatePicker() {
        val currentDateAndTimeStart: Date?
        val currentDateAndTimeEnd: Date?
        if (!isNotNull(lastUpdated) || !isNotNull(endDate)) {
            currentDateAndTimeStart =
                Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).time
            currentDateAndTimeEnd =
                Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault()).time
        } else {
            currentDateAndTimeStart = lastUpdated
            currentDateAndTimeEnd = endDate
        }
        SlyCalendarDialog()
            .setSingle(false)
            .setHeaderColor(calendarTheme)
            .setSelectedColor(calendarTheme)
            .setStartDate(currentDateAndTimeStart)
            .setEndDate(currentDateAndTimeEnd)
            .setCallback(calendarCallback)
            .show(activity?.supportFragmentManager!!, "TAG")
    }
    private var adapterPosition: Int? = null
    private var isVideoLive = false

    // Topic chips stop being added once the running chip counter reaches this value
    private val maxVisibleTopics: Int = 5

    /**
     * Must run before anything touches the presenter. attachView lets the presenter answer through
     * this fragment's ChannelDetailView methods.
     */
    private fun injectDependencies() {
        getComponent(ChannelDetailComponent::class.java)?.injectChannelDetailFragment(this)
        channelDetailPresenter.attachView(this)
    }

    /**
     * Placeholder sections are created loading, with their label, type, count and id.
     */
    private fun addChannelItem(
        collectionList: MutableList<ChannelCard>?,
        label: String?,
        type: String?,
        isCustomCarousel: Boolean,
        count: Int,
        id: Int,
    ) {
        try {
            val channelCard = ChannelCard()
            channelCard.id = id
            channelCard.type = type
            channelCard.isCustomCarousel = isCustomCarousel
            channelCard.isLoading = true
            channelCard.count = count
            channelCard.label = label
            collectionList?.add(channelCard)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChannelItemIntoCollections ==>> " + e.message)
            }
        }
    }

    /**
     * Rebuilds the filter option lists from a search response, except for kinds the user has
     * already selected from. Source names are requested again, authors get their first page of
     * profiles loaded, and durationFilters mirrors durationFilters2 at the end.
     */
    private fun applySmartSearchFilters(smartSearchItem: SmartSearchItem) {
        if (smartSearchItem.smartSearchFilterSource.isNotEmpty() && !selectedFilterValues["content_source"].isNotEmpty()) {
            allFilterList.clear()
            contentTabIndex = 0
            setSmartSearchSources(smartSearchItem.smartSearchFilterSource)
        }
        if (smartSearchItem.smartSearchFilter.isNotEmpty() && !selectedFilterValues["type"]
                .isNotEmpty()
        ) {
            typeFilters =
                convertSmartSearchContentFilters(smartSearchItem.smartSearchFilter).toMutableList()
        }
        if (smartSearchItem.smartSearchFilterLanguage.isNotEmpty() && !selectedFilterValues["languages"].isNotEmpty()
        ) {
            languageFilters =
                getLanguageName(smartSearchItem.smartSearchFilterLanguage).toMutableList()
        }
        if (smartSearchItem.smartSearchFilterPricing.isNotEmpty() && !selectedFilterValues["pricing"].isNotEmpty()
        ) {
            pricingFilters =
                convertSmartSearchPriceFilters(smartSearchItem.smartSearchFilterPricing).toMutableList()
        }
        if (smartSearchItem.smartSearchFilterDuration.isNotEmpty() && !selectedFilterValues["duration"].isNotEmpty()) {
            durationFilters2 =
                convertSmartSearchDurationFilters(smartSearchItem.smartSearchFilterDuration)
        }
        if (smartSearchItem.smartSearchFilterUserIds.isNotEmpty() && !selectedFilterValues["authors"].isNotEmpty()
        ) {
            authorFilters =
                convertSmartSearchFilters(smartSearchItem.smartSearchFilterUserIds)
            // Only the first pageSize authors are looked up now. showAuthors names them when the
            // profiles arrive.
            loadUserProfilesFromFilters(getFilterPage(0))
        }
        if (smartSearchItem.smartSearchFilterProviderName.isNotEmpty() && !selectedFilterValues["provider"].isNotEmpty()
        ) {
            providerFilters =
                convertSmartSearchFilters(smartSearchItem.smartSearchFilterProviderName)
        }
        durationFilters = durationFilters2.toMutableList()
    }

    private fun showResultContainers() {
        mConstraintLayoutContentTabEmptyView.visibility = View.VISIBLE
        mAppCompactImageViewContentTabEmptyView.visibility = View.VISIBLE
        mAppCompactTextViewContentTabEmptyViewMessage1.visibility = View.VISIBLE
    }

    /**
     * Draws topic chips after removing duplicates. Collapsed, the counter starts at 1 and the loop
     * stops when it reaches maxVisibleTopics, so 4 topics show; a "more" chip follows. With
     * clicked true every topic shows and no "more" chip is added.
     */
    private fun addTopics(clicked: Boolean) {
        try {
            if ((channel != null && channel!!.topics.isNotEmpty())) {
                channel!!.topics = DataUtils.removeDuplicates(channel!!.topics)
                chipsById = HashMap<String, Chip>()
                mChipGroupChannelTopics.removeAllViews()
                var i = 1
                for (topic in channel!!.topics) {
                    if (topic != null) {
                        addChip(i, topic.topicLabel, topic.topicId, mChipGroupChannelTopics, chipsById)
                        i++
                    }
                    if (!clicked && i == maxVisibleTopics) {
                        break
                    }
                }
                if (chipsById.size > 0 && !clicked) {
                    var label = ""
                    // Example: 7 topics show 4, and the "more" label is formatted with 3. With 4
                    // or fewer topics the "more" chip is still added, with an empty label.
                    if (channel!!.topics.size - maxVisibleTopics + 1 > 0) {
                        label =
                            String.format(
                                mShowMoreChannelTopicsLabel,
                                channel!!.topics.size - maxVisibleTopics + 1,
                            )
                    }
                    addChip(
                        pendingPosition,
                        label,
                        pendingPosition.toString(),
                        mChipGroupChannelTopics,
                        chipsById,
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChannelTopics ==>> " + e.message)
            }
        }
    }

    /**
     * Shows the no-results view. The filter bar stays visible while any filter is applied, so the
     * user can still clear it.
     */
    private fun showEmptySearchResult() {
        try {
            tvSearchResultCount.visibility = View.GONE
            rvSearchResult.visibility = View.GONE
            mClHorizontalFilterContainer.visibility = if (hasAppliedFilters()) View.VISIBLE else View.GONE
            emptyResultContainer.visibility = View.VISIBLE
            // The message is formatted with the highlighted query and then parsed as HTML; the
            // query inside highlightedQuery is escaped, so it shows as text.
            val text = String.format(mNoSearchResultFoundMessage, highlightedQuery)
            mTvEmptyResultMessage.setText(HtmlUtils.fromHtml(text))
            mEmptyResultIcon.setAnimation(R.raw.no_search)
            mEmptyResultIcon.loop(true)
            mEmptyResultIcon.playAnimation()
        } catch (e1: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showEmptySearchResultContainer ==>> " + e1.message)
            }
        }
    }

    /**
     * Adds one chip unless its key is already in the given map. Positive ids get a border and call
     * the callback with the user id; non-positive ids are borderless and are dispatched by id
     * inside this method. Without a context the chip gets no colours and no click handler.
     */
    private fun addChip(
        id: Int,
        chipName: String,
        chipId: String,
        chipGroup: ChipGroup,
        hashmapList: HashMap<String, Chip>,
        chipCallbackListener: ChipCallbackListener? = null,
        ) {
        try {
            if (!isChipAdded(chipId, hashmapList)) {
                showChipGroup(chipGroup)
                val chip = Chip(chipGroup.context)
                // The name can only be null when a Java caller passes one; the id is shown
                // instead.
                if (chipName == null) {
                    chip.text = chipId
                } else {
                    chip.text = chipName
                }
                chip.isClickable = false
                chip.isCheckable = false
                chip.id = id
                if ((context != null)) {
                    chip.chipBackgroundColor = CompatUtils.createColorStateList(
                        mThemeDefaultSecondaryColor, mThemeDefaultSecondaryColor,
                    )
                    chip.setTextColor(
                        CompatUtils.createColorStateList(
                            mSearchViewHintColor,
                            mSearchViewHintColor,
                        )
                    )
                    if (chip.id > 0) {
                        chip.isClickable = true
                        chip.chipStrokeColor = CompatUtils.createColorStateList(
                            mBorderColor, mBorderColor,
                        )
                        chip.setOnClickListener { view: View? ->
                            if ((chipCallbackListener != null)) {
                                chipCallbackListener.onChipSelected(id, chipName, chipId)
                            }
                        }
                    } else {
                        chip.isClickable = true
                        chip.chipStrokeColor = CompatUtils.createColorStateList(
                            mTransparentColor, mTransparentColor,
                        )
                        // Non-positive ids mark the member chips and the "more topics" chip
                        chip.setOnClickListener { view: View? ->
                            if (chip.id == curatorChipId) {
                                if (curators != null) {
                                    val curatorCount = String.format(
                                        mCuratorText,
                                        curators.size,
                                    )
                                    showUsersBottomSheet(
                                        curatorCount,
                                        mCuratorText, curators, 2,
                                    )
                                }
                            } else if (chip.id == allFilterId) {
                                val authorCount = String.format(
                                    mCollaboratorsText,
                                    authors.size,
                                )
                                showUsersBottomSheet(
                                    authorCount,
                                    mCollaboratorsText, authors, 3,
                                )
                            } else if (chip.id == clearFilterId) {
                                val contributorCount = String.format(
                                    mTrustedCollaboratorsText,
                                    contributorsList.size,
                                )
                                showUsersBottomSheet(
                                    contributorCount,
                                    mTrustedCollaboratorsText, contributorsList, 3,
                                )
                            } else if (chip.id == pendingPosition) {
                                addTopics(true)
                            }
                        }
                    }
                    chip.isChipIconVisible = false
                }
                chip.chipStrokeWidth = 1.0f
                chip.isChecked = false
                chip.isCloseIconEnabled = false
                chipGroup.addView(chip)
                // The chip is recorded under its key so a later call with the same key skips it.
                hashmapList[chipId] = chip
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addChip ==>> " + e.message)
            }
        }
    }

    /**
     * Shown by showChannel when it receives no channel.
     */
    private fun showSearchFilterContainer() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    /**
     * Only curate-only channels allow curating, and then only for a follower of an open channel or
     * for a curator.
     */
    private fun canCurate(): Boolean {
        if ((channel == null)) {
            return false
        }
        val hasFollowAccess = channel!!.isOpen
        val isCuratorOnly = channel!!.curateOnly
        return ((isCuratorOnly && channel!!.following && hasFollowAccess)
                || (isCuratorOnly && isCurator()))
    }

    /**
     * Same result as containsKey; any error reports false.
     */
    private fun isChipAdded(id: String, hashmapList: HashMap<String, Chip>): Boolean {
        try {
            if (hashmapList.isNotEmpty()) {
                for (key in hashmapList.keys) {
                    if (id == key) {
                        return true
                    }
                }
            }
        } catch (e1: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isChipAdded ==>> " + e1.message)
            }
        }
        return false
    }

    /**
     * True when any filter holds a selection, or when fromDate and tillDate are both set.
     */
    private fun hasAppliedFilters(): Boolean {
        return languageFilter.selectCardTypeList.size > 0 || contentSourceFilter.selectCardTypeList.size > 0 || allPostsFilter.selectCardTypeList.size > 0
                || levelFilter.selectCardTypeList.size > 0
                || authorFilter.selectCardTypeList.size > 0
                || durationFilter2.selectCardTypeList.size > 0
                || durationFilter.selectCardTypeList.size > 0
                || selectedFilter.selectCardTypeList.size > 0
                || (fromDate != null && tillDate != null)
    }


    /**
     * Opens the search filter sheet for one kind. Its selections come back through
     * mHorizontalFilterBottomSheetDialogListener.
     */
    private fun showHorizontalFilterOptions(
        key: SearchV3Filter,
        searchV3Filters: List<SearchV3Filter>,
    ) {
        try {
            filterBottomSheet = SearchV3BottomSheetTabDialogue(
                context, key, searchV3Filters,
                currentUser, false, "channel_detail_screen_type",
            )
            filterBottomSheet?.setListenerAndFilter(mHorizontalFilterBottomSheetDialogListener, null)
            if (filterBottomSheet != null) {
                filterBottomSheet!!.showBottomSheetDialog()
            }

        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in showHorizontalFilterOptionsBottomSheet ==>> " + e.message)
            }
        }
    }


    /**
     * Returns a new empty list on every read.
     */
    private val emptyFilterList: ArrayList<SearchV3Filter>
        get() {
            return ArrayList<SearchV3Filter>()
        }

    /**
     * Tabs are compared by content type, ignoring case. Two custom carousels that share a label
     * therefore produce a single tab.
     */
    private fun isFilterTabAlreadyAdded(singleFilter: SearchV3Filter): Boolean {
        try {
            if (isNotNull(singleFilter)) {
                var filter: SearchV3Filter
                for (tabFilter in tabFilters) {
                    filter = tabFilter
                    if (singleFilter.contentType.equals(filter.contentType, ignoreCase = true)) {
                        return true
                    }
                }
            } else {
                // A null filter counts as already added, so addFilter never inserts it.
                return true
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in isFilterTabAlreadyAdded ==>> " + e.message)
            }
        }
        return false
    }

    /**
     * Shows the given members in a group bottom sheet titled from the curators label, with
     * channelName as the source screen. A null list shows nothing.
     */
    private fun showMemberBottomSheet(b: ArrayList<User>?) {

        if ((b != null)) {
            try {
                val cardDetailGroupChannelBottomSheetFragment: CardDetailGroupChannelBottomSheetFragment<User> =
                    CardDetailGroupChannelBottomSheetFragment()
                val bundle = Bundle()
                bundle.putString(
                    "card_detail_bottom_sheet_type",
                    PresentationUtility.resolveRelativeUrl(mStringCuratorLabel),
                )
                cardDetailGroupChannelBottomSheetFragment.setArguments(bundle)
                cardDetailGroupChannelBottomSheetFragment.attachListener(object :
                    CardDetailGroupChannelBottomSheetFragment.CardDetailGroupChannelBottomSheetFragmentListener<User> {
                    override fun getUser(): User? = currentUser

                    override fun getItems(): List<User>? = b

                    override fun getSourceScreen(): String? = channelName
                })
                cardDetailGroupChannelBottomSheetFragment.show(
                    parentFragmentManager,
                    cardDetailGroupChannelBottomSheetFragment.getTag()
                )
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) {
                    Timber.e("Exception caught in showMemberBottomList ==>> " + e.message)
                }
            }
        }
    }

	
	/**
	 * Apply filter parameters based on selected filter
	 */
	private fun applyFilterParams(itemDetails: SearchV3Filter?) {
		
		// Records the user's pick per filter kind in selectedFilterValues. The source of the pick
		// differs by kind: source ids for "content_source", the language list for "languages",
		// pricingList for "pricing", durationFiltersList for "duration", and the card type list
		// otherwise.
		if (itemDetails?.contentType == "type") {
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["type"] = dataList
		}
		if (itemDetails?.contentType == "content_source") {
			val dataList = itemDetails.selectSourceIdList
			selectedFilterValues["content_source"] = dataList
		}
		if (itemDetails?.contentType == "languages") {
			val dataList = itemDetails.selectLanguageList
			selectedFilterValues["languages"] = dataList
		}
		// Apply pricing filter
		if (itemDetails?.contentType == "pricing") {
			val dataList = itemDetails.pricingList
			selectedFilterValues["pricing"] = dataList
		}
		if (itemDetails?.contentType == "duration") {
			val dataList = itemDetails.durationFiltersList
			selectedFilterValues["duration"] = dataList
		}
		if (itemDetails?.contentType == "authors") {
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["authors"] = dataList
		}
		if (itemDetails?.contentType == "provider") {
			val dataList = itemDetails.selectCardTypeList
			selectedFilterValues["provider"] = dataList
		}

	}

    /**
     * Only these three non-custom tabs are kept by setChannelTabs.
     */
    private fun isSupportedTab(tabName: String) =
		when (tabName) {
			"Home" -> true
			"About" -> true
			"All Content Posts" -> true
			else -> false
		}

	/**
	 * The no-internet snackbar, which several refresh and hide callbacks also use.
	 */
	private fun showChannelSnack() {
		SnackBarUtil.showNoInternetSnackbar(mCoordinatorLayout, contexts, currentUser?.id ?: 0)
	}

	/**
	 * Requests the first 10 featured cards of the channel, from offset 0. loadChannelCarousels
	 * issues it together with the section requests.
	 */
	private fun loadChannelUsers(channel: Channel?) {
		if (channel != null) {
			channelDetailPresenter.loadFeaturedCards(channel.id,
					"Channel", 10, 0, isAllLanguagesEnabled())
		}
	}

	/**
	 * Carousel index, or 0 when the carousel is missing.
	 */
	private fun getCarouselIndex(carousel: OrgLabelMenuConfig?): Int {
		return carousel?.index ?: 0
	}

	/**
	 * Loads the placeholder sections into the new adapter so they show while their cards load.
	 */
	private fun refreshCardAdapter() {
		carouselAdapter?.addAllCards(channelCards)
	}

	private fun addLanguageLabel(itemPayload: MutableList<Int>) {
		if (LaunchDarklyManager.isMultilingualContentEnabled(contexts, currentUser)) {
			if (firstPage) {
				itemPayload.add(R.string.enable_all_language_label)
			} else {
				itemPayload.add(R.string.enable_preferred_language_label)
			}
		}
	}

	/**
	 * All languages are requested only under the multilingual flag and while firstPage is true;
	 * otherwise only preferred languages are requested.
	 */
	private fun isAllLanguagesEnabled(): Boolean {
		if (LaunchDarklyManager.isMultilingualContentEnabled(contexts, currentUser)) {
			return firstPage
		}
		return false
	}

	/**
	 * Sets the same visibility twice, through isVisible and through visibility.
	 */
	private fun showChipGroup(childChipGroup: ChipGroup) {
		try {
			childChipGroup.isVisible = true
			childChipGroup.visibility = View.VISIBLE
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in showSelectedItemsView ==>> ${exp.message}")
		}
	}

	/**
	 * Add Level filters
	 */
	private fun createLevelFilters(): ArrayList<SearchV3Filter> {
		// Three level options with organization-specific labels and zero counts; the content types
		// Beginner, Intermediate and Advanced are what gets sent.
		val levelFilters = ArrayList<SearchV3Filter>()
		try {
			// Add Beginner filter
			val beginnerFilter = SearchV3Filter()
			beginnerFilter.contentType = "Beginner"
			beginnerFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, mBeginnerLabel)
			beginnerFilter.count = 0
			levelFilters.add(beginnerFilter)

			// Add Intermediate filter
			val intermediateFilter = SearchV3Filter()
			intermediateFilter.contentType = "Intermediate"
			intermediateFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, mIntermediateLabel)
			intermediateFilter.count = 0
			levelFilters.add(intermediateFilter)

			// Add Advanced filter
			val advancedFilter = SearchV3Filter()
			advancedFilter.contentType = "Advanced"
			advancedFilter.labelName =
					OrganizationUtil.getOrgCustomLabelForSkillLevel(contexts, organization, mAdvancedLabel)
			advancedFilter.count = 0
			levelFilters.add(advancedFilter)
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in addLevelFilters ==>> ${exp.message}")
		}
		return levelFilters
	}

	private fun hasPresenter() = this::channelDetailPresenter.isInitialized

	private fun showSnackMessage(message: String) {
		SnackBarUtil.showHtmlSnackbar(contexts, mCoordinatorLayout, message)
	}

	
	/**
	 * Add missing pricing filters to ensure all pricing options are available
	 */
	private fun addMissingPricingFilters(contentFilterName: ArrayList<SearchV3Filter>): ArrayList<SearchV3Filter> {
		// Adds each of the five pricing keys that the list lacks, with count 0 and " (0)" in the
		// label. The same list is changed and returned.
		try {
			// Check if all required pricing filters exist
			var hasFree = false
			var hasFreePaid = false
			var hasPaid = false
			var hasPremium = false
			var hasSubscription = false
			
			for (filter in contentFilterName) {
				when {
					"free".equals(filter?.contentType, ignoreCase = true) -> hasFree = true
					"free/paid".equals(filter?.contentType, ignoreCase = true) -> hasFreePaid = true
					"paid".equals(filter?.contentType, ignoreCase = true) -> hasPaid = true
					"premium".equals(filter?.contentType, ignoreCase = true) -> hasPremium = true
					"subscription".equals(filter?.contentType, ignoreCase = true) -> hasSubscription = true
				}
			}
			
			// Add missing filters only if they don't exist
			if (!hasFree) {
				val filter = SearchV3Filter()
				filter.contentType = "free"
				filter.labelName = mFreeLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasFreePaid) {
				val filter = SearchV3Filter()
				filter.contentType = "free/paid"
				filter.labelName = mFreePaidLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasPaid) {
				val filter = SearchV3Filter()
				filter.contentType = "paid"
				filter.labelName = mPaidLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasPremium) {
				val filter = SearchV3Filter()
				filter.contentType = "premium"
				filter.labelName = mPremiumLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
			if (!hasSubscription) {
				val filter = SearchV3Filter()
				filter.contentType = "subscription"
				filter.labelName = mSubscriptionLabel + " (0)"
				filter.count = 0
				contentFilterName.add(filter)
			}
			
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in addMissingPricingFilters ==>> ${exp.message}")
		}
		return contentFilterName
	}

	/**
	 * One listener serves both buttons: only the positive button unfollows, and either one
	 * dismisses.
	 */
	private fun showOptionsDialog() {
		val clickListener: DialogInterface.OnClickListener =
			DialogInterface.OnClickListener { dialog, which ->
				if (DialogInterface.BUTTON_POSITIVE == which) {
					toggleFollow(false)
				}
				dialog.dismiss()
			}
		contexts?.let {
			DialogBuilderUtil.showAlertDialog(
				it,
				mUnFollowDialogTitle,
				mUnFollowDialogMessage,
				mUnFollowDialogPositiveButtonText,
				mUnFollowDialogNegativeButtonText,
				clickListener,
				clickListener,
				true,
				currentUser?.organizationId ?: 0
			)
		}
	}

	/**
	 * Reloads the channel and, once a channel is known, its curators, collaborators and trusted
	 * collaborators, plus a content analytics call. Each member call checks channel itself, so a
	 * first load from an id alone fetches only the channel info.
	 */
	private fun loadChannel() {
		try {
			// Check if device is online
			if (SystemUtil.hasInternetConnection(contexts)) {
				// Section callbacks are counted again from 0 for this load.
				carouselCallbackCount = 0
				channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
				loadCurators()
				loadCollaborators()
				loadTrustedCollaborators()
				loadChannelDetails()
			} else {
				showChannelSnack()
				swipeRefreshLayout.isRefreshing = false
			}
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadChannel ==>> ${exp.message}")
		}
	}

	private fun clearCardRecycler() {
		rvSearchResult.clearCards()
		rvSearchResult.stopPlayback()
	}

    /**
     * Records a content analytics event for this channel.
     */
    private fun loadChannelDetails() {
        channelDetailPresenter.trackContentAnalytics(
			channel?.id.toString(),
            "Channel"
        )
    }


    /**
     * Clears the current results and requests the search again from offset 0. With isAnimated the
     * main loader stays hidden, otherwise it is shown.
     */
    private fun setRefreshState(isAnimated: Boolean) {
		// Clear carousel results
		clearCarouselResults()

		pbLoader.visibility = if (isAnimated) View.GONE else View.VISIBLE
		loadSearchResults()
	}

	/**
	 * Refreshes the card's progress in the session manager; the result is ignored.
	 */
	private fun updateCardInCache(card: Card?) {
		card?.let {
			sessionManager?.fetchCardProgress(object : SingleSubscriber<Boolean?>() {
				override fun onSuccess(value: Boolean?) {
				}

				override fun onError(exp: Throwable) {
				}
			}, it, currentUser?.uid ?: 0)
		}
	}

	/**
	 * Only the "type" kind is handled. Each picked type becomes backend card types: smartcards
	 * expand to the poll and media types, streams to video_stream, journeys to journey, pathways
	 * to pack_draft and pack, courses to scorm and course.
	 */
	private fun loadCardsByType(smartSearchFilter: SearchV3Filter?) {
		smartSearchFilter?.apply {
			val cardType = mutableListOf<String>()
			val cardTag = mutableListOf<String>()
			val contentType = contentType
			when (contentType) {
				"type" -> {
					// Example: picks of pathways and streams send pack_draft, pack and
					// video_stream. An empty pick still requests the channel's cards, with no
					// type.
					if (smartSearchFilter.selectCardTypeList.size > 0) {
						for (selectedType in smartSearchFilter.selectCardTypeList) {
							selectedType?.let {
								if ("smartcards".equals(selectedType, ignoreCase = true)) {
									cardType.addAll(CardTypeUtil.getPollMediaCardTypes())
								} else if ("streams".equals(selectedType, ignoreCase = true)) {
									cardType.add("video_stream")
								} else if ("journeys".equals(selectedType, ignoreCase = true)) {
									cardType.add("journey")
								} else if ("pathways".equals(selectedType, ignoreCase = true)) {
									cardType.add("pack_draft")
									cardType.add("pack")
								} else if ("courses".equals(selectedType, ignoreCase = true)) {
									cardType.add("scorm")
									cardType.add("course")
								}
							}
						}
					}
					channel?.let {
						channelDetailPresenter.loadChannelCardsWithFilters(
							it.id,
							cardType,
							cardTag,
							userPageSize,
							offset,
							contentType,
							isAllLanguagesEnabled()
						)
					}
				}
			}
		}
	}

	private fun loadChannelCarousels(channel: Channel?) {
		try {
			// One callback is expected per placeholder section plus one for the featured cards
			// requested below.
			carouselCount = (channelCards?.size ?: 0) + 1
			loadChannelUsers(channel)
            if ((channelCards?.size ?: 0) > 0) {
                // Placeholder requests are issued on the computation scheduler, and errors from
                // that stream are ignored.
                Observable.from(channelCards)
                    .observeOn(Schedulers.computation())
                    .subscribeOn(Schedulers.computation())
                    .subscribe(object : Subscriber<ChannelCard>() {
                        override fun onCompleted() {
                        }

                        override fun onError(exp: Throwable) {
                        }

                        override fun onNext(card: ChannelCard?) {
                            card?.apply {
                                val offsets = 0
                                // Custom sections with a real id load their carousel; the All
                                // Content Posts placeholder loads the channel's cards. Each
                                // section gets 10 cards from offset 0.
                                if (card.isCustomCarousel && card.id != -1) {
                                    channelDetailPresenter.loadCustomCarousels(
										id.toString(),
                                        currentUser?.id ?: 0,
                                        currentUser?.uid ?: 0,
                                        10,
                                        offsets,
                                        isAllLanguagesEnabled()
                                    )
								} else if (type == Channel.CARD_TYPE_ALL_CONTENT_POSTS) {
									val userId = ""
									channel?.let {
										channelDetailPresenter.loadChannelCards(
											it.id,
											userId,
											10,
											offsets,
											Channel.CARD_TYPE_ALL_CONTENT_POSTS,
											isAllLanguagesEnabled()
										)
									}
                                }
                            }
                        }
                    })
            }
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception inside loadChannelCarousels() ${exp.message}")
        }
	}

	/**
	 * Announces the changed channel on the default EventBus.
	 */
	private fun postChannelUpdate(channel: Channel?) {
		channel?.apply {
			val updateChannel = UpdateChannel()
			updateChannel.channel = channel
			EventBus.getDefault().post(updateChannel)
		}
	}

	/**
	 * Resets the search flags and re-runs the search without the main loader.
	 */
	private fun resetLoadFlags() {
		try {
			carouselLoaded = false
			hasCards = false
			isRefreshing = false
			setRefreshState(true)
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in loadChannelData ==>> ${exp.message}")
		}
	}

	/**
	 * Rebuilds collaborator chips in chipsById, the map the topics share, so already shown keys
	 * are skipped. Its "view all" check counts topic keys as well.
	 */
	private fun updateCollaborators(contributorsList: List<User>?) {
		try {
			authors = ArrayList()
			if (contributorsList != null && contributorsList.isNotNullOrEmpty()) {
				mActvChannelCollaboratorsLabel.visibility = View.VISIBLE
				mMaxHeightChipGroupChannelCollaborators.visibility = View.VISIBLE
				var chipId = 1
				for (user in contributorsList) {
					user?.let {
						authors.add(user)
						val name = user.name
						val authorId = user.id
						addChip(
							chipId,
							name,
							authorId.toString(),
							mChipGroupChannelCollaborators,
							chipsById,
							object : ChipCallbackListener {
								override fun onChipSelected(id: Int, chipName: String, chipId: String) {
									openProfile(contexts, chipId.toInt(), false,  "channel_detail_screen_type")
								}

							})
						chipId++
					}
				}
				if (chipsById.size > 1) {
					addChip(allFilterId, viewAllLabel, allFilterId.toString(), mChipGroupChannelCollaborators, chipsById,
						object : ChipCallbackListener {
							override fun onChipSelected(id: Int, chipName: String, chipId: String) {
							}
						})
				}
			} else {
				mActvChannelCollaboratorsLabel.visibility = View.GONE
				mMaxHeightChipGroupChannelCollaborators.visibility = View.GONE
			}
		} catch (exp: Exception) {
			if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateCollaborators ==>> ${exp.message}")
		}
	}

	/**
	 * Empties every filter selection in place, the recorded picks and both date ranges, and resets
	 * the chip counts; it does not reload.
	 */
	private fun clearFilters() {
		mTvClearFilter.visibility = View.GONE
		filtersAdapter?.clearFilters()
		authorFilter.selectCardTypeList.clear()
		selectedFilter.selectCardTypeList.clear()
		contentSourceFilter.selectCardTypeList.clear()
		allPostsFilter.selectCardTypeList.clear()
		levelFilter.selectCardTypeList.clear()
		languageFilter.selectCardTypeList.clear()
		durationFilter.selectCardTypeList.clear()
		durationFilter2.selectCardTypeList.clear()
		selectedFilterValues.clear()
		fromDate = null
		tillDate = null
		selectedStartDate = null
		selectedEndDate = null
		selectedStartDateText = null
		selectedEndDateText = null
	}

	private var totalUserPages = 0
	private var selectedEndDate: Date? = null
	private var selectedStartDateText: String? = null
	private var selectedEndDateText: String? = null
	private val contexts: Context? get() = context
	private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
	private var hasTabs: Boolean = false
	private var overflowMenuItem: MenuItem? = null
	private var actionMenuItem: MenuItem? = null
	private var selectedStartDate: Date? = null
	private var followingFilterId = -5

    /**
     * Requests a page of the given card type for the channel at offset cardCount, with an empty
     * user id.
     */
    private fun fetchChannelCards(channel:Channel?, cardType: String?) {
        channel?.let {
            channelDetailPresenter.loadChannelTabCards(
                    it.id,
                    "",
                    cardPageSize,
                    cardCount,
                    cardType,
                    isAllLanguagesEnabled()
            )
        }
    }

    /**
     * Requests a page of the custom carousel at offset cardCount.
     */
    private fun fetchCarouselCards(carouselsId: String?) {
        carouselsId?.let {
            channelDetailPresenter.loadCustomCarouselsTab(
                    it,
                    currentUser?.id ?: 0,
                    currentUser?.uid ?: 0,
                    cardPageSize,
                    cardCount,
                    isAllLanguagesEnabled(),
            )
        }
    }

    /**
     * Updates the curator list only for organizations with Okta enabled and only once the curator
     * adapter exists.
     */
    private fun updateCuratorList(channel: Channel) {
        if (OrganizationUtil.isOktaEnabled(organization)) {
            channel.curators?.let {
                curatorAdapter?.updateMembers(it, it.size)
            }
        }
    }

    /**
     * Rebuilds curator chips with ids 1 to n. A null or empty list hides the label and chips. More
     * than one curator adds the -2 "view all" chip, which addChip itself answers with the users
     * sheet.
     */
    private fun updateCurators(curatorList: List<User?>?) {
        try {
            curators = ArrayList()
            curatorList?.let { curatorItems ->
                if (curatorItems.isNotNullOrEmpty()) {
                    mActvChannelCuratorsLabel.visibility = View.VISIBLE
                    mMaxHeightChipGroupChannelCurators.visibility = View.VISIBLE
                    var index = 1
                    curatorItems.forEach { curator ->
                        if (curator != null) {
                            curators.add(curator)
                            addChip(index, curator.name, curator.id.toString(), mChipGroupChannelCurators, chipMap, object : ChipCallbackListener {
                                override fun onChipSelected(id: Int, chipName: String, chipId: String) {
                                    openProfile(context, chipId.toInt(), false, "channel_detail_screen_type")
                                }
                            })
                            index++
                        }
                    }
                    // the extra chip opens the full curator list
                    if (curators.size > 1) {
                        addChip(curatorChipId, viewAllLabel, curatorChipId.toString(), mChipGroupChannelCurators, chipMap, object : ChipCallbackListener {
                            override fun onChipSelected(id: Int, chipName: String, chipId: String) {
                                showMemberBottomSheet(curators)
                            }
                        })
                    }
                } else {
                    mActvChannelCuratorsLabel.visibility = View.GONE
                    mMaxHeightChipGroupChannelCurators.visibility = View.GONE
                }
            } ?: run {
                mActvChannelCuratorsLabel.visibility = View.GONE
                mMaxHeightChipGroupChannelCurators.visibility = View.GONE
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateCurators ==>> ${e.message}")
        }
    }

    /**
     * Turns id aggregates into filters that show the raw id until the profile names arrive; counts
     * default to 0.
     */
    private fun convertSmartSearchFilters(smartSearchFilter: List<SmartSearchFilter?>): List<SearchV3Filter> {
        val searchV3Filters: ArrayList<SearchV3Filter> = ArrayList()
        try {
            smartSearchFilter.forEach {
                val searchV3Filter = SearchV3Filter()
                searchV3Filter.contentType = it?.userId
                searchV3Filter.labelName = it?.userId
                searchV3Filter.count = it?.count ?: 0
                searchV3Filters.add(searchV3Filter)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in convertSmartSearchDurationFilterToV3Search ==>> ${e.message}")
        }
        return searchV3Filters
    }

    /**
     * When isLoading is set, cards whose id is in the first section are marked featured; the same
     * list is returned.
     */
    private fun updateIsFeaturedFlagForCardList(cardList: List<Card>?): List<Card>? {
        try {
            if (isLoading) {
                val newCardList = carouselAdapter?.channelCards?.getOrNull(0)?.cardList
                newCardList?.let { oldCards ->
                    cardList?.let { newCards ->
                        oldCards.forEach { oldCard ->
                            newCards.forEach { newCard ->
                                if (oldCard.id == newCard.id) {
                                    newCard.isFeatured = true
                                }
                            }
                        }
                    }
                }
                featuredApplied = true
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateIsFeaturedFlagForCardList ==>> ${e.message}")
        }
        return cardList
    }

    /**
     * Shows one page of search results. A non-empty page rebuilds the filters, appends cards,
     * loads their metadata and updates the count label and paging. An empty page shows no results.
     * A missing response does so only on the first page.
     */
    override fun showSmartSearchItem(smartSearchItem: SmartSearchItem?) {
        try {
            this.smartSearchItem = smartSearchItem
            pbLoader.visibility = View.GONE
            mClSearchResultContainer.visibility = View.VISIBLE
            mConstraintLayoutMainFilterSearchResultContainer.visibility = View.GONE

            val cards = smartSearchItem?.cards
            if (smartSearchItem != null && cards != null) {
                if (cards.isNotEmpty()) {
                    showContentLayout()
                    bigCardAdapter?.removeProgressItem()
                    bigCardAdapter?.resetLoadMoreRequested()
                    applySmartSearchFilters(smartSearchItem)
                    setHorizontalFilterList(smartSearchItem)
                    bigCardAdapter?.addCards(cards)
                    rvSearchResult.setCardList(cards)
                    val cardIds = collectCardIds(cards)
                    fetchCardsMetaData(cardIds)
                    // Example: a total of 25 for "java" fills the template with 25 and the query.
                    tvSearchResultCount.text = HtmlUtils.fromHtml(String.format(mSearchResultFoundText, smartSearchItem.total, searchQuery))
                    pageOffset += pageSize
                    // With 25 in total, this stays true after pages of 10 and 20 and turns false
                    // once 25 cards are listed.
                    carouselLoaded = (bigCardAdapter?.getCardsCollection()?.size ?: 0) < smartSearchItem.total
                } else {
                    showEmptySearchResult()
                }
            } else if (pageOffset == 0) {
                showEmptySearchResult()
            }
            swipeRefreshLayout.isRefreshing = false
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSearchChannelCardResult ==>> ${e.message}")
        }
    }

    /**
     * Applies an updated card: FileStack URLs are resolved, progress is refreshed and the card is
     * replaced in the search list.
     */
    override fun onCardAdded(card: Card?) {
        try {
            val updatedCard = PresentationUtility.getFileStackUrlUpdatedCard(context, card, currentUser)
            updateCardInCache(updatedCard)
            bigCardAdapter?.replaceCard(updatedCard)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in updateCardInfo ==>> ${e.message}")
        }
    }

    fun makeCardFeaturedUnFeatured(card: Card?, isFeaturedRequest: Boolean) {
        try {
            // Counts the cards in the featured ("Channel") sections; without an adapter or
            // sections, the method returns at once.
            val featuredCount = carouselAdapter?.channelCards
                ?.filter { "Channel".equals(it?.type, ignoreCase = true) }
                ?.sumOf { it?.cardList?.size ?: 0 } ?: return
            // The cap blocks featuring at 10 or more featured items. Unfeaturing is always
            // allowed, so a full channel can still free a slot.
            if (isFeaturedRequest && featuredCount >= 10) {
                showMessage(mPinMaxCardsMessage)
            } else {
                if (hasPresenter() && card.isNotNull() && channel.isNotNull()) {
                    // Pins the card object into the channel and sends the request with the card
                    // itself.
                    val pinRequest = PinRequest()

                    pinRequest.pinnableId = channel?.id ?: 0
                    pinRequest.pinnableType = "Channel"
                    pinRequest.objectId = card?.id
                    pinRequest.objectType = "Card"

                    card?.let {
                        channelDetailPresenter.pinOrUnpinCard(isFeaturedRequest, pinRequest, channel?.id ?: 0, it)
                    }
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in makeCardFeaturedUnFeatured ==>> ${e.message}")
        }
    }

    /**
     * Carries the display name as both type and label and keeps the language code; a null input
     * returns an empty filter.
     */
    private fun convertToV3Filter(smartSearchFilter: SmartSearchFilter?): SearchV3Filter {
        val searchV3Filter = SearchV3Filter()
        if (smartSearchFilter.isNotNull()) {
            searchV3Filter.contentType = smartSearchFilter?.ContentType
            searchV3Filter.labelName = searchV3Filter.contentType
            searchV3Filter.count = smartSearchFilter?.count ?: 0
            searchV3Filter.language = smartSearchFilter?.language
        }
        return searchV3Filter
    }

    fun markCardAsIncomplete(card: Card?) {
        channelDetailPresenter.markCardAsIncomplete(card, true, null, null)
    }

    /**
     * Handles the channel response. A followable channel is stored and drawn with tabs, followers
     * are requested if allowed, and placeholder sections are built and loaded. Any other channel
     * gets the coming-soon dialog, and a null one shows the empty view.
     */
    override fun showChannel(channel: Channel?) {
        try {
            channel?.let {
                if (it.allowFollow) {
                    this.channel = it
                    loadWidgets()
                    searchMenuItem?.isVisible = true
                    setupUI(true)
                    if (!followersFetched) {
                        channelDetailPresenter.loadFollowers(this.channel?.id ?: 0)
                    }
                    val existedFollower = this.channel?.followers
                    existedFollower?.let { follower ->
                        it.followers = follower
                    }
                    carouselAdapter?.channel = this.channel
                    swipeRefreshLayout.isRefreshing = false
                    this.channel?.let { current ->
                        updateCuratorList(current)
                        setChannelLabelCounts(current)
                    }
                    // The placeholders from setChannelLabelCounts are shown before
                    // loadChannelCarousels fills them.
                    refreshCardAdapter()
                    loadChannelCarousels(this.channel)
                    updateFollowButton(channel, followButton)
                    updateChannelNotificationView(it)
                } else {
                    handleComingSoonChannel(it)
                }
            } ?: showSearchFilterContainer()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception inside setChannelInfo() in New Channel Detail Design -> Error : ${e.message}")
        }
    }

    /**
     * Hides the loader and shows the error only when there is text.
     */
    override fun showChannelError(errorMessage: String?) {
        pbLoader.visibility = View.GONE
        if (errorMessage.isNotNullOrEmpty()) {
            showMessage(errorMessage)
        }
    }

    /**
     * Resets the contributors list.
     */
    override fun hideProgress() {
        contributors = ArrayList<User>()
    }

    /**
     * An enabled widget with code shows that code as the banner; a disabled widget brings back the
     * default banner logic.
     */
    fun renderWidget(widget: Widgets?) {
        try {
            widget?.let {
                if (it.enabled == true) {
                    it.code?.let { it1 -> setCustomBannerWidgetView(it1) }
                } else {
                    setupBannerSection()
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) Timber.e("Exception caught in updateWidgetOnUI ==>> ${e.message}")
        }
    }


    /**
     * Deletes by card id and the user's id; the message is shown later by onCardDeleted.
     */
    fun deleteCard(card: Card?, deletedSuccessfulMessage: String?) {
        channelDetailPresenter.deleteCard(
            card?.id,
            currentUser?.id ?: 0,
            deletedSuccessfulMessage
        )
    }

    /**
     * Shows the message, or the generic error when it is null, and reloads the card if the
     * sections exist.
     */
    @Override
    override fun onCardDeleted(cardId: String, deletedSuccessfulMessage: String?) {
        showMessage(deletedSuccessfulMessage)
        refreshCardIfLoaded(cardId)
    }


    @Override
    override fun showFollowers(followers: Followers?) {
        channel?.followers = followers
    }

    /**
     * A null list is treated as empty, with no total.
     */
    override fun showCards(cardList: List<Card>?, cardType: String?) {
        setChannelCard(cardList ?: emptyList(), cardType, 0, false)
    }


    var selectedFilters: MutableList<SearchV3Filter> = ArrayList()
    var lastAppliedFilters: MutableList<SearchV3Filter> = ArrayList()

    /**
     * Builds a tab or option filter from id, content type, label and selected flag.
     */
    fun createTabFilter(
        id: String?,
        isSelected: Boolean,
        contentType: String,
        labelName: String
    ): SearchV3Filter {
        val filter = SearchV3Filter()
        try {
            filter.id = id
            filter.contentType = contentType
            filter.labelName = labelName
            filter.isSelected = isSelected
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTabFilter ==>> ${e.message}")
            }
        }
        return filter
    }

    /**
     * Applies a follow or unfollow result. Two known refusal messages are shown instead. Otherwise
     * the local channel, follower count, buttons and bell are updated, the change goes to the
     * presenter, and a confirmation dialog opens.
     */
    override fun onFollowStatusChanged(
        status: Boolean,
        isFollowingRequest: Boolean,
        responseResult: ResponseResult?
    ) {
        try {
            if (status) {
                if ("Unable to Unfollow because you are a member of the group that is following this channel".equals(
                        responseResult?.status,
                        ignoreCase = true
                    ) || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equals(
                        responseResult?.status,
                        ignoreCase = true
                    )
                ) {
                    showSnackMessage(responseResult?.status ?: somethingWentWrongMessage)
                } else {
                    channel?.following = isFollowingRequest
                    channel?.followers = DataUtils.updateFollowersList(
                        channel?.followers, isFollowingRequest, currentUser
                    )
                    // The count comes from the followers list total when that list exists.
                    // Otherwise it is adjusted by one: a count of 41 becomes 42 after a follow.
                    var countUpdated = false
                    if (channel?.followers != null) {
                        channel?.followersCount = channel?.followers?.total ?: 0
                        mAppCompatTextViewChannelDetailFollowersCountLabel.text =
                            "${channel?.followers?.total} ${stringFollowersLabel.lowercase(Locale.getDefault())}"
                        countUpdated = true
                    }
                    if (!countUpdated) {
                        if (isFollowingRequest) {
                            channel?.followersCount = channel?.followersCount!!.plus(1)
                        } else {
                            channel?.followersCount = channel?.followersCount!!.minus(1)
                        }
                    }
                    // Set before the presenter call so the UpdateChannel event that follows does
                    // not reload the screen.
                    followChanged = true
                    channelDetailPresenter.loadChannelFollowerCount(channel?.id ?: channelId)
                    updateFollowButton(channel, followButton)
                    updateChannelNotificationView(channel)
                    channel?.let { channel ->
                        channelDetailPresenter.followChannel(
                            channel, currentUser?.uid ?: 0
                        )
                    }
                    showFollowConfirmDialog(channel)
                }
                // Send clever-tap even for start following or stop following
                CleverTapUtil.trackChannelFollowedUnFollowed(channel, currentUser, organization, isFollowingRequest)
            } else {
                showSnackMessage(somethingWentWrongMessage)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onFollowUnFollow ==>> ${e.message}")
            }
        }
    }

    override fun showTrustedCollaborators(trustedCollaboratorList: List<User>?) {
        try {
            updateTrustedCollaborators(trustedCollaboratorList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addContributorsOnUI ==>> ${e.message}")
            }
        }
    }

    /**
     * Updates the bell and shows the matching snackbar, then stores the new subscription state on
     * the channel.
     */
    override fun setSubscribed(isUserSubscribedToChannel: Boolean) {
        try {
            pbLoader.visibility = View.GONE
            if (isUserSubscribedToChannel) {
                ActionBarUtil.setDrawableTint(
                    context, mActiveNotifcationDrawable, currentUser?.organizationId ?: 0
                )
                channelNotificationImageView.setImageResource(R.drawable.ic_bell_pressed_channel)
                showSnackMessage(mNotificationBellEnabled)
            } else {
                channelNotificationImageView.setImageResource(R.drawable.ic_bell_channel)
                showSnackMessage(mNotificationBellDisabled)
            }
            channel?.isSubscribed = isUserSubscribedToChannel
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onChannelSubscribeOnSuccess ==>> ${e.message}")
            }
        }
    }

    /**
     * Only curators and the channel creator request trusted collaborators, up to 100.
     */
    fun loadTrustedCollaborators() {
        try {
            channel?.let { channel ->
                if (isCurator() || isChannelCreator()) {
                    channelDetailPresenter.loadTrustedCollaborators(channel.id, 100)
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getTrustedCollaborators ==>> ${e.message}")
            }
        }
    }

    fun promoteCard(card: Card?, isPromote: Boolean) {
        channelDetailPresenter.promoteCard(card, isPromote)
    }
    private var isScroll = false
    private var position = -5

    var selectedText: String? = null
    var contentTypeFilter: SearchV3Filter = SearchV3Filter()
    var contentTypeFilters: List<SearchV3Filter> = ArrayList()
    var priceFilter: SearchV3Filter = SearchV3Filter()
    var ratingFilter: SearchV3Filter = SearchV3Filter()
    var dateFilter: SearchV3Filter = SearchV3Filter()
    var providerFilter: SearchV3Filter = SearchV3Filter()
    var postedByFilters: List<SearchV3Filter> = ArrayList()

    private val menuFilterListener: SearchV3MenuFiltersAdapter.SearchFilterAdapterListener =
        object : SearchV3MenuFiltersAdapter.SearchFilterAdapterListener {
            override fun onClickFilter(smartSearchFilter: SearchV3Filter?, clickListener: SearchV3MenuFiltersAdapter.ClickListener) {
            }
        }

    override fun clearAuthors() {
        authors = ArrayList()
    }

    fun deleteCard(cardId: String?): Single<ResponseResult>? {

        return channelDetailPresenter.deleteCardSingle(cardId, currentUser?.uid ?: 0)
    }

    /**
     * Updates the card in the sections and shows the rating success or error message.
     */
    override fun updateCardStatus(card: Card?, status: Boolean) {
        card?.let { carouselAdapter?.updateCard(it) }
        showMessage(if (status) mCardRatingSuccessLabel else mCardRatingErrorLabel)

    }

    /**
     * Only curators and the channel creator request collaborators, up to 100.
     */
    fun loadCollaborators() {
        try {
            if (null != channel && (isCurator() || isChannelCreator())) {
                channelDetailPresenter.loadContributors(
                    channel!!.id,
                    100
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCollaborators ==>> " + e.message)
            }
        }
    }

    /**
     * Every viewer requests up to 100 curators once the channel is known.
     */
    fun loadCurators() {
        try {
            if (channel != null) {
                channelDetailPresenter.loadCurators(
                    channel!!.id,
                    100
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in getCurators ==>> " + e.message)
            }
        }
    }

    /**
     * Asks for confirmation before removing the card from this channel. Nothing happens without
     * the presenter, a card id or a channel.
     */
    fun removeCardFromChannel(card: Card?) {
        try {
            if (hasPresenter() && isNotNull(card?.id) && isNotNull(channel)) {
                DialogBuilderUtil.showAlertDialog(
                    context,
                    mStringAlertTitle,
                    String.format(
                        mRemoveSmartCardMessage, channel?.label
                    ),
                    mStringYesMessage, mStringNoMessage,
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        DialogBuilderUtil.removeProgressDialog()
                        // The removal is sent for this card's id alone; the result arrives in
                        // onCardsRemovedFromChannel.
                        channel?.let { channelDetailPresenter.removeChannelCard(it.id, listOfNotNull(card?.id)) }
                        dialogInterface?.dismiss()
                    },
                    DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i: Int ->
                        dialogInterface?.dismiss()
                    },
                    true,
                    currentUser?.organizationId ?: 0
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in removeCardFromChannel ==>> " + e.message)
            }
        }
    }

    /**
     * Names the entries of selectedFilters whose content type equals a loaded user's id, then
     * pushes the named entries into the open filter sheet. An empty author list pushes an empty
     * list.
     */
    override fun showAuthors(authorList: List<User>?) {
        val authorFiltersTemp: MutableList<SearchV3Filter?> = ArrayList()
        try {
            if (null != authorList && authorList.size > 0) {
                val authorsTemp: List<SearchV3Filter?>? =
                    selectedFilters
                if (null != authorsTemp) {
                    for (filter in authorsTemp) {
                        for (user in authorList) {
                            // Author filters hold the user id in contentType
                            if (filter?.contentType == user?.id?.toString()) {
                                filter?.labelName = user?.name
                                authorFiltersTemp.add(filter)
                                break
                            }
                        }
                    }
                }
            }
            filterBottomSheet?.updateFilters(
                authorFiltersTemp.filterNotNull()
            )
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in updateAuthorFilter ==>> " + e.message)
            }
        }
    }

    override fun showContributors(contributorsList: List<User>?) {
        try {
            updateCollaborators(contributorsList)
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addContributorsOnUI ==>> " + e.message)
            }
        }
    }

    /**
     * Creates a new fragment, not this one, holding the channel, id, screen type (stored as
     * channelName) and deep link. The passed channel's type is set to "deeplink".
     */
    fun newInstance(
        channel: Channel?,
        channelId: Int?,
        screenType: String?,
        deepLinkExtraPayload: DeepLinkExtraPayload?
    ): ChannelDetailFragment {
        val channelDetailFragment = ChannelDetailFragment()
        channelDetailFragment.channel = channel
        channelDetailFragment.channelId = channelId
        channelDetailFragment.channelName = screenType
        channelDetailFragment.deepLinkPayload = deepLinkExtraPayload
        channel?.type = "deeplink"
        return channelDetailFragment
    }


    /**
     * Only the first widget is rendered.
     */
    override fun showWidgets(widgetsDataModel: WidgetsDataModel?) {
        try {
            if (widgetsDataModel?.widgets != null && widgetsDataModel.widgets?.isNotEmpty() == true) {
                renderWidget(widgetsDataModel.widgets?.get(0))
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSuccessGetWidgets ==>> " + e.message)
        }
    }

    /**
     * Shows the main-filter panel, hides search and settings, and appends a page of resolved
     * cards. offset grows by the page size received.
     */
    override fun showFilteredCards(cardInnerModel: CardInnerModel?, filterContentType: String?) {
        try {
            mConstraintLayoutMainFilterSearchResultContainer.visibility = View.VISIBLE
            mClSearchResultContainer.visibility = View.GONE
            mNestedScrollView.visibility = View.GONE

            searchMenuItem?.isVisible = false
            settingsMenuItem?.isVisible = false

            cardInnerModel?.cards?.let { cardsList ->
                if (isNotEmpty(cardsList)) {
                    offset += cardsList.size
                    isRefreshing = true

                    val updatedCardList =
                        PresentationUtility.resolveCardList(context, cardsList, currentUser)
                    viewAllCardAdapter?.addCards(updatedCardList)
                    viewAllCardAdapter?.resetLoadMoreRequested()
                } else {
                    isRefreshing = false
                }
            } ?: run { isRefreshing = false }

            updateEmptyMessageVisibility()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in setChannelMainFiltersCards ==>> " + e.message)
        }
    }

    /**
     * Asks how a deletion would affect pathways and journeys. A card used by none gets a delete
     * confirmation; any other card gets an alert with a cancel button only.
     */
    override fun onCardRemoved(card: Card?, contentAnalytics: PathwayJourneyAnalyticsDetail?, deletedSuccessfulMessage: String?) {
        try {
            if (contentAnalytics.isNotNull()) {
                if (contentAnalytics != null && contentAnalytics.pathwayCount == 0 && contentAnalytics.journeyCount == 0) {
                    val positiveClickListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCardDeleteConfirmed(
                            this@ChannelDetailFragment, card,
                            deletedSuccessfulMessage,
                            di,
                            i
                        ) }
                    val negativeClickListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCancelDialog(di, i) }
                    DialogBuilderUtil.showConfirmCardDeleteDialog(
                        context,
                        positiveClickListener,
                        negativeClickListener,
                        false,
                        currentUser?.organizationId ?: 0,
                        card
                    )
                } else {

                    val cancelListener: DialogInterface.OnClickListener =
                        DialogInterface.OnClickListener { di, i -> onCancelClicked(di, i) }

                    DialogBuilderUtil.showDeleteCardAlert(
                        context,
                        cancelListener,
                        false,
                        currentUser?.organizationId ?: 0,
                        card
                    )
                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in onSuccessJourneyPathwayAnalytic ==>> " + e.message)
        }
    }


    /**
     * Shows or hides the main-filter loader.
     */
    override fun setBottomBarVisible(isVisible: Boolean) {
        if (isVisible)
            mProgressBarChannelDetailMainFilters.visibility = View.VISIBLE
        else
            mProgressBarChannelDetailMainFilters.visibility = View.GONE
    }


    private val context1: Context? get() = context
    var selectedLabel: String? = null

    val mSlyCalendarDialogCallback: SlyCalendarDialog.Callback
        get() = calendarCallback
    /**
     * Writes one custom carousel into the sections: cards replace its content, and an empty result
     * removes it. A non-numeric id throws after the callback was counted, so updateCardsVisibility
     * is skipped for it.
     */
    override fun showCarouselCard(carouselId: String?, cardInnerModel: CardInnerModel?) {
        try {
            carouselCallbackCount++
            if (carouselId != null) {
                if (isNotNull(cardInnerModel?.cards) && cardInnerModel != null && cardInnerModel.cards != null && cardInnerModel.cards.isNotEmpty()) {
                    carouselAdapter?.updateCarouselCards(cardInnerModel, Integer.parseInt(carouselId))
                } else {
                    carouselAdapter?.removeCustomCarousel(Integer.parseInt(carouselId))
                }

            }
            updateCardsVisibility()
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderCustomCarouselList ==>> " + exp.message)
            }
        }
    }

    /**
     * Collects one converted source per response. Once the counter reaches the number of sources,
     * the collected list replaces the published one.
     */
    override fun showSmartSearchFilters(smartSearchFilterSource: List<SmartSearchFilter?>?, smartSearchFilter: SmartSearchFilter?) {
        try {
            contentTabIndex++
            smartSearchFilter?.let { allFilterList.add(convertSmartSearchItem(it)) }
            if (smartSearchFilterSource != null && smartSearchFilterSource.size == contentTabIndex) {
                appliedFilters3.clear()
                appliedFilters3.addAll(allFilterList)
            }
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderPremiumContent ==>> " + exp.message)
            }
        }

    }

    /**
     * Stores the updated channel, redraws its title and follower count, and posts an UpdateChannel
     * event.
     */
    override fun onChannelUpdated(channel: Channel?) {
        if (channel != null) {
            this.channel = channel
            mTvChannelTitle.text = HtmlCompat.fromHtml(channel.label, HtmlCompat.FROM_HTML_MODE_LEGACY)
            mAppCompatTextViewChannelDetailFollowersCountLabel.text = formatNumber(channel.followersCount) + " " + stringFollowersLabel.lowercase(Locale.getDefault())
            postChannelUpdate(channel)
        }
    }

    override fun showPendingContributors(curatorList: List<User>?) {
        try {
            updateCurators(curatorList)
        } catch (ex: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addCuratorsOnUI ==>> " + ex.message)
            }
        }
    }

    override fun onMarkAsCompleteResult(card: Card?, isMarkAsCompleteRequest: Boolean) {
        CleverTapUtil.trackCardCompletionStatus(card, isMarkAsCompleteRequest)
    }

    /**
     * With one card per id, each card is applied through onCardAdded. Any mismatch or a missing
     * card list reloads all the ids.
     */
    override fun removeCards(cardList: List<Card>?, cardIdList: List<String>?) {
        if (cardList != null && cardIdList != null) {
            if (cardList.size == cardIdList.size) {
                for (card in cardList) {
                    if (isNotNull(card)) {
                        onCardAdded(card)
                    }
                }
            } else {
                // The card list does not match the ids, so load the cards by id
                if (isNotNull(channelDetailPresenter)) {
                    channelDetailPresenter.loadCardsById(cardIdList, currentUser?.uid ?: 0)
                }
            }
        } else {
            // The card list does not match the ids, so load the cards by id
            if (isNotNull(channelDetailPresenter) && cardIdList != null) {
                channelDetailPresenter.loadCardsById(cardIdList, currentUser?.uid ?: 0)
            }
        }
    }

    /**
     * Appends a custom carousel page to the tab card list. hasCards is true only when cards
     * arrived and the adapter exists, and the empty overlay then updates.
     */
    override fun updateCarousel(carouselId: String?, cardInnerModel: CardInnerModel?) {
        try {
            if (cardInnerModel != null && cardInnerModel.cards != null) {
                if (cardInnerModel.cards.isNotEmpty()) {
                    // Advances by the full page size whatever the page held: 4 cards still move
                    // the offset by 10.
                    cardCount += cardPageSize
                    hasCards = true
                    isLoaded = true
                    val updatedCardList = PresentationUtility.resolveCardList(context1, cardInnerModel.cards, currentUser)
                    viewAllCardAdapter?.addCards(updatedCardList)
                    val adapter = viewAllCardAdapter
                    if (adapter != null) {
                        adapter.resetLoadMoreRequested()
                    } else {
                        // No adapter to show the cards in
                        hasCards = false
                    }
                } else {
                    hasCards = false
                }
            } else {
                hasCards = false
            }
            updateCarouselState()
        } catch (exp: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in renderCustomCarouselBigCardList ==>> " + exp.message)
            }
        }
    }

    /**
     * True only when the channel sets autoPinCards.
     */
    fun isAutoPinned(): Boolean {
        return isTrue(channel?.autoPinCards)
    }

    /**
     * Updates the card's official flag, announces it and shows the promoted or unpromoted message.
     */
    override fun onCardOfficialChanged(card: Card?, isOfficial: Boolean) {
        card?.isOfficial = isOfficial
        postCardUpdate(card, if (isOfficial) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isOfficial) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * With no message, failure text is shown for the requested state; otherwise the server message
     * is shown.
     */
    override fun onFeaturedChanged(isFeatured: Boolean, message: String?) {
        if (message == null) {
            showMessage(if (isFeatured) mCardFeaturedFailureMessage else mCardUnFeaturedFailureMessage)
        } else {
            showMessage(message)
        }
    }

    /**
     * Compares the channel creator with the current user.
     */
    fun isChannelCreator(): Boolean {
        return PresentationUtility.isSameUser(channel?.creator, currentUser)
    }

    // Opens the filter sheet on the first call, only resets the flag on the next one
    fun toggleFilterBottomSheet(
        filterType: SearchV3Filter?,
        smartSearchFilter: List<SearchV3Filter>
    ) {
        // The sheet uses the "search_v3_screen_type" screen type, and its choices return through
        // mChannelFiltersBottomSheetTabDialogueListener.
        try {
            if (!isFilterSheetShowing) {
                isFilterSheetShowing = true
                filtersBottomSheet = ChannelFiltersBottomSheetTabDialogue(
                    context,
                    filterType,
                    smartSearchFilter,
                    currentUser,
                    true,
                    "search_v3_screen_type"
                )
                    .apply {
                        setListenerAndFilter(mChannelFiltersBottomSheetTabDialogueListener, filterType)
                    }
                filtersBottomSheet?.showBottomSheetDialog()
            } else {
                isFilterSheetShowing = false
            }
        } catch (exception: Exception) {
            if (EdDataConstant.enableFlag)
                Timber.e("Exception caught in showFilterBottomSheetDialogue ==>> " + exception.message)
        }
    }

    override fun showError(errorMessage: String?) {
        super@ChannelDetailFragment.showMessage(errorMessage)
    }

    /**
     * Returns from a results panel to the channel content and clears selectedFilter2.
     */
    fun showChannelContent() {
        searchMenuItem?.isVisible = true
        settingsMenuItem?.isVisible = isCurator() || isChannelCreator()
        mNestedScrollView.visibility = View.VISIBLE
        mConstraintLayoutMainFilterSearchResultContainer.visibility = View.GONE
        mClSearchResultContainer.visibility = View.GONE
        selectedFilter2 = null
    }

    fun isContentVisible(): Boolean {
        return mNestedScrollView.visibility == View.VISIBLE
    }

    /**
     * Order matters: injection must come first because loadChannel calls the presenter.
     * setupUI(false) can draw only a channel passed to newInstance, and the recycler views are
     * built after that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        this.injectDependencies()
        this.loadChannel()
        this.setupUI(false)
        this.setupViewAllRecyclerView()
        this.setupAllContentRecyclerView()
        this.setupPullToRefresh()
        this.setupSearchRecyclerView()
        this.setUpRecyclerViewForFilters()

        // Channel visits are tracked with whatever channel is known at this point.
        CleverTapUtil.trackChannelVisited(channel, currentUser, organization)
        tabFiltersAdapter?.clearFilters()
    }

    @OnClick(R.id.lottie_view_notification)
    fun onChannelNotificationImageViewClick() {
        channel?.let {
            this.pbLoader.visibility = View.VISIBLE
            this.channelDetailPresenter.subscribeUnsubscribeChannel(it.id, !it.isSubscribed)
        }
    }

    @OnClick(R.id.tv_clear_filter)
    fun onClearFilterButton() {
        clearFilters()
        clearCarouselResults()
        setRefreshState(false)
    }


    /**
     * Search stays hidden until showChannel reveals it. Settings shows for curators and the
     * creator, and all icons are tinted for the organization.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_channel_detail, menu)
        filterMenuItem = menu.findItem(R.id.menuItem_channelDetail_main_filters)
        searchMenuItem = menu.findItem(R.id.menuItem_channelDetail_search)
        settingsMenuItem = menu.findItem(R.id.menuItem_channelDetail_settings)
        searchView = searchMenuItem?.actionView as SearchView
        ActionBarUtil.tintMenuItemIcon(context, mThreeDotMenuDrawable, filterMenuItem,
                organization?.id ?: 0)
        filterMenuItem?.setIcon(mThreeDotMenuDrawable)

        ActionBarUtil.tintMenuItemIcon(context, mSettingsIconMenuDrawable, settingsMenuItem,
                organization?.id ?: 0)
        settingsMenuItem?.setIcon(mSettingsIconMenuDrawable)

        filterMenuItem?.icon?.mutate()
        searchMenuItem?.setIcon(searchDrawable)
        searchMenuItem?.isVisible = false
        filterMenuItem?.isVisible = true

        settingsMenuItem?.isVisible = isCurator() || isChannelCreator()

        ActionBarUtil.tintMenuItemIcon(context, searchDrawable, searchMenuItem,
                organization?.id ?: 0)

        customizeSearchView()
        setupSearchView(searchView)
        setupSearchMenuItem(searchMenuItem)
        super.onCreateOptionsMenu(menu, inflater)
    }


    /**
     * initializing various views
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Binds the views and reads the host's user, organization and session manager. It derives
        // colours, the subtitle, the search candidate index and the followers-hidden flag, then
        // turns on the options menu.
        val v = inflater.inflate(R.layout.fragment_channel_detail, container, false)
        try {
            unbinder = ButterKnife.bind(this@ChannelDetailFragment, v)
            context = activity
            // A host that does not implement the listener leaves listener, organization, user and
            // session manager null.
            listener = if (context is ChannelDetailFragmentListener) context as ChannelDetailFragmentListener else null
            organization = listener?.getOrganization()
            currentUser = listener?.getUser()
            sessionManager = listener?.getSessionManager()
            primaryColor = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0))
            channelSubtitle = PresentationUtility.getSubtitleText(context, currentUser, organization)
            candidateMode = currentUser?.organizationId ?: 0
            followersFetched = OrganizationUtil.isChannelFollowersListHidden(organization, currentUser)
            setHasOptionsMenu(true)
            calendarTheme = Color.parseColor(PresentationUtility.getOrgPrimaryColorString(context, currentUser?.organizationId ?: 0))
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCreateView ==>> " + e.message)
            }
        }

        return v
    }

    /**
     * onClick on Curate Button, navigate to the curate channel content screen
     */
    @OnClick(R.id.curate_button_channel_detail_empty_state)
    fun onCurateButtonClick() {
        CardNavigator.openCurateChannelContent(context, channel?.id ?: 0)
    }

    /**
     * called when fragment view is destroyed.
     * disposing presenter, un-registering eventBus, releasing webRisk service ,etc.
     */
    override fun onDestroyView() {
        // Tears down in order: the presenter is disposed, the event bus unregistered, snackbars
        // dismissed and playback stopped before the views are unbound and the web risk check
        // released.
        super.onDestroyView()
        channelDetailPresenter.dispose()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
        CustomSnackBarUtil.dismiss()
        rvSearchResult.stopPlayback()
        unbinder?.unbind()
        webRiskMiddleware.release()
    }

    /**
     * Clears and stops the search list when the screen pauses.
     */
    override fun onPause() {
        super.onPause()
        try {
            clearCardRecycler()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
            Timber.e("Exception caught in onPause ==>> " + e.message)
            }
        }

    }

    /**
     * Registers for events on every start and resumes the visible video.
     */
    override fun onStart() {
        super.onStart()
        try {
            if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
                mEventBus.register(this)
            }
            rvSearchResult.playVisibleVideo()
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onStart ==>> " + e.message)
            }
        }

    }

    /**
     * listening for the update Channel event: reloads the channel data and refreshes the screen.
     */
    fun onEventMainThread(updateChannel: UpdateChannel?) {
        // Ignored right after a follow change. Otherwise the channel is reloaded with its members,
        // the header is redrawn from the event's channel, and widgets and search are refreshed.
        if (!followChanged && updateChannel != null) {
            val updatedChannel = updateChannel.channel
            if (updatedChannel != null) {
                channelDetailPresenter.loadChannelInfo(channel?.id ?: channelId)
                loadCurators()
                loadCollaborators()
                loadTrustedCollaborators()

                channel = updatedChannel
                setupUI(false)

                loadWidgets()
                resetLoadFlags()
            }
        }
        followChanged = false
    }

    /**
     * onClick on follow button, function to make api call to follow , unfollow certain channels.
     */
    @OnClick(R.id.appCompatButton_channelDetail_follow)
    fun onFollowButtonClick() {
        // Requests the opposite of the current follow state; onFollowStatusChanged handles the
        // outcome.
        channel?.let { toggleFollow(!it.following) }
    }

    /**
     * onClick on followers label, opens the followers list; an alert appears when channel data is missing.
     */
    @OnClick(R.id.appCompatTextView_channelDetail_followers)
    fun onFollowerLabelClicks() {
        // The followers list opens only when followers are not hidden for this organization.
        if (!followersFetched) {
            channel?.let {
                BaseNavigator.navigateToPeopleByChannel(context, "channel_detail_screen_type", it.id)
            } ?: run {
                showSnackMessage(somethingWentWrongMessage)
            }
        }
    }


    /**
     * handles the toolbar menu: filter bottom sheet, channel settings and back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The filter item opens the content-type sheet keyed by selectedFilter2, or by the default
        // type filter. Settings opens the update screen, and home runs handleBack.
        when (item.itemId) {
            R.id.menuItem_channelDetail_main_filters -> {
                // Handle filter selection
                selectedFilter2?.let {
                    toggleFilterBottomSheet(it, createDefaultFilters())
                } ?: run {
                    toggleFilterBottomSheet(createTypeFilter(), createDefaultFilters())
                }
            }
            R.id.menuItem_channelDetail_settings -> {
                // Handle settings click
                onEditChannelButtonClick()
            }
            android.R.id.home -> {
                handleBack()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * onClick on edit channel button
     */
    @OnClick(R.id.edit_channel_button_about_tab)
    fun onEditChannelButtonClick() {
        openUpdatesTab()
    }

    /**
     * adds the loaded cards to the card list.
     */
    override fun showNewCard(cardInnerModel: CardInnerModel?, cardType: String?) {
        // Appends a tab page of resolved cards. cardCount grows by the number of cards received,
        // and hasCards and isLoaded follow whether the page had any.
        try {
            cardInnerModel?.cards?.let { cards ->
                if (cards.isNotEmpty()) {
                    cardCount += cards.size
                    hasCards = true
                    isLoaded = true
                    val updatedCardList = PresentationUtility.resolveCardList(context,
                            cards, currentUser)
                    viewAllCardAdapter?.addCards(updatedCardList)
                    viewAllCardAdapter?.resetLoadMoreRequested()
                } else {
                    hasCards = false
                }
            } ?: run {
                hasCards = false
            }
            updateCarouselState()

        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in setAllChannelTabsCards ==>> " + e.message)
            }
        }
    }

    /**
     * showing the message alert.
     */
    override fun showMessage(message: String?) {
        // A null message shows the generic error.
        showSnackMessage(message ?: somethingWentWrongMessage)
    }

    /**
     * True when the current user's id matches a curator of the channel.
     */
    fun isCurator(): Boolean {
        channel?.let { ch ->
            ch.curators?.forEach {
                if(it.id == currentUser?.id){
                    return true
                }
            }
        }
        return false
    }

    fun bookmarkCard(card: Card?, isBookmark: Boolean): Single<ResponseResult>? {
        return channelDetailPresenter.bookmarkCardSingle(
            card?.id,
            "Card",
            isBookmark
        )
    }

    /**
     * Resets the curators list.
     */
    override fun hideRefreshing() {
        curators = ArrayList()
    }

    fun deleteCard(card:Card?, deletedSuccessfulMessage : String? , deletedFailedMessage : String?){
        channelDetailPresenter.deleteCard(card?.id, currentUser?.uid ?: 0, deletedSuccessfulMessage)
    }

    /**
     * Writes a section with its total only when the response has cards.
     */
    override fun showCardsAdded(
        cardInnerModel: CardInnerModel?,
        cardType: String?
    ) {
        if (cardInnerModel != null && cardInnerModel.cards != null){
            setChannelCard(cardInnerModel.cards, cardType, cardInnerModel.total, isCardCount = true)
        }

    }

    override fun setLoadingVisible(isVisible: Boolean) {
        if (isVisible)
            mProgressBarChannelDetailTabs.visibility = View.VISIBLE
        else
            mProgressBarChannelDetailTabs.visibility = View.GONE
    }

    /**
     * Applies a feature change only for this channel. Featuring updates and prepends the card.
     * Unfeaturing clears its featured message and reloads it.
     */
    override fun onCardFeatureToggled(isFeatured: Boolean, card: Card, channelId: Int) {
        try {
            if(channel != null && channel!!.id == channelId) {
                carouselAdapter?.updateCard(card)
                if(isFeatured) {
                    carouselAdapter?.prependCard(card)
                    showSnackMessage(mCardFeaturedSuccessMessage)
                }else{
                    carouselAdapter?.updateCardMessage(card.id, null,true);
                    refreshCardIfLoaded(card.id);
                    showSnackMessage(mCardUnFeaturedSuccessfulMessage)
                }
            }
        }catch (e: Exception){
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onCardFeaturedUnFeaturedSuccess ==>> ${e.message}")
            }
        }
    }

    override fun onCardUpdated(card: Card?, eventType: UpdateCardEvent.CardUpdateState) {
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.cardUpdateState = eventType
        EventBus.getDefault().post(cardUpdateEvent)
    }

    /**
     * Marks each removed card with the removal message and reloads it. A second later,
     * updateCardsVisibility re-checks the empty state.
     */
    override fun onCardsRemovedFromChannel(channelId: Int, cardIds: List<String>) {
        try {
            if (channel != null && channelId == channel!!.id) {
                cardIds.forEach {
                    carouselAdapter?.updateCardMessage(
                        cardID = it,
                        msg = mCardRemovedSuccessfulMessage,
                        isForFeatureCardOnly = false
                    )
                    refreshCardIfLoaded(it)
                }
                val handler= Handler()
                handler.postDelayed({
                    onRetryClicked(this@ChannelDetailFragment)
                },1000)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onRemoveCardFromChannelSuccess ==>> ${e.message}")
            }        }
    }


    /**
     * Adds a tab unless one with the same content type exists, then reloads the whole list into
     * the tab adapter.
     */
    fun addFilter(singleFilter: SearchV3Filter, position: Int) {
        try {
            if (!isFilterTabAlreadyAdded(singleFilter)) {
                if (position != -1 && position == tabFilters.size) {
                    tabFilters.add(position, singleFilter)
                } else {
                    tabFilters.add(singleFilter)
                }
                tabFiltersAdapter?.addFilters(tabFilters)

                if (singleFilter.isSelected) {

                }
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in addTabFilters ==>> ${e.message}")
            }
        }
    }

    private var selectedTabPosition = 0
    private var primaryMenuItem: MenuItem? = null
    private var secondaryMenuItem: MenuItem? = null
    private var isFirstLoad = true
    private var searchFilters: List<SearchV3Filter> = ArrayList()
    override fun showFollowError(errorMessage: String?) {}
    /**
     * Writes a section with the response total; a missing response writes an empty section.
     */
    override fun showCardsByType(cardInnerModel: CardInnerModel?, cardType: String?) {
        setChannelCard(cardInnerModel?.cards ?: emptyList(), cardType, cardInnerModel?.total ?: 0, true)
    }

    /**
     * Hides the loader and shows the no-results view.
     */
    override fun showEmptyView() {
        pbLoader.visibility = View.GONE
        mClSearchResultContainer.visibility = View.VISIBLE
        showEmptySearchResult()
    }

    /**
     * Send event of card like
     */
    fun trackCardLike(smartBite: Card?, isLikeRequest: Boolean) {
        smartBite?.let {
            CleverTapUtil.trackCardLikeUnlikeStatus(smartBite, isLikeRequest)
        }
    }

    /**
     * Replaces the card wherever it appears in the sections.
     */
    fun onEventMainThread(event: UpdateCardEvent?) {
        event?.run {
            card?.let {
                carouselAdapter?.updateCard(it)
            }
        }
    }

    /**
     * Sets the media state of the playing card and ends the previous card across all sections,
     * then redraws both cards. When an id appears in several sections, only the last match is
     * redrawn.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        event?.run {
            try {
                var pauseCard: Card? = null
                var playCard: Card? = null
                carouselAdapter?.channelCards?.run {
                    forEach {
                        it?.cardList?.forEach { card ->
                            if (card != null) {
                                when {
                                    currentCardId?.equals(card.id, true) == true -> {
                                        card.mediaState = mediaState
                                        playCard = card
                                    }
                                    previousCardId?.equals(card.id, true) == true -> {
                                        card.mediaState = Media.MediaState.ENDED
                                        pauseCard = card
                                    }
                                }

                            }
                        }
                    }
                    pauseCard?.run { carouselAdapter?.updateCard(this) }
                    playCard?.run { carouselAdapter?.updateCard(this) }
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableFlag) timber.log.Timber.d(
                    "Exception inside channel Card Fragment in MediaCardEvent :%s ",
                    e.message
                )
            }


        }
    }

    /**
     * Shows a custom snackbar for card actions. Status 2 passes true and status 1 passes false as
     * the last argument to the message builder; any other status shows nothing.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<*>?) {
        try {
            if (cardActionDataEvent.isNotNull()) {
                val toastMessage = when (cardActionDataEvent?.status) {
                    2 -> {
                        AdapterItemCommonMethod.getActionToastMessage(
                            mContext,
                            cardActionDataEvent.action,
                            cardActionDataEvent.toastMsg,
                            true
                        )
                    }
                    1 -> {
                        AdapterItemCommonMethod.getActionToastMessage(
                            mContext,
                            cardActionDataEvent.action,
                            cardActionDataEvent.toastMsg,
                            false
                        )
                    }
                    else -> {
                        null
                    }
                }
                // The message built above is shown when it is not empty.
                if (toastMessage.isNotNullOrEmpty()) {
                    CustomSnackBarUtil.showCustomSnackBar(
                        toastMessage,
                        mCustomSnackBarContainer,
                        mCustomSnackBarMessageTV,
                        mCustomSnackBarAnimationView,
                        mCustomSnackBarNegativeTV,
                        mCustomSnackBarPositiveTV,
                        mContext,
                        listener?.getContainerLayout()
                    )
                }
            }
        } catch (e: java.lang.Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception caught in onEventMainThread cardActionDataEvent ==>> " + e.message)
            }
        }
    }


    /**
     * Only removals from this channel are applied: each card gets the removal message and leaves
     * the search list.
     */
    fun onEventMainThread(event: RemoveCardFromChannelEvent?) {
        event?.run {
            cardIds?.run {
                val channelId = channelId
                channel?.run {
                    if (channelId == this.id) {
                        forEach { cardId ->
                            carouselAdapter?.updateCardMessage(
                                cardID = cardId,
                                msg = mCardRemovedSuccessfulMessage,
                                isForFeatureCardOnly = false
                            )
                            rvSearchResult.removeCard(cardId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies a feature change for this channel: featuring prepends the card, and unfeaturing
     * clears its featured message.
     */
    fun onEventMainThread(event: FeaturedUnFeaturedCardEvent?) {
        event?.run {
            card?.let { card ->
                val channelId = channelId
                if (channel?.id == channelId) {
                    carouselAdapter?.updateCard(card)
                    if (isFeatured) {
                        carouselAdapter?.prependCard(card)
                    } else {
                        carouselAdapter?.updateCardMessage(
                            cardID = card.id,
                            msg = null,
                            isForFeatureCardOnly = true
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the message of a deleted insight card in the sections.
     */
    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        try {
            if (event.cardType.equals(EdDataConstant.insightType, true) && event.cardId.isNotNull()) {
                carouselAdapter?.updateCardMessage(
                    cardID = event.cardId,
                    msg = null,
                    isForFeatureCardOnly = false
                )
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableFlag) {
                timber.log.Timber.e("Exception Caught while SmartBiteDeleteEvent ==>> %s", e.message)
            }
        }
    }

    /**
     * Runs once the progress of a journey tapped in the channel has been fetched: opens the
     * journey, unless the tap only expanded its section in place.
     */
    /**
     * Loads the channel's search results for the current query and filters. A fresh load starts
     * again from the first page.
     */
    private fun loadContent(isLoadMore: Boolean) {
        if (!isLoadMore) {
            pageOffset = 0
        }
        // pageOffset is not advanced here. showSmartSearchItem adds pageSize after each non-empty
        // page, so the third request sends offset 20.
        channelDetailPresenter.loadInternalSearchContent(PresentationUtility.getPremiumContentApiEndpoint(context, currentUser, organization), buildSearchParameter(searchQuery, pageOffset))
    }

    /**
     * After a filter change the clear-filter action shows only while some filter is applied.
     */
    private fun refreshContent() {
        // The clear button shows only while some filter holds a selection or a full date range is
        // set.
        mTvClearFilter.visibility = if (hasAppliedFilters()) View.VISIBLE else View.GONE
    }

    // A card action on a list item refreshes that card where it is shown.
    private fun onCardAction(card: Card?) {
        card?.id?.let { refreshCardIfLoaded(it) }
    }

    private fun onLinkClicked(url: String?) {
        url?.let { checkUrlWithWebRisk(it) }
    }

    /**
     * Shows the empty-channel view.
     */
    override fun showEmptyState() {
        emptyViewContainer.visibility = View.VISIBLE
    }

    private fun hideEmptyState() {
        emptyViewContainer.visibility = View.GONE
    }

    inner class JourneySubItemClickCallback(
        private val card: Card,
        private val isJourneySectionExpandable: Boolean
    ) : SingleSubscriber<Boolean>() {
        /**
         * The progress value is not read; a successful fetch opens the journey unless the tap only
         * expanded its section.
         */
        override fun onSuccess(value: Boolean?) {
            if (!isJourneySectionExpandable) {
                CardNavigator.openPathwayDetail(mContext, card.id, "channel_detail_screen_type", true, mUser, null, null)
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Error inside ChannelDetailFragment -> onJourneySubItemClicked : ${error.message}")
            }
        }
    }

    /**
     * Runs once the progress of a pathway whose card was tapped in the channel has been fetched:
     * opens the pathway's consumption at that card.
     */
    inner class PathwaySubItemClickCallback(
        private val card: Card,
        private val cardPosition: Int,
        private val screenType: String?
    ) : SingleSubscriber<Boolean>() {
        /**
         * A successful progress fetch opens the pathway at the tapped card's position with the
         * caller's screen type.
         */
        override fun onSuccess(value: Boolean?) {
            CardNavigator.openPathwayConsumption(mContext, card.id, cardPosition, screenType)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableFlag) {
                Timber.e("Exception caught in onPathwaySubItemClicked : ${error.message}")
            }
        }
    }
}
