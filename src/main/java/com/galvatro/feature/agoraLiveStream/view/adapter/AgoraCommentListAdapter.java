/*
 * Displays the live-stream comments in a list that only grows, so comments are appended but never
 * removed or reordered. Each row shows the author's avatar, the author's name and the comment
 * text. Both single and batch additions keep the list pinned to the latest entry by scrolling the
 * given RecyclerView after the insert notification.
 */
package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.User;
import com.galvatro.util.ImageUtil;

import java.util.List;

/**
 * The live-stream comment list: author avatar, name and comment text, newest at the bottom. Adding
 * comments scrolls the list to the newest one; a tap on the author opens their profile.
 */
public class AgoraCommentListAdapter extends RecyclerView.Adapter<AgoraCommentListAdapter.CommentViewHolder> {

    /** A tap on a comment's author. */
    public interface CommentListListener {
        void onUserProfileClicked(User user);
    }

    private final Context mContext;
    /**
     * The caller's list is used directly and is not copied, so both adds change that list too.
     */
    private final List<Comment> mComments;
    private final RecyclerView mRecyclerView;
    private final User mCurrentUser;
    private CommentListListener mCommentListListener;

    public AgoraCommentListAdapter(Context context, List<Comment> comments, RecyclerView recyclerView, User currentUser) {
        mContext = context;
        mComments = comments;
        mRecyclerView = recyclerView;
        mCurrentUser = currentUser;
    }

    public void setCommentListListener(CommentListListener commentListListener) {
        mCommentListListener = commentListListener;
    }

    /**
     * Notifies only the appended range: with 10 comments and 3 added, positions 10 to 12 are
     * inserted and the list scrolls to 12; an empty batch inserts nothing.
     */
    public void addComments(List<Comment> comments) {
        int start = mComments.size();
        mComments.addAll(comments);
        notifyItemRangeInserted(start, comments.size());
        scrollToNewest();
    }

    public void addComment(Comment comment) {
        mComments.add(comment);
        notifyItemInserted(mComments.size() - 1);
        scrollToNewest();
    }

    /**
     * Skipped when no RecyclerView was given or there is nothing to show, since position -1 would
     * be invalid.
     */
    private void scrollToNewest() {
        if (mRecyclerView != null && !mComments.isEmpty()) {
            mRecyclerView.scrollToPosition(mComments.size() - 1);
        }
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_agora_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        Comment comment = mComments.get(position);
        User author = comment.user;
        // Falls back to the comment field when message is null.
        holder.mMessage.setText(comment.message != null ? comment.message : comment.comment);
        holder.mName.setText(author != null ? author.name : null);
        // With no author, the name is cleared and the image call gets a null URL alongside the
        // default-user placeholder.
        ImageUtil.getInstance().loadCircularImage(mContext,
                author != null ? (author.avatarimages != null ? author.avatarimages.small : author.picture) : null,
                holder.mAvatar, R.drawable.ic_default_user, mCurrentUser);
        // Only the avatar and the name open the profile, not the whole row; comments without an
        // author ignore taps.
        View.OnClickListener openProfile = v -> {
            if (mCommentListListener != null && author != null) {
                mCommentListListener.onUserProfileClicked(author);
            }
        };
        holder.mAvatar.setOnClickListener(openProfile);
        holder.mName.setOnClickListener(openProfile);
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final AppCompatImageView mAvatar;
        final AppCompatTextView mName;
        final AppCompatTextView mMessage;

        CommentViewHolder(View itemView) {
            super(itemView);
            mAvatar = itemView.findViewById(R.id.agora_comment_avatar);
            mName = itemView.findViewById(R.id.agora_comment_user_name);
            mMessage = itemView.findViewById(R.id.agora_comment_message);
        }
    }
}
