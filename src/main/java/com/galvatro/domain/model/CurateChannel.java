package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CurateChannel implements Serializable {
    public List<String> acceptedContents;
    public List<String> blockedContents;
    public List<String> deferredContents;
    public List<String> skippedContents;
}
