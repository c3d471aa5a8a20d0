/*
 * Looks up the learning-topic text view in the inflated row and stores it on the holder. unbind()
 * later clears that field and marks the binding as used.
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
public class UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding implements Unbinder {
  private UserLearningTopicsAdapter.UserLearningTopicsHolder target;

  @UiThread
  public UserLearningTopicsAdapter$UserLearningTopicsHolder_ViewBinding(UserLearningTopicsAdapter.UserLearningTopicsHolder target, View source) {
    // Kept so unbind() can clear the same holder; a null value afterwards means the binding is
    // spent.
    this.target = target;

    // Butterknife throws if R.id.learning_topic is absent or is not an AppCompatTextView, and the
    // quoted text names the field in that error.
    target.mLearningTopic = Utils.findRequiredViewAsType(source, R.id.learning_topic, "field 'mLearningTopic'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLearningTopicsAdapter.UserLearningTopicsHolder target = this.target;
    // A second unbind() lands here because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLearningTopic = null;
  }
}
