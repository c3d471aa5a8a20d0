/*
 * Stores the user's chosen language under the preference key "set.language" and applies it to a
 * context's resources. applyLanguageConfiguration reads that choice, falling back to the device
 * language, and maps it from a server code to a local code using the list from
 * R.raw.language_list. It then sets the resulting locale and its layout direction on the context's
 * configuration.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.galvatro.R;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;

import java.util.Locale;

public class TranslationUtil {


    /*
     * Get the Local Language on basis of Language Code
     * if the code is not Mapped to any local Language then return Server languageCode
     *
     * */
    public static String getLocalLanguageCode(String languageCode, LanguageListEntity languageListEntity) {
        // When the code, the list or its items are null, the input is returned unchanged, and that
        // may be null.
        if (languageCode != null && languageListEntity != null && languageListEntity.languageListItemsEntities != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
                // The comparison ignores case, and the first matching item wins. A code with no
                // match is returned as given.
                if (languageCode.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                    languageCode = languageListItemsEntity.localLanguageCode;
                    break;
                }
            }
        }
        return languageCode;
    }


    public static String getCurrentLanguage(Context context) {
        return PreferenceUtil.getInstance(context).getString("set.language", Locale.getDefault().getLanguage());
    }

    public static String getSavedLanguage(Context context) {
        // The null default lets callers tell "never chosen" apart from a saved language.
        // getCurrentLanguage cannot do this, because it falls back to the device language.
        return PreferenceUtil.getInstance(context).getString("set.language", null);
    }

    public static void saveLanguage(Context context, String language) {
        PreferenceUtil.getInstance(context).putString("set.language", language);
    }

    public static void applyLanguageConfiguration(Context context) {
        LanguageListEntity languageListEntity = DataUtils.getLanguageList(context, R.raw.language_list);
        String languageCode = PreferenceUtil.getInstance(context).getString("set.language", Locale.getDefault().getLanguage());

        languageCode = getLocalLanguageCode(languageCode, languageListEntity);

        try {
            final Locale locale = new Locale(languageCode);
            final Resources resources = context.getResources();
            final DisplayMetrics metrics = resources.getDisplayMetrics();
            final Configuration config = resources.getConfiguration();
            // The layout direction follows the locale, so right-to-left languages also flip the
            // layout.
            config.setLayoutDirection(locale);
            config.locale = locale;
            // This updates only the resources of the context passed in. Other contexts need their
            // own call.
            resources.updateConfiguration(config, metrics);
        } catch (Exception exception) {
        }
    }
}
