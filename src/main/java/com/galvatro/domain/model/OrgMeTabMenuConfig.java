/*
 * Serializable root of the me-tab config, holding its content, sections and stats objects. The
 * stats field's type is OrgMeTabStatesConfig.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class OrgMeTabMenuConfig implements Serializable {
    public OrgMeTabContentConfig meTabContent;
    public OrgMeTabSectionsConfig meTabSections;
    public OrgMeTabStatesConfig meTabStats;
}
