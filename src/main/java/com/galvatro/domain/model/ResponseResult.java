package com.galvatro.domain.model;

import java.io.Serializable;

public class ResponseResult implements Serializable {
}
