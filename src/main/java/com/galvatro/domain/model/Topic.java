/*
 * Serializable topic record with its label, name, owning domain, description, image, level and
 * path, a selected flag for the UI, and the cards found for it in results.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class Topic implements Serializable {
    public int id;
    public String topicLabel;
    public String topicName;
    public String domainId;
    public String domainName;
    public String domainLabel;
    public String type;
    public String label;
    public boolean selected;
    public String topicDescription;
    public String topicId;
    public String topicImageUrl;
    public boolean isCustomTopic;
    public String level;
    public String path;
    public List<Card> results;

}
