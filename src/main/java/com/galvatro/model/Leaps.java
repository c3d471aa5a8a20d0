/*
 * Holds the list of InPathways entries.
 */
package com.galvatro.model;

import java.util.List;

public class Leaps {
    public List<InPathways> inPathways;
}
