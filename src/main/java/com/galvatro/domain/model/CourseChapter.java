/*
 * A named course chapter that holds its sequentials. Its isCollapsed flag defaults to false.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CourseChapter implements Serializable {
    public boolean isCollapsed;
    public String name;
    public ArrayList<CourseSequential> sequentials;
}
