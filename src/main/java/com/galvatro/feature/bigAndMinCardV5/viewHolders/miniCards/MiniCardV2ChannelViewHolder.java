/*
 * Caches the views and resources of one channel mini card, so the code that binds its data reads
 * them through getters. The constructor takes the context from itemView, finds each view by id and
 * resolves every drawable, string, color and integer once. All fields are final. Most of its
 * resources match those of DiscoverChannelV2BigView, but this holder also keeps a follow-error
 * format and reads its unfollow message from another resource.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

/**
 * Unlike the article mini card, this class extends RecyclerView.ViewHolder directly, so its
 * constructor passes itemView only to that base class.
 */
public class MiniCardV2ChannelViewHolder extends RecyclerView.ViewHolder {

  private final AppCompatImageView bannerBackgroundView;
  private final AppCompatImageView bannerImageView;
  private final View bottomDivider;
  /**
   * cardContainer here is a ConstraintLayout, while the article mini card binds an AppCompatButton
   * under a field of the same name.
   */
  private final ConstraintLayout cardContainer;
  private final AppCompatTextView channelLabel;
  private final AppCompatTextView descriptionTextView;
  private final AppCompatButton followButton;
  private final AppCompatTextView followersCount;
  private final AppCompatTextView followersLabel;
  private final ConstraintLayout followersLayout;
  private final AppCompatImageView privateIcon;
  private final AppCompatTextView titleTextView;
  /**
   * backgroundColor and bannerPlaceholderView are both Drawables despite their names.
   * backgroundColor reads the same resource as the article mini card's field of that name.
   */
  private final Drawable backgroundColor;
  private final Drawable bannerPlaceholderView;
  private final Drawable followingBackground;
  /**
   * Where DiscoverChannelV2BigView keeps followLabel, this holder reads the same
   * mini_card_v2_follow_disabled_text resource into followDisabledText.
   */
  private final String followDisabledText;
  /**
   * Only this holder keeps a follow-error format.
   */
  private final String followErrorFormat;
  private final String followText;
  private final String followedMessageFormat;
  private final String followingText;
  private final String infoDialogButtonText;
  private final String infoDialogTitle;
  private final String unfollowDialogMessage;
  private final String unfollowDialogTitle;
  private final String unfollowNegativeText;
  private final String unfollowPositiveText;
  /**
   * This field reads channel_unfollowed_success_message, while DiscoverChannelV2BigView's
   * unfollowMessageFormat reads mini_card_v2_unfollow_channel_format.
   */
  private final String unfollowedMessageFormat;
  /**
   * The same four color resources as DiscoverChannelV2BigView, resolved here through itemView's
   * context. They are public fields with no getters.
   */
  public final int mColorActive;
  public final int mBlackColor;
  public final int mWhiteColor;
  public final int mGreyColor;
  /**
   * Read from integer_1 and integer_2 once at construction. Their values are defined in the
   * resources.
   */
  public final int mIntegerOne;
  public final int mIntegerTwo;

  public MiniCardV2ChannelViewHolder(View itemView) {
    super(itemView);
    // The context comes from itemView, so resources follow that view's theme rather than one
    // supplied by the caller.
    Context context = itemView.getContext();
    // findViewById leaves a field null if its id is missing. If the view under the id is of
    // another class, this assignment throws ClassCastException.
    bannerBackgroundView = itemView.findViewById(R.id.miniCardV2Channel_bannerBackgroundView);
    bannerImageView = itemView.findViewById(R.id.miniCardV2Channel_bannerImageView);
    bottomDivider = itemView.findViewById(R.id.miniCardV2Channel_bottomDivider);
    cardContainer = itemView.findViewById(R.id.miniCardV2Channel_cardContainer);
    channelLabel = itemView.findViewById(R.id.miniCardV2Channel_channelLabel);
    descriptionTextView = itemView.findViewById(R.id.miniCardV2Channel_descriptionTextView);
    followButton = itemView.findViewById(R.id.miniCardV2Channel_followButton);
    followersCount = itemView.findViewById(R.id.miniCardV2Channel_followersCount);
    followersLabel = itemView.findViewById(R.id.miniCardV2Channel_followersLabel);
    followersLayout = itemView.findViewById(R.id.miniCardV2Channel_followersLayout);
    privateIcon = itemView.findViewById(R.id.miniCardV2Channel_privateIcon);
    titleTextView = itemView.findViewById(R.id.miniCardV2Channel_titleTextView);
    // Each drawable is resolved once. Its getter returns the same instance on every call.
    backgroundColor = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);
    bannerPlaceholderView = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder);
    followingBackground = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    followDisabledText = context.getString(R.string.mini_card_v2_follow_disabled_text);
    followErrorFormat = context.getString(R.string.mini_card_v2_follow_error_format);
    followText = context.getString(R.string.follow_button_text);
    followedMessageFormat = context.getString(R.string.channel_following_success_message);
    followingText = context.getString(R.string.following_button_text);
    // Reads R.string.ok, the same resource that DiscoverChannelV2BigView stores as
    // dialogConfirmText.
    infoDialogButtonText = context.getString(R.string.ok);
    infoDialogTitle = context.getString(R.string.mini_card_v2_channel_info_title);
    unfollowDialogMessage = context.getString(R.string.unfollow_confirmation_message);
    unfollowDialogTitle = context.getString(R.string.unfollow_channel_text);
    unfollowNegativeText = context.getString(R.string.cancel);
    unfollowPositiveText = context.getString(R.string.unfollow);
    unfollowedMessageFormat = context.getString(R.string.channel_unfollowed_success_message);
    // Resolved with ContextCompat.getColor against itemView's context.
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    mBlackColor = ContextCompat.getColor(context, R.color.black);
    mWhiteColor = ContextCompat.getColor(context, R.color.white);
    mGreyColor = ContextCompat.getColor(context, R.color.grey);
    mIntegerOne = context.getResources().getInteger(R.integer.integer_1);
    mIntegerTwo = context.getResources().getInteger(R.integer.integer_2);
  }

  /**
   * The view getters return the views found in the constructor, or null for any id that itemView
   * lacks.
   */
  public AppCompatImageView getBannerBackgroundView() {
    return bannerBackgroundView;
  }

  public AppCompatImageView getBannerImageView() {
    return bannerImageView;
  }

  public View getBottomDivider() {
    return bottomDivider;
  }

  public ConstraintLayout getCardContainer() {
    return cardContainer;
  }

  public AppCompatTextView getChannelLabel() {
    return channelLabel;
  }

  public AppCompatTextView getDescriptionTextView() {
    return descriptionTextView;
  }

  public AppCompatButton getFollowButton() {
    return followButton;
  }

  public AppCompatTextView getFollowersCount() {
    return followersCount;
  }

  public AppCompatTextView getFollowersLabel() {
    return followersLabel;
  }

  public ConstraintLayout getFollowersLayout() {
    return followersLayout;
  }

  public AppCompatImageView getPrivateIcon() {
    return privateIcon;
  }

  public AppCompatTextView getTitleTextView() {
    return titleTextView;
  }

  /**
   * The drawable getters return the cached instances, not new copies.
   */
  public Drawable getBackgroundColor() {
    return backgroundColor;
  }

  public Drawable getBannerPlaceholderView() {
    return bannerPlaceholderView;
  }

  public Drawable getFollowingBackground() {
    return followingBackground;
  }

  /**
   * The string getters return text resolved at construction. Later locale changes are not
   * reflected in an existing holder.
   */
  public String getFollowDisabledText() {
    return followDisabledText;
  }

  /**
   * Only this holder offers a follow-error format. Code written against DiscoverChannelV2BigView
   * has no counterpart to call.
   */
  public String getFollowErrorFormat() {
    return followErrorFormat;
  }

  public String getFollowText() {
    return followText;
  }

  public String getFollowedMessageFormat() {
    return followedMessageFormat;
  }

  public String getFollowingText() {
    return followingText;
  }

  public String getInfoDialogButtonText() {
    return infoDialogButtonText;
  }

  public String getInfoDialogTitle() {
    return infoDialogTitle;
  }

  public String getUnfollowDialogMessage() {
    return unfollowDialogMessage;
  }

  public String getUnfollowDialogTitle() {
    return unfollowDialogTitle;
  }

  public String getUnfollowNegativeText() {
    return unfollowNegativeText;
  }

  public String getUnfollowPositiveText() {
    return unfollowPositiveText;
  }

  public String getUnfollowedMessageFormat() {
    return unfollowedMessageFormat;
  }
}
