/*
 * Wires HomeV2Activity to its layout. It looks up each required view by id in one source view and
 * stores it in the activity's fields. It attaches debounced click listeners that call three
 * activity methods, and copies colors, pixel sizes, drawables and strings from resources into
 * fields. All of this happens once in the constructor, on the UI thread. unbind() later clears the
 * view fields and removes the listeners so the views no longer reach the activity; the resource
 * values are never cleared.
 */
package com.galvatro.feature.homeV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.draggablePanel.DraggablePanel;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds HomeV2Activity's views, listeners and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class HomeV2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() treats null here as the sign that bindings
   * were already cleared.
   */
  private HomeV2Activity target;

  /**
   * Kept only so unbind() can remove the listener from this view; the activity also receives the
   * view as mCreatePostPrimaryActionBtn.
   */
  private View viewCreatingPostPrimaryActionBtn;

  private View viewCreatingPostSecondaryActionBtn;

  /**
   * The dismiss button is stored only here, not in any activity field, because the activity needs
   * just its click callback.
   */
  private View viewLinearLayoutGroupNotificationDismissButton;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or each required lookup fails.
   */
  @UiThread
  public HomeV2Activity_ViewBinding(HomeV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws if the id is missing under source
   * or the view has another type, using the quoted description to name the field. Binding
   * therefore stops at the first layout mismatch, and later fields stay unassigned.
   */
  @UiThread
  public HomeV2Activity_ViewBinding(HomeV2Activity target, View source) {
    this.target = target;

    // Reused holder for the three views that get listeners; it is reassigned before each listener
    // block.
    View view;
    // The coordinator is the first required lookup. If the wrong layout was set, binding fails
    // here before any other field is touched.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_HomeV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mHomeV2ToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar_homeV2, "field 'mHomeV2ToolBar'", Toolbar.class);
    target.homeV2ToolbarIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_toolBarIcon, "field 'homeV2ToolbarIcon'", AppCompatImageView.class);
    target.mHomeV2ToolbarTextView = Utils.findRequiredViewAsType(source, R.id.textView_homeV2_toolBarText, "field 'mHomeV2ToolbarTextView'", AppCompatTextView.class);
    target.mHomeV2NavDrawerIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_homeV2_navDrawerUserIcon, "field 'mHomeV2NavDrawerIcon'", AppCompatImageView.class);
    target.mFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.floatingActionButton_homeV2, "field 'mFloatingActionButton'", FloatingActionButton.class);
    target.mHomeV2BottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView_homeV2, "field 'mHomeV2BottomNavigationView'", BottomNavigationView.class);
    target.layoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_homeV2_mediaBottomSheet, "field 'layoutMediaBottomSheet'", ConstraintLayout.class);
    target.mHomeV2DrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout_HomeV2, "field 'mHomeV2DrawerLayout'", DrawerLayout.class);
    target.mBottomBarContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_homeV2_activityBottomContainer, "field 'mBottomBarContainer'", ConstraintLayout.class);
    // Bound as a plain View, so a view of any type with this id is accepted. The same holds for
    // the other findRequiredView lookups that take no type argument.
    target.mMediaBottomSheetBackgroundOverlayContainer = Utils.findRequiredView(source, R.id.view_homeV2_mediaBottomSheetOverlayContainer, "field 'mMediaBottomSheetBackgroundOverlayContainer'");
    target.mGroupNotificationView = Utils.findRequiredView(source, R.id.layout_homeActivity_groupNotification, "field 'mGroupNotificationView'");
    target.groupNotificationMessageView = Utils.findRequiredViewAsType(source, R.id.group_notification_message_tv, "field 'groupNotificationMessageView'", AppCompatTextView.class);
    // Ids from several sheets are searched in one view tree, so each must be unique under source,
    // or the first match found is the one bound.
    target.mFrameLayoutProgressbar = Utils.findRequiredViewAsType(source, R.id.frameLayout_layoutOfflineProgress_barWrapper, "field 'mFrameLayoutProgressbar'", FrameLayout.class);
    target.mTextViewCancel = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_cancel, "field 'mTextViewCancel'", TextView.class);
    target.mTextViewRetry = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_retry, "field 'mTextViewRetry'", TextView.class);
    target.progressBarBottomSheetLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_layoutOfflineProgress_bar, "field 'progressBarBottomSheetLoader'", ProgressBar.class);
    target.textViewProgressTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_title, "field 'textViewProgressTitle'", TextView.class);
    target.textViewProgressSubtitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutOfflineProgress_subTitle, "field 'textViewProgressSubtitle'", TextView.class);
    target.mImageViewRedirect = Utils.findRequiredViewAsType(source, R.id.imageView_layoutOfflineProgress_redirect, "field 'mImageViewRedirect'", ImageView.class);
    target.mTextViewInternetAvailable = Utils.findRequiredViewAsType(source, R.id.textView_layoutInternetAvailable_text, "field 'mTextViewInternetAvailable'", TextView.class);
    target.mImageViewNoWifi = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_noWifi, "field 'mImageViewNoWifi'", ImageView.class);
    target.mImageViewNextIcon = Utils.findRequiredViewAsType(source, R.id.imageView_layoutNoInternet_next, "field 'mImageViewNextIcon'", ImageView.class);
    target.mTextViewNoInternetTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_title, "field 'mTextViewNoInternetTitle'", TextView.class);
    target.mTextViewNoInternetSubTitle = Utils.findRequiredViewAsType(source, R.id.textView_layoutNoInternet_subTitle, "field 'mTextViewNoInternetSubTitle'", TextView.class);
    // One lookup serves both a field and a click method, which is why the description names both.
    // castView then checks the type against AppCompatTextView.
    view = Utils.findRequiredView(source, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn' and method 'clickOnPrimaryAction$presentation_galvaTroAppRelease'");
    target.mCreatePostPrimaryActionBtn = Utils.castView(view, R.id.creating_post_primary_action_btn, "field 'mCreatePostPrimaryActionBtn'", AppCompatTextView.class);
    // Saved so unbind() can detach the listener later.
    viewCreatingPostPrimaryActionBtn = view;
    // DebouncingOnClickListener drops clicks that come too soon after an accepted one, so a double
    // tap runs the action once. The anonymous class captures the constructor's target parameter,
    // not the field. It therefore keeps calling the activity even after unbind() nulls the field,
    // until the listener is removed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the activity method by this exact name, including its suffix. Renaming it on the
        // activity needs the same change here.
        target.clickOnPrimaryAction$presentation_galvaTroAppRelease();
      }
    });
    view = Utils.findRequiredView(source, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn' and method 'clickOnSecondaryAction$presentation_galvaTroAppRelease'");
    target.mCreatePostSecondaryActionBtn = Utils.castView(view, R.id.creating_post_secondary_action_btn, "field 'mCreatePostSecondaryActionBtn'", AppCompatTextView.class);
    viewCreatingPostSecondaryActionBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSecondaryAction$presentation_galvaTroAppRelease();
      }
    });
    target.createPostMessageView = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'createPostMessageView'", AppCompatTextView.class);
    target.cardActionProgressDialogView = Utils.findRequiredView(source, R.id.layout_homeActivity_creating_post_view, "field 'cardActionProgressDialogView'");
    target.mCreatePostLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCreatePostLottieAnimationView'", LottieAnimationView.class);
    target.videoDraggablePanel = Utils.findRequiredViewAsType(source, R.id.draggablePanel_HomeV2, "field 'videoDraggablePanel'", DraggablePanel.class);
    target.viewNoInternetSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_noInternet, "field 'viewNoInternetSheet'");
    target.mViewInternetAvailable = Utils.findRequiredView(source, R.id.layout_homeActivity_internetAvailable, "field 'mViewInternetAvailable'");
    target.viewContentDownloadProgressSheet = Utils.findRequiredView(source, R.id.layout_homeActivity_content_download_progress_sheet, "field 'viewContentDownloadProgressSheet'");
    // Method-only binding: the description names no field, so the view is not stored on the
    // activity and is not checked beyond being a View.
    view = Utils.findRequiredView(source, R.id.linear_layout_group_notification_dismiss_button, "method 'hideGroupNotificationOk$presentation_galvaTroAppRelease'");
    viewLinearLayoutGroupNotificationDismissButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideGroupNotificationOk$presentation_galvaTroAppRelease();
      }
    });

    // Resource values come from the source view's context, so they follow that context's
    // configuration at bind time. A later locale or theme change does not refresh them unless a
    // new binding is made.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int; for a color state list resource it gives
    // the list's default color.
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mLightGrayColor = ContextCompat.getColor(context, R.color.color_light_gray);
    target.mThemeDefaultSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding and keeping any non-zero size at least one pixel. For example, 16dp at density 3.0
    // becomes 48.
    target.mDynamicElevation = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mFloatingVideoDefaultMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    // The floating-video margins and height are stored as pixel ints, so arithmetic on them needs
    // no further density conversion.
    target.mFloatingVideoBottomMargin = res.getDimensionPixelSize(R.dimen.dimen_150dp);
    target.mFloatingVideoTopLayoutHeight = res.getDimensionPixelSize(R.dimen.dimen_220dp);
    // Each getDrawable call returns its own Drawable object. mChannelTabIcon and
    // mHomeMenuChannelDrawable come from the same resource and are separate objects, but they may
    // share underlying state unless mutate() is called before one is changed.
    target.mHomeTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_home_tab_v2_normal);
    target.mLearnTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_learn_tab_v2);
    target.mDiscoverTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_discover_tab_v2_normal);
    target.mGroupTabIcon = ContextCompat.getDrawable(context, R.drawable.ic_group_tab_v2_normal);
    target.mChannelTabIcon = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    target.mCreateContentFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_content_fab);
    target.mCreateGroupFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_fab_group);
    target.mCreateChannelFabIcon = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mHomeMenuGroupDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mHomeMenuSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    target.mHomeMenuChannelDrawable = ContextCompat.getDrawable(context, R.drawable.nav_ic_channel);
    target.mHomeMenuBack = ContextCompat.getDrawable(context, R.drawable.search_back_icon);
    target.mNotificationBellMenuDrawable = ContextCompat.getDrawable(context, R.drawable.notification_bell);
    target.mDrawableNoWifi = ContextCompat.getDrawable(context, R.drawable.ic_no_wifi);
    target.mDrawableNext = ContextCompat.getDrawable(context, R.drawable.ic_next_navigation);
    target.mGTCDrawableButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    target.mDrawableDeavtiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.fsp_gtc_deactivited_backround);
    // getString returns the raw resource text, so a string containing format placeholders arrives
    // unformatted and must be formatted where it is used.
    target.mScreenLabelAll = res.getString(R.string.screen_label_all);
    target.mCancelStr = res.getString(R.string.cancel);
    target.stringFspTermsConditions = res.getString(R.string.fsp_gtc_alert_terms_and_condition);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mOkayStr = res.getString(R.string.okay);
    // mCancelLabelStr and the later mCancelLabel read the same resource, as do mOkayStr and
    // mStringOkay, so each pair always holds equal text.
    target.mCancelLabelStr = res.getString(R.string.cancel_label);
    target.mRetryLabelStr = res.getString(R.string.btn_text_retry);
    // channelLabel and channelsLabel are both loaded from channels_label and hold the same text.
    target.channelLabel = res.getString(R.string.channels_label);
    target.channelsLabel = res.getString(R.string.channels_label);
    target.mOtherString = res.getString(R.string.edbot_string_other);
    target.mJoinString = res.getString(R.string.join_string);
    target.mLeaveGroupMessage = res.getString(R.string.leave_group_message);
    target.mMyStr = res.getString(R.string.my_string);
    target.mGroupUpdatedMessage = res.getString(R.string.group_updated_successfully_msg);
    target.mReJoinStreamAlertTitle = res.getString(R.string.re_join_livestream_alert_title);
    target.mReJoinStreamAlertMessage = res.getString(R.string.re_join_livestream_alert_message);
    target.mOk = res.getString(R.string.ok);
    target.mAssignText = res.getString(R.string.assign_this_title);
    target.mChangeLanguage = res.getString(R.string.change_language);
    target.mLanguagesLabel = res.getString(R.string.languages_label);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mPublishLabelStr = res.getString(R.string.published_content_success_msg);
    target.mGroupCreatedSuccessfully = res.getString(R.string.group_created_successfully_msg);
    target.mCardSharedSuccessfullyMessage = res.getString(R.string.card_shared_successfully);
    target.mCardSharedFailureMessage = res.getString(R.string.card_shared_unsuccessfully);
    target.mSharedCardSuccessMessage = res.getString(R.string.card_shared_success_message);
    target.mCardAssignFailureMessage = res.getString(R.string.assign_error_message);
    target.mAssignedCardSuccessMessage = res.getString(R.string.card_assigned_success_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mAddedPathwayLabel = res.getString(R.string.snack_bar_added_pathway_label);
    target.mAddingPathwayErrorLabel = res.getString(R.string.snack_bar_adding_pathway_error_label);
    target.mAddingPathwayLabel = res.getString(R.string.snack_bar_adding_pathway_label);
    target.mInvalidLinkUrl = res.getString(R.string.invalid_link_url);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mProfileTabMySubscriptionLabel = res.getString(R.string.profile_tab_my_subscription);
    target.mProfileTabLearningQueueLabel = res.getString(R.string.profile_tab_learning_queue);
    target.mGroupDeleteSuccessfully = res.getString(R.string.group_delete_successfully);
    target.mChangeLanguageLoadMessage = res.getString(R.string.changed_language_message);
    target.mAppName = res.getString(R.string.app_name);
    target.mAppIsAvailableOnPlayStoreMessage = res.getString(R.string.app_is_available_on_play_store_message);
    target.mAppIsNotAvailableOnPlayStoreMessage = res.getString(R.string.app_is_not_available_on_play_store_message);
    target.mAlertLabel = res.getString(R.string.alert);
    // mSomeThingWentWrong is filled from the onboarding failure message resource; the field name
    // and the resource name differ.
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCreateLabelText = res.getString(R.string.snack_bar_create_label);
    target.mMyGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mLanguageChangeString = res.getString(R.string.language_change_alert_V2_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mEditLabelText = res.getString(R.string.snack_bar_edit_label);
    target.mSharingLabelStr = res.getString(R.string.snack_bar_sharing_label);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mCardAssignMeSuccessMessage = res.getString(R.string.assign_me_success_message);
    target.mCardAssignSuccessMessage = res.getString(R.string.assign_success_message);
    target.mCuratorChannelContentSuccessfulMessage = res.getString(R.string.curator_channel_content_successful_message);
    target.mPostCreatedSuccessLabel = res.getString(R.string.create_forum_post_successful_message);
    target.mPostCreatedFailedLabel = res.getString(R.string.create_forum_post_failed_message);
    target.mPostUpdatedSuccessLabel = res.getString(R.string.create_forum_post_updated_message);
    target.mPostUpdatedFailedLabel = res.getString(R.string.create_forum_post_update_failed_message);
    target.mContactToTeamAdministratorMessage = res.getString(R.string.contact_to_team_administrator_message);
    target.mEndLiveStream = res.getString(R.string.publishvideostream_end_livestream_label);
    target.mStringInternetAvailable = res.getString(R.string.internet_available_message);
    target.mStringBatteryOptimisationDialogTitle = res.getString(R.string.dialog_battery_optimisation_title);
    target.mStringBatteryOptimisationDialogNegative = res.getString(R.string.dialog_battery_optimisation_negative);
    target.mStringBatteryOptimisationDialogPositive = res.getString(R.string.dialog_battery_optimisation_positive);
    target.mStringBatteryOptimisationDialogMessage = res.getString(R.string.dialog_battery_optimisation_message);
    target.mStringBatteryOptimisationDenyMessage = res.getString(R.string.toast_battery_optimisation_deny_message);
    target.mStringPending = res.getString(R.string.pending_text);
    target.mStringFailedCount = res.getString(R.string.failed_count_text);
    target.mStringOfflineMessage = res.getString(R.string.offline_bottom_sheet_message);
    target.mStringSnackbarSettingMessage = res.getString(R.string.setting_snackbar_message);
    target.mStringOfflineTitle = res.getString(R.string.you_are_offline);
    target.mStringOkay = res.getString(R.string.okay);
    target.mSwitchRelatedOrganizationFailureMessage = res.getString(R.string.failure_switch_organization);
    target.mStringDownloadComplete = res.getString(R.string.download_complete);
    target.mStringDownloadFailed = res.getString(R.string.download_failed_text);
    target.mStringDownloadCompleteSuccessfulMsg = res.getString(R.string.my_downloaded_success_msg);
    target.mStringDownloading = res.getString(R.string.downloading);
    target.mStringDownloadingTaskText = res.getString(R.string.downloading_task_text);
    target.mSwitchedIntoOrganizationLabel = res.getString(R.string.switched_into_label);
    target.mSwitchingIntoOrganizationLabel = res.getString(R.string.switching_into_label);
    target.mUpdateStr = res.getString(R.string.profile_update);
    target.mViewPostStr = res.getString(R.string.view_post_label);
    target.mUnAuthorisedContentMsg = res.getString(R.string.create_link_unauthorised_error_display_msg);
    target.mUnableDismissSuccessMessage = res.getString(R.string.unable_dismiss_successfully);
    target.mUploadingProgressMessage = res.getString(R.string.uploading_in_progress_message);
    target.mUploadingFailedMessage = res.getString(R.string.uploading_failed_text);
    target.mYesString = res.getString(R.string.yes_continue);
    // Last resource read. Once the constructor returns without throwing, every field set above
    // holds its value.
    target.pressBackAgain = res.getString(R.string.press_back_again);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeV2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity stops holding the view tree.
    // Resource fields such as colors, drawables and strings stay set.
    target.mCoordinatorLayout = null;
    target.mHomeV2ToolBar = null;
    target.homeV2ToolbarIcon = null;
    target.mHomeV2ToolbarTextView = null;
    target.mHomeV2NavDrawerIcon = null;
    target.mFloatingActionButton = null;
    target.mHomeV2BottomNavigationView = null;
    target.layoutMediaBottomSheet = null;
    target.mHomeV2DrawerLayout = null;
    target.mBottomBarContainer = null;
    target.mMediaBottomSheetBackgroundOverlayContainer = null;
    target.mGroupNotificationView = null;
    target.groupNotificationMessageView = null;
    target.mFrameLayoutProgressbar = null;
    target.mTextViewCancel = null;
    target.mTextViewRetry = null;
    target.progressBarBottomSheetLoader = null;
    target.textViewProgressTitle = null;
    target.textViewProgressSubtitle = null;
    target.mImageViewRedirect = null;
    target.mTextViewInternetAvailable = null;
    target.mImageViewNoWifi = null;
    target.mImageViewNextIcon = null;
    target.mTextViewNoInternetTitle = null;
    target.mTextViewNoInternetSubTitle = null;
    target.mCreatePostPrimaryActionBtn = null;
    target.mCreatePostSecondaryActionBtn = null;
    target.createPostMessageView = null;
    target.cardActionProgressDialogView = null;
    target.mCreatePostLottieAnimationView = null;
    target.videoDraggablePanel = null;
    target.viewNoInternetSheet = null;
    target.mViewInternetAvailable = null;
    target.viewContentDownloadProgressSheet = null;

    // Listeners are removed before the references are dropped, because each listener holds the
    // activity and the views might outlive this binding. These view fields cannot be null here,
    // because the check above stops any second call.
    viewCreatingPostPrimaryActionBtn.setOnClickListener(null);
    viewCreatingPostPrimaryActionBtn = null;
    viewCreatingPostSecondaryActionBtn.setOnClickListener(null);
    viewCreatingPostSecondaryActionBtn = null;
    viewLinearLayoutGroupNotificationDismissButton.setOnClickListener(null);
    viewLinearLayoutGroupNotificationDismissButton = null;
  }
}
