/*
 * Connects a GroupFeedViewHolder to the views and text of its row layout. The constructor finds
 * four required child views of the source view by id, casts each one to the widget type the holder
 * expects, and stores it on the holder. It then copies seven localized strings from the source's
 * resources into the holder. unbind drops the holder's view references, and it can run only once
 * for each binding instance.
 */
package com.galvatro.feature.groupDetailsCardV3.view.viewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupFeedViewHolder_ViewBinding implements Unbinder {
    /**
     * This is non-null from construction until the first unbind. After that, the null value is
     * what makes a second unbind throw.
     */
    private GroupFeedViewHolder target;

    @UiThread
    public GroupFeedViewHolder_ViewBinding(GroupFeedViewHolder target, View source) {
        this.target = target;

        // The string in quotes names the field, so an error for a missing id or a wrong widget
        // type says which field failed.
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
        target.profileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'profileName'", AppCompatTextView.class);
        target.mCardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mCardTime'", AppCompatTextView.class);
        target.mGroupFeedLayout = Utils.findRequiredViewAsType(source, R.id.group_feed_layout, "field 'mGroupFeedLayout'", RelativeLayout.class);

        // The strings are resolved through the source view's context, so they follow that
        // context's locale and configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mLikesText = res.getString(R.string.likes_text);
        target.mCommentsText = res.getString(R.string.comments_text);
        target.mCommentedString = res.getString(R.string.card_comment_post_commented);
        target.mLikedString = res.getString(R.string.card_comment_post_liked);
        target.createdString = res.getString(R.string.card_comment_post_created);
        target.mCompletedString = res.getString(R.string.card_comment_post_completed);
        target.mGroupFeedReplyString = res.getString(R.string.group_feed_reply);
    }

    @Override
    public void unbind() {
        GroupFeedViewHolder target = this.target;
        // A repeated unbind fails loudly here and does not silently null the fields of a holder
        // that may have been bound again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view references are cleared. The seven string fields keep their values after
        // unbind.
        target.mProfileIcon = null;
        target.profileName = null;
        target.mCardTime = null;
        target.mGroupFeedLayout = null;
    }
}
