package com.galvatro.model;

import java.util.LinkedHashMap;

public class PremiumContentData {
    public LinkedHashMap<String, Integer> data;
}
