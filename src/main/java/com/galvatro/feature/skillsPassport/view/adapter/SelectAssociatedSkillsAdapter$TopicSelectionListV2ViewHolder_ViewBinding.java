/*
 * ButterKnife binding for one topic row in the associated-skills selection list. It finds the row
 * container, the selection icon and the topic name. It loads four drawables from the row's
 * context: a selected and unselected radio, and a checked and unchecked checkbox. unbind runs
 * once, nulling the three views. The drawables stay on the holder.
 */
package com.galvatro.feature.skillsPassport.view.adapter;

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
public class SelectAssociatedSkillsAdapter$TopicSelectionListV2ViewHolder_ViewBinding implements Unbinder {
  private SelectAssociatedSkillsAdapter.TopicSelectionListV2ViewHolder target;

  @UiThread
  public SelectAssociatedSkillsAdapter$TopicSelectionListV2ViewHolder_ViewBinding(SelectAssociatedSkillsAdapter.TopicSelectionListV2ViewHolder target, View source) {
    this.target = target;

    // The container is a ConstraintLayout. findRequiredViewAsType fails if the id points at
    // another type or is missing from the row.
    target.mClContainer = Utils.findRequiredViewAsType(source, R.id.cl_topicSelectionList_topicContainer, "field 'mClContainer'", ConstraintLayout.class);
    target.mIvSelectionIcon = Utils.findRequiredViewAsType(source, R.id.iv_topicSelectionList_selectIcon, "field 'mIvSelectionIcon'", AppCompatImageView.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topicSelectionList_topicName, "field 'mTvTopicName'", AppCompatTextView.class);

    Context context = source.getContext();
    // ContextCompat.getDrawable loads each drawable with the context's theme. Two of them are
    // radio states and two are checkbox states, loaded for every bound row.
    target.mRadioSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_correct_check);
    target.mRadioUnselectedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_radio_default_check);
    target.mAddedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_selected);
    target.mAddDrawable = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_unselected);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectAssociatedSkillsAdapter.TopicSelectionListV2ViewHolder target = this.target;
    // Guard against a second unbind, which would otherwise have no target to clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three views are cleared. The four drawable fields keep their values after unbind.
    target.mClContainer = null;
    target.mIvSelectionIcon = null;
    target.mTvTopicName = null;
  }
}
