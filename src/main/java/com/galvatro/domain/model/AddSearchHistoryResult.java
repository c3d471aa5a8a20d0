package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable holder of error strings, an int id and a success flag.
 */
public class AddSearchHistoryResult implements Serializable {
    public List<String> errors;
    public int id;
    public boolean success;
}
