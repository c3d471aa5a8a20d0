/*
 * Keeps one black tile view per broadcaster uid and lays the tiles out from the container's
 * current width and height. Each tile shows its network, loading and audio-mute state as a short
 * symbol line. mUids holds the display order and mTiles maps each uid to its tile; every add or
 * remove recomputes all tiles' layout params from that order. A tile click reaches the listener
 * from the latest addUser call, but only while no sheet is marked as showing.
 */
package com.galvatro.feature.agoraLiveStream.view.misc;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvatro.feature.agoraLiveStream.GridItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of broadcaster tiles on the live-stream screens (R.id.video_grid_container). One tile per
 * broadcaster uid, added and removed by AgoraLiveStreamService; the screens set each tile's mute,
 * loading and network state, and dim the grid while a bottom sheet covers it.
 */
public class VideoGridContainer extends RelativeLayout {

    /**
     * Alpha 0x99 is 153 of 255, so a fully dimmed grid is about 60 percent black; setSheetOffset
     * scales this same alpha by the offset.
     */
    private static final int DIM_COLOR = Color.argb(0x99, 0, 0, 0);

    /**
     * Index 0 is the top-left slot, and requestGridLayout places tile i by its index in this list.
     */
    private final List<Integer> mUids = new ArrayList<>();
    private final SparseArray<Tile> mTiles = new SparseArray<>();
    /**
     * Shared by every tile and replaced on each addUser call, so all tiles report clicks to the
     * most recent listener.
     */
    private GridItemListener mGridItemListener;
    private boolean mSheetShowing;
    private float mNetworkSpeed;

    public VideoGridContainer(Context context) {
        super(context);
    }

    public VideoGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGridContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds (or keeps) the tile of uid; the local user's tile comes first. */
    public void addUser(int uid, boolean isLocal, GridItemListener listener, boolean sheetShowing) {
        mGridItemListener = listener;
        mSheetShowing = sheetShowing;
        // A uid that already has a tile keeps its tile, state and position; only the listener and
        // the sheet flag are updated.
        if (mTiles.get(uid) == null) {
            Tile tile = new Tile(getContext(), uid, isLocal);
            mTiles.put(uid, tile);
            if (isLocal) {
                // Inserting at index 0 shifts every other uid one slot on, so a local tile added
                // later moves the others along the grid.
                mUids.add(0, uid);
            } else {
                mUids.add(uid);
            }
            addView(tile);
        }
        requestGridLayout();
    }

    public void removeUser(int uid, boolean sheetShowing) {
        mSheetShowing = sheetShowing;
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            mTiles.remove(uid);
            // Boxing the uid makes List.remove remove by value; remove(int) would remove by index
            // instead.
            mUids.remove(Integer.valueOf(uid));
            removeView(tile);
        }
        requestGridLayout();
    }

    public void removeAllUsers() {
        mTiles.clear();
        mUids.clear();
        removeAllViews();
    }

    public int getUserCount() {
        return mUids.size();
    }

    public void setNetworkState(int uid, boolean isLocal, boolean connected) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.networkDown = !connected;
            tile.refresh();
        }
    }

    public void updateNetworkQuality(int uid, boolean isLocal, boolean goodQuality) {
        // Good quality counts as connected, so any quality that is not good marks the tile
        // network-down.
        setNetworkState(uid, isLocal, goodQuality);
    }

    public void setNetworkSpeed(float inSpeedInKBPerSec) {
        mNetworkSpeed = inSpeedInKBPerSec;
    }

    public void setAudioMuted(int uid, boolean isLocal, boolean muted) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.audioMuted = muted;
            // A mute report ends pending audio loading, so the loading symbol goes away unless
            // video is still loading.
            tile.audioLoading = false;
            tile.refresh();
        }
    }

    public void setVideoMuted(int uid, boolean isLocal, boolean muted) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.videoMuted = muted;
            tile.videoLoading = false;
            tile.refresh();
        }
    }

    public void showVideoLoading(int uid) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.videoLoading = true;
            tile.refresh();
        }
    }

    public void showAudioLoading(int uid) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.audioLoading = true;
            tile.refresh();
        }
    }

    public void onRemoteVideoResumed(int uid) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.videoLoading = false;
            tile.videoMuted = false;
            tile.refresh();
        }
    }

    public void onRemoteAudioResumed(int uid) {
        Tile tile = mTiles.get(uid);
        if (tile != null) {
            tile.audioLoading = false;
            tile.audioMuted = false;
            tile.refresh();
        }
    }

    /** Darkens the grid while something (a sheet, a dialog) lies over it. */
    public void setDimmed(boolean dimmed) {
        setForeground(dimmed ? new android.graphics.drawable.ColorDrawable(DIM_COLOR) : null);
    }

    /** Follows the participants sheet as it slides (0 hidden .. 1 fully open). */
    public void setSheetOffset(float offset) {
        // Clamping keeps the alpha within 0..153; offset 0.5 gives (int) (153 * 0.5) = 76, and an
        // offset of 0 or less removes the foreground.
        float clamped = Math.max(0f, Math.min(1f, offset));
        setForeground(clamped > 0f ? new android.graphics.drawable.ColorDrawable(
                Color.argb((int) (0x99 * clamped), 0, 0, 0)) : null);
    }

    public void setSheetShowing(boolean showing) {
        // Also gates tile clicks: while this is true, Tile's click listener does nothing.
        mSheetShowing = showing;
        setDimmed(showing);
    }

    /** Lays the tiles out: one fills the grid, two split it, three or four make a 2x2 grid. */
    private void requestGridLayout() {
        int count = mUids.size();
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < count; i++) {
            Tile tile = mTiles.get(mUids.get(i));
            RelativeLayout.LayoutParams params;
            // A zero width or height means the container is not measured yet, so every tile fills
            // it until onSizeChanged reruns this with real sizes.
            if (count == 1 || width == 0 || height == 0) {
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            } else if (count == 2) {
                params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height / 2);
                params.topMargin = i * (height / 2);
            } else {
                // For three or more tiles, each gets half the width and height and they fill rows
                // of two; with width 1000, height 800 and three tiles, tile 2 gets leftMargin 0
                // and topMargin 400.
                params = new RelativeLayout.LayoutParams(width / 2, height / 2);
                params.leftMargin = (i % 2) * (width / 2);
                params.topMargin = (i / 2) * (height / 2);
            }
            tile.setLayoutParams(params);
        }
        requestLayout();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw || h != oldh) {
            // Posted so the params are recomputed after the current size change completes rather
            // than inside it.
            post(this::requestGridLayout);
        }
    }

    /** One broadcaster tile: the video surface's place and its state line. */
    private class Tile extends FrameLayout {
        final int uid;
        final boolean local;
        final TextView stateView;
        boolean audioMuted;
        boolean videoMuted;
        boolean audioLoading;
        boolean videoLoading;
        boolean networkDown;

        Tile(Context context, int uid, boolean local) {
            super(context);
            this.uid = uid;
            this.local = local;
            setBackgroundColor(Color.BLACK);
            stateView = new TextView(context);
            stateView.setTextColor(Color.WHITE);
            addView(stateView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START));
            // Tile is an inner class, so the listener and sheet flag are read from the container
            // at click time.
            setOnClickListener(v -> {
                if (mGridItemListener != null && !mSheetShowing) {
                    mGridItemListener.onClickGridItem(this.uid);
                }
            });
            refresh();
        }

        void refresh() {
            List<String> states = new ArrayList<>();
            if (networkDown) {
                states.add("\u26A0");
            }
            // A single loading symbol covers both video and audio loading.
            if (videoLoading || audioLoading) {
                states.add("\u2026");
            }
            if (audioMuted) {
                states.add("\uD83D\uDD07");
            }
            stateView.setText(android.text.TextUtils.join(" ", states));
            // Symbols are joined with spaces in the order network, loading, muted; with none, the
            // line is GONE and takes no space.
            stateView.setVisibility(states.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
