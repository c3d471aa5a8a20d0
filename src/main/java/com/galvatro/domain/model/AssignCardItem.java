/*
 * Serializable holder for one content assignment: which content and of what type, its priority,
 * start and due values as Strings, a message, notification flags, and lists of assignee and team
 * ids.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class AssignCardItem implements Serializable {
    public String contentType;
    public String contentId;
    public String assignmentType;
    public String assignmentPriority;
    public String startDate;
    public String message;
    public String dueAt;
    public boolean skipNotifications;
    public boolean skipGroupNotifications;
    public boolean selfAssign;
    public List<Integer> assigneeIds;
    public List<Integer> teamIds;

}
