/*
 * Looks up the fragment's history list, empty-state container, message text and icon in the
 * inflated layout. It then reads one colour, one drawable and four strings from resources into
 * fragment fields. The constructor runs the parent's bindings first, and unbind() clears this
 * class's view fields before letting the parent clear its own. Resource values are left on the
 * fragment after unbinding.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ManagerDashBoardLearningHistoryFragment's views and resource values on top of the bindings
 * made by LoadDataFragment_ViewBinding. Every bound member must be non-private, since this class
 * assigns it directly.
 */
public class ManagerDashBoardLearningHistoryFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind(); that null is what marks the bindings as cleared.
   */
  private ManagerDashBoardLearningHistoryFragment target;

  @UiThread
  public ManagerDashBoardLearningHistoryFragment_ViewBinding(ManagerDashBoardLearningHistoryFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // quoted field name appears in that error.
    target.mLearningHistoryListRv = Utils.findRequiredViewAsType(source, R.id.rv_manager_dashboard_learningHistory, "field 'mLearningHistoryListRv'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyTextView'", AppCompatTextView.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDarkGrayColor = ContextCompat.getColor(context, R.color.dark_grayish_blue);
    target.mEmptyIcon = ContextCompat.getDrawable(context, R.drawable.manager_dashboard_empty_icon);
    target.mEmptyMessage = res.getString(R.string.manager_dashboard_empty_message);
    target.mFontSansSerif = res.getString(R.string.font_sans_serif);
    target.mNotAssignedString = res.getString(R.string.not_assigned_label);
    target.mAllLabel = res.getString(R.string.all_label);
  }

  @Override
  public void unbind() {
    ManagerDashBoardLearningHistoryFragment target = this.target;
    // A second unbind() throws here rather than clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four views are nulled; mDarkGrayColor, mEmptyIcon and the strings keep their
    // values.
    target.mLearningHistoryListRv = null;
    target.mEmptyViewContainer = null;
    target.mEmptyTextView = null;
    target.mEmptyImage = null;
    super.unbind();
  }
}
