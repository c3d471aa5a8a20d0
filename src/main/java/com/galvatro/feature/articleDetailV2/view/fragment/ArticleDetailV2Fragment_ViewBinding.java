/*
 * Connects ArticleDetailV2Fragment's fields to the views and resources of an inflated layout. The
 * constructor first lets the CardDetailBaseFragment binding bind its own fields. It then looks up
 * fifteen views by id inside source and reads colors, a dimension, drawables and strings from the
 * source view's context. unbind releases only the view fields, clears its own target reference and
 * then delegates to the base unbind, so each binding instance can be unbound once.
 */
package com.galvatro.feature.articleDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.RichEditor;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ArticleDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Holds the fragment while bindings are live; unbind sets it to null, and that null value is
   * what makes a second unbind call fail.
   */
  private ArticleDetailV2Fragment target;

  /**
   * Must run on the UI thread. Calling super first binds the base class fields before this
   * subclass's own fields.
   */
  @UiThread
  public ArticleDetailV2Fragment_ViewBinding(ArticleDetailV2Fragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup searches source for the id and casts the result to the given class. A missing
    // view or a wrong type throws IllegalStateException with the quoted field description in the
    // message, so a layout lacking any of these ids fails at bind time instead of leaving null
    // fields.
    target.mArticleViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_articleDetailV2_viewContainer, "field 'mArticleViewContainer'", MaterialCardView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_articleDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_articleDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvArticleTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_articleDetailV2_title, "field 'mTvArticleTitle'", AppCompatTextView.class);
    target.mIvArticleImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_articleDetailV2_articleImage, "field 'mIvArticleImage'", AppCompatImageView.class);
    target.mIvArticleBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_articleDetailV2_articleBlurImage, "field 'mIvArticleBlurImage'", AppCompatImageView.class);
    target.mTvLinkTitle = Utils.findRequiredViewAsType(source, R.id.materialCardView_articleDetailV2_linkTitleTextView, "field 'mTvLinkTitle'", ReadMoreTextView.class);
    target.mTvLinkDescription = Utils.findRequiredViewAsType(source, R.id.materialCardView_articleDetailV2_linkDescriptionTextView, "field 'mTvLinkDescription'", RichEditor.class);
    target.mTvLinkUrl = Utils.findRequiredViewAsType(source, R.id.materialCardView_articleDetailV2_linkUrlTextView, "field 'mTvLinkUrl'", AppCompatTextView.class);
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    target.mLayoutCardSubscriptionPurchaseButtonsUi = Utils.findRequiredViewAsType(source, R.id.layout_card_subscription_purchase_buttons_ui, "field 'mLayoutCardSubscriptionPurchaseButtonsUi'", ConstraintLayout.class);
    target.mAccessNowBtn = Utils.findRequiredViewAsType(source, R.id.access_now_btn, "field 'mAccessNowBtn'", MaterialButton.class);
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mIvTick'", AppCompatImageView.class);
    target.mTvIncludedInSubscription = Utils.findRequiredViewAsType(source, R.id.tv_included_in_subscription, "field 'mTvIncludedInSubscription'", AppCompatTextView.class);
    target.mSecuredLabelTv = Utils.findRequiredViewAsType(source, R.id.secured_label_tv, "field 'mSecuredLabelTv'", AppCompatTextView.class);

    // Resource values are read once here and kept on the fragment; unbind clears only the view
    // references and leaves these values in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color against the context's theme where the platform
    // supports it, so themed color resources follow the source view's context.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mColorTextSecondary = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mColorTextPrimary = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize rounds to the nearest whole pixel and returns at least 1 for a
    // positive nonzero value; for example, a 16sp value at a scaled density of 2.0 gives 32.
    target.mDimen16Sp = res.getDimensionPixelSize(R.dimen.dimen_16sp);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mIcCheckCircle = ContextCompat.getDrawable(context, R.drawable.ic_check_circle);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
    target.mContentNotOptimizedMessage = res.getString(R.string.jci_sum_total_content_not_optimized);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mAlertTitleForSumTotal = res.getString(R.string.alert);
    target.mOkay = res.getString(R.string.okay);
    target.mBuyNowLabel = res.getString(R.string.buy_now_label);
    target.mBeginCourseLabel = res.getString(R.string.begin_course_label);
    target.mSecuredEnvironmentWhereYouCanCompleteYourTransactionLabel = res.getString(R.string.secured_environment_where_you_can_complete_your_transaction_label);
    target.mSecuredEnvironmentWhereYouCanConsumeYourCourseLabel = res.getString(R.string.secured_environment_where_you_can_consume_your_course_label);
    target.mHTMLDefaultFontSize = res.getString(R.string.html_default_font_style);
  }

  /**
   * Clears target before nulling any fields, so a repeated call hits the null check and throws.
   * The base class unbind runs last, after this class's view fields have been released.
   */
  @Override
  public void unbind() {
    ArticleDetailV2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArticleViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mTvArticleTitle = null;
    target.mIvArticleImage = null;
    target.mIvArticleBlurImage = null;
    target.mTvLinkTitle = null;
    target.mTvLinkDescription = null;
    target.mTvLinkUrl = null;
    target.mUserInfoToolbarInfoParent = null;
    target.mLayoutCardSubscriptionPurchaseButtonsUi = null;
    target.mAccessNowBtn = null;
    target.mIvTick = null;
    target.mTvIncludedInSubscription = null;
    target.mSecuredLabelTv = null;

    super.unbind();
  }
}
