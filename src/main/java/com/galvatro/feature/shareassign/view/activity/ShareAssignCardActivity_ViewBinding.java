/*
 * Looks up the activity's toolbar, assignment title and three text buttons in one view tree, wires
 * the cancel and done buttons to clickOnCancelButton and clickOnDoneButton, then copies a colour
 * and eight strings from resources into the activity's fields. The one-argument constructor
 * searches the window's decor view and hands off to the two-argument one, which does all the work.
 * unbind() nulls the five view fields and detaches both click listeners, while the colour and
 * string fields stay set.
 */
package com.galvatro.feature.shareassign.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Binds ShareAssignCardActivity's views, listeners and resource values from one inflated view. Each
 * instance binds one target and can be unbound only once.
 */
public class ShareAssignCardActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(), which reads a null here as a second call and throws.
   */
  private ShareAssignCardActivity target;

  /**
   * Kept apart from the activity's field so unbind() can still remove the listener after nulling
   * that field.
   */
  private View viewButtonCancel;

  private View viewButtonDone;

  @UiThread
  public ShareAssignCardActivity_ViewBinding(ShareAssignCardActivity target) {
    // The decor view holds the whole window, so the content layout must already be set; any id
    // missing from it makes the required lookups throw IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAssignCardActivity_ViewBinding(ShareAssignCardActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // The description names both the field and the click method, so a missing id reports
    // everything that depends on it.
    view = Utils.findRequiredView(source, R.id.button_cancel, "field 'mTvCancelButton' and method 'clickOnCancelButton'");
    target.mTvCancelButton = Utils.castView(view, R.id.button_cancel, "field 'mTvCancelButton'", AppCompatTextView.class);
    viewButtonCancel = view;
    // A DebouncingOnClickListener drops clicks that arrive before the previous click's handling
    // returns to the main loop, so a quick double tap calls clickOnCancelButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnCancelButton();
      }
    });
    target.mTvNextButton = Utils.findRequiredViewAsType(source, R.id.button_next, "field 'mTvNextButton'", AppCompatTextView.class);
    target.mTvAssignmentTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'mTvAssignmentTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.button_done, "field 'mTvDoneButton' and method 'clickOnDoneButton'");
    target.mTvDoneButton = Utils.castView(view, R.id.button_done, "field 'mTvDoneButton'", AppCompatTextView.class);
    viewButtonDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOnDoneButton();
      }
    });

    // Colours and strings resolve through the source view's context, so the activity's theme and
    // configuration decide the values.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.storm_grey_disable_state_color);
    target.mCancelText = res.getString(R.string.cancel);
    target.mDoneAssignText = res.getString(R.string.assign_this_title);
    target.mDoneShareText = res.getString(R.string.home_actionbar_title_share);
    target.mAssignToMeText = res.getString(R.string.assign_to_me_title);
    target.mPostButtonStr = res.getString(R.string.create_forum_post_post);
    target.mAssignCardTitle = res.getString(R.string.assign_to_text);
    target.mPostToChannel = res.getString(R.string.bottom_sheet_post_to_channel);
    target.mShareCardTitle = res.getString(R.string.share_with_static_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAssignCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvCancelButton = null;
    target.mTvNextButton = null;
    target.mTvAssignmentTitle = null;
    target.mTvDoneButton = null;

    // Both listeners reach the activity; removing them stops views that outlive the binding from
    // calling into it.
    viewButtonCancel.setOnClickListener(null);
    viewButtonCancel = null;
    viewButtonDone.setOnClickListener(null);
    viewButtonDone = null;
  }
}
