package com.galvatro.domain.model;

import java.io.Serializable;

public class Course implements Serializable {
    public int id;
}
