package com.galvatro.domain.model;

import java.io.Serializable;

public class CourseTypes implements Serializable {
}
