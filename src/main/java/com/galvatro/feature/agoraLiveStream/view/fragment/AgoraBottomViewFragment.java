/*
 * Drives the live-stream bottom bar: onCreateView binds the buttons, each click goes to the parent
 * fragment's BottomViewListener, and the screen pushes state back through the setters. Every
 * setter stores its flag and calls applyState, which derives all visibility, icons and labels from
 * userType, stageControlsShown, keyboardHidden, handRaised and the mute flags, so the view mirrors
 * those fields. Setters may run before the view exists; applyState then returns early, and
 * onCreateView applies the stored state. A raise-hand tap first waits for onPermissionsGranted,
 * then sendRaiseHand shows a spinner until the listener's callback reports back on the UI thread.
 */
package com.galvatro.feature.agoraLiveStream.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.util.UserPermissionUtil;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * The bottom bar of the live-stream screens: the comment box, like, raise hand (viewers) and, for
 * whoever is on stage, microphone, camera, camera switch and more options. The parent fragment is
 * the BottomViewListener; the screen sets the user type and the mute / hand states.
 */
public class AgoraBottomViewFragment extends Fragment {

    /**
     * Values for setUserType; applyState treats any string other than USER_TYPE_BROADCASTER as a
     * viewer.
     */
    public static final String USER_TYPE_BROADCASTER = "user_type_broadcaster";
    public static final String USER_TYPE_VIEWER = "user_type_viewer";

    /** What the bottom bar's buttons ask of the screen. */
    public interface BottomViewListener {

        void onClickLike();

        void onClickPostComment(String message);

        void onClickMuteAudio(boolean mute);

        void onClickMuteVideo(boolean mute);

        void onClickSwitchCamera();

        /** Raise (true) or lower (false) the hand; the callback reports whether the host got it. */
        void onClickRaiseHand(ResultCallback<Void> callback, boolean raise);

        void onClickSkillCoin();

        void onClickMoreOptions();

        default void onClickViewers() {
        }

        /** Raising a hand needs the camera and microphone first (viewer screen). */
        default void requestLivePermissions() {
        }
    }

    /**
     * Null when the parent fragment does not implement BottomViewListener; every click handler
     * then does nothing.
     */
    private BottomViewListener listener;
    /**
     * Starts as viewer, so a bar shown before setUserType offers the viewer controls.
     */
    private String userType = USER_TYPE_VIEWER;
    private User user;
    /**
     * Mirrors the screen's mute state: a click only asks the listener for the opposite value, and
     * the flag changes when the screen calls setAudioMuted or setVideoMuted.
     */
    private boolean audioMuted;
    private boolean videoMuted;
    private boolean handRaised;
    /**
     * Set by a raise tap while it waits for permissions, and cleared by sendRaiseHand and reset,
     * so one grant sends at most one raise.
     */
    private boolean raiseHandPending;
    /**
     * Starts true, so the full set of controls shows until the screen reports the keyboard is up.
     */
    private boolean keyboardHidden = true;
    /**
     * Lets a viewer who is on stage see the microphone and camera controls without becoming a
     * broadcaster.
     */
    private boolean stageControlsShown;

    private View broadcasterControls;
    private AppCompatButton muteAudioButton;
    private AppCompatButton muteVideoButton;
    private AppCompatEditText commentInput;
    private AppCompatButton postCommentButton;
    private View raiseHandContainer;
    private AppCompatImageView raiseHandIcon;
    private ProgressBar raiseHandProgress;
    private AppCompatImageView likeIcon;
    private AppCompatImageView skillCoinIcon;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment attached straight to an activity has no parent, and the instanceof check
        // rejects that null as well.
        if (getParentFragment() instanceof BottomViewListener) {
            listener = (BottomViewListener) getParentFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agora_livestream_bottom, container, false);
        broadcasterControls = view.findViewById(R.id.agora_bottom_broadcaster_controls);
        muteAudioButton = view.findViewById(R.id.agora_bottom_mute_audio);
        muteVideoButton = view.findViewById(R.id.agora_bottom_mute_video);
        commentInput = view.findViewById(R.id.agora_bottom_comment_input);
        postCommentButton = view.findViewById(R.id.agora_bottom_post_comment);
        raiseHandContainer = view.findViewById(R.id.agora_bottom_raise_hand_container);
        raiseHandIcon = view.findViewById(R.id.agora_bottom_raise_hand);
        raiseHandProgress = view.findViewById(R.id.agora_bottom_raise_hand_progress);
        likeIcon = view.findViewById(R.id.agora_bottom_like);
        skillCoinIcon = view.findViewById(R.id.agora_bottom_skill_coin);

        // Sends the opposite of the current flag; for example, audioMuted false asks to mute
        // (true). The label only changes once setAudioMuted confirms it.
        muteAudioButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMuteAudio(!audioMuted);
            }
        });
        muteVideoButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMuteVideo(!videoMuted);
            }
        });
        view.findViewById(R.id.agora_bottom_switch_camera).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSwitchCamera();
            }
        });
        view.findViewById(R.id.agora_bottom_more_options).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickMoreOptions();
            }
        });
        likeIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickLike();
            }
        });
        skillCoinIcon.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickSkillCoin();
            }
        });
        raiseHandIcon.setOnClickListener(v -> onClickRaiseHand());
        commentInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a comment of only spaces keeps the post button hidden; "
                // " gives GONE and " hi" gives VISIBLE.
                postCommentButton.setVisibility(s.toString().trim().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
        postCommentButton.setOnClickListener(v -> {
            // An EditText's getText can return null, so the code falls back to an empty message,
            // which is not posted.
            String message = commentInput.getText() != null ? commentInput.getText().toString().trim() : "";
            if (!message.isEmpty() && listener != null) {
                listener.onClickPostComment(message);
                // The box is cleared only when a listener took the message; the clear fires
                // afterTextChanged again, which hides the post button.
                commentInput.setText(null);
            }
        });
        // Applies any state the screen set before the view existed.
        applyState();
        return view;
    }

    private void onClickRaiseHand() {
        if (listener == null) {
            return;
        }
        // Only raising needs the camera and microphone.
        if (!handRaised) {
            // Needs camera and microphone: the screen asks for them, and onPermissionsGranted
            // sends the raised hand once they are there.
            raiseHandPending = true;
            listener.requestLivePermissions();
        } else {
            // Lowering skips the permission step and goes straight to the listener.
            sendRaiseHand(false);
        }
    }

    /**
     * Callers check listener first. The callback captures raise, so on success handRaised becomes
     * the value that was sent; on failure only the spinner goes away and the icon keeps its old
     * state.
     */
    private void sendRaiseHand(boolean raise) {
        // Cleared before the call, so a later onPermissionsGranted cannot send a second raise.
        raiseHandPending = false;
        setRaiseHandProgressVisible(true);
        listener.onClickRaiseHand(new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The RTM callback may arrive off the main thread, so the view changes are posted
                // to the UI thread.
                runOnUi(() -> {
                    setRaiseHandProgressVisible(false);
                    setHandRaised(raise);
                });
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                runOnUi(() -> setRaiseHandProgressVisible(false));
            }
        }, raise);
    }

    private void runOnUi(Runnable runnable) {
        // With no activity, for example when the fragment is detached, the update is dropped, and
        // the spinner and hand state stay as they were.
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /** "user_type_broadcaster" or "user_type_viewer": which controls the bar offers to this user. */
    public void setUserType(String userType, User user) {
        this.userType = userType;
        // Kept for applyState, which passes it to UserPermissionUtil to decide whether the comment
        // box shows.
        this.user = user;
        applyState();
    }

    public void setAudioMuted(boolean muted) {
        audioMuted = muted;
        applyState();
    }

    public boolean isAudioMuted() {
        return audioMuted;
    }

    public void setVideoMuted(boolean muted) {
        videoMuted = muted;
        applyState();
    }

    public boolean isVideoMuted() {
        return videoMuted;
    }

    public void setHandRaised(boolean raised) {
        handRaised = raised;
        applyState();
    }

    public void setRaiseHandProgressVisible(boolean visible) {
        // Null before onCreateView, so the call does nothing then. The icon turns INVISIBLE rather
        // than GONE, so it keeps its place in the layout while the spinner shows.
        if (raiseHandProgress != null) {
            raiseHandProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
            raiseHandIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /** The camera and microphone were granted: a raise-hand tap waiting for them goes on. */
    public void onPermissionsGranted() {
        // With no pending tap a grant does nothing, so permissions granted for other reasons do
        // not raise the hand.
        if (raiseHandPending && listener != null) {
            sendRaiseHand(true);
        }
    }

    /** Microphone/camera controls, for a viewer who has come on stage (or left it). */
    public void setBroadcasterControlsVisible(boolean visible) {
        stageControlsShown = visible;
        applyState();
    }

    /** While the keyboard is up only the comment box stays in the bar. */
    public void setKeyboardHidden(boolean hidden) {
        keyboardHidden = hidden;
        applyState();
    }

    /** Back to a plain viewer: hand lowered, microphone and camera on, no stage controls. */
    public void reset() {
        // Leaves userType, user and keyboardHidden unchanged.
        handRaised = false;
        raiseHandPending = false;
        stageControlsShown = false;
        audioMuted = false;
        videoMuted = false;
        // Hides a spinner from a request still in flight; that request's success callback can
        // still set handRaised afterwards.
        setRaiseHandProgressVisible(false);
        applyState();
    }

    private void applyState() {
        // broadcasterControls stands in for all the bound views: if it is null, onCreateView has
        // not run yet.
        if (broadcasterControls == null) {
            return;
        }
        boolean broadcaster = USER_TYPE_BROADCASTER.equals(userType);
        // Example: a viewer on stage with the keyboard hidden gives (false || true) && true, so
        // VISIBLE, and raise hand, like and skill coin stay visible too because !broadcaster. With
        // the keyboard up, all four are GONE.
        broadcasterControls.setVisibility((broadcaster || stageControlsShown) && keyboardHidden ? View.VISIBLE : View.GONE);
        raiseHandContainer.setVisibility(!broadcaster && keyboardHidden ? View.VISIBLE : View.GONE);
        likeIcon.setVisibility(!broadcaster && keyboardHidden ? View.VISIBLE : View.GONE);
        skillCoinIcon.setVisibility(!broadcaster && keyboardHidden ? View.VISIBLE : View.GONE);
        // Depends only on the user's permission, not on keyboardHidden, so the box stays while
        // typing; user is still null if setUserType has not been called.
        commentInput.setVisibility(UserPermissionUtil.canCreateComment(user) ? View.VISIBLE : View.GONE);
        raiseHandIcon.setImageResource(handRaised ? R.drawable.ic_raised_hand : R.drawable.ic_raise_hand);
        // The label names the action of the next tap: when audioMuted is true it shows the unmute
        // text.
        muteAudioButton.setText(audioMuted ? R.string.agora_participant_unmute : R.string.agora_participant_mute);
        muteVideoButton.setText(videoMuted ? R.string.agora_bottom_camera_on : R.string.agora_bottom_camera_off);
    }
}
