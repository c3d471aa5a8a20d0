/*
 * Mutable record of a premium content source, with public fields set directly and no behaviour.
 */
package com.galvatro.model;

import java.util.List;

public class PremiumContent {
    public String id;
    public String logo_url;
    public String banner_url;
    public PremiumContentSourceType source_type;
    public String display_name;
    public int organization_id;
    public List<String> categories;
}
