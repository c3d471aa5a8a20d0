/*
 * Pairs an id string with a Widget object.
 */
package com.galvatro.model;

public class UpdateWidgetParameters {
    public String id;
    public Widget widget;
}
