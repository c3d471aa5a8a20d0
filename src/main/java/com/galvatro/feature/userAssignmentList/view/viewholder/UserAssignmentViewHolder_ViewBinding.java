/*
 * Binds the child views of one assignment item to the fields of a UserAssignmentViewHolder and
 * loads the colours and strings that holder reads. The constructor does all lookups at once, in a
 * fixed order: first views by ID inside the given root view, then resources taken from that view's
 * Context. unbind() reverses the view part by clearing the view fields, and it may run only once
 * per binding object. The holder's fields are therefore usable between construction and unbind().
 */
package com.galvatro.feature.userAssignmentList.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.EasyFlipView;

/**
 * Implements ButterKnife's Unbinder, so the owner can keep this object and call unbind() when the
 * item view is discarded.
 */
public class UserAssignmentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder being filled and doubles as the "still bound" flag: non-null means unbind()
     * has not yet run.
     */
    private UserAssignmentViewHolder target;

    /**
     * Must be called on the UI thread with the inflated item view as source; every lookup is a
     * search under that view, so passing a different root fails the lookups.
     */
    @UiThread
    public UserAssignmentViewHolder_ViewBinding(UserAssignmentViewHolder target, View source) {
        // Stored before any lookup so that unbind() can later reach the same holder.
        this.target = target;

        // Each findRequiredViewAsType call searches source by ID and casts to the given class. If
        // the ID is absent or the view has another type, it throws IllegalStateException, and the
        // quoted field name in the message shows which binding failed.
        target.mEasyFlipView = Utils.findRequiredViewAsType(source, R.id.flipView, "field 'mEasyFlipView'", EasyFlipView.class);
        target.mFrontSideLayout = Utils.findRequiredViewAsType(source, R.id.front_side_layout, "field 'mFrontSideLayout'", RelativeLayout.class);
        target.mBackSideLayout = Utils.findRequiredViewAsType(source, R.id.back_side_layout, "field 'mBackSideLayout'", RelativeLayout.class);
        target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
        target.mAssignTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'mAssignTitle'", AppCompatTextView.class);
        target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
        target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
        target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
        target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
        target.mViewMessageTextView = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'mViewMessageTextView'", AppCompatTextView.class);
        target.mCloseMessageTextView = Utils.findRequiredViewAsType(source, R.id.close_message, "field 'mCloseMessageTextView'", AppCompatTextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", AppCompatTextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppCompatTextView.class);
        target.mTvAssignmentCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_assignment_card_duration, "field 'mTvAssignmentCardDuration'", AppCompatTextView.class);
        target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);
        // Once this line is reached, all nineteen view fields are non-null, because a missing one
        // would already have thrown.
        target.mSmartBiteImageScheduleStreamButton = Utils.findRequiredViewAsType(source, R.id.iv_userAssignment_scheduleSteam, "field 'mSmartBiteImageScheduleStreamButton'", AppCompatImageView.class);

        // The Context comes from the bound view, so colours and strings resolve against that
        // view's theme and configuration, such as locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor returns a resolved ARGB int, not a resource ID, so the holder can
        // pass these values straight to setTextColor-style calls.
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mRedColor = ContextCompat.getColor(context, R.color.red);
        target.mBlackColor = ContextCompat.getColor(context, R.color.text_primary_v2);
        // Strings are read once per binding and kept as plain values; a later locale change is not
        // reflected in an existing holder until it is bound again.
        target.mUserAssignByText = res.getString(R.string.user_assign_by);
        target.mUserAssignFromTeamText = res.getString(R.string.user_assign_from_team);
        target.mAssignmentAssigned = res.getString(R.string.user_assign_assigned);
        target.mAssignmentStarted = res.getString(R.string.user_assign_started);
        target.mAssignmentCompleted = res.getString(R.string.user_assign_completed);
        target.mAssignmentStartedOnText = res.getString(R.string.user_assign_started_on);
        target.mAssignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
        target.mAssignmentCompletedOnText = res.getString(R.string.user_assign_completed_on);
        target.mAssignStartText = res.getString(R.string.user_assign_start);
        target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
        target.mStatusString = res.getString(R.string.status_string);
        target.mAssignedYou = res.getString(R.string.assigned_you);
        target.mCourseLabelStr = res.getString(R.string.screen_label_course);
        target.mPollLabelStr = res.getString(R.string.screen_label_poll);
        target.mPathwayLabelStr = res.getString(R.string.screen_label_pathway);
        target.mJourneyLabelStr = res.getString(R.string.screen_label_journey);
        target.mArticleLabelStr = res.getString(R.string.screen_label_article);
        target.mTextStr = res.getString(R.string.smartbite_text);
        target.mVideoLabelStr = res.getString(R.string.post_insight_video_camera);
        target.mImageLabelStr = res.getString(R.string.screen_label_image);
        target.mLinkLabelStr = res.getString(R.string.post_insight_link_option);
        target.mOverdueStr = res.getString(R.string.overdue);
        target.mViewMessageStr = res.getString(R.string.view_message);
        target.mCloseMessageStr = res.getString(R.string.close_message);

    }

    /**
     * Clears only the view references; the colour ints and strings set in the constructor stay on
     * the holder because they are not tied to the view tree.
     */
    @Override

    @CallSuper
    public void unbind() {
        UserAssignmentViewHolder target = this.target;
        // A second call on the same binding throws here, because the first call already set the
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before touching the holder, so even if clearing
        // fails partway, a repeat call is still rejected.
        this.target = null;

        // Setting these fields to null lets the item's view tree be released while the holder
        // object may still be referenced elsewhere.
        target.mEasyFlipView = null;
        target.mFrontSideLayout = null;
        target.mBackSideLayout = null;
        target.mAssignSmartbiteImage = null;
        target.mAssignTitle = null;
        target.mCardTypeDefaultPlaceHolder = null;
        target.mAssignSmartbiteStatus = null;
        target.mAssignSmartbiteDueStatus = null;
        target.mProfileIcon = null;
        target.mCheckMarkButtonContainer = null;
        target.mViewMessageTextView = null;
        target.mCloseMessageTextView = null;
        target.mMessageTextView = null;
        target.mName = null;
        target.mTag = null;
        target.mLabel = null;
        target.mTvAssignmentCardDuration = null;
        target.mSmartBiteImagePlayButton = null;
        target.mSmartBiteImageScheduleStreamButton = null;
    }
}
