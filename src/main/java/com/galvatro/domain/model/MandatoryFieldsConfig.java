/*
 * Serializable holder of per-field settings for pathways and smart cards, with the tags for each
 * kept as string lists.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class MandatoryFieldsConfig implements Serializable {
    public String pathwayDescription;
    public String pathwayDuration;
    public List<String> pathwayTags;
    public String smartCardDescription;
    public String smartCardDuration;
    public List<String> smartCardTags;
    public String smartCardType;
}
