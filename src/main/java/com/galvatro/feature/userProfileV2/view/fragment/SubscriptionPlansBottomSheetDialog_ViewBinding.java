/*
 * Wires the subscription plans bottom sheet to its layout by looking up eleven required views and
 * loading sizes, drawables and strings from resources into the dialog's fields. The constructor
 * does all the work in one pass, and unbind() clears only the view fields, once. Every view lookup
 * is required, so the dialog's layout must contain every id referenced here or binding stops with
 * an exception at the first one missing.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.RichEditor;
import com.google.android.material.button.MaterialButton;

public final class SubscriptionPlansBottomSheetDialog_ViewBinding implements Unbinder {
  private SubscriptionPlansBottomSheetDialog target;

  @UiThread
  public SubscriptionPlansBottomSheetDialog_ViewBinding(
      SubscriptionPlansBottomSheetDialog target, View source) {
    this.target = target;

    // Each lookup checks both presence and type; the quoted field name appears only in the error
    // when the check fails.
    target.mLayoutBottomSheetSelectedItemUi = Utils.findRequiredViewAsType(source, R.id.layout_bottom_sheet_selected_item_ui, "field 'mLayoutBottomSheetSelectedItemUi'", ConstraintLayout.class);
    target.mLayoutBottomSheetSelectedInnerItemUi = Utils.findRequiredViewAsType(source, R.id.layout_bottom_sheet_selected_inner_item_ui, "field 'mLayoutBottomSheetSelectedInnerItemUi'", ConstraintLayout.class);
    target.mTvSubscriptionMostPopular = Utils.findRequiredViewAsType(source, R.id.tv_subscription_most_popular, "field 'mTvSubscriptionMostPopular'", AppCompatTextView.class);
    target.mTvSubscriptionTitle = Utils.findRequiredViewAsType(source, R.id.tv_subscription_title, "field 'mTvSubscriptionTitle'", AppCompatTextView.class);
    // The description is bound as a RichEditor, so the layout must declare that exact widget type
    // for this id.
    target.mTvSubscriptionDescription = Utils.findRequiredViewAsType(source, R.id.tv_subscription_description, "field 'mTvSubscriptionDescription'", RichEditor.class);
    target.mBundleHighLightsRecyclerView = Utils.findRequiredViewAsType(source, R.id.bundle_high_lights_recycler_view, "field 'mBundleHighLightsRecyclerView'", RecyclerView.class);
    target.mTvSubscriptionViewCourse = Utils.findRequiredViewAsType(source, R.id.tv_subscription_view_course, "field 'mTvSubscriptionViewCourse'", AppCompatTextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", AppCompatImageView.class);
    target.mIvBookmark = Utils.findRequiredViewAsType(source, R.id.iv_bookmark, "field 'mIvBookmark'", AppCompatImageView.class);
    target.mContinueBtn = Utils.findRequiredViewAsType(source, R.id.continue_btn, "field 'mContinueBtn'", MaterialButton.class);
    target.mSubscriptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.subscription_recycler_view, "field 'mSubscriptionRecyclerView'", RecyclerView.class);
    // The context is taken from the root view, so resources follow the theme and configuration of
    // the view being bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels at bind time, so these values
    // are fixed for the lifetime of this binding.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_450dp);
    target.mDimen14Sp = res.getDimensionPixelSize(R.dimen.dimen_14sp);
    target.mDimen1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    // ContextCompat.getDrawable is used so drawable loading, including themed attributes, behaves
    // the same across API levels.
    target.mSubscriptionSelectedBorderViewDrawable = ContextCompat.getDrawable(context, R.drawable.subscription_selected_border_view_drawable);
    target.mIcBookmarkV3 = ContextCompat.getDrawable(context, R.drawable.ic_bookmark_v3);
    target.mMostPopularLabel = res.getString(R.string.most_popular_label);
    target.mViewCoursesLabel = res.getString(R.string.view_courses_label);
    target.mContinueButtonText = res.getString(R.string.switch_to_this_plan);
    target.mCurrentPlanLabel = res.getString(R.string.current_plan_label);
    target.mSubscribedButtonText = res.getString(R.string.feed_constants_subscribed_button);
    // This string is loaded like the other labels and stored unchanged, with no formatting applied
    // here.
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  @Override
  public void unbind() {
    SubscriptionPlansBottomSheetDialog target = this.target;
    // Clearing target first makes the binder single-use; a repeated unbind() throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are nulled; the dimensions, drawables and strings stay on the dialog
    // after unbinding.
    target.mLayoutBottomSheetSelectedItemUi = null;
    target.mLayoutBottomSheetSelectedInnerItemUi = null;
    target.mTvSubscriptionMostPopular = null;
    target.mTvSubscriptionTitle = null;
    target.mTvSubscriptionDescription = null;
    target.mBundleHighLightsRecyclerView = null;
    target.mTvSubscriptionViewCourse = null;
    target.mIvClose = null;
    target.mIvBookmark = null;
    target.mContinueBtn = null;
    target.mSubscriptionRecyclerView = null;
  }
}
