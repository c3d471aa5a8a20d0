package com.galvatro.model;

public class FspInfoModel {
    public String casteCategories;
}
