/*
 * Wraps the widget list, which stays null when the response has no widgets key.
 */
package com.galvatro.model;

import java.util.List;

public class WidgetsResponse {
    public List<Widget> widgets = null;
}
