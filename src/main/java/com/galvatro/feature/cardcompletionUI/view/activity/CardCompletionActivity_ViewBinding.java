/*
 * Looks up ten views of the card completion screen by id, casts each to its declared widget type
 * and stores it on the activity, then loads four string resources onto it. The one-argument
 * constructor searches the activity's window decor view, while the two-argument one searches any
 * root it is given. unbind nulls the view fields and detaches the target.
 */
package com.galvatro.feature.cardcompletionUI.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;

/**
 * Binds CardCompletionActivity's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class CardCompletionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is how a second unbind is detected.
   */
  private CardCompletionActivity target;

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity target) {
    // The layout must already be set on the window, or the lookups below find nothing and
    // construction fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardCompletionActivity_ViewBinding(CardCompletionActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type stops binding, and the
    // quoted field name appears in the error.
    target.mBadgeContainer = Utils.findRequiredViewAsType(source, R.id.rl_cardCompletionV2_badgeContainer, "field 'mBadgeContainer'", RelativeLayout.class);
    target.mBackArrowView = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_backArrow, "field 'mBackArrowView'", AppCompatImageButton.class);
    target.mBadgeImage = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_badgeImage, "field 'mBadgeImage'", AppCompatImageView.class);
    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_badgeName, "field 'mBadgeName'", AppCompatTextView.class);
    target.mCongratulationViewTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_congratulationText, "field 'mCongratulationViewTV'", AppCompatTextView.class);
    target.mCardCompletionTypeTV = Utils.findRequiredViewAsType(source, R.id.tv_cardCompletionV2_completionTypeText, "field 'mCardCompletionTypeTV'", AppCompatTextView.class);
    target.mShareBadgeButton = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_shareBadgeButton, "field 'mShareBadgeButton'", AppCompatButton.class);
    target.mYouHaveEarnedBadgeTV = Utils.findRequiredViewAsType(source, R.id.iv_cardCompletionV2_youHaveEarnedBadgeImage, "field 'mYouHaveEarnedBadgeTV'", AppCompatTextView.class);
    target.mBadgeEarnLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimation_badgeEarnAnimation, "field 'mBadgeEarnLottieAnimationView'", LottieAnimationView.class);
    target.mCompletionLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieAnimation_completionView, "field 'mCompletionLottieAnimationView'", LottieAnimationView.class);

    // Strings come from the source view's context at bind time, so they follow its configuration
    // then and are not reloaded later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCongratulationString = res.getString(R.string.congratulations);
    target.mPathwayCompleteString = res.getString(R.string.you_ve_completed_this_pathway);
    target.mJourneyCompleteString = res.getString(R.string.you_ve_completed_this_journey);
    target.mYeyLabel = res.getString(R.string.yeh_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardCompletionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the four strings stay on the activity after unbind.
    target.mBadgeContainer = null;
    target.mBackArrowView = null;
    target.mBadgeImage = null;
    target.mBadgeName = null;
    target.mCongratulationViewTV = null;
    target.mCardCompletionTypeTV = null;
    target.mShareBadgeButton = null;
    target.mYouHaveEarnedBadgeTV = null;
    target.mBadgeEarnLottieAnimationView = null;
    target.mCompletionLottieAnimationView = null;
  }
}
