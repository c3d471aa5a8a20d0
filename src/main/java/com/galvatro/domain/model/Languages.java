/*
 * A default language string and a translation language string.
 */
package com.galvatro.domain.model;

import java.io.Serializable;

public class Languages implements Serializable {
    public String defaultLanguage;
    public String languageTranslation;
}
