/*
 * Shows a past stream's recording above a list of its comments. The host activity supplies the
 * card through VideoRecordingPlayerFragmentListener, and the comment presenter is injected in
 * onCreate from the VideoPlayerComponent. Once the view exists, playRecording builds a
 * MediaController for the card's recording URL, and the presenter is attached and asked for the
 * first page. The presenter then calls back into the VideoRecordingPlayerView methods here, which
 * edit the adapter's list and notify the RecyclerView. Both the controller and the presenter are
 * let go in onDestroyView.
 */
package com.galvatro.feature.videoplayer.view.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.presenter.VideoCardCommentListPresenter;
import com.galvatro.feature.videoplayer.view.VideoRecordingPlayerView;
import com.galvatro.view.BaseFragment;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Plays the recording of a past live stream (the card's videoStream.recording) and lists the
 * card's comments. The host activity hands over the card, user and organization.
 */
public class VideoRecordingPlayerFragment extends BaseFragment implements VideoRecordingPlayerView {

    /** Comments requested per page. */
    private static final int COMMENT_PAGE_SIZE = 20;

    /**
     * Stays null if no VideoPlayerComponent was found in onCreate. Every use is guarded by a null
     * check.
     */
    @Inject
    public VideoCardCommentListPresenter mVideoCardCommentListPresenter;

    /**
     * Null when the host does not implement the listener interface, and getCard then returns null.
     */
    private VideoRecordingPlayerFragmentListener listener;
    /**
     * Non-null only while the view exists and the card carries a recording.
     */
    private MediaController mediaController;
    private PlayerView playerView;
    /**
     * Created once per fragment, so the list outlives a torn-down view. Each new RecyclerView is
     * given this same adapter again in onCreateView.
     */
    private final CommentAdapter commentAdapter = new CommentAdapter();

    public static VideoRecordingPlayerFragment newInstance() {
        return new VideoRecordingPlayerFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VideoRecordingPlayerFragmentListener) {
            listener = (VideoRecordingPlayerFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onViewCreated reads the presenter. A null component skips
        // it and leaves the presenter field null.
        VideoPlayerComponent component = getComponent(VideoPlayerComponent.class);
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_videorecordingplayer, container, false);
        playerView = view.findViewById(R.id.playerView_videoRecordingPlayer);
        RecyclerView commentList = view.findViewById(R.id.rv_videoRecordingPlayer_comments);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(commentAdapter);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Playback and comments do not depend on each other, so a card without a recording still
        // lists its comments.
        playRecording();
        // The presenter is attached only when a card exists, because the comments belong to that
        // card.
        if (mVideoCardCommentListPresenter != null && getCard() != null) {
            mVideoCardCommentListPresenter.attachView(this);
            // Requests the first page of COMMENT_PAGE_SIZE comments. The results arrive later
            // through this view's callbacks.
            mVideoCardCommentListPresenter.loadCommentPage(COMMENT_PAGE_SIZE, 0, 0, false);
        }
    }

    private void playRecording() {
        Card card = getCard();
        // Any missing link in card, videoStream or recording skips playback and leaves
        // mediaController null.
        if (card == null || card.videoStream == null || card.videoStream.recording == null) {
            return;
        }
        Media media = new Media();
        media.setId(card.id);
        // The recording's HLS location becomes the playback URL, and the card id becomes the media
        // id.
        media.setUrl(card.videoStream.recording.hlsLocation);
        media.setUrlType(0);
        media.setType(1);
        List<Media> mediaList = new ArrayList<>();
        mediaList.add(media);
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
            // Cleared so that onPause and onBackPressed do nothing once the view is gone.
            mediaController = null;
        }
        if (mVideoCardCommentListPresenter != null) {
            // Released whenever it was injected, even when attachView was skipped because there
            // was no card.
            mVideoCardCommentListPresenter.release();
        }
    }

    /**
     * The host's back press: playback stops before the screen closes.
     */
    public void onBackPressed() {
        if (mediaController != null) {
            mediaController.stop();
        }
    }

    /**
     * In landscape the player takes the whole screen; in portrait it sits above the comments.
     */
    public void onOrientationChanged(int orientation) {
        // Guards calls that arrive before onCreateView has found the player view.
        if (playerView == null) {
            return;
        }
        ViewGroup.LayoutParams params = playerView.getLayoutParams();
        // Example: ORIENTATION_LANDSCAPE gives MATCH_PARENT, while portrait or undefined both give
        // the pixel size of dimen_250dp for the current screen density.
        params.height = orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : getResources().getDimensionPixelSize(R.dimen.dimen_250dp);
        playerView.setLayoutParams(params);
    }

    @Override
    public Card getCard() {
        // Returns null when the host does not implement the listener. Both playRecording and
        // onViewCreated handle that case.
        return listener != null ? listener.getCard() : null;
    }

    @Override
    public void showError(Exception e) {
        // Errors are only logged, and only when EdDataConstant.enableFlag is on. A null exception
        // logs a null message instead of throwing.
        if (EdDataConstant.enableFlag) {
            Timber.e("VideoRecordingPlayerFragment error ==>> %s", e != null ? e.getMessage() : null);
        }
    }

    @Override
    public void showComment(Comment comment) {
        if (comment != null) {
            // A new comment goes to the top at index 0, and only that row is announced to the
            // RecyclerView.
            commentAdapter.comments.add(0, comment);
            commentAdapter.notifyItemInserted(0);
        }
    }

    @Override
    public void showComments(List<Comment> comments) {
        // Replaces the whole list. A null list leaves it empty, and the full refresh redraws every
        // row.
        commentAdapter.comments.clear();
        if (comments != null) {
            commentAdapter.comments.addAll(comments);
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showUsers(List<User> users) {
    }

    @Override
    public void showDeleteResult(boolean isSuccess, int position) {
        // Only a successful delete whose index falls inside the list removes a row. With three
        // comments, position 3 or -1 is ignored.
        if (isSuccess && position >= 0 && position < commentAdapter.comments.size()) {
            commentAdapter.comments.remove(position);
            commentAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * One line per comment: its author and message.
     */
    private static final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Owned by the adapter but changed directly by the fragment, which must send the matching
         * notify call after every change.
         */
        private final List<Comment> comments = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_2, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass is used. Its text views are
            // looked up again by id at bind time.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Comment comment = comments.get(position);
            TextView author = holder.itemView.findViewById(android.R.id.text1);
            TextView message = holder.itemView.findViewById(android.R.id.text2);
            // A comment without a user shows an empty author line instead of failing.
            author.setText(comment.user != null ? comment.user.name : null);
            message.setText(comment.message);
        }

        @Override
        public int getItemCount() {
            // The row count is read straight from the shared list, so the list and the notify
            // calls have to stay in step.
            return comments.size();
        }
    }

    /**
     * Implemented by the host activity, which loads these before adding the fragment.
     */
    public interface VideoRecordingPlayerFragmentListener {
        Card getCard();

        User getUser();

        Organization getOrganization();

        SessionManagerService getSessionManager();
    }
}
