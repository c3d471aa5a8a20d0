/*
 * Looks up each required child view of the drawer fragment's inflated layout and stores it in the
 * fragment, wires five click targets to fragment methods, and reads one colour and a set of
 * strings into fields. The constructor does all of this at once; unbind clears the view fields and
 * listeners but leaves the colour and string fields set. A missing view, or one of the wrong type,
 * makes construction throw, with the description string naming the field or method.
 */
package com.galvatro.feature.homeV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds NavigationDrawerHomeV2Fragment's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class NavigationDrawerHomeV2Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind uses null to detect a second call.
   */
  private NavigationDrawerHomeV2Fragment target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewLayoutRelatedOrgCurrentOrg;

  private View viewAppCompatImageViewSwitchOrg;

  private View viewNavIvDarkLightMode;

  private View viewAppCompatImageViewNavigationDrawerUserProfile;

  private View viewAppCompatTextViewNavigationDrawerSettings;

  /**
   * Must run on the main thread, after the layout is inflated.
   */
  @UiThread
  public NavigationDrawerHomeV2Fragment_ViewBinding(NavigationDrawerHomeV2Fragment target, View source) {
    this.target = target;

    // Reused for each view that carries both a field and a click method.
    View view;
    // The description text appears in the exception message if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_relatedOrg_currentOrg, "field 'mCurrentOrganizationContainer' and method 'onCurrentOrganizationClick'");
    target.mCurrentOrganizationContainer = Utils.castView(view, R.id.layout_relatedOrg_currentOrg, "field 'mCurrentOrganizationContainer'", ConstraintLayout.class);
    viewLayoutRelatedOrgCurrentOrg = view;
    // Butter Knife's debouncing listener drops a second tap, on this or any other debounced view,
    // until the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the bound fragment, captured as a final local.
        target.onCurrentOrganizationClick();
      }
    });
    // Views with no click method are looked up and cast in one step.
    target.mRvRelatedOrganizationList = Utils.findRequiredViewAsType(source, R.id.recyclerView_relatedOrg_list, "field 'mRvRelatedOrganizationList'", RecyclerView.class);
    target.mIvRelatedOrganizationCurrentOrgIndicator = Utils.findRequiredViewAsType(source, R.id.iv_relatedOrg_currentOrgIndicator, "field 'mIvRelatedOrganizationCurrentOrgIndicator'", AppCompatImageView.class);
    target.mTvRelatedOrganizationLabel = Utils.findRequiredViewAsType(source, R.id.tv_navigationDrawer_relatedOrganizationLabel, "field 'mTvRelatedOrganizationLabel'", AppCompatTextView.class);
    target.mTvCurrentOrganizationName = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_name, "field 'mTvCurrentOrganizationName'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_switchOrg, "field 'mIvSwitchTeamIcon' and method 'clickOnSwitchOrg'");
    target.mIvSwitchTeamIcon = Utils.castView(view, R.id.appCompatImageView_switchOrg, "field 'mIvSwitchTeamIcon'", AppCompatImageView.class);
    viewAppCompatImageViewSwitchOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSwitchOrg();
      }
    });
    target.mIvRelatedOrganizationDropDownArrow = Utils.findRequiredViewAsType(source, R.id.iv_relatedOrg_dropDownArrow, "field 'mIvRelatedOrganizationDropDownArrow'", AppCompatImageView.class);
    target.mTvCurrentOrganizationHostUrl = Utils.findRequiredViewAsType(source, R.id.tv_relatedOrg_hostUrl, "field 'mTvCurrentOrganizationHostUrl'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.nav_iv_dark_light_mode, "field 'mDarkThemeSwitchIcon' and method 'onDarkThemeSwitchClick'");
    target.mDarkThemeSwitchIcon = Utils.castView(view, R.id.nav_iv_dark_light_mode, "field 'mDarkThemeSwitchIcon'", AppCompatImageView.class);
    viewNavIvDarkLightMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDarkThemeSwitchClick();
      }
    });
    target.mUserNameTextView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_username, "field 'mUserNameTextView'", AppCompatTextView.class);
    target.mRecyclerViewNavigationDrawer = Utils.findRequiredViewAsType(source, R.id.recyclerView_navigationDrawer, "field 'mRecyclerViewNavigationDrawer'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.appCompatImageView_navigationDrawer_userProfile, "field 'mUserProfileImageView' and method 'clickOnUserSection'");
    target.mUserProfileImageView = Utils.castView(view, R.id.appCompatImageView_navigationDrawer_userProfile, "field 'mUserProfileImageView'", AppCompatImageView.class);
    viewAppCompatImageViewNavigationDrawerUserProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnUserSection();
      }
    });
    // Settings has a click method but no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.appCompatTextView_navigationDrawer_settings, "method 'clickOnSettings'");
    viewAppCompatTextViewNavigationDrawerSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnSettings();
      }
    });

    // Resources come from the inflated view's context, so its theme and configuration apply.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The colour is resolved once at bind time; a later theme change does not update this field.
    target.mThemeIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // Each string is read once when binding; these fields are not cleared by unbind.
    target.mEtisalatVirtualAssistantLabel = res.getString(R.string.etisalat_virtual_assistant_label);
    target.mHelpLabel = res.getString(R.string.help_label);
    target.mChannelsTitle = res.getString(R.string.channels_label);
    target.mGroupsTitle = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mBookMarksLabel = res.getString(R.string.bookmarks_label);
    target.mCoursesLabel = res.getString(R.string.courses_header);
    target.mMyDownloadsTitle = res.getString(R.string.course_download_view_title);
    target.mProgramRegistrationLabel = res.getString(R.string.nav_program_registration_title);
    target.mMyLedgerLabel = res.getString(R.string.my_ledger_label);
    target.mFSPRegisterLabel = res.getString(R.string.fsp_register);
    target.mProfileTabMySubscriptionLabel = res.getString(R.string.profile_tab_my_subscription);
    target.mProfileTabLearningQueueLabel = res.getString(R.string.profile_tab_learning_queue);
    target.mLearnLabel = res.getString(R.string.learn_jardiens_nav_tab_name);
    target.mLeaderBoardTitle = res.getString(R.string.leaderboard_title);
    target.mAboutPrimeLabel = res.getString(R.string.about_prime);
    target.mSupportLabel = res.getString(R.string.support_label);
    target.mSettingsFeedbackAndSupport = res.getString(R.string.settings_feedback_and_support);
    target.mManagerDashboardLabel = res.getString(R.string.manager_dashboard_label);
    target.mMyPlanLabel = res.getString(R.string.my_plan_label);
    target.mNewsLabel = res.getString(R.string.news_label);
    target.mOfflineMessage = res.getString(R.string.detailed_card_not_available_in_offline);
    target.mMySubscriptionsLabel = res.getString(R.string.my_subscriptions_label);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong_error_message);
    target.mMlpLabel = res.getString(R.string.mlp_label);
    target.mPodCastTitle = res.getString(R.string.podcast_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken into a local and the field nulled, so a second unbind throws
    // IllegalStateException.
    NavigationDrawerHomeV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are nulled here.
    target.mCurrentOrganizationContainer = null;
    target.mRvRelatedOrganizationList = null;
    target.mIvRelatedOrganizationCurrentOrgIndicator = null;
    target.mTvRelatedOrganizationLabel = null;
    target.mTvCurrentOrganizationName = null;
    target.mIvSwitchTeamIcon = null;
    target.mIvRelatedOrganizationDropDownArrow = null;
    target.mTvCurrentOrganizationHostUrl = null;
    target.mDarkThemeSwitchIcon = null;
    target.mUserNameTextView = null;
    target.mRecyclerViewNavigationDrawer = null;
    target.mUserProfileImageView = null;

    // Removing each listener drops the views' references to the fragment through the anonymous
    // listeners.
    viewLayoutRelatedOrgCurrentOrg.setOnClickListener(null);
    viewLayoutRelatedOrgCurrentOrg = null;
    viewAppCompatImageViewSwitchOrg.setOnClickListener(null);
    viewAppCompatImageViewSwitchOrg = null;
    viewNavIvDarkLightMode.setOnClickListener(null);
    viewNavIvDarkLightMode = null;
    viewAppCompatImageViewNavigationDrawerUserProfile.setOnClickListener(null);
    viewAppCompatImageViewNavigationDrawerUserProfile = null;
    viewAppCompatTextViewNavigationDrawerSettings.setOnClickListener(null);
    viewAppCompatTextViewNavigationDrawerSettings = null;
  }
}
