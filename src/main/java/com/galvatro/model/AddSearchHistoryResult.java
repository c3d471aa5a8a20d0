/*
 * id and success are primitives that default to 0 and false, while errors may stay null.
 */
package com.galvatro.model;

import java.util.List;

public class AddSearchHistoryResult {
    public List<String> errors;
    public int id;
    public boolean success;
}
