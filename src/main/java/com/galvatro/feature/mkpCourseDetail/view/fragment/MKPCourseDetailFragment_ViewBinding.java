/*
 * Wires the course detail fragment's views, click handlers and resource values into its fields
 * with ButterKnife, on top of the bindings CardDetailBaseFragment_ViewBinding sets up. The
 * constructor runs the base binding first, then looks up each view by id under the given source
 * view. It attaches debounced listeners to the filter and sort controls and reads a color and
 * several strings from the source view's context. unbind reverses this: it clears the fragment's
 * view fields and the two listeners, then lets the base class clear its own bindings. A binding
 * can be unbound only once.
 */
package com.galvatro.feature.mkpCourseDetail.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.card.view.fragment.CardDetailBaseFragment_ViewBinding;
import com.google.android.material.card.MaterialCardView;

public final class MKPCourseDetailFragment_ViewBinding extends CardDetailBaseFragment_ViewBinding {
  /**
   * The fragment being bound; unbind sets it to null, and that is how a second unbind is detected.
   */
  private MKPCourseDetailFragment target;

  /**
   * Kept only so unbind can detach the filter click listener; the fragment's field for the same
   * view is cleared separately.
   */
  private View filterView;

  private View sortView;

  @UiThread
  public MKPCourseDetailFragment_ViewBinding(final MKPCourseDetailFragment target, View source) {
    // The base binding runs first, so the fields it fills are already set before this class binds
    // its own views.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field from the description
    // string, if the id is absent under source or the view is not of the requested class. Binding
    // therefore fails at once when the layout and the fragment's fields disagree.
    target.mCourseViewContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_viewContainer, "field 'mCourseViewContainer'", MaterialCardView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_mkpCourseDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_mkpCourseDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mTvCourseTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_mkpCourseDetail_title, "field 'mTvCourseTitle'", AppCompatTextView.class);
    target.mIvArticleImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_mkpCourseDetail_articleImage, "field 'mIvArticleImage'", AppCompatImageView.class);
    target.mIvArticleBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_mkpCourseDetail_articleBlurImage, "field 'mIvArticleBlurImage'", AppCompatImageView.class);
    target.mTvLinkTitle = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_linkTitleTextView, "field 'mTvLinkTitle'", AppCompatTextView.class);
    target.mTvLinkDescription = Utils.findRequiredViewAsType(source, R.id.materialCardView_mkpCourseDetail_linkDescriptionTextView, "field 'mTvLinkDescription'", AppCompatTextView.class);
    target.mTvScheduleCourseEventsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_scheduleCourseEventsTitle, "field 'mTvScheduleCourseEventsTitle'", AppCompatTextView.class);
    target.mPbScheduleCourseLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_scheduleCourseLoader, "field 'mPbScheduleCourseLoader'", ProgressBar.class);
    target.mRvScheduleCourseEvents = Utils.findRequiredViewAsType(source, R.id.rv_mkpCourseDetail_scheduleCourseEvents, "field 'mRvScheduleCourseEvents'", RecyclerView.class);
    // The filter view is fetched untyped first so the same instance can be cast into the field and
    // also receive the click listener. The description names both uses, so a missing view is
    // reported against either.
    view = Utils.findRequiredView(source, R.id.iv_mkpCourseDetail_filter, "field 'mIvCourseFilter' and method 'onScheduleEventFilterOptionClick'");
    // The view is cast to AppCompatTextView, so the layout must declare it as that class or a
    // subclass, otherwise castView throws IllegalStateException.
    target.mIvCourseFilter = Utils.castView(view, R.id.iv_mkpCourseDetail_filter, "field 'mIvCourseFilter'", AppCompatTextView.class);
    filterView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled on the main thread, so a quick double tap does not call
    // onScheduleEventFilterOptionClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScheduleEventFilterOptionClick();
      }
    });
    target.mIvCourseFilterApplied = Utils.findRequiredViewAsType(source, R.id.iv_mkpCourseDetail_filterApplied, "field 'mIvCourseFilterApplied'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_mkpCourseDetail_sort, "field 'mIvCourseFilterSort' and method 'onEventSortOptionClick'");
    target.mIvCourseFilterSort = Utils.castView(view, R.id.iv_mkpCourseDetail_sort, "field 'mIvCourseFilterSort'", AppCompatTextView.class);
    sortView = view;
    // Same debounced pattern as the filter control, routed to onEventSortOptionClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEventSortOptionClick();
      }
    });
    target.mIvCourseFilterSortApplied = Utils.findRequiredViewAsType(source, R.id.iv_mkpCourseDetail_sortApplied, "field 'mIvCourseFilterSortApplied'", AppCompatImageView.class);
    target.mTvEnrolledCourseEventsTitle = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_enrolledCourseEventsTitle, "field 'mTvEnrolledCourseEventsTitle'", AppCompatTextView.class);
    target.mPbEnrolledCourseLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_enrolledCourseLoader, "field 'mPbEnrolledCourseLoader'", ProgressBar.class);
    target.mRvEnrolledCourseEvents = Utils.findRequiredViewAsType(source, R.id.rv_mkpCourseDetail_enrolledCourseEvents, "field 'mRvEnrolledCourseEvents'", RecyclerView.class);
    target.mMCVNoCourseEventsContainer = Utils.findRequiredViewAsType(source, R.id.mcv_mkpCourseDetail_noCourseEventsContainer, "field 'mMCVNoCourseEventsContainer'", MaterialCardView.class);
    target.mTvNoCourseEventText = Utils.findRequiredViewAsType(source, R.id.tv_mkpCourseDetail_noCourseEventText, "field 'mTvNoCourseEventText'", AppCompatTextView.class);
    target.mClOverlayContainer = Utils.findRequiredViewAsType(source, R.id.cl_mkpCourseDetail_overlyContainer, "field 'mClOverlayContainer'", ConstraintLayout.class);
    target.mPbOverlayLoader = Utils.findRequiredViewAsType(source, R.id.pb_mkpCourseDetail_overlayLoader, "field 'mPbOverlayLoader'", ProgressBar.class);
    // Looked up under source like the rest, so a view with this id must be inside the fragment's
    // hierarchy for binding to succeed.
    target.mUserInfoToolbarInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_consumptionToolbarV2_userInfoParent, "field 'mUserInfoToolbarInfoParent'", LinearLayout.class);
    // The color and strings are resolved once here from the source view's context and stored as
    // plain values; the fragment reads these copies rather than querying resources later.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mThemeDefaultIconColor = ContextCompat.getColor(context, R.color.themeDefaultIconColor);
    target.mCardPaymentTitle = res.getString(R.string.card_payment_dialog_title);
    target.mCardPaymentMessage = res.getString(R.string.card_payment_dialog_message);
    target.mDismissLabel = res.getString(R.string.dismiss);
    target.mNoCourseEventMessage = res.getString(R.string.no_course_events_message);
    target.mNoCourseEventMatchedMessage = res.getString(R.string.no_course_events_matched_with_filter_message);
    target.mOK = res.getString(R.string.ok);
    target.mSuccessLabel = res.getString(R.string.success_label);
    target.mFailureLabel = res.getString(R.string.failure_label);
    target.mBranchIoLinkDomain = res.getString(R.string.branch_io_link_domain);
  }

  @Override
  public void unbind() {
    MKPCourseDetailFragment target = this.target;
    // A second unbind fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so this binding no longer holds the fragment even if a later
    // step throws.
    this.target = null;

    target.mCourseViewContainer = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinatorLayout = null;
    target.mTvCourseTitle = null;
    target.mIvArticleImage = null;
    target.mIvArticleBlurImage = null;
    target.mTvLinkTitle = null;
    target.mTvLinkDescription = null;
    target.mTvScheduleCourseEventsTitle = null;
    target.mPbScheduleCourseLoader = null;
    target.mRvScheduleCourseEvents = null;
    target.mIvCourseFilter = null;
    target.mIvCourseFilterApplied = null;
    target.mIvCourseFilterSort = null;
    target.mIvCourseFilterSortApplied = null;
    target.mTvEnrolledCourseEventsTitle = null;
    target.mPbEnrolledCourseLoader = null;
    target.mRvEnrolledCourseEvents = null;
    target.mMCVNoCourseEventsContainer = null;
    target.mTvNoCourseEventText = null;
    target.mClOverlayContainer = null;
    target.mPbOverlayLoader = null;
    target.mUserInfoToolbarInfoParent = null;

    // Detaching the listeners releases the anonymous classes that capture the fragment, so these
    // views no longer keep it reachable after unbinding.
    filterView.setOnClickListener(null);
    filterView = null;
    sortView.setOnClickListener(null);
    sortView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
