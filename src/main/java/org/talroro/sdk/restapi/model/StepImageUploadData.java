/*
 * Id, path and type of an uploaded step image.
 */
package org.talroro.sdk.restapi.model;

public class StepImageUploadData {
    public int image_id;
    public String image_path;
    public String imageType;
}
