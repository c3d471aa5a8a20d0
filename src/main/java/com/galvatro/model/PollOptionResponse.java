/*
 * Chosen poll selections, each given as a string.
 */
package com.galvatro.model;

import java.util.List;

public class PollOptionResponse {
    public List<String> selections;
}
