/*
 * Carries only a list of content id strings, with no methods or checks.
 */
package com.galvatro.model;

import java.util.List;

public class AddSmartcardToPathway {
    public List<String> contentIds;
}
