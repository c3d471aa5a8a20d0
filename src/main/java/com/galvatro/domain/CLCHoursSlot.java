/*
 * Plain data holder pairing a slot name with its list of hours.
 */
package com.galvatro.domain;

import java.util.List;

public class CLCHoursSlot {

    public String slotName;

    public List<Integer> slotHours;

}
