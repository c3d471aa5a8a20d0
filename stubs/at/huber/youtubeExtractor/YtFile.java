// Stand-in for android-youtubeExtractor's YtFile (not served): one extracted stream and its URL.
package at.huber.youtubeExtractor;

public class YtFile {
    private final String url;

    public YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
