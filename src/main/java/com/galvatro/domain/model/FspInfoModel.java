package com.galvatro.domain.model;

import java.io.Serializable;

public class FspInfoModel implements Serializable {
    public String casteCategories;
}
