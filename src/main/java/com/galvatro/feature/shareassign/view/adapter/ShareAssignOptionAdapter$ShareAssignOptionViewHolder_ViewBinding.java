/*
 * Fills the option row holder's nine views (container, image, label, select text, clear and
 * date-picker icons, recent-date container, its RecyclerView and the selected-date text) from one
 * item view, and loads two colours, two pixel sizes, two drawables and seven strings onto it. A
 * missing or wrongly typed id makes the constructor throw. unbind() nulls the nine view fields
 * only; the resource values stay on the holder.
 */
package com.galvatro.feature.shareassign.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ShareAssignOptionViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding implements Unbinder {
  private ShareAssignOptionAdapter.ShareAssignOptionViewHolder target;

  @UiThread
  public ShareAssignOptionAdapter$ShareAssignOptionViewHolder_ViewBinding(ShareAssignOptionAdapter.ShareAssignOptionViewHolder target, View source) {
    this.target = target;

    target.mClSelectContainer = Utils.findRequiredViewAsType(source, R.id.cl_select_container, "field 'mClSelectContainer'", ConstraintLayout.class);
    target.mIvOptionImage = Utils.findRequiredViewAsType(source, R.id.iv_option_image, "field 'mIvOptionImage'", AppCompatImageView.class);
    target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.tv_option_label, "field 'mTvOptionLabel'", AppCompatTextView.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", AppCompatTextView.class);
    target.mIvClearSelection = Utils.findRequiredViewAsType(source, R.id.iv_clear_selection, "field 'mIvClearSelection'", AppCompatImageView.class);
    target.mIvDatePicker = Utils.findRequiredViewAsType(source, R.id.iv_date_picker, "field 'mIvDatePicker'", AppCompatImageView.class);
    target.mRlRecentDateContainer = Utils.findRequiredViewAsType(source, R.id.rl_recent_date_container, "field 'mRlRecentDateContainer'", RelativeLayout.class);
    // The nested RecyclerView is only looked up here; its layout manager and adapter are left to
    // the holder.
    target.mRvRecentDateList = Utils.findRequiredViewAsType(source, R.id.rv_recent_date_list, "field 'mRvRecentDateList'", RecyclerView.class);
    target.mTvSelectedDateWrapper = Utils.findRequiredViewAsType(source, R.id.tv_selected_date_wrapper, "field 'mTvSelectedDateWrapper'", AppCompatTextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSelectTextDefaultColor = ContextCompat.getColor(context, R.color.text_secondary_v2);
    target.mClearImageBackgroundColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimensionPixelSize rounds to the nearest whole pixel and returns at least 1 for a
    // non-zero size: if this resource is 1dp, a density of 2.625 gives 2.625 + 0.5 = 3.125, so 3
    // px, and 0.75 gives 1.25, so 1 px.
    target.mStrokeWidth = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mSelectedDatePadding = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // The recent-date holder loads the same drawable resource; the two get separate Drawable
    // objects that share constant state.
    target.mSelectedBackground = ContextCompat.getDrawable(context, R.drawable.selected_date_background);
    target.mCloseItemDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_close);
    // Strings resolve through the item view's resources, so they follow the current locale.
    target.mIndividualsLabel = res.getString(R.string.individuals_label);
    target.mDirectReportsLabel = res.getString(R.string.direct_reports_label);
    target.mGroupsLabel = res.getString(R.string.groups_label);
    target.mChannelLabel = res.getString(R.string.home_actionbar_title_channel);
    target.mDueDateLabel = res.getString(R.string.due_date_text);
    target.mSelectText = res.getString(R.string.select_text);
    target.mTotalSelectedText = res.getString(R.string.total_selected_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignOptionAdapter.ShareAssignOptionViewHolder target = this.target;
    // Nulling target first means a second unbind() fails fast instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClSelectContainer = null;
    target.mIvOptionImage = null;
    target.mTvOptionLabel = null;
    target.mTvSelect = null;
    target.mIvClearSelection = null;
    target.mIvDatePicker = null;
    target.mRlRecentDateContainer = null;
    target.mRvRecentDateList = null;
    target.mTvSelectedDateWrapper = null;
  }
}
