package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class ResourceMetadata implements Serializable {
    public List<?> images;
}
