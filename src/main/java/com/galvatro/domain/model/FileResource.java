/*
 * A file's name, type, URL and id. Its available field is a string, not a flag.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class FileResource implements Serializable {
    public String available;
    public String fileName;
    public String fileType;
    public String fileUrl;
    public int id;
}
