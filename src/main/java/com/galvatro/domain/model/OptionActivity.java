package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class OptionActivity implements Serializable {
    public String optionId;
    public Boolean userConfigurable;
    public List<ActivityInfo> email;
    public List<ActivityInfo> push;
}
