/*
 * Plain parameters for a widget request: context, enabled flag, parent id and type.
 */
package com.galvatro.model;

public class WidgetRequestParameters {

    public String context;
    public boolean isEnabled;
    public String parentId;
    public String parentType;
}
