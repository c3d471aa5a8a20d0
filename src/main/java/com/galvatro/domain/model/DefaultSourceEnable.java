package com.galvatro.domain.model;

import java.io.Serializable;

public class DefaultSourceEnable implements Serializable {
    public String defaultSourceEnabled;
    public String response;
}
