/*
 * Shows the broadcaster's name and an optional info line in a bottom sheet, and refreshes an
 * elapsed-time label once a second. Callers set the listener and users before the view is created,
 * because onCreateView reads them only then. A main-thread handler drives the refresh: onResume
 * starts a task that reposts itself, and onPause removes it, so the label changes only while the
 * fragment is resumed.
 */
package com.galvatro.feature.agoraLiveSteamViewer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The broadcaster's sheet on the viewer screen: who is streaming, the stream's info line and how long
 * it has been live (ticking while the sheet shows).
 */
public class AgoraBottomSheetDialog extends BottomSheetDialogFragment {

    /** The live time of the stream so far. */
    public interface Listener {
        long getElapsedMillis();
    }

    /**
     * Tied to the main looper, so each tick updates views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    private User currentUser;
    private User broadcaster;
    private String liveStreamInfo;
    private AppCompatTextView durationView;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            showDuration();
            // Reposts itself one second after each update; removal in onPause is the only thing
            // that stops it.
            handler.postDelayed(this, TimeUnit.SECONDS.toMillis(1));
        }
    };

    public static AgoraBottomSheetDialog newInstance() {
        return new AgoraBottomSheetDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setUsers(User currentUser, User broadcaster, String liveStreamInfo) {
        this.currentUser = currentUser;
        this.broadcaster = broadcaster;
        this.liveStreamInfo = liveStreamInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.agora_broadcaster_info_bottom_sheet, container, false);
        AppCompatTextView nameView = view.findViewById(R.id.agora_broadcaster_info_name);
        AppCompatTextView infoView = view.findViewById(R.id.agora_broadcaster_info_text);
        durationView = view.findViewById(R.id.agora_broadcaster_info_duration);
        // With no broadcaster set, the name text is cleared instead of failing.
        nameView.setText(broadcaster != null ? broadcaster.name : null);
        infoView.setText(liveStreamInfo);
        // A null or empty info line hides the view and frees its layout space.
        infoView.setVisibility(liveStreamInfo == null || liveStreamInfo.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than called directly, so the first update runs after onResume returns and
        // then once per second.
        handler.post(tick);
    }

    @Override
    public void onPause() {
        // Removed before super so no tick runs after pausing; otherwise the handler would keep
        // reposting and keep holding this fragment.
        handler.removeCallbacks(tick);
        super.onPause();
    }

    private void showDuration() {
        // Skips the update until the view exists and a listener is set; the next tick tries again.
        if (durationView == null || listener == null) {
            return;
        }
        // Negative elapsed time is clamped to zero. Example: 3725000 ms is 3725 s, giving hours 1,
        // minutes (3725 % 3600) / 60 = 2 and seconds 5, shown as 1:02:05; 125000 ms shows 02:05.
        long seconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0L, listener.getElapsedMillis()));
        long hours = seconds / 3600;
        String text = hours > 0
                ? String.format(Locale.getDefault(), "%d:%02d:%02d", hours, (seconds % 3600) / 60, seconds % 60)
                : String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        durationView.setText(text);
    }
}
