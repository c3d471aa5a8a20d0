package com.galvatro.domain.model;

import java.io.Serializable;

public class RTOptionItem implements Serializable {
}
