/*
 * Looks up the comment page's views once, when the holder is built, and exposes them as public
 * final fields for the adapter to bind. The panel fields use the same view ids as
 * SectionInfoViewHolder, so the same panel-filling code can serve both pages. findViewById yields
 * null for any id missing from the inflated layout.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

/**
 * The comment page of the live-stream comment pager (agora_livestream_comments_section_view): the
 * comment list and, over it, a one-line hint panel (icon, message, action text, an optional
 * checkbox).
 */
public class CommentSectionViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerView mRecyclerView;
    public final View mPanelView;
    public final ImageView mIcon;
    public final TextView mMessage;
    public final TextView mMessageAction;
    public final CheckBox mUserCheckbox;
    public final View mVerticalDivider;

    public CommentSectionViewHolder(View itemView) {
        super(itemView);
        mRecyclerView = itemView.findViewById(R.id.agora_comments_recycler_view);
        mPanelView = itemView.findViewById(R.id.agora_comments_panel_view);
        mIcon = itemView.findViewById(R.id.agora_comments_panel_icon);
        mMessage = itemView.findViewById(R.id.agora_comments_panel_message);
        mMessageAction = itemView.findViewById(R.id.agora_comments_panel_action);
        mUserCheckbox = itemView.findViewById(R.id.agora_comments_panel_checkbox);
        mVerticalDivider = itemView.findViewById(R.id.agora_comments_panel_divider);
    }
}
