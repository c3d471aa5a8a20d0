package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ManagerAssignmentModel implements Serializable {
    public int count;
    public LinkedHashMap<String, Integer> data;
    public int total;
}
