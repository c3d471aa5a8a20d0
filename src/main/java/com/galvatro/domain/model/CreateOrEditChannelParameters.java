/*
 * The values used to create or edit a channel: label, description, images, topics, and the
 * privacy, follow and posting flags. Each primitive flag reads false unless it is set.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CreateOrEditChannelParameters implements Serializable {
    public boolean allowFollow;
    public boolean curateOnly;
    public boolean curateUgc;
    public String description;
    public boolean isPrivate;
    public String label;
    public String mobileImage;
    public boolean onlyAuthorsCanPost;
    public String profileImageUrl;
    public List<Topic> topics;
}
