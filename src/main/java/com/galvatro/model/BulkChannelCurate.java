package com.galvatro.model;

public class BulkChannelCurate {
    public TuningParameters channel;
}
