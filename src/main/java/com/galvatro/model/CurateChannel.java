package com.galvatro.model;

import java.util.List;

public class CurateChannel {
    public List<String> acceptedContents;
    public List<String> blockedContents;
    public List<String> deferredContents;
    public List<String> skippedContents;
}
