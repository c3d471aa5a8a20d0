/*
 * Root of the me-tab settings, holding the content, sections and stats sub-configs.
 */
package com.galvatro.model;

public class OrgMeTabMenuConfig {
    public OrgMeTabContentConfig meTabContent;
    public OrgMeTabSectionsConfig meTabSections;
    public OrgMeTabStatesConfig meTabStats;
}
