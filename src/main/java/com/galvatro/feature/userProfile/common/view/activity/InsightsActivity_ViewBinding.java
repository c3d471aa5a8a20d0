/*
 * Binds an InsightsActivity to its layout with Butterknife by looking up the toolbar and the media
 * bottom sheet, loading eighteen strings into the activity's fields, and clearing the two view
 * fields on unbind. Build it after the content view is set, and call unbind only once.
 */
package com.galvatro.feature.userProfile.common.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class InsightsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that to refuse a second call.
   */
  private InsightsActivity target;

  @UiThread
  public InsightsActivity_ViewBinding(InsightsActivity target) {
    // The decor view only holds the required views once the layout is inflated; called earlier,
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsightsActivity_ViewBinding(InsightsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not the stated type; the quoted field name
    // appears in that error.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_common_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    // Strings come from the source view's context, so they follow the configuration in force at
    // binding time and are not refreshed later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPathwayActionBarTitle = res.getString(R.string.profile_screen_pathway);
    target.mTrendingContentActionBarTitle = res.getString(R.string.discover_trending_content);
    target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
    target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
    target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
    target.mJourneysHeaderText = res.getString(R.string.journeys);
    target.mPathwaysHeaderText = res.getString(R.string.pathways);
    target.mStreamsHeaderText = res.getString(R.string.streams);
    target.mDismissedLabel = res.getString(R.string.dismissed_label);
    target.mPitchesTitle = res.getString(R.string.pitches_label);
    target.mFeaturedTitle = res.getString(R.string.screen_label_featured);
    target.mMyGroupsHeaderText = res.getString(R.string.assign_group_list_title);
    target.mMyChannelsHeaderText = res.getString(R.string.my_channels_label);
  }

  /**
   * Subclasses that override unbind must call this so the guard and field clearing still run.
   */
  @Override
  @CallSuper
  public void unbind() {
    InsightsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeat call hits the guard above.
    this.target = null;

    // Only view fields are released; the string fields hold no view and stay set.
    target.mToolbar = null;
    target.mLayoutMediaBottomSheet = null;
  }
}
