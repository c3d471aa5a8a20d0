/*
 * One attached file: int id, name, type, URL, and availability kept as a string.
 */
package com.galvatro.model;

public class FileResource {
    public String available;
    public String fileName;
    public String fileType;
    public String fileUrl;
    public int id;
}
