/*
 * A tree node for taxonomy topics. Each node can hold child nodes in data and in models, and
 * carries an open or closed state, a selected flag and a level.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaxonomyTopics implements Serializable {

    public enum STATE{
        CLOSED, OPENED
    }

    public String id;

    public String taxoId;

    public String name;

    public String query;

    public String label;

    public String type;

    public String level;

    public List<TaxonomyTopics> data;

    // Field names match the JSON keys
    public int i;

    public boolean selected;

    public int d;

    public int modelLevel;

    /**
     * New nodes start CLOSED whichever constructor is used, because this initializer runs before
     * either constructor body.
     */
    public STATE state = STATE.CLOSED;

    public String status;

    public int _s;

    public List<Topic> addSkillList;

    /**
     * models is created empty for every node, while data stays null unless something sets it.
     */
    public ArrayList<TaxonomyTopics> models = new ArrayList<>();

    public String imageUrl;

    public String path;

    public TaxonomyTopics() {
        //Empty Constructor
    }

    /**
     * Sets only label and modelLevel. The other fields keep their defaults, with state CLOSED and
     * an empty models list.
     */
    public TaxonomyTopics(String label, int modelLevel) {
        this.label = label;
        this.modelLevel = modelLevel;
    }


}
