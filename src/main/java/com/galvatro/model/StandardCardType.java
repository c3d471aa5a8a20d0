package com.galvatro.model;

import java.util.List;

public class StandardCardType {
    public List<StandardType> standardType;
}
