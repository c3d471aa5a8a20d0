/*
 * The id of a course's last visited module.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class LastAccessedCourseItem implements Serializable {
    public String lastVisitedModuleId;
}
