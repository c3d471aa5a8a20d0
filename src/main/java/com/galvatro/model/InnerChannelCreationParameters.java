/*
 * Channel create or edit fields: label, description, images, topics, and privacy, follow, posting
 * and curation flags, each of which defaults to false when not set.
 */
package com.galvatro.model;

import java.util.List;

public class InnerChannelCreationParameters {
    public boolean allowFollow;
    public boolean curateOnly;
    public boolean curateUgc;
    public String description;
    public boolean isPrivate;
    public String label;
    public String mobileImage;
    public boolean onlyAuthorsCanPost;
    public String profileImageUrl;
    public String profileImageUrlV2;
    public List<ChannelTopic> topics;
}
