/*
 * Builds the options for IPSDKVideoTrimmerActivity and starts it for a result. Each builder call
 * writes into one TrimVideoOptions object, which start() sends whole as an intent extra.
 * getResultPath then reads the trimmed file's path from the intent that comes back.
 */
package GarroNia.OPEN_BRACE;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import org.talroro.sdk.feature.videoTrimmer.CompressOption;
import org.talroro.sdk.feature.videoTrimmer.IPSDKVideoTrimmerActivity;
import org.talroro.sdk.feature.videoTrimmer.TrimVideoOptions;

/**
 * Starts IPSDKVideoTrimmerActivity for one video and reads the trimmed file's path from its
 * result. forVideo(path).setCompressOption(..).setDestination(dir).start(activity, launcher).
 */
public class VideoTrimmer {

    /**
     * start() puts the options under this key. getResultPath reads the path from the result under
     * EXTRA_RESULT_PATH.
     */
    public static final String EXTRA_OPTIONS = "trim_video_options";
    public static final String EXTRA_RESULT_PATH = "trimmed_video_path";

    private final TrimVideoOptions options = new TrimVideoOptions();
    /**
     * Held apart from options and copied in only by start(), so the last setFlag call before
     * start() is the one that counts.
     */
    private boolean keepAudio;

    private VideoTrimmer(String sourcePath) {
        options.sourcePath = sourcePath;
    }

    public static VideoTrimmer forVideo(String sourcePath) {
        return new VideoTrimmer(sourcePath);
    }

    /**
     * true keeps the sound track in the trimmed file.
     */
    public VideoTrimmer setFlag(boolean keepAudio) {
        this.keepAudio = keepAudio;
        return this;
    }

    public VideoTrimmer setCompressOption(CompressOption compressOption) {
        options.compressOption = compressOption;
        return this;
    }

    public VideoTrimmer setDestination(String destinationDir) {
        options.outputPath = destinationDir;
        return this;
    }

    public void start(Activity activity, ActivityResultLauncher<Intent> launcher) {
        options.keepAudio = keepAudio;
        Intent intent = new Intent(activity, IPSDKVideoTrimmerActivity.class);
        // The options travel as an intent extra, so what the activity receives is fixed at this
        // call; builder calls made after start() do not reach it.
        intent.putExtra(EXTRA_OPTIONS, options);
        launcher.launch(intent);
    }

    public static String getResultPath(Intent data) {
        // getStringExtra returns null when the result carries no path.
        return data.getStringExtra(EXTRA_RESULT_PATH);
    }
}
