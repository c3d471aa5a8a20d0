/*
 * Parameters for a message-history query: resource id, destination filter, start and end time
 * strings, order, and int limit and offset.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RtmMessageHistoryResourceAPIParameters implements Serializable {
    public String filterDestination;
    public String filterEndTime;
    public String filterStartTime;
    public int limit;
    public int offset;
    public String order;
    public String resourceId;
}
