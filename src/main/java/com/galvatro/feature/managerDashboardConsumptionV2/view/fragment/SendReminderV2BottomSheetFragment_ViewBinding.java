/*
 * Connects the send-reminder bottom sheet's layout to its fragment. The constructor fills twelve
 * view fields, attaches four debounced click handlers, and loads two colors, a peek height, two
 * drawables and three strings from the root view's context. The handlers are on the done button,
 * the two tab labels and a back arrow, and each one calls a matching method on the fragment.
 * unbind nulls the twelve view fields and detaches the four listeners. The resource-backed fields
 * keep their values. Bind once and then unbind at most once, because a repeated unbind throws.
 */
package com.galvatro.feature.managerDashboardConsumptionV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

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

public final class SendReminderV2BottomSheetFragment_ViewBinding implements Unbinder {

    /**
     * Fragment receiving the bindings; unbind sets this to null, and that null is what marks the
     * bindings as cleared.
     */
    private SendReminderV2BottomSheetFragment target;

    /**
     * The four views below each carry a listener, and they are kept only so unbind can detach
     * those listeners.
     */
    private View viewDoneActionButton;

    private View viewTabNameInProgress;

    private View viewTabNameNotStarted;

    /**
     * The back arrow has no fragment field, so this is the only reference to it.
     */
    private View viewBackArrow;

    @UiThread
    public SendReminderV2BottomSheetFragment_ViewBinding(SendReminderV2BottomSheetFragment target,
        View source) {
        this.target = target;

        View view;
        // Single lookup used both for the done button field and for its click handler.
        view = Utils.findRequiredView(source, R.id.done_action_button, "field 'mDoneButton' and method 'onBottomSheetDoneClicked'");
        target.mDoneButton = Utils.castView(view, R.id.done_action_button, "field 'mDoneButton'", MaterialButton.class);
        viewDoneActionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetDoneClicked();
            }
        });
        // The handle and title are bound as fields only; no click handler is attached to either of
        // them here.
        target.mIvBottomSheetBehaviorBar = Utils.findRequiredViewAsType(source, R.id.iv_bottom_sheet_behavior_bar, "field 'mIvBottomSheetBehaviorBar'", AppCompatImageView.class);
        target.mTvBottomSheetTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_bottom_sheet_top_bar_title, "field 'mTvBottomSheetTopBarTitle'", AppCompatTextView.class);
        // Each tab label is both a field and a click target, and a tap calls a separate fragment
        // method for each tab.
        view = Utils.findRequiredView(source, R.id.tabName_not_started, "field 'mTabNameNotStarted' and method 'onBottomSheetNotStartedTabCLicked'");
        target.mTabNameNotStarted = Utils.castView(view, R.id.tabName_not_started, "field 'mTabNameNotStarted'", AppCompatTextView.class);
        viewTabNameNotStarted = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetNotStartedTabCLicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tabName_in_progress, "field 'mTabNameInProgress' and method 'onBottomSheetInProgressTabCLicked'");
        target.mTabNameInProgress = Utils.castView(view, R.id.tabName_in_progress, "field 'mTabNameInProgress'", AppCompatTextView.class);
        viewTabNameInProgress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetInProgressTabCLicked();
            }
        });
        // Plain required lookups for the list, the message input, the empty-state views, the
        // message title and the progress bar; any missing id aborts binding with an exception
        // naming the field.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSendReminderMessage = Utils.findRequiredViewAsType(source, R.id.send_reminder_message, "field 'mSendReminderMessage'", AppCompatEditText.class);
        target.mLavEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.lav_empty_view_icon, "field 'mLavEmptyViewIcon'", LottieAnimationView.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", ConstraintLayout.class);
        target.mSendMessageTitle = Utils.findRequiredViewAsType(source, R.id.message_title, "field 'mSendMessageTitle'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        // Looked up only for its listener, which calls onBottomSheetCancel on the fragment.
        view = Utils.findRequiredView(source, R.id.iv_recommendedSkillLevelView_backArrow, "method 'onBottomSheetCancel'");
        viewBackArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBottomSheetCancel();
            }
        });
        // Colors, the peek height, the drawables and the strings are resolved once from the source
        // view's context.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mUnSelectedColor = ContextCompat.getColor(context, R.color.create_button_unselected_color);
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        // Returned in whole pixels. For example, 100dp on a screen of density 3.0 becomes 300.
        target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_350dp);
        target.mBottomSheetHorizontalBarDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_horizontal_bar);
        target.mBottomSheetDownArrowDrawable = ContextCompat.getDrawable(context, R.drawable.ic_bottom_sheet_down_arrow);
        // These strings are fixed at bind time with the configuration current then, so a later
        // locale change does not update them unless the views are bound again.
        target.mSendReminderLabel = res.getString(R.string.send_reminder_label);
        target.mNoUsersLabel = res.getString(R.string.search_label_no_users);
        target.mEmptyFieldLabel = res.getString(R.string.tele_empty_message);
    }

    /**
     * Reverses the constructor's view bindings and listeners; the resource fields are left
     * unchanged.
     */
    @Override
    public void unbind() {
        SendReminderV2BottomSheetFragment target = this.target;
        // A second call finds target already null and throws rather than clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field assigned in the constructor, in the same order they were bound.
        target.mDoneButton = null;
        target.mIvBottomSheetBehaviorBar = null;
        target.mTvBottomSheetTopBarTitle = null;
        target.mTabNameNotStarted = null;
        target.mTabNameInProgress = null;
        target.mRvList = null;
        target.mSendReminderMessage = null;
        target.mLavEmptyViewIcon = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewContainer = null;
        target.mSendMessageTitle = null;
        target.mProgressBar = null;

        // Every listener captures the fragment, so each one is detached before its view reference
        // is dropped; otherwise the views would still reach the fragment.
        viewDoneActionButton.setOnClickListener(null);
        viewDoneActionButton = null;
        viewTabNameNotStarted.setOnClickListener(null);
        viewTabNameNotStarted = null;
        viewTabNameInProgress.setOnClickListener(null);
        viewTabNameInProgress = null;
        viewBackArrow.setOnClickListener(null);
        viewBackArrow = null;
    }
}
