package com.galvatro.domain.model;

import java.io.Serializable;

/**
 * Serializable pair of strings: a bucket name and a region.
 */
public class BucketInfoModel implements Serializable {
    public String bucketName;
    public String bucketRegion;
}
