package com.galvatro.domain.model;

import java.io.Serializable;

public class FspCategoryInfo implements Serializable {
    public Integer id;
    public String title;
}
