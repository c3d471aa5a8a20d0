/*
 * Attaches the pathway detail fragment to its inflated layout. The constructor first lets the base
 * binding fill the shared card-detail members. It then looks up twenty-two views by id, hooks a
 * debounced click handler onto the thumbnail card, and copies colors, a dimension, drawables,
 * integers and strings from resources into fields. unbind() reverses the view part: it clears the
 * view fields and the one listener, then calls the base unbind. Resource fields keep their values
 * after unbind, and a second unbind throws.
 */
package com.galvatro.feature.pathwayDetailV2;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.galvatro.util.customviews.LockableNestedScrollView;
import com.galvatro.view.ReadMoreTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds PathwayDetailV2Fragment's views, listeners and resource values on top of the bindings made
 * by CardDetailBaseFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class PathwayDetailV2Fragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private PathwayDetailV2Fragment target;

  /**
   * Held apart from target.mPathwayImageBannerParent so that unbind can still detach the click
   * listener after that fragment field has been cleared.
   */
  private View viewCvPathwayDetailV2ThumbnailParent;

  @UiThread
  public PathwayDetailV2Fragment_ViewBinding(PathwayDetailV2Fragment target, View source) {
    // The base bindings run first, so its members are in place before this class writes its own.
    // If a base lookup throws, none of the fields below are touched.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent under source or the view has another
    // type, and the quoted text names the field in that error. Any field assigned before the throw
    // stays set.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_pathwayDetailV2, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCustomSnackBarAnimationView = Utils.findRequiredViewAsType(source, R.id.creating_post_lottie_animation_view, "field 'mCustomSnackBarAnimationView'", LottieAnimationView.class);
    // Bound as a plain View, so no type check applies to this container.
    target.mCustomSnackBarContainer = Utils.findRequiredView(source, R.id.layout_pathwayDetailV5_customSnackBar, "field 'mCustomSnackBarContainer'");
    target.mCustomSnackBarMessageTV = Utils.findRequiredViewAsType(source, R.id.creating_post_acknowledgement_message_tv, "field 'mCustomSnackBarMessageTV'", AppCompatTextView.class);
    target.mCustomSnackBarNegativeTV = Utils.findRequiredViewAsType(source, R.id.creating_post_secondary_action_btn, "field 'mCustomSnackBarNegativeTV'", AppCompatTextView.class);
    target.mCustomSnackBarPositiveTV = Utils.findRequiredViewAsType(source, R.id.creating_post_primary_action_btn, "field 'mCustomSnackBarPositiveTV'", AppCompatTextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_pathwayDetailV2, "field 'mNestedScrollView'", LockableNestedScrollView.class);
    target.mPathwayBadgeIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_pathwayDetailV2_badge, "field 'mPathwayBadgeIV'", AppCompatImageView.class);
    target.mPathwayBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_badgeName, "field 'mPathwayBadgeNameTV'", AppCompatTextView.class);
    target.mPathwayBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_thumbnail, "field 'mPathwayBannerIV'", AppCompatImageView.class);
    target.mPathwayBlurBannerIV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_thumbnailBlur, "field 'mPathwayBlurBannerIV'", AppCompatImageView.class);
    target.mPathwayContinueBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathwayDetailV2_continue, "field 'mPathwayContinueBtn'", MaterialButton.class);
    target.mPathwayDescriptionTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pathwayDetailV2_description, "field 'mPathwayDescriptionTv'", ReadMoreTextView.class);
    // The view is looked up once without a type, so the same instance both fills the field and
    // receives the click listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.cv_pathwayDetailV2_thumbnailParent, "field 'mPathwayImageBannerParent' and method 'onClickPathwayThumbnailContainer'");
    // castView applies the MaterialCardView type check that the untyped lookup above skipped.
    target.mPathwayImageBannerParent = Utils.castView(view, R.id.cv_pathwayDetailV2_thumbnailParent, "field 'mPathwayImageBannerParent'", MaterialCardView.class);
    viewCvPathwayDetailV2ThumbnailParent = view;
    // The debouncing listener ignores further clicks until its re-enable step, posted to the main
    // thread, has run. A quick double tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor parameter rather than this.target, so the handler would keep
        // calling the fragment after unbind. This is why unbind must remove the listener.
        target.onClickPathwayThumbnailContainer();
      }
    });
    target.mPathwayProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_pathwayDetailV2_sectionProgress, "field 'mPathwayProgressBar'", ProgressBar.class);
    target.mPathwayProgressPercentageTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_pathwayProgressPercentage, "field 'mPathwayProgressPercentageTV'", AppCompatTextView.class);
    target.mPathwayStartBtn = Utils.findRequiredViewAsType(source, R.id.btn_pathwayDetailV2_start, "field 'mPathwayStartBtn'", AppCompatButton.class);
    target.mPathwaySubCardCountTV = Utils.findRequiredViewAsType(source, R.id.tv_pathwayDetailV2_totalSmartCardLabel, "field 'mPathwaySubCardCountTV'", AppCompatTextView.class);
    target.mPathwaySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_pathwayDetailV2_subCard, "field 'mPathwaySubCardRecyclerView'", RecyclerView.class);
    target.mPathwayTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_pathwayDetailV2_title, "field 'mPathwayTitleTv'", ReadMoreTextView.class);
    target.mProgressLayoutContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_pathwayDetailV2_progressBarContainer, "field 'mProgressLayoutContainer'", FrameLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_pathwayDetailV2, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // Resources are read through the source view's context, so theme-dependent colors and
    // drawables resolve against that view's theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDefaultColor = ContextCompat.getColor(context, R.color.text_color_v2);
    target.mDefaultColorCode = ContextCompat.getColor(context, R.color.cardBackgroundColor);
    target.mDisableStateColor = ContextCompat.getColor(context, R.color.disable_state_grey);
    target.mThemeSecondaryColor = ContextCompat.getColor(context, R.color.themeDefaultSecondaryColor);
    // getDimensionPixelSize converts the dimension to whole pixels for the current density and
    // rounds the result.
    target.mMaterialButtonProgressRadius = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Each drawable comes from resources. Changing its state without mutate() can affect other
    // drawables loaded from the same resource.
    target.mBlueBackgroundBg = ContextCompat.getDrawable(context, R.drawable.tab_widget_unselected_shape);
    target.mCompletedStateDrawable = ContextCompat.getDrawable(context, R.drawable.mark_as_complete_border);
    target.mCornerShapeDrawable = ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border);
    target.mCustomProgressTintDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mDefaultImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_image_placeholder);
    target.mMarkAsCompleteIcon = ContextCompat.getDrawable(context, R.drawable.ic_mark_as_complete_check_mark_v2);
    // Integer values come from resource files, so they can change without any edit to this class.
    target.mInt1 = res.getInteger(R.integer.integer_1);
    target.mInt8 = res.getInteger(R.integer.integer_8);
    // Strings are read once at bind time and do not follow a later configuration change unless the
    // binding is built again.
    target.mCompletedText = res.getString(R.string.user_assign_completed);
    target.mContinueText = res.getString(R.string.continue_button_text);
    target.mMarkAsCompleteText = res.getString(R.string.mark_as_complete);
    target.mPathwayDeleteUnsuccessfulStr = res.getString(R.string.pathway_delete_unsuccessful_message);
    target.mPathwayPublishAlertMessage = res.getString(R.string.must_publish_pathway_before_complete);
    target.mPathwayPublishSuccessfully = res.getString(R.string.pathway_publish_successfully_message);
    target.mSmartCardLabel = res.getString(R.string.smartcard_label);
    target.mStartLabel = res.getString(R.string.user_assign_start);
    target.mStringPathwayCompletedCount = res.getString(R.string.pathway_completed_count_lable);
    target.mStringZeroSmartcards = res.getString(R.string.pathway_zero_smartcards);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the views can still be cleared after this.target is nulled,
    // which marks the binding as used.
    PathwayDetailV2Fragment target = this.target;
    // Guards against a double unbind. The second call throws instead of passing a null target to
    // the base class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the colors, dimension, drawables, integers and strings
    // keep their values.
    target.mCoordinatorLayout = null;
    target.mCustomSnackBarAnimationView = null;
    target.mCustomSnackBarContainer = null;
    target.mCustomSnackBarMessageTV = null;
    target.mCustomSnackBarNegativeTV = null;
    target.mCustomSnackBarPositiveTV = null;
    target.mNestedScrollView = null;
    target.mPathwayBadgeIV = null;
    target.mPathwayBadgeNameTV = null;
    target.mPathwayBannerIV = null;
    target.mPathwayBlurBannerIV = null;
    target.mPathwayContinueBtn = null;
    target.mPathwayDescriptionTv = null;
    target.mPathwayImageBannerParent = null;
    target.mPathwayProgressBar = null;
    target.mPathwayProgressPercentageTV = null;
    target.mPathwayStartBtn = null;
    target.mPathwaySubCardCountTV = null;
    target.mPathwaySubCardRecyclerView = null;
    target.mPathwayTitleTv = null;
    target.mProgressLayoutContainer = null;
    target.mSwipeRefreshLayout = null;

    // Uses the saved view because mPathwayImageBannerParent is already null. Removing the listener
    // drops the view's reference to the fragment.
    viewCvPathwayDetailV2ThumbnailParent.setOnClickListener(null);
    viewCvPathwayDetailV2ThumbnailParent = null;
    // The base bindings are released last, the reverse of the constructor's order.
    super.unbind();
  }
}
