/*
 * Average learning hours plus a map of hours per key; LinkedHashMap keeps the order of the JSON
 * keys.
 */
package com.galvatro.model;

import java.util.LinkedHashMap;

public class AverageLearningHours {
    public String average;
    public LinkedHashMap<String, Integer> data;
}
