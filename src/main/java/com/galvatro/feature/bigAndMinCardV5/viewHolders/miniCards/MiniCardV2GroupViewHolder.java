/*
 * Holds the views, drawables, strings and colors of one group mini card for a RecyclerView. Unlike
 * the other mini-card holders, it extends RecyclerView.ViewHolder directly, so it carries none of
 * the shared header and footer views. The constructor resolves eight views and loads two
 * drawables, ten strings, three colors and one integer from the item view's context. All of these
 * are read once, so binding and dialog code can use them through getters or public fields without
 * further resource access.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MiniCardV2GroupViewHolder extends RecyclerView.ViewHolder {

  private final AppCompatImageView coverImageView;
  private final AppCompatTextView descriptionText;
  private final AppCompatButton followButton;
  private final AppCompatTextView followersCountText;
  private final AppCompatTextView followersLabel;
  /**
   * Nested RecyclerView for members. This holder sets no adapter or layout manager on it, so
   * binding code has to supply them.
   */
  private final RecyclerView membersRecycler;
  private final AppCompatImageView privateBadge;
  private final AppCompatTextView titleText;
  private final Drawable coverPlaceholder;
  private final Drawable followButtonBackground;
  /**
   * Strings are resolved once, in the item view's locale at construction, and kept as plain
   * values.
   */
  private final String dialogTitle;
  private final String followMessageFormat;
  private final String followText;
  private final String followingText;
  private final String leaveMessage;
  private final String leaveNegativeText;
  private final String leavePositiveText;
  private final String leaveTitle;
  private final String positiveButtonText;
  private final String unfollowMessageFormat;
  public final int mColorActive;
  public final int mTextPrimary;
  public final int mWhiteColor;
  public final int mIntegerTwo;

  public MiniCardV2GroupViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    coverImageView = itemView.findViewById(R.id.miniCardV2Group_coverImageView);
    descriptionText = itemView.findViewById(R.id.miniCardV2Group_descriptionText);
    followButton = itemView.findViewById(R.id.miniCardV2Group_followButton);
    followersCountText = itemView.findViewById(R.id.miniCardV2Group_followersCountText);
    followersLabel = itemView.findViewById(R.id.miniCardV2Group_followersLabel);
    membersRecycler = itemView.findViewById(R.id.miniCardV2Group_membersRecycler);
    privateBadge = itemView.findViewById(R.id.miniCardV2Group_privateBadge);
    titleText = itemView.findViewById(R.id.miniCardV2Group_titleText);
    coverPlaceholder = ContextCompat.getDrawable(context, R.drawable.ic_group_placeholder);
    followButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    dialogTitle = context.getString(R.string.join_group_title);
    // The format strings are stored exactly as read, with no arguments applied. Filling them is
    // left to the caller.
    followMessageFormat = context.getString(R.string.join_group_message);
    followText = context.getString(R.string.join_string);
    // followingText and leavePositiveText both come from R.string.leave, so they always hold the
    // same text.
    followingText = context.getString(R.string.leave);
    leaveMessage = context.getString(R.string.leave_message);
    leaveNegativeText = context.getString(R.string.cancel);
    leavePositiveText = context.getString(R.string.leave);
    leaveTitle = context.getString(R.string.leave_group);
    positiveButtonText = context.getString(R.string.yes);
    unfollowMessageFormat = context.getString(R.string.leave_group_message);
    // Colors are resolved ARGB ints, public and final, and read once from the item view's context.
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // Read once per holder from an integer resource rather than written as a literal.
    mIntegerTwo = context.getResources().getInteger(R.integer.integer_2);
  }

  public AppCompatImageView getCoverImageView() {
    return coverImageView;
  }

  public AppCompatTextView getDescriptionText() {
    return descriptionText;
  }

  public AppCompatButton getFollowButton() {
    return followButton;
  }

  public AppCompatTextView getFollowersCountText() {
    return followersCountText;
  }

  public AppCompatTextView getFollowersLabel() {
    return followersLabel;
  }

  /**
   * Returns the nested list. The same instance is reused each time this holder is rebound.
   */
  public RecyclerView getMembersRecycler() {
    return membersRecycler;
  }

  public AppCompatImageView getPrivateBadge() {
    return privateBadge;
  }

  public AppCompatTextView getTitleText() {
    return titleText;
  }

  public Drawable getCoverPlaceholder() {
    return coverPlaceholder;
  }

  /**
   * Returns the stored Drawable. Drawables from one resource share constant state, so state
   * changes made without mutate() may reach other holders.
   */
  public Drawable getFollowButtonBackground() {
    return followButtonBackground;
  }

  public String getDialogTitle() {
    return dialogTitle;
  }

  public String getFollowMessageFormat() {
    return followMessageFormat;
  }

  public String getFollowText() {
    return followText;
  }

  public String getFollowingText() {
    return followingText;
  }

  public String getLeaveMessage() {
    return leaveMessage;
  }

  public String getLeaveNegativeText() {
    return leaveNegativeText;
  }

  public String getLeavePositiveText() {
    return leavePositiveText;
  }

  public String getLeaveTitle() {
    return leaveTitle;
  }

  public String getPositiveButtonText() {
    return positiveButtonText;
  }

  /**
   * Returned as read from the resource, with no formatting applied.
   */
  public String getUnfollowMessageFormat() {
    return unfollowMessageFormat;
  }
}
