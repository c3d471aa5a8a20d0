/*
 * Caches the views and resources of one channel card, so the code that binds its data reads them
 * through getters instead of looking them up on every bind. The constructor finds each view in
 * itemView and resolves each drawable, string, color and integer from the given context once.
 * Because every field is final, a holder keeps the values of the configuration it was built under.
 * Views, drawables and strings are exposed through getters, while the color and integer values are
 * public fields read directly.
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

public class DiscoverChannelV2BigView extends RecyclerView.ViewHolder {

  private final AppCompatImageView coverImage;
  private final AppCompatImageView coverImage2;
  private final AppCompatTextView descriptionView;
  private final AppCompatButton followButton;
  private final RecyclerView followersContainer;
  private final AppCompatTextView followersCountView;
  private final AppCompatImageView privateIndicator;
  private final AppCompatTextView titleView;
  /**
   * These drawables are resolved once in the constructor. Each getter returns the same instance on
   * every call.
   */
  private final Drawable defaultButtonBackground;
  private final Drawable placeholderDrawable;
  /**
   * Several field names differ from their resources: dialogConfirmText reads R.string.ok,
   * followLabel reads mini_card_v2_follow_disabled_text, and spannedDialogTitle reads
   * mini_card_v2_channel_info_title.
   */
  private final String dialogConfirmText;
  private final String dialogMessage;
  private final String dialogNegativeText;
  private final String dialogPositiveText;
  private final String dialogTitle;
  private final String followLabel;
  private final String followText;
  private final String followersCountPluralFormat;
  private final String followersCountSingularFormat;
  private final String followingMessageFormat;
  private final String followingText;
  private final String spannedDialogTitle;
  private final String unfollowMessageFormat;
  /**
   * These color ints come from ContextCompat.getColor, which resolves them through the given
   * context. They are public fields with no getters.
   */
  public final int mColorActive;
  public final int mBlackColor;
  public final int mWhiteColor;
  public final int mGreyColor;
  /**
   * These values are read from the integer resources integer_1 and integer_2 at construction.
   * Their values live in the resources, not in this class.
   */
  public final int mIntegerOne;
  public final int mIntegerTwo;

  /**
   * The context is passed separately instead of taken from itemView.getContext(), so every
   * resource is resolved against whatever context the caller supplies.
   */
  public DiscoverChannelV2BigView(View itemView, Context context) {
    super(itemView);
    // findViewById returns null when itemView lacks the id, so a missing view shows up as null
    // from its getter, not as an error here. A view of another class throws ClassCastException at
    // this assignment.
    coverImage = itemView.findViewById(R.id.discoverChannelV2_coverImage);
    coverImage2 = itemView.findViewById(R.id.discoverChannelV2_coverImage2);
    descriptionView = itemView.findViewById(R.id.discoverChannelV2_descriptionView);
    followButton = itemView.findViewById(R.id.discoverChannelV2_followButton);
    followersContainer = itemView.findViewById(R.id.discoverChannelV2_followersContainer);
    followersCountView = itemView.findViewById(R.id.discoverChannelV2_followersCountView);
    privateIndicator = itemView.findViewById(R.id.discoverChannelV2_privateIndicator);
    titleView = itemView.findViewById(R.id.discoverChannelV2_titleView);
    defaultButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder);
    dialogConfirmText = context.getString(R.string.ok);
    dialogMessage = context.getString(R.string.unfollow_confirmation_message);
    dialogNegativeText = context.getString(R.string.cancel);
    dialogPositiveText = context.getString(R.string.unfollow);
    dialogTitle = context.getString(R.string.unfollow_channel_text);
    // followLabel and followText come from two different resources, so they can hold different
    // text.
    followLabel = context.getString(R.string.mini_card_v2_follow_disabled_text);
    followText = context.getString(R.string.follow_button_text);
    followersCountPluralFormat = context.getString(R.string.mini_card_v2_followers_plural_format);
    followersCountSingularFormat = context.getString(R.string.mini_card_v2_followers_singular_format);
    followingMessageFormat = context.getString(R.string.channel_following_success_message);
    followingText = context.getString(R.string.following_button_text);
    // getString returns plain text, so any styling in this resource is dropped even though the
    // field name says spanned.
    spannedDialogTitle = context.getString(R.string.mini_card_v2_channel_info_title);
    // This resource, mini_card_v2_unfollow_channel_format, differs from the one that
    // MiniCardV2ChannelViewHolder reads into its unfollowedMessageFormat.
    unfollowMessageFormat = context.getString(R.string.mini_card_v2_unfollow_channel_format);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    mBlackColor = ContextCompat.getColor(context, R.color.black);
    mWhiteColor = ContextCompat.getColor(context, R.color.white);
    mGreyColor = ContextCompat.getColor(context, R.color.grey);
    mIntegerOne = context.getResources().getInteger(R.integer.integer_1);
    mIntegerTwo = context.getResources().getInteger(R.integer.integer_2);
  }

  /**
   * Each view getter returns the view found in the constructor, or null if the id was not in
   * itemView.
   */
  public AppCompatImageView getCoverImage() {
    return coverImage;
  }

  public AppCompatImageView getCoverImage2() {
    return coverImage2;
  }

  public AppCompatTextView getDescriptionView() {
    return descriptionView;
  }

  public AppCompatButton getFollowButton() {
    return followButton;
  }

  public RecyclerView getFollowersContainer() {
    return followersContainer;
  }

  public AppCompatTextView getFollowersCountView() {
    return followersCountView;
  }

  public AppCompatImageView getPrivateIndicator() {
    return privateIndicator;
  }

  public AppCompatTextView getTitleView() {
    return titleView;
  }

  public Drawable getDefaultButtonBackground() {
    return defaultButtonBackground;
  }

  public Drawable getPlaceholderDrawable() {
    return placeholderDrawable;
  }

  /**
   * The string getters return values resolved at construction. A language change after the holder
   * exists is not reflected until a new holder is built.
   */
  public String getDialogConfirmText() {
    return dialogConfirmText;
  }

  public String getDialogMessage() {
    return dialogMessage;
  }

  public String getDialogNegativeText() {
    return dialogNegativeText;
  }

  public String getDialogPositiveText() {
    return dialogPositiveText;
  }

  public String getDialogTitle() {
    return dialogTitle;
  }

  public String getFollowLabel() {
    return followLabel;
  }

  public String getFollowText() {
    return followText;
  }

  /**
   * Both a plural and a singular follower-count format are kept. Which one a given count uses is
   * decided by the caller, not here.
   */
  public String getFollowersCountPluralFormat() {
    return followersCountPluralFormat;
  }

  public String getFollowersCountSingularFormat() {
    return followersCountSingularFormat;
  }

  public String getFollowingMessageFormat() {
    return followingMessageFormat;
  }

  public String getFollowingText() {
    return followingText;
  }

  public String getSpannedDialogTitle() {
    return spannedDialogTitle;
  }

  public String getUnfollowMessageFormat() {
    return unfollowMessageFormat;
  }
}
