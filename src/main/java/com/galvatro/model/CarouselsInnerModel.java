package com.galvatro.model;

import java.util.List;

/**
 * Wrapper whose only key is "carousels".
 */
public class CarouselsInnerModel {
    public List<OrgLabelMenuConfig> carousels;
}
