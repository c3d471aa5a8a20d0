/*
 * getInstance keeps the application context, so the singleton never holds an activity.
 * playWithCallback always calls stop first. It then creates a MediaPlayer, stores it in
 * mediaPlayer, resolves the source through toPlayablePath and prepares asynchronously, with
 * playback starting in the prepared callback. stop releases whatever player the shared field holds
 * and nulls it. Both the catch path and the error listener use stop, so a failed clip leaves no
 * player behind.
 */
package GarroNia.OPEN_BRACE;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;

import org.talroro.sdk.util.CommonUtil;

import timber.log.Timber;

/**
 * One process-wide MediaPlayer for step narration. Each play stops the clip before it. A source is
 * a URL, or a "data:audio/...;base64," URI, which is written to the cache directory first.
 */
public class AudioPlayer {

    /**
     * A source is decoded only when it starts with this prefix and also contains the marker. For
     * example, in "data:audio/mp3;base64,AAAA", everything after ";base64," is decoded.
     */
    private static final String DATA_URI_PREFIX = "data:";
    private static final String BASE64_MARKER = ";base64,";

    private static AudioPlayer instance;

    private final Context context;
    private MediaPlayer mediaPlayer;

    private AudioPlayer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context);
        }
        return instance;
    }

    public void play(String source) {
        playWithCallback(source, null);
    }

    /**
     * Starts the clip once prepared. A null or blank source, or one that cannot be prepared,
     * reports onFailure at once.
     */
    public void playWithCallback(String source, final PlaybackListener listener) {
        stop();
        // Also rejects any source beginning with the text "null", such as "null" or "null/a.mp3",
        // before a player is made.
        if (source == null || source.trim().isEmpty() || source.startsWith("null")) {
            if (listener != null) listener.onFailure();
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            // Stored before setup, so if any later step throws, the catch can release this player
            // through stop.
            mediaPlayer = player;
            player.setAudioAttributes(new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            player.setDataSource(toPlayablePath(source));
            // start runs only once async preparation is done, and the listener hears onPrepared
            // after playback has begun.
            player.setOnPreparedListener(mp -> {
                mp.start();
                if (listener != null) listener.onPrepared(mp);
            });
            player.setOnCompletionListener(mp -> {
                if (listener != null) listener.onCompleted(mp);
            });
            // Returning true marks the error handled, so MediaPlayer does not go on to call the
            // completion listener.
            player.setOnErrorListener((mp, what, extra) -> {
                stop();
                if (listener != null) listener.onFailure();
                return true;
            });
            player.prepareAsync();
        } catch (Exception e) {
            if (CommonUtil.debugMode) Timber.e("Exception caught in playWithCallback %s", e.getMessage());
            stop();
            if (listener != null) listener.onFailure();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                // not started yet
            }
            // release runs whether or not stop threw, and nulling the field makes a second stop do
            // nothing.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    private String toPlayablePath(String source) throws Exception {
        int marker = source.indexOf(BASE64_MARKER);
        if (!source.startsWith(DATA_URI_PREFIX) || marker < 0) {
            return source;
        }
        byte[] audio = Base64.decode(source.substring(marker + BASE64_MARKER.length()), Base64.DEFAULT);
        // The same cache file name on every call, so each data URI overwrites the last clip. The
        // earlier stop releases the old player before the write.
        File file = new File(context.getCacheDir(), "ipsdk_audio_clip");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(audio);
        }
        return file.getAbsolutePath();
    }
}
