package com.galvatro.domain.model;

import java.io.Serializable;

public class Reporters implements Serializable {
}
