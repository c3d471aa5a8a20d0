/*
 * Wraps a single public list of carousel menu configs, which is null until assigned.
 */
package com.galvatro.domain.model;

import java.util.List;

public class CarouselsInnerModel {
    public List<OrgLabelMenuConfig> carousels;
}
