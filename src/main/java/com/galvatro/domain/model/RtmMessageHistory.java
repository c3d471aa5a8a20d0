/*
 * Holds a resourceId and a code string with its list of historical messages.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RtmMessageHistory implements Serializable {
    public String code;
    public List<RtmHistoricalMessage> messages;
    public String resourceId;
}
