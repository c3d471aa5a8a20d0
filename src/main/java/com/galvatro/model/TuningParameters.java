/*
 * Content tuning settings: standard type, language and content type lists, a fetch limit, sources
 * and topics.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TuningParameters {
    @SerializedName("standard_types")
    public ArrayList<String> standardTypes;
    @SerializedName("card_fetch_limit")
    public int cardFetchLimit;
    public ArrayList<String> language;
    /**
     * Reads ecl_sources or eclSources, and always writes ecl_sources.
     */
    @SerializedName(alternate = "eclSources", value = "ecl_sources")
    public ArrayList<EclSource> eclSources;
    @SerializedName("content_type")
    public ArrayList<String> contentType;
    @SerializedName("tuning_topics")
    public ArrayList<TuningTopic> tuningTopics;

}
