/*
 * Holds five separate User lists for a channel: authors, curators, their "not" counterparts and
 * trusted collaborators; nothing keeps the lists disjoint.
 */
package com.galvatro.model;

import java.util.List;

public class ChannelUser {
    public List<User> authors;
    public List<User> curators;
    public List<User> notAuthors;
    public List<User> notCurators;
    public List<User> trustedCollaborators;
}
