package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class TuningParameters implements Serializable {
    public int cardFetchLimit;
    public ArrayList<String> contentType;
    public ArrayList<EclSource> eclSources;
    public ArrayList<String> language;
    public ArrayList<String> standardTypes;
    public ArrayList<TuningTopic> tuningTopics;
}
