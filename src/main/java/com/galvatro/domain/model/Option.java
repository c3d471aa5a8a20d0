package com.galvatro.domain.model;

import java.io.Serializable;

public class Option implements Serializable {
}
