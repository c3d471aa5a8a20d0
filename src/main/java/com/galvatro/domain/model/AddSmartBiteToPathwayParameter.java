package com.galvatro.domain.model;

import java.io.Serializable;

public class AddSmartBiteToPathwayParameter implements Serializable {
    public int cardId;
    public String pathwayId;
}
