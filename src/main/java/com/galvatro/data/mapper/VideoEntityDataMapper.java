package com.galvatro.data.mapper;

import com.galvatro.model.Video;

/**
 * Maps a card's video from the REST model to the domain Video.
 */
public class VideoEntityDataMapper {

    public static com.galvatro.domain.model.Video mapVideo(Video video) {
        if (video == null) {
            return null;
        }
        com.galvatro.domain.model.Video result = new com.galvatro.domain.model.Video();
        result.site = video.site;
        result.url = video.url;
        result.videoUrl = video.videoUrl;
        return result;
    }
}
