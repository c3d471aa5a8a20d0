/*
 * Two no-argument callbacks, for a changed and a reverted language.
 */
package com.galvatro.feature.homeV2.interfaces;

public interface LanguageChangeListener {
    void onLanguageReverted();
    void onLanguageChanged();
}
