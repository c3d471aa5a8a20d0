/*
 * Looks up a frame layout and an image view on the holder's item view in the constructor, and
 * nulls both in unbind.
 */
package com.galvatro.feature.detailedCard.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds VoterViewAdapterViewHolder's views from one inflated view. Each instance binds one target
 * and can be unbound only once.
 */
public class VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding implements Unbinder {
  private VoterViewAdapter.VoterViewAdapterViewHolder target;

  @UiThread
  public VoterViewAdapter$VoterViewAdapterViewHolder_ViewBinding(VoterViewAdapter.VoterViewAdapterViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field in the
    // message.
    target.voterImageViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.voter_view_image_framelayout, "field 'voterImageViewFrameLayout'", FrameLayout.class);
    target.voterImageView = Utils.findRequiredViewAsType(source, R.id.voter_view_image, "field 'voterImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoterViewAdapter.VoterViewAdapterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so calling unbind again throws instead of clearing
    // twice.
    this.target = null;

    target.voterImageViewFrameLayout = null;
    target.voterImageView = null;
  }
}
