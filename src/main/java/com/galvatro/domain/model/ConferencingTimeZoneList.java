package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A list of picker options read from a raw JSON file ({"conferencingTimeZoneList": [{optionName,
 * optionValue}]}): the time zones, or the conferencing tools, offered for an event.
 */
public class ConferencingTimeZoneList implements Serializable {
    public ArrayList<ConferencingTimeZoneOptions> conferencingTimeZoneList;
}
