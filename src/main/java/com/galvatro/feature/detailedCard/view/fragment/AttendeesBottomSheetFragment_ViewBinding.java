/*
 * Finds four views under the given source view in the constructor. It also reads one pixel size
 * and two strings from that view's resources into the fragment. unbind nulls only the four views.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds AttendeesBottomSheetFragment's views and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class AttendeesBottomSheetFragment_ViewBinding implements Unbinder {
  private AttendeesBottomSheetFragment target;

  @UiThread
  public AttendeesBottomSheetFragment_ViewBinding(AttendeesBottomSheetFragment target, View source) {
    this.target = target;

    // A missing id or a mismatched type throws during construction, naming the field.
    target.mAttendeesTopBarContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_attendees_topBar, "field 'mAttendeesTopBarContainer'", RelativeLayout.class);
    target.mAttendeesRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_attendees, "field 'mAttendeesRecylerView'", RecyclerView.class);
    target.mAttendeesTitleLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendees_headerTitle, "field 'mAttendeesTitleLabel'", AppCompatTextView.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendees_backArrow, "field 'mBackArrow'", AppCompatImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Rounded to whole pixels at bind time, and not recomputed if the fragment later uses another
    // context.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
    target.mStringBinderLabel = res.getString(R.string.create_card_type_label);
    target.mAttendeesLabel = res.getString(R.string.attendees_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeesBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw. The string and size fields stay set.
    this.target = null;

    target.mAttendeesTopBarContainer = null;
    target.mAttendeesRecylerView = null;
    target.mAttendeesTitleLabel = null;
    target.mBackArrow = null;
  }
}
