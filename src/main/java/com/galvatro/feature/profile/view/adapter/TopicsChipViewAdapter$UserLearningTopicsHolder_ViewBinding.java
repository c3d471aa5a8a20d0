/*
 * Connects a UserLearningTopicsHolder, nested in TopicsChipViewAdapter, to its row, filling its
 * single text field by id. unbind carries @CallSuper, so a subclass that overrides it must still
 * call this version to clear the field.
 */
package com.galvatro.feature.profile.view.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds UserLearningTopicsHolder's views from one inflated view. Each instance binds one target and
 * can be unbound only once.
 */
public class TopicsChipViewAdapter$UserLearningTopicsHolder_ViewBinding implements Unbinder {
  private TopicsChipViewAdapter.UserLearningTopicsHolder target;

  @UiThread
  public TopicsChipViewAdapter$UserLearningTopicsHolder_ViewBinding(TopicsChipViewAdapter.UserLearningTopicsHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException if the row has no view with this id or it is not an
    // AppCompatTextView.
    target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_learningGoal_name, "field 'mLearningTopic'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsChipViewAdapter.UserLearningTopicsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's text field is null, so using it before binding again fails.
    target.mLearningTopic = null;
  }
}
