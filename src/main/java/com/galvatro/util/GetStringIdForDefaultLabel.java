package com.galvatro.util;

import android.content.Context;

import java.util.Locale;

/**
 * Localizes the organization's default (English) labels: a label such as "My Learning" is looked up
 * as the app's string resource of the same name in snake case ("my_learning") and shown in the
 * app language. A label without such a string is returned as it is.
 */
public class GetStringIdForDefaultLabel {

    private static GetStringIdForDefaultLabel instance;

    private GetStringIdForDefaultLabel() {
    }

    public static synchronized GetStringIdForDefaultLabel getInstance() {
        if (instance == null) {
            instance = new GetStringIdForDefaultLabel();
        }
        return instance;
    }

    public String getLocalizedLabel(Context context, String label) {
        if (context == null || label == null || label.trim().isEmpty()) {
            return label;
        }
        String resourceName = label.trim().toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_")
                .replaceAll("^_+|_+$", "");
        if (resourceName.isEmpty() || !Character.isLetter(resourceName.charAt(0))) {
            return label;
        }
        int stringId = context.getResources().getIdentifier(resourceName, "string", context.getPackageName());
        return stringId != 0 ? context.getString(stringId) : label;
    }
}
