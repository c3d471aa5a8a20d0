/*
 * A named slot holding a list of integer values.
 */
package com.galvatro.model;

import java.util.List;

public class CLCHoursSlot {
    public String slotName;
    public List<Integer> slotList;
}
