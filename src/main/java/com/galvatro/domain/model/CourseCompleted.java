package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseCompleted implements Serializable {
    public String completedModule;
}
