/*
 * Describes one tab by position, icon, id, label, type, design, url and per-language entries, with
 * four tab type codes defined here.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class CustomTabConfig implements Serializable {

    /**
     * Type of a tab, for ex: Learn,Me, Channel.
     */
    public static final String TYPE_CHANNEL = "channel";

    public static final String TYPE_HOME = "home";

    public static final String TYPE_LEARN = "learn";

    public static final String TYPE_ME = "me";

    public int index;

    /**
     * An int that defaults to 0 when not set.
     */
    public int icon;

    public String id;

    public String label;

    public String type;

    public String design;

    public String url;

    public List<Languages> languages;
}
