/*
 * Binds ELearningFragment's swipe-refresh layout, filter cards and labels, empty-state views and
 * course list. It also connects the two filter cards to the fragment's click methods and resolves
 * a drawable and five strings. The base class binds first, and unbind reverses that order. The two
 * clickable views are kept in fields so their listeners can be removed later.
 */
package com.galvatro.feature.learning.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ELearningFragment's views, listeners and resource values on top of the bindings made by
 * LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class assigns it
 * directly.
 */
public class ELearningFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment only while bound; a null value marks the binding as cleared.
   */
  private ELearningFragment target;

  /**
   * Kept only so unbind can remove the click listener from this card.
   */
  private View viewCardViewELeaningViewAllCourseTypeFilter;

  private View viewCardViewELeaningViewAllStatusFilter;

  @UiThread
  public ELearningFragment_ViewBinding(ELearningFragment target, View source) {
    // Runs first so the base class's members exist before this class's are added.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the layout lacks the id or the view has
    // another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_eLearningViewAll, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mFilterContainerCardView = Utils.findRequiredViewAsType(source, R.id.cardView_eLeaningViewAll_filterContainer, "field 'mFilterContainerCardView'", CardView.class);
    target.mCourseTypeFilterLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_eLeaningViewAll_courseTypeFilterLabel, "field 'mCourseTypeFilterLabelTV'", AppCompatTextView.class);
    target.mTvStatusFilterLabelTV = Utils.findRequiredViewAsType(source, R.id.tv_eLeaningViewAll_statusFilterLabel, "field 'mTvStatusFilterLabelTV'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_viewAll_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viewAll_emptyTitle, "field 'mEmptyViewTitle'", AppCompatTextView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_viewAll_emptyDescription, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mLearningItemsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_eLeaningViewAll_filterItems, "field 'mLearningItemsRecyclerView'", RecyclerView.class);
    // Looked up untyped because the card is needed only to attach a click handler.
    view = Utils.findRequiredView(source, R.id.cardView_eLeaningViewAll_courseTypeFilter, "method 'clickOnCourseTypeFilter'");
    viewCardViewELeaningViewAllCourseTypeFilter = view;
    // A debouncing listener drops further clicks on any debounced view until its re-enable
    // callback runs on the main thread, so a double tap opens one sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment directly, so the listener has to be removed in unbind to drop this
        // reference.
        target.clickOnCourseTypeFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.cardView_eLeaningViewAll_statusFilter, "method 'clickOnStatusTypeFilter'");
    viewCardViewELeaningViewAllStatusFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnStatusTypeFilter();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are resolved once, at bind time, using the context of the view passed in.
    target.mButtonColorBg = ContextCompat.getDrawable(context, R.drawable.sign_in_btn_style);
    target.mCourseTypeLabel = res.getString(R.string.course_type);
    target.mStatusLabel = res.getString(R.string.status);
    target.mNoTodaysLearningTitle = res.getString(R.string.no_smartbites_message);
    target.mNoTodaysLearningMessage = res.getString(R.string.today_empty_learning_message);
    target.mSomethingWentWrongMsg = res.getString(R.string.some_thing_wrong_message);
  }

  @Override
  public void unbind() {
    ELearningFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mFilterContainerCardView = null;
    target.mCourseTypeFilterLabelTV = null;
    target.mTvStatusFilterLabelTV = null;
    target.mEmptyViewContainer = null;
    target.mEmptyViewTitle = null;
    target.mEmptyViewMessage = null;
    target.mLearningItemsRecyclerView = null;

    // Listeners are removed before the fields are cleared, because the field is the only way back
    // to the card.
    viewCardViewELeaningViewAllCourseTypeFilter.setOnClickListener(null);
    viewCardViewELeaningViewAllCourseTypeFilter = null;
    viewCardViewELeaningViewAllStatusFilter.setOnClickListener(null);
    viewCardViewELeaningViewAllStatusFilter = null;
    // Runs last, reversing the order used in the constructor.
    super.unbind();
  }
}
