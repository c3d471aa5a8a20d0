/*
 * Wires a SettingsFragment's view fields to the settings layout, hooks the delete button's click
 * to deleteAccountClicked, and copies one color and a set of label strings from resources into the
 * fragment. The constructor first lets the LoadDataFragment binding bind its own fields, then
 * looks up each required view under source, and last reads resources through source's context.
 * unbind reverses only the view part: it nulls the view fields, detaches the click listener, then
 * lets the parent unbind. The color and strings stay on the fragment after unbind.
 */
package com.galvatro.feature.settings.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class SettingsFragment_ViewBinding extends LoadDataFragment_ViewBinding {

    /**
     * Fragment being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private SettingsFragment target;

    /**
     * Keeps the delete button so unbind can remove its click listener even though the fragment's
     * field is nulled separately.
     */
    private View deleteButtonView;

    @UiThread
    public SettingsFragment_ViewBinding(SettingsFragment target,
                                        View source) {
        // The parent binding runs first, so its fields are set before any of this class's lookups
        // can fail.
        super(target, source);

        this.target = target;

        // Each required lookup fails during construction if the id is absent under source or the
        // view has a different type. A layout change therefore breaks binding here rather than
        // causing a later null dereference.
        target.mSettingContainerLayout = Utils.findRequiredViewAsType(source, R.id.settings_container,
                "field 'mSettingContainerLayout'", RelativeLayout.class);

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.settings_fragment_layout,
                "field 'mCoordinatorLayout'", CoordinatorLayout.class);

        target.mSettingsScrollView = Utils.findRequiredViewAsType(source, R.id.settings_scroll_view,
                "field 'mSettingsScrollView'", ScrollView.class);

        target.mAccountInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.account_info_list,
                "field 'mAccountInfoRecyclerView'", RecyclerView.class);

        target.mAccountInformationLabel = Utils.findRequiredViewAsType(source,
                R.id.account_information, "field 'mAccountInformationLabel'",
                AppCompatTextView.class);

        target.mProfileInfoRecyclerView = Utils.findRequiredViewAsType(source, R.id.profile_info_list,
                "field 'mProfileInfoRecyclerView'", RecyclerView.class);

        target.mLegalRecyclerView = Utils.findRequiredViewAsType(source, R.id.legal_options_list,
                "field 'mLegalRecyclerView'", RecyclerView.class);

        target.mSupportRecyclerView = Utils.findRequiredViewAsType(source, R.id.support_options_list,
                "field 'mSupportRecyclerView'", RecyclerView.class);

        target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_option_list,
                "field 'mOfflineRecyclerView'", RecyclerView.class);

        target.mOfflineHeader = Utils.findRequiredViewAsType(source, R.id.offline_header, "field 'mOfflineHeader'",
                AppCompatTextView.class);

        target.mSupportHeader = Utils.findRequiredViewAsType(source, R.id.support_header, "field 'mSupportHeader'",
                AppCompatTextView.class);

        target.mLogoutButton = Utils.findRequiredViewAsType(source, R.id.logout_button, "field 'mLogoutButton'",
                AppCompatButton.class);

        // The delete button is found untyped first because the same view is used for both the
        // field and the click handler; the description names both so a failure message covers each
        // use.
        View view = Utils.findRequiredView(source, R.id.delete_button,
                "field 'mDeleteAccountButton' and method 'deleteAccountClicked'");

        // Casting is a separate step so the untyped view can still be stored for the listener. A
        // view that is not an AppCompatButton fails here.
        target.mDeleteAccountButton = Utils.castView(view, R.id.delete_button, "field 'mDeleteAccountButton'",
                AppCompatButton.class);

        this.deleteButtonView = view;

        // DebouncingOnClickListener drops clicks that arrive too close together, so rapid taps
        // trigger deleteAccountClicked once rather than several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Captures the constructor's target parameter, not this.target. A click arriving
                // after unbind would still reach the fragment, but unbind removes the listener
                // first.
                target.deleteAccountClicked();
            }
        });

        target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'",
                AppCompatImageView.class);

        target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'",
                AppCompatImageView.class);

        target.mProggressLoadingMessageView = Utils.findRequiredViewAsType(source, R.id.progress_loading_message,
                "field 'mProggressLoadingMessageView'", AppCompatTextView.class);

        // Resources come from the bound view's context, so they follow that context's
        // configuration, such as locale and night mode.
        Context context = source.getContext();

        Resources res = context.getResources();

        // ContextCompat.getColor resolves the color against the context's theme on platforms that
        // support it, and falls back to the plain resource lookup on older ones.
        target.mColorWhite = ContextCompat.getColor(context, R.color.white);
        // Each label is read once at bind time. A language change only shows new text after the
        // fragment is bound again.
        target.mTermsOfServiceLabel = res.getString(R.string.settings_terms_of_service);
        target.mPrivacyPolicyLabel = res.getString(R.string.settings_privacy_policy);
        target.mSettingsFeedbackAndSupport = res.getString(R.string.settings_feedback_and_support);
        target.mDarkModelLabel = res.getString(R.string.dark_mode_label);
        target.switchAccountStr = res.getString(R.string.people_organizationswitcher_title);
        target.mVersionLabel = res.getString(R.string.settings_Version);
        target.mDeleteAccountSubject = res.getString(R.string.delete_account_subject);
        target.mPrompterLabel = res.getString(R.string.setting_tele_prompter);
        target.mChooseLanguageLabel = res.getString(R.string.setting_language_label);
        target.mEditProfile = res.getString(R.string.setting_support_edit_profile);
        target.mStringEdit = res.getString(R.string.onBoarding_v2_edit);
        target.mStringLearningGoalsUpperCase = res.getString(R.string.onBoarding_v2_learning_goals_upper_case);
        target.mStringSkillsUpperCase = res.getString(R.string.onBoarding_v2_skills_upper_case);
        target.mEditAdditionalInfo = res.getString(R.string.setting_support_edit_additional_info);
        target.mEditOtherDetails = res.getString(R.string.setting_support_edit_other_details);
        target.mEditOccupation = res.getString(R.string.setting_support_edit_occupation);
        target.mChangePassword = res.getString(R.string.setting_support_change_password);
        target.mCalendarFeatureLabel = res.getString(R.string.settings_calendar_feature_label);
        target.mAlexChatBotFeatureLabel = res.getString(R.string.settings_alex_chat_bot_feature_label);
        target.mMyDownloadLabel = res.getString(R.string.course_download_view_title);
        target.mNotificationSettingStr = res.getString(R.string.notification_settings);
        target.mOfflineSettingsStr = res.getString(R.string.offline_settings);
        target.mChangedLanguageMessage = res.getString(R.string.changed_language_message);
        target.mLogoutString = res.getString(R.string.settings_logout);
        target.mLogoutMsgString = res.getString(R.string.home_logout_message);
        target.mCancelString = res.getString(R.string.cancel);
        target.mLabelReportAnIssue = res.getString(R.string.label_report_an_issue);
        target.mDeleteAccountMsg = res.getString(R.string.delete_account_msg);
        target.mOkText = res.getString(R.string.ok);
        target.mLanguagesLabel = res.getString(R.string.languages_label);
    }

    @Override
    public void unbind() {
        SettingsFragment target = this.target;
        if (target == null) {
            // Calling unbind twice throws, because the first call cleared target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are cleared; the strings and color assigned in the constructor
        // remain on the fragment.
        target.mSettingContainerLayout = null;
        target.mCoordinatorLayout = null;
        target.mSettingsScrollView = null;
        target.mAccountInfoRecyclerView = null;
        target.mAccountInformationLabel = null;
        target.mProfileInfoRecyclerView = null;
        target.mLegalRecyclerView = null;
        target.mSupportRecyclerView = null;
        target.mOfflineRecyclerView = null;
        target.mOfflineHeader = null;
        target.mSupportHeader = null;
        target.mLogoutButton = null;
        target.mDeleteAccountButton = null;
        target.mRectangle1 = null;
        target.mRectangle2 = null;
        target.mProggressLoadingMessageView = null;

        // The listener is detached before the reference is dropped, so the button no longer calls
        // back into the fragment after unbind.
        this.deleteButtonView.setOnClickListener(null);
        this.deleteButtonView = null;
        // The parent unbind runs last, after this binding's own fields and listener are cleared.
        super.unbind();
    }
}
