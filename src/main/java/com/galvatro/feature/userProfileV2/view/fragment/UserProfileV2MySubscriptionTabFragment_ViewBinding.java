/*
 * Binds the subscription tab's list, empty-state views and coordinator layout into the fragment,
 * and copies a check-circle drawable plus the renew and cancel dialog and confirmation strings
 * from resources into it. Construction runs the LoadDataFragment_ViewBinding constructor first,
 * then this class's lookups. unbind clears this class's view fields before delegating to the
 * parent. No click listeners are set, so the fragment is the only thing this object keeps.
 */
package com.galvatro.feature.userProfileV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class UserProfileV2MySubscriptionTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private UserProfileV2MySubscriptionTabFragment target;

  /**
   * Runs on the main thread. Each findRequiredViewAsType throws IllegalStateException quoting the
   * field description when the id is missing or the view has a different type.
   */
  @UiThread
  public UserProfileV2MySubscriptionTabFragment_ViewBinding(
      UserProfileV2MySubscriptionTabFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSubscriptionRV = Utils.findRequiredViewAsType(source, R.id.rv_subscription, "field 'mSubscriptionRV'", RecyclerView.class);
    // Uses the same container and icon ids as the learning-plan binding, but typed here as
    // LinearLayout and AppCompatImageView, so this tab's layout must use those widget types.
    target.mEmptyResultContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyResultContainer'", LinearLayout.class);
    target.mEmptyResultIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyResultIcon'", AppCompatImageView.class);
    target.mEmptyViewMessageTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message_title, "field 'mEmptyViewMessageTitle'", AppCompatTextView.class);
    target.mEmptyViewMessageSubTitle = Utils.findRequiredViewAsType(source, R.id.empty_view_message_sub_title, "field 'mEmptyViewMessageSubTitle'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Read once through the root view's context, so these fields do not follow a later locale or
    // theme change.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The empty-state title and subtitle texts are loaded below; the view fields above only
    // provide the places to show them.
    target.mIcCheckCircle = ContextCompat.getDrawable(context, R.drawable.ic_check_circle);
    target.mYouHaveNoSubscriptionsYetLabel = res.getString(R.string.you_have_no_subscriptions_yet_label);
    target.mExploreOurOptionsToSubscribeAndAccessExclusiveContentLabel = res.getString(R.string.explore_our_options_to_subscribe_and_access_exclusive_content_label);
    target.mYesImSureLabel = res.getString(R.string.yes_im_sure_label);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mAreYouSureYouWantToRenewLabel = res.getString(R.string.are_you_sure_you_want_to_renew_label);
    target.mAreYouSureYouWantToRenewDescription = res.getString(R.string.are_you_sure_you_want_to_renew_description);
    target.mAreYouSureYouWantToCancelLabel = res.getString(R.string.are_you_sure_you_want_to_cancel_label);
    target.mAreYouSureYouWantToCancelDescription = res.getString(R.string.are_you_sure_you_want_to_cancel_description);
    target.mRenewalConfirmedLabel = res.getString(R.string.renewal_confirmed_label);
    target.mCancellationConfirmedLabel = res.getString(R.string.cancellation_confirmed_label);
    target.mCancellationConfirmedDescriptionLabel = res.getString(R.string.cancellation_confirmed_description_label);
    target.mRenewedConfirmedDescriptionLabel = res.getString(R.string.renewed_confirmed_description_label);
  }

  @Override
  public void unbind() {
    UserProfileV2MySubscriptionTabFragment target = this.target;
    // A second unbind throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view fields are released; the drawable and the strings stay set on the
    // fragment.
    target.mSubscriptionRV = null;
    target.mEmptyResultContainer = null;
    target.mEmptyResultIcon = null;
    target.mEmptyViewMessageTitle = null;
    target.mEmptyViewMessageSubTitle = null;
    target.mCoordinatorLayout = null;

    super.unbind();
  }
}
