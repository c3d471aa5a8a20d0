/*
 * Binds an IndividualOptionAdapterViewHolder's container, radio icon, four text views and compare
 * button by id from one item view. It also loads three colors, four drawables and five strings
 * from that view's context. No listener is attached. unbind() nulls only the seven view fields,
 * leaving the colors, drawables and strings in place. Construction must happen on the UI thread,
 * and a second unbind() throws.
 */
package com.galvatro.feature.subscription.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds IndividualOptionAdapterViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class CardSubscriptionBottomSheetAdapter$IndividualOptionAdapterViewHolder_ViewBinding implements Unbinder {
  private CardSubscriptionBottomSheetAdapter.IndividualOptionAdapterViewHolder target;

  @UiThread
  public CardSubscriptionBottomSheetAdapter$IndividualOptionAdapterViewHolder_ViewBinding(CardSubscriptionBottomSheetAdapter.IndividualOptionAdapterViewHolder target, View source) {
    // The target is set before any lookup so that unbind() can reach it later.
    this.target = target;

    // Each lookup throws if the item view has no view with that id, or if it is not of the given
    // class. The quoted field name appears in the message.
    target.mParentItemView = Utils.findRequiredViewAsType(source, R.id.parent_item_view, "field 'mParentItemView'", ConstraintLayout.class);
    target.mSubscriptionRadioSelection = Utils.findRequiredViewAsType(source, R.id.subscription_radioSelection, "field 'mSubscriptionRadioSelection'", AppCompatImageView.class);
    target.mTvSubscriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscription_title, "field 'mTvSubscriptionTitle'", AppCompatTextView.class);
    target.mTvSubscriptionAmount = Utils.findRequiredViewAsType(source, R.id.tv_subscription_amount, "field 'mTvSubscriptionAmount'", AppCompatTextView.class);
    target.mTvSubscriptionIncluded = Utils.findRequiredViewAsType(source, R.id.tv_subscription_included, "field 'mTvSubscriptionIncluded'", AppCompatTextView.class);
    target.mTvSubscriptionViewCourse = Utils.findRequiredViewAsType(source, R.id.tv_subscription_view_course, "field 'mTvSubscriptionViewCourse'", AppCompatTextView.class);
    // The compare button is bound as a MaterialButton; another view type at compare_plans_btn
    // fails the cast check.
    target.mComparePlansBtn = Utils.findRequiredViewAsType(source, R.id.compare_plans_btn, "field 'mComparePlansBtn'", MaterialButton.class);

    // Every value below is read once from the item view's context at bind time, and none is
    // refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBorderColor = ContextCompat.getColor(context, R.color.border_color);
    // There are two border drawables and two radio drawables, so each state has its own ready-made
    // drawable. ContextCompat.getDrawable may share constant state between loads of the same
    // resource, so changing one in place needs mutate().
    target.mSubscriptionBorderViewDrawable = ContextCompat.getDrawable(context, R.drawable.subscription_border_view_drawable);
    target.mSubscriptionSelectedBorderViewDrawable = ContextCompat.getDrawable(context, R.drawable.subscription_selected_border_view_drawable);
    target.mDrawableCorrectRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
    target.mDrawableDefaultRadioCheck = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    // getString throws Resources.NotFoundException if an id has no value for the current
    // configuration.
    target.mSubscribeLabel = res.getString(R.string.feed_constants_subscribe_button);
    target.mPerLabel = res.getString(R.string.per_label);
    target.mMostPopularLabel = res.getString(R.string.most_popular_label);
    target.mCoursesLabel = res.getString(R.string.courses_header);
    target.mViewCoursesLabel = res.getString(R.string.view_courses_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardSubscriptionBottomSheetAdapter.IndividualOptionAdapterViewHolder target = this.target;
    // The first unbind() cleared target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the colors, drawables and strings are left as they are.
    target.mParentItemView = null;
    target.mSubscriptionRadioSelection = null;
    target.mTvSubscriptionTitle = null;
    target.mTvSubscriptionAmount = null;
    target.mTvSubscriptionIncluded = null;
    target.mTvSubscriptionViewCourse = null;
    // There is no listener to detach and no superclass to call, because this class implements
    // Unbinder directly. Overrides must call this method, as @CallSuper requires.
    target.mComparePlansBtn = null;
  }
}
