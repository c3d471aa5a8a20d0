/*
 * Holds a default language string and a languageTranslation string.
 */
package com.galvatro.model;

public class Languages {
    public String defaultLanguage;
    public String languageTranslation;
}
