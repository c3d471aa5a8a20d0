/*
 * Serializable record of one skill change: the user, node, label, level and an accompanying
 * message.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class UpdateSkill implements Serializable {
    public String userId;
    public String nodeId;
    public String label;
    public String skillLevel;
    public String message;

}
