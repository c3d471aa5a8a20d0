/*
 * Serializable pair of strings holding the title and subtitle headings for a skills screen.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class MicroServiceSkillsScreen implements Serializable {
    public String subTitleHeading;
    public String titleHeading;
}
