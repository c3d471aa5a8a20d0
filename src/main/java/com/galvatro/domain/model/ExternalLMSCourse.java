package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * The course an external learning system item points at: its title, cover image URL and link.
 */
public class ExternalLMSCourse implements Serializable {
    public String images;
    public String name;
    public String url;
}
