package com.galvatro.feature.agoraLiveSteamViewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shown to a viewer whose raised hand the host accepted: choose whether to come on stage with the
 * camera and the microphone on, then join.
 */
public class JoiningSettingBottomSheet extends BottomSheetDialogFragment {

    /** The viewer joins the stage with the chosen camera and microphone states. */
    public interface Listener {
        void onSwitchMode(boolean videoEnabled, boolean audioEnabled);
    }

    private Listener listener;
    private User user;

    public static JoiningSettingBottomSheet newInstance() {
        return new JoiningSettingBottomSheet();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agora_joining_setting_bottom_sheet, container, false);
        SwitchCompat videoSwitch = view.findViewById(R.id.agora_joining_video_switch);
        SwitchCompat audioSwitch = view.findViewById(R.id.agora_joining_audio_switch);
        view.findViewById(R.id.agora_joining_join_button).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSwitchMode(videoSwitch.isChecked(), audioSwitch.isChecked());
            }
            dismissSheet();
        });
        return view;
    }

    /** Closes the sheet if it is showing. */
    public void dismissSheet() {
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
