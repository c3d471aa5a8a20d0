/*
 * Groups facet results by field: duration, language, plan, provider, source, standard type and
 * user ids, with content type held twice, as contentType and content_type.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class SmartSearchAggregations implements Serializable {
    public SmartSearchContentType contentType;
    public SmartSearchContentType content_type;
    public Duration duration;
    public Language language;
    public Plan plan;
    public ProviderName providerName;
    public SourceData sourceData;
    public StandardCardType standardType;
    public UserId userIds;
}
