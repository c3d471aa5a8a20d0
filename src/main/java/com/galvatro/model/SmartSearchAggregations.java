/*
 * Aggregation buckets of a search response, with each facet held in its own wrapper type.
 * source_id, provider_name, user_id and standard_type are renamed.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

public class SmartSearchAggregations {
    @SerializedName("source_id")
    public SourceData sourceData;
    @SerializedName("provider_name")
    public ProviderName providerName;
    @SerializedName("user_id")
    public UserId userIds;
    @SerializedName("standard_type")
    public StandardCardType standardType;
    public SmartSearchContentType content_type;
    public Plan plan;
    public Language language;
    public Duration duration;
}
