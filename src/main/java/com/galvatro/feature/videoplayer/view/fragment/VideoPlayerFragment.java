/*
 * Plays a single video in a PlayerView, taking its id and URL from the host activity through
 * VideoPlayerListner. The listener is captured in onAttach and the view in onCreateView. Playback
 * is set up in onViewCreated by wrapping the URL in a one-item Media list for a new
 * MediaController. That controller is paused in onPause, stopped when the host reports a back
 * press, and released together with the view, so it lives only as long as the fragment's view.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.galvatro.R;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.view.BaseFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player of one video: the URL (and id) the host activity was started with.
 */
public class VideoPlayerFragment extends BaseFragment {

    /**
     * Null when the host does not implement VideoPlayerListner. In that case onViewCreated skips
     * playback.
     */
    private VideoPlayerListner listener;
    /**
     * Non-null only from a successful onViewCreated until onDestroyView. Every other method checks
     * it before use.
     */
    private MediaController mediaController;
    private PlayerView playerView;

    public static VideoPlayerFragment newInstance() {
        return new VideoPlayerFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VideoPlayerListner) {
            listener = (VideoPlayerListner) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videoplayer, container, false);
        // Found here so that onViewCreated can hand the view to the controller.
        playerView = view.findViewById(R.id.playerView_videoPlayer);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a listener or a URL nothing is built, which leaves mediaController null and the
        // player view empty.
        if (listener == null || listener.getUrl() == null) {
            return;
        }
        Media media = new Media();
        media.setId(listener.getId());
        media.setUrl(listener.getUrl());
        media.setUrlType(0);
        media.setType(1);
        List<Media> mediaList = new ArrayList<>();
        mediaList.add(media);
        // A new controller is created for every view, with the fragment's current context.
        mediaController = new MediaController(getContext());
        mediaController.setMediaList(mediaList, true);
        mediaController.setPlayerView(playerView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediaController != null) {
            mediaController.release();
            // Cleared so that a later onPause or onBackPressed on this instance does nothing, and
            // a re-created view builds a fresh controller.
            mediaController = null;
        }
    }

    /**
     * The host closed the screen: playback stops.
     */
    public void onBackPressed() {
        // A back press before playback was set up, or after the view is gone, is ignored.
        if (mediaController != null) {
            mediaController.stop();
        }
    }

    /**
     * Implemented by the host activity, which hands over what it was started with.
     */
    public interface VideoPlayerListner {
        User getUser();

        Organization getOrganization();

        String getVideoTitle();

        Card getCard();

        /**
         * A null URL means the fragment shows no video.
         */
        String getUrl();

        String getId();
    }
}
