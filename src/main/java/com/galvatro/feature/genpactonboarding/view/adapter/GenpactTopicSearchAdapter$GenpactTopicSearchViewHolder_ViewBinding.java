/*
 * Finds four required views of a topic search row and a grey color value, and assigns them to a
 * view holder's fields. The constructor does the binding once, and unbind ends it by clearing the
 * view fields.
 */
package com.galvatro.feature.genpactonboarding.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds GenpactTopicSearchViewHolder's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding implements Unbinder {
  private GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target;

  @UiThread
  public GenpactTopicSearchAdapter$GenpactTopicSearchViewHolder_ViewBinding(GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view found is not the named
    // class, so the row layout must contain all four views.
    target.mClSuggestionContainer = Utils.findRequiredViewAsType(source, R.id.cl_suggestion_container, "field 'mClSuggestionContainer'", ConstraintLayout.class);
    target.mCbTopicSelection = Utils.findRequiredViewAsType(source, R.id.cb_topic_selection, "field 'mCbTopicSelection'", AppCompatCheckBox.class);
    target.mTvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'mTvTopicName'", AppCompatTextView.class);
    target.mIvAddCustomTopic = Utils.findRequiredViewAsType(source, R.id.iv_add_custom_topic, "field 'mIvAddCustomTopic'", AppCompatImageView.class);

    Context context = source.getContext();
    // The color is resolved once, here, against this context, and unbind does not reset it.
    target.mDisableColor = ContextCompat.getColor(context, R.color.grey);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenpactTopicSearchAdapter.GenpactTopicSearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call fails fast instead
    // of clearing the holder twice.
    this.target = null;

    target.mClSuggestionContainer = null;
    target.mCbTopicSelection = null;
    target.mTvTopicName = null;
    target.mIvAddCustomTopic = null;
  }
}
