package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class MeTabV2 implements Serializable {
    public String meTabContent;
    public List<String> meTabSections;
    public List<String> meTabStats;
}
