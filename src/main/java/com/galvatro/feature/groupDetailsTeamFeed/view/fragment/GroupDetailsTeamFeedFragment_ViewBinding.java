/*
 * Binds a GroupDetailsTeamFeedFragment to its inflated layout, on top of the bindings that
 * LoadDataFragment_ViewBinding makes for the base fragment. The constructor runs the superclass
 * binding first. It then looks up the fragment's required views by id and attaches a debounced
 * click listener to the post button that calls the fragment's postComment. Last, it copies eight
 * localized strings from the source's resources. unbind reverses this: it nulls each view field,
 * detaches the listener from the stored post button, and then lets the superclass clear its own
 * fields. boundTarget is the shared state, and it also guards against a second unbind.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public final class GroupDetailsTeamFeedFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * This class keeps its own reference to the fragment, apart from whatever the superclass
     * stores. It is non-null from construction until the first unbind.
     */
    private GroupDetailsTeamFeedFragment boundTarget;

    /**
     * The post button is kept as a plain View so unbind can remove its listener after the
     * fragment's mPostButtonView field has already been nulled.
     */
    private View postButtonView;

    @UiThread
    public GroupDetailsTeamFeedFragment_ViewBinding(final GroupDetailsTeamFeedFragment target, View source) {
        // The superclass binds the base fragment's views first, and only then are this subclass's
        // fields filled.
        super(target, source);
        boundTarget = target;

        target.mTeamFeedCommentLayout = Utils.findRequiredViewAsType(source, R.id.team_feed_comment_layout, "field 'mTeamFeedCommentLayout'", RelativeLayout.class);
        target.mFeedListRv = Utils.findRequiredViewAsType(source, R.id.feed_list_rv, "field 'mFeedListRv'", RecyclerView.class);
        target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
        // The button is looked up once and serves both the typed field and the click listener. The
        // description names both uses, so an error for a missing id mentions each one.
        View view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButtonView' and method 'postComment'");
        // castView checks that the found view really is an AppCompatTextView before assigning it
        // to the field.
        target.mPostButtonView = Utils.castView(view, R.id.post_button, "field 'mPostButtonView'", AppCompatTextView.class);
        postButtonView = view;
        // The debouncing listener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls postComment once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // The listener captures the final target parameter and keeps calling that fragment
                // until unbind removes it.
                target.postComment();
            }
        });
        target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.group_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mNothingActivityMessageView = Utils.findRequiredViewAsType(source, R.id.no_comment_message_team_feed, "field 'mNothingActivityMessageView'", AppCompatTextView.class);
        target.mActivityAppearHereMessageView = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment_team_feed, "field 'mActivityAppearHereMessageView'", AppCompatTextView.class);
        target.mLoadPreviousComment = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupDetailTeamFeed_loadPrevious, "field 'mLoadPreviousComment'", AppCompatTextView.class);
        target.mLoadPreviousCommentLoader = Utils.findRequiredViewAsType(source, R.id.progressBar_groupDetailTeamFeed_previousCommentLoader, "field 'mLoadPreviousCommentLoader'", ProgressBar.class);
        target.mNoGroupFeedFound = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoGroupFeedFound'", RelativeLayout.class);
        target.mNoCardCommentContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment, "field 'mNoCardCommentContainer'", RelativeLayout.class);
        target.mNoTeamFeedCommentContainer = Utils.findRequiredViewAsType(source, R.id.team_feed_no_comment, "field 'mNoTeamFeedCommentContainer'", RelativeLayout.class);
        target.mNestedScrollViewForNoComment = Utils.findRequiredViewAsType(source, R.id.nested_scroll_for_no_comment, "field 'mNestedScrollViewForNoComment'", NestedScrollView.class);

        // These strings are resolved through the source view's context, so they match that
        // context's locale.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mNothingActivityMessage = res.getString(R.string.group_feed_nothing_in_your_activity);
        target.mActivityAppearHereMessage = res.getString(R.string.group_feed_activity_will_appear_heare);
        target.mWriteACommentString = res.getString(R.string.write_a_comment);
        target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
        target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
        target.mPostButtonString = res.getString(R.string.create_forum_post_post);
        target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
        target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    }

    @Override
    public void unbind() {
        GroupDetailsTeamFeedFragment boundTarget = this.boundTarget;
        // A second unbind throws here and leaves the fields and the superclass bindings untouched.
        if (boundTarget == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before any other step, so any later call reaches the exception
        // above.
        this.boundTarget = null;

        boundTarget.mTeamFeedCommentLayout = null;
        boundTarget.mFeedListRv = null;
        boundTarget.mPostComment = null;
        // This nulls only the fragment's field. The button view is still held in postButtonView
        // until its listener is removed below.
        boundTarget.mPostButtonView = null;
        boundTarget.mUserSuggestionRV = null;
        boundTarget.mCoordinatorLayout = null;
        boundTarget.mNothingActivityMessageView = null;
        boundTarget.mActivityAppearHereMessageView = null;
        boundTarget.mLoadPreviousComment = null;
        boundTarget.mLoadPreviousCommentLoader = null;
        boundTarget.mNoGroupFeedFound = null;
        boundTarget.mNoCardCommentContainer = null;
        boundTarget.mNoTeamFeedCommentContainer = null;
        boundTarget.mNestedScrollViewForNoComment = null;

        // Detaching the listener stops the button from keeping the fragment reachable through the
        // captured target after unbind.
        postButtonView.setOnClickListener(null);
        postButtonView = null;

        // The superclass is cleared last, which is the reverse of the order used in the
        // constructor.
        super.unbind();
    }
}
