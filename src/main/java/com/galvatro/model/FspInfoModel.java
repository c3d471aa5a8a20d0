/*
 * Supplies the option lists for the eligibility form: four FspCategoryInfo lists and one
 * FspResourceCenter list.
 */
package com.galvatro.model;

import java.util.List;

public class FspInfoModel {
    public List<FspCategoryInfo> casteCategories;
    public List<FspCategoryInfo> educationalQualifications;
    public List<FspCategoryInfo> govtJobTypes;
    public List<FspCategoryInfo> privateJobTypes;
    public List<FspResourceCenter> resourceCenters;
}
