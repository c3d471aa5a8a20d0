package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgCustomLabels implements Serializable {
    public String orgCustomLabelAdvanced;
    public String orgCustomLabelBeginner;
    public String orgCustomLabelExpertise;
    public String orgCustomLabelInterest;
    public String orgCustomLabelIntermediate;
}
