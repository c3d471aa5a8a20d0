/*
 * Holds two lists, teams and users, each null until assigned.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class RestrictToData implements Serializable {
    public List<TeamListItem> teamsCollection;
    public List<User> userCollection;
}
