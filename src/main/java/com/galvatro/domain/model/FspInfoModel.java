/*
 * Option lists for caste categories, educational qualifications, government and private job types,
 * and resource centers.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class FspInfoModel implements Serializable {
    public List<FspCategoryInfo> casteCategories;
    public List<FspCategoryInfo> educationalQualifications;
    public List<FspCategoryInfo> govtJobTypes;
    public List<FspCategoryInfo> privateJobTypes;
    public List<FspResourceCenter> resourceCenters;
}
