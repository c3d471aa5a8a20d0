package com.galvatro.model;

import java.util.List;

/**
 * The email and push choices of one notification option.
 */
public class OptionActivity {
    public String optionId;
    public Boolean userConfigurable;
    public List<ActivityInfo> email;
    public List<ActivityInfo> push;
}
