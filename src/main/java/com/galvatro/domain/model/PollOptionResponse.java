/*
 * Serializable poll answer that carries the chosen selections as strings.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PollOptionResponse implements Serializable {
    public List<String> selections;
}
