package com.galvatro.model;

public class BucketInfoModel {
}
