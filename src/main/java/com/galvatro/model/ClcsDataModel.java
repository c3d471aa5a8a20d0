/*
 * Wrapper for the "clcs" list of ClcsModel entries.
 */
package com.galvatro.model;

import java.util.ArrayList;

public class ClcsDataModel {
    public ArrayList<ClcsModel> clcs;
}
