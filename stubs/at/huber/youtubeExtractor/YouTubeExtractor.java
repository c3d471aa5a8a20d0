// Stand-in for android-youtubeExtractor's YouTubeExtractor (not served; it scrapes YouTube over
// the network). Nothing can be extracted here: extract() reports, on the main thread, the
// failure result the library gives when extraction fails (no files, no meta data), together with
// the caller's tag, which is handed through unchanged.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

public abstract class YouTubeExtractor {
    private final Context context;

    public YouTubeExtractor(Context context) {
        this.context = context;
    }

    /** Called on the main thread with the streams found by itag, or null when extraction failed. */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta, String tag);

    public void extract(String youtubeLink, boolean parseDashManifest, String tag) {
        new Handler(Looper.getMainLooper()).post(() -> onExtractionComplete(null, null, tag));
    }
}
