/*
 * A Serializable bag of public fields for one recent entity: ids, name, image, share URL, slug and
 * query.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class RecentEntity implements Serializable {
    public String entityClass;
    public String entityId;
    public int id;
    public String imageUrl;
    public String name;
    public int organizationId;
    public String query;
    public String shareUrl;
    public String slug;
}
