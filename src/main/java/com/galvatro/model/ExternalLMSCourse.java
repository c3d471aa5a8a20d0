package com.galvatro.model;

/**
 * The course part of an external learning system entry: its name, images and address.
 */
public class ExternalLMSCourse {
    public String images;
    public String name;
    public String url;
}
