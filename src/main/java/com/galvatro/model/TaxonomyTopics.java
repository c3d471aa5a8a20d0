/*
 * One taxonomy node that nests further TaxonomyTopics in both data and models, so nodes form a
 * tree of any depth. Besides id, label and path, it holds the flags selected and modelLevel and
 * the int fields _s, d and i.
 */
package com.galvatro.model;

import java.util.ArrayList;
import java.util.List;

public class TaxonomyTopics {
    public int _s;
    public List<Topic> addSkillList;
    public int d;
    public List<TaxonomyTopics> data;
    public int i;
    public String id;
    public String imageUrl;
    public String label;
    public String level;
    public int modelLevel;
    public ArrayList<TaxonomyTopics> models;
    public String name;
    public String path;
    public String query;
    public boolean selected;
    public String status;
    public String taxoId;
    public String type;
}
