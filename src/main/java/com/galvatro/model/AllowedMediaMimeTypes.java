/*
 * Groups five independent lists of MIME type strings, one per media kind: audio, document, image,
 * video and zip.
 */
package com.galvatro.model;

import java.util.List;

public class AllowedMediaMimeTypes {
    public List<String> audioTypeSupportList;
    public List<String> docTypeSupportList;
    public List<String> imageTypeSupportList;
    public List<String> videoTypeSupportList;
    public List<String> zipTypeSupportList;
}
