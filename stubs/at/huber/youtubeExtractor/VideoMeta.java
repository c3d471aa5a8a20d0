// Stand-in for android-youtubeExtractor's VideoMeta (not served): the meta data of an extracted
// video; the app reads none of it.
package at.huber.youtubeExtractor;

public class VideoMeta {
}
