/*
 * Wires one topic row's holder to its inflated row view. The constructor looks up three required
 * child views by id and loads two drawables from the row's context. unbind() later clears the view
 * references and may run only once.
 */
package com.galvatro.feature.onboardingV2.view.adapter;

import android.content.Context;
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

/**
 * Binds TopicSelectionListV2ViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public TopicsSelectionListV2Adapter$TopicSelectionListV2ViewHolder_ViewBinding(TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from source or the
    // view has another type, so a layout change fails at bind time rather than at first use.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);

    // The drawables come from the row's own context, so they follow the theme the row was inflated
    // with.
    Context context = source.getContext();
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_onboarding_v2_search_list_add);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsSelectionListV2Adapter.TopicSelectionListV2ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target marks this binding as spent. Only the three views are released; the two
    // drawables stay on the holder.
    this.target = null;

    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}
