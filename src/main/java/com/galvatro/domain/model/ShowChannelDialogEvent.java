package com.galvatro.domain.model;

import java.io.Serializable;

public class ShowChannelDialogEvent implements Serializable {
    public TuningParameters channel;
}
