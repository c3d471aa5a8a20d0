package com.galvatro.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder of a list row that shows nothing of its own (an empty or unsupported item).
 */
public class NoViewHolder extends RecyclerView.ViewHolder {

    public NoViewHolder(View itemView) {
        super(itemView);
    }
}
