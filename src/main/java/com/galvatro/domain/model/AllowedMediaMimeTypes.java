package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable set of five lists of type strings, one per media kind. No field is initialized, so
 * each list is null until set.
 */
public class AllowedMediaMimeTypes implements Serializable {
    public List<String> audioTypeSupportList;
    public List<String> docTypeSupportList;
    public List<String> imageTypeSupportList;
    public List<String> videoTypeSupportList;
    public List<String> zipTypeSupportList;
}
