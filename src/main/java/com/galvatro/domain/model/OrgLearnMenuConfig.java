/*
 * Serializable group of three OrgLabelMenuConfig entries for the learn menu: assignments,
 * bookmarks and courses.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgLearnMenuConfig implements Serializable {
    public OrgLabelMenuConfig assignments;
    public OrgLabelMenuConfig bookmarks;
    public OrgLabelMenuConfig courses;
}
