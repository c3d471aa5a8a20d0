// Stand-in for the app maker's player module (com.media.controller, not published): the
// background audio player. Screens send it commands as service intents (action_media_playlist_loaded
// with "media_list", action_media_play, action_media_pause, action_media_ended to play the item
// again, action_media_seek_change, action_fast_forwarding_change, action_playback_speed_change,
// action_media_index_changed, action_get_already_loaded_list). It plays through a MediaController
// and answers with broadcasts under the action "media_controller_broadcast_receiver", the kind
// named by the extra "media_broadcast_receiver_action". While it holds media it shows a
// notification whose tap intent the app supplies (MediaControllerEvent on the default EventBus).
package com.media.controller;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public class AudioPlayerService extends Service implements MediaPlayerEventListener {
    public static final String BROADCAST_ACTION = "media_controller_broadcast_receiver";
    private static final String EXTRA_ACTION = "media_broadcast_receiver_action";
    private static final String CHANNEL_ID = "media_controller";
    private static final int NOTIFICATION_ID = 4711;
    private static final long SKIP_MS = 10000;
    private static final String KEY_SPEED = "playback_speed";

    /** The item the player holds, or null. */
    public static Media currentMedia;
    /** The running service, or null. */
    public static AudioPlayerService instance;

    private MediaController controller;
    private String lastPlayedMediaId;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        controller = new MediaController(this);
        float speed = getSharedPreferences(Utils.PREFERENCES, MODE_PRIVATE).getFloat(KEY_SPEED, 1f);
        controller.setPlayBackSpeed(Media.PlayBackSpeed.of(speed));
        controller.addEventListener(this);
        controller.initialize();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = intent != null ? intent.getAction() : null;
        if (action == null) {
            return START_NOT_STICKY;
        }
        switch (action) {
            case "action_media_playlist_loaded": {
                List<Media> list = (List<Media>) intent.getSerializableExtra("media_list");
                controller.setMediaList(list, true);
                broadcastList("action_media_playlist_loaded");
                showNotification();
                break;
            }
            case "action_media_play":
                controller.play();
                break;
            case "action_media_pause":
                controller.pause();
                break;
            case "action_media_ended":
                controller.play();
                controller.playIndex(Math.max(controller.getCurrentIndex(), 0));
                break;
            case "action_media_seek_change":
                controller.seekTo(intent.getIntExtra("position_changed_bundle_key", 0));
                break;
            case "action_fast_forwarding_change": {
                boolean forward = intent.getBooleanExtra("is_fast_forward", true);
                controller.seekTo(controller.getCurrentPosition() + (forward ? SKIP_MS : -SKIP_MS));
                break;
            }
            case "action_playback_speed_change": {
                Media.PlayBackSpeed speed = Media.PlayBackSpeed.of(intent.getFloatExtra("playback_speed", 1f));
                getSharedPreferences(Utils.PREFERENCES, MODE_PRIVATE).edit().putFloat(KEY_SPEED, speed.getSpeed()).apply();
                controller.setPlayBackSpeed(speed);
                break;
            }
            case "action_media_index_changed":
                controller.play();
                controller.playIndex(intent.getIntExtra("current_media_index", 0));
                break;
            case "action_get_already_loaded_list":
                broadcastList("action_get_already_loaded_list");
                break;
            default:
                break;
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        controller.clearListeners();
        controller.release();
        currentMedia = null;
        instance = null;
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        EventBus.getDefault().post(new MediaControllerEvent(
                MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION, controller));
        send(broadcast("action_close_media_sheet"));
        super.onDestroy();
    }

    @Override
    public void onMediaChanged(String lastMediaId, Media media, int currentIndex) {
        lastPlayedMediaId = lastMediaId;
        currentMedia = media;
        send(broadcast("action_media_changed")
                .putExtra("media", media)
                .putExtra("last_played_media_id", lastMediaId)
                .putExtra("current_media_index", currentIndex));
    }

    @Override
    public void onMediaStateChanged(Media.MediaState state, Media media) {
        currentMedia = media;
        send(broadcast("action_media_state_changed")
                .putExtra("state_changed_bundle_key", state)
                .putExtra("media", media)
                .putExtra("last_played_media_id", lastPlayedMediaId));
        if (state == Media.MediaState.STARTED) {
            send(broadcast("action_reset_max_position").putExtra("max_position_reset_bundle_key", (int) media.getLength()));
            showNotification();
        }
    }

    @Override
    public void onPositionChanged(long position) {
        Media media = controller.getCurrentMedia();
        if (media == null) {
            return;
        }
        send(broadcast("action_update_position").putExtra("position_changed_bundle_key", (int) position));
        send(broadcast("action_update_time")
                .putExtra("media_current_time", Utils.formatDuration(position))
                .putExtra("media_remaining_time", Utils.formatDuration(media.getLength() - position)));
    }

    @Override
    public void onPlaybackSpeedChanged(Media.PlayBackSpeed playBackSpeed) {
        send(broadcast("action_playback_speed_change").putExtra("playback_speed", playBackSpeed));
    }

    private void broadcastList(String action) {
        send(broadcast(action)
                .putExtra("media_list", new ArrayList<>(controller.getMediaList()))
                .putExtra("current_media_index", Math.max(controller.getCurrentIndex(), 0)));
    }

    private Intent broadcast(String action) {
        return new Intent(BROADCAST_ACTION).setPackage(getPackageName()).putExtra(EXTRA_ACTION, action);
    }

    private void send(Intent intent) {
        sendBroadcast(intent);
    }

    /** Shows (or updates) the playback notification; the app is first asked for its tap intent. */
    private void showNotification() {
        Media media = controller.getCurrentMedia();
        if (media == null) {
            return;
        }
        if (controller.getContentIntent() == null) {
            EventBus.getDefault().post(new MediaControllerEvent(
                    MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT, controller));
        }
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Media playback",
                    NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(media.getName())
                .setContentText(media.getArtist() != null ? media.getArtist().getName() : null)
                .setContentIntent(controller.getContentIntent())
                .setOnlyAlertOnce(true)
                .build();
        manager.notify(NOTIFICATION_ID, notification);
    }
}
