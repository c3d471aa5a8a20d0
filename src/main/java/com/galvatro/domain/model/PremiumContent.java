/*
 * Describes one premium content source. The snake_case field names match their JSON keys directly
 * under default naming.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class PremiumContent implements Serializable {
    public List<String> categories;
    public String bannerUrl;
    public String logoUrl;
    public String id;
    public String display_name;
    public int organization_id;
    public PremiumContentSourceType source_type;
}
