package com.galvatro.model;

import java.util.List;

public class StructureItemInnerModel {
    public List<String> structuredItems;
    public int total;
}
