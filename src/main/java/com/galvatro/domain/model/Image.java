package com.galvatro.domain.model;

import java.io.Serializable;

public class Image implements Serializable {
}
