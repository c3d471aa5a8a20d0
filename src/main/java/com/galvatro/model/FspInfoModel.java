package com.galvatro.model;

public class FspInfoModel {
}
