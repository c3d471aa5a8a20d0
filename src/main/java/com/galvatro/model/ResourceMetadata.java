/*
 * Metadata that holds a list of Image objects.
 */
package com.galvatro.model;

import java.util.List;

public class ResourceMetadata {
    public List<Image> images;
}
