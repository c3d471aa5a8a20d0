package com.galvatro.model;

public class JciSumTotalActivityDetail {
}
