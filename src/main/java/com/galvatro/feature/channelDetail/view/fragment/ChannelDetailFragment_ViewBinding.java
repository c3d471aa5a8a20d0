/*
 * Binds a ChannelDetailFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required view by resource ID, casts it and stores it in a fragment field. It attaches
 * debounced click listeners that forward to the fragment's handler methods, then copies colors,
 * dimensions, drawables and strings from the view's Context into more fragment fields. The six
 * clickable views are also kept here so unbind can detach their listeners. unbind is the teardown
 * path: it clears the fragment's view fields and those listeners, and may be called only once per
 * binding.
 */
package com.galvatro.feature.channelDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.util.customviews.CustomNestedScrollView;
import com.galvatro.view.MaxHeightScrollView;
import com.google.android.material.chip.ChipGroup;

/**
 * Holds just enough state to undo the view bindings: the fragment itself and the six views that
 * carry click listeners.
 */
public final class ChannelDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind runs, and
   * unbind relies on its null value to detect a second call.
   */
  private ChannelDetailFragment target;

  /**
   * Each of these six fields holds a view that received a click listener in the constructor. They
   * are kept only so unbind can remove those listeners, and they are set and cleared together.
   */
  private View followersCountLabelView;

  private View followButtonView;

  private View curateButtonView;

  private View notificationImageView;

  private View clearFilterView;

  private View editChannelButtonView;

  /**
   * Binds everything in one pass. Any lookup throws if its ID is not found under source or the
   * found view is not of the requested class. The quoted description, for example "field
   * 'followButton'", names the member in that exception's message. An exception part-way through
   * leaves the earlier fields already assigned.
   */
  @UiThread
  public ChannelDetailFragment_ViewBinding(final ChannelDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each view that is both stored in a field and given a click
    // listener. The next such lookup overwrites it, so it must be copied into its own member
    // before moving on.
    View view;
    // Plain field bindings use findRequiredViewAsType, which does the lookup and the cast in one
    // call because no listener is attached afterwards.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelDetail, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channelDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_channelDetail, "field 'mNestedScrollView'", CustomNestedScrollView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_channelTitle, "field 'mTvChannelTitle'", AppCompatTextView.class);
    // IDs need not follow the channelDetail naming. Each one only has to exist somewhere in the
    // hierarchy under source, or this call throws.
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mTvChannelImageIconDefaultView = Utils.findRequiredViewAsType(source, R.id.tv_channel_image_icon_default_view, "field 'mTvChannelImageIconDefaultView'", AppCompatTextView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    // Clickable views take two steps. findRequiredView returns an untyped View that can be kept
    // for unbinding, then castView checks its type for the field. The description names both the
    // field and the handler method, so a failure reports which binding broke.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_channelDetail_followersCountLabel, "field 'mAppCompatTextViewChannelDetailFollowersCountLabel' and method 'onFollowerLabelClicks'");
    target.mAppCompatTextViewChannelDetailFollowersCountLabel = Utils.castView(view, R.id.appCompatTextView_channelDetail_followersCountLabel, "field 'mAppCompatTextViewChannelDetailFollowersCountLabel'", AppCompatTextView.class);
    // Kept so unbind can detach this listener. Without it the view would keep a listener that
    // still refers to the fragment.
    followersCountLabelView = view;
    // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view has
    // run, and that gate is shared by all such listeners. A fast double tap on this label, or a
    // tap here right after tapping the follow button, therefore calls only one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls through the constructor's final target parameter, not this.target. The handler
        // would still reach the fragment after unbind nulls the field, which is why unbind must
        // also clear the listener.
        target.onFollowerLabelClicks();
      }
    });
    // Same two-step pattern as the followers label. The follow button is stored both as the typed
    // field followButton and as followButtonView, and clicks go to onFollowButtonClick.
    view = Utils.findRequiredView(source, R.id.appCompatButton_channelDetail_follow, "field 'followButton' and method 'onFollowButtonClick'");
    target.followButton = Utils.castView(view, R.id.appCompatButton_channelDetail_follow, "field 'followButton'", AppCompatButton.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowButtonClick();
      }
    });
    // The curate button follows the same bind, keeps its view in curateButtonView and forwards
    // clicks to onCurateButtonClick.
    view = Utils.findRequiredView(source, R.id.appCompatButton_channelDetail_curate, "field 'mAppCompatButtonChannelDetailCurate' and method 'onCurateButtonClick'");
    target.mAppCompatButtonChannelDetailCurate = Utils.castView(view, R.id.appCompatButton_channelDetail_curate, "field 'mAppCompatButtonChannelDetailCurate'", AppCompatButton.class);
    curateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCurateButtonClick();
      }
    });
    // These four views and the container two lines below bind the in-layout snackbar pieces:
    // animation, message and the two action texts.
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    // The container is bound with findRequiredView and no cast, so it stays a plain View and any
    // view type at this ID is accepted.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_channelDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mChannelBannerWidgetSectionContainer = Utils.findRequiredViewAsType(source, R.id.channel_banner_widget_section_container, "field 'mChannelBannerWidgetSectionContainer'", CardView.class);
    // channelBannerWidgetContentLabel is bound as RichEditor, so the view at this ID must be that
    // class or a subclass, otherwise the cast throws.
    target.channelBannerWidgetContentLabel = Utils.findRequiredViewAsType(source, R.id.channel_banner_widget_content_label, "field 'channelBannerWidgetContentLabel'", RichEditor.class);
    target.channelBannerWidgetContent = Utils.findRequiredViewAsType(source, R.id.channel_banner_widget_content, "field 'channelBannerWidgetContent'", AppCompatTextView.class);
    target.mChannelCardsRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_carouselsList, "field 'mChannelCardsRV'", RecyclerView.class);
    // The channel empty screen and its title and description are bound together. Their IDs carry a
    // curate_channel prefix but are looked up in the same source hierarchy.
    target.emptyViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelDetail_emptyScreen, "field 'emptyViewContainer'", ConstraintLayout.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    // Notification bell image, stored in channelNotificationImageView and notificationImageView.
    // Taps go to onChannelNotificationImageViewClick.
    view = Utils.findRequiredView(source, R.id.channel_notification_image_view, "field 'channelNotificationImageView' and method 'onChannelNotificationImageViewClick'");
    target.channelNotificationImageView = Utils.castView(view, R.id.channel_notification_image_view, "field 'channelNotificationImageView'", AppCompatImageView.class);
    notificationImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChannelNotificationImageViewClick();
      }
    });
    target.mChipGroupChannelTopics = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_topics, "field 'mChipGroupChannelTopics'", ChipGroup.class);
    target.mClSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_searchResultContainer, "field 'mClSearchResultContainer'", ConstraintLayout.class);
    target.tvSearchResultCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_searchCount, "field 'tvSearchResultCount'", AppCompatTextView.class);
    // rvSearchResult, mRecyclerViewViewAllCardListAllContent and
    // mRecyclerViewChannelDetailMainFiltersSearchResult are typed CustomBigCardRecyclerView. A
    // plain RecyclerView at any of those IDs would fail the cast.
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_searchResult, "field 'rvSearchResult'", CustomBigCardRecyclerView.class);
    // pbLoader, mProgressBarChannelDetailTabs and mProgressBarChannelDetailMainFilters bind three
    // separate ProgressBar IDs, so the fragment can show or hide each independently.
    target.pbLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_channelDetail, "field 'pbLoader'", ProgressBar.class);
    target.mProgressBarChannelDetailTabs = Utils.findRequiredViewAsType(source, R.id.progressBar_channelDetail_tabs, "field 'mProgressBarChannelDetailTabs'", ProgressBar.class);
    // The generic empty-result container, its Lottie icon and its message are bound as a group.
    // The container must be a RelativeLayout.
    target.emptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'emptyResultContainer'", RelativeLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", LottieAnimationView.class);
    target.mTvEmptyResultMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mTvEmptyResultMessage'", AppCompatTextView.class);
    target.mClFilterBar = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterBar, "field 'mClFilterBar'", ConstraintLayout.class);
    target.mClHorizontalFilterContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_channelDetail_filterContainer, "field 'mClHorizontalFilterContainer'", ConstraintLayout.class);
    // The clear-filter text is the fifth clickable view. It is kept in clearFilterView and its
    // clicks call onClearFilterButton.
    view = Utils.findRequiredView(source, R.id.tv_clear_filter, "field 'mTvClearFilter' and method 'onClearFilterButton'");
    target.mTvClearFilter = Utils.castView(view, R.id.tv_clear_filter, "field 'mTvClearFilter'", AppCompatTextView.class);
    clearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearFilterButton();
      }
    });
    target.mRvHorizontalSearchFilter = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mRvHorizontalSearchFilter'", RecyclerView.class);
    // mChannelTabsRv and the home, about and all-content tab layouts are bound as separate fields.
    // Each tab container must exist in the layout even if the fragment shows only one at a time.
    target.mChannelTabsRv = Utils.findRequiredViewAsType(source, R.id.channel_tabs_rv, "field 'mChannelTabsRv'", RecyclerView.class);
    target.mLayoutChanelConsumptionHomeTab = Utils.findRequiredViewAsType(source, R.id.layout_channel_consumption_home_tab, "field 'mLayoutChanelConsumptionHomeTab'", ConstraintLayout.class);
    target.mLayoutChanelConsumptionAboutTab = Utils.findRequiredViewAsType(source, R.id.layout_channel_consumption_about_tab, "field 'mLayoutChanelConsumptionAboutTab'", ConstraintLayout.class);
    target.mAcivChannelPrivateImage = Utils.findRequiredViewAsType(source, R.id.aciv_channel_private_image, "field 'mAcivChannelPrivateImage'", AppCompatImageView.class);
    target.mChannelTitleLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_label, "field 'mChannelTitleLabel'", AppCompatTextView.class);
    target.mChannelTitleSubLabel = Utils.findRequiredViewAsType(source, R.id.channel_title_sub_label, "field 'mChannelTitleSubLabel'", AppCompatTextView.class);
    target.mActvChannelCuratorsLabel = Utils.findRequiredViewAsType(source, R.id.actv_channel_curators_label, "field 'mActvChannelCuratorsLabel'", AppCompatTextView.class);
    // Curators, collaborators and trusted collaborators each get a label, a ChipGroup and a
    // MaxHeightScrollView. The lookup order inside a group differs but has no effect, since every
    // lookup is independent of the others.
    target.mMaxHeightChipGroupChannelCurators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_curators, "field 'mMaxHeightChipGroupChannelCurators'", MaxHeightScrollView.class);
    target.mChipGroupChannelCurators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_curators, "field 'mChipGroupChannelCurators'", ChipGroup.class);
    target.mActvChannelCollaboratorsLabel = Utils.findRequiredViewAsType(source, R.id.actv_channel_collaborators_label, "field 'mActvChannelCollaboratorsLabel'", AppCompatTextView.class);
    target.mChipGroupChannelCollaborators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_collaborators, "field 'mChipGroupChannelCollaborators'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelCollaborators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_collaborators, "field 'mMaxHeightChipGroupChannelCollaborators'", MaxHeightScrollView.class);
    target.mActvChannelTrustedCollaboratorsLabel = Utils.findRequiredViewAsType(source, R.id.actv_channel_trusted_collaborators_label, "field 'mActvChannelTrustedCollaboratorsLabel'", AppCompatTextView.class);
    target.mChipGroupChannelTrustedCollaborators = Utils.findRequiredViewAsType(source, R.id.chipGroup_channel_trusted_collaborators, "field 'mChipGroupChannelTrustedCollaborators'", ChipGroup.class);
    target.mMaxHeightChipGroupChannelTrustedCollaborators = Utils.findRequiredViewAsType(source, R.id.max_height_chipGroup_channel_trusted_collaborators, "field 'mMaxHeightChipGroupChannelTrustedCollaborators'", MaxHeightScrollView.class);
    target.mActvAboutDescriptionValue = Utils.findRequiredViewAsType(source, R.id.actv_about_description_value, "field 'mActvAboutDescriptionValue'", AppCompatTextView.class);
    target.mAboutTabEmptyView = Utils.findRequiredViewAsType(source, R.id.about_tab_empty_view, "field 'mAboutTabEmptyView'", ConstraintLayout.class);
    target.mActvAboutDescriptionEmptyTitle = Utils.findRequiredViewAsType(source, R.id.actv_about_description_empty_title, "field 'mActvAboutDescriptionEmptyTitle'", AppCompatTextView.class);
    target.mEditChannelButtonMessageAboutTab = Utils.findRequiredViewAsType(source, R.id.edit_channel_button_message_about_tab, "field 'mEditChannelButtonMessageAboutTab'", AppCompatTextView.class);
    // The about-tab edit button is the last clickable view and calls onEditChannelButtonClick. The
    // message text bound just above it has no listener.
    view = Utils.findRequiredView(source, R.id.edit_channel_button_about_tab, "field 'mEditChannelButtonAboutTab' and method 'onEditChannelButtonClick'");
    target.mEditChannelButtonAboutTab = Utils.castView(view, R.id.edit_channel_button_about_tab, "field 'mEditChannelButtonAboutTab'", AppCompatButton.class);
    editChannelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditChannelButtonClick();
      }
    });
    target.mAcivAboutDescriptionEmptyIcon = Utils.findRequiredViewAsType(source, R.id.aciv_about_description_empty_icon, "field 'mAcivAboutDescriptionEmptyIcon'", AppCompatImageView.class);
    target.layoutChannelConsumptionAllContentPostsTab = Utils.findRequiredViewAsType(source, R.id.layout_channel_consumption_all_content_posts_tab, "field 'layoutChannelConsumptionAllContentPostsTab'", ConstraintLayout.class);
    target.mRecyclerViewViewAllCardListAllContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_viewAll_cardList_all_content, "field 'mRecyclerViewViewAllCardListAllContent'", CustomBigCardRecyclerView.class);
    target.mConstraintLayoutContentTabEmptyView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_contentTab_emptyView, "field 'mConstraintLayoutContentTabEmptyView'", ConstraintLayout.class);
    target.mAppCompactImageViewContentTabEmptyView = Utils.findRequiredViewAsType(source, R.id.appCompactImageView_contentTab_emptyView, "field 'mAppCompactImageViewContentTabEmptyView'", AppCompatImageView.class);
    target.mAppCompactTextViewContentTabEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.appCompactTextView_contentTab_emptyView_message_1, "field 'mAppCompactTextViewContentTabEmptyViewMessage1'", AppCompatTextView.class);
    // These four fields bind the main-filters results area: its container, the result list, the
    // empty message and the progress bar.
    target.mConstraintLayoutMainFilterSearchResultContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_main_filter_searchResultContainer, "field 'mConstraintLayoutMainFilterSearchResultContainer'", ConstraintLayout.class);
    target.mRecyclerViewChannelDetailMainFiltersSearchResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_main_filters_searchResult, "field 'mRecyclerViewChannelDetailMainFiltersSearchResult'", CustomBigCardRecyclerView.class);
    target.emptyViewMessageForMainFilters = Utils.findRequiredViewAsType(source, R.id.empty_view_message_for_main_filters, "field 'emptyViewMessageForMainFilters'", AppCompatTextView.class);
    target.mProgressBarChannelDetailMainFilters = Utils.findRequiredViewAsType(source, R.id.progressBar_channelDetail_main_filters, "field 'mProgressBarChannelDetailMainFilters'", ProgressBar.class);

    // Resources are read only after every view lookup succeeded, so a missing view fails before
    // any resource work. Using source's Context means values resolve for that view's configuration
    // and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Color fields hold resolved ARGB ints, not resource IDs, so they can be passed directly to
    // setters such as setTextColor or setBackgroundColor.
    target.mBackgroundColor = ContextCompat.getColor(context, R.color.default_background);
    // mSearchViewHintColor and mPrimaryTextColor both read text_primary_v2. The two fields always
    // start with the same value, and changing that resource changes both.
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mThemePrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorActive = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.grey);
    target.mCardBackgroundColor = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimension returns pixels as an unrounded float scaled by density. For example, 8dp is
    // 16.0 at density 2.0 and 12.0 at density 1.5. mDimen8Dp and mToolbarElevation keep that
    // float.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    target.mToolbarElevation = res.getDimension(R.dimen.dimen_4dp);
    // getDimensionPixelSize returns an int: the scaled value rounded, and at least 1 for any
    // non-zero size. For example, 16sp at scaled density 2.0 gives 32.
    target.mDimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    // Drawables are loaded against the same Context, so theme references inside them resolve with
    // source's theme. When changing an image, go by the resource ID read here rather than the
    // field name.
    target.mThreeDotMenuDrawable = ContextCompat.getDrawable(context, R.drawable.bars_filter_light);
    target.mSettingsIconMenuDrawable = ContextCompat.getDrawable(context, R.drawable.settings_icon);
    target.searchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search);
    target.mSearchViewBackgroundDrawable = ContextCompat.getDrawable(context, R.drawable.toolbar_search_view);
    target.mDrawableCustomPlaceHolder = ContextCompat.getDrawable(context, R.drawable.button_white_bg);
    target.mActiveNotifcationDrawable = ContextCompat.getDrawable(context, R.drawable.ic_notification_active);
    target.mIcCardCreateSettingPrivateContentLock = ContextCompat.getDrawable(context, R.drawable.ic_card_create_setting_private_content_lock);
    target.mIcGlobe = ContextCompat.getDrawable(context, R.drawable.ic_globe);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Strings are read once with getString and stored as plain text. Any format placeholders they
    // contain stay unfilled until the fragment formats them.
    target.mLiveStreamStr = res.getString(R.string.screen_label_streams);
    target.mJourneyLabel = res.getString(R.string.journeys);
    target.mPathwayStr = res.getString(R.string.pathways);
    target.mSmartCardsStr = res.getString(R.string.smartcards);
    target.mCoursesStr = res.getString(R.string.courses_header);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mNoInternetConnectionMsg = res.getString(R.string.exception_message_connection_failure);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCuratorText = res.getString(R.string.curators_static_text);
    target.mCollaboratorsText = res.getString(R.string.collaborators_static_text);
    target.mTrustedCollaboratorsText = res.getString(R.string.trusted_collaborators_static_text);
    target.mEmptyViewMessage = res.getString(R.string.your_channel_has_no_content_yet_label);
    target.somethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelComingSoonErrorMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_coming_soon_message);
    target.mCardRemovedSuccessfulMessage = res.getString(R.string.card_removed_successful_message);
    target.mCardFeaturedSuccessMessage = res.getString(R.string.card_featured_successful_message);
    target.mCardUnFeaturedSuccessfulMessage = res.getString(R.string.card_un_featured_succssful_message);
    target.mCardFeaturedFailureMessage = res.getString(R.string.card_featured_failure_message);
    target.mCardUnFeaturedFailureMessage = res.getString(R.string.card_un_featured_failure_message);
    target.mPinMaxCardsMessage = res.getString(R.string.pin_max_cards_message);
    target.mNotificationBellEnabled = res.getString(R.string.channel_notification_bell_enabled_message_v2);
    target.mNotificationBellDisabled = res.getString(R.string.channel_notification_bell_disabled_message_v2);
    target.mSearchLabel = res.getString(R.string.search_label_search);
    target.mSearchResultFoundText = res.getString(R.string.search_v3_results_found);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_for);
    target.mAllLabel = res.getString(R.string.all_label);
    target.mCardTypeLabel = res.getString(R.string.card_type_label);
    target.mStandardTypesLabel = res.getString(R.string.standard_types);
    target.mPostedByLabel = res.getString(R.string.posted_by_label);
    target.mSourcesLabel = res.getString(R.string.sources_label);
    target.mYearLabel = res.getString(R.string.year_label);
    target.mLast30DaysLabel = res.getString(R.string.last_30_days_label);
    target.mLast90DaysLabel = res.getString(R.string.last_90_days_label);
    target.mStringCuratorLabel = res.getString(R.string.curators_label);
    target.stringFollowersLabel = res.getString(R.string.channel_detail_followers_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mChannelBannerWidgetDefaultText = res.getString(R.string.channel_banner_widget_default_text_label);
    target.mChannelBannerWidgetDefaultTextValue = res.getString(R.string.channel_banner_widget_default_text_value);
    target.mChannelWidgetSettingsLabel = res.getString(R.string.channel_widget_settings_label);
    target.mPrivateChannelLabel = res.getString(R.string.private_channel_label);
    target.mPublicChannelLabel = res.getString(R.string.public_channel_label);
    target.mPrivateChannelSubTitleLabel = res.getString(R.string.private_channel_sub_title_label);
    target.mPublicChannelSubTitleLabel = res.getString(R.string.public_channel_sub_title_label);
    target.mYourChannelHasNoDescriptionYetLabel = res.getString(R.string.your_channel_has_no_description_yet_label);
    target.mEditYourChannelToAddDescriptionLabel = res.getString(R.string.edit_your_channel_to_add_description_label);
    target.viewAllLabel = res.getString(R.string.view_all_label);
    target.mShowMoreChannelTopicsLabel = res.getString(R.string.show_more_channel_topics_label);
    // mPathways, mJourneys, mSmartcards, mCourses, mScreenLabelStreams and mCommingSoonLabel read
    // the same resources as mPathwayStr, mJourneyLabel, mSmartCardsStr, mCoursesStr,
    // mLiveStreamStr and mComingSoonLabel earlier. Each pair therefore holds equal text.
    target.mPathways = res.getString(R.string.pathways);
    target.mJourneys = res.getString(R.string.journeys);
    target.mSmartcards = res.getString(R.string.smartcards);
    target.mCourses = res.getString(R.string.courses_header);
    target.mScreenLabelStreams = res.getString(R.string.screen_label_streams);
    target.mCommingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    // The title, message and the two button texts read in these four lines are used for the
    // remove-from-channel confirmation.
    target.mStringAlertTitle = res.getString(R.string.remove_from_channel);
    target.mRemoveSmartCardMessage = res.getString(R.string.confirmation_remove_channel_smartcard_alert);
    target.mStringYesMessage = res.getString(R.string.remove);
    // mStringNoMessage and mUnFollowDialogNegativeButtonText both come from the cancel string, so
    // they match.
    target.mStringNoMessage = res.getString(R.string.cancel);
    target.mFreeLabel = res.getString(R.string.free);
    target.mFreePaidLabel = res.getString(R.string.free_paid_label);
    target.mPaidLabel = res.getString(R.string.paid_label);
    target.mPremiumLabel = res.getString(R.string.premium_label);
    target.mSubscriptionLabel = res.getString(R.string.subscription_label);
    target.mUserGeneratedContent = res.getString(R.string.user_generated_content);
    target.mBeginnerLabel = res.getString(R.string.beginner_radio_text);
    target.mIntermediateLabel = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedLabel = res.getString(R.string.advanced_radio_text);
    target.unspecified = res.getString(R.string.unspecified);
    // mHTMLDefaultFontSize comes from a string resource rather than a dimension. It is kept as
    // text and is not scaled by density here.
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  /**
   * Releases the bindings once. The resource fields set in the constructor are left as they are,
   * because only views and listeners are cleared.
   */
  @Override
  public void unbind() {
    ChannelDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before any other work, so a second call hits the null check above and
    // throws instead of repeating the teardown.
    this.target = null;

    // Nulling the view fields stops the fragment from holding the view hierarchy. Any fragment
    // code that touches these fields afterwards reads null.
    target.swipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mNestedScrollView = null;
    target.mTvChannelTitle = null;
    target.mIvChannelImage = null;
    target.mTvChannelImageIconDefaultView = null;
    target.mIvChannelImageBlur = null;
    // The typed fields of clickable views are nulled like the rest, but their listeners stay
    // attached until the block below.
    target.mAppCompatTextViewChannelDetailFollowersCountLabel = null;
    target.followButton = null;
    target.mAppCompatButtonChannelDetailCurate = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mCustomSnackBarContainer = null;
    target.mChannelBannerWidgetSectionContainer = null;
    target.channelBannerWidgetContentLabel = null;
    target.channelBannerWidgetContent = null;
    target.mChannelCardsRV = null;
    target.emptyViewContainer = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewDescription = null;
    target.channelNotificationImageView = null;
    target.mChipGroupChannelTopics = null;
    target.mClSearchResultContainer = null;
    target.tvSearchResultCount = null;
    target.rvSearchResult = null;
    target.pbLoader = null;
    target.mProgressBarChannelDetailTabs = null;
    target.emptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mTvEmptyResultMessage = null;
    target.mClFilterBar = null;
    target.mClHorizontalFilterContainer = null;
    target.mTvClearFilter = null;
    target.mRvHorizontalSearchFilter = null;
    target.mChannelTabsRv = null;
    target.mLayoutChanelConsumptionHomeTab = null;
    target.mLayoutChanelConsumptionAboutTab = null;
    target.mAcivChannelPrivateImage = null;
    target.mChannelTitleLabel = null;
    target.mChannelTitleSubLabel = null;
    target.mActvChannelCuratorsLabel = null;
    target.mMaxHeightChipGroupChannelCurators = null;
    target.mChipGroupChannelCurators = null;
    target.mActvChannelCollaboratorsLabel = null;
    target.mChipGroupChannelCollaborators = null;
    target.mMaxHeightChipGroupChannelCollaborators = null;
    target.mActvChannelTrustedCollaboratorsLabel = null;
    target.mChipGroupChannelTrustedCollaborators = null;
    target.mMaxHeightChipGroupChannelTrustedCollaborators = null;
    target.mActvAboutDescriptionValue = null;
    target.mAboutTabEmptyView = null;
    target.mActvAboutDescriptionEmptyTitle = null;
    target.mEditChannelButtonMessageAboutTab = null;
    target.mEditChannelButtonAboutTab = null;
    target.mAcivAboutDescriptionEmptyIcon = null;
    target.layoutChannelConsumptionAllContentPostsTab = null;
    target.mRecyclerViewViewAllCardListAllContent = null;
    target.mConstraintLayoutContentTabEmptyView = null;
    target.mAppCompactImageViewContentTabEmptyView = null;
    target.mAppCompactTextViewContentTabEmptyViewMessage1 = null;
    target.mConstraintLayoutMainFilterSearchResultContainer = null;
    target.mRecyclerViewChannelDetailMainFiltersSearchResult = null;
    target.emptyViewMessageForMainFilters = null;
    target.mProgressBarChannelDetailMainFilters = null;

    // Clearing each listener drops the anonymous class that captured the fragment, so the view no
    // longer keeps the fragment reachable. Nulling the field then leaves this binding holding no
    // view.
    followersCountLabelView.setOnClickListener(null);
    followersCountLabelView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    curateButtonView.setOnClickListener(null);
    curateButtonView = null;
    notificationImageView.setOnClickListener(null);
    notificationImageView = null;
    clearFilterView.setOnClickListener(null);
    clearFilterView = null;
    // The edit button is handled last in the same way, after which this binding holds no
    // references at all.
    editChannelButtonView.setOnClickListener(null);
    editChannelButtonView = null;
  }
}
