/*
 * Fills AdditionalInfoViewHolder's icon and text views, and its check-mark drawable, from one
 * inflated view. unbind later clears the two views.
 */
package com.galvatro.feature.createLiveEventCard.view.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AdditionalInfoViewHolder's views and resource values from one inflated view. Each instance
 * binds one target and can be unbound only once.
 */
public class ConferencingToolAdapter$AdditionalInfoViewHolder_ViewBinding implements Unbinder {
  private ConferencingToolAdapter.AdditionalInfoViewHolder target;

  @UiThread
  public ConferencingToolAdapter$AdditionalInfoViewHolder_ViewBinding(ConferencingToolAdapter.AdditionalInfoViewHolder target, View source) {
    this.target = target;

    // The description string names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.spinner_icon, "field 'iconView'", AppCompatImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.spinner_text, "field 'textView'", AppCompatTextView.class);

    Context context = source.getContext();
    // The drawable is read from the source view's context once, at bind time.
    target.mDrawableCheckMark = ContextCompat.getDrawable(context, R.drawable.checkbox_checked);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConferencingToolAdapter.AdditionalInfoViewHolder target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views are cleared here. mDrawableCheckMark keeps its value after unbind.
    target.iconView = null;
    target.textView = null;
  }
}
