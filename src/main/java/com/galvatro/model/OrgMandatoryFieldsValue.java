/*
 * Settings for pathways and smart cards: each has a description, duration and tag list, and smart
 * cards also have a type.
 */
package com.galvatro.model;

import java.util.List;

public class OrgMandatoryFieldsValue {
    public String pathwayDescription;
    public String pathwayDuration;
    public List<String> pathwayTags;
    public String smartCardDescription;
    public String smartCardDuration;
    public List<String> smartCardTags;
    public String smartCardType;
}
