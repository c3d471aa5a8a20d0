package com.galvatro.model;

import java.util.List;

public class MeTabV2 {
    public String meTabContent;
    public List<String> meTabSections;
    public List<String> meTabStats;
}
