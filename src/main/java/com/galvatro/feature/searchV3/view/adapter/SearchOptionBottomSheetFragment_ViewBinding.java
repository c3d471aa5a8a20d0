/*
 * Looks up no views at all. The constructor only reads six colours, three drawables and sixteen
 * strings through the source view's context into the fragment, covering chip colours, the user,
 * group and channel icons, empty-result messages and private-channel alert texts. Because no view
 * fields are bound, unbind has nothing to null: it only detaches the target, and the resource
 * fields stay set afterwards.
 */
package com.galvatro.feature.searchV3.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.galvatro.R;

/**
 * Binds SearchOptionBottomSheetFragment's resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class SearchOptionBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a repeated call is detected.
   */
  private SearchOptionBottomSheetFragment target;

  @UiThread
  public SearchOptionBottomSheetFragment_ViewBinding(SearchOptionBottomSheetFragment target, View source) {
    this.target = target;

    // The context comes from the bound view, so the colours and strings follow that view's theme
    // and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a resolved colour int, not a resource id, so a later theme
    // change does not update these fields.
    target.mThemeDefaultPrimaryColor = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mColorChipStroke = ContextCompat.getColor(context, R.color.border_color);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.black_shade_alpha_00);
    target.mUsersDrawable = ContextCompat.getDrawable(context, R.drawable.ic_users_drawable);
    target.mGroupsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_group_v2);
    target.mChannelsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_v2);
    target.mIndividualsLabel = res.getString(R.string.individuals_label);
    target.mDirectReportsLabel = res.getString(R.string.direct_reports_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mAddCollaboratorsLabel = res.getString(R.string.add_collaborators_label);
    target.mNoChannelsMessage = res.getString(R.string.no_channel_message);
    target.mNoGroupsMessage = res.getString(R.string.no_group_found_message);
    target.mNoUsersMessage = res.getString(R.string.no_user_found_message);
    target.mNoResultsFoundLabel = res.getString(R.string.no_results_found_label);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_result_for);
    target.mConfirmTitle = res.getString(R.string.assign_confirm_text);
    target.mOkay = res.getString(R.string.okay);
    target.mNotAbleToCreatePrivateStreamAlertMessage = res.getString(R.string.not_able_to_create_private_stream_alert_message);
    target.mToCreatePrivateAlertMessage = res.getString(R.string.to_create_private_stream_alert_message);
    target.mPrivateCardToPublicChannelMessage = res.getString(R.string.private_card_to_public_channel_message);
    target.mShareCardWithPrivateChannelMessage = res.getString(R.string.share_card_with_private_channel_message);
    // This is the same my_team resource that the channel holder binding reads into mMyTeamString.
    target.mMyTeamName = res.getString(R.string.my_team);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOptionBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
