/*
 * One entry in a team activity stream: who acted, when, the action taken and the linked item. The
 * ACTIVITY_TYPE constants list activity type strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class TeamActivityItem implements Serializable {

    /**
     * Some types come in plain and created_ pairs, such as card and created_card, and smartbite
     * has both completed and uncompleted forms, so each value must be matched exactly.
     */
    public static final String ACTIVITY_TYPE_CARD = "card";
    public static final String ACTIVITY_TYPE_CREATE_CARD = "created_card";
    public static final String ACTIVITY_TYPE_JOURNEY = "journey";
    public static final String ACTIVITY_TYPE_CREATE_JOURNEY = "created_journey";
    public static final String ACTIVITY_TYPE_CREATE_PATHWAY = "created_pathway";
    public static final String ACTIVITY_TYPE_ASSIGN_COMPLETED = "assignment_completed";
    public static final String ACTIVITY_TYPE_SMARTBITE_COMPLETED = "smartbite_completed";
    public static final String ACTIVITY_TYPE_SMARTBITE_UNCOMPLETED = "smartbite_uncompleted";
    public static final String ACTIVITY_TYPE_COMMENT = "comment";
    public static final String ACTIVITY_TYPE_UPVOTE = "upvote";
    public static final String ACTIVITY_TYPE_COLLECTION = "collection";
    public static final String ACTIVITY_TYPE_CREATE_lIVESTREAM = "created_livestream";


    public int id;

    public String type;

    /**
     * Both timestamps are kept as unparsed strings.
     */
    public String createdAt;

    public String updatedAt;

    public int organizationId;

    /**
     * userId and the nested user object are filled independently, so one can be set while the
     * other is zero or null.
     */
    public int userId;

    public User user;

    public String action;

    public TeamActivityLinkableItem linkable;

    public String viewType;

    public String snippet;

}
