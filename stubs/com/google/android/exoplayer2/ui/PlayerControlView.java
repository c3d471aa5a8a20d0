// Stand-in for ExoPlayer 2's PlayerControlView (not served): a frame layout holding the app's
// controller layout, found by its name "exo_player_control_view" (the name by which an app
// replaces ExoPlayer's controls). Views named exo_play, exo_pause, exo_ffwd and exo_rew in it
// drive the player; the increments are kept as set.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public class PlayerControlView extends FrameLayout {
    private int fastForwardIncrementMs = 15000;
    private int rewindIncrementMs = 5000;
    private Player player;

    public PlayerControlView(Context context) {
        this(context, null);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layout = getResources().getIdentifier("exo_player_control_view", "layout", context.getPackageName());
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this);
        }
        onClick("exo_play", () -> setPlayWhenReady(true));
        onClick("exo_pause", () -> setPlayWhenReady(false));
        onClick("exo_ffwd", () -> seekBy(fastForwardIncrementMs));
        onClick("exo_rew", () -> seekBy(-rewindIncrementMs));
    }

    private void onClick(String idName, Runnable action) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        View view = id != 0 ? findViewById(id) : null;
        if (view != null) {
            view.setOnClickListener(v -> action.run());
        }
    }

    private void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Seeks by the raw delta, with no clamp and only for a SimpleExoPlayer; ExoPlayer's own
     * control view keeps the target between zero and the duration.
     */
    private void seekBy(long deltaMs) {
        if (player instanceof SimpleExoPlayer) {
            SimpleExoPlayer simplePlayer = (SimpleExoPlayer) player;
            simplePlayer.seekTo(simplePlayer.getCurrentPosition() + deltaMs);
        }
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public int getFastForwardIncrementMs() {
        return fastForwardIncrementMs;
    }

    public void setFastForwardIncrementMs(int fastForwardIncrementMs) {
        this.fastForwardIncrementMs = fastForwardIncrementMs;
    }

    public int getRewindIncrementMs() {
        return rewindIncrementMs;
    }

    public void setRewindIncrementMs(int rewindIncrementMs) {
        this.rewindIncrementMs = rewindIncrementMs;
    }

    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Only makes the view visible; ExoPlayer's control view also hides itself again after a
     * timeout.
     */
    public void show() {
        setVisibility(VISIBLE);
    }
}
