package com.galvatro.domain.model;

import java.io.Serializable;

public class Languages implements Serializable {
    public boolean defaultLanguage;
    public String languageTranslation;
}
