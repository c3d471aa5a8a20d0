package com.galvatro.domain.model;

import java.io.Serializable;

public class JciSumTotalActivityDetail implements Serializable {
}
