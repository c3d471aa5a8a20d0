package com.galvatro.domain.model;

import java.io.Serializable;

public class ConferencingTimeZoneOptions implements Serializable {
}
