package com.galvatro.model;

import java.util.List;

public class AddToPathwayModel {
    public Card card;
    public List<Success> successes;
}
