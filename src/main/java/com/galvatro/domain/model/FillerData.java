package com.galvatro.domain.model;

import java.io.Serializable;

public class FillerData implements Serializable {
}
