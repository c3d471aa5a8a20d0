package com.galvatro.model;

import java.util.ArrayList;

public class Filtered {
    public ArrayList<String> values;
}
