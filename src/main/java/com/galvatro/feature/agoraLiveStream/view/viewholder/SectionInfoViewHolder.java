/*
 * Looks up the info page's hint panel views once, at construction, and keeps them as public final
 * fields for binding.
 */
package com.galvatro.feature.agoraLiveStream.view.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;

/**
 * The info page of the live-stream comment pager (agora_livestream_comments_section_info_view): the
 * same one-line hint panel as the comment page, without the list.
 */
public class SectionInfoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Bound to agora_comments_panel_view, the id CommentSectionViewHolder stores as mPanelView, so
     * the panel container differs only in field name.
     */
    public final View mMessagePanelView;
    public final ImageView mIcon;
    public final TextView mMessage;
    public final TextView mMessageAction;
    public final CheckBox mUserCheckbox;
    public final View mVerticalDivider;

    public SectionInfoViewHolder(View itemView) {
        // An id absent from the inflated layout leaves its field null, since findViewById returns
        // null when no view matches.
        super(itemView);
        mMessagePanelView = itemView.findViewById(R.id.agora_comments_panel_view);
        mIcon = itemView.findViewById(R.id.agora_comments_panel_icon);
        mMessage = itemView.findViewById(R.id.agora_comments_panel_message);
        mMessageAction = itemView.findViewById(R.id.agora_comments_panel_action);
        mUserCheckbox = itemView.findViewById(R.id.agora_comments_panel_checkbox);
        mVerticalDivider = itemView.findViewById(R.id.agora_comments_panel_divider);
    }
}
