/*
 * Wraps one CurateChannel, whose four lists sort cards by curation outcome.
 */
package com.galvatro.model;

public class BulkChannelCurate {
    public CurateChannel channel;
}
