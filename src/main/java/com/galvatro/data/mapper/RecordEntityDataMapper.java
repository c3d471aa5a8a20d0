/*
 * Copies the eight recording fields one to one into a new domain Record; a null recording maps to
 * null.
 */
package com.galvatro.data.mapper;

import com.galvatro.model.Record;

/**
 * Maps a live stream's recording from the REST model to the domain Record.
 */
public class RecordEntityDataMapper {

    public static com.galvatro.domain.model.Record mapRecording(Record record) {
        // Callers get null back rather than an empty Record, so they must null-check the result.
        if (record == null) {
            return null;
        }
        com.galvatro.domain.model.Record result = new com.galvatro.domain.model.Record();
        result.bucket = record.bucket;
        result.checksum = record.checksum;
        result.hlsLocation = record.hlsLocation;
        result.id = record.id;
        result.key = record.key;
        result.location = record.location;
        result.mp4Location = record.mp4Location;
        result.url = record.url;
        return result;
    }
}
