/*
 * Holds a storage bucket's name and region as two plain strings.
 */
package com.galvatro.model;

public class BucketInfoModel {
    public String bucketName;
    public String bucketRegion;
}
