/*
 * Holds the views, drawables, strings and colors that one person mini card needs, all resolved
 * once when the holder is built. A recycled holder can then be rebound without new lookups. Unlike
 * the pathway, podcast, poll, project, quiz, text, video and Vilt holders, it extends
 * RecyclerView.ViewHolder directly rather than MiniCardV2HeaderFooterViewHolder. Views, drawables
 * and strings are private and reached through plain getters, while the three color ints are public
 * fields. Nothing is reassigned after the constructor, so every value reflects the context in
 * effect when the holder was created.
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

public class MiniCardV2PeopleViewHolder extends RecyclerView.ViewHolder {

  private final AppCompatImageView avatarView;
  private final AppCompatImageView bannerLeftView;
  private final AppCompatImageView bannerRightView;
  private final ConstraintLayout cardView;
  private final AppCompatButton followButton;
  private final AppCompatTextView followersCountView;
  private final AppCompatTextView followersLabel;
  private final AppCompatTextView jobTitleView;
  private final AppCompatTextView nameView;
  private final AppCompatImageView suspendedView;
  private final Drawable followingDrawable;
  private final Drawable placeholder;
  private final String followText;
  private final String followingText;
  private final String negativeButtonText;
  private final String positiveButtonText;
  private final String unfollowMessageFormat;
  /**
   * These three colors are public final fields with no getters, unlike the private members above.
   * Each holds a resolved ARGB int, not a resource id.
   */
  public final int mColorActive;
  public final int mTextPrimary;
  public final int mWhiteColor;

  /**
   * The ViewHolder constructor runs first so itemView is stored before the lookups. Afterwards
   * each getter returns the same instance on every call.
   */
  public MiniCardV2PeopleViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    avatarView = itemView.findViewById(R.id.miniCardV2People_avatarView);
    bannerLeftView = itemView.findViewById(R.id.miniCardV2People_bannerLeftView);
    bannerRightView = itemView.findViewById(R.id.miniCardV2People_bannerRightView);
    cardView = itemView.findViewById(R.id.miniCardV2People_cardView);
    followButton = itemView.findViewById(R.id.miniCardV2People_followButton);
    followersCountView = itemView.findViewById(R.id.miniCardV2People_followersCountView);
    followersLabel = itemView.findViewById(R.id.miniCardV2People_followersLabel);
    jobTitleView = itemView.findViewById(R.id.miniCardV2People_jobTitleView);
    nameView = itemView.findViewById(R.id.miniCardV2People_nameView);
    suspendedView = itemView.findViewById(R.id.miniCardV2People_suspendedView);
    // The two drawables are separate instances for this holder. Altering either in place without
    // mutate() can spread the change to other drawables that share the resource's constant state.
    followingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    placeholder = ContextCompat.getDrawable(context, R.drawable.ic_profile_empty_icon);
    // Strings are read through getString at construction. They follow the locale of itemView's
    // context at that moment and do not update for an existing holder.
    followText = context.getString(R.string.follow_button_text);
    followingText = context.getString(R.string.following_button_text);
    negativeButtonText = context.getString(R.string.cancel);
    positiveButtonText = context.getString(R.string.unfollow);
    // Kept as the raw format string. No arguments are applied here, so whoever uses it must supply
    // the values.
    unfollowMessageFormat = context.getString(R.string.mini_card_v2_unfollow_user_format);
    mColorActive = ContextCompat.getColor(context, R.color.themeDefaultPrimaryColor);
    mTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    mWhiteColor = ContextCompat.getColor(context, R.color.white);
  }

  /**
   * The getters return the stored references unchanged. A view getter yields null if its id was
   * absent from the inflated layout.
   */
  public AppCompatImageView getAvatarView() {
    return avatarView;
  }

  public AppCompatImageView getBannerLeftView() {
    return bannerLeftView;
  }

  public AppCompatImageView getBannerRightView() {
    return bannerRightView;
  }

  public ConstraintLayout getCardView() {
    return cardView;
  }

  public AppCompatButton getFollowButton() {
    return followButton;
  }

  public AppCompatTextView getFollowersCountView() {
    return followersCountView;
  }

  public AppCompatTextView getFollowersLabel() {
    return followersLabel;
  }

  public AppCompatTextView getJobTitleView() {
    return jobTitleView;
  }

  public AppCompatTextView getNameView() {
    return nameView;
  }

  public AppCompatImageView getSuspendedView() {
    return suspendedView;
  }

  public Drawable getFollowingDrawable() {
    return followingDrawable;
  }

  public Drawable getPlaceholder() {
    return placeholder;
  }

  public String getFollowText() {
    return followText;
  }

  public String getFollowingText() {
    return followingText;
  }

  public String getNegativeButtonText() {
    return negativeButtonText;
  }

  public String getPositiveButtonText() {
    return positiveButtonText;
  }

  public String getUnfollowMessageFormat() {
    return unfollowMessageFormat;
  }
}
