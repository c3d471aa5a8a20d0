/*
 * Serves a fixed set of page views kept in memory, so pages are never created by the adapter.
 * Position n shows the nth view added, and each page view is its own key when the pager matches
 * views to items.
 */
package com.galvatro.feature.agoraLiveStream.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the live-stream comment pager (the info page and the comment page), given as
 * ready-made views in page order.
 */
public class CommentsPagerAdapter extends PagerAdapter {

    private final List<View> mPages = new ArrayList<>();

    /**
     * Call order sets page order; each addition refreshes the pager so the new page count takes
     * effect.
     */
    public void addPage(View page) {
        mPages.add(page);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mPages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = mPages.get(position);
        // A view can have only one parent, and addView throws if it is still attached elsewhere,
        // so the kept view is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
