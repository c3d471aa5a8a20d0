/*
 * Wires the reminder bottom sheet fragment to its inflated layout. The constructor looks up each
 * required view by ID and stores it on the fragment. It attaches debounced click listeners to four
 * of those views, each calling a fragment handler, and then loads colors, a pixel size, two
 * drawables and three strings from the layout's context. unbind undoes only the view part: it
 * nulls the fragment's view fields, detaches the four listeners and drops its own references. The
 * constructor must run on the UI thread before the fragment reads any of these fields.
 */
package com.galvatro.feature.managerDashboardConsumption.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.galvatro.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binds SendReminderBottomSheetFragment's views, listeners and resource values from one inflated
 * view. Each instance binds one target and can be unbound only once.
 */
public class SendReminderBottomSheetFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private SendReminderBottomSheetFragment target;

  /**
   * The clickable views are kept here as well as on the fragment, so unbind can still remove their
   * listeners after it has nulled the fragment's fields; the next three fields serve the same
   * purpose.
   */
  private View viewDoneActionButton;

  private View viewIvBottomSheetBehaviorBar;

  private View viewTabNameNotStarted;

  private View viewTabNameInProgress;

  /**
   * A missing ID, or a view of another class, makes the Utils calls throw IllegalStateException
   * with the quoted field text in its message, so a layout change fails here instead of as a later
   * null dereference.
   */
  @UiThread
  public SendReminderBottomSheetFragment_ViewBinding(SendReminderBottomSheetFragment target, View source) {
    this.target = target;

    View view;
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The untyped lookup comes first because the raw view is needed for the listener; castView
    // then checks its class on its own.
    view = Utils.findRequiredView(source, R.id.done_action_button, "field 'mDoneButton' and method 'onBottomSheetDoneClicked'");
    target.mDoneButton = Utils.castView(view, R.id.done_action_button, "field 'mDoneButton'", MaterialButton.class);
    viewDoneActionButton = view;
    // The anonymous listener captures target, so the view holds a reference to the fragment until
    // unbind clears it. Debouncing ignores a tap that arrives before the main thread has handled
    // the previous accepted one, so a double tap calls onBottomSheetDoneClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetDoneClicked();
      }
    });
    target.mSendReminderMessage = Utils.findRequiredViewAsType(source, R.id.send_reminder_message, "field 'mSendReminderMessage'", AppCompatEditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar' and method 'onBottomSheetCancel'");
    target.mIvBottomSheetBehaviorBar = Utils.castView(view, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
    viewIvBottomSheetBehaviorBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetCancel();
      }
    });
    target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
    target.mSendMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mSendMessageTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tabName_not_started, "field 'mTabNameNotStarted' and method 'onBottomSheetNotStartedTabCLicked'");
    target.mTabNameNotStarted = Utils.castView(view, R.id.tabName_not_started, "field 'mTabNameNotStarted'", AppCompatTextView.class);
    viewTabNameNotStarted = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetNotStartedTabCLicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tabName_in_progress, "field 'mTabNameInProgress' and method 'onBottomSheetInProgressTabCLicked'");
    target.mTabNameInProgress = Utils.castView(view, R.id.tabName_in_progress, "field 'mTabNameInProgress'", AppCompatTextView.class);
    viewTabNameInProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomSheetInProgressTabCLicked();
      }
    });

    // Resource values come from the source view's context, so they follow that context's
    // configuration and theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mUnSelectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
    // getDimensionPixelSize rounds to whole pixels and turns any non-zero size below one pixel
    // into 1; for example, 10.5 px becomes 11 and 0.3 px becomes 1.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_350dp);
    target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
    target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
    target.mEmptyFieldLabel = res.getString(R.string.tele_empty_message);
    target.mNoUsersLabel = res.getString(R.string.search_label_no_users);
    target.mSendReminderLabel = res.getString(R.string.send_reminder_label);
  }

  /**
   * The target is read and cleared before anything else, so a second call throws instead of
   * touching the views again; the colors, peek height, drawables and labels set in the constructor
   * stay on the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    SendReminderBottomSheetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mDoneButton = null;
    target.mSendReminderMessage = null;
    target.mRvList = null;
    target.mEmptyViewContainer = null;
    target.mLavEmptyViewIcon = null;
    target.mEmptyViewMessage = null;
    target.mIvBottomSheetBehaviorBar = null;
    target.mTvBottomSheetTopBarTitle = null;
    target.mSendMessageTitle = null;
    target.mTabNameNotStarted = null;
    target.mTabNameInProgress = null;

    // Clearing each listener releases the anonymous class that holds the fragment, so these views
    // no longer reference it.
    viewDoneActionButton.setOnClickListener(null);
    viewDoneActionButton = null;
    viewIvBottomSheetBehaviorBar.setOnClickListener(null);
    viewIvBottomSheetBehaviorBar = null;
    viewTabNameNotStarted.setOnClickListener(null);
    viewTabNameNotStarted = null;
    viewTabNameInProgress.setOnClickListener(null);
    viewTabNameInProgress = null;
  }
}
