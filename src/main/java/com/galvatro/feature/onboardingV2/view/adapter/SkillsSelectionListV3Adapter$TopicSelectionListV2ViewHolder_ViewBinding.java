/*
 * Fills a topic-row view holder's three view fields from the row's inflated view, and clears them
 * again on unbind. The constructor looks up each id under the source view and casts it to the
 * field's type. unbind nulls those same three fields.
 */
package com.galvatro.feature.onboardingV2.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds TopicSelectionListV2ViewHolder's views from one inflated view. Each instance binds one
 * target and can be unbound only once.
 */
public class SkillsSelectionListV3Adapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  private SkillsSelectionListV3Adapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public SkillsSelectionListV3Adapter$TopicSelectionListV2ViewHolder_ViewBinding(SkillsSelectionListV3Adapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted field name goes into that error message.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillsSelectionListV3Adapter.TopicSelectionListV2ViewHolder target = this.target;
    // target is read into a local and the field is cleared next, so a second unbind sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClContainer = null;
    target.mTvTopicName = null;
    target.mIvSelectionIcon = null;
  }
}
