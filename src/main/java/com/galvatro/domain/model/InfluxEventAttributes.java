package com.galvatro.domain.model;

import java.io.Serializable;

public class InfluxEventAttributes implements Serializable {
}
