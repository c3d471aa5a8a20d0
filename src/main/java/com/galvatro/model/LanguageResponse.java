/*
 * Response envelope that wraps a status string, a message and a list of InnerLanguage entries.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class LanguageResponse {

    public String response;
    public String message;
    public ArrayList<InnerLanguage> data;
}
