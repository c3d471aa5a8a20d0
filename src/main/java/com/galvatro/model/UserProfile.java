/*
 * Profile settings that keep expert topics and learning topics as separate Topic lists.
 */
package com.galvatro.model;

import java.util.List;

public class UserProfile {
    public List<Topic> expertTopics;
    public int id;
    public String jobTitle;
    public String language;
    public List<Topic> learningTopics;
    public String timeZone;
}
