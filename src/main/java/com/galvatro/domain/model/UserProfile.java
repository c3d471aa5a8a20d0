/*
 * Holds profile fields (id, job title, language and time zone) plus Topic lists for expert and
 * learning topics.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class UserProfile implements Serializable {
    public List<Topic> expertTopics;
    public int id;
    public String jobTitle;
    public String language;
    public List<Topic> learningTopics;
    public String timeZone;
}
