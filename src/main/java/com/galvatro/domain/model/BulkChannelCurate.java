package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable wrapper around one CurateChannel.
 */
public class BulkChannelCurate implements Serializable {
    public CurateChannel channel;
}
