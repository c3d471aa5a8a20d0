package com.galvatro.util;

import com.galvatro.data.constant.EdDataConstant;

import java.util.Locale;

import timber.log.Timber;

public class VoiceUtil {
    public static final String []  SEARCH_PREFIXES =  {"I want to learn about","I want to learn","Show me","What is","How to learn","Give me", "Explain","search"};
    public static String removeSearchPrefix(String searchQuery){
        try {
            if (searchQuery != null) {
                for (int index = 0; index < SEARCH_PREFIXES.length; index++) {
                    if (searchQuery.toLowerCase(Locale.getDefault()).startsWith(SEARCH_PREFIXES[index].toLowerCase(Locale.getDefault()))) {
                        // Only the first matching prefix is removed, from the start of the query, and the
                        // whole query becomes lowercase. "Show me cats" gives " cats". Unmatched
                        // queries keep their case.
                        searchQuery = searchQuery.toLowerCase(Locale.getDefault()).replaceFirst(SEARCH_PREFIXES[index].toLowerCase(Locale.getDefault()), "");
                        break;
                    }
                }
            }
        }catch (Exception error){
            if(EdDataConstant.enableFlag){
                Timber.e("Exception caught in validateVoiceSearch ==>> "+error.getMessage());
            }
        }
        return searchQuery;
    }
}
