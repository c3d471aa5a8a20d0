/*
 * Shows one video page. The caller passes the URL and optional tour to setVideoData before the
 * view is built. onViewCreated then either shows the no-video text or builds a player through
 * PlayerFactory and ties the progress bar to its playback state. The player field is the state
 * shared by setup, pausePlayback and onDestroyView.
 */
package org.talroro.sdk.feature.details.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.player.sdk.R;

import GarroNia.OPEN_BRACE.Constants;
import GarroNia.OPEN_BRACE.PlayerFactory;
import GarroNia.OPEN_BRACE.PlayerStateListener;

import org.talroro.sdk.restapi.model.TourPostTour;

/**
 * Plays a guide's video (or a video step) in the guide's pager. The URL "no_url" means the guide
 * has no video; the page then says so. The player is prepared paused and released with the view.
 */
public class IPSDKVideoFragment extends Fragment {

    /**
     * Read only in onViewCreated, so setting it after the view exists does not change the page
     * shown.
     */
    private String videoUrl;
    private TourPostTour tour;
    /**
     * Null until a player is created and again after release, so pausePlayback and onDestroyView
     * check it first.
     */
    private SimpleExoPlayer player;

    public static IPSDKVideoFragment newInstance() {
        return new IPSDKVideoFragment();
    }

    /**
     * tour may be null for a single video step.
     */
    public void setVideoData(Context context, TourPostTour tour, String videoUrl) {
        this.tour = tour;
        this.videoUrl = videoUrl;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ipsdk_video_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PlayerView playerView = view.findViewById(R.id.epv_video_player);
        AppCompatTextView noVideo = view.findViewById(R.id.tv_videoPage_noVideo);
        ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        view.setOnClickListener(new IPSDKVideoFragment$1(this));
        // A null URL is handled like Constants.NO_URL_VALUE: only the no-video text shows, and no
        // player is created.
        if (videoUrl == null || Constants.NO_URL_VALUE.equals(videoUrl)) {
            playerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            noVideo.setVisibility(View.VISIBLE);
            return;
        }
        noVideo.setVisibility(View.GONE);
        player = PlayerFactory.INSTANCE.createPlayer(requireContext(), playerView);
        // If the factory returns no player, nothing is prepared and the progress bar keeps its
        // layout state.
        if (player == null) return;
        // The listener hides the progress bar in every state except buffering, so it shows only
        // while media is loading.
        PlayerFactory.INSTANCE.prepareMedia(Uri.parse(videoUrl), requireContext(), player, new PlayerStateListener() {
            @Override
            public void onReady() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onBuffering() {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onIdle() {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onEnded() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Public so the host can stop playback directly; setPlayWhenReady(false) pauses without
     * releasing the player.
     */
    public void pausePlayback() {
        if (player != null) player.setPlayWhenReady(false);
    }

    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Released with the view, not the fragment, because onViewCreated builds a new player each
        // time the view is recreated.
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroyView();
    }
}
