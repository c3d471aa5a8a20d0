/*
 * Base holder for mini cards that resolves the author, source, card image, price, vote and
 * status-indicator views. The course, file, image, live-stream and multi-quiz holders in this
 * package build on it. Subclass constructors call it first through super, so each subclass layout
 * must include these miniCardV2Common ids, or the matching fields are null. It also loads five
 * drawables, a price format string, two colors and two integers once from the item view's context.
 * Each is exposed through a getter or a public final field.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

public class MiniCardV2HeaderFooterViewHolder extends RecyclerView.ViewHolder {

  private final AppCompatImageView actionImageView;
  private final ConstraintLayout authorLayout;
  private final AppCompatImageView avatarImageView;
  private final AppCompatImageView cardImageView;
  private final AppCompatTextView cardTypeTextView;
  private final AppCompatTextView jobTitleTextView;
  private final AppCompatTextView nameTextView;
  private final AppCompatTextView priceTextView;
  private final AppCompatImageView privateIndicatorView;
  private final AppCompatTextView sourceTypeTextView;
  private final AppCompatImageView suspendedIndicatorView;
  private final AppCompatImageView upVoteImageView;
  private final AppCompatTextView voteCountTextView;
  /**
   * Placeholder and icon drawables are held per holder. The two vote drawables let binding code
   * swap the up-vote image without a resource lookup.
   */
  private final Drawable cardPlaceholderDrawable;
  private final Drawable defaultSourceDrawable;
  private final Drawable skillCoinsDrawable;
  private final Drawable upVotedDrawable;
  private final Drawable unvotedDrawable;
  /**
   * Price format is read as raw text, and no arguments are applied here.
   */
  private final String priceFormat;
  public final int mDefaultSourceColor;
  public final int mThemeDefaultIconColor;
  public final int mInteger100;
  public final int mInteger30;

  public MiniCardV2HeaderFooterViewHolder(View itemView) {
    super(itemView);
    Context context = itemView.getContext();
    // Ids use the miniCardV2Common prefix, so one lookup scheme serves every subclass layout. An
    // id missing from a given layout leaves that field null.
    actionImageView = itemView.findViewById(R.id.miniCardV2Common_actionImageView);
    authorLayout = itemView.findViewById(R.id.miniCardV2Common_authorLayout);
    avatarImageView = itemView.findViewById(R.id.miniCardV2Common_avatarImageView);
    cardImageView = itemView.findViewById(R.id.miniCardV2Common_cardImageView);
    cardTypeTextView = itemView.findViewById(R.id.miniCardV2Common_cardTypeTextView);
    jobTitleTextView = itemView.findViewById(R.id.miniCardV2Common_jobTitleTextView);
    nameTextView = itemView.findViewById(R.id.miniCardV2Common_nameTextView);
    priceTextView = itemView.findViewById(R.id.miniCardV2Common_priceTextView);
    privateIndicatorView = itemView.findViewById(R.id.miniCardV2Common_privateIndicatorView);
    sourceTypeTextView = itemView.findViewById(R.id.miniCardV2Common_sourceTypeTextView);
    suspendedIndicatorView = itemView.findViewById(R.id.miniCardV2Common_suspendedIndicatorView);
    upVoteImageView = itemView.findViewById(R.id.miniCardV2Common_upVoteImageView);
    voteCountTextView = itemView.findViewById(R.id.miniCardV2Common_voteCountTextView);
    // Resources are resolved against the item view's context, so they follow its theme and
    // configuration at the time the holder is created.
    cardPlaceholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    defaultSourceDrawable = ContextCompat.getDrawable(context, R.drawable.ic_channel_placeholder);
    skillCoinsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_price_skillcoin);
    upVotedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_like_selected_v2);
    unvotedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_like_v2);
    priceFormat = context.getString(R.string.mini_card_v2_price_format);
    // Two resolved color ints, read once. They are final, so they do not follow theme changes made
    // after construction.
    mDefaultSourceColor = ContextCompat.getColor(context, R.color.default_source_drawable_color);
    mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    // Both integers come from integer resources rather than literals and are read once per holder.
    mInteger100 = context.getResources().getInteger(R.integer.integer_100);
    mInteger30 = context.getResources().getInteger(R.integer.integer_30);
  }

  public AppCompatImageView getActionImageView() {
    return actionImageView;
  }

  public ConstraintLayout getAuthorLayout() {
    return authorLayout;
  }

  public AppCompatImageView getAvatarImageView() {
    return avatarImageView;
  }

  public AppCompatImageView getCardImageView() {
    return cardImageView;
  }

  public AppCompatTextView getCardTypeTextView() {
    return cardTypeTextView;
  }

  public AppCompatTextView getJobTitleTextView() {
    return jobTitleTextView;
  }

  public AppCompatTextView getNameTextView() {
    return nameTextView;
  }

  public AppCompatTextView getPriceTextView() {
    return priceTextView;
  }

  public AppCompatImageView getPrivateIndicatorView() {
    return privateIndicatorView;
  }

  public AppCompatTextView getSourceTypeTextView() {
    return sourceTypeTextView;
  }

  public AppCompatImageView getSuspendedIndicatorView() {
    return suspendedIndicatorView;
  }

  public AppCompatImageView getUpVoteImageView() {
    return upVoteImageView;
  }

  public AppCompatTextView getVoteCountTextView() {
    return voteCountTextView;
  }

  public Drawable getCardPlaceholderDrawable() {
    return cardPlaceholderDrawable;
  }

  public Drawable getDefaultSourceDrawable() {
    return defaultSourceDrawable;
  }

  public Drawable getSkillCoinsDrawable() {
    return skillCoinsDrawable;
  }

  /**
   * Each vote getter returns the same Drawable instance on every call. Drawables from one resource
   * share constant state, so tinting without mutate() can spread to other holders.
   */
  public Drawable getUpVotedDrawable() {
    return upVotedDrawable;
  }

  public Drawable getUnvotedDrawable() {
    return unvotedDrawable;
  }

  /**
   * Returned unformatted; any placeholders are filled by the caller.
   */
  public String getPriceFormat() {
    return priceFormat;
  }
}
