/*
 * Wraps a list of language list item entities.
 */
package com.galvatro.domain.model;

import java.io.Serializable;
import java.util.List;

public class LanguageListEntity implements Serializable {
    public List<LanguageListItemsEntity> languageListItemsEntities;
}
