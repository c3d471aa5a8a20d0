package com.galvatro.domain.model;

import java.io.Serializable;

public class CarouselsItem implements Serializable {
    public String carouselsCardsList;
    public int id;
    public String label;
}
