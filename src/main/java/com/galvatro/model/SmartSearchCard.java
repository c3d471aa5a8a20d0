package com.galvatro.model;

import java.util.List;

public class SmartSearchCard {
    public SmartSearchContentType content_type;
    public String date;
    public String description;
    public String displayDuration;
    public String duration;
    public int id;
    public Image image;
    public Boolean isPublic;
    public String language;
    public String level;
    public List<String> plan;
    public List<Price> prices;
    public String provider_name;
    public List<String> rating;
    public String readableCardType;
    public String sourceLogoUrl;
    public String sourceTypeName;
    public String source_id;
    public String source_type_id;
    public String title;
    public String user_id;
}
